/*
 * Stand-in for Realm's io.realm.RealmQuery, because no registry serves Realm here.
 * Filters the stored rows of one class by field values; numbers match by value whatever their
 * boxed type (an Integer finds a long field).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RealmQuery<E extends RealmObject> {

    private final List<RealmObject> rows;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<>();

    RealmQuery(List<RealmObject> rows, Class<E> clazz) {
        this.rows = rows;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.put(fieldName, value);
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(final String fieldName, final boolean sortAscending) {
        List<E> found = find();
        Collections.sort(found, (a, b) -> {
            int order = ((Comparable<Object>) value(a, fieldName)).compareTo(value(b, fieldName));
            return sortAscending ? order : -order;
        });
        return new RealmResults<>(found);
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : rows) {
            if (row.getClass() == clazz && matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    private boolean matches(RealmObject row) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            Object actual = value(row, condition.getKey());
            Object wanted = condition.getValue();
            boolean equal = (actual instanceof Number && wanted instanceof Number)
                    ? ((Number) actual).longValue() == ((Number) wanted).longValue()
                    : wanted.equals(actual);
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    private static Object value(RealmObject row, String fieldName) {
        for (Field field : Realm.fields(row.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(row);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // An unknown field name fails only once a row of the class is examined, so a query on a
        // class with no rows comes back empty; Realm rejects the name already in equalTo.
        throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass());
    }
}
