/*
 * Carries the social screen's server data, fixed at construction except for the two share
 * statuses. Callers change those in place through setFBShareStatus and setLineShareStatus, without
 * building a new object.
 */
package com.lanrato.riversdk.core.facebook.social.model;

/**
 * The player's social state from the server. A share status is 0 (not shared), 1 (shared, reward
 * to claim) or 2 (claimed).
 */
public class SocialInfo {
    private final int acceptNum;
    /**
     * Mutable, unlike the fields around it, and kept on the 0, 1, 2 scale described above.
     */
    private int fbShareStatus;
    private int lineShareStatus;
    private final String fansPage;
    private final String inviteTitle;
    private final String inviteMessage;
    private final String noticeTitle;
    private final String noticeMessage;

    /**
     * Takes the eight values in field order. The statuses are stored as given with no range check,
     * so a value outside 0 to 2 is kept unchanged.
     */
    public SocialInfo(int acceptNum, int fbShareStatus, int lineShareStatus, String fansPage,
                      String inviteTitle, String inviteMessage, String noticeTitle, String noticeMessage) {
        this.acceptNum = acceptNum;
        this.fbShareStatus = fbShareStatus;
        this.lineShareStatus = lineShareStatus;
        this.fansPage = fansPage;
        this.inviteTitle = inviteTitle;
        this.inviteMessage = inviteMessage;
        this.noticeTitle = noticeTitle;
        this.noticeMessage = noticeMessage;
    }

    public int getAcceptNum() {
        return acceptNum;
    }

    public int getFbShareStatus() {
        return fbShareStatus;
    }

    /**
     * The setter spells FB in capitals while the getter uses Fb, so callers must use these exact
     * names.
     */
    public void setFBShareStatus(int fbShareStatus) {
        this.fbShareStatus = fbShareStatus;
    }

    public int getLineShareStatus() {
        return lineShareStatus;
    }

    public void setLineShareStatus(int lineShareStatus) {
        this.lineShareStatus = lineShareStatus;
    }

    public String getFansPage() {
        return fansPage;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }
}
