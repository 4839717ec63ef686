/*
 * Shows the logged-in patient's own details, with the ID and phone partly masked, above a list of
 * visit cards. The list is reloaded every time the screen resumes. A query and a delete request
 * share one HTTP client and one callback, told apart by REQUEST_QUERY_PATIENTS and
 * REQUEST_DELETE_PATIENT. The activity registers with ActivityCleaner in onCreate and removes
 * itself in onDestroy.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.BaseListAdapter;
import com.drarodor.cloud2.adapter.PatientCardAdapter;
import com.drarodor.cloud2.common.ActivityCleaner;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随访中心-就诊人
 * 
 */
public class VisitPatientActivity extends BaseActivity {

	private ListView patientListView = null;

	// 新增按钮
	private RelativeLayout addCardLayout;

	LoadingHelper loadingHelper = new LoadingHelper();

	protected HttpClient requestHelper = new HttpClient();

	// 就诊人数据
	BaseListAdapter patientAdapter = null;

	/**
	 * Request tags that let requestCallback tell a list reply from a delete reply.
	 */
	int REQUEST_QUERY_PATIENTS = 1;

	int REQUEST_DELETE_PATIENT = 2;

	// 就诊人缓存文件名
	String patientCacheFile = "jzr.dat";

	private String selectedCardId;

	String patientId;

	String entryFlag = "";

	private LoadingHelper.ProgressCallback loadingCallback = new VisitPatientRefreshCallback(
			this);

	private HttpCallbacks.ResponseCallback requestCallback = new VisitPatientResponseCallback(
			this);

	DialogInterface.OnClickListener dialogClickListener = new VisitPatientDialogClickListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
		// Querying in onResume rather than onCreate also refreshes the list after returning from a
		// child screen, such as adding a card.
		queryPatients();
	}

	/**
	 * 加载网络数据
	 */
	final void queryPatients() {
		// Unlike deletePatient, this does not check the network first. If "idcard" is missing,
		// putting null removes the userCode key.
		JSONObject json = new JSONObject();
		try {
			json.put("userCode", AppPrefs.getString("idcard", null));
		} catch (JSONException ignored) {
        }
        loadingHelper.show(this, "数据查询中...", loadingCallback);
		requestHelper.request("200115", json.toString(),
				AppPrefs.getString("token", null), requestCallback,
                REQUEST_QUERY_PATIENTS);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit_patient);
		// 将当前Activity添加到ActivityCleaner中进行管理
		ActivityCleaner.addActivity(this);

		// 初始化控件
		initViews();
		// initViews has already built patientAdapter, so attaching it here gives the list a
		// non-null adapter.
		setTitle("就诊人");
		Intent intent = getIntent();
		entryFlag = intent.getStringExtra("flag");
		// 设置适配器
		patientListView.setAdapter(patientAdapter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 就诊卡号
		String curPatientId = AppPrefs.getString("hosCardId", null);

		String curRealName = AppPrefs.getString("name", null);
		// 就诊人身份证号
		String patientCard = AppPrefs.getString("idcard", null);
		// 就诊人手机号码
		String patientPhone = AppPrefs.getString("phoneNumber", null);
		((TextView) findViewById(R.id.visit_patient_jzkh)).setText("就诊卡号：");
		if (!TextUtils.isEmpty(curPatientId)) {
			((TextView) findViewById(R.id.visit_patient_jzkh)).setText("就诊卡号："
					+ curPatientId);
		}
		if (!TextUtils.isEmpty(patientCard)
				&& patientCard.length() > 17) { // 如果用户身份证号不为空并且长度大于17位
			// The length check makes substring(14) valid. An 18-character ID keeps its first 6 and
			// last 4 characters, with 8 asterisks between.
			String idcard = patientCard.substring(0, 6)
					+ "********"
					+ patientCard.substring(14, patientCard.length());
			if (!TextUtils.isEmpty(patientCard)) {
				((TextView) findViewById(R.id.visit_patient_card))
						.setText("身份证号：" + idcard);
			}
		}
		if (!TextUtils.isEmpty(patientPhone)
				&& patientPhone.length() > 10) { // 如果用户手机号码不为空并且长度大于10位
			// An 11-digit number keeps its first 3 and last 4 digits around 4 asterisks. Numbers
			// of 10 digits or fewer are left undisplayed.
			String phone = patientPhone.substring(0, 3) + "****"
					+ patientPhone.substring(7, patientPhone.length());
			if (!TextUtils.isEmpty(patientPhone)) {
				((TextView) findViewById(R.id.visit_patient_phone))
						.setText("手机号码：" + phone);
			}
		}
		if (!TextUtils.isEmpty(curRealName)) {
			((TextView) findViewById(R.id.visit_patient_name))
					.setText(curRealName);
		}
		// The relation is shown as self whenever a name is stored.
		if (!TextUtils.isEmpty(curRealName)) {
			((TextView) findViewById(R.id.visit_patient_relation))
					.setText("与患者关系：本人");
		}
		((LinearLayout) findViewById(R.id.min_ll))
				.setOnClickListener(new VisitPatientSaveClickListener(this));
		patientAdapter = new PatientCardAdapter(this);
		patientAdapter.setExtra(patientCacheFile);
		addCardLayout = (RelativeLayout) findViewById(R.id.add_card_lay);
		addCardLayout.setOnClickListener(new VisitPatientAddClickListener(this));
		patientListView = (ListView) findViewById(R.id.ls_visit_patient);
		// 设置选择就诊人事件监听器
		patientListView.setOnItemClickListener(new VisitPatientItemClickListener(this));
		patientListView.setOnItemLongClickListener(new VisitPatientItemLongClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// 将当前Activity从ActivityCleaner中remove
		ActivityCleaner.removeActivity();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 closes this screen whatever the request code was.
		if (resultCode == 1) {
			finish();
		}
	}

	/**
	 * 删除就诊人
	 * 
	 */
	final void deletePatient() {
		// Sends the current value of patientId, so that field must name the patient to delete
		// before this runs.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			try {
				JSONObject json = new JSONObject();
				json.put("patientId", patientId);
				loadingHelper.show(this, "正在删除中...", loadingCallback);
				requestHelper.request("200117", json.toString(),
						AppPrefs.getString("token", null), requestCallback,
						REQUEST_DELETE_PATIENT);
			} catch (JSONException ignored) {
			}
		}
	}

}
