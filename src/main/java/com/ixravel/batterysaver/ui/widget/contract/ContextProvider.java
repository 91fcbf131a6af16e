/*
 * Contract for any object able to supply an Android Context.
 */
package com.ixravel.batterysaver.ui.widget.contract;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
