/*
 * Sends a comment typed by a signed-in user to the message service, together with the session
 * token read from shared preferences. Empty text marks the field with an error and sends nothing.
 * After a 2xx reply the field is cleared. If the body says exactly "message sent", a confirmation
 * snackbar closes the screen once it is dismissed. Non-2xx replies and network failures show a
 * snackbar and leave the typed text in place.
 */
package com.teltetra.pei.photoeditingindia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.MessageUtils;
import com.teltetra.pei.photoeditingindia.data.model.SendMessageResponse;
import com.teltetra.pei.photoeditingindia.data.service.MessageService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendMessageActivity extends AppCompatActivity {
    ImageButton send;
    EditText comments;
    /**
     * This field is set to the Activity when the object is constructed and is used for preference
     * reads.
     */
    Activity context = this;
    private AlertDialog dialog;
    private MessageService messageService;
    private String token;
    private String message;
    private SharedPreference sharedpreference;
    private LinearLayout sendMessageView;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);

        dialog=new SpotsDialog(this,R.style.CustomDialog);
        OrientationLock.orientationLock(this);
        //Set a custom action bar for sendMessage Activity .
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.actionbar);
        @SuppressLint("ResourceType") TextView tv = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", getPackageName()));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv.setText(R.string.send_message);

        comments = findViewById(R.id.message_edt);
        send = findViewById(R.id.send_btn);
        sendMessageView=findViewById(R.id.send_message_view);

        messageService= MessageUtils.getMessageService();
        sharedpreference=new SharedPreference();

        // The token is read only once, in onCreate, and is null if none has been stored; the same
        // value is used for every send while the screen is open.
        token=sharedpreference.getValue(context,"token");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(getCurrentFocus(),SendMessageActivity.this);
                message=comments.getText().toString();
                if (TextUtils.isEmpty(message)){
                    comments.setError("Please enter comment");
                }else {
                    dialog.show();
                    messageService.sendMessage(token,message).enqueue(new Callback<SendMessageResponse>() {

                        @Override
                        public void onResponse(@NonNull Call<SendMessageResponse> call,@NonNull Response<SendMessageResponse> response) {
                            dialog.dismiss();
                            if (!response.isSuccessful()){
                                // Error responses carry no parsed body
                                String errorMessage = response.body() != null ? response.body().getMessage() : response.message();
                                Snackbar.make(sendMessageView,errorMessage,Snackbar.LENGTH_LONG).show();

                            }else {
                                // Cleared once the server has taken the message, so a failed send
                                // keeps the typed text for another try.
                                comments.getText().clear();
                                // This is an exact, case-sensitive match. Any other 2xx message
                                // clears the field but keeps the screen open with no notice.
                                if (response.body().getMessage().equals("message sent")) {

                                    // finish() runs in onDismissed, so the screen closes only
                                    // after the snackbar times out or is swiped away, not when it
                                    // first appears.
                                    Snackbar.make(sendMessageView, "Message Sent Successfully", Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(Snackbar snackbar, int event) {
                                            finish();
                                        }
                                    }).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SendMessageResponse> call, Throwable t) {
                            dialog.dismiss();
                            // The text field is left untouched, so the user can tap send again.
                            Snackbar.make(sendMessageView,"Message not sent",Snackbar.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
    }


}
