/*
 * Shows the hospital's public-service notice as HTML in a WebView. onCreateView sets up zooming
 * and a wide-viewport layout, then requestServices posts with request code 1.
 * ServiceResponseHandler loads the first bulletin's content into webView, shows a toast when that
 * content's path is missing, or calls requestToken on code 501.
 */
package com.drarodor.cloud2.hospital;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.CipherUtils;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院公共服务
 */
public class HospitalServiceFragment extends Fragment {

    /**
     * The MIME type and encoding that ServiceResponseHandler passes to WebView.loadData.
     */
    static final String MIME_TYPE_HTML = "text/html";
    static final String ENCODING_UTF8 = "utf-8";

    protected Toast toast;
    /**
     * Package-private so ServiceResponseHandler can load content into it; it is set in
     * onCreateView, before the request is sent.
     */
    WebView webView;
    final LoadingHelper loadingDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();

    public HospitalServiceFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_hospital_service_detail, container, false);
        webView = (WebView) view.findViewById(R.id.health_content);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Built-in zoom together with a wide viewport and overview mode lets a page wider than the
        // screen open zoomed out to fit, while the user can still zoom in.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The request is sent only after the WebView has been configured.
        requestServices();
        return view;
    }

    private void requestServices() {
        // Offline, only a centered toast appears and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            // The loading dialog is shown only when the payload builds without a JSONException,
            // and always just before the post.
            payload.put("", AppPrefs.getString("", ""));
            payload.put("typeId", "");
            payload.put("", AppPrefs.getString("", ""));
            loadingDialog.show(getActivity(), "", loadingCallback);
            httpClient.post("", payload.toString(), AppPrefs.getString("", null), responseCallback, REQUEST_SERVICES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Request codes switched on by ServiceResponseHandler: 0 for a token reply, 1 for services.
     */
    private static final int REQUEST_TOKEN = 0;
    private static final int REQUEST_SERVICES = 1;

    private final HttpCallbacks.ResponseCallback responseCallback = new ServiceResponseHandler(this);
    /**
     * Cancel callback handed to the loading dialog shown by requestServices.
     */
    private final LoadingHelper.ProgressCallback loadingCallback = new ReportRefreshListener(this);

    /**
     * Token refresh used on code 501; its reply only updates the stored token values.
     */
    final void requestToken() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("authCode", AppPrefs.getString("", null));
            payload.put("password",
                    CipherUtils.encryptPassword(EncryptUtils.encode(EncryptUtils.encode(AppPrefs.getString("", null)))));
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        httpClient.post("", payload.toString(), null, responseCallback, REQUEST_TOKEN);
    }

    protected void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // Unlike showToast in the other two fragments, this one centers the toast on screen on
        // every call.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
