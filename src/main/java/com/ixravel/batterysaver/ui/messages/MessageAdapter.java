/*
 * Shows the message list in a RecyclerView with an ad row fixed at adapter position 0, so list
 * index i appears at position i + 1. An empty list shows the ad plus one placeholder row. Binding
 * loads images with Glide and reads banner settings from the container, using a context taken from
 * the attached RecyclerView. Insert, remove and markRead all notify with the same +1 offset.
 */
package com.ixravel.batterysaver.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.util.ContainerProvider;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Elements are cast to MessageViewModel wherever they are read; MessageItemClickListener also
     * reads this list directly.
     */
    ArrayList messages;
    private final Typeface regularTypeface;
    private final Typeface boldTypeface;
    /**
     * Set on attach and cleared on detach; binding, openUrl and insertAndPersist all use it.
     */
    Context context;

    public MessageAdapter(ArrayList messages) {
        this.messages = messages;
        regularTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        boldTypeface = Typeface.create("sans-serif-light", Typeface.BOLD);

    }

    /**
     * If the list was empty before, the placeholder row gives way to the message and the count
     * stays at 2, so a full refresh replaces the insert notice. Example: inserting into an empty
     * list at 0 gives size 1 and notifyDataSetChanged.
     */
    public void insertMessage(MessageViewModel msg, int position) {
        messages.add(position, msg);
        if(messages.size() == 1)
            notifyDataSetChanged();
        else
            notifyItemInserted(position + 1);
    }

    /**
     * Same as insertMessage, but first calls MessageViewModel.undelete with the adapter's context,
     * which is null while the adapter is detached.
     */
    public void insertAndPersist(MessageViewModel msg, int position) {
        MessageViewModel.undelete(context, msg);
        messages.add(position, msg);
        if(messages.size() == 1)
            notifyDataSetChanged();
        else
            notifyItemInserted(position + 1);

    }
    // remove message from the list
    public MessageViewModel removeMessage(int position) {
        // An index outside the list throws IndexOutOfBoundsException. For example, removing index
        // 1 of 3 messages notifies position 2. The removed message is returned so the caller can
        // offer undo.
        MessageViewModel msg = (MessageViewModel) messages.remove(position);
        // The last message's row turns into the placeholder, so the row count stays 2.
        if(messages.size() == 0)
            notifyDataSetChanged();
        else
            // offset due to ad view
            notifyItemRemoved(position + 1);

        return msg;
    }

    /**
     * The row at position + 1 is rebound, so its title switches to the regular typeface.
     */
    public void markRead(int position) {
        ((MessageViewModel)messages.get(position)).setRead(true);
        // offset due to ad view
        notifyItemChanged(position + 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 10 is the empty placeholder and 11 the ad, both chosen in getItemViewType; every
        // other type gets a message row.
        if(viewType == 10){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_message_view, parent, false);

            holder = new EmptyViewHolder(this, view);

        } else if (viewType == 11 ){
            // ad viewtype
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_center_ad_item, parent, false);

            holder = new AdViewHolder(this, view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_center_item, parent, false);

            holder = new MessageViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unread titles are drawn bold and read ones regular; the image uses the small fallback
        // drawable both while loading and on failure.
        if(holder instanceof MessageViewHolder) {

            MessageViewHolder msgHolder = (MessageViewHolder) holder;
            //because of ad added to the top of the list
            MessageViewModel message = (MessageViewModel) messages.get(position - 1);
            if (message != null) {

                msgHolder.titleText.setText(message.getTitle());
                if(!message.isRead()) {
                    msgHolder.titleText.setTypeface(boldTypeface, Typeface.BOLD);
                } else {
                    msgHolder.titleText.setTypeface(regularTypeface, Typeface.NORMAL);
                }

                // ALL caches both the source image and the transformed result on disk.
                Glide.with(context).load(message.getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_fallback_small)
                        .error(R.drawable.ic_fallback_small)
                        .into(msgHolder.messageImage);

            }

        } else if (holder instanceof AdViewHolder) {
            //handle ad bindings
            AdViewHolder adHolder = (AdViewHolder) holder;

            // Visibility is set both ways because the ad row is recycled: a null or empty
            // banner_url hides both banners, otherwise both are shown and reloaded.
            String url = ContainerProvider.getContainer().getString("banner_url");
            if(url == null || url.isEmpty()) {
                adHolder.topBanner.setVisibility(View.GONE);
                adHolder.bottomBanner.setVisibility(View.GONE);
            } else {
                adHolder.topBanner.setVisibility(View.VISIBLE);
                adHolder.bottomBanner.setVisibility(View.VISIBLE);
                String glImageUrl = ContainerProvider.getContainer().getString("google_logo_url");
                String playStoreLink= ContainerProvider.getContainer().getString("link_to_play_store");
                // The top banner loads banner_url and the bottom one google_logo_url. Each
                // listener paints its banner's background from the image's corner pixel, and both
                // banners open the link_to_play_store address when tapped.
                Glide.with(context).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .listener(new BannerTopLoadListener(this, adHolder))
                        .into(adHolder.topBanner);

                Glide.with(context).load(glImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .listener(new BannerBottomLoadListener(this, adHolder))
                        .into(adHolder.bottomBanner);

                adHolder.topBanner.setOnClickListener(new BannerTopClickListener(this, playStoreLink));

                adHolder.bottomBanner.setOnClickListener(new BannerBottomClickListener(this, playStoreLink));
            }

        }


    }

    /**
     * Starts a view intent for the address from the adapter's context, which is null while the
     * adapter is detached.
     */
    void openUrl(String url){
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    /**
     * Position 0 is always the ad (11), and position 1 is the placeholder (10) only when the list
     * is empty; every other position gets the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) return 11;
        return messages.size() == 0 && position == 1 ? 10 : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, 3 messages give 4 rows, and 0 messages give 2 rows: the ad and the
        // placeholder.
        return messages.size() > 0 ? messages.size() + 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        context = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
