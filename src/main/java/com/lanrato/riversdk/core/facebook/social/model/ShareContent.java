package com.lanrato.riversdk.core.facebook.social.model;

/**
 * What a share posts: a text and a link.
 */
public class ShareContent {
    private final String text;
    private final String link;

    public ShareContent(String text, String link) {
        this.text = text;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
