/*
 * Runs a Google Play purchase from start to finish. startPurchase checks its input, init starts
 * billing, and queryInventory either returns pricing or returns purchases that are still waiting
 * to be consumed. Those pending purchases are consumed and delivered again instead of starting a
 * new purchase. Otherwise the price is cached, a subclass asks the server for an order id,
 * launchGPPurchase opens the Play flow, and then goods are delivered and the purchase is consumed.
 * Each failure is reported through the report overloads, which save it locally and send JSON to
 * AFSDKHelper, and is also passed to PurchaseCallback. The host activity must forward
 * onActivityResult and onDestroy here, because onDestroy clears the shared retry counter and
 * disposes billing.
 */
package com.lanrato.riversdk.core.purchase.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.common.encrypt.MD5Util;
import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.permissions.floatwindow.FloatWindowPermissionsUtils;
import com.lanrato.riversdk.common.utils.CommonUtils;
import com.lanrato.riversdk.common.utils.StringVerifyUtil;
import com.lanrato.riversdk.core.model.RequestEntity;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.presenter.IActivityPresenter;
import com.lanrato.riversdk.core.purchase.dao.AFSDKHelper;
import com.lanrato.riversdk.core.purchase.dao.DBHelper;
import com.lanrato.riversdk.core.purchase.dao.PurchaseDao;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.resupply.callback.OnContactServiceAction;
import com.lanrato.riversdk.core.resupply.manager.ResupplyManager;
import com.lanrato.riversdk.core.resupply.model.ResupplyPurchaseInfo;
import com.lanrato.riversdk.functions.callback.FunctionCallback;
import com.lanrato.riversdk.functions.facebook.FacebookWrapper;
import com.lanrato.riversdk.functions.googleplay.billing.BillingApi;
import com.lanrato.riversdk.functions.googleplay.billing.lib.IabResult;
import com.lanrato.riversdk.functions.googleplay.billing.lib.Purchase;
import com.lanrato.riversdk.functions.googleplay.billing.lib.SkuDetails;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过谷歌支付购买商品
 */
public abstract class PurchasePresenter implements IActivityPresenter {
    public static final String TAG = "PurchasePresenter";
    /**
     * These three keys are read from the map handed to doResupply; the send-goods handlers also
     * read REQUESTENTITY from the server callback's params.
     */
    public static final String PURCHASE_INFO = "PURCHASE_INFO"; /*支付映射信息key*/
    public static final String REQUESTENTITY = "REQUESTENTITY"; /*请求类 key*/
    public static final String RESUPPLY_URL = "RESUPPLY_URL"; /*补单url*/
    /**
     * Only the constructor assigns this, yet every dao method here still checks for null, so a
     * subclass that clears it turns saving and first-purchase tracking into no-ops.
     */
    protected PurchaseDao mPurchaseDao = null; //数据存储类

    // 定义一些错误码供外部使用
    public static final int GOOGLE_SERVICE_INIT_FAIL = 10000; //google play 初始化失败
    /**
     * These codes are the flag passed to report. Callers usually receive the billing layer's own
     * code instead. The exceptions are startPurchase, which sends GET_ORDERID_FAIL for bad input;
     * getSDKOrderId, which sends PURCHASE_FAIL when pricing is missing; and
     * handleGetSDKPlatformOrderIdSuccess, which sends QUERY_PRODUCT_INFO_FAIL when the server
     * returned no orderId.
     */
    public static final int QUERY_PRODUCT_INFO_FAIL = 10001; //google play 定价请求失败
    public static final int GET_ORDERID_FAIL = 10003; //SDK websever 获取 order id 失败
    public static final int PURCHASE_FAIL = 10004; //支付失败
    public static final int CONSUME_FAIL = 10005; //消耗失败
    public static final int SEND_GOOD_FAIL = 10006; //发货失败
    public static final int CONSUME_MULTI_FAIL = 10007; //批量消耗失败

    /**
     * Package name handed to the float-window permission check in checkPermission.
     */
    public static final String GOOGLE_PLAY_PACKAGENAME = "com.android.vending";

    /**
     * Channel name sent with every error report to AFSDKHelper.
     */
    public static final String GOOGLE_PLAY = "googleplay";

    public PurchasePresenter() {
        mPurchaseDao = new PurchaseDao();
    }

    /**
     * 开始支付 google play 支付流程
     *
     * @param activity
     * @param googleApiKey
     * @param purchaseInfo
     * @param purchseCallback
     */
    public void startPurchase(Activity activity, String googleApiKey, PurchaseInfo purchaseInfo, PurchaseCallback purchseCallback) {
        boolean isEnableCallback = false;
        if (purchaseInfo != null) {
            isEnableCallback = true;
        }
        // A non-empty key and a non-null purchaseInfo are both required. Otherwise this branch
        // calls the callback directly, so the callback must not be null, and it receives
        // GET_ORDERID_FAIL before the calling activity is finished.
        if (StringVerifyUtil.isNotEmpty(googleApiKey) && isEnableCallback) {
            init(activity, googleApiKey, purchaseInfo, purchseCallback);
        } else {
            String msg = "can't not start purchase! the googleApiKey is null or purchaseInfo is null!";
            LogHelper.w(TAG, msg);
            purchseCallback.onFailure(GET_ORDERID_FAIL, msg, null);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 初始化 google play 服务
     *
     * @param activity        调用支付流程的 activity
     * @param googleApiKey    google play 分配给游戏的 public key
     * @param purchaseInfo    支付信息
     * @param purchaseCallback 支付回调
     */
    public void init(final Activity activity, String googleApiKey, final PurchaseInfo purchaseInfo, final PurchaseCallback purchaseCallback) {

        //调用 google play 初始化服务
        BillingApi.getInstance().init(activity, googleApiKey, new FunctionCallback<Integer>() {
            // The report records GOOGLE_SERVICE_INIT_FAIL, but the caller receives the billing
            // layer's own code and message.
            @Override
            public void onFailure(int code, String msg) {
                //调用失败,按照此次调用方式的错误码进行上报
                report(activity.getApplicationContext(), GOOGLE_SERVICE_INIT_FAIL, msg, purchaseInfo);
                if (purchaseCallback != null) {
                    purchaseCallback.onFailure(code, msg, null);
                }
            }

            // The next step runs only after billing setup succeeds, because querying before setup
            // has nothing to talk to.
            @Override
            public void onSuccess(Integer result) {
                //初始化 google service 成功的话，查询商品信息定价信息
                queryInventory(activity, purchaseInfo, purchaseCallback);
            }
        });
    }

    /**
     * Counts inventory query failures for this presenter across purchases. It returns to 0 only in
     * onDestroy, so after two failures a later purchase on the same instance goes straight to the
     * cached price when its query fails.
     */
    protected AtomicInteger mQueryRetryTimes = new AtomicInteger(0);

    /**
     * 查询 google play 此次 支付信息中的商品的定价信息
     *
     * @param activity
     * @param purchaseInfo
     * @param purchaseCallback
     */
    public void queryInventory(final Activity activity, final PurchaseInfo purchaseInfo, final PurchaseCallback purchaseCallback) {
        // Only the one product id from purchaseInfo is queried; the billing layer's result map
        // also says whether any purchases are still pending consumption.
        BillingApi.getInstance().queryInventory(activity, purchaseInfo.getProductId(), new FunctionCallback<Map<String, Object>>() {

            @Override
            public void onFailure(int code, String msg) {
                // The count is read before handleQueryFailure increments it, so the first failure
                // reports retryTimes=0 and the retry reports retryTimes=1.
                String newMsg = msg + " retryTimes=" + mQueryRetryTimes.get();
                report(activity.getApplicationContext(), QUERY_PRODUCT_INFO_FAIL, newMsg, purchaseInfo);

                //查询商品价格出错
                handleQueryFailure(activity, code, msg, purchaseInfo, purchaseCallback);
            }

            @Override
            public void onSuccess(Map<String, Object> result) {
                //查询下成功之后有待消耗的，重新消耗并补发货，没有的话继续进行定价查找
                handleQuerySuccess(activity, purchaseInfo, result, purchaseCallback);
            }
        });
    }

    /**
     * 处理查询定价失败，重试一次  或者 查询缓存
     * @param activity
     * @param code
     * @param msg
     * @param purchaseInfo
     * @param purchaseCallback
     */
    protected void handleQueryFailure(Activity activity, int code, String msg, PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {
        // On the first failure getAndIncrement returns 0, so the counter becomes 1 and the query
        // runs once more. On the second failure it returns 1, so the counter becomes 2 and the
        // code falls back to the cache. Every later failure also takes the fallback.
        if (mQueryRetryTimes.getAndIncrement() == 0) {
            queryInventory(activity, purchaseInfo, purchaseCallback);
        } else {
            // 重试仍失败，使用本地缓存的定价信息
            SkuDetails skuDetails = getProductInfo(activity.getApplicationContext(), purchaseInfo.getProductId());
            // The cache holds the SkuDetails stored by saveProductInfo after an earlier successful
            // query for this product id, so a product that was never priced successfully ends in
            // failure.
            if (skuDetails != null) {
                // 使用缓存的定价信息继续获取订单号
                getSDKOrderId(activity, purchaseInfo, skuDetails, purchaseCallback);
            } else {
                if (purchaseCallback != null) {
                    // Only the log line gets the code prefix; the callback receives the plain
                    // message.
                    String msg2 = "[ code = " + code + " ] " + msg;
                    LogHelper.w(TAG, "queryInventory onError msg = " + msg2);
                    purchaseCallback.onFailure(code, msg, null);
                }
            }
        }
    }

    /**
     * 查询成功：有待消耗的商品则消耗并补发货，否则保存定价信息并获取订单号
     *
     * @param activity
     * @param purchaseInfo
     * @param result
     * @param purchaseCallback
     */
    protected void handleQuerySuccess(Activity activity, PurchaseInfo purchaseInfo, Map<String, Object> result, PurchaseCallback purchaseCallback) {
        boolean hasConsume = false;
        // A missing flag counts as nothing pending.
        hasConsume = result.get("hasConsume") == null ? false : (Boolean) result.get("hasConsume");
        // Consumption and redelivery are started one after the other, and delivery does not wait
        // for consumption to finish. On this branch no new purchase is started for purchaseInfo,
        // so the caller's results come from the redelivered purchases.
        if (hasConsume) {
            List<Purchase> consume_waitlist = null;
            consume_waitlist = (List<Purchase>) (result.get("purchase_list") == null ? null : (List<Purchase>) result.get("purchase_list"));

            //消耗待消耗的商品
            comsumeMultiAsyn(activity, consume_waitlist, purchaseCallback);
            //给消耗的商品批量补发货
            handleMulitPurchasesSendGoods(activity, consume_waitlist, purchaseCallback);
        } else {
            //无待消耗的商品，就获取定价信息，进行后续的支付流程 ，skuDetail
            SkuDetails skuDetails = null;
            // The pricing may be null. saveProductInfo then stores nothing, and getSDKOrderId
            // fails with PURCHASE_FAIL.
            skuDetails = (SkuDetails) (result.get("skuDetail") == null ? null : (SkuDetails) result.get("skuDetail"));

            // 保存获取到的商品定价信息
            saveProductInfo(activity.getApplicationContext(), purchaseInfo.getProductId(), skuDetails);
            // Fresh pricing is cached before the order request so that a later query failure can
            // fall back to it.
            getSDKOrderId(activity, purchaseInfo, skuDetails, purchaseCallback);
        }
    }

    /**
     * 请求后台生成订单号
     *
     * @param activity
     * @param skuDetails
     * @param purchaseCallback
     */
    protected void getSDKOrderId(final Activity activity, final PurchaseInfo purchaseInfo, SkuDetails skuDetails, final PurchaseCallback purchaseCallback) {
        // Without pricing there is nothing to order. For example, a query result that has no
        // skuDetail entry ends here without reaching the server.
        if (skuDetails != null) {
            // The subclass request is wrapped so that success continues into the Play flow and
            // failure is reported as GET_ORDERID_FAIL before being forwarded.
            requestSDKServerGetOrderId(activity, purchaseInfo, skuDetails, new PurchaseCallback() {
                @Override
                public void onSuccess(Map<String, Object> params) {
                    //启动google play 支付流程
                    handleGetSDKPlatformOrderIdSuccess(activity, params, purchaseInfo, purchaseCallback);
                }

                @Override
                public void onFailure(int code, String msg, Map<String, Object> params) {
                    //请求SDK服务器获取订单号失败，直接回调到外部
                    report(activity.getApplicationContext(), GET_ORDERID_FAIL, msg, purchaseInfo);
                    if (purchaseCallback != null) {
                        purchaseCallback.onFailure(code, msg, null);
                    }
                }
            });

        } else {
            String msg = "request Google Server error！the skuDetails is null!";
            LogHelper.w(TAG, "getSDKOrderId " + msg);
            // This path does not call report, and the callback is called without a null check.
            purchaseCallback.onFailure(PURCHASE_FAIL, msg, null);
        }
    }

    /**
     * 处理获取sdk平台订单号成功之后的逻辑
     * 用sdk生成的订单号去支付
     *
     * @param activity
     * @param params
     * @param purchaseCallback
     */
    protected void handleGetSDKPlatformOrderIdSuccess(Activity activity, Map<String, Object> params, PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {
        //获取到sdk平台订单号后，进行后续的支付流程
        boolean isOk = params != null && params.get("orderId") != null;
        // The order id must be present under the "orderId" key; any non-null value is turned into
        // a string with toString.
        if (isOk) {
            String orderId = params.get("orderId").toString();
            launchGPPurchase(activity, purchaseInfo, orderId, purchaseCallback);
        } else {
            String msg = "request sdk server error！the orderId is null!";
            LogHelper.w(TAG, "getSDKOrderId " + msg);
            if (purchaseCallback != null) {
                // The callback gets a fixed message rather than the logged one, and no report is
                // made on this path.
                purchaseCallback.onFailure(QUERY_PRODUCT_INFO_FAIL, "get sdk orderId error!", null);
            }
        }

    }

    /**
     * 进行后续的支付流程
     *
     * @param orderId          sdk服务器生成的订单号
     * @param activity
     * @param purchaseCallback
     */
    public void launchGPPurchase(final Activity activity, final PurchaseInfo purchaseInfo, String orderId, final PurchaseCallback purchaseCallback) {
        // The SDK order id is passed to the Play flow together with the product id;
        // report(Purchase) later reads the purchase's developer payload under "orderId".
        BillingApi.getInstance().launchPurchaseFlow(activity, purchaseInfo.getProductId(), orderId, new FunctionCallback<Purchase>() {
            @Override
            public void onFailure(int code, String msg) {
                report(activity.getApplicationContext(), PURCHASE_FAIL, msg, purchaseInfo);
                if (purchaseCallback != null) {
                    purchaseCallback.onFailure(code, msg, null);
                }
            }

            // The delivery request and the consumption are both started at once without waiting on
            // each other. isLast is true because a direct purchase is a single item. A consumption
            // failure is only reported and never reaches the callback.
            @Override
            public void onSuccess(Purchase purchase) {
                // 支付成功后向 server 发起请求获取商品
                sendGoods(activity, true, purchase, purchaseCallback);
                // 消耗商品
                comsumeAsyn(activity, purchaseInfo, purchase, purchaseCallback);
            }
        });
    }

    /**
     * 处理支付返回的错误，从错误信息中提取错误码
     *
     * @param code             错误码
     * @param msg              错误描述
     * @param purchaseCallback 具体回调
     */
    public void handlePurchaseError(final int code, String msg, PurchaseCallback purchaseCallback) {
        // Pulls the bracketed code out of msg with getErrorCode and compares it with "-1002".
        if (StringVerifyUtil.isNotEmpty(msg)) {
            String errorCode = String.valueOf(-1002);
            String returnCode = getErrorCode(msg);
            if (errorCode.equals(returnCode)) {
            }
        }
    }

    /**
     * 向后台发起请求，完成后续的购物流程
     *
     * @param purchase
     * @param purchaseCallback
     */
    protected void sendGoods(final Activity activity, final boolean isLast, Purchase purchase, final PurchaseCallback purchaseCallback) {
        // The subclass performs the server request; this wrapper routes its success to the
        // first-purchase check and the caller, and its failure to a SEND_GOOD_FAIL report and the
        // caller.
        requestSDKServerSendGoods(activity, purchase, new PurchaseCallback() {
            @Override
            public void onSuccess(Map<String, Object> params) {
                handleSendGoodsSuccess(activity, isLast, params, purchaseCallback);
            }

            @Override
            public void onFailure(int code, String msg, Map<String, Object> params) {
                // The failure is reported first, then forwarded with the server's params
                // unchanged.
                handleSendGoodsFailure(activity, msg, params);
                if (purchaseCallback != null) {
                    purchaseCallback.onFailure(code, msg, params);
                }
            }
        });
    }

    /**
     * 处理发货成功的回调
     *
     * @param activity
     * @param isLast
     * @param params
     * @param purchaseCallback
     */
    protected void handleSendGoodsSuccess(Activity activity, boolean isLast, Map<String, Object> params, PurchaseCallback purchaseCallback) {
        // Runs on every successful delivery, but the stored flag means the first-purchase event
        // fires only once.
        reportFirstPurchase(activity.getApplicationContext());
        if (purchaseCallback != null) {
            Map<String, Object> map = new HashMap<>();
            // ISLAST tells the caller whether this is the final delivery of a batch;
            // handleMulitPurchasesSendGoods sets it true for only one item.
            map.put("ISLAST", isLast);
            // The product id is passed on only when the subclass put its RequestEntity in params;
            // otherwise the map holds just ISLAST.
            boolean hasEntity = params != null && params.containsKey(REQUESTENTITY);
            if (hasEntity) {
                map.put("productId", ((RequestEntity) params.get(REQUESTENTITY)).get("productId"));
            }
            purchaseCallback.onSuccess(map);
        }
    }

    /**
     * 发货失败的回调
     *
     * @param activity
     * @param msg
     * @param params
     */
    protected void handleSendGoodsFailure(Activity activity, String msg, Map<String, Object> params) {
        // The server's RequestEntity is reported as is through the map-based overload, so the
        // report carries whatever fields the request held.
        RequestEntity entity = params.get(REQUESTENTITY) == null ? null : (RequestEntity) params.get(REQUESTENTITY);
        report(activity.getApplicationContext(), SEND_GOOD_FAIL, msg, entity);
    }

    /**
     * 异步消耗已购买的商品
     *
     * @param activity
     * @param purchaseInfo
     * @param purchase
     * @param purchaseCallback
     */
    public void comsumeAsyn(final Activity activity, final PurchaseInfo purchaseInfo, final Purchase purchase, final PurchaseCallback purchaseCallback) {
        // A null purchase is only logged, with no report and no callback.
        if (purchase == null) {
            LogHelper.w(TAG, "comsumeAsyn the purchase is null!");
        } else {
            // The outcome never reaches the caller; a failure only produces a CONSUME_FAIL report
            // built from purchaseInfo.
            BillingApi.getInstance().consumeAsync(activity, purchase, new FunctionCallback<Purchase>() {
                @Override
                public void onFailure(int code, String msg) {
                    LogHelper.i(TAG, "comsumeAsyn error! purchase=" + (purchase == null ? "" : purchase.toString()));
                    LogHelper.i(TAG, "comsumeAsyn error! code=" + code + " errorMsg=" + msg);
                    report(activity.getApplicationContext(), CONSUME_FAIL, msg, purchaseInfo);
                }

                @Override
                public void onSuccess(Purchase purchaseData) {
                    LogHelper.i(TAG, "comsumeAsyn success! purchaseData=" + (purchaseData == null ? "" : purchaseData.toString()));
                }
            });
        }
    }

    /**
     * 消耗待消耗 列表
     *
     * @param comsumeIds
     */
    public void comsumeMultiAsyn(Activity activity, List<Purchase> comsumeIds, final PurchaseCallback purchaseCallback) {
        // A null or empty list is only logged. The callback parameter is not used in either
        // branch.
        if (comsumeIds != null && comsumeIds.size() != 0) {
            BillingApi.getInstance().consumeAsync(activity, comsumeIds, new FunctionCallback<Map<String, Object>>() {
                @Override
                public void onFailure(int code, String msg) {
                    LogHelper.i(TAG, "comsumeMultiAsyn error! code=" + code + " errorMsg=" + msg);
                }

                @Override
                public void onSuccess(Map<String, Object> result) {
                    // The billing layer returns failures keyed by purchase and successes as a
                    // list; a missing key is treated as null, and the success list is only read.
                    HashMap<Purchase, IabResult> consume_fail_map = null;
                    consume_fail_map = (HashMap<Purchase, IabResult>) (result.get("consume_fail_map") == null ? null : (HashMap<Purchase, IabResult>) result.get("consume_fail_map"));

                    List<Purchase> consume_succ_list = null;
                    consume_succ_list = (List<Purchase>) (result.get("consume_succ_list") == null ? null : (List<Purchase>) result.get("consume_succ_list"));

                    //批量消耗后获取消耗失败的商品进行上报
                    if (consume_fail_map != null && consume_fail_map.size() > 0) {
                        // Each failed purchase is reported separately under CONSUME_MULTI_FAIL.
                        // For example, response 6 with message "Error" gives the text "[6]:Error".
                        // Entries whose purchase or result is null are skipped.
                        Iterator iter = consume_fail_map.keySet().iterator();
                        while (iter.hasNext()) {
                            Purchase purchase = (Purchase) iter.next();
                            IabResult iabResult = consume_fail_map.get(purchase);

                            if (purchase != null && iabResult != null) {
                                String msg = "[" + iabResult.getResponse() + "]:" + iabResult.getMessage();
                                report(activity.getApplicationContext(), CONSUME_MULTI_FAIL, msg, purchase);
                            }
                        }
                    }
                }
            });
        } else {
            LogHelper.w(TAG, "comsumeMultiAsyn the list is null!");

        }
    }

    /**
     * 处理多个商品都没有发货的时候，批量给商品发货
     *
     * @param purchaseList
     */
    private void handleMulitPurchasesSendGoods(Activity activity, List<Purchase> purchaseList, PurchaseCallback purchaseCallback) {
        LogHelper.i(TAG, "handleMulitPurchasesSendGoods purchaseList size = " + (purchaseList == null ? "null" : purchaseList.size()));
        if (purchaseList != null && purchaseList.size() != 0) {
            for (int i = 0; i < purchaseList.size(); i++) {
                // Only the final index gets isLast true. A list of three purchases calls sendGoods
                // with false, false, true.
                if (i == purchaseList.size() - 1) {
                    // 最后一个待补单商品发货
                    sendGoods(activity, true, purchaseList.get(i), purchaseCallback);
                } else {
                    sendGoods(activity, false, purchaseList.get(i), purchaseCallback);
                }

            }
        } else {
            LogHelper.i(TAG, "handleMulitPurchasesSendGoods purchaseList is empty!");
        }
    }

    /**
     * 正则取出错误码
     *
     * @param soap
     * @return
     */
    public static String getErrorCode(String soap) {
        // Captures the shortest text between "[" and ":]". For example, "failed [-1002:] detail"
        // yields "-1002", and a message with no such pair yields "".
        final String regExp = "\\[(.*?)\\:]";
        String value = "";
        Pattern pattern = Pattern.compile(regExp);
        Matcher m = pattern.matcher(soap);
        if (m.find()) {
            value = m.group(1);
        }
        return value;
    }

    /**
     * 是否需要申请权限
     *
     * @param activity
     * @return 没有权限时返回true
     */
    public boolean applyPermission(Activity activity) {
        // Returns true when the float-window permission for the Play package is missing, meaning
        // the caller should request it.
        return !checkPermission(activity);
    }


    /**
     * 检查权限，出错时视为有权限
     *
     * @param context 上下文
     */
    private boolean checkPermission(Context context) {
        try {
            return FloatWindowPermissionsUtils.checkPermission(context, GOOGLE_PLAY_PACKAGENAME);
        } catch (Exception e) {
            LogHelper.e(TAG, "checkPermission error:" + e.getMessage());
            // Any exception counts as permission granted, so applyPermission returns false and no
            // request is made.
            return true;
        }
    }

    /**
     * ===========================================================
     * 表数据存储 与 操作
     * ============================================================
     */

    /**
     * 保存商品定价信息
     *
     * @param context
     * @param productId
     * @param skuDetails
     */
    public void saveProductInfo(Context context, String productId, SkuDetails skuDetails) {
        // Nothing is stored for an empty product id or null pricing. Otherwise the SkuDetails is
        // stored as Gson JSON keyed by the product id, and handleQueryFailure reads it back.
        if (StringVerifyUtil.isNotEmpty(productId) && skuDetails != null) {
            Gson gson = new Gson();
            String skuStr = gson.toJson(skuDetails);
            if (mPurchaseDao != null) {
                mPurchaseDao.setProductInfo(context, productId, skuStr);
            }
        }
    }

    /**
     * 获取保存过的商品定价信息
     *
     * @param context
     * @param productId
     * @return 商品信息
     */
    public SkuDetails getProductInfo(Context context, String productId) {
        // Returns null when the product id is empty, nothing is stored, or the stored JSON cannot
        // be parsed; handleQueryFailure treats every one of these as having no cache.
        SkuDetails skuDetail = null;
        if (StringVerifyUtil.isNotEmpty(productId)) {
            String skuDetailStr = null;
            if (mPurchaseDao != null) {
                skuDetailStr = mPurchaseDao.getProductInfo(context, productId);
            }
            if (StringVerifyUtil.isNotEmpty(skuDetailStr)) {
                Gson gson = new Gson();
                try {
                    skuDetail = gson.fromJson(skuDetailStr, SkuDetails.class);
                } catch (JsonSyntaxException e) {
                    LogHelper.e(TAG, "getProductInfo parse json error!");
                }
            }
        }
        return skuDetail;
    }

    /**
     * 首次付费时上报付费事件
     *
     * @param context
     */
    public void reportFirstPurchase(Context context) {
        boolean isFirstPurchase = false;
        if (mPurchaseDao != null) {
            // The stored flag is cleared before the Facebook event is logged, so the event is
            // logged at most once for as long as that flag stays false.
            isFirstPurchase = mPurchaseDao.getFirstPurchase(context);
        }
        if (isFirstPurchase) {
            if (mPurchaseDao != null) {
                mPurchaseDao.setFirstPurchase(context, false);
            }
            SDKInformation.getInstance().getSdkConfigMap().getStringData("ADWORDS_APP_ID");
            SDKInformation.getInstance().getSdkConfigMap().getStringData("ADWORDS_PURCHASE_LABEL");
            // facebook打点首次付费
            FacebookWrapper.getInstance().logPurchaseEvent(context);
        }
    }

    /**
     * 执行补单
     *
     * @param activity
     * @param purchaseInfo
     * @param action
     */
    public void doResupply(Activity activity, Map<String, Object> purchaseInfo, OnContactServiceAction action) {
        // The map must supply a non-empty RESUPPLY_URL, a Purchase and a RequestEntity; if any is
        // missing the method returns silently without showing a dialog.
        String url = purchaseInfo.get(RESUPPLY_URL) == null ? "" : purchaseInfo.get(RESUPPLY_URL).toString();
        Purchase purchase = purchaseInfo.get(PURCHASE_INFO) == null ? null : (Purchase) purchaseInfo.get(PURCHASE_INFO);
        RequestEntity requestEntity = purchaseInfo.get(REQUESTENTITY) == null ? null : (RequestEntity) purchaseInfo.get(REQUESTENTITY);

        boolean isSuite = StringVerifyUtil.isNotEmpty(url) && purchase != null && requestEntity != null;
        if (isSuite) {
            String cp_orderId = purchase.getDeveloperPayload();
            // The name is an MD5 of the current millis concatenated with the purchase's developer
            // payload, so two calls for the same purchase get different names.
            String fileName = MD5Util.getMd5(CommonUtils.getSystemTimeMillis() + cp_orderId);
            ResupplyPurchaseInfo resupplyPurchaseInfo = new ResupplyPurchaseInfo(url, fileName, requestEntity);
            ResupplyManager.getInstance().showPurchaseResupplyDialog(activity, resupplyPurchaseInfo, action);
        }
    }

    /**
     * 通过支付信息上报支付错误
     *
     * @param context
     * @param flag
     * @param msg
     * @param purchaseInfo
     */
    public void report(Context context, int flag, String msg, PurchaseInfo purchaseInfo) {
        // This overload never sets userId, so the report key built in the map-based overload
        // contains the text "null" in that position.
        String loginAccount = UserInformation.getInstance().getLoginAccount();
        String gameId = SDKInformation.getInstance().getSdkConfigMap().getStringData("PRODUCTID");
        String gameCode = SDKInformation.getInstance().getSdkConfigMap().getStringData("GAMECODE");
        Bundle bundle = new Bundle();
        if (purchaseInfo != null) {
            bundle.putString("productId", purchaseInfo.getProductId());
            bundle.putString("serverId", purchaseInfo.getServerId());
            bundle.putString("roleId", purchaseInfo.getRoleId());
            bundle.putString("roleName", purchaseInfo.getRoleName());
            bundle.putString("roleLevel", purchaseInfo.getRoleLevel());
            bundle.putString("cpOrderId", purchaseInfo.getCpOrderId());
            bundle.putString("remark", purchaseInfo.getRemark());
            // Fields are copied only when purchaseInfo is present; the account, game id and game
            // code come from the shared singletons every time.
            bundle.putString("serverId", purchaseInfo.getServerId());
        }
        bundle.putString("loginAccount", loginAccount);
        bundle.putString("gameId", gameId);
        bundle.putString("gameCode", gameCode);

        RequestEntity requestEntity = new RequestEntity(bundle);
        report(context, flag, msg, requestEntity);
    }

    /**
     * 通过purchase上报支付错误
     *
     * @param context
     * @param flag
     * @param msg
     * @param purchase
     */
    public void report(Context context, int flag, String msg, Purchase purchase) {
        // Unlike the PurchaseInfo overload, this one also sends userId and the purchase's raw JSON
        // and signature, so the JSON report includes purchaseData.
        String userId = UserInformation.getInstance().getUserId();
        String loginAccount = UserInformation.getInstance().getLoginAccount();
        String gameId = SDKInformation.getInstance().getSdkConfigMap().getStringData("PRODUCTID");
        String gameCode = SDKInformation.getInstance().getSdkConfigMap().getStringData("GAMECODE");
        Bundle bundle = new Bundle();
        if (purchase != null) {
            bundle.putString("productId", purchase.getSku());
            bundle.putString("purchaseData", purchase.getOriginalJson());
            bundle.putString("dataSignature", purchase.getSignature());
            bundle.putString("orderId", purchase.getDeveloperPayload());
        }
        bundle.putString("loginAccount", loginAccount);
        bundle.putString("userId", userId);
        bundle.putString("gameId", gameId);
        bundle.putString("gameCode", gameCode);

        RequestEntity requestEntity = new RequestEntity(bundle);
        report(context, flag, msg, requestEntity);
    }

    /**
     * 通过上报映射保存并上报支付错误
     *
     * @param context
     * @param flag
     * @param msg
     * @param reportMap
     */
    public void report(final Context context, int flag, String msg, Map<String, String> reportMap) {
        LogHelper.i(TAG, "report flag=" + flag + " msg=" + msg);
        // A null map is only logged; nothing is saved or sent.
        if (reportMap == null) {
            LogHelper.w(TAG, "report flag=" + flag + " reportMap is null！");
            return;
        }
        String userId = reportMap.get("userId");
        // The key combines flag, userId and current millis. For example, flag 10001, no userId and
        // time 123456 give "10001-null-123456", so repeated errors for the same user are stored
        // under separate keys.
        String reportKey = flag + "-" + userId + "-" + CommonUtils.getSystemTimeMillis();
        // The message is rewritten before saving, and the caller's map is changed in place under
        // "msg". For example, flag 10004 with "canceled" becomes "10004 fail msg=canceled".
        msg = flag + " fail msg=" + msg;
        reportMap.put("msg", msg);
        // 保存到本地数据库
        DBHelper.getInstance().saveData(context, reportKey, reportMap);
        //af  上报
        JSONObject reportJson = new JSONObject();
        try {
            reportJson.put("msg", msg);
            reportJson.put("errorCode", flag);
            reportJson.put("userId", userId);
            reportJson.put("gameId", reportMap.get("gameId"));
            reportJson.put("gameCode", reportMap.get("gameCode"));
            reportJson.put("packageName", reportMap.get("packageName"));
            reportJson.put("loginAccount", reportMap.get("loginAccount"));
            // purchaseData is included only when the map holds that key, which only the Purchase
            // overload adds.
            if (reportMap.containsKey("purchaseData")) {
                reportJson.put("purchaseData", reportMap.get("purchaseData"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent even if building it threw part way, in which case only the fields added
        // before the error are sent.
        AFSDKHelper.reportPurchaseErrorInfo(context, GOOGLE_PLAY, reportJson.toString());
    }

    /**
     * This presenter does nothing on create, start, resume, pause, stop or restart; only destroy
     * and activity results matter.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Resetting the counter means the next activity gets a fresh retry before falling back to
        // the cache.
        mQueryRetryTimes.set(0);
        // Billing is disposed here, so a later purchase has to go through init again.
        BillingApi.getInstance().dispose();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The host activity must forward its results here so the billing layer can complete the
        // flow it launched, which is what leads to launchGPPurchase's callback.
        BillingApi.getInstance().onActivityResult(activity, requestCode, resultCode, data); //处理 google play支付
    }

    /**
     * 回调
     */
    public interface PurchaseCallback {
        /**
         * 回调成功
         * @param params
         */
        void onSuccess(Map<String, Object> params);

        /**
         * 回调失败
         * @param code
         * @param msg
         * @param params
         */
        void onFailure(int code, String msg, Map<String, Object> params);
    }

    /**
     * 请求后台为支付生成唯一的定单号
     * 　交易号与商品一起准备送到 google play
     */
    public abstract void requestSDKServerGetOrderId(Activity activity, PurchaseInfo purchaseInfo, SkuDetails skuDetails, PurchaseCallback purchaseCallback);

    /**
     * 请求后台服务器，为玩家发货
     */
    public abstract void requestSDKServerSendGoods(Activity activity, Purchase purchase, PurchaseCallback purchaseCallback);

}
