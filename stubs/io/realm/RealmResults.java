// Stands in for Realm (io.realm): the objects a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        for (E row : this) realm.table(row.getClass()).remove(row);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
