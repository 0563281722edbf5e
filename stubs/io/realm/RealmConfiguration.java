// Stands in for Realm (io.realm): where the data lives, its schema version and migration.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        file = new File(Realm.context.getFilesDir(), "default.realm");
        schemaVersion = b.schemaVersion;
        migration = b.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * Any schema version is stored here, negatives included, unlike Realm, which rejects a
         * negative one.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
