/*
 * Keeps the folder name that VoiceTools appends to the app's external files directory for saved
 * output, and three six-entry resource tables for the sound-effect list.
 */
package com.raldator.peacevoicechange;

public class Constants {
    public static final String DOWNLOAD_PATH = "/voices";
    /**
     * The three arrays share one order, so a single index picks an effect's icon, its alternate
     * background image and its name string.
     */
    public static final int[] SOUND_EFFECTS_IMAGE_RES = {R.mipmap.icon_voice_original, R.mipmap.icon_voice_mengmei,
            R.mipmap.icon_voice_dashu, R.mipmap.icon_voice_jingsong, R.mipmap.icon_voice_gaoguai, R.mipmap.icon_voice_kongling};
    public static final int[] SOUND_EFFECTS_BG_RES = {R.mipmap.icon_voice_original_no, R.mipmap.icon_voice_mengmei_no,
            R.mipmap.icon_voice_dashu_no, R.mipmap.icon_voice_jingsong_no, R.mipmap.icon_voice_gaoguai_no, R.mipmap.icon_voice_kongling_no};
    public static final int[] SOUND_EFFECTS_NAME = {R.string.sound_effect_original, R.string.sound_effect_mengmei,
            R.string.sound_effect_dashu, R.string.sound_effect_jingsong, R.string.sound_effect_gaoguai, R.string.sound_effect_kongling};
}
