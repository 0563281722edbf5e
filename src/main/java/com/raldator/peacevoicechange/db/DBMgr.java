/*
 * Static Realm helpers for the user's saved voices; each opens the default Realm, works on it and
 * closes it in the same call, with writes inside a transaction.
 */
package com.raldator.peacevoicechange.db;

import com.raldator.peacevoicechange.bean.VoicesInfo;

import java.util.List;
import java.util.UUID;

import io.realm.Realm;

public class DBMgr {
    public static void saveVoice(int type, String sort, String url, String path, String voiceLength, String name) {
        VoicesInfo info = new VoicesInfo();
        // A fresh random id per save, so saving the same file twice makes two rows.
        info.setVoiceId(UUID.randomUUID().toString());
        info.setType(type);
        info.setSort(sort);
        info.setUrl(url);
        info.setPath(path);
        info.setVoiceLength(voiceLength);
        info.setName(name);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(info));
        realm.close();
    }

    public static void deleteMyVoice(String voiceId) {
        Realm realm = Realm.getDefaultInstance();
        // Removes every row with that id; an unknown id deletes nothing and does not fail.
        realm.executeTransaction(r -> r.where(VoicesInfo.class).equalTo("voiceId", voiceId).findAll().deleteAllFromRealm());
        realm.close();
    }

    public static List<VoicesInfo> getMyVoices() {
        Realm realm = Realm.getDefaultInstance();
        List<VoicesInfo> list = realm.where(VoicesInfo.class).findAll();
        realm.close();
        return list;
    }
}
