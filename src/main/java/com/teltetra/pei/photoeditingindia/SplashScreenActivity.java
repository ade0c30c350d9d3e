/*
 * Shows the splash layout and, on a background thread, waits 1.5 seconds and then picks the next
 * screen. A stored "token" opens the jobs list, and a missing one opens the email login. Either
 * way the splash screen finishes. Both startActivity and finish are called from that background
 * thread, not from the main thread.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends Activity {
    private SharedPreference sharedpreference;
    private String token;
     Activity context= this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashpage);
        OrientationLock.orientationLock(this);
        //Checking for token and proceeding to Next Activity.
        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // Thread will sleep for 1.5 seconds
                    Thread.sleep(1500);
                    checkSessionAndProceed();
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, neither screen is started, so the app stays on
                    // the splash screen.
                    e.printStackTrace();
                }
            }
        });

        // start thread
        background.start();

    }

    private void checkSessionAndProceed() {
        sharedpreference=new SharedPreference();
        token=sharedpreference.getValue(context,"token");
        // Only the presence of a token is checked; it is not validated against the server here.
        if (token!=null){
            moveToMainPage();
        }else {
            moveToLoginPage();
        }
    }

    private void moveToMainPage() {
        // The Intent is built on the application context and carries no extras.
        Intent startAppIntent=new Intent(getApplicationContext(),ListOfJobs.class);
        startActivity(startAppIntent);
        finish();
    }

    private void moveToLoginPage() {
        Intent startAppIntent=new Intent(getApplicationContext(),LoginEmail.class);
        startActivity(startAppIntent);
        finish();
    }

}
