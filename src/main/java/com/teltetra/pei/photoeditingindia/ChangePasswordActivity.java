/*
 * Lets a signed-in user change their password. onCreate loads the layout, the spinner dialog, the
 * stored token and the service. The save button then checks the three fields and sends the token,
 * current password and new password asynchronously, but only when the new password and its
 * confirmation match. The spinner is shown before the request and dismissed in both callbacks. The
 * reply's message decides what the user sees, and a "Password Updated" reply closes the screen
 * once its snackbar goes away.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.photoeditingindia.data.model.ChangePasswordResponse;
import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends Activity {

    private LinearLayout changePasswordview;
    private EditText currentPasswordEdt, newPasswordEdt, confirmPasswordEdt;
    private Button saveBtn;
    private AlertDialog dialog;
    private String currentPassword,newPassword,confirmPassword;
    private Activity context =this;
    private SharedPreference sharedpreference;
    private String token;
    private ValidateUserService validateUserService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        dialog = new SpotsDialog(this, R.style.CustomDialog);
        currentPasswordEdt = (EditText) findViewById(R.id.current_password);
        newPasswordEdt = (EditText) findViewById(R.id.new_password);
        confirmPasswordEdt = (EditText) findViewById(R.id.confirm_password);
        saveBtn = (Button) findViewById(R.id.save_password_btn);
        changePasswordview = (LinearLayout) findViewById(R.id.change_password_view);
        sharedpreference = new SharedPreference();
        // The token is read once in onCreate, under the same key text as Constants.TOKEN, and
        // every request from this screen reuses that value.
        token = sharedpreference.getValue(context, "token");
        validateUserService = ValidateUserUtils.getValidateUserService();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCurrentFocus can return null when no view has focus, and hideKeyboard then
                // does nothing.
                HideKeyboard.hideKeyboard(getCurrentFocus(),ChangePasswordActivity.this);

                currentPassword = currentPasswordEdt.getText().toString();
                newPassword = newPasswordEdt.getText().toString();
                confirmPassword = confirmPasswordEdt.getText().toString();

                // The checks run in field order and return after the first error, so only one
                // field is flagged per tap; with all three empty, only the current-password field
                // shows an error.
                if(TextUtils.isEmpty(currentPassword)){
                    currentPasswordEdt.setError(getString(R.string.current_password_error));
                    return;
                }
                else if(TextUtils.isEmpty(newPassword)){
                    newPasswordEdt.setError(getString(R.string.new_password_error));
                    return;
                }
                else if(TextUtils.isEmpty(confirmPassword)){
                    confirmPasswordEdt.setError(getString(R.string.confirm_password_error));
                    return;
                }
                else{

                    // The match is exact and case-sensitive with no trimming, so "abc " and "abc"
                    // count as different and only the snackbar below is shown.
                    if(newPassword.equals(confirmPassword)) {
                        dialog.show();
                        validateUserService.userChangePassword(token, currentPassword, newPassword).enqueue(new Callback<ChangePasswordResponse>() {

                            @Override
                            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                                dialog.dismiss();
                                // A non-successful HTTP status, a null message, or any message
                                // other than the two exact strings below leaves the screen
                                // unchanged apart from the closed spinner.
                                if (response.isSuccessful() && response.body().getMessage() != null) {
                                        if (response.body().getMessage().equals("Password Updated")) {
                                            // finish runs from the snackbar's dismissal callback,
                                            // so the confirmation stays visible for its full
                                            // length before the screen closes.
                                            Snackbar.make(changePasswordview, response.body().getMessage(), Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
                                                @Override
                                                public void onDismissed(Snackbar snackbar, int event) {
                                                    finish();
                                                }
                                            }).show();
                                        } else if (response.body().getMessage().equals("Incorrect Password")) {
                                            // The screen stays open after this message, so the
                                            // user can correct the current password and tap save
                                            // again.
                                            Snackbar.make(changePasswordview, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                                        }
                                    }
                                }

                            @Override
                            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                                // A network failure is only printed to standard output; the user
                                // sees the spinner close with no message.
                                System.out.println("Error in list of jobs " + t);
                                dialog.dismiss();
                            }
                        });
                    }

                    else {
                        Snackbar.make(changePasswordview,"new password and confirm password must be same",Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
