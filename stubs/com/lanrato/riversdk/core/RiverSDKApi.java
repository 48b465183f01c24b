/*
 * Stand-in for the publisher's sign-in and payment SDK (a service that can't be had here, not
 * rebuilt). It keeps who is signed in, answers a sign-in with the params GameImpl reads (computed
 * from the device, the way of signing in and the time), and logs under the tag "RiverSDKApi" what
 * each call is given. A purchase answers unpaid unless a test's own call setPurchasesPaid(true)
 * makes it pay, and the login view signs in unless a test's own call setLoginViewCancelled(true)
 * plays the user closing it. A failure answers a status other than 1 with its reason under "msg".
 */
package com.lanrato.riversdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;

import com.lanrato.riversdk.core.callback.SDKCallback;
import com.lanrato.riversdk.core.callback.ShowViewCallback;
import com.lanrato.riversdk.core.login.model.UserType;

import java.io.File;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RiverSDKApi {
    public static final String TAG = "RiverSDKApi";
    /** The store channel this stand-in signs in for. */
    private static final String CHANNEL_ID = "googleplay";
    private static boolean purchasesPaid = false;
    private static boolean loginViewCancelled = false;

    private UserType userType;
    private UserType lastUserType = UserType.GUEST;
    private final Set<UserType> boundTypes = EnumSet.noneOf(UserType.class);

    /** A test's own call: purchases from now on are paid (true) or answer unpaid (false). */
    public static void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    /** A test's own call: the user closes the login view without signing in (true), or signs in. */
    public static void setLoginViewCancelled(boolean cancelled) {
        loginViewCancelled = cancelled;
    }

    public void sqSDKPresentLoginView(Activity activity, SDKCallback callback) {
        if (loginViewCancelled) {
            callback.onResult(0, failure("login view closed"));
            return;
        }
        login(activity, UserType.GUEST, callback);
    }

    public void sqSDKAutoLogin(Activity activity, SDKCallback callback) {
        login(activity, lastUserType, callback);
    }

    public void sqSDKGuestLogin(Activity activity, SDKCallback callback) {
        login(activity, UserType.GUEST, callback);
    }

    public void sqSDKFacebookLogin(Activity activity, SDKCallback callback) {
        login(activity, UserType.FACEBOOK, callback);
    }

    public void sqSDKGoogleLogin(Activity activity, SDKCallback callback) {
        login(activity, UserType.GOOGLE, callback);
    }

    public boolean sqSDKhasLogin() {
        return userType != null;
    }

    public void sqSDKLogout(Activity activity, SDKCallback callback) {
        Log.i(TAG, "sqSDKLogout " + userType);
        if (userType == null) {
            callback.onResult(0, failure("not signed in"));
            return;
        }
        userType = null;
        callback.onResult(1, new HashMap<String, String>());
    }

    public void sqSDKInAppPurchase(Activity activity, String roleId, String roleName, String roleLevel,
                                   String serverId, String goodsId, String pushInfo, String balance,
                                   SDKCallback callback) {
        Log.i(TAG, "sqSDKInAppPurchase goodsId=" + goodsId + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " serverId=" + serverId + " pushInfo=" + pushInfo + " balance=" + balance);
        if (userType == null) {
            callback.onResult(0, failure("not signed in"));
        } else if (!purchasesPaid) {
            callback.onResult(0, failure("purchase of " + goodsId + " was not paid"));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("productId", goodsId);
            callback.onResult(1, params);
        }
    }

    public void sqSDKRequestGoogleSkuDetail(Activity activity, List<String> skuList, SDKCallback callback) {
        callback.onResult(0, failure("no Google Play details for " + skuList));
    }

    public void sqSDKReportServerCode(Activity activity, String serverId, String roleId, String roleName) {
        Log.i(TAG, "sqSDKReportServerCode serverId=" + serverId + " roleId=" + roleId + " roleName=" + roleName);
    }

    public void sqSDKFacebookShare(Activity activity, String achievementId, String serverId, String roleId,
                                   String roleName, String photoPath, SDKCallback callback) {
        Log.i(TAG, "sqSDKFacebookShare achievementId=" + achievementId + " serverId=" + serverId
                + " roleId=" + roleId + " photo=" + photoPath);
        if (new File(photoPath).isFile()) {
            callback.onResult(1, new HashMap<String, String>());
        } else {
            callback.onResult(0, failure("no photo at " + photoPath));
        }
    }

    public void sqSDKBindPlatform(Activity activity, UserType type, SDKCallback callback) {
        bind(activity, type, true, callback);
    }

    public void sqSDKUnbindPlatform(Activity activity, UserType type, SDKCallback callback) {
        bind(activity, type, false, callback);
    }

    public void sqSDKPresentNoticeView(Activity activity, ShowViewCallback callback) {
        Log.i(TAG, "sqSDKPresentNoticeView: no notice to show");
        callback.onViewShow();
        callback.onViewDismiss();
    }

    /** The user centre: a dialog with the signed-in user. */
    public void sqSDKPresentUserCenterView(Activity activity) {
        String user = userType == null ? "not signed in" : userParams(activity).get("userId") + " (" + userType + ")";
        new AlertDialog.Builder(activity).setTitle("User center").setMessage(user).show();
    }

    private void login(Activity activity, UserType type, SDKCallback callback) {
        userType = type;
        lastUserType = type;
        Log.i(TAG, "login " + type);
        callback.onResult(1, userParams(activity));
    }

    private void bind(Activity activity, UserType type, boolean bind, SDKCallback callback) {
        if (userType == null) {
            callback.onResult(0, failure("not signed in"));
            return;
        }
        if (bind) {
            boundTypes.add(type);
        } else {
            boundTypes.remove(type);
        }
        Map<String, String> params = userParams(activity);
        params.put("is_gp_bind", boundTypes.contains(UserType.GOOGLE) ? "1" : "0");
        params.put("is_fb_bind", boundTypes.contains(UserType.FACEBOOK) ? "1" : "0");
        callback.onResult(1, params);
    }

    /** The signed-in user's params: the id follows the device and the way of signing in. */
    private Map<String, String> userParams(Activity activity) {
        String packageName = activity.getPackageName();
        String userId = String.valueOf((Build.FINGERPRINT + userType).hashCode() & 0x7fffffff);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String gameCode = packageName.substring(packageName.lastIndexOf('.') + 1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("userType", userType.name());
        params.put("sign", Integer.toHexString((userId + timeStamp + gameCode).hashCode()));
        params.put("timeStamp", timeStamp);
        params.put("device", "android");
        params.put("gameCode", gameCode);
        params.put("channelId", CHANNEL_ID);
        return params;
    }

    private static Map<String, String> failure(String msg) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("msg", msg);
        return params;
    }
}
