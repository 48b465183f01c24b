package com.lanrato.riversdk.core.facebook.social.model;

/**
 * An item of the social screen's left list: its tag, the names of its picture (drawable) and
 * text (string), and whether it shows a red point.
 */
public class SocialItemViewParams {
    private final String tag;
    private final String picName;
    private final String textName;
    private boolean showRedpoint;

    public SocialItemViewParams(String tag, String picName, String textName) {
        this.tag = tag;
        this.picName = picName;
        this.textName = textName;
    }

    public String getTag() {
        return tag;
    }

    public String getPicName() {
        return picName;
    }

    public String getTextName() {
        return textName;
    }

    public boolean isShowRedpoint() {
        return showRedpoint;
    }

    public void setShowRedpoint(boolean showRedpoint) {
        this.showRedpoint = showRedpoint;
    }
}
