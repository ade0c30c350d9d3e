/*
 * Checks the one-time code the user typed against the email address passed in the "emailId" extra.
 * Tapping OK sends both values to the OTP service while the progress dialog is shown. If the reply
 * body's message equals "success", ignoring case, the create-password screen opens with the
 * address under the "email" key. Any other message is shown in a snackbar.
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

import com.teltetra.pei.photoeditingindia.data.OtpVerifyUtils;
import com.teltetra.pei.photoeditingindia.data.model.VerifyOTPResponse;
import com.teltetra.pei.photoeditingindia.data.service.VerifyOTPService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is to retrieve the password.
 */

public class RetrievePasswordActivity extends AppCompatActivity {

    private EditText otp_editText;
    private Button ok_button;
    private AlertDialog dialog;
    private VerifyOTPService verifyOTPService;
    private String email;
    private LinearLayout otpVerifyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);

        dialog=new SpotsDialog(this,R.style.CustomDialog);

        otp_editText = findViewById(R.id.otp_edt);
        ok_button = findViewById(R.id.ok_btn);
        otpVerifyView=findViewById(R.id.retrive_password_view);
        verifyOTPService = OtpVerifyUtils.getVefifyOTPService();

        email=getIntent().getStringExtra("emailId");

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(getCurrentFocus(),RetrievePasswordActivity.this);
                System.out.println("Email ID : " + email);
                // The code is sent exactly as typed; an empty field is not checked and goes to the
                // service as an empty string.
                dialog.show();

                verifyOTPService.otpVerify(new OtpVerifyData(email, otp_editText.getText().toString())).enqueue(new Callback<VerifyOTPResponse>() {
                    @Override
                    public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
                        dialog.dismiss();
                          System.out.println("OnSuccess");
                          System.out.println(response.message());

                        // Non-2xx replies, like network failures, only dismiss the dialog and show
                        // the user nothing.
                        if (response.isSuccessful()) {
                             System.out.println("response message is : "+response.body().getMessage());
                            // The match ignores case, so "Success" or "SUCCESS" also pass. The
                            // next screen gets the address under "email", not the "emailId" key
                            // this screen reads.
                            if (response.body().getMessage().equalsIgnoreCase("success")) {
                                Intent intent = new Intent(RetrievePasswordActivity.this, CreatePassword.class);
                                intent.putExtra("email", email);
                                // finish() is not called, so this screen stays on the back stack
                                // beneath the create-password screen.
                                startActivity(intent);
                            } else {
                                Snackbar.make(otpVerifyView,response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
                        dialog.dismiss();
                        System.out.println("On Failure is : "+t);
                    }
                });
            }
        });
    }
}
