/*
 * Shows visiting card types as an expandable list of groups. onCreate builds the adapter over the
 * groupTitles and childItems fields, attaches it, sends the card-type request and sets a child
 * click listener on the list. The request posts the stored sysCode with a progress dialog shown;
 * its answer goes to CardTypeListCallback, and cancelling the dialog goes to
 * CardTypeCancelCallback, both of which are given this activity.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.VisitCard;
import com.drarodor.cloud2.adapter.VisitCardTypeAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/******************************************************
 * Description:就诊卡类型选择页面
 *******************************************************/
public class ChooseVisitCardTypeActivity extends BaseActivity {
	/**
	 * Request code passed with the card-type request to the response callback.
	 */
	private static final int REQUEST_CARD_TYPES = 1;

	// 就诊卡类型可伸缩列表
	ExpandableListView cardTypeList;
	// 就诊卡类型可伸缩列表适配器
	VisitCardTypeAdapter cardTypeAdapter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// 创建 activty
		super.onCreate(savedInstanceState);
		// 布局声明
		setContentView(R.layout.activity_choose_visit_card_type);
		setTitle("就诊卡类型");
		// 显示卡类型的可伸缩列表
		cardTypeList = (ExpandableListView) findViewById(R.id.elv_card_type);
		// 创建适配器
		cardTypeAdapter = new VisitCardTypeAdapter(this, this, groupTitles,
				childItems);
		// 给列表设置适配器
		cardTypeList.setAdapter(cardTypeAdapter);
		// 加载就诊卡类型
		loadCardTypes();
		// 给列表的每项设置监听
		cardTypeList.setOnChildClickListener(new CardTypeChildClickListener(this));

	}

	// 获取就诊卡类型请求
	public void loadCardTypes() {
		// Called once from onCreate, not on resume; without a network only a toast appears and the
		// list stays empty.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			this.showToast(getString(R.string.no_network));
		} else {
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("sysCode", AppPrefs.getString("sysCode", ""));
				// The progress dialog is shown before sending; cancelling it goes to
				// progressCallback.
				progressHelper.show(this, "获取就诊卡类型...", progressCallback);
				screenClient.request(
						"10020701",
						requestData.toString(),
						AppPrefs.getString("token", ""), responseCallback,
						REQUEST_CARD_TYPES);
			} catch (JSONException e) {
				LogUtils.logError("获取数据失败" + e.getMessage());
			}
		}
	}

	final LoadingHelper progressHelper = new LoadingHelper();
	protected HttpClient screenClient = new HttpClient();

	/**
	 * These two lists are created when the object is built, so they are non-null but empty when
	 * onCreate hands them to the adapter before any data arrives.
	 */
	List<String> groupTitles = new ArrayList<String>();// 一级列表
	List<List<VisitCard>> childItems = new ArrayList<List<VisitCard>>();// 二级列表

	// 获取就诊卡类型请求监听
	private final HttpCallbacks.ResponseCallback responseCallback = new CardTypeListCallback(
			this);
	// 获取就诊卡等待窗口Listener
	private final LoadingHelper.ProgressCallback progressCallback = new CardTypeCancelCallback(
			this);
}
