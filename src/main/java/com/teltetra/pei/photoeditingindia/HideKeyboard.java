/*
 * Hides the soft keyboard for the window that holds the given view; a null view or a missing input
 * service makes the call do nothing.
 */
package com.teltetra.pei.photoeditingindia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboard {

    public static void hideKeyboard(View view, Context ctx) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
