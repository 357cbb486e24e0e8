package com.scrb.baselib.view;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the app's base library (not served): a short Toast, reused for each message. */
public class TipsToast extends Toast {
    public TipsToast(Context context) {
        super(context);
        setDuration(Toast.LENGTH_SHORT);
    }
}
