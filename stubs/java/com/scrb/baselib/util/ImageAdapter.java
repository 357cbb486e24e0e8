package com.scrb.baselib.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** Stand-in for the app's base library (not served): a Banner page per image URL. */
public class ImageAdapter extends BannerAdapter<String, ImageAdapter.Holder> {
    private final Context context;

    public ImageAdapter(List<String> urls, Context context) {
        super(urls);
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindView(Holder holder, String url, int position, int size) {
        GlideUtils.intoNormal(context, url, (ImageView) holder.itemView);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
