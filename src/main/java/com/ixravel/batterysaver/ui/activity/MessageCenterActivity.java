/*
 * Screen that lists messages in a RecyclerView, with a toolbar and an undo snackbar for deletions.
 * onCreate binds views, sets up the toolbar and orientation, and fetches the presenter through
 * this activity's own getSystemService override, which builds a Mortar scope on first use. When
 * the window attaches, the presenter takes the view and the list is built from the presenter's
 * messages. Results from the details screen then mark a row read or remove it. A receiver for
 * "new_message" broadcasts is registered in onResume and unregistered in onPause.
 */
package com.ixravel.batterysaver.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixravel.batterysaver.R;
import com.ixravel.batterysaver.model.MessageViewModel;
import com.ixravel.batterysaver.ui.messages.MessageAdapter;
import com.ixravel.batterysaver.ui.presenter.MessageCenterPresenter;
import com.ixravel.batterysaver.ui.widget.contract.ContextProvider;
import com.ixravel.batterysaver.ui.widget.util.DividerItemDecoration;

import mortar.MortarScope;
import mortar.bundler.BundleServiceRunner;

public class MessageCenterActivity extends AppCompatActivity implements ContextProvider {
    @InjectView(R.id.message_center_recycler)
    public RecyclerView mRecyclerView;

    @InjectView(R.id.message_root_layout)
    public RelativeLayout mRootLayout;

    @InjectView(R.id.message_toolbar)
    public Toolbar mToolbar;

    /**
     * Looked up once in onCreate and reused by the window attach and detach callbacks; it comes
     * from a scope looked up from the application context, not from this activity.
     */
    private MessageCenterPresenter presenter;
    /**
     * Created in setupRecyclerView, so it stays null until the window first attaches;
     * onActivityResult relies on it.
     */
    MessageAdapter adapter;

    private final BroadcastReceiver newMessageReceiver = new MessageBroadcastReceiver(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        // Must follow setContentView, so the bound fields exist before setupToolbar and
        // setupTabletLayout use them.
        ButterKnife.inject(this);
        setupToolbar();

        final Intent intent = getIntent();
        if (intent != null) {
            // A message passed in the launching intent gets an undo snackbar with position 0.
            MessageViewModel msg = intent.getParcelableExtra("extra_msg");
            if(msg != null){
                showDeleteSnackbar(msg, 0);
            }
        }

        // Tablets may rotate freely and get centred content; phones are locked to portrait.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            setupTabletLayout();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // cache presenter in activity
        this.presenter = (MessageCenterPresenter) getContext().getSystemService("message_center");
    }

    /**
     * Only in landscape, pads the root layout left and right so its content width equals the
     * screen height; portrait and square screens are untouched. The cast assumes the root layout
     * sits in a FrameLayout.
     */
    private void setupTabletLayout() {
        Display display =  getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        int width = size.x;
        int margin;
        if(width > height){
            // landscape, add side margins
            margin = Math.round((width - height) / 2f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootLayout.getLayoutParams();
            layoutParams.setMargins(margin, 0, margin, 0);
            mRootLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a vertical list with dividers over the presenter's messages; the adapter stores the
     * list it receives and edits it on insert and remove.
     */
    private void setupRecyclerView(){

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // Declares that content changes never resize the RecyclerView itself, so it can skip
        // relayout of its own bounds.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration((new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)));

        adapter = new MessageAdapter(presenter.getMessages());

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Makes the bound toolbar the action bar with a custom back arrow; the null check skips
     * styling if no action bar is returned.
     */
    private void setupToolbar(){
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setElevation(10f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes to the parent activity declared for this screen.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches MessageItemClickListener's start call. With extra_position 3
        // and extra_deleted true, index 3 is removed and undo is offered at 3; a missing position
        // gives -1 and nothing happens.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            if(data != null) {
                int position = data.getIntExtra("extra_position", -1);
                boolean isDeleted = data.getBooleanExtra("extra_deleted",false);
                if(position > -1) {
                    if(!isDeleted) {
                        adapter.markRead(position);
                    } else {
                        MessageViewModel msg = adapter.removeMessage(position);
                        showDeleteSnackbar(msg, position);

                    }
                }
            }
        }
    }

    /**
     * Shows a 4000 ms snackbar on the root layout with white text; the undo listener gets the
     * message and its former index so it can restore it.
     */
    private void showDeleteSnackbar(final MessageViewModel msg, final int position){
        final Snackbar snackbar = Snackbar.make(mRootLayout, getString(R.string.snackbar_message_delete), 4000);
        View snackbarView = snackbar.getView();
        ((TextView)snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

        snackbar
                .setActionTextColor(ContextCompat.getColor(this, R.color.key_a))
                .setAction(getString(R.string.undo), new UndoDeleteClickListener(this, msg, position))
                .show();
    }

    /**
     * The presenter takes the view before the list is built. setupRecyclerView runs on every
     * attach, so each attach creates a new adapter.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("MessageCenterActivity","onAttachedToWindow");

        presenter.takeView(this);

        setupRecyclerView();

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("MessageCenterActivity","onDetachedFromWindow");

        presenter.dropView(this);
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Every getSystemService call on this activity passes through here, including the presenter
     * lookup in onCreate via getContext. The first call builds the "message_center" scope with a
     * bundle runner and a new presenter, and later calls reuse it. Names the scope lacks fall back
     * to the platform services.
     */
    @Override
    public Object getSystemService(String name) {
        MortarScope scope = MortarScope.getChild(getApplicationContext(), "message_center");
        if (scope == null) {
            Log.d("MessageCenterActivity","init scope and presenter");

            scope = MortarScope.getBuilder(getApplicationContext())

                    .withService(BundleServiceRunner.SERVICE_NAME, new BundleServiceRunner())
                    .withService("message_center", new MessageCenterPresenter())
                    .build("message_center");
        }
        return scope.hasService(name) ? scope.getService(name) : super.getSystemService(name);
    }


    /**
     * The receiver only gets broadcasts while the activity is resumed; this call must stay paired
     * with the unregister in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_message");

        registerReceiver(newMessageReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(newMessageReceiver);
    }

}
