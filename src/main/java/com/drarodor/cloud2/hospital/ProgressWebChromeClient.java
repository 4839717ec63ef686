/*
 * Chrome client for NearbyMapFragment's web view that adds the hospital marker once a page
 * finishes loading. It also consumes JavaScript alerts and ignores custom-view requests.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient
{
  final NearbyMapFragment fragment;

  ProgressWebChromeClient(NearbyMapFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onHideCustomView()
  {
  }

  @Override
  public boolean onJsAlert(WebView webview, String url, String message, JsResult result)
  {
    // Returning true marks the alert as handled, so the web view shows no dialog of its own.
    return true;
  }

  @Override
  public void onProgressChanged(WebView webview, int progress)
  {
    // The marker is added only at full progress and only while the fragment's hospitalShown flag
    // is set.
    if (progress == 100 && this.fragment.hospitalShown)
    {
      this.fragment.showHospitalMarker();
    }
  }

  @Override
  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
  {
  }
}
