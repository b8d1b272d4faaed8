// Stand-in for Realm's RealmSchema (io.realm): the model classes, looked up by simple name.
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }

    /** The class's schema, or null when no RealmObject class of that name is known. */
    public RealmObjectSchema get(String className) {
        Class<?> modelClass = Realm.modelClass(className);
        return modelClass == null ? null : new RealmObjectSchema(modelClass);
    }
}
