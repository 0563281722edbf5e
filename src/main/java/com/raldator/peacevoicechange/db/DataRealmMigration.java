package com.raldator.peacevoicechange.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Schema 0 is the first one: no older version to convert yet.
    }
}
