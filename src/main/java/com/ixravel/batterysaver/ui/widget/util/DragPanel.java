package com.ixravel.batterysaver.ui.widget.util;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout that takes over a gesture once the finger moves down past the touch slop. It then reports
 * offsets to DragListener; until then touches reach the children.
 */
public class DragPanel extends RelativeLayout {

    private boolean dragging = false;

    /**
     * Raw screen Y from ACTION_DOWN. This is the reference for every offset in the gesture.
     */
    private float startY;

    private final int touchSlop;

    private DragListener listener;


    public DragPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the listener on detach keeps the panel from holding it after it leaves the
        // window.
        if (listener != null) {
            listener = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean consumed;

        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //save the starting Y coord
                startY = event.getRawY();
                consumed = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    final int dragOffset = getDragOffset(event);
                    // Only downward movement starts a drag, since an upward move gives a negative
                    // offset. For example, start 300, now 320 and slop 16 gives 20, which is over
                    // 16.
                    if (dragOffset > touchSlop) {
                        dragging = true;
                        consumed = true;
                    } else {
                        //not dragging yet, use the normal handling
                        consumed = super.onInterceptTouchEvent(event);
                    }
                } else {
                    //don't let any events get passed to the child views
                    consumed = true;
                }
                break;
            // Cancel is handled exactly like up.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    //end the drag and keep the event
                    dragging = false;
                    consumed = true;
                } else {
                    //let the data get passed to the child views
                    dragging = false;
                    consumed = super.onInterceptTouchEvent(event);
                }

                break;
            default:
                consumed = super.onInterceptTouchEvent(event);
        }

        return consumed;
    }

    ///GET THE Y DELTA
    private int getDragOffset(MotionEvent event) {
        // Raw coordinates are screen-relative, so moving the panel during the drag doesn't shift
        // the offset.
        return (int) (event.getRawY() - startY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed;

        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDragMoved(getDragOffset(event));
                }
                consumed = true;
                break;
            // Up and cancel both report a release with the last offset and end the drag, since
            // onInterceptTouchEvent sees no more events of a gesture it took over.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onDragReleased(getDragOffset(event));
                }
                consumed = true;
                break;
            default:
                consumed = super.onTouchEvent(event);
        }

        return consumed;
    }
}
