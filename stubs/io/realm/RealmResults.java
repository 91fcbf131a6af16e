/*
 * Stand-in for Realm's io.realm.RealmResults, because no registry serves Realm here.
 * The rows a query found, in the query's order; they are the live rows of the Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {

    /**
     * A fixed list taken when the query ran; later commits never show up here, unlike Realm's
     * auto-updating results.
     */
    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
