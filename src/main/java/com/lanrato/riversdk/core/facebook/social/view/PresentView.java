/*
 * Builds the gift module in code: a counts line, a scrolling list of friend rows, and receive and
 * present buttons. updateData rebuilds everything from each friend's state bits. It collects the
 * ids with a waiting gift into mWaiting and the ids not yet sent a gift into mChoices. The buttons
 * read these collections at click time, so they reflect the last updateData. The constructor
 * passes zero counts, so the counts line shows zeros until the next updateData.
 */
package com.lanrato.riversdk.core.facebook.social.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.facebook.social.model.Friend;
import com.lanrato.riversdk.core.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift module: how many gifts may still be received and sent today, the friends with their
 * gift state, a receive button (every waiting gift) and a present button (the chosen friends not
 * sent a gift yet).
 */
public class PresentView extends LinearLayout {

    public interface OnPresentListener {
        void onReceive(List<String> tokenids);

        void onPresent(List<String> fbids);
    }

    private final TextView mCounts;
    private final LinearLayout mRows;
    /**
     * Ids of friends with GIFT_WAITING set, in list order. Receive hands over a copy, so a later
     * clear does not empty the list the listener got.
     */
    private final List<String> mWaiting = new ArrayList<String>();
    /**
     * Only friends without GIFT_SENT get an entry here, so present cannot include someone already
     * sent a gift today.
     */
    private final Map<String, CheckBox> mChoices = new LinkedHashMap<String, CheckBox>();

    public PresentView(Context context, List<Friend> friends, final OnPresentListener listener) {
        super(context);
        setOrientation(VERTICAL);
        mCounts = new TextView(context);
        addView(mCounts);
        ScrollView scrollView = new ScrollView(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(VERTICAL);
        scrollView.addView(mRows);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        Button receive = new Button(context);
        receive.setText(string("i1_sdk_fb_social_receive"));
        receive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceive(new ArrayList<String>(mWaiting));
            }
        });
        buttons.addView(receive);
        Button present = new Button(context);
        present.setText(string("i1_sdk_fb_social_present"));
        present.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled boxes are never added to mChoices, so only eligible checked friends
                // reach onPresent.
                listener.onPresent(InviteFriendView.chosenIds(mChoices));
            }
        });
        buttons.addView(present);
        addView(buttons);
        updateData(0, 0, friends);
    }

    public void updateData(int canReceive, int canSend, List<Friend> friends) {
        // The counts string is a format that takes two numbers: gifts receivable first, then gifts
        // sendable.
        mCounts.setText(getContext().getString(ResourceUtils.getStringId(getContext(),
                "i1_sdk_fb_social_gift_counts"), canReceive, canSend));
        mRows.removeAllViews();
        mWaiting.clear();
        mChoices.clear();
        for (Friend friend : friends) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView picture = new ImageView(getContext());
            // An empty picture uri leaves the image blank. An http(s) uri loads in the background,
            // and a failed load only writes a log line.
            ImageLoader.getInstance(getContext()).load(friend.getPicture(), picture);
            // 64 by 64 is in pixels, not dp, so the picture's size on screen changes with screen
            // density.
            row.addView(picture, new LayoutParams(64, 64));
            CheckBox choice = new CheckBox(getContext());
            choice.setText(friend.getName());
            row.addView(choice);
            String state = "";
            // State is a bit set. For example, 3 has both GIFT_WAITING and GIFT_SENT, so one row
            // shows both labels.
            if ((friend.getState() & Friend.GIFT_WAITING) != 0) {
                mWaiting.add(friend.getFbId());
                state = string("i1_sdk_fb_social_gift_waiting");
            }
            if ((friend.getState() & Friend.GIFT_SENT) != 0) {
                choice.setEnabled(false);
                // Trim drops the leading space when no waiting label came first. State 2 gives
                // just the sent label; state 3 gives the waiting label, a space, then the sent
                // label.
                state = (state + " " + string("i1_sdk_fb_social_gift_sent")).trim();
            } else {
                mChoices.put(friend.getFbId(), choice);
            }
            TextView stateText = new TextView(getContext());
            stateText.setText(state);
            row.addView(stateText);
            mRows.addView(row);
        }
    }

    /**
     * Resolves a string resource by name and returns its text.
     */
    private String string(String name) {
        return getContext().getString(ResourceUtils.getStringId(getContext(), name));
    }
}
