/*
 * Shows each reward as a progress label and a horizontal bar comparing accepted invites with the
 * reward's need. The constructor only stores the count and the list. Nothing is drawn until
 * setProgress is called, and each call rebuilds every row from the stored values.
 */
package com.lanrato.riversdk.core.facebook.social.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.facebook.social.model.RewardItem;

import java.util.List;

/**
 * The reward center: each reward with the friends who accepted an invite counted against the
 * number it needs.
 */
public class RewardCenterView extends ScrollView {
    private final LinearLayout mRows;
    private final int mAcceptNum;
    private final List<RewardItem> mRewards;

    public RewardCenterView(Context context, int acceptNum, List<RewardItem> rewards) {
        super(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
        mAcceptNum = acceptNum;
        mRewards = rewards;
    }

    /**
     * Shows the rewards the list holds now.
     */
    public void setProgress() {
        mRows.removeAllViews();
        for (RewardItem reward : mRewards) {
            // Caps progress at the need so a finished reward reads as full. With 7 accepts and a
            // need of 5, done is 5, shown as 5 of 5.
            int done = Math.min(mAcceptNum, reward.getNeed());
            TextView text = new TextView(getContext());
            text.setText(getContext().getString(ResourceUtils.getStringId(getContext(),
                    "i1_sdk_fb_social_reward_progress"), reward.getName(), done, reward.getNeed()));
            mRows.addView(text);
            // Passing the horizontal style attribute to the three-argument constructor gives a bar
            // instead of the default spinning indicator.
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(reward.getNeed());
            bar.setProgress(done);
            mRows.addView(bar);
        }
    }
}
