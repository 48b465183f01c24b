/*
 * Tests FacebookSocialActivity through SocialScreen, which opens the screen from the player()
 * bundle. Each test builds a fresh screen, changes bundle fields to pick a case, then clicks
 * buttons, left-list items or texts in the content area. It checks the texts shown, drawable
 * resource ids, clickability, toasts, dialogs and started intents. A share button's state is read
 * from its drawable: share, then get, then got. One test calls the private handleFriendStatus by
 * reflection to feed server answers.
 */
package com.lanrato.riversdk.core.facebook.social;

import static com.lanrato.riversdk.core.facebook.social.SocialScreen.find;
import static com.lanrato.riversdk.core.facebook.social.SocialScreen.player;
import static com.lanrato.riversdk.core.facebook.social.SocialScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gm99.bsj.R;
import com.lanrato.riversdk.core.facebook.social.presenter.SocialPresenter;
import com.lanrato.riversdk.core.facebook.social.view.InviteFriendView;
import com.lanrato.riversdk.core.facebook.social.view.MyRewardView;
import com.lanrato.riversdk.core.facebook.social.view.PresentView;
import com.lanrato.riversdk.core.facebook.social.view.RewardCenterView;
import com.lanrato.riversdk.core.webveiew.WebViewActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookSocialActivityTest {

    @Test
    public void opensWithUserInviteCountShareButtonsListAndInviteModule() {
        Bundle request = player();
        // Share status 2 shows the Facebook button as got and not clickable, and status 1 shows
        // the LINE button as get.
        request.putInt("fb_share_status", 2);
        request.putInt("line_share_status", 1);
        SocialScreen s = new SocialScreen(request);

        assertEquals("Mei Lin", s.text(R.id.tv_username));
        assertEquals(R.drawable.i1_sdk_fb_social_myself_pic, s.image(R.id.iv_user_avtar));
        Spanned invite = (Spanned) ((TextView) s.view(R.id.tv_invited_info)).getText();
        assertEquals("Total 12 friends accepted your invite", invite.toString());
        // Exactly one red span (opaque 0xffff0000) covers just the accept count "12" in the invite
        // sentence.
        ForegroundColorSpan[] red = invite.getSpans(0, invite.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(0xffff0000, red[0].getForegroundColor());
        assertEquals("12", invite.subSequence(invite.getSpanStart(red[0]), invite.getSpanEnd(red[0])).toString());

        assertEquals(R.drawable.i1_sdk_fb_social_facebook_got_btn, s.image(R.id.iv_facebook_share));
        assertFalse(s.view(R.id.iv_facebook_share).isClickable());
        assertEquals(R.drawable.i1_sdk_fb_social_line_get_btn, s.image(R.id.iv_line_share));

        // present_function is 1, so all four items are listed. The first is selected, and the
        // invite module lists the invitable friends and then the Invite button.
        assertEquals(Arrays.asList("Invite friends", "Reward center", "My rewards", "Gifts"), texts(s.list()));
        assertTrue(s.list().getChildAt(0).isSelected());
        assertTrue(s.content() instanceof InviteFriendView);
        assertEquals(Arrays.asList("Cy", "Di", "Invite"), texts(s.content()));
    }

    @Test
    public void inviteMarksTheChosenFriendsAndNoneChosenAsksForAChoice() {
        SocialScreen s = new SocialScreen(player());
        ((CheckBox) find(s.content(), "Cy")).setChecked(true);
        // Cy is checked, so Invite marks Cy as invited and disables that box. A second tap with no
        // new friend checked shows the toast.
        s.tap("Invite");
        assertEquals(Arrays.asList("Cy (invited)", "Di", "Invite"), texts(s.content()));
        assertFalse(find(s.content(), "Cy (invited)").isEnabled());

        s.tap("Invite");
        assertEquals("Choose the friends to invite first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardCenterCountsAcceptedInvitesAgainstEachReward() {
        SocialScreen s = new SocialScreen(player());
        // Each "need|name" reward shows accept_num against its need: 5/5 for the gems, and 12/20
        // for the mount, which the progress bar below also holds.
        s.choose(1);
        assertTrue(s.content() instanceof RewardCenterView);
        assertEquals(Arrays.asList("Gems x10: 5/5 friends", "Mount: 12/20 friends"), texts(s.content()));
        ProgressBar mount = (ProgressBar) ((ViewGroup) ((ViewGroup) s.content()).getChildAt(0)).getChildAt(3);
        assertEquals(20, mount.getMax());
        assertEquals(12, mount.getProgress());
    }

    @Test
    public void myRewardsListTheClaimedShareReward() {
        Bundle request = player();
        request.putInt("fb_share_status", 1);
        SocialScreen s = new SocialScreen(request);
        s.choose(2);
        // Nothing has been claimed yet, so My rewards shows no text.
        assertEquals(0, texts(s.content()).size());

        s.click(R.id.iv_facebook_share);
        // Chosen again after the claim so the module is rebuilt. Only the end of the single record
        // is checked.
        s.choose(2);
        assertTrue(s.content() instanceof MyRewardView);
        List<String> records = texts(s.content());
        assertEquals(1, records.size());
        assertTrue(records.get(0), records.get(0).endsWith("  FACEBOOK: Gold x50"));
    }

    @Test
    public void giftsReceivedAndPresentedRefreshTheStates() {
        SocialScreen s = new SocialScreen(player());
        s.choose(3);
        assertTrue(s.content() instanceof PresentView);
        // With gift_limit 2 both counts start at 2, and Ann, the one sender in gifts_from, shows
        // "sent you a gift".
        assertEquals(Arrays.asList("Gifts to receive today: 2, to send today: 2", "Ann", "sent you a gift", "Bo",
                "Receive all", "Present"), texts(s.content()));

        // Receive all lowers the receive count to 1 and removes Ann's note. Presenting to the
        // checked Bo lowers the send count to 1, adds "gift sent" and disables Bo.
        s.tap("Receive all");
        assertEquals(Arrays.asList("Gifts to receive today: 1, to send today: 2", "Ann", "Bo",
                "Receive all", "Present"), texts(s.content()));

        ((CheckBox) find(s.content(), "Bo")).setChecked(true);
        s.tap("Present");
        assertEquals(Arrays.asList("Gifts to receive today: 1, to send today: 1", "Ann", "Bo", "gift sent",
                "Receive all", "Present"), texts(s.content()));
        assertFalse(find(s.content(), "Bo").isEnabled());
    }

    @Test
    public void likeOpensTheFanPage() {
        SocialScreen s = new SocialScreen(player());
        // The like button starts WebViewActivity with fans_page in the "URL" extra.
        s.click(R.id.iv_fb_like);
        Intent started = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://fans.example/bsj", started.getStringExtra("URL"));
    }

    @Test
    public void facebookShareShowsTheClaimButtonThenClaimedAndNotClickable() {
        // Nothing shared gives the share drawable. The first click turns it into a clickable get
        // button, and the second claims the reward and leaves it got and not clickable.
        SocialScreen s = new SocialScreen(player());
        assertEquals(R.drawable.i1_sdk_fb_social_facebook_share_btn, s.image(R.id.iv_facebook_share));
        s.click(R.id.iv_facebook_share);
        assertEquals(R.drawable.i1_sdk_fb_social_facebook_get_btn, s.image(R.id.iv_facebook_share));
        assertTrue(s.view(R.id.iv_facebook_share).isClickable());

        s.click(R.id.iv_facebook_share);
        assertEquals(R.drawable.i1_sdk_fb_social_facebook_got_btn, s.image(R.id.iv_facebook_share));
        assertFalse(s.view(R.id.iv_facebook_share).isClickable());
    }

    @Test
    public void faqShowsTheNoticeAndCloseFinishes() {
        SocialScreen s = new SocialScreen(player());
        // The question button shows a dialog built from notice_title and notice_message, and close
        // finishes the activity.
        s.click(R.id.iv_question);
        AlertDialog faq = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(faq.isShowing());
        assertEquals("How it works", shadowOf(faq).getTitle().toString());
        assertEquals("Invite friends and share to earn rewards.", shadowOf(faq).getMessage().toString());

        s.click(R.id.iv_close);
        assertTrue(s.activity.isFinishing());
    }

    @Test
    public void giftItemOnlyWhenTheFunctionIsOpenWithARedPointWhileAGiftWaits() {
        Bundle closed = player();
        // With present_function 0 only three items are listed. The gift row's third child, the red
        // point, is visible while gifts_from has a sender and gone when it is empty.
        closed.putInt("present_function", 0);
        assertEquals(3, new SocialScreen(closed).list().getChildCount());

        assertEquals(View.VISIBLE, redPoint(new SocialScreen(player()), 3));
        Bundle noGift = player();
        noGift.putStringArray("gifts_from", new String[0]);
        assertEquals(View.GONE, redPoint(new SocialScreen(noGift), 3));
    }

    @Test
    public void giftListNamesFriendsFromTheLoadedFriendsElseAsUnknown() throws Exception {
        SocialScreen s = new SocialScreen(player());
        s.choose(3);
        // The server may leave a friend out of one answer and name them in a later one, and may
        // name a sender who is not among the loaded friends.
        Method status = FacebookSocialActivity.class.getDeclaredMethod("handleFriendStatus",
                Activity.class, JSONObject.class);
        // The method is private, so setAccessible is needed before invoke. The first argument is
        // the receiver and the second is the Activity parameter.
        status.setAccessible(true);
        // Ann is listed but without "sent you a gift", since this entry has no COLOR, and both
        // counts read 0.
        status.invoke(s.activity, s.activity, new JSONObject("{\"data\":[{\"SENDER\":\"201\"}]}"));
        assertEquals(Arrays.asList("Gifts to receive today: 0, to send today: 0", "Ann", "Receive all", "Present"),
                texts(s.content()));
        // This answer replaces the list. Bo and sender 999, who is not in fb_friends, both carry
        // COLOR 1. 999 is shown as "Unknown friend" with the default avatar.
        status.invoke(s.activity, s.activity, new JSONObject(
                "{\"data\":[{\"SENDER\":\"202\",\"COLOR\":1},{\"SENDER\":\"999\",\"COLOR\":1}]}"));
        assertEquals(Arrays.asList("Gifts to receive today: 0, to send today: 0", "Bo", "sent you a gift",
                "Unknown friend", "sent you a gift", "Receive all", "Present"), texts(s.content()));
        // The avatar is the first child of the row that holds the name text.
        ViewGroup unknownRow = (ViewGroup) find(s.content(), "Unknown friend").getParent();
        assertEquals(R.drawable.i1_sdk_fb_social_default_avatar,
                shadowOf(((ImageView) unknownRow.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lineShareNeedsTheAppAndIsReportedOnceOnResume() throws Exception {
        SocialScreen s = new SocialScreen(player());
        s.click(R.id.iv_line_share);
        // No activity can take the share, so the click only shows a toast.
        assertEquals("LINE is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName line = new ComponentName(SocialPresenter.LINE_PACKAGE, "jp.naver.line.android.Share");
        ShadowPackageManager packageManager = shadowOf(s.activity.getPackageManager());
        packageManager.addActivityIfNotPresent(line);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity of the LINE package that accepts a default SEND of text/plain
        // lets the share intent resolve.
        packageManager.addIntentFilterForActivity(line, filter);
        s.click(R.id.iv_line_share);
        // The shared text is share_text, a newline, then share_link. The button stays on share
        // until the activity resumes.
        assertEquals("Play with me\nhttps://play.example/bsj",
                shadowOf(s.activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(R.drawable.i1_sdk_fb_social_line_share_btn, s.image(R.id.iv_line_share));

        // Resuming after the share turns the button to get. A click on get followed by another
        // resume turns it to got.
        s.controller.pause().resume();
        assertEquals(R.drawable.i1_sdk_fb_social_line_get_btn, s.image(R.id.iv_line_share));
        s.click(R.id.iv_line_share);
        s.controller.pause().resume();
        assertEquals(R.drawable.i1_sdk_fb_social_line_got_btn, s.image(R.id.iv_line_share));
    }

    /**
     * Reads the visibility of the third child of the list row at this position, which is the red
     * point.
     */
    private static int redPoint(SocialScreen s, int position) {
        return ((ViewGroup) s.list().getChildAt(position)).getChildAt(2).getVisibility();
    }
}
