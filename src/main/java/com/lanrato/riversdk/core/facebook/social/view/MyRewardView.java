/*
 * Lists received rewards inside a scroll view, one text line each; updateData clears the lines and
 * rebuilds them from the given records.
 */
package com.lanrato.riversdk.core.facebook.social.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrato.riversdk.core.facebook.social.model.RewardRecordItem;

import java.util.List;

/**
 * My rewards: the rewards received, each with its time.
 */
public class MyRewardView extends ScrollView {
    private final LinearLayout mRows;

    public MyRewardView(Context context, List<RewardRecordItem> records) {
        super(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
        updateData(records);
    }

    public void updateData(List<RewardRecordItem> records) {
        mRows.removeAllViews();
        for (RewardRecordItem record : records) {
            TextView text = new TextView(getContext());
            // Record times are in seconds, so they are multiplied by 1000 to get milliseconds; for
            // example, 90 seconds becomes 90000 ms. The result is formatted in the device's
            // default time zone.
            text.setText(DateFormat.format("yyyy-MM-dd HH:mm", record.getTime() * 1000) + "  " + record.getName());
            mRows.addView(text);
        }
    }
}
