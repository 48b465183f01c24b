/*
 * Base class for SDK views that also hold an SDKWebView; it keeps the web view for subclasses and
 * gives show and hide empty defaults to override.
 */
package com.lanrato.riversdk.core.webveiew.view;

import android.app.Activity;

import com.lanrato.riversdk.core.view.IView;
import com.lanrato.riversdk.core.webveiew.SDKWebView;

/**
 * View的超类
 */
public abstract class IExtendView extends IView {
	protected SDKWebView mSDKWebview;
	
	public IExtendView(Activity activity, SDKWebView webView) {
		super(activity);
		this.mSDKWebview = webView;
	}
	
	public void show() {}
	public void hide() {}
}
