/*
 * Routes a tap on a more-service item to the screen or dialog it should open. Native items
 * (isNative "1") go through a chain of mainTitle checks, and each matching branch starts one
 * activity or dialog and returns. Items that need an account call activity.isLogin() first. When
 * logged out they show an AlertDialogBuilder dialog whose button listener records a request code
 * in AppPrefs and opens LoginActivity. Non-native items are decided by rcode alone.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.adapter.MoreServiceAdapter;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogBuilder;

/**
 * 更多服务项事件处理器
 * 
 *
 */
class MoreServiceItemHandler implements MoreServiceAdapter.OnServiceClickListener {

	/**
	 * Activity hosting the service grid. Every branch starts screens or dialogs from it, and the
	 * login listeners created here reach it through this field.
	 */
	final MoreServiceActivity activity;

	MoreServiceItemHandler(MoreServiceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Arguments come from MoreServiceAdapter. On the native path mainTitle is compared with
	 * equals, so it must be non-null there, while rcode and isNative are compared null-safely.
	 */
	@Override
	public void onServiceClick(String mainTitle, String isNative, String appDcodes, String nativetitle, String rcode) {
		Intent intent;
		// Only exactly "1" marks a native item; null, empty or any other value takes the web
		// branch at the bottom.
		if (StringUtils.isNotEmpty(isNative) && isNative.equals("1")) {
			// rcode "1" is checked before any title, so it shows the activity's dialog for every
			// native item whatever its mainTitle.
			if ("1".equals(rcode)) {
				activity.alertMyDialog("");
				return;
			}
			// Each title branch below also requires rcode "0". A native item that matches no
			// title, or whose rcode is neither "0" nor "1", falls through and the tap does
			// nothing.
			if (mainTitle.equals("ANDROIDXT003") && "0".equals(rcode)) {// 就医导航
				intent = new Intent(activity, HospitalGuideTyActivity.class);
				activity.startActivity(intent);
				return;
			}

			if (mainTitle.equals("ANDROIDXT001") && "0".equals(rcode)) {// 门诊预约
				intent = new Intent(activity, YuyueNoticeActivity.class);
				activity.startActivity(intent);
				return;
			}
			// Passes index "1" and the triage URL from AppConfig as extras.
			if (mainTitle.equals("ANDROIDXT002") && "0".equals(rcode)) {// 智能分诊
				intent = new Intent(activity, IntelligenceTriageActivity.class);
				intent.putExtra("index", "1");
				intent.putExtra("url", AppConfig.getTriageUrl());
				activity.startActivity(intent);
				return;
			}

			if (mainTitle.equals("ANDROIDXT004") && "0".equals(rcode)) {// 医院介绍

				intent = new Intent(activity, HospitalInformationActivity.class);
				intent.putExtra("type", "20");
				intent.putExtra("title", nativetitle);
				activity.startActivity(intent);
				return;
			}
			if (mainTitle.equals("ANDROIDXT018") && "0".equals(rcode)) {// 免费义诊
				// Without a token the item opens HospitalInformationActivity with just the title.
				// With a token it opens FreeDiagnosisActivity on the news-center URL read from
				// preferences.
				if (AppConfig.isTokenEmpty()) {
					intent = new Intent(activity, HospitalInformationActivity.class);
					intent.putExtra("title", nativetitle);
					activity.startActivity(intent);
				} else {
					intent = new Intent(activity, FreeDiagnosisActivity.class);
					intent.putExtra("link_url",
							AppPrefs.getStringKeyed("NEWS_CENTER_URL", AppPrefs.getString("", ""), ""));
					intent.putExtra("link_title", nativetitle);
					activity.startActivity(intent);
				}

				return;
			}
			if (mainTitle.equals("ANDROIDXT009") && "0".equals(rcode)) {// 名医诊室
				intent = new Intent(activity, DoctorIntroduceActivity.class);
				activity.startActivity(intent);
				return;
			}
			if (mainTitle.equals("ANDROIDXT021") && "0".equals(rcode)) {// 专科诊室
				intent = new Intent(activity, DoctorDepartmentActivity.class);
				activity.startActivity(intent);
				return;
			}
			if (mainTitle.equals("ANDROIDXT005") && "0".equals(rcode)) {
				// Logged in: the settlement screen is picked from two stored values, the clinic
				// mode and the IF_MEDI_SHOW flag.
				if (activity.isLogin()) {// 已登录
					String clinicMode = AppPrefs.getStringKeyed("CLINIC_MODE", AppPrefs.getString("", ""), "");
					String ifMediShow = AppPrefs.getStringKeyed("IF_MEDI_SHOW", AppPrefs.getString("", ""), "");
					// Clinic mode TY: flag SHOW gives the input screen; any other flag, empty
					// included, gives the TY register screen.
					if (StringUtils.isNotEmpty(clinicMode) && clinicMode.equals(CodeEnums.HospitalBranch.TY.getCode())) {
						if (StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.SHOW.getCode())) {
							intent = new Intent(this.activity, ExamSettlementInputActivity.class);
						} else {
							intent = new Intent(this.activity, ExamSettlementRegisterTyActivity.class);
						}
					} else {
						// Other modes: the list screen when the flag is HIDE, or when it is empty
						// and AppConfig reports an area hospital; otherwise the input screen.
						// Example: empty flag and not an area hospital gives
						// ExamSettlementInputActivity.
						if ((StringUtils.isNotEmpty(ifMediShow) && ifMediShow.equals(CodeEnums.ShowHideOption.HIDE.getCode()))
								|| (StringUtils.isEmpty(ifMediShow) && AppConfig.isAreaHospital())) {
							intent = new Intent(this.activity, ExamSettlementListActivity.class);
						} else {
							intent = new Intent(this.activity, ExamSettlementInputActivity.class);
						}
					}
					// Each of the four possible screens receives the item's title as
					// activityTitle.
					intent.putExtra("activityTitle", nativetitle);
					activity.startActivity(intent);
				} else {// 未登录
					// Logged out: the dialog's button goes through LoginNextTitleClickListener,
					// which carries nativetitle onto the login intent.
					android.view.View.OnClickListener oc = new LoginNextTitleClickListener(this, nativetitle);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT027") && "0".equals(rcode)) {
				if (activity.isLogin()) {// 已登录
					activity.requestMedicinalRemind();
				} else {// 未登录
					// This listener and the one for ANDROIDXT030 start login for a result (request
					// codes 64 and 69). The other gated items use plain startActivity.
					android.view.View.OnClickListener oc = new LoginForResultClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT032") && "0".equals(rcode)) {// 用药教育
				intent = new Intent(activity, MedicinalServiceActivity.class);
				intent.putExtra("activityTitle", nativetitle);
				activity.startActivity(intent);
				return;
			}
			if (mainTitle.equals("ANDROIDXT006") && "0".equals(rcode)) {
				activity.alertMyDialog("");

				return;
			}
			if (mainTitle.equals("ANDROIDXT007") && "0".equals(rcode)) {
				intent = new Intent(activity, HospitalizationInfoActivity.class);
				activity.startActivity(intent);

				return;
			}
			if (mainTitle.equals("ANDROIDXT008") && "0".equals(rcode)) {
				intent = new Intent(activity, HospitalSericeActivity.class);
				activity.startActivity(intent);
				return;
			}
			if (mainTitle.equals("ANDROIDXT011") && "0".equals(rcode)) {
				intent = new Intent(activity, GarageManagementActivity.class);
				activity.startActivity(intent);
				return;
			}

			// The login-gated items from here on each build their own listener. The listeners
			// differ only in the code written under preference key 0000 and, for ANDROIDXT030, in
			// starting login for a result.
			if (mainTitle.equals("ANDROIDXT028") && "0".equals(rcode)) {// 体检预约
				if (activity.isLogin()) {
					intent = new Intent(activity, PhysicalExaminationNoticeActivity.class);
					activity.startActivity(intent);
				} else {// 未登录
					android.view.View.OnClickListener oc = new ServiceLoginClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT029") && "0".equals(rcode)) {// 体检订单
				if (activity.isLogin()) {
					intent = new Intent(activity, PhysicalOrderListActivity.class); // 已登录
					intent.putExtra("fromWhere", "moreService");
					activity.startActivity(intent);
				} else {// 未登录
					android.view.View.OnClickListener oc = new OrderLoginClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}

			if (mainTitle.equals("ANDROIDXT026") && "0".equals(rcode)) {// 住院费用
				if (this.activity.isLogin()) {
					intent = new Intent(this.activity, HospitalizationBillActivity.class);
					activity.startActivity(intent);
				} else {// 未登录
					android.view.View.OnClickListener oc = new BillLoginClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT030") && "0".equals(rcode)) { // 体检报告
				// 如果已登录，跳转体检报告列表
				if (activity.isLogin()) {
					intent = new Intent(this.activity, PhysicalExamReportListActivity.class);
					activity.startActivity(intent);
				} else {
					android.view.View.OnClickListener oc = new ReportLoginForResultClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT031") && "0".equals(rcode)) {

				if (activity.isLogin()) {
					// Logged in: the AppManager singleton launches from this activity, instead of
					// an intent built here.
					AppManager.getInstance().launch(activity);
				} else {
					android.view.View.OnClickListener oc = new CardLoginClickListener(this);

					new AlertDialogBuilder(activity).create().setMessage("").setNegativeButton("", oc).show();
				}
				return;
			}
			if (mainTitle.equals("ANDROIDXT033") && "0".equals(rcode)) {//家庭医生
				intent = new Intent(this.activity, FamilyDoctorActivity.class);
				activity.startActivity(intent);
				return;
			}

		} else {
			// Non-native item: rcode "0" opens CommenActivity with appDcodes as its url plus the
			// title; any other rcode, null included, shows the activity's dialog.
			if ("0".equals(rcode)) {
				intent = new Intent(activity, CommenActivity.class);
				intent.putExtra("url", appDcodes);
				intent.putExtra("title", nativetitle);
				activity.startActivity(intent);

			} else {
				activity.alertMyDialog("");

			}
			return;
		}
	}

}
