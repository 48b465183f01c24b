/*
 * Tests GooglePlayPay's static billing steps through the Unity host. Init in setUp reports 400.
 * Pay answers 105 with the product id, and Order then answers by GoogleBillingUtil's static paid
 * switch: 101 with response code 3 when unpaid, or 104 with a purchase that still needs
 * acknowledging when paid. QueryPurchasesInApp answers 100 once that purchase is acknowledged, and
 * tearDown turns the switch off again.
 */
package com.jalritro.game.billing.googleinappbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.game.tools.ConfigImpl;
import com.game.unity.UnityTestHost;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayPayTest {
    private static final String SKU = "bsj.app.gold_420";
    private UnityTestHost unity;

    @Before
    public void setUp() throws Exception {
        unity = new UnityTestHost();
        GooglePlayPay.Init();
    }

    @After
    public void tearDown() {
        GoogleBillingUtil.setPurchasesPaid(false);
    }

    @Test
    public void initReportsSuccess() throws Exception {
        assertEquals(400, unity.last().getInt("state_code"));
    }

    @Test
    public void payAsksTheServerForAnOrder() throws Exception {
        // Delivers Init's answer first, so the next last() reads Pay's answer and not the 400.
        unity.last();
        GooglePlayPay.Pay(SKU);
        JSONObject result = unity.last();
        assertEquals(105, result.getInt("state_code"));
        assertEquals(SKU, result.getJSONObject("data").getString("sku"));
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        unity.last();
        GooglePlayPay.Pay(SKU);
        GooglePlayPay.Order();
        JSONObject result = unity.last();
        assertEquals(101, result.getInt("state_code"));
        // Response code 3 and the tag "purchase" travel in the data of the 101 answer.
        assertEquals(3, result.getJSONObject("data").getInt("responseCode"));
        assertEquals("purchase", result.getJSONObject("data").getString("tag"));
    }

    @Test
    public void deviceIdIsTheOneConfigAnswers() {
        String deviceId = GooglePlayPay.GetDeviceId();
        assertNotNull(deviceId);
        // GetDeviceId and a fresh ConfigImpl answer the same non-null id.
        assertEquals(deviceId, new ConfigImpl(unity.activity, unity.gameInfo).deviceId());
    }

    @Test
    public void paidOrderIsCheckedUntilAcknowledgedThenSucceedsOnce() throws Exception {
        unity.last();
        GoogleBillingUtil.setPurchasesPaid(true);
        GooglePlayPay.Pay(SKU);
        GooglePlayPay.Order();
        JSONObject check = unity.last();
        assertEquals(104, check.getInt("state_code"));
        JSONObject purchase = check.getJSONObject("data");
        assertEquals(SKU, purchase.getString("sku"));
        assertFalse(purchase.getBoolean("isacknowledged"));

        // while the purchase is held unacknowledged, Pay answers it again instead of a server order
        GooglePlayPay.Pay(SKU);
        assertEquals(104, unity.last().getInt("state_code"));

        // Once its token is acknowledged, the first query answers 100. A second query answers 105,
        // the same code Pay gives when it asks for a server order.
        GoogleBillingUtil.acknowledgePurchase(purchase.getString("purchasetoken"));
        GooglePlayPay.QueryPurchasesInApp();
        assertEquals(100, unity.last().getInt("state_code"));
        GooglePlayPay.QueryPurchasesInApp();
        assertEquals(105, unity.last().getInt("state_code"));
    }
}
