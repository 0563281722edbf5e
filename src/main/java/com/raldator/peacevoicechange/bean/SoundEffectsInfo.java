/*
 * Holds one sound effect entry's state: checked and vip flags, icon and background resource ids
 * and a name; only checked and the background can be read back.
 */
package com.raldator.peacevoicechange.bean;

public class SoundEffectsInfo {
    private boolean checked, vip;
    private int icon, bg;
    private String name;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public void setIcon(int icon) { this.icon = icon; }
    public int getBg() { return bg; }
    public void setBg(int bg) { this.bg = bg; }
    public void setName(String name) { this.name = name; }
    public void setVip(boolean vip) { this.vip = vip; }
}
