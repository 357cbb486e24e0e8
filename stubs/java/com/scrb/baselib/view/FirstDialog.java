package com.scrb.baselib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the app's base library (not served): the first-run consent dialog. */
public class FirstDialog extends AlertDialog {
    public interface OnDialogListener {
        void onAgree();

        void onNotAgree();

        void onUserAgreement();

        void onPrivacy();
    }

    private OnDialogListener listener;

    public FirstDialog(Context context) {
        super(context);
        setTitle("用户协议与隐私政策");
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 0);
        TextView message = new TextView(context);
        message.setText("请您在使用前仔细阅读并同意以下协议：");
        content.addView(message);
        content.addView(link(context, "《用户协议》", () -> listener.onUserAgreement()));
        content.addView(link(context, "《隐私政策》", () -> listener.onPrivacy()));
        setView(content);
        setButton(BUTTON_POSITIVE, "同意", (d, which) -> listener.onAgree());
        setButton(BUTTON_NEGATIVE, "不同意", (d, which) -> listener.onNotAgree());
    }

    private static TextView link(Context context, String text, Runnable onClick) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(v -> onClick.run());
        return link;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }
}
