/*
 * Shows the "more" screen with three tappable rows. The about and duty rows each post a request
 * through the shared HttpClient under a loading dialog. The update row passes the stored
 * credentials, the cache directory and the server address to UpdateManager. Both network requests
 * share one response callback and one progress callback. They differ in request code, body and the
 * type value passed along: 0 for about, 1 for duty.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.ActivityStack;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.update.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout aboutLayout;

	private RelativeLayout updateLayout;

	private TextView versionNameText;

	private TextView versionText;

    private RelativeLayout dutyLayout;

	/**
	 * Created fresh on each update tap, so listeners attached during an earlier check stay with
	 * the earlier instance.
	 */
	UpdateManager apkUpdater;
	
	final LoadingHelper loadingHelper = new LoadingHelper();

	protected ActivityStack httpRequester = new ActivityStack();
	
	protected HttpClient httpClientHelper = new HttpClient();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_activity);
		initViews();
		setTitle("更多");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the tapped row; an id not listed falls through with no action.
		switch (v.getId()) {
		case R.id.img_about:
			showAbout();
			break;
		case R.id.img_update:
			checkUpdate();
			break;
		case R.id.img_duty:
			checkDuty();
			break;
		}

	}

	public void initViews() {
		aboutLayout = (RelativeLayout) findViewById(R.id.img_about);
		dutyLayout = (RelativeLayout) findViewById(R.id.img_duty);
		updateLayout = (RelativeLayout) findViewById(R.id.img_update);
		versionNameText = (TextView) findViewById(R.id.tv_versionName);
		versionText = (TextView) findViewById(R.id.tv_version);
		// The version labels come from fixed text rather than from any value read at runtime.
		versionNameText.setText("v2.7.9");
		versionText.setText("当前版本：v2.7.9");
		dutyLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
	}

	/**
	 * Distinct type values passed to HttpClient.request, so the about (0) and duty (1) requests
	 * carry different types even though both use responseCallback.
	 */
	private final int typeAbout = 0;
	
	private final int  typeDuty = 1;
	
	private final ResponseCallback responseCallback = new MoreInfoResponseHandler(
			this);
	
	private final ProgressCallback refreshCallback = new MoreInfoRefreshCallback(
			this);
	
	private String aboutContent;

	public void showAbout() {
		loadAboutInfo(typeAbout);
		aboutContent = "关于我们";
	}

	private void checkUpdate() {

		apkUpdater = new UpdateManager();
		// Preferences that are not set come back as empty strings here, so the update check still
		// starts when nothing is stored.
		String authPsw = AppPrefs.getString("authPsw", "");
		String apkName = AppPrefs.getString("apk_name", "");
		String sysCode = AppPrefs.getString("sysCode", "");
		JSONObject object = new JSONObject();
		// A failure while building the body is only logged, and the check then runs with an object
		// that may lack hosId.
		try {
			object.put("hosId", AppPrefs.getString("hosId", ""));
		} catch (Exception e) {
			Log.e("updateApk", e.toString());

		}

		apkUpdater.checkUpdateWithCacheDir(this, authPsw, apkName, sysCode,
				DataCache.getCacheDir(), AppConfig.getServerAddress(),
				true, true, object);
		apkUpdater.setListener(new MoreInfoCheckCallback(this));
		apkUpdater.setUpdateListener(new VersionUpdateListener(this));
	}

	private void loadAboutInfo(int type) {
		// Without a network the user only gets a toast; no loading dialog is shown and no request
		// is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		JSONObject object = new JSONObject();

		try {
			object.put("typeFlag", "1");
			object.put("hosId", AppPrefs.getString("hosId", ""));
			object.put("psnId", AppPrefs.getString("psnId", ""));
			// The loading dialog is shown before the request is sent, so it covers the whole round
			// trip.
			loadingHelper.show(this, "正在查询中...",
					refreshCallback);
			httpClientHelper.request("10040401",
					object.toString(), AppPrefs.getString("token", ""),
					responseCallback, type);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void checkDuty() {
		// Unlike loadAboutInfo, a missing network is reported through a dialog rather than a
		// toast.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			alertMyDialog(getString(R.string.no_network));
			return;
		}
		JSONObject object = new JSONObject();

		try {
			object.put("sysCode", AppPrefs.getString("sysCode", ""));
			loadingHelper
					.show(this, "正在获取数据...", refreshCallback);
			// The body carries only sysCode, and the reply goes to the same responseCallback with
			// typeDuty.
			httpClientHelper.request("10021901",
					object.toString(), AppPrefs.getString("token", ""),
					responseCallback, typeDuty);

		} catch (JSONException e) {
		}
	}
}
