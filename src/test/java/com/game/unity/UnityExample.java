/*
 * Drives the plugin as Unity would, in one Robolectric test where each step goes through call.
 * call prints the step, runs it and drains the main looper. It then echoes the SDK and AppsFlyer
 * log lines and, if no result arrived, the last platform log line. Results come through the
 * callback given to PlatformGame.init, which counts them in the static results field; call
 * compares that count before and after. Order matters: init comes first, and Pay precedes Order so
 * the order has something to buy. main runs any such class through JUnitCore and sets the exit
 * status from the outcome.
 */
package com.game.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.tools.GameInfo;
import com.game.tools.PlatformLog;
import com.ixraro.mgp.sdk.platform.api.unity.GameBridge;
import com.jalritro.game.billing.googleinappbilling.GooglePlayPay;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's example: plays Unity's part, and no more, under Robolectric. It launches
 * UnityActivity, hands in a callback that prints every result, and calls the Java entry points the
 * way the game's C# code does. Run it with: UnityExample [fully.qualified.ExampleClass].
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Static so the init callback and call share one counter. The shown code only increments it,
     * so a before-and-after difference marks an answer.
     */
    private static int results = 0;

    @Test
    public void playUnity() throws Exception {
        // setup takes the activity through create, start and resume, so it can host the dialogs
        // and toasts later steps produce.
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        PlatformGame.getInstance().init(activity, new GameInfo(), result -> {
            results++;
            System.out.println("  <- " + result);
        });

        call("GooglePlayPay.Init()", GooglePlayPay::Init);
        System.out.println("GooglePlayPay.GetDeviceId()\n  <- " + GooglePlayPay.GetDeviceId());
        call("GooglePlayPay.Order()   (a mistake: no Pay before it, so nothing is bought)", GooglePlayPay::Order);
        call("GooglePlayPay.Pay(\"bsj.app.gold_60\")", () -> GooglePlayPay.Pay("bsj.app.gold_60"));
        call("GooglePlayPay.Pay(\"bsj.app.gold_420\")", () -> GooglePlayPay.Pay("bsj.app.gold_420"));
        call("GooglePlayPay.Order()", GooglePlayPay::Order);
        call("GooglePlayPay.QueryPurchasesInApp()", GooglePlayPay::QueryPurchasesInApp);

        call("GameBridge.initSDK()", GameBridge::initSDK);
        call("GameBridge.getHost()", GameBridge::getHost);
        call("GameBridge.login()", GameBridge::login);
        call("GameBridge.enterServer(7, \"S7\")", () -> GameBridge.enterServer(7, "S7"));
        call("GameBridge.gameStarted(\"r1001\", \"Aria\", 12, ...)",
                () -> GameBridge.gameStarted("r1001", "Aria", 12, "Guild", 300, 2, 1765000000L));
        call("GameBridge.roleUpgrade(13)", () -> GameBridge.roleUpgrade(13));
        call("GameBridge.gameEvent(\"10022\")", () -> GameBridge.gameEvent("10022"));
        call("GameBridge.pay(\"bsj.app.gold_60\", \"order-1\", 300, 2)",
                () -> GameBridge.pay("bsj.app.gold_60", "order-1", 300, 2));
        // A real temporary file exercises the share path where the photo exists, in contrast with
        // the missing path in the next step. deleteOnExit removes the file when the JVM ends.
        File photo = File.createTempFile("share", ".png");
        photo.deleteOnExit();
        call("GameBridge.shareFaceBook(<a photo that exists>)", () -> GameBridge.shareFaceBook(photo.getPath()));
        call("GameBridge.shareFaceBook(\"/no/such/photo.png\")", () -> GameBridge.shareFaceBook("/no/such/photo.png"));
        call("GameBridge.switchUser()", GameBridge::switchUser);
        call("GameBridge.userCenter()", GameBridge::userCenter);
        // Prints the message of the newest alert dialog, which is taken to be the one userCenter
        // opened.
        System.out.println("  (dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() + ")");
        call("GameBridge.showToast(\"Welcome back\")", () -> GameBridge.showToast("Welcome back"));
        // Prints the text of the latest toast, so the output shows what showToast displayed.
        System.out.println("  (toast: " + ShadowToast.getTextOfLatestToast() + ")");
        call("GameBridge.logout()", GameBridge::logout);
        call("GameBridge.exit()", GameBridge::exit);
    }

    /**
     * Prints the call, makes it, then runs the main looper so that posted work answers too. Prints
     * what the stand-in services were given, and when nothing comes back, what the SDK logged last.
     */
    private static void call(String what, Runnable call) {
        System.out.println(what);
        int before = results;
        // Remembers the log size so the loop below scans only the lines written during this call.
        int logged = ShadowLog.getLogs().size();
        call.run();
        // Idling the main looper runs work the call posted, such as Handler callbacks, before the
        // output is read.
        shadowOf(Looper.getMainLooper()).idle();
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
            if (item.tag.equals("RiverSDKApi") || item.tag.equals("AppsFlyerLib")) {
                System.out.println("  [" + item.tag + "] " + item.msg);
            } else if (item.tag.equals(PlatformLog.TAG)) {
                last = item.msg;
            }
        }
        // A step that answered has already printed through the callback. A step that neither
        // answered nor logged prints nothing more.
        if (results == before && last != null) {
            System.out.println("  (no result; logged: " + last + ")");
        }
    }

    public static void main(String[] args) throws Exception {
        // With no argument this class runs itself; otherwise the named class is loaded and run.
        Class<?> example = Class.forName(args.length > 0 ? args[0] : UnityExample.class.getName());
        Result result = new JUnitCore().run(example);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILURE: " + failure.getTestHeader() + "\n" + failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running: end the program explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
