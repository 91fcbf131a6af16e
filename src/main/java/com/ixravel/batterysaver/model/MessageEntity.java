/*
 * Stores an in-app message in Realm. Lookups elsewhere match messages by publishDate, so
 * publishDate works as the message's identity. seedDefaultMessages reads three string-array
 * resources, each holding title, body, image URL, Facebook URL and a numeric timestamp in that
 * order. It inserts all three in one transaction unless a message with the first one's timestamp
 * is already stored. The constructors start a message as not deleted.
 */
package com.ixravel.batterysaver.model;

import android.content.Context;
import android.content.res.Resources;

import com.ixravel.batterysaver.R;

import io.realm.Realm;
import io.realm.RealmObject;

public class MessageEntity extends RealmObject {
    private long publishDate;
    private String title;
    private String body;
    private String imageUrl;
    private String facebookUrl;
    private boolean read;
    private boolean deleted;

    public static void seedDefaultMessages(Context context) {
        Resources resources = context.getResources();

        String[] message1 = resources.getStringArray(R.array.default_message_1);
        String[] message2 = resources.getStringArray(R.array.default_message_2);
        String[] message3 = resources.getStringArray(R.array.default_message_3);
        // If any one of the three arrays fails validation, none of them is seeded.
        if (isValidMessage(message1) && isValidMessage(message2) && isValidMessage(message3)) {
            final Realm realm = Realm.getInstance(context);
            // The timestamp is parsed as an int, so it must fit in int range even though
            // publishDate is a long.
            int timestamp1 = Integer.parseInt(message1[4]);
            // Only the first message's date is checked, and finding it is taken to mean all three
            // were seeded on an earlier run.
            MessageEntity message = realm.where(MessageEntity.class).equalTo("publishDate", timestamp1).findFirst();
            if (message == null) {
                // One transaction keeps the three inserts together, so they are committed as a
                // group.
                realm.beginTransaction();
                realm.copyToRealm(new MessageEntity(
                        message1[0],
                        message1[1],
                        message1[2],
                        message1[3],
                        Integer.parseInt(message1[4])));
                realm.copyToRealm(new MessageEntity(
                        message2[0],
                        message2[1],
                        message2[2],
                        message2[3],
                        Integer.parseInt(message2[4])));
                realm.copyToRealm(new MessageEntity(
                        message3[0],
                        message3[1],
                        message3[2],
                        message3[3],
                        Integer.parseInt(message3[4])));
                realm.commitTransaction();
            }
            // The Realm is closed whether or not anything was inserted.
            realm.close();
        }
    }

    private static boolean isValidMessage(String[] message) {
        // A valid array has exactly five entries, and index 4 is the timestamp that is later
        // parsed.
        return message.length == 5 && com.ixravel.batterysaver.ui.widget.util.FormatUtils.isNumber(message[4]);
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public MessageEntity() {
    }

    /**
     * publishDate defaults to the current time, so two messages built in the same millisecond
     * would share an identity.
     */
    public MessageEntity(String title, String body, String imageUrl, String facebookUrl, boolean read) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.facebookUrl = facebookUrl;
        this.read = read;
        this.deleted = false;
        this.publishDate = System.currentTimeMillis();
    }

    public MessageEntity(String title, String body, String imageUrl, String facebookUrl, long publishDate) {
        // Delegates with read set to false, then replaces the current-time date with the given
        // one.
        this(title, body, imageUrl, facebookUrl, false);
        this.publishDate = publishDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
