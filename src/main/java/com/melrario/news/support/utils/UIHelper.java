/*
 * Window and view helpers shared by activities: immersive status bar setup per Android version,
 * fade-in and fade-out of views, and the WebView hooks of the news article page. getWebViewClient
 * decides which links leave the article. The JavaScript bridge object lets page scripts open a
 * tapped image in ImageDetailActivity and record which images were loaded, in imageCookie keyed by
 * content ID.
 */
package com.melrario.news.support.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import com.melrario.news.AppContext;
import com.melrario.news.activity.ImageDetailActivity;
import com.melrario.news.activity.WebViewActivity;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.common.IntentSelector;

/**
 * 界面辅助：状态栏、显示隐藏动画、新闻正文WebView的链接和图片
 */
public class UIHelper {

	/**
	 * Shared by both fade animations, in milliseconds.
	 */
	private static final int ANIMATION_DURATION = 300;

	/**
	 * 沉浸式状态栏：内容延伸到状态栏下（标题栏用AppUtils.setViewHeight留出状态栏高度），状态栏半透明
	 */
	public static void initWindowByDrawble(Activity activity) {
		initWindowByDrawble(activity, false);
	}

	/**
	 * 沉浸式状态栏，isTransparent为true时状态栏全透明，否则半透明
	 */
	public static void initWindowByDrawble(Activity activity, boolean isTransparent) {
		// Translucent status bars exist from Android 4.4, so older versions keep the default
		// window.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		Window window = activity.getWindow();
		// A fully transparent bar needs setStatusBarColor, added in 5.0; on 4.4 a transparent
		// request falls back to the translucent flag.
		if (isTransparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The layout flags let content draw under the status bar, and OR-ing them in keeps the
			// existing visibility bits.
			window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 首页视频横竖屏切换：竖屏时显示透明状态栏，横屏时全屏
	 */
	public static void initWindowByMainActivityWithFragment(Activity activity, boolean isPortrait, boolean isNight) {
		Window window = activity.getWindow();
		// Portrait leaves fullscreen and restores the transparent status bar with light icons.
		// Landscape only adds fullscreen and leaves the other window flags as they were.
		if (isPortrait) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			initWindowByDrawble(activity, true);
			StatusBarUtil.setTextDark(window, false);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * 淡入显示
	 */
	public static void setShowAnimation(View view) {
		// Clearing any running animation first keeps an unfinished fade-out from continuing over
		// the new fade-in.
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(ANIMATION_DURATION);
		view.startAnimation(animation);
	}

	/**
	 * 淡出后隐藏（GONE）
	 */
	public static void setHideAnimation(final View view) {
		// The view stays in the layout during the fade and becomes GONE only when the animation
		// ends.
		view.clearAnimation();
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(ANIMATION_DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * 新闻正文的WebViewClient：isOpenLink为true时正文中的链接在网页页面中打开，否则由WebView自己加载
	 */
	public static WebViewClient getWebViewClient(final Activity activity, final boolean isOpenLink) {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the URL itself. That happens when link
				// opening is off, the URL is null, or its scheme is not http or https, for example
				// a tel: link.
				if (!isOpenLink || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
					return false;
				}
				ServiceInfoVo vo = new ServiceInfoVo();
				vo.setServiceUrl(url);
				Bundle bundle = new Bundle();
				// The page URL travels inside a ServiceInfoVo under news_detail, with the activity
				// type and the is_news_link flag alongside it.
				bundle.putString("activity_type", "activity_news_external_url");
				bundle.putSerializable("news_detail", vo);
				bundle.putBoolean("is_news_link", true);
				IntentSelector.openActivity(activity, WebViewActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
				// True tells the WebView the link was handled, so the article page itself does not
				// navigate.
				return true;
			}
		};
	}

	/**
	 * 正文图片点击后大图浏览（图片带onClick="mWebViewImageListener.onImageClick(src)"）
	 */
	public static void addWebImageShow(Activity activity, WebView webView, ContentDetailVo vo) {
		// The listener gets a null content ID, so the page's onImageLoad calls record nothing.
		webView.addJavascriptInterface(new WebImageListener(activity, null), "mWebViewImageListener");
	}

	/**
	 * 正文图片点击后大图浏览；无图模式下点击下载的图片序号记在imageCookie中该新闻ID下（如"1,3"），再次打开时直接显示
	 */
	public static void addWebImageLoadComplete(Activity activity, WebView webView, String contentId) {
		// Registers under the same JavaScript name as addWebImageShow, so page scripts call the
		// same methods either way.
		webView.addJavascriptInterface(new WebImageListener(activity, contentId), "mWebViewImageListener");
	}

	/**
	 * 正文网页调用的图片接口
	 */
	public static class WebImageListener {
		private final Activity mActivity;
		private final String mContentId;

		WebImageListener(Activity activity, String contentId) {
			mActivity = activity;
			mContentId = contentId;
		}

		/**
		 * Page scripts call these methods on the WebView's background JavaScript thread, not the
		 * UI thread.
		 */
		@JavascriptInterface
		public void onImageClick(String src) {
			Intent intent = new Intent(mActivity, ImageDetailActivity.class);
			// The tapped src is normalized like any other image address, so a relative src opens
			// the full server URL and a blank src passes null.
			intent.putExtra("news_detail", ImageUrlUtils.getValidImageUrl(src));
			mActivity.startActivity(intent);
		}

		@JavascriptInterface
		public void onImageLoad(String index) {
			if (mContentId == null) {
				return;
			}
			// Indices are appended in call order without duplicate checks: after "1" and then "3"
			// the entry reads "1,3", and a repeated "3" is appended again.
			String loaded = AppContext.imageCookie.getString(mContentId, "");
			AppContext.imageCookie.edit()
					.putString(mContentId, loaded.isEmpty() ? index : loaded + "," + index).commit();
		}
	}
}
