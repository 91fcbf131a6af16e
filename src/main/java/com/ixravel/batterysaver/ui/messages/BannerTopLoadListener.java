package com.ixravel.batterysaver.ui.messages;

import android.graphics.Bitmap;

import com.bumptech.glide.g.b.k;
import com.bumptech.glide.g.e;
import com.bumptech.glide.load.resource.a.b_2;
import com.bumptech.glide.load.resource.bitmap.m;

/**
 * Paints the top banner's background with the loaded image's top-left pixel, so the space around
 * the image matches its edge colour. Expects the resource to be of type m.
 */
class BannerTopLoadListener implements e<String, b_2> {

    final MessageAdapter adapter;
    final AdViewHolder holder;

    BannerTopLoadListener(MessageAdapter adapter, AdViewHolder holder) {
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
        holder.topBanner.setBackgroundColor(bitmap.getPixel(0,0));
        return false;
    }

}
