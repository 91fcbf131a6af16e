/*
 * Receives DragPanel drag moves and the release, each as a Y offset in pixels.
 */
package com.ixravel.batterysaver.ui.widget.util;

public interface DragListener {

    void onDragMoved(int dragOffset);

    void onDragReleased(int dragOffset);
}
