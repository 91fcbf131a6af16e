/*
 * Holds a plain, parcelable copy of a MessageEntity for screens and intents. Its static helpers
 * each open a Realm, find or update entities by publishDate, and close the Realm before returning.
 * loadPending turns the message fields held in the ContainerProvider container into a newly stored
 * entity when that date is not stored yet. Because matching is by date, two messages with the same
 * publishDate are treated as one.
 */
package com.ixravel.batterysaver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixravel.batterysaver.util.ContainerProvider;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MessageViewModel implements Parcelable {

    /**
     * Utility method to convert the Entity object to the value object.
     */
    public static MessageViewModel fromEntity(MessageEntity entity) {
        // A null entity gives null, so callers of findFirst results can pass them straight
        // through.
        if (entity != null)
            return new MessageViewModel(entity);
        else
            return null;
    }

    private long publishDate;
    private String title;
    private String body;
    private String imageUrl;
    private String facebookUrl;
    private boolean read;
    private boolean deleted;

    /**
     * Copying plain values keeps the object usable after the Realm that supplied the entity is
     * closed.
     */
    private MessageViewModel(MessageEntity entity) {
        this.publishDate = entity.getPublishDate();
        this.title = entity.getTitle();
        this.body = entity.getBody();
        this.imageUrl = entity.getImageUrl();
        this.facebookUrl = entity.getFacebookUrl();
        this.read = entity.isRead();
        this.deleted = entity.isDeleted();
    }

    public static void undelete(Context context, MessageViewModel viewModel) {
        setDeletedFlag(context, viewModel.getPublishDate(), false);
    }

    public static void delete(Context context, MessageViewModel viewModel) {
        setDeletedFlag(context, viewModel.getPublishDate(), true);
    }

    private static void setDeletedFlag(Context context, long publishDate, boolean deleted) {
        Realm realm = Realm.getInstance(context);
        MessageEntity persisted = realm.where(MessageEntity.class).equalTo("publishDate", publishDate).findFirst();
        // When no stored message has that date, the call does nothing.
        if(persisted != null) {
            realm.beginTransaction();
            persisted.setDeleted(deleted);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Load a new message if available, and persist it in DB.
     */
    public static MessageViewModel loadPending(Context context) {
        MessageViewModel message = null;
        long publishDate = ContainerProvider.getContainer().getLong("msg_date");
        // A date of zero means no pending message, and null is returned without opening Realm.
        if (publishDate != 0) {
            final Realm realm = Realm.getInstance(context);
            MessageEntity entity = realm.where(MessageEntity.class).equalTo("publishDate", publishDate).findFirst();
            // A date that is already stored returns null, so each pushed message is stored and
            // reported only once.
            if (entity == null) {
                // It's a new message
                String title = ContainerProvider.getContainer().getString("msg_title");
                String body = ContainerProvider.getContainer().getString("msg_body");
                String imageUrl = ContainerProvider.getContainer().getString("msg_image_url");
                String facebook = ContainerProvider.getContainer().getString("msg_facebook_url");
                // Title and body must be non-empty, while the image and Facebook URLs may be
                // empty.
                if (!title.isEmpty() && !body.isEmpty()) {
                    realm.beginTransaction();
                    entity = realm.createObject(MessageEntity.class);
                    entity.setPublishDate(publishDate);
                    entity.setTitle(title);
                    entity.setBody(body);
                    entity.setImageUrl(imageUrl);
                    entity.setFacebookUrl(facebook);
                    realm.commitTransaction();
                    // The copy is made before realm.close(), after which the managed entity can no
                    // longer be read; read and deleted keep their default false.
                    message = fromEntity(entity);
                }
            }
            realm.close();
        }
        return message;
    }

    public static void markRead(Context context, MessageViewModel viewModel) {
        final Realm realm = Realm.getInstance(context);
        MessageEntity persisted = realm.where(MessageEntity.class).equalTo("publishDate", viewModel.getPublishDate()).findFirst();
        if(persisted != null) {
            realm.beginTransaction();
            persisted.setRead(true);
            realm.commitTransaction();
        }
        realm.close();
    }

    public static ArrayList<MessageViewModel> getActiveMessages(Context context) {
        final Realm realm = Realm.getInstance(context);
        RealmResults<MessageEntity> persistedList = realm.where(MessageEntity.class)
                .equalTo("deleted", false)
                .findAllSorted("publishDate", false);
        ArrayList<MessageViewModel> list = new ArrayList<>();
        // Each entity is copied while the Realm is still open, because the returned list outlives
        // it.
        for (MessageEntity entity : persistedList) {
            list.add(fromEntity(entity));
        }
        realm.close();
        return list;
    }

    public static int countUnread(Context context) {
        final Realm realm = Realm.getInstance(context);
        // Only messages that are both unread and not deleted are counted.
        int unreadCount = realm.where(MessageEntity.class)
                .equalTo("read", false)
                .equalTo("deleted", false)
                .findAll().size();
        realm.close();
        return unreadCount;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * This changes only this copy; markRead is what persists the flag.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields are
        // read back shifted.
        dest.writeLong(this.publishDate);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.imageUrl);
        dest.writeString(this.facebookUrl);
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
    }

    protected MessageViewModel(Parcel in) {
        this.publishDate = in.readLong();
        this.title = in.readString();
        this.body = in.readString();
        this.imageUrl = in.readString();
        this.facebookUrl = in.readString();
        this.read = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new MessageCreator();
}
