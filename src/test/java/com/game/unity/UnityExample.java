package com.game.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.tools.GameInfo;
import com.game.tools.PlatformLog;
import com.jalritro.game.billing.googleinappbilling.GooglePlayPay;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: plays Unity's part, and no more, under Robolectric. It launches
 * UnityActivity, hands in a callback that prints every result, and calls the Java entry points the
 * way the game's C# code does. Run it with: UnityExample [fully.qualified.ExampleClass].
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    private static int results = 0;

    @Test
    public void playUnity() {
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
    }

    /**
     * Prints the call, makes it, then runs the main looper so that posted work answers too. When
     * nothing comes back, prints what the SDK logged last.
     */
    private static void call(String what, Runnable call) {
        System.out.println(what);
        int before = results;
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PlatformLog.TAG);
        if (results == before && !logs.isEmpty()) {
            System.out.println("  (no result; logged: " + logs.get(logs.size() - 1).msg + ")");
        }
    }

    public static void main(String[] args) throws Exception {
        Class<?> example = Class.forName(args.length > 0 ? args[0] : UnityExample.class.getName());
        Result result = new JUnitCore().run(example);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILURE: " + failure.getTestHeader() + "\n" + failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running: end the program explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
