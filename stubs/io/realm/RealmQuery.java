// Stands in for Realm (io.realm): a filter over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final List<E> rows;

    RealmQuery(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> kept = new ArrayList<>();
        try {
            for (E row : rows) {
                Field f = row.getClass().getDeclaredField(fieldName);
                f.setAccessible(true);
                if (Objects.equals(value, f.get(row))) kept.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field: " + fieldName, e);
        }
        return new RealmQuery<>(realm, kept);
    }

    /**
     * Results here are a fixed list, unlike Realm, whose RealmResults update live as stored data
     * changes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows);
    }
}
