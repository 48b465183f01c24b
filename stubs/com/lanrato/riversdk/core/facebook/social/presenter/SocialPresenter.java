/*
 * Stand-in for the Facebook SDK (sign-in, friends, app requests and sharing; not rebuilt here) as
 * the social screen uses it, and for handing a share to the LINE app. It answers at once, on the
 * calling thread, from the REQUEST_BUNDLE it is built with:
 *   "fb_id", "fb_name", "fb_picture"  the signed-in Facebook user; init answers "name" and "picture"
 *   "fb_friends"            String[] of "id|name" or "id|name|picture": friends who play the game
 *                           (the friends gifts can be sent to)
 *   "fb_invitable_friends"  String[], same form: friends who can be invited
 * (a String[] key may be empty but must be there).
 * Invite requests and posts get ids "<fb_id>_<n>" from its own count. LINE share sends the
 * content's text and link to the LINE app (ACTION_SEND, package LINE_PACKAGE) and fails when no
 * app takes it.
 */
package com.lanrato.riversdk.core.facebook.social.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.facebook.social.model.Friend;
import com.lanrato.riversdk.core.facebook.social.model.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialPresenter {
    public static final String LINE_PACKAGE = "jp.naver.line.android";

    private final Bundle mRequestBundle;
    private int mLastId = 0;

    public SocialPresenter(Bundle requestBundle) {
        mRequestBundle = requestBundle;
    }

    public void init(Activity activity, ResultCallback<Bundle> callback) {
        Bundle user = new Bundle();
        user.putString("name", mRequestBundle.getString("fb_name"));
        user.putString("picture", mRequestBundle.getString("fb_picture"));
        callback.onSuccess(1, user);
    }

    public void loadInviteFriend(Activity activity, ResultCallback<List<Friend>> callback) {
        callback.onSuccess(1, friends("fb_invitable_friends"));
    }

    public void loadSendableFriends(Activity activity, ResultCallback<List<Friend>> callback) {
        callback.onSuccess(1, friends("fb_friends"));
    }

    /**
     * The app request to the friends: answers its id and the friends it went to.
     */
    public void requestFacebookInviteFriends(Activity activity, String title, String message, List<String> ids,
                                             Bundle params, ResultCallback<JSONObject> callback) {
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("request", nextId());
        request.put("to", new JSONArray(ids));
        callback.onSuccess(1, new JSONObject(request));
    }

    /**
     * Posts the content: answers the post's id.
     */
    public void fbShare(Activity activity, ShareContent content, ResultCallback<String> callback) {
        callback.onSuccess(1, nextId());
    }

    public void lineShare(Activity activity, ShareContent content, ResultCallback<Boolean> callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(LINE_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getText() + "\n" + content.getLink());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onError(-1, "LINE is not installed");
            return;
        }
        activity.startActivity(intent);
        callback.onSuccess(1, true);
    }

    public void openFaq(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void closeActivity(Activity activity) {
        activity.finish();
    }

    /**
     * The Facebook SDK's dialogs answer here; this stand-in's answer at once, so none waits.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private String nextId() {
        return mRequestBundle.getString("fb_id") + "_" + (++mLastId);
    }

    private List<Friend> friends(String key) {
        List<Friend> friends = new ArrayList<Friend>();
        for (String entry : mRequestBundle.getStringArray(key)) {
            String[] parts = entry.split("\\|");
            Friend friend = new Friend();
            friend.setFbId(parts[0]);
            friend.setName(parts[1]);
            if (parts.length > 2) {
                friend.setPicture(parts[2]);
            }
            friends.add(friend);
        }
        return friends;
    }
}
