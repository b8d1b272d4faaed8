// Stand-in for Realm's RealmObjectSchema (io.realm): one model class's fields and its @PrimaryKey field.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;

public class RealmObjectSchema {
    private final Class<?> modelClass;

    RealmObjectSchema(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public boolean hasPrimaryKey() {
        return primaryKeyField() != null;
    }

    Object primaryKeyOf(RealmObject object) {
        try {
            return primaryKeyField().get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field primaryKeyField() {
        // Fields of superclasses are searched too, which Realm itself never needs, since its model
        // classes may extend only RealmObject.
        for (Class<?> c = modelClass; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Field field(Class<?> modelClass, String name) {
        for (Class<?> c = modelClass; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + modelClass.getSimpleName());
    }
}
