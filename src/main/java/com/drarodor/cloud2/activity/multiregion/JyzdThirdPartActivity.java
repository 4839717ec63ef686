/*
 * Shows a list of OrderInfo entries for the current hospital. onCreate sets the title to the
 * stored hospital alias when one exists and attaches ThirdPartAdapter to the list view. It then
 * immediately sends service "300108" with the stored hosId and token while a loading dialog is
 * shown. The reply goes to ThirdPartListCallback, and loading-dialog events go to
 * ThirdPartDialogCallback.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.os.Bundle;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.adapter.ThirdPartAdapter;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.OrderInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JyzdThirdPartActivity extends BaseActivity {
	private static final int REQUEST_THIRD_PART_LIST = 1;
	ListView thirdPartListView;
	ThirdPartAdapter thirdPartAdapter;
	/**
	 * Created with the activity and handed to the adapter in initListView.
	 */
	List<OrderInfo> thirdPartList = new ArrayList<OrderInfo>();
	private String hosAlias;// 当前医院名称
	/**
	 * 网络请求加载进度条
	 */
	final LoadingHelper loadingHelper =  new LoadingHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyzd_third_part);

		hosAlias = AppPrefs.getString("hosAliasName", "");
		if(StringUtils.isNotEmpty(hosAlias)){
			setTitle(hosAlias);
		}

		initListView();

		requestThirdPartList();
	}

	private void initListView() {
		thirdPartListView = (ListView) findViewById(R.id.lv_third_part);
		thirdPartAdapter = new ThirdPartAdapter(JyzdThirdPartActivity.this, thirdPartList);
		thirdPartListView.setAdapter(thirdPartAdapter);
	}

	// 请求数据
	private void requestThirdPartList() {
		// When offline, only a toast is shown: no loading dialog appears and no request is sent.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject requestData = new JSONObject();
				requestData.put("hosId", AppPrefs.getString("hosId", ""));

				loadingHelper.show(JyzdThirdPartActivity.this,"获取数据中...", loadingListener);

				httpClient.request("300108", requestData.toString(),
						AppPrefs.getString("token", ""), requestCallback,
						REQUEST_THIRD_PART_LIST);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Both callbacks are field initializers, so they already exist when onCreate calls
	 * requestThirdPartList.
	 */
	private final HttpCallbacks.ResponseCallback requestCallback = new ThirdPartListCallback(this);

	private final LoadingHelper.ProgressCallback loadingListener = new ThirdPartDialogCallback(this);

}
