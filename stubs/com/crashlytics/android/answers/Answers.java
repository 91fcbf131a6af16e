/*
 * Stand-in for Fabric's Answers (com.crashlytics.android.answers.Answers), because no registry
 * serves it here. Records each custom event to the log instead of sending it.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    /**
     * Needs no Fabric initialization, unlike the library.
     */
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
