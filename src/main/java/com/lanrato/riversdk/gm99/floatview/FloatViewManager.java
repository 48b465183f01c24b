/*
 * Manages one floating menu view over an activity. init records the activity, a presenter and
 * cached menu data; show then builds and displays the view on the UI thread once the user is
 * logged in. getFunctionList and download can trigger show later. State lives in the singleton and
 * in static fields for the activity and presenter, and visibility depends on several conditions
 * checked together in isShow. init must run before show can display anything, and destroy undoes
 * init so the next show starts over.
 */
package com.lanrato.riversdk.gm99.floatview;

import android.app.Activity;
import android.content.Context;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.CommonUtils;
import com.lanrato.riversdk.core.callback.ResultCallback;
import com.lanrato.riversdk.core.floatview.IManager;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.gm99.floatview.download.DownloadManager;
import com.lanrato.riversdk.gm99.floatview.model.FunctionInfo;
import com.lanrato.riversdk.gm99.floatview.presenter.FloatViewPresenter;
import com.lanrato.riversdk.gm99.floatview.view.FloatView;
import com.lanrato.riversdk.gm99.login.dao.GM99LoginDao;

import java.util.concurrent.atomic.AtomicBoolean;

public class FloatViewManager extends IManager {
    public final static String TAG = "FloatViewManager";

    /**
     * Static, and destroy does not clear it, so show keeps using the last activity stored by init.
     */
    private static Activity mActivity;
    private static FloatViewPresenter mPresenter;

    private static FloatViewManager instance = null;

    private FunctionInfo mFunctionInfo;
    private FloatView mFloatView;

    /**
     * Defaults to true until init reads the meta-data flag; setIsShowFloatView can override it
     * later.
     */
    private AtomicBoolean mIsShowFloatView = new AtomicBoolean(true);

    /**
     * Set only by setCloseUntilNextOpen. Neither init nor destroy resets it, so once true it keeps
     * the view hidden until it is set back to false.
     */
    private AtomicBoolean mCloseUntilNextOpen = new AtomicBoolean(false);
    private AtomicBoolean mIsInit = new AtomicBoolean(false);

    private FloatViewManager() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
        LogHelper.i(TAG, "init");

        this.mActivity = activity;

        if (mPresenter == null) {
            mPresenter = new FloatViewPresenter();
        }

        // The meta-data key "RiverSDK.ShowFloatView" defaults to true, so the view is allowed
        // unless the app sets the key to false. Each init call rewrites mIsShowFloatView from this
        // key.
        boolean isShow = SDKInformation.getInstance().getMetaDataBundle()
                .getBoolData("RiverSDK.ShowFloatView", true);

        if (mIsShowFloatView != null) {
            mIsShowFloatView.set(isShow);
        }

        // If this returns null, mFunctionInfo stays null and isShow is false until getFunctionList
        // supplies data.
        mFunctionInfo = GM99LoginDao.getInstance().getFloatViewFunInfo(activity);
        if (mIsInit != null) {
            mIsInit.set(true);
        }
    }

    @Override
    public void show() {
        LogHelper.i(TAG, "show");

        // Nothing happens when the user is logged out. When the manager is not yet initialized,
        // this call only initializes and does not display, so a later show call is needed to put
        // the view on screen.
        if (UserInformation.getInstance().getLoginStatus()) {
            if (!isInit()) {
                mIsInit.set(true);
                init(mActivity);
            } else {
                showFloatView(mActivity);
            }
        }
    }

    private void showFloatView(final Activity activity) {
        boolean isShow = isShow();
        LogHelper.w(TAG, "showFloatView isShow = " + isShow);
        if (isShow && CommonUtils.isValidActivity(activity)) {
            // Android views must be created and changed on the UI thread, so the work is posted
            // there whatever thread called show.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createFloatView(activity);
                    if (mFloatView != null) {
                        mFloatView.show();
                        mFloatView.setShowing(true);
                    }
                }
            });
        }
    }

    private void createFloatView(Activity activity) {
        if (CommonUtils.isValidActivity(activity)) {
            // Builds the view only once; menu data that getFunctionList delivers later does not
            // rebuild a view that already exists.
            if (mFloatView == null && mFunctionInfo != null) {
                mFloatView = new FloatView(activity, mFunctionInfo);
            }
        }
    }

    public void getFunctionList(Context context) {
        if (mPresenter != null) {
            mPresenter.getFunsList(context.getApplicationContext(), new ResultCallback<FunctionInfo>() {
                @Override
                public void onSuccess(int statusCode, FunctionInfo functionInfo) {
                    // On the first result, the data is assigned before show() so that isShow can
                    // pass. Later results only replace mFunctionInfo.
                    if (mFunctionInfo == null) { //首次获取悬浮球菜单
                        mFunctionInfo = functionInfo;
                        show();
                    }
                    mFunctionInfo = functionInfo;
                }

                @Override
                public void onError(int statusCode, String msg) {
                    LogHelper.e(TAG, "getFunctionList onError statusCode = " + statusCode + " msg = " + msg);
                }
            });
        }
    }

    private boolean isShow() {
        // Every condition must hold: the config flag is on, the view is not closed until next
        // open, data is loaded, sdk_state is not "0", and the function list is non-empty. For
        // example, sdk_state "0" hides the view even when five functions are listed.
        return isShowFloatView()
                && !isCloseUntilNextOpen()
                && mFunctionInfo != null
                && !"0".equals(mFunctionInfo.getSdk_state())
                && mFunctionInfo.getFunction_lists() != null
                && mFunctionInfo.getFunction_lists().size() != 0;
    }

    @Override
    public void hide() {
        LogHelper.i(TAG, "hide");
        if (mFloatView != null && CommonUtils.isValidActivity(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because destroy may set mFloatView to null
                    // after the task is posted and before it runs.
                    if (mFloatView != null) {
                        mFloatView.hide();
                        mFloatView.setShowing(false);
                    }
                }
            });
        }
    }

    public void download(final Activity activity, final boolean isShow) {
        if (mFunctionInfo != null) {
            // show() runs only when isShow is true, whether or not the download succeeded; the
            // success flag is only logged.
            DownloadManager.getInstance().download(activity.getApplicationContext(), mFunctionInfo, new DownloadManager.FinishCallback() {
                @Override
                public void onFinished() {
                    LogHelper.e(TAG, "download onFinished!");
                    LogHelper.e(TAG, "download mSuccessFlag=" + DownloadManager.getInstance().isDownloadSuccess());
                    if (isShow) {
                        show();
                    }
                }
            });
        }
    }

    public boolean isInit() {
        return mIsInit == null ? false : mIsInit.get();
    }

    @Override
    public void destroy() {
        LogHelper.i(TAG, "destroy");
        if (mFloatView != null) {
            mFloatView.hide();
            mFloatView.setShowing(false);
            mFloatView.destory();
        }

        // mRoleData is inherited. Clearing the presenter makes the next init create a new one,
        // while mActivity, mIsShowFloatView and mCloseUntilNextOpen are kept.
        mRoleData = null;
        mFloatView = null;
        mFunctionInfo = null;
        mPresenter = null;

        // With the flag false, the next show call re-runs init and reloads the menu data before
        // anything can be shown again.
        mIsInit.set(false);
    }

    // 是否展示悬浮球
    public boolean isShowFloatView() {
        return mIsShowFloatView == null ? false : mIsShowFloatView.get();
    }

    public void setIsShowFloatView(boolean isShowFloatView) {
        if (mIsShowFloatView != null) {
            mIsShowFloatView.set(isShowFloatView);
        }
    }

    public boolean isCloseUntilNextOpen() {
        return mCloseUntilNextOpen == null ? false : mCloseUntilNextOpen.get();
    }

    public void setCloseUntilNextOpen(boolean closeUntilNextOpen) {
        if (mCloseUntilNextOpen != null) {
            mCloseUntilNextOpen.set(closeUntilNextOpen);
        }
    }

}
