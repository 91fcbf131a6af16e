/*
 * Drives the message center list and the message details screen under Robolectric, on the three
 * default messages seeded before each test. Activities are built with Robolectric's setup, and
 * then the RecyclerView is forced to measure and lay out at 480x1600 so view holders exist for
 * adapter positions. Row 0 is always the ad row and the stored messages follow it, newest first.
 * Results from the details screen are handed back to the center by hand through the shadow's
 * receiveResult, and undo is clicked on the snackbar after idling the main looper. Share tests
 * register fake ACTION_SEND targets in the shadow package manager before they open details.
 */
package com.ixravel.batterysaver.ui.messages;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.tagmanager.Container;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.model.MessageEntity;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.activity.MessageCenterActivity;
import com.ixravel.batterysaver.ui.activity.MessageDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center and details screens on the three default messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageCenterTest {
    private Application app;
    /**
     * Strings of the third default message: index 0 is checked as the title, 1 as the body and 3
     * as the text sent to Facebook.
     */
    private String[] newest;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from these three stored messages, so list counts are three messages
        // plus the ad row.
        MessageEntity.seedDefaultMessages(app);
        newest = app.getResources().getStringArray(R.array.default_message_3);
    }

    @Test
    public void listShowsStoredMessagesNewestFirstBelowTheAdRow() {
        // Seeding again must not add the defaults twice.
        MessageEntity.seedDefaultMessages(app);
        MessageCenterActivity center = openCenter(new Intent());
        // Three messages plus the ad row give 4; if the second seeding added the defaults again,
        // the count would be 7.
        assertEquals(4, center.mRecyclerView.getAdapter().getItemCount());
        // The default container has no banner_url, so the ad row shows no banners.
        assertEquals(View.GONE, ((AdViewHolder) holder(center, 0)).topBanner.getVisibility());
        // Row 1 holds default_message_3 and row 3 holds default_message_1, which pins the
        // newest-first order.
        assertEquals(newest[0], title(center, 1).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.default_message_1)[0],
                title(center, 3).getText().toString());
    }

    /** A container whose banner keys name two of the app's drawables and a store link. */
    @Implements(Container.class)
    public static class BannerContainer {
        @Implementation
        protected String getString(String key) {
            return key.equals("link_to_play_store") ? "market://details?id=com.ixravel.batterysaver"
                    : key.equals("banner_url") ? "android.resource://com.ixravel.batterysaver/drawable/ic_fallback"
                    : key.equals("google_logo_url") ? "android.resource://com.ixravel.batterysaver/drawable/ic_back" : "";
        }
    }

    /**
     * The BannerContainer shadow takes effect only because the tagmanager package is instrumented;
     * NATIVE graphics mode gives real bitmaps, which the corner-colour check needs.
     */
    @Test
    @Config(shadows = BannerContainer.class, instrumentedPackages = "com.google.android.gms.tagmanager")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannersLoadTheContainerImagesAndOpenTheLink() throws Exception {
        MessageCenterActivity center = openCenter(new Intent());
        AdViewHolder ad = (AdViewHolder) holder(center, 0);
        // Glide loads off the main thread, so the loop sleeps and drains the main looper up to 100
        // times (about 5 s of sleeping) until both banners hold a decoded bitmap.
        for (int i = 0; i < 100 && !(loaded(ad.topBanner) && loaded(ad.bottomBanner)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded(ad.topBanner) && loaded(ad.bottomBanner));
        // The top banner is padded in the colour of its image's corner
        assertEquals(0xFFF9A825, ((ColorDrawable) ad.topBanner.getBackground()).getColor());
        ad.bottomBanner.performClick();
        // The bottom banner's click starts an activity on the container's link_to_play_store URI,
        // whose scheme is market.
        assertEquals("market", shadowOf(center).getNextStartedActivity().getData().getScheme());
    }

    private static boolean loaded(ImageView banner) {
        // True only once the banner holds a drawable that Glide decoded into a bitmap.
        return banner.getDrawable() instanceof GlideBitmapDrawable;
    }

    @Test
    public void newMessageFromContainerIsStoredOnceAndJoinsTheOpenList() {
        MessageCenterActivity center = openCenter(new Intent());
        MessageViewModel pending = MessageViewModel.loadPending(app);
        // loadPending hands its message out once: the second call returns null, which is the
        // "stored once" half of this test.
        assertNull(MessageViewModel.loadPending(app));

        // Broadcast while the center is open; after layout the new message is row 1 and the count
        // goes from 4 to 5.
        app.sendBroadcast(new Intent("new_message").putExtra("extra_msg", pending));
        layout(center);
        assertEquals(5, center.mRecyclerView.getAdapter().getItemCount());
        assertEquals(pending.getTitle(), title(center, 1).getText().toString());
    }

    @Test
    public void emptyStoreShowsTheEmptyRow() {
        // Deletes every active message so the store is empty before the center opens.
        for (MessageViewModel message : MessageViewModel.getActiveMessages(app)) {
            MessageViewModel.delete(app, message);
        }
        MessageCenterActivity center = openCenter(new Intent());

        // With no messages the adapter still shows the ad row plus one EmptyViewHolder row, giving
        // 2.
        assertEquals(2, center.mRecyclerView.getAdapter().getItemCount());
        assertTrue(holder(center, 1) instanceof EmptyViewHolder);
    }

    @Test
    public void openingMessageShowsItMarksItReadAndUnboldsOnlyItsTitle() {
        MessageCenterActivity center = openCenter(new Intent());
        ShadowActivity.IntentForResult started = clickRow(center, 1);
        // Clicking a message row starts details for a result with request code 100.
        assertEquals(100, started.requestCode);

        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, started.intent)
                .setup().get();
        assertEquals(newest[0], details.mMsgTitle.getText().toString());
        assertEquals(newest[1], details.mMsgBody.getText().toString());
        assertNotNull(details.mMsgImage.getDrawable());
        // get(0) is the newest message, the same one row 1 showed, and opening it has already
        // marked it read.
        assertTrue(MessageViewModel.getActiveMessages(app).get(0).isRead());

        details.onBackPressed();
        returnResult(center, started, details);
        // Back sets the result that returnResult passes to the center; after layout only row 1
        // loses bold, while row 2, still unread, stays bold.
        assertFalse(isBold(title(center, 1)));
        assertTrue(isBold(title(center, 2)));
    }

    @Test
    public void deleteRemovesMessageAndUndoPutsItBack() {
        MessageCenterActivity center = openCenter(new Intent());
        ShadowActivity.IntentForResult started = clickRow(center, 1);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, started.intent)
                .setup().get();

        shadowOf(details).clickMenuItem(R.id.action_message_delete);
        // Deleting in details removes the message from the store at once, taking it from 3 to 2.
        assertEquals(2, MessageViewModel.getActiveMessages(app).size());
        returnResult(center, started, details);
        // Once the center gets the result it drops the row: 4 rows become 3.
        assertEquals(3, center.mRecyclerView.getAdapter().getItemCount());

        // Undo restores the message in the store and the list; it returns to row 1 because it is
        // still the newest.
        clickUndo(center);
        assertEquals(4, center.mRecyclerView.getAdapter().getItemCount());
        assertEquals(3, MessageViewModel.getActiveMessages(app).size());
        assertEquals(newest[0], title(center, 1).getText().toString());
    }

    @Test
    public void deletingMessageOpenedFromNotificationReturnsToCenterWithUndo() {
        MessageViewModel message = MessageViewModel.getActiveMessages(app).get(0);
        // extra_from_notif marks details as opened from a notification, so there is no center
        // waiting for a result.
        Intent fromNotification = new Intent(app, MessageDetailsActivity.class)
                .putExtra("extra_msg", message)
                .putExtra("extra_from_notif", true);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, fromNotification)
                .setup().get();

        shadowOf(details).clickMenuItem(R.id.action_message_delete);
        assertEquals(2, MessageViewModel.getActiveMessages(app).size());
        // The up path hands the message to the center instead of returning a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());

        // The center is then opened with the deleted message in extra_msg; it shows 3 rows and its
        // undo puts that message back at row 1.
        MessageCenterActivity center = openCenter(new Intent(app, MessageCenterActivity.class)
                .putExtra("extra_msg", message));
        assertEquals(3, center.mRecyclerView.getAdapter().getItemCount());
        clickUndo(center);
        assertEquals(3, MessageViewModel.getActiveMessages(app).size());
        assertEquals(newest[0], title(center, 1).getText().toString());
    }

    @Test
    public void shareToFacebookSendsTheFacebookUrlAndHidesSystemApps() throws Exception {
        ComponentName facebook = shareTarget(app.getString(R.string.facebook_package), "text/plain");
        // Both targets accept text/plain, but the bluetooth package is hidden from the sheet, so
        // pickOnlyShareTarget finds only the Facebook app.
        shareTarget("com.android.bluetooth", "text/plain");
        MessageDetailsActivity details = openDetails();

        Intent sent = pickOnlyShareTarget(details);
        assertEquals(facebook, sent.getComponent());
        // Facebook is sent newest[3] as its text, not the message body.
        assertEquals(newest[3], sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareToHtmlAppSendsTheHtmlBody() throws Exception {
        // A target that also accepts text/html is sent the HTML body, whose text starts with
        // newest[1].
        shareTarget("org.example.mail", "text/plain", "text/html");
        MessageDetailsActivity details = openDetails();

        Intent sent = pickOnlyShareTarget(details);
        assertEquals("text/html", sent.getType());
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith(newest[1]));
    }

    @Test
    public void shareToOtherAppSendsThePlainText() throws Exception {
        shareTarget("org.example.notes", "text/plain");
        MessageDetailsActivity details = openDetails();

        Intent sent = pickOnlyShareTarget(details);
        assertEquals("text/plain", sent.getType());
        assertEquals(newest[0], sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Plain-text apps get the title as the subject, and the body followed by the
        // text_email_footer string as the text.
        assertEquals(newest[1] + app.getString(R.string.text_email_footer), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private ComponentName shareTarget(String packageName, String... types) throws Exception {
        // The fake activity is named after its package, and it gets one ACTION_SEND filter holding
        // every given MIME type, so the shadow package manager resolves it for share intents.
        ComponentName target = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        for (String type : types) {
            filter.addDataType(type);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        return target;
    }

    private MessageDetailsActivity openDetails() {
        Intent open = new Intent(app, MessageDetailsActivity.class)
                .putExtra("extra_msg", MessageViewModel.getActiveMessages(app).get(0))
                .putExtra("extra_position", 0);
        // The details screen opens on the newest message at position 0, which is newest[0..3] in
        // the share assertions.
        return Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
    }

    /** Opens the share sheet, checks it lists one app besides its title, and picks that app. */
    private static Intent pickOnlyShareTarget(MessageDetailsActivity details) {
        shadowOf(details).clickMenuItem(R.id.action_message_share);
        // The last child of the bottom sheet holds the share rows; child 0 is the title and child
        // 1 the only app.
        android.view.ViewGroup sheet = (android.view.ViewGroup)
                details.mBottomSheet.getChildAt(details.mBottomSheet.getChildCount() - 1);
        assertEquals(2, sheet.getChildCount());
        sheet.getChildAt(1).performClick();
        // The pick's started intent is read from the shadow; nothing is really launched.
        return shadowOf(details).getNextStartedActivity();
    }

    private static MessageCenterActivity openCenter(Intent intent) {
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, intent)
                .setup().get();
        // Without this explicit layout, findViewHolderForAdapterPosition finds no holders, because
        // RecyclerView creates them only when it lays out.
        layout(center);
        return center;
    }

    private static void layout(MessageCenterActivity center) {
        // Idling first lets posted adapter changes land before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = center.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static RecyclerView.ViewHolder holder(MessageCenterActivity center, int row) {
        // Returns null for a position that the last layout did not bind.
        return center.mRecyclerView.findViewHolderForAdapterPosition(row);
    }

    private static android.widget.TextView title(MessageCenterActivity center, int row) {
        return ((MessageViewHolder) holder(center, row)).titleText;
    }

    private static boolean isBold(android.widget.TextView text) {
        // Style is a bit mask, so a BOLD_ITALIC title also counts as bold.
        return (text.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static ShadowActivity.IntentForResult clickRow(MessageCenterActivity center, int row) {
        holder(center, row).itemView.performClick();
        // Peeking leaves the started intent queued on the shadow, and the class check makes sure
        // the row opened details.
        ShadowActivity.IntentForResult started = shadowOf(center).peekNextStartedActivityForResult();
        assertEquals(MessageDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static void returnResult(MessageCenterActivity center, ShadowActivity.IntentForResult started,
                                     MessageDetailsActivity details) {
        // Gives the center the details activity's result code and intent, as onActivityResult
        // would receive them, then lays out again so list changes show.
        shadowOf(center).receiveResult(started.intent, shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        layout(center);
    }

    private static void clickUndo(MessageCenterActivity center) {
        // The snackbar must be on screen before its action view can be found by id.
        shadowOf(Looper.getMainLooper()).idle();
        center.findViewById(R.id.snackbar_action).performClick();
        layout(center);
    }
}
