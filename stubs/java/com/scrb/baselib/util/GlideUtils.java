package com.scrb.baselib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Stand-in for the app's base library (not served): image loading through Glide. */
public class GlideUtils {
    public static void intoNormal(Context context, String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static void intoRound(Context context, String url, ImageView view) {
        Glide.with(context).load(url).transform(new RoundedCorners(16)).into(view);
    }

    public static void intoHead(Context context, String url, ImageView view) {
        Glide.with(context).load(url).circleCrop().into(view);
    }
}
