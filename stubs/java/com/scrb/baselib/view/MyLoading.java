package com.scrb.baselib.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** Stand-in for the app's base library (not served): a spinner dialog with a message. */
public class MyLoading {
    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
