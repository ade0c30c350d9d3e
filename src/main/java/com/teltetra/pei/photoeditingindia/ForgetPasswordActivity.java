/*
 * Requests a password reset for an e-mail address. Submit shows a spinner and sends the field's
 * text, wrapped in ForgetPasswordEmailId, without checking whether it is empty. A "success" reply,
 * in any letter case, opens RetrievePasswordActivity with the e-mail under Constants.EMAILID. Any
 * other message from a successful response is shown in a snackbar. This screen is not finished, so
 * it stays in the back stack.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltetra.pei.photoeditingindia.data.ForgetPasswordUtils;
import com.teltetra.pei.photoeditingindia.data.model.ForgetPasswordResponse;
import com.teltetra.pei.photoeditingindia.data.service.ForgetPasswordService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {

    private EditText email_edt;
    private Button submit_btn;
    private ForgetPasswordService forgetPasswordService;
    private AlertDialog dialog;
    private LinearLayout forgetPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        dialog = new SpotsDialog(this,R.style.CustomDialog);
        email_edt = (EditText) findViewById(R.id.email_id_for_otp);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        forgetPasswordView = (LinearLayout)findViewById(R.id.forget_password_view);

        forgetPasswordService = ForgetPasswordUtils.getForgetPasswordService();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HideKeyboard.hideKeyboard(getCurrentFocus(),ForgetPasswordActivity.this);

                // The spinner is shown before the request and dismissed in both onResponse and
                // onFailure, so it never outlives the call.
                dialog.show();

                // The variable is declared final so the anonymous callback can read it after the
                // field may have changed.
                final String emailId = email_edt.getText().toString();
                forgetPasswordService.ForgetPassword(new ForgetPasswordEmailId(emailId)).enqueue(new Callback<ForgetPasswordResponse>() {
                    @Override
                    public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
                        dialog.dismiss();
                        System.out.println(response.message());

                        // An unsuccessful HTTP status shows nothing beyond the printed status
                        // message and the closed spinner.
                        if (response.isSuccessful()) {

                            if (response.body().getMessage().equalsIgnoreCase("success")) {
                                Intent intent = new Intent(ForgetPasswordActivity.this, RetrievePasswordActivity.class);
                                // The address the code was sent to, even if the field was edited
                                // while the request was pending.
                                intent.putExtra(Constants.EMAILID, emailId);
                                startActivity(intent);
                            } else {
                                Snackbar.make(forgetPasswordView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
                        // A failure is only printed; the user sees the spinner close without an
                        // error message.
                        System.out.println("OnFailure : " + t);
                        dialog.dismiss();
                    }
                });


            }
        });


    }
}
