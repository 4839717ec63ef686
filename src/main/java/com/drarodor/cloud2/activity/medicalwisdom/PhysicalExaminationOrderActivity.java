/*
 * Shows a physical-examination package order form, fills it from the launching intent and from
 * AppPrefs, and submits it to the server as JSON. onCreate reads the package fields, binds and
 * fills the views, then shows the package notice from a prefs cache or requests it from the
 * server. Marriage and pregnancy values are fixed by the package when it supplies them; otherwise
 * they are chosen in bottom picker dialogs that share one Dialog field. The exam date and half-day
 * come back through onActivityResult. validateInput gates submitOrder, and both network calls
 * report to one response callback told apart by request code.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.IdCardUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.PickerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalExaminationOrderActivity extends BaseActivity {

    private TextView packageNameView;
    private TextView feeView;
    private TextView userNameView;
    private TextView userSexView;
    private TextView idCardView;
    private TextView phoneNumberView;
    TextView marriageView;
    TextView pregnantView;
    private TextView physicalTimeView;
    WebView noticeWebView;
    private TextView submitButton;
    private RelativeLayout chooseTimeLayout;
    private RelativeLayout marriageLayout;
    private RelativeLayout pregnantLayout;

    /**
     * Package code from the intent; it is sent unchanged as packageCode when the order is
     * submitted.
     */
    String packageCode;
    private String packageMarriage;
    private String packagePregnant;
    private String packageSex;
    /**
     * Marriage code the package requires; when non-empty, validateInput rejects any marriageCode
     * that differs from it.
     */
    private String packageDetailMarriage;
    private String packageDetailPregnant;

    /**
     * The committed marriage label and code, which validation and submit read. The pending pair
     * below holds a picker's tentative choice so these stay unchanged until it is committed.
     */
    String marriageName;
    String marriageCode;
    String pendingMarriageName;
    String pendingMarriageCode;
    /**
     * Committed pregnancy label and code, with a pending pair for the picker's tentative choice,
     * handled the same way as the marriage fields.
     */
    String pregnantName;
    String pregnantCode;
    String pendingPregnantName;
    String pendingPregnantCode;
    private String idCard;
    private String phoneNumber;
    private String price;
    String packageExtra;

    // 请求时间参数
    private String reserveAmPm;
    /**
     * Exam date and half-day code, filled only by onActivityResult. Until a result arrives,
     * reserveDate stays null and validateInput refuses to submit.
     */
    private String reserveDate;
    private String reserveAmPmName;

    /**
     * onActivityResult accepts a result only when it carries this request code, 0.
     */
    private static final int noRequestCode = 0;
    /**
     * The submit and query requests share requestCallback, so each is sent with its own code: 1
     * for submit and 2 for the notice query.
     */
    static int submitRequestCode = 1;
    static int queryRequestCode = 2;

    final HttpClient submitRequester = new HttpClient();
    final LoadingHelper progressHelper = new LoadingHelper();
    private List<LocationInfo> marriageOptions = ListUtils.newList();
    private List<LocationInfo> pregnantOptions = ListUtils.newList();

    /**
     * The marriage and pregnancy pickers both write to this one field, so it always refers to the
     * picker that was opened last.
     */
    Dialog pickerDialog;
    LoadingHelper.ProgressCallback progressCallback = new PhysicalOrderRefreshCallback(this);

    HttpCallbacks.ResponseCallback requestCallback = new PhysicalOrderResponseCallback(this);

    final View.OnClickListener clickListener = new PhysicalOrderDetailClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physical_order);
        setTitle("体检套餐订单");

        // 获取intent传过来的套餐信息
        packageCode = getIntent().getStringExtra("packageCode");
        packageMarriage = getIntent().getStringExtra("packageMarriage");
        packagePregnant = getIntent().getStringExtra("packagePregnant");
        packageSex = getIntent().getStringExtra("packageSex");
        packageDetailPregnant = getIntent().getStringExtra("packageDetailPregnant");
        packageDetailMarriage = getIntent().getStringExtra("packageDetailMarriage");

        // Views must be bound first, because populateViews writes text into them and attaches
        // listeners to the layout rows.
        bindViews();
        populateViews();

        // Notice HTML is cached in prefs under PHYSICAL_NOTICE. When the cache is empty, the
        // notice is fetched from the server instead of being rendered here.
        String noticeWebData = AppPrefs.getString("PHYSICAL_NOTICE", "");
        if (StringUtils.isNotEmpty(noticeWebData)) {
            noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            noticeWebView.loadDataWithBaseURL(null, noticeWebData, "text/html", "utf-8", null);
        } else {
            requestPackageData();
        }
    }

    private void bindViews() {
        packageNameView = (TextView) this.findViewById(R.id.tv_package_name);
        feeView = (TextView) this.findViewById(R.id.tv_fee);
        userNameView = (TextView) this.findViewById(R.id.tv_username);
        userSexView = (TextView) this.findViewById(R.id.tv_usersex);
        idCardView = (TextView) this.findViewById(R.id.tv_idcard);
        phoneNumberView = (TextView) this.findViewById(R.id.tv_phonenumber);
        marriageView = (TextView) this.findViewById(R.id.tv_marriage);
        pregnantView = (TextView) this.findViewById(R.id.tv_pregnant);
        physicalTimeView = (TextView) this.findViewById(R.id.tv_physical_time);
        noticeWebView = (WebView) this.findViewById(R.id.wv_notice);
        submitButton = (Button) this.findViewById(R.id.bt_submit);
        chooseTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_choose_time);
        marriageLayout = (RelativeLayout) this.findViewById(R.id.rl_marriage);
        pregnantLayout = (RelativeLayout) this.findViewById(R.id.rl_pregnant);

        submitButton.setOnClickListener(new PhysicalOrderSubmitClickListener(this));

        chooseTimeLayout.setOnClickListener(new PhysicalOrderChooseTimeClickListener(this));
    }

    /**
     * 进行校验
     */
    final boolean validateInput() {
        // Starts as false and becomes true only if every check below passes.
        boolean valid = false;
        // The user's sex comes from the ID card number, so it can be compared with the sex the
        // package requires.
        String userSex = IdCardUtils.getSex(idCard);

        // The checks run in order and stop at the first failure, which shows one alert. For
        // example, if marriage is set but pregnancy is empty, the pregnancy alert appears and the
        // date is never checked. An empty package requirement skips its check, so any user value
        // passes it.
        if (StringUtils.isEmpty(marriageName)) {
            DialogUtils.showAlertDialog(this, "提示", "请选择婚姻状况！", "确定");
        } else if (StringUtils.isEmpty(pregnantName)) {
            DialogUtils.showAlertDialog(this, "提示", "请选择备孕状况！", "确定");
        } else if (StringUtils.isEmpty(reserveDate)) {
            DialogUtils.showAlertDialog(this, "提示", "请选择预约体检时间！", "确定");
        } else if (StringUtils.isNotEmpty(packageSex) && !packageSex.equals(userSex)) {
            DialogUtils.showAlertDialog(this, "提示", "您选择的套餐与您的性别不符，请重新选择套餐！", "确定");
        } else if (StringUtils.isNotEmpty(packageDetailMarriage) && !packageDetailMarriage.equals(marriageCode)) {
            DialogUtils.showAlertDialog(this, "提示", "您选择的套餐与您的婚姻状况不符，请重新选择套餐！", "确定");
        } else if (StringUtils.isNotEmpty(packageDetailPregnant) && !packageDetailPregnant.equals(pregnantCode)) {
            DialogUtils.showAlertDialog(this, "提示", "您选择的套餐与您的备孕状况不符，请重新选择套餐！", "确定");
        } else {
            valid = true;
        }
        return valid;
    }

    private void populateViews() {
        Intent intent = getIntent();
        packageNameView.setText(intent.getStringExtra("packageName"));
        price = intent.getStringExtra("price");
        feeView.setText(price + "元");
        userNameView.setText(AppPrefs.getString("name", ""));
        idCard = AppPrefs.getString("idcard", "");
        idCardView.setText(idCard);
        String sex = IdCardUtils.getSex(idCard);
        // Sex code "2" is shown as 女 and any other code as 男. For example, "1" shows 男.
        String userSex = sex.equals("2") ? "女" : "男";
        userSexView.setText(userSex);
        phoneNumber = AppPrefs.getString("phoneNumber", "");
        phoneNumberView.setText(phoneNumber);

        // Clearing the option lists before refilling them keeps entries from piling up if this
        // method runs more than once.
        if (marriageOptions != null && marriageOptions.size() > 0) {
            marriageOptions.clear();
        }
        if (pregnantOptions != null && pregnantOptions.size() > 0) {
            pregnantOptions.clear();
        }

        // Options are copied from the list held statically by PhysicalExaminationIndexActivity.
        // Entries whose getName is empty are skipped, so they never reach the picker.
        for (LocationInfo item : PhysicalExaminationIndexActivity.marriageList) {
            if (StringUtils.isNotEmpty(item.getName())) {
                marriageOptions.add(item);
            }
        }

        // When the package fixes a marriage value, the option whose getName equals it is looked
        // up. Its getPhone becomes the label and its getName becomes the code. The row gets no
        // click listener, so the user cannot change the value. If no option matches, marriageName
        // stays unset.
        if (StringUtils.isNotEmpty(packageMarriage)) {
            if (marriageOptions != null && marriageOptions.size() > 0) {
                for (LocationInfo bean : marriageOptions) {
                    if (bean.getName().equals(packageMarriage)) {
                        marriageName = bean.getPhone();
                        marriageCode = bean.getName();
                        break;
                    }
                }
            }
            marriageView.setText(marriageName);
        } else {
            // Only when the package leaves marriage open can the row be tapped to choose a value.
            marriageLayout.setOnClickListener(new PhysicalOrderPickerClickListener(this));
        }

        for (LocationInfo item : PhysicalExaminationIndexActivity.pregnantList) {
            if (StringUtils.isNotEmpty(item.getName())) {
                pregnantOptions.add(item);
            }
        }
        // Pregnancy uses the same rule as marriage: a value set by the package is looked up and
        // fixed, while an open value makes the row tappable.
        if (StringUtils.isNotEmpty(packagePregnant)) {
            if (pregnantOptions != null && pregnantOptions.size() > 0) {
                for (LocationInfo bean : pregnantOptions) {
                    if (bean.getName().equals(packagePregnant)) {
                        pregnantName = bean.getPhone();
                        pregnantCode = bean.getName();
                        break;
                    }
                }
            }
            pregnantView.setText(pregnantName);
        } else {
            pregnantLayout.setOnClickListener(new PhysicalOrderRefreshClickListener(this));
        }
    }

    /**
     * 获取套餐须知
     */
    private void requestPackageData() {
        // Without a network connection, only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("sysCode", AppPrefs.getString("sysCode", ""));
                data.put("psnId", AppPrefs.getString("psnId", ""));
                data.put("hosId", AppPrefs.getString("hosId", ""));
                // typeFlag "10" goes with service code 10040401 to ask the server for the notice
                // content.
                data.put("typeFlag", "10");
                // The loading indicator opens before the request is sent. The response arrives
                // through requestCallback with queryRequestCode, which separates it from a submit
                // response.
                progressHelper.showLoading(this, "正在查询中...", progressCallback);
                httpClient.request("10040401", data.toString(), AppPrefs.getString("token", null), requestCallback, queryRequestCode);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Sends the order without validating it, so validateInput is expected to pass before this is
     * called.
     */
    final void submitOrder() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject orderParam = new JSONObject();
            try {
                orderParam.put("hosId", AppPrefs.getString("hosId", ""));
                orderParam.put("psnId", AppPrefs.getString("psnId", ""));
                orderParam.put("patName", AppPrefs.getString("name", ""));
                orderParam.put("cardId", idCard);
                // Sex and birthday are not entered by the user; both are worked out from the ID
                // card number read from prefs.
                orderParam.put("sex", IdCardUtils.getSex(idCard));
                orderParam.put("birthday", IdCardUtils.getBirthday(idCard));
                orderParam.put("packageName", packageNameView.getText().toString());
                orderParam.put("packageCode", packageCode);
                orderParam.put("price", price);
                // The codes are sent, not the display labels. These are the getName values of the
                // chosen options.
                orderParam.put("marriage", marriageCode);
                orderParam.put("pregnant", pregnantCode);
                orderParam.put("resDate", reserveDate);
                orderParam.put("ampm", reserveAmPm);
                orderParam.put("phone", phoneNumber);
                // Source is fixed at "2" for every order sent from this screen.
                orderParam.put("source", "2");
            } catch (JSONException e) {
                LogUtils.error(e.getMessage());
            }
            progressHelper.showLoading(this, "正在提交中...", progressCallback);
            // Uses its own submitRequester and submitRequestCode 1, so the shared callback treats
            // this response as a submit result.
            submitRequester.send("102404", orderParam.toString(), AppPrefs.getString("token", null), requestCallback, submitRequestCode);
        }
    }

    /**
     * 婚姻状况
     */
    final void showMarriagePicker() {
        // A new dialog is built each time the picker opens, and it replaces the one held in
        // pickerDialog.
        pickerDialog = new Dialog(PhysicalExaminationOrderActivity.this, R.style.dialog_rounded);
        LayoutInflater inflater = (LayoutInflater) pickerDialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_choose_condition, null);
        PickerView pickerView = (PickerView) layout.findViewById(R.id.lv_data);
        pickerView.setData(marriageOptions);
        TextView cancelButton = (TextView) layout.findViewById(R.id.btn_cancel);
        TextView okButton = (TextView) layout.findViewById(R.id.btn_ok);

        pickerDialog.setContentView(layout);
        Window dialogWindow = pickerDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity is first set to CENTER in the layout params and then changed to BOTTOM below.
        // The dialog ends up full width and pinned to the bottom of the screen.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pickerDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        pickerView.setOnSelectListener(new PhysicalOrderSecondPickerListener(this));

        // A value already committed is preselected. Otherwise the pending pair is seeded from the
        // first option, so confirming without scrolling picks that option. This branch needs
        // marriageOptions to hold at least one entry.
        if (StringUtils.isNotEmpty(marriageName)) {
            pickerView.setSelected(marriageName);
        } else {
            pendingMarriageName = marriageOptions.get(0).getPhone();
            pendingMarriageCode = marriageOptions.get(0).getName();
            pickerView.setSelected(pendingMarriageName);
        }
        // Cancel and OK use the listener pair built for the marriage picker, which is separate
        // from the pair used by the pregnancy picker.
        cancelButton.setOnClickListener(new PhysicalOrderDismissSecondClickListener(this));
        okButton.setOnClickListener(new PhysicalOrderConfirmSecondClickListener(this));
        pickerDialog.show();
    }

    /**
     * 备孕状况
     */
    final void showPregnantPicker() {
        pickerDialog = new Dialog(PhysicalExaminationOrderActivity.this, R.style.dialog_rounded);
        LayoutInflater inflater = (LayoutInflater) pickerDialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_choose_condition, null);
        PickerView pickerView = (PickerView) layout.findViewById(R.id.lv_data);
        // Mirrors the marriage picker, but uses the pregnancy options, the pregnancy pending
        // fields and its own listener set.
        pickerView.setData(pregnantOptions);
        TextView cancelButton = (TextView) layout.findViewById(R.id.btn_cancel);
        TextView okButton = (TextView) layout.findViewById(R.id.btn_ok);

        pickerDialog.setContentView(layout);
        Window dialogWindow = pickerDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pickerDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        pickerView.setOnSelectListener(new PhysicalOrderFirstPickerListener(this));

        // Preselects the committed pregnancy label if there is one. Otherwise it seeds the pending
        // pair from the first option, which must exist.
        if (StringUtils.isNotEmpty(pregnantName)) {
            pickerView.setSelected(pregnantName);
        } else {
            pendingPregnantName = pregnantOptions.get(0).getPhone();
            pendingPregnantCode = pregnantOptions.get(0).getName();
            pickerView.setSelected(pendingPregnantName);
        }
        cancelButton.setOnClickListener(new PhysicalOrderDismissClickListener(this));
        okButton.setOnClickListener(new PhysicalOrderConfirmFirstClickListener(this));
        pickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reservation values are taken only from a successful result that has request code 0 and a
        // non-null extras bundle. Any other result leaves the current reservation as it was.
        if (requestCode == noRequestCode && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                reserveDate = bundle.getString("scheme");
                reserveAmPm = bundle.getString("ampm");
                reserveAmPmName = bundle.getString("ampmName");
                // The date under "scheme" is formatted by DateUtils and followed by the half-day
                // name. The raw date and ampm code are kept separately for submitOrder.
                physicalTimeView.setText(DateUtils.formatDate(reserveDate) + " " + reserveAmPmName);
            }
        }
    }
}
