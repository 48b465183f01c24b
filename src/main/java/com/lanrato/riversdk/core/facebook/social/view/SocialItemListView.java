/*
 * Builds the social screen's left column in code and keeps mTags parallel to the child views, so
 * an index means the same item in both. selectItem finds the tag's index, highlights that child
 * and makes the others transparent. update rebuilds all children and selects again by tag, so the
 * choice follows its tag, not its position. A tap stores the previous index, selects the tapped
 * item, then tells the callback, which must be set before the first tap.
 */
package com.lanrato.riversdk.core.facebook.social.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.core.facebook.social.model.SocialItemViewParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The social screen's left list: an item per params with its picture, text and red point. The
 * chosen item is highlighted; a tap chooses an item and tells the callback.
 */
public class SocialItemListView extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFD6E2F5;

    public interface OnItemClickCallback {
        void onItemClick(int prePosition, String tag);
    }

    private final List<String> mTags = new ArrayList<String>();
    /**
     * -1 means nothing is selected. indexOf also gives -1 for a null or unknown tag, which clears
     * every highlight.
     */
    private int mSelected = -1;
    private OnItemClickCallback mCallback;

    public SocialItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(List<SocialItemViewParams> params) {
        update(params);
    }

    /**
     * Rebuilds the items from params; the chosen item stays chosen.
     */
    public void update(List<SocialItemViewParams> params) {
        // Captures the selected tag before mTags is cleared. If the new params lack that tag,
        // nothing is selected after the rebuild.
        String selectedTag = mSelected < 0 ? null : mTags.get(mSelected);
        removeAllViews();
        mTags.clear();
        for (SocialItemViewParams p : params) {
            mTags.add(p.getTag());
            addView(createItem(p));
        }
        selectItem(selectedTag);
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }

    public void selectItem(String tag) {
        mSelected = mTags.indexOf(tag);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mSelected);
            getChildAt(i).setBackgroundColor(i == mSelected ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }

    private View createItem(final SocialItemViewParams params) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // Padding values are raw pixels.
        item.setPadding(12, 12, 12, 12);

        ImageView picture = new ImageView(context);
        picture.setImageResource(ResourceUtils.getDrawableId(context, params.getPicName()));
        item.addView(picture);

        TextView text = new TextView(context);
        text.setText(ResourceUtils.getStringId(context, params.getTextName()));
        text.setPadding(12, 0, 12, 0);
        item.addView(text);

        ImageView redPoint = new ImageView(context);
        redPoint.setImageResource(ResourceUtils.getDrawableId(context, "i1_sdk_fb_social_red_point"));
        // GONE rather than INVISIBLE, so a hidden red point takes up no room in the row.
        redPoint.setVisibility(params.isShowRedpoint() ? VISIBLE : GONE);
        item.addView(redPoint);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int prePosition = mSelected;
                selectItem(params.getTag());
                // prePosition is -1 on the first tap. The callback runs after the highlight has
                // moved, and tapping the chosen item again passes that item's own index.
                mCallback.onItemClick(prePosition, params.getTag());
            }
        });
        return item;
    }
}
