package com.lanrato.riversdk.core.facebook.social.model;

/**
 * A reward of the reward center, given once enough invited friends have accepted.
 */
public class RewardItem {
    private final String name;
    private final int need;

    public RewardItem(String name, int need) {
        this.name = name;
        this.need = need;
    }

    public String getName() {
        return name;
    }

    public int getNeed() {
        return need;
    }
}
