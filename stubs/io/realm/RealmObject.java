// Stand-in for Realm's RealmObject (io.realm): the base of stored model classes; each one made joins the schema.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    protected RealmObject() {
        // Unlike Realm, whose model classes come from its annotation processor, a class joins this
        // stub's schema only once an instance is constructed.
        Realm.register(getClass());
    }
}
