/*
 * Shows the user's visit reminders. On creation it marks stored messages of type "4" as read
 * through the database helper. It then binds an adapter to an empty list and posts request 100901
 * with the system code, person id and device id. ReminderRequestCallback handles the reply, and
 * sortReminders orders a list in place with ReminderSortComparator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.adapter.MedicalReminderAdapter;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊提醒页面
 */
public class TreatmentReminderActivity extends BaseActivity {
	MedicalReminderAdapter adapter;
	private DatabaseHelper dbHelper;

	// 显示页面的ListView
	MyListView listView;

	/**
	 * Taken from the "reminder_list" Intent extra; it is null if the caller sent none.
	 */
	List<MessageInfo> reminderList;
	ArrayList<RegistrationBean> reminders;
	/**
	 * Static, so every instance of this screen shares one loading helper.
	 */
	final static LoadingHelper loadingDialog = new LoadingHelper();
	/**
	 * Request code that comes back to ReminderRequestCallback.
	 */
	static int reminderRequestType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new DatabaseHelper(this);
		setContentView(R.layout.activity_medical_reminder);

		// Title
		setTitle("就诊提醒");

		// ListView
		listView = (MyListView) findViewById(R.id.lv_reminder_list);

		// 所有提醒信息
		reminderList = (List<MessageInfo>) getIntent().getSerializableExtra(
				"reminder_list");

		// Passes one value set, read = "1", with a where clause on the type column equal to "4".
		Vector<ContentValues> updateColumn = new Vector<ContentValues>();
		ContentValues newValues = new ContentValues();
		newValues.put("read", "1");
		updateColumn.add(newValues);

		Vector<String[]> vectorwhereValues = new Vector<String[]>();
		vectorwhereValues.add(new String[] { "4" });
		dbHelper.update(DatabaseHelper.MESSAGE_TABLE, updateColumn, new String[] {"type"},
				vectorwhereValues);

		// The adapter keeps this same list instance, so entries added to reminders appear after
		// notifyDataSetChanged.
		reminders = ListUtils.newList();
		adapter = new MedicalReminderAdapter(this, reminders);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		queryReminders();

	}

	/**
	 * 查询提醒信息
	 */
	private JSONObject queryReminders() {
		JSONObject param = new JSONObject();
		try {
			param.put("sysCode", AppPrefs.getString("sysCode", null));
			param.put("psnId", AppPrefs.getString("psnId", null));
			param.put("appImei", AppPrefs.getString("deviceId", null));
			// The dialog is shown before the request so the user can cancel it, which also cancels
			// the call.
			loadingDialog.show(TreatmentReminderActivity.this, "正在查询中...",
					dialogCancelListener);
			httpClient.request("100901",
					param.toString(), AppPrefs.getString("token", null),
					requestListener, reminderRequestType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always returns null; the results arrive only through requestListener.
		return null;

	}

	void sortReminders(List<RegistrationBean> result) {

		// Sorts the given list in place; the comparator gets this activity.
		Collections.sort(result, new ReminderSortComparator(this));
	}

	HttpCallbacks.ResponseCallback requestListener = new ReminderRequestCallback(
			this);
	private final LoadingHelper.ProgressCallback dialogCancelListener = new LoadingHelper.ProgressCallback() {
		public void onProgressCancel(DialogInterface dialogInterface) {
			httpClient.cancel();
		}
	};
}
