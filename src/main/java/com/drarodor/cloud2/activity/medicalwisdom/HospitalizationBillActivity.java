/*
 * Entry screen for querying hospitalization bills, showing the patient's name and ID card from
 * AppPrefs, the current hospital, and an input for the hospitalization number when that hospital
 * has a configured label. In area-hospital mode onCreate skips the form and forwards straight to
 * HospitalizationBillListActivity with empty extras. Otherwise bindViews must run before initData,
 * which fills hosId and calls refreshBillInfo. The look button validates the number and opens the
 * list screen with it and hosId. Choosing another hospital comes back through onActivityResult,
 * which rereads the hospital from AppPrefs and redraws the form.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import org.json.JSONObject;

public class HospitalizationBillActivity extends BaseActivity implements View.OnClickListener {
    private static final int DEFAULT_PAGE = 1;
    private Button btnLook;
    private RelativeLayout hospitalLayout;
    private TextView hospitalName;
    private TextView userNameView;
    private TextView idCardView;
    private RelativeLayout hospitalizationNumLayout;
    private EditText hospitalizationNumInput;
    private TextView hospitalizationTip;
    private TextView notesTip;
    private String hospitalizationNum;
    private String patientName;
    private String idCardNumber;
    private TextView searchTip;
    private String hospitalizationLabel;
    /**
     * Keys the label lookup in refreshBillInfo and is passed on to the list screen; starts empty
     * rather than null.
     */
    private String hosId = "";

    final LoadingHelper loader = new LoadingHelper();
    /**
     * pageNum and pageSize are not changed anywhere in this class, so requestBillList always asks
     * for page 1 with up to 1000 entries.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    /**
     * Assigned in an instance initializer, which runs during construction in textual order with
     * the field initializers, so this final field is set before onCreate; the listener gets a
     * reference to this activity.
     */
    private final  HttpCallbacks.ResponseCallback billCallback ;{
          billCallback= new HospitalizationBillResponseListener(this);
    }

    private final LoadingHelper.ProgressCallback loadingListener = new HospitalizationBillRefreshCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_bill);
        setTitle("住院清单");

        // finish() takes this screen off the back stack, so going back from the list skips the
        // empty form; bindViews is not reached in this mode, so the view fields stay null.
        if (AppConfig.isAreaHospital()){// 区域版直接进入住院清单列表
            Intent intent = new Intent(this,HospitalizationBillListActivity.class);
            intent.putExtra("hospitalizationNum", "");
            intent.putExtra("hosId", "");
            startActivity(intent);
            finish();
        }else{
            bindViews();
            initData();
        }
    }

    private void bindViews() {
        searchTip = (TextView) this.findViewById(R.id.tv_bill_search_tip);
        hospitalName = (TextView) this.findViewById(R.id.tv_hospital);
        userNameView = (TextView) this.findViewById(R.id.tv_username);
        idCardView = (TextView) this.findViewById(R.id.tv_idCard);
        hospitalizationNumLayout = (RelativeLayout) findViewById(R.id.rl_hospitalization_num);
        hospitalizationNumInput = (EditText) findViewById(R.id.et_hospitalization_num);
        hospitalizationTip = (TextView) findViewById(R.id.tv_hospitalization_tip);
        notesTip = (TextView) findViewById(R.id.tv_hospitalization_notes_tip);
        btnLook = (Button) findViewById(R.id.btnlook);
        btnLook.setOnClickListener(this);
        hospitalLayout = (RelativeLayout) findViewById(R.id.rl_hospital);
        hospitalLayout.setOnClickListener(this);
    }

    /**
     * Reads patient identity from AppPrefs and settles hosId before refreshBillInfo uses it; it
     * touches hospitalLayout, so bindViews must already have run.
     */
    private void initData() {
        patientName = AppPrefs.getString("name", "");
        idCardNumber = AppPrefs.getString("idcard", "");
        if (AppConfig.isAreaHospital()) {
            hospitalLayout.setOnClickListener(this);
            hospitalLayout.setVisibility(View.VISIBLE);
            hosId = AppPrefs.getString("areaReportHosId", "");
            if (TextUtils.isEmpty(hosId)) {
                requestBillList();
            } else {
                AppPrefs.putString("hosId", hosId);
                AppPrefs.putString("hosName", AppPrefs.getString("areaReportHosName", ""));
                AppPrefs.putString("hosAliasName", AppPrefs.getString("areaReportHosAliasName", ""));
            }
        } else {
            hospitalLayout.setVisibility(View.GONE);
            hosId = AppPrefs.getString("hosId", "");
        }
        refreshBillInfo();
    }

    private void refreshBillInfo() {
        searchTip.setText("最近两周内的住院信息");
        String hosName = AppPrefs.getString("hosName", "");
        hospitalName.setText(TextUtils.isEmpty(hosName) ? "" : hosName);
        // The label is stored per hospital and is looked up under QUERY_INHOSPITAL_ID_NAME for the
        // current hosId. A non-empty label shows the number input and makes it mandatory in
        // queryBill; an empty one hides the row, and queryBill then sends the hidden field's text
        // unchecked.
        hospitalizationLabel = AppPrefs.getStringKeyed("QUERY_INHOSPITAL_ID_NAME", hosId, "");
        if (StringUtils.isNotEmpty(hospitalizationLabel)) {
            hospitalizationTip.setText(hospitalizationLabel);
            hospitalizationNumInput.setHint("请输入" + hospitalizationLabel);
            notesTip.setText("注：请输入您在医院建档的" + hospitalizationLabel);
            hospitalizationNumLayout.setVisibility(View.VISIBLE);
        } else {
            hospitalizationNumLayout.setVisibility(View.GONE);
        }
        userNameView.setText(patientName);
        idCardView.setText(idCardNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hospital:
                Intent intent = new Intent(HospitalizationBillActivity.this,
                        ChooseHospitalActivity.class);
                intent.putExtra("formWhere", "hospitalizationBill");
                // Request code 56 must match the check in onActivityResult.
                startActivityForResult(intent, 56);
                break;
            case R.id.btnlook:
                queryBill();
                break;
        }
    }

    private void queryBill() {
        hospitalizationNum = hospitalizationNumInput.getText().toString();
        String hospitalName = this.hospitalName.getText().toString();
        // Example: with a label configured and an empty input, only the dialog appears; with no
        // label, or with a number entered, the list screen opens with that number, possibly empty,
        // and hosId.
        if (StringUtils.isNotEmpty(hospitalizationLabel)
                && StringUtils.isEmpty(hospitalizationNum)) {
            showDialog("提示", "请输入" + hospitalizationLabel, "确认");
        } else {

            Intent intent = new Intent(HospitalizationBillActivity.this,
                    HospitalizationBillListActivity.class);
            intent.putExtra("hospitalizationNum", hospitalizationNum);
            intent.putExtra("hosId", hosId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the hospital chooser is handled, and the chosen hospital
        // is read from AppPrefs in onHospitalChanged rather than from the result Intent.
        if (requestCode == 56 && resultCode == RESULT_OK) {
            onHospitalChanged();
        }
    }

    /**
     * Adopts the "hosId" preference only when it is non-empty and differs from the current hosId.
     * Example: current "" and preference "12" updates; current "12" and preference "12", or an
     * empty preference, does nothing. On a change the id, name and alias are also saved under the
     * hospitalizationBill* keys and the form is redrawn with the new hospital's label.
     */
    final void onHospitalChanged() {
        String newHosId = AppPrefs.getString("hosId", "");
        if (!TextUtils.isEmpty(newHosId)
                && (TextUtils.isEmpty(hosId) || !newHosId.equals(hosId))) {
            hosId = newHosId;
            String hosName = AppPrefs.getString("hosName", "");
            String hosAliasName = AppPrefs.getString("hosAliasName", "");
            AppPrefs.putString("hospitalizationBillHosId", hosId);
            AppPrefs.putString("hospitalizationBillHosName", hosName);
            AppPrefs.putString("hospitalizationBillHosAliasName", hosAliasName);
            refreshBillInfo();
        }
    }

    /**
     * 弹出提示框
     */
    private void showDialog(String title, String info, String okBtText) {
        // A null message shows nothing; the dialog cannot be cancelled, so it closes only through
        // its button.
        if (info != null) {
            new AlertDialogHelper(HospitalizationBillActivity.this).create().setTitle(title).setMessage(info).setPositiveButton(okBtText,
                    new HospitalizationBillNoOpClickListener(this)).setCancelable(false).show();
        }
    }

    /**
     * Without a network only an alert is shown. Otherwise the loader is shown just before the
     * post, and if building the body throws, neither the loader nor the request happens.
     */
    private void requestBillList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysCode", AppPrefs.getString("sysCode", ""));
                jsonObject.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                jsonObject.put("searchStr", "");
                jsonObject.put("page", pageNum);
                jsonObject.put("orderStr", "");
                jsonObject.put("pageSize", pageSize);
                loader.show(this, "", loadingListener);
                httpClient.post("300105", jsonObject.toString(), AppPrefs.getString("token", null), billCallback, DEFAULT_PAGE);
            } catch (Exception e) {
            }
        }
    }
}
