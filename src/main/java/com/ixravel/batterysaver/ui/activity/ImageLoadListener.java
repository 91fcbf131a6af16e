package com.ixravel.batterysaver.ui.activity;

/**
 * Both callbacks make the same call on the activity and return false. The image load ends the same
 * way on failure as on success.
 */
class ImageLoadListener implements com.bumptech.glide.g.e<String, com.bumptech.glide.load.resource.a.b_2> {
    final MessageDetailsActivity activity;

    ImageLoadListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(final Exception e,
                     final String model,
                     final com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target,
                     final boolean isFirstResource) {
        activity.c();
        return false;
    }

    @Override
    public boolean a(final com.bumptech.glide.load.resource.a.b_2 resource,
                     final String model,
                     final com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target,
                     final boolean isFromMemoryCache,
                     final boolean isFirstResource) {
        activity.c();
        return false;
    }
}
