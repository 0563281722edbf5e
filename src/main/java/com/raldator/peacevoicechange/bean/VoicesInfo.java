/*
 * Realm-stored record of one voice. DBMgr saves it with a random voiceId that later serves as the
 * delete key, and VoicesFragment also fills it from voices.json through Gson, prefixing url with a
 * server string.
 */
package com.raldator.peacevoicechange.bean;

import io.realm.RealmObject;

public class VoicesInfo extends RealmObject {
    private String voiceId;
    private int type;
    private String name;
    /**
     * For catalogue entries, this is the server string followed by the asset's relative url.
     */
    private String url;
    private String path;
    private String sort;
    private String voiceLength;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }
}
