/*
 * Paints the bottom banner's background with the loaded image's top-left pixel, so the space
 * around the fit-centred image matches its edge colour. The cast expects the drawable to be a
 * GlideBitmapDrawable.
 */
package com.ixravel.batterysaver.ui.messages;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BannerBottomLoadListener implements RequestListener<String, GlideDrawable> {

    final MessageAdapter adapter;
    final AdViewHolder holder;

    BannerBottomLoadListener(MessageAdapter adapter, AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

        // Returning false lets Glide handle the failure itself, including showing any error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
        holder.bottomBanner.setBackgroundColor(bitmap.getPixel(0,0));
        return false;
    }

}
