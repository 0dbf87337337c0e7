/*
 * WebView that is always built on the application context and, once attached, applies a fixed
 * settings profile: app cache, HTTP cache use, database storage, geolocation and form saving off;
 * DOM storage and JavaScript on; and, on Lollipop and later, mixed-content compatibility plus
 * first- and third-party cookies. destroy tears the view down and clears a static field reached by
 * reflection.
 */
package com.obbetra.melo.uis;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;

public class MeloWebView extends WebView {

	/**
	 * Stays null when the class or field lookup fails, and destroy then skips clearing it.
	 */
	private static Field sConfigCallbackField = null;

	static {
		try {
			sConfigCallbackField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
			sConfigCallbackField.setAccessible(true);
		} catch (Exception e) {
			// ignore
		}
	}

	public MeloWebView(final Context context) {
		// The given Context is swapped for its application context, so the view keeps no reference
		// to the caller's own Context.
		super(context.getApplicationContext());
	}

	public MeloWebView(final Context context, final AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}

	public MeloWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context.getApplicationContext(), attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MeloWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context.getApplicationContext(), attrs, defStyleAttr, defStyleRes);
	}

	public MeloWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final boolean privateBrowsing) {
		super(context.getApplicationContext(), attrs, defStyleAttr, privateBrowsing);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Settings are applied on every attach, so changes made before attaching are overwritten.
		getSettings().setAppCacheEnabled(false);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		getSettings().setDatabaseEnabled(false);
		getSettings().setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
		}

		getSettings().setGeolocationEnabled(false);
		getSettings().setSaveFormData(false);
		getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
		}
	}

	@Override
	public void destroy() {
		// The parent's destroy runs first; child views, the drawing cache and the client are
		// released afterwards.
		super.destroy();
		removeAllViews();
		this.destroyDrawingCache();
		this.setWebViewClient(null);
		try {
			if (sConfigCallbackField != null) {
				// Setting a static field takes a null target object; the field itself becomes
				// null.
				sConfigCallbackField.set(null, null);
			}
		} catch (Exception e) {
			// A reflection failure is rethrown unchecked, so destroy can throw.
			throw new RuntimeException(e);
		}
	}

}
