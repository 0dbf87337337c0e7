/*
 * Displays the page named by the WebviewURL argument in a WebView, showing a progress bar while
 * each page loads. Two fixed URLs are recognised, mapping to the screen names my_terms and
 * my_policy and to the terms and policy toolbar titles. Any other URL still loads but gets no
 * screen name and no title. The URL is written back under the same key in onSaveInstanceState, and
 * the WebView is destroyed in onDestroy.
 */
package com.obbetra.melo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentWebviewBinding;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.utils.TextInputFilters;

public class WebViewFragment extends BindingFragment<FragmentWebviewBinding>
{
	/**
	 * Stays null when the argument is missing; a null or empty value means nothing is loaded.
	 */
	private String url;

	@Override
	protected void onArgumentsReceived(final Bundle arguments)
	{
		super.onArgumentsReceived(arguments);

		if (arguments.containsKey("WebviewURL"))
			url = arguments.getString("WebviewURL");
	}

	@Override
	protected String getTitle()
	{
		return "my";
	}

	@Override
	protected String getScreenName()
	{
		String screenName = null;

		// A switch on a null String throws NullPointerException, so this check guards it; an
		// unmatched URL leaves the name null.
		if (!TextInputFilters.isNullOrEmpty(url))
		{
			switch (url)
			{
				case "https://service.example/tos.html":
					screenName = "my_terms";
					break;
				case "https://service.example/privacy.html":
					screenName = "my_policy";
					break;
			}
		}

		return screenName;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_webview;
	}

	@Override
	protected void initViews()
	{
		// No need to inject, just keep this method here
	}

	@Override
	protected void bindViewModel(final FragmentWebviewBinding binding)
	{
		// No need to bind view, just keep this method here
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// With no URL, no client is set and the WebView stays empty.
		if (!TextInputFilters.isNullOrEmpty(url))
		{
			switch (url)
			{
				case "https://service.example/tos.html":
					getBaseActivity().setToolbarTitle(getString(R.string.terms));
					break;
				case "https://service.example/privacy.html":
					getBaseActivity().setToolbarTitle(getString(R.string.policy));
					break;
			}

			// The client only toggles the progress bar; navigation keeps WebViewClient's default
			// handling.
			binding.webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(final WebView view, final String url, final Bitmap favicon)
				{
					super.onPageStarted(view, url, favicon);
					binding.progressBar.setVisibility(View.VISIBLE);
				}

				@Override public void onPageFinished(final WebView view, final String url)
				{
					super.onPageFinished(view, url);
					binding.progressBar.setVisibility(View.GONE);
				}
			});

			// Loading starts after the client is set, so the first page start already shows the
			// progress bar.
			binding.webView.loadUrl(url);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Skipped when no URL was received, leaving the key absent.
		if (url != null)
			outState.putString("WebviewURL", url);
	}

	@Override
	public void onDestroy()
	{
		if (binding != null)
		{
			// The client is cleared before destroy, so no page callback reaches the binding
			// afterwards.
			binding.webView.setWebViewClient(null);
			binding.webView.destroy();
		}

		super.onDestroy();
	}
}
