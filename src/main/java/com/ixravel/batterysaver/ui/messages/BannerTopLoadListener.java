package com.ixravel.batterysaver.ui.messages;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Paints the top banner's background with the loaded image's top-left pixel, so the space around
 * the image matches its edge colour. Expects the resource to be a GlideBitmapDrawable.
 */
class BannerTopLoadListener implements RequestListener<String, GlideDrawable> {

    final MessageAdapter adapter;
    final AdViewHolder holder;

    BannerTopLoadListener(MessageAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
        holder.topBanner.setBackgroundColor(bitmap.getPixel(0,0));
        return false;
    }

}
