/*
 * Connects an Android activity to GoogleBillingUtil for seven in-app SKUs and reports each billing
 * step to the game through OnResultCallback with ResultCode values. init registers the SKUs and a
 * listener. Once setup succeeds, the listener reports INIT_SUCCESS and scans local purchases,
 * consuming acknowledged ones and reporting the first unacknowledged one as PAY_CHECK_ORDER. pay
 * stores a SKU and runs the same scan, which asks for a server order with PAY_TOSERVICE_ORDER when
 * nothing is pending. purchaseInApp starts the store flow for the stored SKU. All state is static,
 * so every instance shares the last activity, callback and flags.
 */
package com.game.tools;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.game.interfaces.OnResultCallback;
import com.game.other.ResultCode;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;
import com.tjbaobao.gitee.billing.OnGoogleBillingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameImp {


    /**
     * These fields are static, so each new GameImp replaces the activity, callback and info that
     * all instances and the listener callbacks see.
     */
    private static Activity mainActivity;
    private static OnResultCallback callback;
    private static GameInfo gameInfo;
    private static GoogleBillingUtil googleBillingUtil;
    private static PurchaseHistoryResponseListener purchaseHistoryResponseListener;
    /**
     * listLineRecord is replaced by history results. listLocalRecord is rebuilt by each scan and
     * holds only PURCHASED, unacknowledged purchases.
     */
    private static List<PurchaseHistoryRecord> listLineRecord = new ArrayList<>();
    private static List<Purchase> listLocalRecord = new ArrayList<>();
    private static PurchaseHistoryRecord curPurchaseRecord = null;
    private static Purchase curLocalPurchase = null;
    /**
     * SKU of the order in progress. pay sets it; a successful purchase and onDestory clear it.
     */
    private static String curSkuId = null;
    /**
     * Stays true from init until the end of a scan or a history response clears it, so the startup
     * scan does not ask the server for an order.
     */
    private static boolean isInitState = false;
    /**
     * Raised when the store reports a purchase. The next scan that finds nothing pending turns it
     * off and reports PAY_SUCCESS.
     */
    private static boolean isPurchaseSend = false;

    public GameImp(Activity activity, GameInfo gameInfo, OnResultCallback callback) {
        mainActivity = activity;
        GameImp.callback = callback;
        GameImp.gameInfo = gameInfo;
        gameInfo.setDeviceId(activity);
    }


    public String getDeviceID() {
        return gameInfo.getDeviceId();
    }

    public void init() {

        // These seven in-app SKU ids are the only products registered.
        String[] skusInApp = {"bsj.app.gold_60", "bsj.app.gold_420", "bsj.app.gold_900", "bsj.app.gold_1780",
                "bsj.app.gold_2980", "bsj.app.gold_5980", "bsj.app.item_240"};

        PlatformLog.i("Unity :mBillingClient.startConnection");

        GoogleBillingUtil.setSkus(skusInApp, null);
        // The flag is raised before the listener exists, so the scan run from onSetupSuccess
        // counts as the startup scan.
        isInitState = true;
        initListence();


    }

    private void initListence() {
        googleBillingUtil = GoogleBillingUtil.getInstance().addOnGoogleBillingListener(mainActivity, new OnGoogleBillingListener() {
            @Override
            public void onSetupSuccess(boolean self) {
                // Reports INIT_SUCCESS first, then scans for purchases left from earlier sessions.
                Utils.getInstance().callBackResult(ResultCode.INIT_SUCCESS, new JSONObject(), callback);
                queryPurchasesInApp();
            }

            @Override
            public void onQuerySuccess(@NonNull String skuType, @NonNull List<SkuDetails> skuDetailsList, boolean isSelf) {
                PlatformLog.e("查询商品信息成功");
                for (SkuDetails skuDetails : skuDetailsList) {
                    PlatformLog.e("skuDetails :" + skuDetails.getSku());
                }
            }

            @Override
            public void onPurchaseSuccess(@NonNull List<Purchase> list, boolean isSelf) {
                // curSkuId is dropped and isPurchaseSend is raised before handling. A later scan
                // that finds nothing pending then reports PAY_SUCCESS instead of requesting a new
                // server order.
                if (null != list) {
                    if (curSkuId != null) {
                        curSkuId = null;
                    }
                    isPurchaseSend = true;
                    PlatformLog.e("购买成功：" + list.toString());
                    dowithPurchaseSuccess(list);
                }
            }

            @Override
            public void onConsumeSuccess(@NonNull String purchaseToken, boolean isSelf) {

                try {
                    JSONObject data = new JSONObject();
                    data.put("purchasetoken", purchaseToken);
                    PlatformLog.e("消费成功 purchaseToken：" + purchaseToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, int responseCode, boolean isSelf) {
                // Every failure tag, not only a purchase failure, reaches the game as PAY_FAILED
                // with the response code and the tag text.
                try {
                    JSONObject data = new JSONObject();
                    data.put("responseCode", responseCode);
                    data.put("tag", tag.tag);
                    PlatformLog.e(tag.tag);
                    Utils.getInstance().callBackResult(ResultCode.PAY_FAILED, data, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag tag, boolean isSelf) {
                // Errors are only logged; the game gets no callback for them.
                PlatformLog.e(tag.tag);
            }
        }).build(mainActivity);
        purchaseHistoryResponseListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (null != list) {
                        if (listLineRecord != null) {
                            listLineRecord.clear();
                        }
                        listLineRecord = list;
                        // Outside startup, a history result leads to a server order request for
                        // curSkuId. During startup it only ends the startup state.
                        if (!isInitState) {
                            purchaseToServiceInApp();
                        } else if (isInitState) {
                            isInitState = false;
                        }
                    }
                } else {
                    PlatformLog.e(getClass().getCanonicalName(), billingResult.getDebugMessage());
                }
            }
        };
    }

    /**
     * Returns the purchase as a JSON object of nine fields only when its state is PURCHASED. A
     * null purchase, any other state or a JSONException gives null.
     */
    public JSONObject handlePurchase(Purchase purchase) {
        if (purchase != null) {
            PlatformLog.e("handlePurchase PurchaseState" + purchase.getPurchaseState());
        } else {
            PlatformLog.e("purchase is null");
            return null;
        }
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
        } else {
            try {
                JSONObject data = new JSONObject();
                data.put("signature", purchase.getSignature());
                data.put("sku", purchase.getSku());
                data.put("payload", purchase.getDeveloperPayload());
                data.put("purchasetoken", purchase.getPurchaseToken());
                data.put("packagename", purchase.getPackageName());
                data.put("orderid", purchase.getOrderId());
                data.put("purchasestate", purchase.getPurchaseState());
                data.put("isacknowledged", purchase.isAcknowledged());
                data.put("originaljson", purchase.getOriginalJson());

                return data;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Consumes PURCHASED purchases that are already acknowledged until it meets the first
     * unacknowledged one. It keeps that one alone and reports it as PAY_CHECK_ORDER. Purchases
     * after it are neither consumed nor reported.
     */
    public void dowithPurchaseSuccess(List<Purchase> list) {
        if (listLocalRecord != null) {
            listLocalRecord.clear();
        }
        PlatformLog.i("购买成功后返回的商品list" + list.toString());
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            } else if (!purchase.isAcknowledged()) {
                // 只取第一个未确认的订单
                listLocalRecord.add(purchase);
                break;
            } else {
                // 消耗已确认的商品
                googleBillingUtil.consumeAsync(mainActivity, purchase.getPurchaseToken());
            }
        }
        PlatformLog.i("购买成功后isAcknowledged 是false的商品list" + listLocalRecord.toString());
        for (Purchase purchase : listLocalRecord) {
            JSONObject data = handlePurchase(purchase);
            if (data != null) {
                PlatformLog.e("dowithPurchaseSuccess  " + data.toString() + " isPurchaseSend: " + isPurchaseSend);
                Utils.getInstance().callBackResult(ResultCode.PAY_CHECK_ORDER, data, callback);
                return;
            }
        }
    }

    /**
     * Scans the purchases GoogleBillingUtil returns for the activity. With the list [A purchased
     * and acknowledged, B purchased but not acknowledged, C in another state], A is consumed, C is
     * skipped, and B is reported as PAY_CHECK_ORDER with both flags left as they were. Only when
     * no unacknowledged purchase exists do the flags below pick the next step.
     */
    public void queryPurchasesInApp() {
        PlatformLog.e("本地查找已购买的订单 isInitState " + isInitState);
        if (listLocalRecord != null) {
            listLocalRecord.clear();
        }
        List<Purchase> list = googleBillingUtil.queryPurchasesInApp(mainActivity);
        PlatformLog.i("查询到的所有商品" + "  count: " + list.size() + " list: " + list.toString());

        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {

            } else if (purchase.isAcknowledged()) {
                // 消耗已确认的商品
                googleBillingUtil.consumeAsync(mainActivity, purchase.getPurchaseToken());
            } else {
                listLocalRecord.add(purchase);
            }
        }
        PlatformLog.i("查询到的isAcknowledged 是真的商品list" + listLocalRecord.toString());
        // Only the first element is reported, since the callback is followed by return.
        for (Purchase purchase : listLocalRecord) {
            JSONObject data = handlePurchase(purchase);
            if (data != null) {
                PlatformLog.e("queryPurchasesInApp  " + data.toString() + " purchase: " + purchase.getSku() + ":" + purchase.isAcknowledged() + ":" + purchase.getPurchaseState());
                Utils.getInstance().callBackResult(ResultCode.PAY_CHECK_ORDER, data, callback);
                return;
            }
        }
        PlatformLog.e(" isPurchaseSend: " + isPurchaseSend);
        // For example, pay("bsj.app.gold_60") with nothing pending has cleared isInitState, so
        // with isPurchaseSend false this sends PAY_TOSERVICE_ORDER with sku bsj.app.gold_60.
        // During startup the scan only clears isInitState. After a store purchase it clears
        // isPurchaseSend and reports PAY_SUCCESS.
        if (!isInitState && !isPurchaseSend) {
            purchaseToServiceInApp();
        } else if (isInitState) {
            isInitState = false;
        } else if (isPurchaseSend) {
            isPurchaseSend = false;
            Utils.getInstance().callBackResult(ResultCode.PAY_SUCCESS, new JSONObject(), callback);
        }
    }

    /**
     * Clears the startup state before the scan. The scan may then end in a server order for skuId,
     * in PAY_CHECK_ORDER if an earlier purchase is still unacknowledged, or in PAY_SUCCESS while
     * isPurchaseSend is set.
     */
    public void pay(String skuId) {
        isInitState = false;
        curSkuId = skuId;
        queryPurchasesInApp();
    }

    /**
     * Sends curSkuId to the game under PAY_TOSERVICE_ORDER. When curSkuId is null the sku key is
     * absent, because JSONObject.put with a null value removes the mapping.
     */
    public void purchaseToServiceInApp() {
        try {

            JSONObject data = new JSONObject();
            data.put("sku", curSkuId);
            Utils.getInstance().callBackResult(ResultCode.PAY_TOSERVICE_ORDER, data, callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the store purchase for the SKU stored by pay; with none stored it only logs.
     */
    public void purchaseInApp() {
        if (curSkuId != null) {
            PlatformLog.i("curSkuId :" + curSkuId);
            googleBillingUtil.purchaseInApp(mainActivity, curSkuId);
        } else {
            PlatformLog.e("curSkuId  is null");
        }
    }

    /**
     * Releases the billing util for the shared activity and drops the cached purchases and the
     * pending SKU.
     */
    public void onDestory() {
        googleBillingUtil.onDestroy(mainActivity);
        listLineRecord.clear();
        listLocalRecord.clear();
        curPurchaseRecord = null;
        curLocalPurchase = null;
        curSkuId = null;
    }
}
