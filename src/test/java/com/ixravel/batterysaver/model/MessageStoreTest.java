/*
 * Loads the pending message twice through MessageViewModel. The first load is expected to return
 * the app's container message with its title, the second null. A new Realm instance then finds the
 * stored row by the same publishDate with the same body.
 */
package com.ixravel.batterysaver.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void containerMessageIsStoredOnceAndFoundByANewRealm() {
        MessageViewModel pending = MessageViewModel.loadPending(context);
        assertEquals("Welcome to the message center", pending.getTitle());
        // Each publishDate is delivered once: the second load finds the stored row.
        assertNull(MessageViewModel.loadPending(context));

        // Opening a fresh Realm here shows the row was persisted, not only held by the loader.
        Realm realm = Realm.getInstance(context);
        MessageEntity stored = realm.where(MessageEntity.class)
                .equalTo("publishDate", Long.valueOf(pending.getPublishDate())).findFirst();
        realm.close();
        assertEquals(pending.getBody(), stored.getBody());
    }
}
