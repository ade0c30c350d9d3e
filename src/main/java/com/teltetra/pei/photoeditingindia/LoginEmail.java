/*
 * First sign-in step: takes an email address, asks the validate-user service about it, and routes
 * to the next screen from the reply. A progress dialog is shown just before the request and
 * dismissed first in either callback. A known user whose loggedIn field is "false" goes to
 * password creation, with this screen kept and the field cleared; "true" goes to the password page
 * and this screen finishes. An unknown user gets a snackbar showing the reply's loggedIn text.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.teltetra.pei.photoeditingindia.data.NetworkConstants;
import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.photoeditingindia.data.model.ValidateUserResponse;
import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginEmail extends Activity {

    private ImageButton  sendBtn;
    private EditText emailEdt;
    /**
     * Captured at tap time and reused inside the callback, so the next screen receives the address
     * that was actually sent.
     */
    private String email;
    private AlertDialog dialog;
    //Layout view
    private RelativeLayout firstTimeLogInView;
    private ValidateUserService validateUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_time_log_in);
        dialog = new SpotsDialog(this, R.style.CustomDialog);
        OrientationLock.orientationLock(this);


        sendBtn = (ImageButton) findViewById(R.id.save_bt);
        emailEdt = (EditText) findViewById(R.id.email);

        firstTimeLogInView = (RelativeLayout)findViewById(R.id.first_time_login_view);
        validateUserService= ValidateUserUtils.getValidateUserService();

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HideKeyboard.hideKeyboard(getCurrentFocus(),LoginEmail.this);

                email = emailEdt.getText().toString();
                // Empty input only marks the field; no dialog or request is started.
                // Whitespace-only input counts as non-empty and is sent.
                if (TextUtils.isEmpty(email)) {
                    emailEdt.setError("Please enter the email");
                } else {

                    dialog.show();

                    //call the validate service to check if email exists or not
                validateUserService.validateUser(email).enqueue(new Callback<ValidateUserResponse>() {
                    @Override
                    public void onResponse(Call<ValidateUserResponse> call, Response<ValidateUserResponse> response) {

                        dialog.dismiss();

                        // A non-success HTTP status ends here with nothing shown after the dialog
                        // closes.
                        if (response.isSuccessful()){

                            System.out.println("Response code :" + response.body().getCode() + " Response Login : "+ response.body().getLoggedIn() );

                            // if the status is false then open create password activity
                            // if the status is true then open the password page

                            if(response.body().getCode().equals(NetworkConstants.USER_EXISTS)) {

                                // loggedIn is compared as a string; a value other than "true" or
                                // "false" opens no screen.
                                if (response.body().getLoggedIn().equals("false")) {
                                    Intent intent = new Intent(LoginEmail.this, CreatePassword.class);
                                    // The address goes under "email" here but under "userName" for
                                    // the password page below.
                                    intent.putExtra("email", email);
                                    startActivity(intent);

                                    //Clear field
                                    emailEdt.getText().clear();
                                }

                                else if (response.body().getLoggedIn().equals("true")) {
                                    Intent intent = new Intent(LoginEmail.this, PasswordPage.class);
                                    intent.putExtra("userName", email);
                                    startActivity(intent);

                                    finish();
                                }
                            } else if (response.body().getCode().equals(NetworkConstants.USER_DOSNOT_EXISTS)){

                                System.out.println("Error message is : " + response.body().getLoggedIn());
                                // For an unknown user the loggedIn field carries the message text
                                // that is shown.
                                Snackbar.make(firstTimeLogInView, response.body().getLoggedIn(), Snackbar.LENGTH_LONG).show();

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<ValidateUserResponse> call, Throwable t) {
                        // A network failure only closes the dialog and logs; the user sees no
                        // message and can tap again.
                        dialog.dismiss();
                        System.out.println("On failure : "+ t);
                    }
                });

                }


            }
        });


    }

}
