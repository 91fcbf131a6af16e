/*
 * Glide request listener for MessageDetailsActivity that resumes the postponed shared-element
 * enter transition once the message image either loads or fails, so a failed load does not leave
 * the transition postponed. Both callbacks return false, leaving Glide to put the resource, or the
 * error drawable, into the target as it normally would.
 */
package com.ixravel.batterysaver.ui.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final MessageDetailsActivity activity;

    ImageLoadListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(final Exception e,
                     final String model,
                     final Target<GlideDrawable> target,
                     final boolean isFirstResource) {
        activity.supportStartPostponedEnterTransition();
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource,
                     final String model,
                     final Target<GlideDrawable> target,
                     final boolean isFromMemoryCache,
                     final boolean isFirstResource) {
        activity.supportStartPostponedEnterTransition();
        return false;
    }
}
