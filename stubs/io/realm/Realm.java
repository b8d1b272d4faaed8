// Stand-in for Realm (io.realm): an in-memory store of RealmObjects per class, kept in a file in the app's files folder.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Instances here belong to no thread and stay usable after close, unlike Realm, whose instances
 * are tied to the thread that opened them and throw once closed.
 */
public class Realm implements Closeable {
    private static final String FILE_NAME = "default.realm";

    private static File filesDir;
    // The folder whose file the store below was read from; null until read.
    private static File loadedDir;
    private static LinkedHashMap<Class<?>, List<RealmObject>> store = new LinkedHashMap<>();
    private static final Set<Class<?>> modelClasses = new HashSet<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Each app start calls this; the next instance reads the store from this app's files folder. */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        loadedDir = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (!filesDir.equals(loadedDir)) {
            load();
            loadedDir = filesDir;
        }
        return new Realm();
    }

    static synchronized void register(Class<?> modelClass) {
        modelClasses.add(modelClass);
    }

    static synchronized Class<?> modelClass(String simpleName) {
        for (Class<?> c : modelClasses) {
            if (c.getSimpleName().equals(simpleName)) return c;
        }
        return null;
    }

    static synchronized List<RealmObject> objects(Class<?> modelClass) {
        List<RealmObject> list = store.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            store.put(modelClass, list);
        }
        return list;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> modelClass) {
        return new RealmQuery<>(modelClass);
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    /** Runs the transaction and writes the store to its file; if it throws, the store goes back to the file. */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                load();
                throw e;
            }
            save();
        }
    }

    /** Stores the object itself; an object already stored stays one copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        // Works outside a transaction and hands back the given object, whereas Realm throws
        // IllegalStateException outside a write transaction and returns a managed copy.
        synchronized (Realm.class) {
            List<RealmObject> list = objects(object.getClass());
            for (RealmObject stored : list) {
                if (stored == object) return object;
            }
            list.add(object);
            return object;
        }
    }

    /** Stores the object in place of the stored one with the same primary key, or adds it. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Also allowed outside a transaction, which Realm refuses with IllegalStateException.
        synchronized (Realm.class) {
            RealmObjectSchema schema = new RealmObjectSchema(object.getClass());
            if (!schema.hasPrimaryKey()) {
                throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
            }
            List<RealmObject> list = objects(object.getClass());
            Object key = schema.primaryKeyOf(object);
            for (int i = 0; i < list.size(); i++) {
                if (key != null && key.equals(schema.primaryKeyOf(list.get(i)))) {
                    list.set(i, object);
                    return object;
                }
            }
            list.add(object);
            return object;
        }
    }

    /** Instances hold nothing of their own: the store stays with the app. */
    @Override
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static void load() {
        store = new LinkedHashMap<>();
        File file = new File(filesDir, FILE_NAME);
        if (!file.exists()) return;
        try (ObjectInputStream in = new ModelInputStream(new FileInputStream(file))) {
            store = (LinkedHashMap<Class<?>, List<RealmObject>>) in.readObject();
            modelClasses.addAll(store.keySet());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static void save() {
        File file = new File(filesDir, FILE_NAME);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    // Finds the model classes with the loader that loaded this store.
    private static class ModelInputStream extends ObjectInputStream {
        ModelInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
        }
    }
}
