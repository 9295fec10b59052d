/*
 * Hides the soft keyboard through the input method service, using the window token of the given
 * view.
 */
package com.fenvemex.foundationmobile.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputTools {

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive is checked first, so the hide call is skipped when the input method has no
        // active view.
        if (imm != null && imm.isActive()) {
            // Flags 0 hide the keyboard no matter how it was shown.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
