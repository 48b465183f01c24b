package com.game.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.tools.GameInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * Plays Unity's part in a test: launches UnityActivity and hands PlatformGame a callback that keeps
 * every result. PlatformGame builds its GameImp once per process, so each host drops the previous
 * test's one first.
 */
public class UnityTestHost {
    public final GameInfo gameInfo = new GameInfo();
    public final List<String> results = new ArrayList<>();
    public final UnityActivity activity;

    public UnityTestHost() throws Exception {
        Field game = PlatformGame.class.getDeclaredField("gameInstance");
        game.setAccessible(true);
        game.set(PlatformGame.getInstance(), null);
        activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        PlatformGame.getInstance().init(activity, gameInfo, results::add);
    }

    /** Runs what waits on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what waits on the main looper, then answers the newest result. */
    public JSONObject last() throws Exception {
        idle();
        return new JSONObject(results.get(results.size() - 1));
    }
}
