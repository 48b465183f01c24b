/*
 * Builds and opens web addresses. parseMap2URL appends a map of parameters to a URL as an encoded
 * query string, and an address can be handed to openBrowser for the system's default handler or to
 * openWebView for the in-app WebViewActivity. The class is abstract and has only static members,
 * so it is used without instances.
 */
package com.lanrato.riversdk.core.webveiew.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.StringVerifyUtil;
import com.lanrato.riversdk.core.webveiew.WebViewActivity;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class WebViewUtil {
    public static final String TAG = WebViewUtil.class.getSimpleName();

    public static final String CONTACT = "contact";
    public static final String FAQ = "FAQ";
    public static final String SUBMIT = "submit";
    public static final String RESULTS = "results";

    /**
     * 网页类型
     */
    public enum WebType {
        CUSTOM,// 自定义，需要传json传入，
        FAQ,//通过url拼接页面
        RECHARGE,//通过url拼接页面
        ACCOUNT,//加密类型的，跳转的页面，有特殊类型的
        UPDATE,//跟升级有关,特别登录card界面要同时打开充值UI
        AUTOCHAT,//无界面打开chat
        FIND_PWD,//找回密码
        CHATVIP,//VIPChat时简单方便拼接使用的，ToserverConfig
        ANNOUNCEMENT,//游戏公告
        USERCENTER_BIND,
        FLOATVIEW_MENU,
        SERVICE,//客服
        PRIVACY;//隐私条款与安全条款
    }

    /**
     * 将新增的参数拼接到原先的url
     *
     * @param url
     * @param params
     * @return
     */
    public static String parseMap2URL(String url, Map<String, Object> params) {
        // An empty url gives "" rather than the input, and a null or empty map returns the url
        // unchanged with no separator added.
        if (StringVerifyUtil.isEmpty(url)) {
            return "";
        }
        if (null == params || params.isEmpty()) {
            return url;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(url);
        // The separator is "?" when the url has no query yet and "&" otherwise, so new pairs join
        // any query already present.
        if (!url.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }

        Iterator<Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, Object> entry = it.next();
            try {
                // Only values are encoded, as UTF-8 with spaces turned into "+"; keys are appended
                // as given, and a null value yields "key=". Each pair ends with "&", and pairs
                // come in the map's iteration order.
                sb.append(entry.getKey()).append("=")
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue().toString(), "UTF-8"))
                        .append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Drops the "&" after the last pair. For example, "a.html" with {x=1, y="b c"} first
        // becomes "a.html?x=1&y=b+c&" and then "a.html?x=1&y=b+c".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 打开默认浏览器
     *
     * @param activity
     * @param url
     */
    public static void openBrowser(Activity activity, String url) {
        LogHelper.i(TAG, "openBrowser url = " + url);
        // Does nothing for an empty url or a null activity. Otherwise it fires an ACTION_VIEW
        // intent with the parsed Uri, so the system picks the app that handles that scheme.
        if (StringVerifyUtil.isNotEmpty(url) && activity != null) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开内置空webview
     *
     * @param activity
     * @param url
     */
    public static void openWebView(Activity activity, String url) {
        LogHelper.i(TAG, "openWebView url = " + url);
        // An empty url is only logged; no activity is started.
        if (StringVerifyUtil.isEmpty(url)) {
            LogHelper.i(TAG, "openWebView the url is empty!");
            return;
        }
        // The address goes under the "URL" extra and the two other extras are set to empty
        // strings; these key names must match what WebViewActivity reads.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("JS_METHOD_CLASS_PATH", "");
        intent.putExtra("INJECT_OBJECT_NAME", "");
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    /**
     * 获取当前手机版本号
     *
     * @return "1"大于等于高版本，"0"低版本
     */
    public static String getPhoneVersion() {
        String version = "1";
        // Returns "0" below API level 21 (LOLLIPOP) and "1" from 21 upward; for example, API 19
        // gives "0".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            version = "0";
        }
        return version;
    }

}
