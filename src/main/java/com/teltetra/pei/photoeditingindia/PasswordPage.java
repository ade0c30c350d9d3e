/*
 * Signs a user in with a password for the user name that the previous screen passed in. Tapping
 * sign in with a non-empty password sends the name and password to the login service. A successful
 * reply whose body has no message stores the returned token and the name in shared preferences.
 * The token then goes to the jobs service together with the saved FCM token, and only a successful
 * reply to that second call opens the jobs list and closes this screen. The progress dialog stays
 * up across both calls and is dismissed by whichever callback ends the chain.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.pei.photoeditingindia.data.JobsUtils;
import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.photoeditingindia.data.model.FcmTokenResponse;
import com.teltetra.pei.photoeditingindia.data.model.LoginResponse;
import com.teltetra.pei.photoeditingindia.data.service.JobsService;
import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a PassWord page implementation
 *
 */

public class PasswordPage extends Activity {
    private EditText passwordEdt;
    private TextView backTxt;
    private TextView forgetPasswordTxt;
    private ImageButton signInBtn;
    private AlertDialog dialog;
    private String userName;
    private String password;
    private SharedPreference sharedpreference;
    private JobsService jobsService;
    private ValidateUserService validateUserService;
    private RelativeLayout passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_page);
        dialog=new SpotsDialog(this,R.style.CustomDialog);

        passwordEdt = findViewById(R.id.password);
        backTxt = findViewById(R.id.back);
        signInBtn = findViewById(R.id.signin);
        passwordView=findViewById(R.id.password_page_view);
        forgetPasswordTxt = findViewById(R.id.forgot_password);
        OrientationLock.orientationLock(this);

        validateUserService = ValidateUserUtils.getValidateUserService();



        // The name is read once here and is used both for the login call and as the stored
        // "emailId", so the screen that starts this one must supply the "userName" extra.
        userName=getIntent().getStringExtra("userName");

        sharedpreference=new SharedPreference();

       jobsService=JobsUtils.getJobsService();

        backTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PasswordPage.this, LoginEmail.class);
                startActivity(intent);
                finish();
            }
        });
       // The Activity is captured in a final local so the anonymous callbacks can pass it to
       // SharedPreference.save.
       final Activity context=this;
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideKeyboard.hideKeyboard(getCurrentFocus(),PasswordPage.this);
                password=passwordEdt.getText().toString();
                // An empty password only marks the field with an error; no request is made and the
                // dialog is not shown.
                if (TextUtils.isEmpty(password)){
                    passwordEdt.setError(getResources().getString(R.string.password_error_msg));

                }else {
                    dialog.show();
                    validateUserService.userLogin(userName,password).enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                            if (response.isSuccessful()){
                                // A 2xx status can still be a failed login: any non-null message
                                // in the body is treated as a wrong password, and only a null
                                // message counts as success.
                                if (response.body().getMessage()==null){
                                    // The token is stored before the FCM call, so it stays saved
                                    // even if that call fails, and the splash screen then skips
                                    // login on the next launch.
                                    sharedpreference.save(context,"token",response.body().getToken());
                                    sharedpreference.save(context,"emailId",userName);
                                  sendFcmToken(response.body().getToken());
                                }else {
                                    dialog.dismiss();
                                    Snackbar.make(passwordView,R.string.incorrect_password,Snackbar.LENGTH_LONG).show();
                                }
                            }else {
                                dialog.dismiss();
                                // For a non-2xx reply the snackbar shows the HTTP reason phrase
                                // from the response.
                                Snackbar.make(passwordView,response.message(),Snackbar.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            // A network failure only dismisses the dialog and shows the user
                            // nothing.
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
        forgetPasswordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PasswordPage.this,ForgetPasswordActivity.class);
                // finish() is not called, so pressing back on the reset screen returns here.
                startActivity(intent);
            }
        });
    }

    private void sendFcmToken(String token) {
        // getValue returns null when no "FCM Token" has been saved, and in that case null is what
        // gets sent.
        String saved=sharedpreference.getValue(this,"FCM Token");

     jobsService.sendFcmToken(token,saved).enqueue(new Callback<FcmTokenResponse>() {
         @Override
         public void onResponse(@NonNull Call<FcmTokenResponse> call,@NonNull Response<FcmTokenResponse> response) {
             dialog.dismiss();
             // On a non-2xx reply the dialog closes and the user stays on this screen with no
             // message, even though the login token is already stored.
             if (response.isSuccessful()){

                 Intent intent = new Intent(PasswordPage.this, ListOfJobs.class);
                 startActivity(intent);
                 finish();
             }


         }

         @Override
         public void onFailure(Call<FcmTokenResponse> call, Throwable t) {
             System.out.println("Error in Send FCM token "+t);
             dialog.dismiss();
         }
     });
    }


}
