/*
 * Opens the details screen for the tapped message, sharing its image and title views in a scene
 * transition. It turns the holder's adapter position back into a list index by subtracting the ad
 * row, then passes the message and that index as extras. The activity starts for result with
 * request code 100, which MessageCenterActivity.onActivityResult handles. The adapter's context is
 * cast to an Activity and to MessageCenterActivity, so it must be that screen.
 */
package com.ixravel.batterysaver.ui.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.activity.MessageCenterActivity;
import com.ixravel.batterysaver.ui.activity.MessageDetailsActivity;

class MessageItemClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MessageAdapter adapter;

    MessageItemClickListener(MessageViewHolder holder, MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Row 1 maps to list index 0 because row 0 is the ad.
        int position = holder.getAdapterPosition() - 1;
        MessageViewModel message = (MessageViewModel)holder.adapter.messages.get(position);

        Intent detailsIntent = new Intent(holder.adapter.context, MessageDetailsActivity.class);
        detailsIntent.putExtra("extra_msg", message);
        detailsIntent.putExtra("extra_position", position);

        String imageTransitionName = holder.adapter.context.getString(R.string.message_image_transition);
        String titleTransitionName = holder.adapter.context.getString(R.string.message_title_transition);
        //handle shared transition between activities
        Pair<View, String> imagePair = Pair.create((View) holder.messageImage, imageTransitionName);
        Pair<View, String> titlePair = Pair.create((View) holder.titleText, titleTransitionName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                (Activity)holder.adapter.context, imagePair, titlePair);

        ActivityCompat.startActivityForResult((MessageCenterActivity)holder.adapter.context, detailsIntent, 100, options.toBundle());

    }

}
