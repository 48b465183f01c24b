/*
 * Stand-in for the publisher's social server (a web service, not here). It keeps one player's
 * social state in memory and answers each request from that state and the request, at once on the
 * calling thread. The state starts from the REQUEST_BUNDLE it is built with:
 *   "accept_num"             int, friends who accepted the player's invites
 *   "fb_share_status", "line_share_status"   int, 0 not shared, 1 shared (reward to claim), 2 claimed
 *   "fans_page"              the fan page's URL
 *   "invite_title", "invite_message"   the app request's texts
 *   "notice_title", "notice_message"   the FAQ's texts
 *   "share_text", "share_link"         what a Facebook or LINE share posts
 *   "share_reward"           the reward claiming a share gives
 *   "rewards"                String[] of "need|name": a reward for so many accepted invites
 *   "present_function"       int, 1: the gift module is open
 *   "gift_limit"             int, gifts the player may receive, and may send, a day
 *   "gifts_from"             String[] of fbIds whose gifts wait to be received
 * (an int key left out counts as 0; a String[] key may be empty but must be there).
 * Its clock is the device's, in seconds. The PARAMS_BUNDLE each request carries (who the player is,
 * for the real server) is not read: this stand-in serves the one player it was built for.
 */
package com.lanrato.riversdk.core.facebook.social.utils;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.facebook.social.model.Friend;
import com.lanrato.riversdk.core.facebook.social.model.RewardItem;
import com.lanrato.riversdk.core.facebook.social.model.RewardRecordItem;
import com.lanrato.riversdk.core.facebook.social.model.ShareContent;
import com.lanrato.riversdk.core.facebook.social.model.SocialInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialWebRequestUtil {
    private final Bundle mRequestBundle;
    private final Map<String, Integer> mShareStatus = new HashMap<String, Integer>();
    private final List<RewardRecordItem> mRecords = new ArrayList<RewardRecordItem>();
    private final Set<String> mGiftsFrom;
    private final Set<String> mSentTo = new HashSet<String>();
    private final int mGiftLimit;
    private int mReceived = 0;

    public SocialWebRequestUtil(Bundle requestBundle) {
        mRequestBundle = requestBundle;
        mShareStatus.put("FACEBOOK", requestBundle.getInt("fb_share_status"));
        mShareStatus.put("LINE", requestBundle.getInt("line_share_status"));
        mGiftsFrom = new LinkedHashSet<String>(Arrays.asList(requestBundle.getStringArray("gifts_from")));
        mGiftLimit = requestBundle.getInt("gift_limit");
    }

    public void getServerTimestamp(Activity activity, Bundle params, ResultCallback<Long> callback) {
        callback.onSuccess(1, now());
    }

    public void requestServerSocialInitial(Activity activity, Bundle params, ResultCallback<SocialInfo> callback) {
        Bundle b = mRequestBundle;
        callback.onSuccess(1, new SocialInfo(b.getInt("accept_num"), mShareStatus.get("FACEBOOK"),
                mShareStatus.get("LINE"), b.getString("fans_page"), b.getString("invite_title"),
                b.getString("invite_message"), b.getString("notice_title"), b.getString("notice_message")));
    }

    /**
     * Answers the Facebook content, then the LINE one: both share the same text and link.
     */
    public void requestServerShareContent(Activity activity, Bundle params, ResultCallback<ShareContent[]> callback) {
        ShareContent content = new ShareContent(mRequestBundle.getString("share_text"),
                mRequestBundle.getString("share_link"));
        callback.onSuccess(1, new ShareContent[]{content, content});
    }

    public void requestRedPointStatus(Activity activity, Bundle params, ResultCallback<JSONObject> callback) {
        callback.onSuccess(1, json("can_receive", canReceive() > 0 && !mGiftsFrom.isEmpty() ? 1 : 0,
                "exist_function", mRequestBundle.getInt("present_function")));
    }

    public void requestServerRewardList(Activity activity, Bundle params, ResultCallback<List<RewardItem>> callback) {
        List<RewardItem> rewards = new ArrayList<RewardItem>();
        for (String entry : mRequestBundle.getStringArray("rewards")) {
            String[] parts = entry.split("\\|");
            rewards.add(new RewardItem(parts[1], Integer.parseInt(parts[0])));
        }
        callback.onSuccess(1, rewards);
    }

    public void requestServerRewardRecord(Activity activity, Bundle params,
                                          ResultCallback<List<RewardRecordItem>> callback) {
        callback.onSuccess(1, new ArrayList<RewardRecordItem>(mRecords));
    }

    /**
     * A gift state for each of the friends, and for everyone else whose gift waits (COLOR holds
     * Friend's GIFT_ flags), with what may still be received and sent today.
     */
    public void requestFriendsStatus(Activity activity, List<Friend> friends, Bundle params,
                                     ResultCallback<JSONObject> callback) {
        Set<String> senders = new LinkedHashSet<String>();
        for (Friend friend : friends) {
            senders.add(friend.getFbId());
        }
        senders.addAll(mGiftsFrom);
        JSONArray data = new JSONArray();
        for (String sender : senders) {
            int color = (mGiftsFrom.contains(sender) ? Friend.GIFT_WAITING : 0)
                    | (mSentTo.contains(sender) ? Friend.GIFT_SENT : 0);
            data.put(json("SENDER", sender, "COLOR", color));
        }
        callback.onSuccess(1, json("can_receive", canReceive(), "can_send", mGiftLimit - mSentTo.size(),
                "data", data));
    }

    /**
     * Receives the waiting gifts from these senders, as many as today's limit allows.
     */
    public void requestServerReceiveGift(Activity activity, List<String> tokenIds, Bundle params,
                                         ResultCallback<JSONObject> callback) {
        int received = 0;
        for (String sender : tokenIds) {
            if (canReceive() > 0 && mGiftsFrom.remove(sender)) {
                mReceived++;
                received++;
            }
        }
        callback.onSuccess(1, json("received", received));
    }

    /**
     * Sends a gift to each of these friends not sent one yet, as many as today's limit allows.
     */
    public void requestServerPresentGift(Activity activity, List<String> fbids, Bundle params,
                                         ResultCallback<JSONObject> callback) {
        int sent = 0;
        for (String fbid : fbids) {
            if (mSentTo.size() < mGiftLimit && mSentTo.add(fbid)) {
                sent++;
            }
        }
        callback.onSuccess(1, json("sent", sent));
    }

    public void requestServerLiked(Activity activity, Bundle params, ResultCallback<JSONObject> callback) {
        callback.onSuccess(1, json("liked_time", now()));
    }

    /**
     * The player shared on Facebook or LINE (type): the reward can be claimed. Answers the type.
     */
    public void requestServerShared(Activity activity, String postId, String type, Bundle params,
                                    ResultCallback<String> callback) {
        mShareStatus.put(type, 1);
        callback.onSuccess(1, type);
    }

    /**
     * Gives the share reward of that type and keeps its record. Answers the type.
     */
    public void requestServerGetReward(Activity activity, String id, String type, Bundle params,
                                       ResultCallback<String> callback) {
        mShareStatus.put(type, 2);
        mRecords.add(new RewardRecordItem(type + ": " + mRequestBundle.getString("share_reward"), now()));
        callback.onSuccess(1, type);
    }

    private int canReceive() {
        return mGiftLimit - mReceived;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject json(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONObject(map);
    }
}
