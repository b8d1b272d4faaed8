// Stand-in for Realm's RealmResults (io.realm): the list of stored objects a query found.
package io.realm;

import java.util.ArrayList;

/**
 * A plain mutable ArrayList here, unlike Realm's live, auto-updating results.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults() {
    }
}
