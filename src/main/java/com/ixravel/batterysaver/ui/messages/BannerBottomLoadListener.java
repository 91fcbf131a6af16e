package com.ixravel.batterysaver.ui.messages;

import android.graphics.Bitmap;

import com.bumptech.glide.g.b.k;
import com.bumptech.glide.g.e;
import com.bumptech.glide.load.resource.a.b_2;
import com.bumptech.glide.load.resource.bitmap.m;

/**
 * Same as the top listener, but for the bottom banner: its background takes the top-left pixel
 * colour of the loaded image. A failed load changes nothing here.
 */
class BannerBottomLoadListener implements e<String, b_2> {

    final MessageAdapter adapter;
    final AdViewHolder holder;

    BannerBottomLoadListener(MessageAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, String model, k target, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean a(b_2 resource, String model, k target, boolean isFromMemoryCache, boolean isFirstResource) {
        Bitmap bitmap = ((m) resource).b();
        holder.bottomBanner.setBackgroundColor(bitmap.getPixel(0,0));
        return false;
    }

}
