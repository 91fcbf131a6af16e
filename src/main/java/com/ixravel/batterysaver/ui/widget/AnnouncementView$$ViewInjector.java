/*
 * Binds AnnouncementView's four layout fields and its done-button click for ButterKnife. inject
 * looks up each id under source and fails with the quoted field or method name when a required
 * view is absent; otherwise it casts the view to the field's type and assigns it. The done button
 * gets an AnnouncementDoneListener built from this injector, the target and the finder. reset
 * nulls the four fields but leaves the click listener on the button, and the Object overloads cast
 * and forward to the typed ones.
 */
package com.ixravel.batterysaver.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixravel.batterysaver.R;

public class AnnouncementView$$ViewInjector implements ButterKnife.Injector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (com.ixravel.batterysaver.ui.widget.AnnouncementView) target, source);
  }

  @Override
  public void reset(Object target) {
    reset((com.ixravel.batterysaver.ui.widget.AnnouncementView) target);
  }

  public void inject(ButterKnife.Finder finder, final com.ixravel.batterysaver.ui.widget.AnnouncementView target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ann_top_view, "field 'mTopView'");
    target.mTopView = (RelativeLayout) finder.castView(view, R.id.ann_top_view, "field 'mTopView'");
    view = (View) finder.findRequiredView(source, R.id.ann_bottom_view, "field 'mBottomView'");
    target.mBottomView = (LinearLayout) finder.castView(view, R.id.ann_bottom_view, "field 'mBottomView'");
    view = (View) finder.findRequiredView(source, R.id.ann_overlay, "field 'mOverlay'");
    target.mOverlay = (FrameLayout) finder.castView(view, R.id.ann_overlay, "field 'mOverlay'");
    view = (View) finder.findRequiredView(source, R.id.ann_message_icon, "field 'mMsgImage'");
    target.mMsgImage = (ImageView) finder.castView(view, R.id.ann_message_icon, "field 'mMsgImage'");
    view = (View) finder.findRequiredView(source, R.id.ann_done_btn, "method 'doneClicked'");
    view.setOnClickListener(new AnnouncementDoneListener(this, target, finder));
  }

  public void reset(com.ixravel.batterysaver.ui.widget.AnnouncementView target) {
    target.mTopView = null;
    target.mBottomView = null;
    target.mOverlay = null;
    target.mMsgImage = null;
  }
}
