/*
 * Drives GameBridge's static calls the way Unity would, then checks the JSON answers that the
 * host's callback collects and the side effects in GameInfo, ConfigImpl, the log, dialogs and
 * toasts. setUp gives each test a fresh UnityTestHost, so results start empty and the game
 * instance is rebuilt. Answers are read through last(), which first runs what waits on the main
 * looper, so answers posted there are counted. Log checks read ShadowLog entries by tag, and
 * tearDown clears the two static RiverSDKApi switches that some tests turn on.
 */
package com.ixraro.mgp.sdk.platform.api.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

import com.game.tools.ConfigImpl;
import com.game.unity.UnityTestHost;
import com.lanrato.riversdk.core.RiverSDKApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private UnityTestHost unity;

    @Before
    public void setUp() throws Exception {
        unity = new UnityTestHost();
    }

    @After
    public void tearDown() {
        // These switches are static and outlive the test, so they are cleared even when the test
        // failed; otherwise a later login or pay would see a cancelled view or a paid purchase.
        RiverSDKApi.setPurchasesPaid(false);
        RiverSDKApi.setLoginViewCancelled(false);
    }

    /**
     * Keeps only each item's message text, in the order it was logged, so tests can check either
     * that one line is present or that the whole sequence is exact.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initSDKSucceedsAndReadsTheAppVersion() throws Exception {
        // initSDK answers 400, and after it ConfigImpl reads the app version as "1.0".
        GameBridge.initSDK();
        assertEquals(400, unity.last().getInt("state_code"));
        assertEquals("1.0", new ConfigImpl(unity.activity, unity.gameInfo).appVersionName());
    }

    @Test
    public void getHostCarriesTheVersionOnlyAfterInitSDK() throws Exception {
        // Before initSDK, getHost answers 1101 and its data has no version key.
        GameBridge.getHost();
        JSONObject before = unity.last();
        assertEquals(1101, before.getInt("state_code"));
        assertFalse(before.getJSONObject("data").has("version"));

        GameBridge.initSDK();
        // Runs whatever initSDK posted to the main looper before getHost is called a second time,
        // so the version is in place when the host data is built.
        unity.idle();
        GameBridge.getHost();
        assertEquals("1.0", unity.last().getJSONObject("data").getString("version"));
    }

    @Test
    public void loginAnswersTheTokenAndKeepsChannelAndUid() throws Exception {
        // Login answers 300. Its channel_id equals the token's channelId, the token's userId
        // becomes the game uid, and ConfigImpl then answers the same channel id.
        GameBridge.login();
        JSONObject result = unity.last();
        assertEquals(300, result.getInt("state_code"));
        JSONObject data = result.getJSONObject("data");
        JSONObject token = data.getJSONObject("token");
        assertEquals(token.getString("channelId"), data.getString("channel_id"));
        assertEquals("GM37", data.getString("opcode"));
        assertEquals(token.getString("userId"), unity.gameInfo.getGameUid());
        assertEquals(data.getString("channel_id"), new ConfigImpl(unity.activity, unity.gameInfo).channelId());
    }

    @Test
    public void loginViewClosedAnswersLoginFailed() throws Exception {
        // With the login view set to cancelled, login answers 301 instead of 300.
        RiverSDKApi.setLoginViewCancelled(true);
        GameBridge.login();
        assertEquals(301, unity.last().getInt("state_code"));
    }

    @Test
    public void switchUserLogsOutFirstOnlyWhenLoggedIn() throws Exception {
        // The first switchUser comes before any login, so no logout line is logged. The second
        // comes after the first one logged in, so "sqSDKLogout GUEST" appears.
        GameBridge.switchUser();
        assertEquals(300, unity.last().getInt("state_code"));
        assertFalse(logged(RiverSDKApi.TAG).contains("sqSDKLogout GUEST"));

        GameBridge.switchUser();
        assertEquals(300, unity.last().getInt("state_code"));
        // Two calls leave exactly two results, so the logout step adds no answer of its own.
        assertEquals(2, unity.results.size());
        assertTrue(logged(RiverSDKApi.TAG).contains("sqSDKLogout GUEST"));
    }

    @Test
    public void enterServerAndGameStartedFillGameInfoAndReportTheServer() {
        GameBridge.enterServer(7, "S7");
        // The sixth argument, 2, is the VIP level checked below. The server report line joins the
        // server id from enterServer with the role id and name given here.
        GameBridge.gameStarted("r1001", "Aria", 12, "Guild", 300, 2, 1765000000L);
        assertEquals(7, unity.gameInfo.getServerId());
        assertEquals("Aria", unity.gameInfo.getRoleName());
        assertEquals(2, unity.gameInfo.getVipLevel());
        assertTrue(logged(RiverSDKApi.TAG).contains("sqSDKReportServerCode serverId=7 roleId=r1001 roleName=Aria"));
    }

    @Test
    public void payFailsUnpaidAndSucceedsPaidWithRoleAndServer() throws Exception {
        GameBridge.login();
        GameBridge.enterServer(7, "S7");
        GameBridge.gameStarted("r1001", "Aria", 12, "Guild", 300, 2, 1765000000L);
        // While purchases are unpaid, pay answers 101. The purchase line carries the role and
        // server from the calls above, the order id as pushInfo and 300 as balance, and pay also
        // logs af_level 10001.
        GameBridge.pay("bsj.app.gold_60", "order-1", 300, 2);
        assertEquals(101, unity.last().getInt("state_code"));
        assertTrue(logged("AppsFlyerLib").contains("af_level_achieved {af_level=10001}"));
        assertTrue(logged(RiverSDKApi.TAG).contains("sqSDKInAppPurchase goodsId=bsj.app.gold_60 roleId=r1001"
                + " roleName=Aria roleLevel=12 serverId=7 pushInfo=order-1 balance=300"));

        // With the switch on, the same pay answers 100.
        RiverSDKApi.setPurchasesPaid(true);
        GameBridge.pay("bsj.app.gold_60", "order-2", 300, 2);
        assertEquals(100, unity.last().getInt("state_code"));
    }

    @Test
    public void levelEventsReportAfLevel() {
        // The exact list proves that roleUpgrade(13) logs 13, "10022" logs 10002, "10023" adds no
        // entry and gm37Event logs its own value.
        GameBridge.roleUpgrade(13);
        GameBridge.gameEvent("10022");
        GameBridge.gameEvent("10023");
        GameBridge.gm37Event("20001");
        assertEquals(List.of("af_level_achieved {af_level=13}", "af_level_achieved {af_level=10002}",
                "af_level_achieved {af_level=20001}"), logged("AppsFlyerLib"));
    }

    @Test
    public void logoutAndExitTellTheGame() throws Exception {
        // Logout answers 200 and exit answers 501.
        GameBridge.logout();
        assertEquals(200, unity.last().getInt("state_code"));
        GameBridge.exit();
        assertEquals(501, unity.last().getInt("state_code"));
    }

    @Test
    public void userCenterOpensTheSDKUserCentre() throws Exception {
        // The user centre dialog shows the logged-in userId followed by " (GUEST)".
        GameBridge.login();
        String userId = unity.last().getJSONObject("data").getJSONObject("token").getString("userId");
        GameBridge.userCenter();
        assertEquals(userId + " (GUEST)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shareFaceBookAnswersTheSDKCode() throws Exception {
        // The file exists, so the answer's data code is 1. A path that doesn't exist gives state
        // 1107 with code 0. The rule deletes the folder after the test.
        File photo = folder.newFile("share.png");
        GameBridge.shareFaceBook(photo.getPath());
        assertEquals(1, unity.last().getJSONObject("data").getInt("code"));
        GameBridge.shareFaceBook(new File(folder.getRoot(), "missing.png").getPath());
        JSONObject result = unity.last();
        assertEquals(1107, result.getInt("state_code"));
        assertEquals(0, result.getJSONObject("data").getInt("code"));
    }

    @Test
    public void showToastAtTheBottomAndKillGameFinishes() throws Exception {
        // The toast is shown only after the looper idles. It sits at the bottom, 20 pixels up, and
        // killGame then finishes the activity.
        GameBridge.showToast("Welcome back");
        unity.idle();
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
        assertEquals(20, ShadowToast.getLatestToast().getYOffset());

        GameBridge.killGame();
        assertTrue(unity.activity.isFinishing());
    }
}
