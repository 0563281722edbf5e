// Stands in for Realm (io.realm): objects kept as JSON in a file under the app's files directory.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static Context context;
    private static RealmConfiguration defaultConfig;
    private static final Gson gson = new Gson();
    private final RealmConfiguration config;
    private final Map<String, List<RealmObject>> tables = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfig = configuration;
    }

    /**
     * Each call makes a new instance that rereads the whole file, unlike Realm, which reuses a
     * cached instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm(defaultConfig);
    }

    private Realm(RealmConfiguration config) {
        this.config = config;
        if (!config.file.exists()) return;
        try (Reader in = Files.newBufferedReader(config.file.toPath())) {
            JsonObject root = new JsonParser().parse(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : root.getAsJsonObject("tables").entrySet()) {
                Class<? extends RealmObject> cls = Class.forName(t.getKey()).asSubclass(RealmObject.class);
                List<RealmObject> rows = table(cls);
                for (JsonElement row : t.getValue().getAsJsonArray()) rows.add(gson.fromJson(row, cls));
            }
            long version = root.get("schemaVersion").getAsLong();
            if (version < config.schemaVersion) {
                config.migration.migrate(new DynamicRealm(), version, config.schemaVersion);
                write();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    List<RealmObject> table(Class<?> cls) {
        return tables.computeIfAbsent(cls.getName(), k -> new ArrayList<>());
    }

    private void write() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", config.schemaVersion);
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> t : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : t.getValue()) rows.add(gson.toJsonTree(row));
            all.add(t.getKey(), rows);
        }
        root.add("tables", all);
        try (Writer out = Files.newBufferedWriter(config.file.toPath())) {
            gson.toJson(root, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        write();
    }

    /**
     * There is no write-transaction check here and the same object is returned, whereas Realm
     * throws outside a transaction and returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        @SuppressWarnings("unchecked") List<E> rows = (List<E>) table(cls);
        return new RealmQuery<>(this, rows);
    }

    public void close() {
    }
}
