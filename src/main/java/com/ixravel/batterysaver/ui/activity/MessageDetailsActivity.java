/*
 * Shows one message in full: its title, an HTML body with clickable links, and an image loaded by
 * Glide while the shared-element enter transition waits. ButterKnife injection in onCreate must
 * run before setupToolbar or any view access. The menu offers share, through a bottom-sheet picker
 * whose choice ShareTargetListener turns into the final intent, and delete. Going back reports the
 * list position and any deletion to the caller, or navigates up to MessageCenterActivity after a
 * delete of a message opened from a notification.
 */
package com.ixravel.batterysaver.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.IntentPickerSheetView;
import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.model.MessageViewModel;

import java.util.List;

public class MessageDetailsActivity extends AppCompatActivity {

    /**
     * Set only by the delete action; onBackPressed reads it to choose between navigating up and
     * returning a result.
     */
    private boolean mDeleted = false;

    /**
     * Read from the "extra_msg" intent extra in onCreate and used by the menu, onResume and
     * onBackPressed.
     */
    MessageViewModel mMessage;

    @InjectView(R.id.bottom_sheet) public BottomSheetLayout mBottomSheet;
    @InjectView(R.id.msg_details_root_layout) public CoordinatorLayout mRootLayout;
    @InjectView(R.id.msg_details_toolbar) public Toolbar mToolbar;
    @InjectView(R.id.msg_details_image) public ImageView mMsgImage;
    @InjectView(R.id.msg_details_title) public TextView mMsgTitle;
    @InjectView(R.id.msg_details_body) public TextView mMsgBody;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.inject(this);
        setupToolbar();

        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            // Tablets follow the user's orientation setting. Phones are locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            applyTabletMargins();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Set image/title/body
        mMessage = getIntent().getParcelableExtra("extra_msg");
        mMsgTitle.setText(mMessage.getTitle());
        // Html.fromHtml turns the body's markup into spans, and LinkMovementMethod makes the link
        // spans react to taps.
        mMsgBody.setText(Html.fromHtml(mMessage.getBody()));
        mMsgBody.setMovementMethod(LinkMovementMethod.getInstance());

        // Load the message image
        supportPostponeEnterTransition();
        // ImageLoadListener resumes the transition postponed above whether the load succeeds or
        // fails; the fallback drawable serves as both placeholder and error image, and dontAnimate
        // stops Glide from cross-fading into the shared image.
        Glide.with(this).load(mMessage.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate()
                .placeholder(R.drawable.ic_fallback).error(R.drawable.ic_fallback)
                .listener(new ImageLoadListener(this))
                .into(mMsgImage);

        // Animate views
        mMsgBody.setAlpha(0f);
        // The body starts fading in after 300 ms, when the 300 ms title fade ends, and is fully
        // opaque at 1000 ms.
        mMsgBody.animate().setStartDelay(300).setDuration(700).alpha(1f);
        mMsgTitle.setAlpha(0f);
        mMsgTitle.animate().setDuration(300).alpha(1f);
    }

    /**
     * In landscape only, gives the root layout equal left and right margins so its width equals
     * the screen height, e.g. 1280 x 800 gives round(480 / 2.0) = 240 px on each side. The root's
     * layout params must be FrameLayout.LayoutParams, or the cast throws.
     */
    private void applyTabletMargins() {
        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        if (width > height) {
            // Center the content horizontally in landscape
            int margin = Math.round((width - height) / 2.0f);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            params.setMargins(margin, 0, margin, 0);
            mRootLayout.setLayoutParams(params);
        }
    }

    /**
     * Makes the injected toolbar the action bar with a custom up arrow; getSupportActionBar is
     * null-checked before it is styled.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setElevation(10f);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up behaves like back, so it goes through the same result or navigate-up logic.
            onBackPressed();
        } else if (id == R.id.action_message_share) {
            // The share intent starts as plain text; ShareTargetListener may replace the text and
            // type once a target is picked.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, mMessage.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, getPlainTextBody());
            intent.setType("text/plain");
            IntentPickerSheetView sheetView =
                    new IntentPickerSheetView(this, intent, "Share",
                            new ShareTargetListener(this, intent));
            sheetView.setFilter(new SharePackageFilter(this));
            mBottomSheet.showWithSheetView(sheetView);
        } else if (id == R.id.action_message_delete) {
            // mDeleted is set before onBackPressed so that the result sent back reports the
            // deletion.
            mDeleted = true;
            MessageViewModel.delete(this, mMessage);
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Asks the package manager which activities accept an ACTION_SEND of type text/html and
     * returns true if any of them belongs to packageName; an empty result gives false.
     */
    boolean isHtmlShareTarget(final String packageName) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getHtmlBody()));
        intent.setType("text/html");
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private String getPlainTextBody() {
        // Concatenating with "" turns the displayed CharSequence into a String without its spans,
        // so the share carries the text the user sees plus the plain-text footer.
        String body = "" + mMsgBody.getText();
        body += getString(R.string.text_email_footer);
        return body;
    }

    final String getHtmlBody() {
        // Uses the displayed text of mMsgBody, not mMessage.getBody(), and appends the HTML
        // footer; callers pass the result through Html.fromHtml.
        String body = "" + mMsgBody.getText();
        body += getString(R.string.html_email_footer);
        return body;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // markRead is skipped when the message already reports itself as read.
        if (mMessage != null && !mMessage.isRead()) {
            MessageViewModel.markRead(this, mMessage);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a message that was opened from a notification and then deleted navigates up to
        // MessageCenterActivity with the message in "extra_msg"; every other exit returns a result
        // and finishes.
        if (getIntent().getBooleanExtra("extra_from_notif", false)
                && mDeleted) {
            Intent intent = new Intent(this, MessageCenterActivity.class);
            intent.putExtra("extra_msg", mMessage);
            NavUtils.navigateUpTo(this, intent);
        } else {
            // Tell the caller (message center) the position and whether this message has been deleted
            Intent resultIntent = new Intent();
            // The position is -1 when the caller did not supply "extra_position".
            resultIntent.putExtra("extra_position",
                    getIntent().getIntExtra("extra_position", -1));
            resultIntent.putExtra("extra_deleted", mDeleted);
            setResult(RESULT_OK, resultIntent);

            // Animate
            mMsgTitle.animate().setDuration(300).alpha(0f);
            mMsgImage.animate().setDuration(300).alpha(0f);
            // Runs the reverse shared-element transition before finishing, while the title and
            // image fade out over 300 ms.
            supportFinishAfterTransition();
        }
    }
}
