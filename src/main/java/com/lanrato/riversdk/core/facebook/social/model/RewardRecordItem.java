package com.lanrato.riversdk.core.facebook.social.model;

/**
 * A reward the player has received; time in seconds.
 */
public class RewardRecordItem {
    private final String name;
    private final long time;

    public RewardRecordItem(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
