/*
 * Sets a password for the e-mail address passed in the "email" intent extra. Save checks that both
 * fields are filled and equal, then sends the e-mail and password asynchronously while a spinner
 * shows. On a "success" reply it opens PasswordPage with the e-mail as "userName" and closes
 * itself. The back button only closes the screen, and OrientationLock is applied before the views
 * are looked up.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.teltetra.pei.photoeditingindia.data.ValidateUserUtils;
import com.teltetra.pei.photoeditingindia.data.model.CreatePasswordResponse;
import com.teltetra.pei.photoeditingindia.data.service.ValidateUserService;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePassword extends Activity {

    private EditText enterPasswordEdt;
    private EditText confirmPasswordEdt;
    private Button backBtn, saveBtn;
    private String password, confirmPassword;
    private ValidateUserService validateUserService;
    private String email;
    private AlertDialog dialog;
    private RelativeLayout newPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password_page);
        dialog = new SpotsDialog(this, R.style.CustomDialog);
        OrientationLock.orientationLock(this);
        enterPasswordEdt = (EditText) findViewById(R.id.password);
        confirmPasswordEdt = (EditText) findViewById(R.id.conform_password);
        backBtn = (Button) findViewById(R.id.back);
        saveBtn = (Button) findViewById(R.id.save);
        newPasswordView = (RelativeLayout) findViewById(R.id.new_password_view);


        // getStringExtra returns null when the extra is absent, and that value is then sent to
        // createPassword unchanged.
        email = getIntent().getStringExtra("email");

        System.out.println("Email is :" + email);

        validateUserService = ValidateUserUtils.getValidateUserService();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HideKeyboard.hideKeyboard(getCurrentFocus(),CreatePassword.this);

                password = enterPasswordEdt.getText().toString();
                confirmPassword = confirmPasswordEdt.getText().toString();

                // The if-else chain flags only the first empty field per tap; with both empty,
                // only the password field shows an error.
                if (TextUtils.isEmpty(password)) {

                    enterPasswordEdt.setError("Please enter password");

                } else if (TextUtils.isEmpty(confirmPassword)) {
                    confirmPasswordEdt.setError("Please enter confirm password");
                } else {

                    // The comparison is exact and case-sensitive, so differing case or trailing
                    // spaces lead to the mismatch snackbar.
                    if (password.equals(confirmPassword)) {
                        dialog.show();
                        validateUserService.createPassword(email, password).enqueue(new Callback<CreatePasswordResponse>() {
                            @Override
                            public void onResponse(Call<CreatePasswordResponse> call, Response<CreatePasswordResponse> response) {

                                dialog.dismiss();

                                if (response.isSuccessful()) {
                                    // This match is case-sensitive, unlike the equalsIgnoreCase
                                    // check in ForgetPasswordActivity; any other message, or an
                                    // unsuccessful status, leaves the user on this screen with no
                                    // feedback.
                                    if (response.body().getMessage().equals("success")) {
                                        Intent passwordIntent = new Intent(CreatePassword.this, PasswordPage.class);
                                        passwordIntent.putExtra("userName", email);
                                        startActivity(passwordIntent);
                                        // finish removes this screen from the back stack, so
                                        // pressing back on PasswordPage does not return to the
                                        // password form.
                                        finish();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<CreatePasswordResponse> call, Throwable t) {
                                // On failure the spinner is closed and nothing else is shown or
                                // logged.
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Snackbar.make(newPasswordView, "Password dosn't match", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

    }
}
