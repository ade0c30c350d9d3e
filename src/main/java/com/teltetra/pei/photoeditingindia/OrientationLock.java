/*
 * Forces an activity into portrait; the screens here call it during onCreate.
 */
package com.teltetra.pei.photoeditingindia;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationLock {

    public static void orientationLock(Activity activity){

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }
}
