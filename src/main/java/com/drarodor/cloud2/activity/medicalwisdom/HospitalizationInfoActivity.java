/*
 * Shows hospital service types as a row of tabs, each tab hosting a HospitalServiceDetailActivity
 * for one type. On every onResume the type list comes from a cached JSON file while that file is
 * fresh; otherwise it is requested with responseListener under a progress dialog. bindTypes turns
 * a typeList array into HospitalTypeItem entries in typeItems, the state shared with buildTabs. It
 * then rebuilds the tabs and recolours them through updateTabColors. dispatchTouchEvent records
 * whether a touch began below the tab bar, and scrollTabs steps to a neighbouring tab with
 * wraparound and scrolls the bar to centre it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LoadingHelper.ProgressCallback;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.AnimationTabHost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalizationInfoActivity extends TabActivity {

	// ==================================================
	// 常量和变量
	// ==================================================

	// 请求标识
	static int requestMode = 1;

	// 缓存文件
	private static final String CACHE_FILE = "hospitalizationInfoList.dat";

	// 提示框
	protected Toast toast;

	// 发送请求的代理
	protected HttpClient requester = new HttpClient();

	// 数据相关
	private String typeId = "45";

	private Button backButton;

	private ResponseCallback responseListener = new InfoCallback(this);

	FrameLayout dataView;
	TextView noMessageText;

	// JSON
	private ArrayList<HospitalTypeItem> typeItems = new ArrayList<HospitalTypeItem>();

	// 视图
	private AnimationTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospitalization_info);
		tabHost = (AnimationTabHost) getTabHost();
		dataView = (FrameLayout) findViewById(R.id.fl_data_view);
		noMessageText = (TextView) findViewById(R.id.tv_no_message);
		backButton = (Button) findViewById(R.id.btn_back);
		// The activity is registered before the back button listener is attached.
		ActivityRegistry.getInstance().addActivity(this);
		backButton.setOnClickListener(new FinishClickListener(this));
	}


	/**
	 * Each call builds a new long, centred toast. showMessage, by contrast, reuses the shared
	 * toast field.
	 */
	final void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * A tabBarBottom of 0 means the tab bar has not been measured yet, so isBelowTabs measures it
	 * on first use.
	 */
	private int tabBarBottom = 0;
	private int tabWidth = 0;
	private float downX = 0;
	private float downY = 0;

	/**
	 * 是否在tab条下面
	 */
	private boolean isBelowTabs(float downY) {
		// The measurement runs only while tabBarBottom is 0. If the layout still reports zero
		// sizes at that moment, it is retried on the next call.
		if (tabBarBottom == 0) {
			HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
			View view = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
			int top = view.getTop() + scrollView.getTop();
			tabBarBottom = top + scrollView.getHeight();
			tabWidth = view.getWidth() / 5;
		}
		// The check is strict, so a touch exactly on the bar's bottom edge counts as not below the
		// tabs.
		return downY > tabBarBottom;
	}

	/**
	 * 当前实现总是返回 true
	 *
	 */
	private boolean checkCurrentItem(boolean scroll) {
		int index = tabHost.getCurrentTab();
		if (index >= 0 && index < typeItems.size()) {
			HospitalTypeItem tabItem = typeItems.get(index);
		}
		return true;
	}

	/**
	 * 切换到相邻的标签并滚动标签条
	 * 
	 * @param direction
	 *            滚动方向
	 */
	public void scrollTabs(int direction) {
		// Worked example: with 5 tabs and index 0, direction -1 gives (0+5-1)%5 = 4, and +1 from
		// index 4 gives 0. Direction 0 keeps the tab but still re-centres the bar.
		int index = tabHost.getCurrentTab();
		int count = tabHost.getTabWidget().getChildCount();
		if (count > 0) {
			if (direction < 0) {
				index = (index + count - 1) % count;
			} else if (direction > 0) {
				index = (index + 1) % count;
			}
			tabHost.setCurrentTab(index);

			TabWidget widget = (TabWidget) findViewById(android.R.id.tabs);
			if (widget != null) {
				View v = widget.getChildAt(index);
				// The scroll offset puts the tab's centre in the middle of the host. With a tab
				// centre of 700, host width 480 and widget width 800, dx = 700-240 = 460. Since
				// 460+480 exceeds 800, dx is clamped to 320.
				int left = v.getLeft() + v.getWidth() / 2 + 0;
				int width = tabHost.getWidth();
				int dx = left - width / 2;
				if (dx < 0) {
					dx = 0;
				} else if (dx + width > widget.getWidth()) {
					dx = widget.getWidth() - width;
				}
				HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
				scrollView.scrollTo(dx, 0);
			}
		}
	}

	private boolean scrolling = false;

	private int swipeCount = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the first pointer's coordinates are read.
		float curX = ev.getX(0);
		float curY = ev.getY(0);

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = curX;
			downY = curY;
			// Scrolling starts as true only when the touch begins below the tab bar.
			scrolling = isBelowTabs(downY);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (ev.getPointerCount() > 1) {
				// A second finger during a move clears scrolling.
				scrolling = false;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			scrolling = false;
			// Lifting the finger resets both the scrolling flag and the swipe count.
			swipeCount = 0;
		}

		// Every event is still passed to super, so child views receive all touches whatever the
		// flags say.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 获取意图传递的参数确定显示哪个标签的页面
	 */
	private void selectRequestedTab() {
		Intent intent = getIntent();
		int tabIndex = intent.getIntExtra("activityType", 0);
		// Any nonzero activityType selects tab 0 when at least one tab exists. The extra's value
		// does not choose the index.
		if (tabIndex != 0 && 0 < tabHost.getTabCount()) {
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing cache file forces a request. Otherwise the age is measured against the stored
		// modifyTime, and more than 216000 ms (216 s) triggers a new request. If modifyTime was
		// never stored it defaults to 0, so the age equals the current epoch time and the list is
		// always re-requested.
		JSONObject requstList = DataCache.readJsonFile(CACHE_FILE);
		if (requstList == null) {
			requestTypes();
		} else {
			// 缓存过期则重新请求
			if (System.currentTimeMillis() - AppPrefs.getLong("modifyTime", 0L) > 216000L) {
				requestTypes();
			} else {
				bindTypes(requstList);
			}
		}
	}

	/**
	 * 请求服务类型
	 */
	private void requestTypes() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Without a network only a short message is shown, so the tabs keep whatever they held
			// before.
			showMessage(getString(R.string.no_network));
			return;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("typeId", typeId);
			String sysCode = AppPrefs.getString("sysCode", "");
			object.put("sysCode", sysCode);
			object.put("hosId", AppPrefs.getString("hosId", ""));
		} catch (JSONException e) {
			// The exception is only printed, and the request below is still sent with whatever
			// keys were put.
			e.printStackTrace();
		}
		progress.show(this, "正在获取数据...", dialogListener);
		// "100401" is the request code. Unlike loadBillDetail elsewhere, a missing token is passed
		// as null here.
		requester.request("100401", object.toString(), AppPrefs.getString("token", null),
				responseListener, requestMode);
	}

	LoadingHelper progress = new LoadingHelper();

	private ProgressCallback dialogListener = new InfoDialogCallback(this);

	/**
	 * 文本信息
	 *
	 */
	protected void showMessage(String message) {
		// A single toast is created once and then reused, so repeated messages replace each other
		// instead of queueing.
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	protected void cancelMessage() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * 绑定类型标签
	 *
	 * @param dataJson 数据
	 */
	void bindTypes(JSONObject dataJson) {
		JSONArray typeList = JsonUtils.getJSONArray(dataJson, "typeList");
		// Clearing first keeps a second bind, for example on a later onResume, from appending
		// duplicate tabs.
		if (typeItems != null && typeItems.size() > 0) {
			typeItems.clear();
		}
		// A null or empty typeList leaves typeItems empty, and buildTabs then builds no tabs.
		if (typeList != null && typeList.length() > 0) {
			for (int i = 0; i < typeList.length(); i++) {
				String typeName = null;
				String typeid = null;
				String tabObjStr = null;
				JSONObject object = JsonUtils.getJSONObject(typeList, i);
				typeName = JsonUtils.getString(object, "typeName");
				typeid = JsonUtils.getString(object, "typeId");
				// tabObjStr stays null for an entry that is not a JSON object, and the tab's
				// Intent carries that null.
				if (object != null) {
					tabObjStr = object.toString();
				}
				HospitalTypeItem item = new HospitalTypeItem(typeName, typeid, tabObjStr);
				typeItems.add(item);
			}
		}
		buildTabs();
		// A new change listener replaces the previous one on every bind.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		updateTabColors();
	}

	/**
	 * 构建标签
	 */
	private void buildTabs() {
		tabHost.setup();
		// Tabs from a previous bind are removed, so each call rebuilds the bar from typeItems
		// alone.
		tabHost.clearAllTabs();

		int index = 0;
		for (int i = 0, count = typeItems.size(); i < count; i++) {
			HospitalTypeItem item = typeItems.get(i);

			LayoutInflater factory = LayoutInflater.from(this);
			LinearLayout tabLabelView = (LinearLayout) factory.inflate(R.layout.meeting_tab_head, null);

			// 使用自定义的view作为tabWidget的label
			final TextView tabLabelTextView = (TextView) tabLabelView.findViewById(R.id.tv_text);
			tabLabelTextView.setText(item.typeName);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + i);
			tabSpec.setIndicator(tabLabelView);

			// Each tab runs its own HospitalServiceDetailActivity. The activity receives the
			// type's id, name, position and raw JSON text as extras.
			Intent intent = new Intent(this, HospitalServiceDetailActivity.class);
			intent.putExtra("typeId", item.typeId);
			intent.putExtra("typeName", item.typeName);
			intent.putExtra("index", i);
			intent.putExtra("tabObjStr", item.tabObjStr);

			tabSpec.setContent(intent);
			tabHost.addTab(tabSpec);

			// 设置默认
			if (!TextUtils.isEmpty(typeId) && typeId.equals(item.typeId)) {
				index = i;
			}
		}

		tabHost.setCurrentTab(index);
	}

	/**
	 * 更新标签颜色
	 */
	final void updateTabColors() {
		// The selected tab shows its indicator image and green text, and the others hide the
		// indicator but keep its space. Tabs missing either view id are skipped.
		int tab = tabHost.getCurrentTab();
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View tabView = tabHost.getTabWidget().getChildAt(i);
			if (tabView != null) {
				View indicatorView = tabView.findViewById(R.id.iv_image);
				TextView labelView = (TextView) tabView.findViewById(R.id.tv_text);
				if (indicatorView != null && labelView != null) {
					if (tab == i) {
						indicatorView.setVisibility(View.VISIBLE);
						labelView.setTextColor(getResources().getColor(R.color.titlebar_green));
					} else {
						indicatorView.setVisibility(View.INVISIBLE);
						labelView.setTextColor(getResources().getColor(R.color.title_normal));
					}
				}
			}
		}
	}

	/**
	 * This holds one typeList entry: its display name, its type id and the entry's full JSON text.
	 */
	private class HospitalTypeItem {
		String typeName;
		String typeId;
		String tabObjStr;

		public HospitalTypeItem(String typeName, String typeId, String tabObjStr) {
			this.typeName = typeName;
			this.typeId = typeId;
			this.tabObjStr = tabObjStr;
		}
	}

}
