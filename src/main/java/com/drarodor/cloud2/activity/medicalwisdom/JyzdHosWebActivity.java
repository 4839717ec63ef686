/*
 * Shows a web page named by the launching intent in a WebView and connects it to the device's
 * location and image picker. Page script calls getLocation on the object registered as
 * "outpatientRegistration". That starts the Baidu location client, whose listener stores the
 * coordinates and pushes them back into the page through setGPSPoint. The two chooser methods keep
 * the WebView's callback in a field until onActivityResult hands over the pick and clears it. The
 * back key walks the page history, and onDestroy unregisters the listener and stops location
 * updates.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

public class JyzdHosWebActivity extends BaseActivity {
    private String title;
    String url;
    WebView webView;
    ProgressBar progressBar;
    ImageButton backButton;
    ImageButton backSpaceButton;
    ImageButton indexBackButton;
    ImageButton indexSpaceButton;


    public static final String MAIN_TAG = "MainActivity";
    private static final int REQUEST_IMAGE_CHOOSER = 1;
    private static final int REQUEST_FILE_CHOOSER = 2;
    /**
     * Pending single-Uri callback set by openFileChooser; it is non-null only between launching
     * the picker and handling its result.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending Uri-array callback set by openImageChooser, cleared once onActivityResult has
     * answered it.
     */
    private ValueCallback<Uri[]> filesCallback;
    private double longitude;//百度经度
    private double latitude;//百度维度
    private LocationClient locationClient;
    private CurrentLocationListener locationListener;
    private boolean locationReady = false;

    private boolean pageLoaded = false;
    String logTag = "JyzdHosWebActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyzd_hos_web);
        // 初始化定位客户端，options
        initLocation();
        // Title and URL come from the "link_title" and "link_url" extras; neither is checked
        // before use.
        title = getIntent().getStringExtra("link_title");
        setTitle(title);
        url = getIntent().getStringExtra("link_url");
        backButton = (ImageButton) findViewById(R.id.ibtn_backtitle);
        backSpaceButton = (ImageButton)findViewById(R.id.ibtn_backSpace);
        indexBackButton = (ImageButton) findViewById(R.id.ibtn_indexBack);
        indexSpaceButton = (ImageButton)findViewById(R.id.ibtn_indexSpace);
        webView = (WebView) this.findViewById(R.id.site_view);
        webView.setVerticalScrollBarEnabled(false);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 缓存
        webSettings.setDatabaseEnabled(true);
        // An app-private directory named "database" that also serves as the geolocation database
        // path for the page.
        String databaseDir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databaseDir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new JyzdWebViewClient(JyzdHosWebActivity.this));
        webView.setWebChromeClient(new JyzdWebChromeClient(JyzdHosWebActivity.this));

        // 暴露java对象给js
        webView.addJavascriptInterface(new LocationJsBridge(), "outpatientRegistration");
        // The index buttons start hidden, but the back one already has its listener for when it is
        // shown.
        backButton.setOnClickListener(new ReloadClickListener(this));
        indexBackButton.setVisibility(View.GONE);
        indexSpaceButton.setVisibility(View.GONE);
        indexBackButton.setOnClickListener(new BackPageClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the first back event (repeat count 0) is consumed here; held-key repeats and all
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBackOrFinish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 根据页面状态进行页面的跳转
     */
    final void goBackOrFinish() {
        // Goes back only if a URL is known, history exists and the URL does not contain
        // "index.htm"; ".../index.html?x" also matches, so the activity finishes there even with
        // history.
        if((webView.getUrl() != null) && webView.canGoBack() &&  ! webView.getUrl().contains("index.htm")) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is called by reflection; any failure is printed and ignored so the
            // activity's own pause still completes.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Same release steps as after a successful fix; the null and isStarted checks let either
        // path run first without a double stop.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
        super.onDestroy();
    }

    /**
     * Keeps the single-Uri callback and opens a picker limited to openable images; the result
     * returns under REQUEST_FILE_CHOOSER.
     */
    void openFileChooser(ValueCallback<Uri> uploadMsg) {
        this.uploadCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
    }

    /**
     * Array-callback variant; it wraps the same image request in an ACTION_CHOOSER intent built by
     * hand, with its own title.
     */
    void openImageChooser(ValueCallback<Uri[]> uploadMsg) {
        this.filesCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooser, REQUEST_IMAGE_CHOOSER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch returns early when no callback is pending; otherwise it answers exactly once
        // and nulls the field so a later result cannot reach a stale callback.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (null == uploadCallback) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == REQUEST_IMAGE_CHOOSER) {
            if (null == filesCallback) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                filesCallback.onReceiveValue(new Uri[]{result});
            } else {
                // A cancelled or empty pick gives the array callback an empty array, while the
                // single form above receives null.
                filesCallback.onReceiveValue(new Uri[]{});
            }
            filesCallback = null;
        }
    }

    /**
     * 初始化定位option
     */
    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // bd09ll asks for Baidu coordinates; a 1000 ms scan span keeps fixes coming every second
        // until the client is stopped; GPS is allowed.
        option.setCoorType("bd09ll");//bd09ll 百度经纬度坐标系
        option.setScanSpan(1000);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // The listener is registered only if none is active; after a successful fix it is cleared,
        // so the next page request registers a fresh one.
        if (locationListener == null) {
            locationListener = new CurrentLocationListener();
            locationClient.registerLocationListener(locationListener);
        }
        locationClient.start();
    }

    /**
     * 将百度经纬度更新到页面元素
     */
    private void updateGpsPoint() {
        // Coordinates go in as plain double text, e.g. longitude 120.5 and latitude 30.25 give
        // "javascript:setGPSPoint(120.5,30.25)".
        String url = "javascript:setGPSPoint("+longitude+","+latitude+")";
        // On KITKAT and newer the script runs through evaluateJavascript with a result receiver;
        // older versions load the javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断调用的手机的版本，使用对应的方法更新
            webView.evaluateJavascript(url, new ValueCallbackReceiver(this));
            Log.e(logTag,"坐标："+longitude+","+latitude);
        } else {
            webView.loadUrl(url);
            Log.e(logTag,"坐标："+longitude+","+latitude);
        }
    }

    // 定位的监听器
    class CurrentLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null report is skipped; the client keeps reporting at the scan interval.
            if(location == null){
                return;
            }
            // 纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // 经纬度数值合理，定位成功，停止定位
            if (latitude > 0 && longitude > 0) {
                // After success, updates stop, so the page gets one fix per getLocation call.
                locationReady = true;
                updateGpsPoint();
                if (locationClient != null) {
                    if (locationListener != null) {
                        locationClient.unRegisterLocationListener(locationListener);
                        locationListener = null;
                    }
                    if (locationClient.isStarted()) {
                        locationClient.stop();
                    }
                }
            } else { // 定位失败
                // On failure the page is sent 0,0 and the client stays running, so a later valid
                // fix can still arrive.
                locationReady = false;
                latitude = 0;
                longitude = 0;
                updateGpsPoint();
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * js交互对象
     */
    public class LocationJsBridge {

        @JavascriptInterface
        public void getLocation() {
            startLocation();
        }

    }


}
