package com.drarodor.cloud2.activity.medicalwisdom;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JyzdWebChromeClient extends WebChromeClient {
	final JyzdHosWebActivity activity;


	JyzdWebChromeClient(JyzdHosWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// The bar is hidden at 100 and shown again while a later load is in progress.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Grants geolocation only to the site of the page this screen opened, without retaining
		// it, so later requests are asked again.
		Uri from = Uri.parse(origin), page = Uri.parse(activity.url);
		callback.invoke(origin, TextUtils.equals(from.getScheme(), page.getScheme())
				&& from.getAuthority() != null && from.getAuthority().equals(page.getAuthority()), false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		activity.openFileChooser(valueCallback);
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		activity.openFileChooser(valueCallback);
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		activity.openFileChooser(valueCallback);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> valueCallback,
			FileChooserParams fileChooserParams) {
		activity.openImageChooser(valueCallback);
		// Returning true hands valueCallback to the activity, which must call it, even with null,
		// to end the chooser.
		return true;
	}
	
}
