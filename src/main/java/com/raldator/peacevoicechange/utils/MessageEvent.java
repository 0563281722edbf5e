/*
 * Event object that carries an int code and an optional payload; the constants name codes 1 to 5.
 */
package com.raldator.peacevoicechange.utils;

public class MessageEvent {
    private int message;
    private Object object;
    public static final int updatePro = 2;
    public static final int refreshDB = 3;
    public static final int stopPlay = 4;
    public static final int point = 5;
    public static int updateSoundEffect = 1;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(int message, Object object) {
        this.message = message;
        this.object = object;
    }

    public int getMessage() {
        return message;
    }

    /**
     * Returns the payload, which is null when the one-argument constructor was used.
     */
    public Object getResult() {
        return object;
    }
}
