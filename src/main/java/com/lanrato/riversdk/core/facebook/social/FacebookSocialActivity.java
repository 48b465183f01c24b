/*
 * Runs a social panel screen: onCreate binds views, then init() reads two Bundles from the
 * launching Intent, asks for a server time offset and starts the presenter's init. When that init
 * succeeds, the header is filled in and three independent requests start: social info, share
 * content and the red-point flags. The left list swaps one of four lazily built, reused content
 * views into mFlContentArea and refreshes it through mRequestUtil or mPresenter. The share buttons
 * move from sharing to status 1 (after the share is reported) to status 2 (after the reward is
 * claimed). mParamsBundle is passed to every request, and mSocialInfo must be set before like and
 * share clicks do anything.
 */
package com.lanrato.riversdk.core.facebook.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrato.riversdk.common.utils.ResourceUtils;
import com.lanrato.riversdk.common.utils.StringVerifyUtil;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.core.activity.BaseActivity;
import com.lanrato.riversdk.core.callback.BaseCallback;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.callback.SDKCallbackInstance;
import com.lanrato.riversdk.core.facebook.social.model.Friend;
import com.lanrato.riversdk.core.facebook.social.model.RewardItem;
import com.lanrato.riversdk.core.facebook.social.model.RewardRecordItem;
import com.lanrato.riversdk.core.facebook.social.model.ShareContent;
import com.lanrato.riversdk.core.facebook.social.model.SocialInfo;
import com.lanrato.riversdk.core.facebook.social.model.SocialItemViewParams;
import com.lanrato.riversdk.core.facebook.social.presenter.SocialPresenter;
import com.lanrato.riversdk.core.facebook.social.utils.SocialWebRequestUtil;
import com.lanrato.riversdk.core.facebook.social.view.InviteFriendView;
import com.lanrato.riversdk.core.facebook.social.view.MyRewardView;
import com.lanrato.riversdk.core.facebook.social.view.PresentView;
import com.lanrato.riversdk.core.facebook.social.view.RewardCenterView;
import com.lanrato.riversdk.core.facebook.social.view.SocialItemListView;
import com.lanrato.riversdk.core.util.imageloader.ImageLoader;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header images and as the item-click callback of the left
 * SocialItemListView, so both kinds of input land in this class.
 */
public class FacebookSocialActivity extends BaseActivity implements View.OnClickListener,
        SocialItemListView.OnItemClickCallback {
    public static final String TAG = FacebookSocialActivity.class.getSimpleName();
    
    /**
     * Friend lists, invites, shares, closing, the FAQ and forwarded activity results go through
     * mPresenter; the remaining requests go through mRequestUtil.
     */
    private SocialPresenter mPresenter;
    private SocialWebRequestUtil mRequestUtil;

    /**
     * Starts as the PARAMS_BUNDLE extra, then gains the presenter init result and the "difference"
     * key; every mRequestUtil call receives this same instance, so its contents at call time
     * matter.
     */
    private Bundle mParamsBundle;
    /**
     * Server seconds minus local seconds; for example, server 1000 and local 990 give 10.
     */
    private long mDifferenceTime = 0;
    /**
     * Set once LINE sharing has been launched; onResume consumes it to report the share after the
     * user comes back.
     */
    private boolean mLineShareStatus = false;

    /**
     * Intent extra keys read in init(); the REQUEST_BUNDLE value configures both mRequestUtil and
     * mPresenter.
     */
    public static final String REQUEST_BUNDLE = "REQUEST_BUNDLE";
    public static final String PARAMS_BUNDLE = "PARAMS_BUNDLE";

    /**
     * These four tags identify the list items, select the branch in showContentView and are set as
     * each content view's tag.
     */
    public static final String INVITE_FRIEND = "INVITE_FRIEND";
    public static final String REWARD_CENTER = "REWARD_CENTER";
    public static final String MY_REWARD = "MY_REWARD";
    public static final String PRESENT_GIFT = "PRESENT_GIFT";

    private ImageView mIvClose;//关闭图片
    private ImageView mIvQuestion;//问号图片
    private ImageView mIvUserAvtar;//用户头像
    private ImageView mIvFBLike;//FB Like图片
    private TextView mTvUsername;//用户名
    private TextView mTvInviteInfo;//邀请情况
    private SocialItemListView mLvSocialItem;
    private ImageView mIvFBShare;//FB分享图片
    private ImageView mIvLineShare;//Line分享图片
    private FrameLayout mFlContentArea;//内容区域

    private List<SocialItemViewParams> mItemViewParams;
    private SocialInfo mSocialInfo;

    //邀请内容模块
    private InviteFriendView mInviteView;
    private List<Friend> mInviteFriendList = new ArrayList<Friend>();


    //奖励内容模块
    private RewardCenterView mRewardCenterView;
    private List<RewardItem> mRewardItemList = new ArrayList<RewardItem>();

    //我的奖励
    private MyRewardView mMyRewardView;
    private List<RewardRecordItem> mRewardRecordItemList = new ArrayList<RewardRecordItem>();

    //赠送赠品
    private PresentView mPresentView;
    private List<Friend> mPresentFriendList = new ArrayList<Friend>();
    private HashMap<String, Friend> mPresentFriendMap = new HashMap<String, Friend>();
    /**
     * Red-point flags from requestRedPointStatus, where 1 means set; they stay 0 until a non-null
     * response arrives.
     */
    private int mCanReceive;
    private int mExistFunstion;

    //分享内容
    private ShareContent mFBContent;
    /**
     * Filled from the share-content response, with index 0 for Facebook and index 1 for LINE; each
     * is null until that response arrives.
     */
    private ShareContent mLineContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before init, because init's asynchronous callbacks write into the
        // views it binds.
        setContentView(ResourceUtils.getLayoutId(this, "i1_sdk_fb_social_main_activity"));
        initView();

        init(this);

    }

    /**
     * Looks up each view by resource name through ResourceUtils and registers this activity for
     * clicks on the five header images.
     */
    private void initView() {
        mIvClose = findViewById(ResourceUtils.getResourceId(this, "iv_close"));
        mIvQuestion = findViewById(ResourceUtils.getResourceId(this, "iv_question"));
        mIvUserAvtar = findViewById(ResourceUtils.getResourceId(this, "iv_user_avtar"));
        mIvFBLike = findViewById(ResourceUtils.getResourceId(this, "iv_fb_like"));
        mTvUsername = findViewById(ResourceUtils.getResourceId(this, "tv_username"));
        mTvInviteInfo = findViewById(ResourceUtils.getResourceId(this, "tv_invited_info"));
        mLvSocialItem = findViewById(ResourceUtils.getResourceId(this, "lv_social_item"));
        mIvFBShare = findViewById(ResourceUtils.getResourceId(this, "iv_facebook_share"));
        mIvLineShare = findViewById(ResourceUtils.getResourceId(this, "iv_line_share"));
        mFlContentArea = findViewById(ResourceUtils.getResourceId(this, "fl_content_area"));

        mIvClose.setOnClickListener(this);
        mIvQuestion.setOnClickListener(this);
        mIvFBLike.setOnClickListener(this);
        mIvFBShare.setOnClickListener(this);
        mIvLineShare.setOnClickListener(this);

        initSocialListView();
    }

    /**
     * Builds the three fixed list items in display order; the PRESENT_GIFT item is appended later
     * by showPresentItem, only when the server reports that feature.
     */
    private void initSocialListView() {
        //邀请好友
        SocialItemViewParams inviteFriParams = new SocialItemViewParams(INVITE_FRIEND,
                "i1_sdk_fb_social_friends_pic", "i1_sdk_fb_social_invite_friend");
        //奖励中心
        SocialItemViewParams rewardCenterParams = new SocialItemViewParams(REWARD_CENTER,
                "i1_sdk_fb_social_awards_pic", "i1_sdk_fb_social_reward_center");
        //我的奖励
        SocialItemViewParams myRewardParams = new SocialItemViewParams(MY_REWARD,
                "i1_sdk_fb_social_myself_pic", "i1_sdk_fb_social_reward");

        // Kept as a field so showPresentItem can append to the same list and pass it back to
        // mLvSocialItem.update.
        mItemViewParams = new ArrayList<SocialItemViewParams>();
        mItemViewParams.add(inviteFriParams);
        mItemViewParams.add(rewardCenterParams);
        mItemViewParams.add(myRewardParams);

        mLvSocialItem.init(mItemViewParams);
        mLvSocialItem.setOnItemClickCallback(this);
        //设置默认选择”邀请好友“项
        mLvSocialItem.selectItem(INVITE_FRIEND);
    }

    /**
     * The timestamp request and the presenter init are both asynchronous and do not wait for each
     * other; mRequestUtil has to exist before requestServerGetTimestamp uses it.
     */
    private void init(final Activity activity) {
        Bundle bundleExtra = activity.getIntent().getBundleExtra(REQUEST_BUNDLE);
        mParamsBundle = activity.getIntent().getBundleExtra(PARAMS_BUNDLE);
        mRequestUtil = new SocialWebRequestUtil(bundleExtra);
        //请求服务器获取时间戳
        requestServerGetTimestamp(activity);

        mPresenter = new SocialPresenter(bundleExtra);
        mPresenter.init(this, new ResultCallback<Bundle>() {

            @Override
            public void onSuccess(int code, Bundle bundle) {
                // Merges the presenter's result into mParamsBundle, so handleInitCallback can read
                // "picture" and "name" from it and later requests carry those values.
                mParamsBundle.putAll(bundle);
                handleInitCallback();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    private void requestServerGetTimestamp(final Activity activity) {
        mRequestUtil.getServerTimestamp(activity, mParamsBundle, new ResultCallback<Long>() {
            @Override
            public void onSuccess(int code, Long timestamp) {
                // Works in whole seconds: with timestamp 1700 and local 1650, mDifferenceTime is
                // 50, which is stored as "difference" for later requests.
                long localTimeSeconds = System.currentTimeMillis() / 1000;
                mDifferenceTime = timestamp - localTimeSeconds;
                mParamsBundle.putLong("difference", mDifferenceTime);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Runs only after presenter init succeeds; the three requests are sent back to back, and their
     * callbacks can arrive in any order.
     */
    private void handleInitCallback() {
        String userAvtarUrl = mParamsBundle.getString("picture");
        ImageLoader.getInstance(this).load(userAvtarUrl, mIvUserAvtar);

        String userName = mParamsBundle.getString("name");
        mTvUsername.setText(userName);

        //请求服务器初始化
        requestServerInit(this);
        //请求服务器获取分享内容
        requestServerGetShareContent(this);
        //获取图标上是否需要显示交换赠品的小红点
        requestRedPointStatus(this);
    }

    private void requestServerInit(final Activity activity) {
        mRequestUtil.requestServerSocialInitial(activity, mParamsBundle, new ResultCallback<SocialInfo>() {

            @Override
            public void onSuccess(int code, SocialInfo socialInfo) {
                handleServerInitCallback(socialInfo);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Stores the social info that onClick, fbShare, lineShare, requestFBInvite and
     * initRewardCenter read; until this runs, like and share clicks are ignored.
     */
    private void handleServerInitCallback(SocialInfo socialInfo) {
        mSocialInfo = socialInfo;
        //设置已邀请信息
        setInviteText(mSocialInfo.getAcceptNum());
        //根据跟新状态设置顶部Facebook和Line分享按钮
        updateShareImageView("FACEBOOK", mSocialInfo.getFbShareStatus());
        // A status of 1 or 2 changes the button image; any other value only records the status and
        // leaves the image alone.
        updateShareImageView("LINE", mSocialInfo.getLineShareStatus());
        //显示邀请内容，当用户点击左侧列表时再做改动
        showContentView(INVITE_FRIEND);
    }

    /**
     * Formats the localized template with the count, then colors the count's characters red.
     */
    private void setInviteText(int invited) {
        String inviteString = getResources().getString(ResourceUtils.getStringId(this, "i1_sdk_fb_social_invite_string"));
        String inviteInfo = String.format(inviteString, invited);
        String s = String.valueOf(invited);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(inviteInfo);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // 数字固定位于文本第6个字符处，将其标红
        spannableStringBuilder.setSpan(redSpan, 6, 6 + s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvInviteInfo.setText(spannableStringBuilder);
    }

    private void requestServerGetShareContent(final Activity activity) {
        mRequestUtil.requestServerShareContent(activity, mParamsBundle, new ResultCallback<ShareContent[]>() {

            @Override
            public void onSuccess(int code, ShareContent[] result) {
                // Reads two elements, so the response array must hold at least the Facebook and
                // LINE entries.
                mFBContent = result[0];
                mLineContent = result[1];
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    private void requestRedPointStatus(final Activity activity) {
        mRequestUtil.requestRedPointStatus(activity, mParamsBundle, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                if (result != null) {
                    mCanReceive = result.optInt("can_receive", 0);
                    mExistFunstion = result.optInt("exist_function", 0);
                    showPresentItem(mExistFunstion, mCanReceive);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Adds the PRESENT_GIFT item only when exist is 1, with a red dot only when can is 1. The
     * FB_SOCIAL callback, if registered, receives can whether or not the item was added.
     */
    private void showPresentItem(int exist, int can) {
        if (exist == 1) {
            SocialItemViewParams presentGift = new SocialItemViewParams(PRESENT_GIFT,
                    "i1_sdk_fb_social_present_pic", "i1_sdk_fb_social_present_gift");
            if (can == 1) {
                presentGift.setShowRedpoint(true);
            }
            mItemViewParams.add(presentGift);
            mLvSocialItem.update(mItemViewParams);
        }

        BaseCallback facebookCallback = SDKCallbackInstance.getInstance()
                .getCallback(SDKCallbackInstance.SDKCallbackType.FB_SOCIAL);
        if (facebookCallback != null) {
            facebookCallback.onResult(can, null);
        }
    }

    /**
     * Tags that match none of the four constants are ignored. REWARD_CENTER waits for the reward
     * list before building its view, while the others attach their view first and load data
     * afterwards.
     */
    private void showContentView(String tag) {
    	if (INVITE_FRIEND.equals(tag)) {
            initInviteView(this);
        } else if (REWARD_CENTER.equals(tag)) {
        	requestServerRewardList(this);
        } else if (MY_REWARD.equals(tag)) {
        	initMyRewardView(this);
        } else if (PRESENT_GIFT.equals(tag)) {
        	initPresentView(this);
        }
    }

    /**
     * 初始化邀请好友界面
     * @param activity
     */
    private void initInviteView(final Activity activity) {
        // Built once and reused. It is handed mInviteFriendList, which loadInviteFriend later
        // refills in place.
        if (mInviteView == null) {
            mInviteView = new InviteFriendView(activity, mInviteFriendList, new InviteFriendView.OnInviteListener() {
                @Override
                public void onInvite(List<String> tokenids) {
                    // 点击邀请后的回调操作
                    requestFBInvite(activity, tokenids);
                }
            });
            mInviteView.setTag(INVITE_FRIEND);
        }

        if (mFlContentArea != null) {
            // 先清空，再添加
            mFlContentArea.removeAllViews();
            mFlContentArea.addView(mInviteView);
        }
        //加载好友数据
        loadInviteFriend(activity);
    }

    /**
     * 加载邀请好友数据
     */
    private void loadInviteFriend(final Activity activity) {
        mPresenter.loadInviteFriend(activity, new ResultCallback<List<Friend>>() {

            @Override
            public void onSuccess(int code, List<Friend> friends) {
                // A null or empty result keeps the previous list and view content rather than
                // clearing them.
                if (friends != null && friends.size() > 0) {
                    // 先清空
                    mInviteFriendList.clear();

                    // 再添加
                    mInviteFriendList.addAll(friends);

                    mInviteView.updateData(friends);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Facebook邀请好友接口
     */
    private void requestFBInvite(final Activity activity,final List<String> tokenids) {

        // With no friends selected, only a toast is shown and no invite is sent; the title and
        // message come from mSocialInfo, which must already be set.
        if (tokenids != null && tokenids.size() != 0) {
            mPresenter.requestFacebookInviteFriends(activity, mSocialInfo.getInviteTitle(), mSocialInfo.getInviteMessage(),
                    tokenids, mParamsBundle, new ResultCallback<JSONObject>() {

                        @Override
                        public void onSuccess(int code, JSONObject jsonObject) {
                            if (mInviteView != null) {
                                // After a successful invite, the view is told which token ids were
                                // invited.
                                mInviteView.update(tokenids);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtil.toastByData(activity, msg);
                        }
                    });
        } else {
            ToastUtil.toastByResName(activity, "i1_sdk_fb_social_toast_no_choose_friend");
        }
    }

    /**
     * 请求服务器获取奖励列表
     */
    private void requestServerRewardList(final Activity activity) {
        mRequestUtil.requestServerRewardList(activity, mParamsBundle, new ResultCallback<List<RewardItem>>() {

            @Override
            public void onSuccess(int code, List<RewardItem> result) {
                initRewardCenter(activity, result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Replaces the shared list contents in place. The accepted count is passed only when the view
     * is first created, so later visits reuse the count from that first build.
     */
    private void initRewardCenter(Activity activity, List<RewardItem> rewardItems) {
        mRewardItemList.clear();
        mRewardItemList.addAll(rewardItems);
        if (mRewardCenterView == null) {
            mRewardCenterView = new RewardCenterView(activity, mSocialInfo.getAcceptNum(), mRewardItemList);
            mRewardCenterView.setTag(REWARD_CENTER);
        }
        if (mFlContentArea != null) {
            // 先清空，再添加
            mFlContentArea.removeAllViews();
            mFlContentArea.addView(mRewardCenterView);
        }

        // Called after the view is attached, on every visit, including when the view is reused.
        mRewardCenterView.setProgress();
    }

    private void initMyRewardView(final Activity activity) {
        if (mMyRewardView == null) {
            mMyRewardView = new MyRewardView(activity, mRewardRecordItemList);
            mMyRewardView.setTag(MY_REWARD);
        }
        if (mFlContentArea != null) {
            // 先清空，再添加
            mFlContentArea.removeAllViews();
            mFlContentArea.addView(mMyRewardView);
        }

        requestServerRewardRecord(activity);
    }

    /**
     * 请求服务器获取奖励记录
     */
    private void requestServerRewardRecord(final Activity activity) {
        mRequestUtil.requestServerRewardRecord(activity, mParamsBundle, new ResultCallback<List<RewardRecordItem>>() {
            @Override
            public void onSuccess(int code, List<RewardRecordItem> result) {
                // mMyRewardView is non-null here because initMyRewardView creates it before
                // sending this request.
                mMyRewardView.updateData(result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    private void initPresentView(final Activity activity) {
        if (mPresentView == null) {
            mPresentView = new PresentView(activity, mPresentFriendList, new PresentView.OnPresentListener() {

                @Override
                public void onReceive(List<String> tokenids) {
                    requestReceiveGift(activity, tokenids);
                }

                @Override
                public void onPresent(List<String> fbids) {
                    requestPresentGift(activity, fbids);
                }
            });
            mPresentView.setTag(PRESENT_GIFT);
        }
        if (mFlContentArea != null) {
            // 先清空，再添加
            mFlContentArea.removeAllViews();
            mFlContentArea.addView(mPresentView);
        }

        loadPresentFriends(activity);//请求获取好友列表
    }

    /**
     * 请求获取好友列表
     */
    private void loadPresentFriends(final Activity activity) {
        mPresenter.loadSendableFriends(activity, new ResultCallback<List<Friend>>() {

            @Override
            public void onSuccess(int code, List<Friend> friends) {
                // Keeps both the full list and a map from fbId to Friend; mergeList later replaces
                // the list, but the map keeps every friend from this load.
                if (friends != null && friends.size() > 0) {
                    mPresentFriendList.clear();
                    mPresentFriendList.addAll(friends);
                    mPresentFriendMap.clear();
                    for (Friend friend: mPresentFriendList) {
                        mPresentFriendMap.put(friend.getFbId(), friend);
                    }
                    // Sends the freshly loaded friends to the status request, whose response
                    // drives the present view.
                    requestFriendStatus(activity, friends);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    private void requestFriendStatus(final Activity activity, List<Friend> friends) {
        mRequestUtil.requestFriendsStatus(activity, friends, mParamsBundle, new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(int code, JSONObject result) {
                handleFriendStatus(activity, result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Counts default to 0 when absent. Each "data" entry becomes a Friend whose id comes from
     * "SENDER" and whose state comes from "COLOR". A JSONException from getJSONObject is caught
     * and printed, which leaves the view unchanged.
     */
    private void handleFriendStatus(final Activity activity, JSONObject result) {
        try {
            int residueReceive = result.optInt("can_receive", 0);
            int residueSend = result.optInt("can_send", 0);
            JSONArray array = result.optJSONArray("data");
            List<Friend> friends = new ArrayList<Friend>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Friend friend = new Friend();
                    friend.setFbId(o.optString("SENDER"));
                    friend.setState(o.optInt("COLOR"));
                    friends.add(friend);
                }
            }
            mergeList(activity, friends);
            mPresentView.updateData(residueReceive, residueSend, mPresentFriendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names each server entry from mPresentFriendList, then from mPresentFriendMap, then with the
     * unknown-friend placeholder. The list is then replaced by the server entries. For example,
     * loaded A, B, C with a response of A, D gives [A, D(unknown)]; a later response with B still
     * finds B's name through the map.
     */
    private void mergeList(Activity activity, List<Friend> friends) {
        for (int i = 0; i < friends.size(); i++) {
            boolean isExists = false;
            Friend f = friends.get(i);
            String fbid = f.getFbId();
            for (int j = 0; j < mPresentFriendList.size(); j++) {
                Friend p = mPresentFriendList.get(j);
                if (fbid.equals(p.getFbId())) {
                    f.setName(p.getName());
                    f.setPicture(p.getPicture());
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                if (mPresentFriendMap.containsKey(fbid)) {
                    Friend temp = mPresentFriendMap.get(fbid);
                    f.setName(temp.getName());
                    f.setPicture(temp.getPicture());
                } else {
                    f.setName(activity.getString(ResourceUtils.getStringId(activity, "i1_sdk_fb_social_unknown_friend")));
                    String imageUri = "drawable://" + ResourceUtils.getDrawableId(activity, "i1_sdk_fb_social_default_avatar");
                    f.setPicture(imageUri);
                }
            }
        }
        mPresentFriendList.clear();
        mPresentFriendList.addAll(friends);
    }

    /**
     * 请求接受赠品
     */
    private void requestReceiveGift(final Activity activity, List<String> tokenIds) {
        mRequestUtil.requestServerReceiveGift(activity, tokenIds, mParamsBundle, new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                // Refreshes status with the current list, which after mergeList holds the last
                // server entries rather than the original friend load.
                requestFriendStatus(activity, mPresentFriendList);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * 请求赠送礼物
     */
    private void requestPresentGift(final Activity activity, List<String> fbids) {
        mRequestUtil.requestServerPresentGift(activity, fbids, mParamsBundle, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                requestFriendStatus(activity, mPresentFriendList);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LINE sharing leaves this activity, so the share is reported here on return, with an
        // empty post id. The flag is cleared first so each launch is reported once.
        if (mLineShareStatus) {
            mLineShareStatus = false;
            requestServerShared(this, "", "LINE");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter when it exists, so flows it starts can receive
        // their activity results.
        if(mPresenter != null) {
            mPresenter.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Close and question clicks are handled before the mSocialInfo check. The question also
        // needs mSocialInfo for its title and text, so it does nothing before server init.
        if (v.equals(mIvClose)) {
            if (mPresenter != null) {
                mPresenter.closeActivity(this);
            }
        } else if (v.equals(mIvQuestion)) {
            if (mPresenter != null && mSocialInfo != null) {
                mPresenter.openFaq(this, mSocialInfo.getNoticeTitle(),
                        mSocialInfo.getNoticeMessage());
            }
        } else if (mSocialInfo == null) {
            // 服务器初始化完成前忽略点赞与分享点击
            return;
        } else if (v.equals(mIvFBLike)) {
            fbLike();
        } else if (v.equals(mIvFBShare)) {
            fbShare(this);
        } else if (v.equals(mIvLineShare)) {
            lineShare(this);
        }
    }

    @Override
    public void onItemClick(int prePosition, String tag) {
        showContentView(tag);
    }

    /**
     * Records the like and opens the fans page without waiting; a successful like response is
     * ignored and a failure only shows a toast.
     */
    private void fbLike() {
        //请求服务器喜欢
        requestServerLiked(this);
        //打开FB粉丝页
        WebViewUtil.openWebView(this, mSocialInfo.getFansPage());
    }

    private void requestServerLiked(final Activity activity) {
        mRequestUtil.requestServerLiked(activity, mParamsBundle, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Status 1 means shared but not yet claimed, so this claims the reward with id "0". Any other
     * status shares through the presenter and reports the returned post id, which moves the button
     * to status 1.
     */
    private void fbShare(final Activity activity) {
        if (mSocialInfo.getFbShareStatus() == 1) {
            requestServerGetReward(activity,"0", "FACEBOOK");
        } else {
            mPresenter.fbShare(this, mFBContent, new ResultCallback<String>() {
                @Override
                public void onSuccess(int code, String result) {
                    requestServerShared(activity, result, "FACEBOOK");
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.toastByData(activity, msg);
                }
            });
        }
    }

    private void requestServerShared(final Activity activity, String postId, String type) {
        mRequestUtil.requestServerShared(activity, postId, type, mParamsBundle, new ResultCallback<String>() {

            // The server's success string is used as the type, so the response decides which
            // button changes.
            @Override
            public void onSuccess(int code, String type) {
                updateShareImageView(type, 1);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Same status logic as fbShare, but a successful launch only sets mLineShareStatus. The share
     * is reported in onResume; on error the flag is cleared and a missing-LINE-app toast is shown.
     */
    private void lineShare(final Activity activity) {
        if (mSocialInfo.getLineShareStatus() == 1) {
            requestServerGetReward(activity, "0", "LINE");
        } else {
            mPresenter.lineShare(this, mLineContent, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(int code, Boolean result) {
                    mLineShareStatus = true;
                }

                @Override
                public void onError(int code, String msg) {
                    mLineShareStatus = false;
                    ToastUtil.toastByResName(activity, "i1_sdk_fb_social_not_found_line_app");
                }
            });
        }
    }

    /**
     * A successful claim moves the button named by the returned type to status 2, where it shows
     * the claimed image and stops being clickable.
     */
    private void requestServerGetReward(final Activity activity, String id, String type) {
        mRequestUtil.requestServerGetReward(activity, id, type, mParamsBundle, new ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String type) {
                updateShareImageView(type, 2);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastByData(activity, msg);
            }
        });
    }

    /**
     * Matches type case-insensitively and stores the status in mSocialInfo, so the next fbShare or
     * lineShare picks its branch from it. Status 1 selects the claimable image, and status 2 the
     * claimed image plus setClickable(false). Any other status or unknown type leaves resName null
     * and the image unchanged.
     */
    private void updateShareImageView(String type, int status) {
        ImageView imageView = null;
        String resName = null;

        if ("LINE".equalsIgnoreCase(type)) {
            imageView = mIvLineShare;
            mSocialInfo.setLineShareStatus(status);
            if (status == 1) {
                resName = "i1_sdk_fb_social_line_get_btn";
            } else if (status == 2){
                imageView.setClickable(false);
                resName = "i1_sdk_fb_social_line_got_btn";
            }

        } else if ("FACEBOOK".equalsIgnoreCase(type)) {
            imageView = mIvFBShare;
            mSocialInfo.setFBShareStatus(status);
            if (status == 1) {
                resName = "i1_sdk_fb_social_facebook_get_btn";
            } else if (status == 2) {
                imageView.setClickable(false);
                resName = "i1_sdk_fb_social_facebook_got_btn";
            }
        }

        if (StringVerifyUtil.isNotEmpty(resName)) {
            imageView.setImageResource(ResourceUtils.getDrawableId(this, resName));
        }
    }
}
