/*
 * Shows appointment-registration reminders. onCreate marks messages of type "1" as read, binds the
 * adapter to the list from ListUtils.getRegisterList(), and sends the appointment query with a new
 * RegisterRemindResponseHandler. The anonymous responseCallback field holds parsing for the same
 * reply. For each entry it normalizes the appointment time, builds a RegistrationBean and appends
 * it to registers, then sorts with RegisterRemindComparator and notifies the adapter.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.ContentValues;
import android.os.Bundle;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.adapter.RegistrationRemindAdapter;
import com.drarodor.cloud2.common.DatabaseHelper;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.MedicalWisdomResponse;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约挂号提醒页面
 *
 */
public class RegisterRemindActivity extends BaseActivity{
	/**
	 * Static, so one loading helper is shared by every instance of this page.
	 */
	static final LoadingHelper loadingDialog = new LoadingHelper();
	MyListView registerListView;
	RegistrationRemindAdapter registerAdapter;
	/**
	 * Tag sent with the appointment query and compared in onSuccess.
	 */
	static int TYPE_REGISTER_QUERY = 1; // 预约挂号就诊记录查询
    private DatabaseHelper messageDbHelper;

	ArrayList<RegistrationBean> registers;
	/**
	 * Messages passed in under register_list, by an unchecked cast; null when the extra is absent.
	 */
	List<MessageInfo> registerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        messageDbHelper=new DatabaseHelper(this);
		setContentView(R.layout.activity_register_remind);
		setTitle("预约挂号提醒");
		registerListView = (MyListView) findViewById(R.id.lv_register_list);
		registerList= (List<MessageInfo>) getIntent().getSerializableExtra("register_list");


        //更新读取状态
        Vector<ContentValues> columnValue = new Vector<ContentValues>();
        ContentValues contentValues = new ContentValues();
        contentValues.put("read", "1");
        columnValue.add(contentValues);

        Vector<String[]> selectCause = new Vector<String[]>();
        String[] strings = {"1"};
        selectCause.add(strings);
        // The same read-flag update as the queue page, but for type "1".
        messageDbHelper.update(DatabaseHelper.TABLE_MESSAGE, columnValue, new String[]{"type"}, selectCause);

		// The list starts from ListUtils.getRegisterList(). RegisterRemindResponseHandler refills
		// this same list with the orders that match the messages.
		registers = ListUtils.getRegisterList();
		registerAdapter = new RegistrationRemindAdapter(this, registers);
		registerListView.setAdapter(registerAdapter);
		registerAdapter.notifyDataSetChanged();

		queryRegisterList();
	}

	/**
	 * Sends sysCode, psnId and the stored deviceId (as appImei) under service 100901 after showing
	 * the loading dialog. It always returns null.
	 */
	private JSONObject queryRegisterList() {
		JSONObject json = new JSONObject();
		try {
			json.put("sysCode", AppPrefs.getString("sysCode", null));
			json.put("psnId", AppPrefs.getString("psnId", null));
			json.put("appImei", AppPrefs.getString("deviceId", null));
			loadingDialog.show(this, "正在查询中...", dismissListener);
			httpClient.request("100901", json.toString(), AppPrefs.getString("token", null),
					new RegisterRemindResponseHandler(this), TYPE_REGISTER_QUERY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Dismissing the loading dialog closes the page.
	 */
	private final LoadingHelper.ProgressCallback dismissListener = new LoadingHelper.ProgressCallback() {
		@Override
		public void onDismiss() {
			finish();
		}
	};

	HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {

		@Override
		public void onSuccess(MedicalWisdomResponse response, Object tag) {
			// This callback checks the body rather than the code, and it dismisses the loading
			// dialog before anything else.
			loadingDialog.dismiss();

			JSONObject json;
			RegistrationBean register = null;

			json = response.getBody();
			if(json!=null){
				int respType = (Integer) tag;
				if (respType == TYPE_REGISTER_QUERY) {
					if (json != null) {
						try {
							// A body without "array" changes nothing.
							if (json.has("array")) {
								JSONArray jsonArray = json.getJSONArray("array");
								for (int i = 0; i < jsonArray.length(); i++) {
									register = new RegistrationBean();
									JSONObject regObj = jsonArray.getJSONObject(i);
									register.setAppointCode(regObj.getString("appointCode"));
									register.setHosName(regObj.getString("hosName"));
									register.setDeptName(regObj.getString("deptName"));
									// specName is always set to an empty string.
									register.setSpecName("");
									register.setDocName(regObj.getString("docName"));

									register.setAddress(regObj.getString("address"));
									String appointTime = regObj.getString("appointTime");
									// Dashed times have their dashes turned into slashes. When
									// DateUtils.parse accepts the result as yyyy/MM/dd but not as
									// yyyy-MM-dd, "PM" is inserted at index 10, right after a
									// 10-character date: yyyy-MM-dd HH:mm becomes yyyy/MM/ddPM
									// HH:mm.
									if(appointTime.contains("-")){
										appointTime = appointTime.replace("-","/");
										if(DateUtils.parse(appointTime,"yyyy/MM/dd") != null &&
												(DateUtils.parse(appointTime, "yyyy-MM-dd") == null)){
											StringBuilder sb = new StringBuilder(appointTime);
											sb.insert(10,"PM");
											appointTime = sb.toString();
										}
									}else{
										// The branch depends on the substring "PM" or "下午".
										// The marker is appended at the end, e.g. a time ending in
										// "上午" ends in "AM" instead.
										if (!appointTime.contains("PM") && !appointTime.contains("下午")) {
											appointTime= appointTime.replace("上午","")+"AM";
										}else{
											appointTime= appointTime.replace("下午","")+"PM";
										}
									}
									//时分
									register.setAppointTime(DateUtils.formatTime(appointTime,"yyyy-MM-dd aHH:mm"));

                                    // Read with getString, so a missing jssign throws even when
                                    // showFlag is "T". Any showFlag other than "T", or none at
                                    // all, keeps the server's value.
                                    String jssign = regObj.getString("jssign");

                                    //未缴费时后台会将jssign置空，因此以showFlag判断
                                    register.setJssign("T".equals(regObj.optString("showFlag")) ? "" : jssign);

									register.setTotalFee(regObj.getString("totalFee"));
									register.setPlatapplyNo(regObj.getString("platapplyNo"));

									register.setPlatTransType(regObj.getString("platTransType"));
									register.setPlatgtxId(regObj.getString("platgtxId"));

                                    String orderId = regObj.getString("orderId");
                                    // Everything from the first dot onward is dropped, so
                                    // "12345.0" becomes "12345".
                                    if(orderId.indexOf(".")!=-1){
                                        orderId = orderId.substring(0,orderId.indexOf("."));
                                    }
                                    register.setOrderId(orderId);
									// Appended to the list from ListUtils without clearing it
									// first, so entries already there stay and are sorted together
									// with the new ones.
									registers.add(register);
								}
								if (registers != null && registers.size() > 0) {
									sortRegisters(registers);
									registerAdapter.notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							// Any missing key throws and abandons the rest of the array. Beans
							// appended so far stay unsorted, and the adapter is not notified.
							LogUtils.info(e.getMessage());
						}
					}
				}
		}
		}

		@Override
		public void onError(MedicalWisdomResponse response, Object tag) {
			loadingDialog.dismiss();
			showToast(getString(R.string.server_error));
		}

		@Override
		public void onFailure(Exception error, Object tag) {
			loadingDialog.dismiss();
			showToast(getString(R.string.network_contect_error));
		}
	};
	
	//排序
	void sortRegisters(List<RegistrationBean> registers){
		// Sorts the given list in place with a RegisterRemindComparator built from this activity.
		Collections.sort(registers, new RegisterRemindComparator(this));
	}
}
