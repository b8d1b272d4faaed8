// Stand-in for Realm's RealmQuery (io.realm): field conditions over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> modelClass;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> modelClass) {
        this.modelClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(RealmObjectSchema.field(modelClass, fieldName));
        values.add(value);
        return this;
    }

    /** The stored objects that match, in the order they were stored. */
    public RealmResults<E> findAll() {
        // This list is a snapshot built once, unlike Realm's live results, which update after
        // later writes.
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.class) {
            for (RealmObject object : Realm.objects(modelClass)) {
                if (matches(object)) results.add(modelClass.cast(object));
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object value = fields.get(i).get(object);
                if (value == null ? values.get(i) != null : !value.equals(values.get(i))) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
