package com.scrb.baselib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.scrb.baselib.entity.DialogType;

/**
 * Stand-in for the app's base library (not served): a message with 确定 (and 取消, but for ONLY_BTN_DIALOG);
 * EDITTEXT_DIALOG adds a text field whose text reaches onSure.
 */
public class MyDialog extends AlertDialog {
    public interface OnDialogListener {
        void onSure(String content);
    }

    private OnDialogListener listener;

    public MyDialog(Context context, String message, DialogType type) {
        super(context);
        setMessage(message);
        EditText input = new EditText(context);
        if (type == DialogType.EDITTEXT_DIALOG) {
            setView(input);
        }
        setButton(BUTTON_POSITIVE, "确定", (DialogInterface d, int which) -> {
            if (listener != null) {
                listener.onSure(type == DialogType.EDITTEXT_DIALOG ? input.getText().toString() : "");
            }
        });
        if (type == DialogType.ONLY_BTN_DIALOG) {
            setCancelable(false);
        } else {
            setButton(BUTTON_NEGATIVE, "取消", (DialogInterface d, int which) -> { });
        }
    }

    public void setDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }
}
