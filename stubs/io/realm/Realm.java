/*
 * Stand-in for Realm's io.realm.Realm, because no registry serves Realm here.
 * Keeps the rows of every RealmObject class in one JSON file under the app's files directory
 * ("default.realm"). Instances open at the same time share the same rows, as live objects; the
 * file is read when the first instance opens and written on each commit, so rows outlast the
 * process. One transaction runs at a time.
 */
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm implements Closeable {

    private static final Map<File, Store> OPEN = new HashMap<>();

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static Realm getInstance(Context context) {
        File file = new File(context.getFilesDir(), "default.realm");
        synchronized (OPEN) {
            Store store = OPEN.get(file);
            if (store == null) {
                store = new Store(file);
                OPEN.put(file, store);
            }
            store.users++;
            return new Realm(store);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store.rows, clazz);
    }

    public void beginTransaction() {
        // A second call on the same thread only nests the lock here, whereas Realm throws
        // IllegalStateException when a write transaction is already open.
        store.writeLock.lock();
    }

    public void commitTransaction() {
        try {
            // Rows are the app's own objects, so field changes made at any time are written here;
            // Realm rejects changes to managed objects outside a transaction.
            store.save();
        } finally {
            store.writeLock.unlock();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // The object itself is added, with no transaction check, whereas Realm throws outside a
        // write transaction and returns a managed copy.
        store.rows.add(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            return copyToRealm(clazz.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }

    @Override
    public void close() {
        synchronized (OPEN) {
            // A closed instance keeps working here; Realm throws IllegalStateException when a
            // closed instance is used.
            if (!closed && --store.users == 0) {
                OPEN.remove(store.file);
            }
            closed = true;
        }
    }

    /** The stored fields of a row class: every non-static, non-transient field up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static final class Store {
        final File file;
        final List<RealmObject> rows = new CopyOnWriteArrayList<>();
        final ReentrantLock writeLock = new ReentrantLock();
        int users;

        Store(File file) {
            this.file = file;
            if (!file.exists()) {
                return;
            }
            try {
                JSONObject tables = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Class<?> clazz = Class.forName(name);
                    JSONArray table = tables.getJSONArray(name);
                    for (int i = 0; i < table.length(); i++) {
                        JSONObject row = table.getJSONObject(i);
                        RealmObject object = (RealmObject) clazz.newInstance();
                        for (Field field : fields(clazz)) {
                            if (!row.has(field.getName())) {
                                continue;
                            }
                            Class<?> type = field.getType();
                            if (type == long.class) {
                                field.setLong(object, row.getLong(field.getName()));
                            } else if (type == int.class) {
                                field.setInt(object, row.getInt(field.getName()));
                            } else if (type == boolean.class) {
                                field.setBoolean(object, row.getBoolean(field.getName()));
                            } else {
                                field.set(object, row.get(field.getName()));
                            }
                        }
                        rows.add(object);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }

        void save() {
            try {
                JSONObject tables = new JSONObject();
                for (RealmObject object : rows) {
                    JSONObject row = new JSONObject();
                    for (Field field : fields(object.getClass())) {
                        row.put(field.getName(), field.get(object));
                    }
                    String name = object.getClass().getName();
                    if (!tables.has(name)) {
                        tables.put(name, new JSONArray());
                    }
                    tables.getJSONArray(name).put(row);
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(tables.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }
    }
}
