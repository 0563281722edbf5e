// Stands in for Realm (io.realm): moves stored data from an older schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
