/*
 * Shows one shared, untitled loading dialog over the view_loading layout in a transparent window.
 * show does nothing while a dialog exists. hide dismisses it, ignores any error from dismissal,
 * and clears the reference so the next show builds a new one.
 */
package com.news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.news.R;

public class LoadingView {

    private static Dialog dialog;

    public static void show(final Context context) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.view_loading);
            dialog.show();
        }
    }

    public static void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
            dialog = null;
        }
    }
}
