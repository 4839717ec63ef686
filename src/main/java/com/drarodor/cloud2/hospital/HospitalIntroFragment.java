/*
 * Shows a hospital's introduction: name, level, phone, web address, address, route, photo and HTML
 * text. onCreateView reads stored ids and, when a hospital id exists, requestIntro posts with
 * request code 1. IntroResponseHandler then caches the reply and calls bindIntro, or calls
 * requestToken on code 501. bindIntro also hands the coordinates and route to the host activity,
 * which onAttach requires to implement OnLocationListener.
 */
package com.drarodor.cloud2.hospital;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.CipherUtils;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院介绍
 */
public class HospitalIntroFragment extends Fragment {

    private TextView nameView;
    private TextView levelView;
    private TextView phoneView;
    private TextView urlView;
    private TextView addressView;
    private TextView introView;
    private ImageView photoView;
    private TextView routeView;
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private OnLocationListener listener;
    /**
     * Package-private because IntroResponseHandler uses it as the key for DataCache.cacheIntro.
     */
    String hospitalId;
    final LoadingHelper loadingDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    /**
     * Set by bindIntro; both fall back to 0 if either value fails to parse.
     */
    private float latitude;
    private float longitude;
    private String hospitalRoute;
    private String intro = null;
    protected Toast toast;
    private String authCode;

    public HospitalIntroFragment() {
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
        View view = inflater.inflate(R.layout.fragment_hospital_introduction, container, false);
        // Registers the host activity with ActivityCleaner each time the view is created.
        ActivityCleaner.register(getActivity());
        nameView = (TextView) view.findViewById(R.id.tv_hospital_name);
        levelView = (TextView) view.findViewById(R.id.tv_hospital_level);
        phoneView = (TextView) view.findViewById(R.id.tv_hospital_phone);
        urlView = (TextView) view.findViewById(R.id.tv_hospital_url);
        addressView = (TextView) view.findViewById(R.id.tv_hospital_address);
        introView = (TextView) view.findViewById(R.id.tv_hospital_introduction);
        photoView = (ImageView) view.findViewById(R.id.iv_hospital_img);
        routeView = (TextView) view.findViewById(R.id.tv_takenumber_adr);

        hospitalId = AppPrefs.getString("", null);
        authCode = AppPrefs.getString("", null);
        // With an empty or null id no request is sent, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(hospitalId)) {
            requestIntro();
        }
        return view;
    }

    private void requestIntro() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.no_network));
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("", AppPrefs.getString("", ""));
            // mapType is fixed at "1" for every intro request.
            payload.put("mapType", "1");
            payload.put("", AppPrefs.getString("", ""));
            String token = AppPrefs.getString("", "");
            // Shown before the post so that its cancel action, through IntroProgressCallback, can
            // cancel the pending request.
            loadingDialog.show(getActivity(), "正在获取医院数据", loadingCallback);
            httpClient.post("", payload.toString(), token, responseCallback, REQUEST_INTRO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void bindIntro(JSONObject data) {
        try {
            // Float.parseFloat throws on null or non-numeric text. For example, latitude "31.2"
            // with longitude "abc" ends with both at 0, because the catch resets both values.
            latitude = Float.parseFloat(JsonUtils.getString(data, "latitude"));
            longitude = Float.parseFloat(JsonUtils.getString(data, "longitude"));
        } catch (Exception e) {
            latitude = 0;
            longitude = 0;
        }
        hospitalRoute = JsonUtils.getString(data, "hosRoute");
        // An empty route becomes an empty string before it reaches the listener.
        if (StringUtils.isEmpty(hospitalRoute)) {
            hospitalRoute = "";
        }
        // The listener is notified before the views are filled; with no attached listener this
        // does nothing.
        notifyLocation(longitude, latitude, hospitalRoute);
        intro = JsonUtils.getString(data, "hosIntro");
        ImageLoader.display(photoView, JsonUtils.getString(data, "hosPhoto"), DataCache.getImageCacheDir(), R.drawable.iv_hosp_img);
        phoneView.setText(JsonUtils.getString(data, ""));
        routeView.setText("" + JsonUtils.getString(data, "takeAddr"));
        // hosIntro is rendered as HTML, so its tags become styled text.
        introView.setText(Html.fromHtml("" + intro));
        addressView.setText(JsonUtils.getString(data, ""));
        urlView.setText(JsonUtils.getString(data, ""));
        String levelName = JsonUtils.getString(data, "hosLevelName");
        levelName = StringUtils.isEmpty(levelName) ? "" : levelName;
        levelView.setText(levelName);
        nameView.setText(JsonUtils.getString(data, "hosName"));
    }

    /**
     * Request codes matched by IntroResponseHandler: 0 for a token reply, 1 for the intro reply.
     */
    private static final int REQUEST_TOKEN = 0;
    private static final int REQUEST_INTRO = 1;

    private final HttpCallbacks.ResponseCallback responseCallback = new IntroResponseHandler(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new IntroProgressCallback(this);

    protected void showToast(String message) {
        // One Toast is created lazily and reused, and later calls only update its text and
        // duration.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Called by IntroResponseHandler on code 501. It only refreshes the stored token and does not
     * send the intro request again.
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

    /**
     * Forwards to the host only while attached; after onDetach the listener is null and the call
     * is skipped.
     */
    public void notifyLocation(float longitude, float latitude, String route) {
        if (listener != null) {
            listener.onLocationChanged(longitude, latitude, route);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the host activity does not implement OnLocationListener,
            // rethrowing a ClassCastException that includes the activity's description.
            listener = (OnLocationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement " + "OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * 定位
     */
    public interface OnLocationListener {

        /**
         * Receives longitude before latitude, the reverse of the order in which bindIntro parses
         * them.
         */
        public void onLocationChanged(float longitude, float latitude, String route);
    }

}
