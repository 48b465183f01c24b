/*
 * A single test opens the social screen with the player() bundle, runs the main looper and prints
 * the user name, the invite text, the left list's texts, and the class and texts of the module
 * first shown in the content area. It asserts nothing, so it passes whatever the screen shows and
 * serves only to print it.
 */
package com.lanrato.riversdk.core.facebook.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gm99.bsj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the Facebook social screen by its Intent (REQUEST_BUNDLE for the stand-ins, PARAMS_BUNDLE
 * for the requests) and prints what it shows. Run it with the README's runner:
 * UnityExample com.lanrato.riversdk.core.facebook.social.FacebookSocialExample
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSocialExample {

    @Test
    public void openTheSocialScreen() {
        FacebookSocialActivity activity = Robolectric.buildActivity(FacebookSocialActivity.class,
                SocialScreen.intent(SocialScreen.player())).setup().get();
        // Runs work the activity posted during setup, so the printed views are fully filled.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("FacebookSocialActivity, opened by Intent");
        System.out.println("  user name:    " + ((TextView) activity.findViewById(R.id.tv_username)).getText());
        System.out.println("  invite text:  " + ((TextView) activity.findViewById(R.id.tv_invited_info)).getText());
        System.out.println("  left list:    " + SocialScreen.texts(activity.findViewById(R.id.lv_social_item)));
        ViewGroup content = activity.findViewById(R.id.fl_content_area);
        // The class name shows which module the screen opens with.
        System.out.println("  content area: " + content.getChildAt(0).getClass().getSimpleName() + " "
                + SocialScreen.texts(content));
    }
}
