/*
 * Builds the invite module in code: a scrolling column with one checkbox per friend, above an
 * invite button. updateData rebuilds every row from scratch and checks mInvited, so friends marked
 * through update come back disabled, with the invited label. The button reads the checked boxes at
 * click time through chosenIds, which PresentView shares. mInvited lasts across rebuilds, but the
 * checkbox map is rebuilt each time, so checks are lost on every refresh.
 */
package com.lanrato.riversdk.core.facebook.social.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.facebook.social.model.Friend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The invite module: the friends to invite, a choice each, and an invite button that hands the
 * chosen friends' ids to the listener. Invited friends are marked and can't be chosen again.
 */
public class InviteFriendView extends LinearLayout {

    public interface OnInviteListener {
        void onInvite(List<String> tokenids);
    }

    private final LinearLayout mRows;
    /**
     * LinkedHashMap keeps list order, so the ids handed to the listener follow the friends' order.
     * Keys are fbIds, so with a duplicate id only the last checkbox stays in the map, though both
     * rows show.
     */
    private final Map<String, CheckBox> mChoices = new LinkedHashMap<String, CheckBox>();
    private final Set<String> mInvited = new HashSet<String>();
    private List<Friend> mFriends;

    public InviteFriendView(Context context, List<Friend> friends, final OnInviteListener listener) {
        super(context);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(VERTICAL);
        scrollView.addView(mRows);
        // Height 0 with weight 1 lets the list fill the space the button leaves, keeping the
        // button visible below a long list.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        Button invite = new Button(context);
        invite.setText(ResourceUtils.getStringId(context, "i1_sdk_fb_social_invite"));
        invite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mChoices when tapped, not when built, so it sees the rows of the latest
                // updateData.
                listener.onInvite(chosenIds(mChoices));
            }
        });
        addView(invite);
        updateData(friends);
    }

    public void updateData(List<Friend> friends) {
        mFriends = friends;
        mRows.removeAllViews();
        mChoices.clear();
        for (Friend friend : mFriends) {
            CheckBox choice = new CheckBox(getContext());
            if (mInvited.contains(friend.getFbId())) {
                // The invited string resource is a format that takes the friend's name as its
                // argument.
                choice.setText(getContext().getString(ResourceUtils.getStringId(getContext(),
                        "i1_sdk_fb_social_invited"), friend.getName()));
                choice.setEnabled(false);
            } else {
                choice.setText(friend.getName());
            }
            mChoices.put(friend.getFbId(), choice);
            mRows.addView(choice);
        }
    }

    /**
     * The ids of the friends whose choice is checked (also PresentView's).
     */
    static List<String> chosenIds(Map<String, CheckBox> choices) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, CheckBox> choice : choices.entrySet()) {
            if (choice.getValue().isChecked()) {
                ids.add(choice.getKey());
            }
        }
        return ids;
    }

    /**
     * Marks the friends with these ids invited.
     */
    public void update(List<String> ids) {
        mInvited.addAll(ids);
        // Rebuilds from the last list so the new ids show disabled; the rebuild also clears the
        // checks on every other friend.
        updateData(mFriends);
    }
}
