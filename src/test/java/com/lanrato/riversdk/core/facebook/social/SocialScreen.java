/*
 * Opens FacebookSocialActivity through an ActivityController with an Intent built from a request
 * bundle, then runs the main looper so posted work has finished before tests look. Views are then
 * read by id, by left-list position, or by the text they show. texts and find walk the view tree
 * depth first in child order, and tap and choose click what they locate.
 */
package com.lanrato.riversdk.core.facebook.social;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm99.bsj.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the Facebook social screen as the game does, by an Intent carrying REQUEST_BUNDLE (what
 * the stand-ins SocialPresenter and SocialWebRequestUtil answer from) and PARAMS_BUNDLE, and reads
 * what it shows.
 */
public class SocialScreen {
    /**
     * Kept so tests can drive the lifecycle after setup, such as pause().resume().
     */
    public final ActivityController<FacebookSocialActivity> controller;
    public final FacebookSocialActivity activity;

    /** A player with friends, a waiting gift and rewards, who has shared nothing yet. */
    public static Bundle player() {
        Bundle b = new Bundle();
        b.putString("fb_id", "100");
        b.putString("fb_name", "Mei Lin");
        b.putString("fb_picture", "drawable://" + R.drawable.i1_sdk_fb_social_myself_pic);
        b.putStringArray("fb_friends", new String[]{"201|Ann", "202|Bo"});
        b.putStringArray("fb_invitable_friends", new String[]{"301|Cy", "302|Di"});
        b.putInt("accept_num", 12);
        b.putString("fans_page", "https://fans.example/bsj");
        b.putString("invite_title", "Join me");
        b.putString("invite_message", "Come and play");
        b.putString("notice_title", "How it works");
        b.putString("notice_message", "Invite friends and share to earn rewards.");
        b.putString("share_text", "Play with me");
        b.putString("share_link", "https://play.example/bsj");
        b.putString("share_reward", "Gold x50");
        b.putStringArray("rewards", new String[]{"5|Gems x10", "20|Mount"});
        b.putInt("present_function", 1);
        b.putInt("gift_limit", 2);
        b.putStringArray("gifts_from", new String[]{"201"});
        return b;
    }

    public static Intent intent(Bundle request) {
        // The params bundle carries only the uid, "u100".
        Bundle params = new Bundle();
        params.putString("uid", "u100");
        return new Intent(RuntimeEnvironment.getApplication(), FacebookSocialActivity.class)
                .putExtra(FacebookSocialActivity.REQUEST_BUNDLE, request)
                .putExtra(FacebookSocialActivity.PARAMS_BUNDLE, params);
    }

    public SocialScreen(Bundle request) {
        controller = Robolectric.buildActivity(FacebookSocialActivity.class, intent(request)).setup();
        activity = controller.get();
        // Runs work posted during setup before the constructor returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public void click(int id) {
        view(id).performClick();
    }

    /** The drawable an ImageView shows. */
    public int image(int id) {
        // Answers the resource id that Robolectric recorded when the ImageView's drawable was
        // created.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    public ViewGroup list() {
        return view(R.id.lv_social_item);
    }

    /** Taps the left list's item at this position. */
    public void choose(int position) {
        list().getChildAt(position).performClick();
    }

    /** The module in the content area. */
    public View content() {
        // The content area holds the open module as its first child.
        return ((ViewGroup) view(R.id.fl_content_area)).getChildAt(0);
    }

    /** Taps what shows this text in the content area. */
    public void tap(String text) {
        find(content(), text).performClick();
    }

    /** The texts a view shows, in order, empty ones left out. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Buttons and checkboxes are TextViews, so their labels are included. A TextView is never
        // searched for children, and empty text adds nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static TextView find(View view, String text) {
        // The match is on the whole text, so "Cy" does not find "Cy (invited)". It returns the
        // first match in depth-first order, or null; tap then fails on null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
