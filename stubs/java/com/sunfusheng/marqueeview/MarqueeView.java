package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Stand-in for the marquee library (not served): flips vertically through the items' text (String.valueOf of each). */
public class MarqueeView<T> extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The library slides items up by default; this stub fades them instead.
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void startWithList(List<T> items) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(items.get(i)));
            // Always one line here; the library wraps text by default.
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            int position = i;
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, text);
                }
            });
            addView(text);
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
