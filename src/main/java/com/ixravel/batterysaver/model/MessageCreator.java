/*
 * Rebuilds MessageViewModel objects from a Parcel for Android's Parcelable machinery. The untyped
 * Creator methods pass the work to typed helpers, which call the view model's Parcel constructor
 * or allocate an empty array of the requested size.
 */
package com.ixravel.batterysaver.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    public MessageViewModel readFromParcel(Parcel source) {
        return new MessageViewModel(source);
    }

    public MessageViewModel[] newArrayOf(int size) {
        return new MessageViewModel[size];
    }
}
