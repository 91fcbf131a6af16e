/*
 * Stand-in for Fabric's Answers CustomEvent (com.crashlytics.android.answers.CustomEvent), because
 * no registry serves it here. An event name with its attributes, as Answers logs them.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {

    private final String eventName;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * No null, length or count checks, unlike Answers, which drops invalid attributes.
     */
    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return eventName + " " + attributes;
    }
}
