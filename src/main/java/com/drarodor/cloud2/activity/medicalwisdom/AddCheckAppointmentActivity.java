/*
 * Lets the user add an examination appointment by hand, showing the stored name, ID card and visit
 * card, plus a hospital chooser on area-hospital builds. fillSavedInfo reads everything from
 * AppPrefs at creation. onActivityResult reads the same preference keys again when request 50 or
 * 56 comes back OK, so the picker screens pass their choice through preferences, not the result
 * Intent. queryAppointment sends a hospital query while loadingHelper shows progress, and the
 * reply goes to responseListener. handleQueryResult either shows a tip dialog or finishes with
 * RESULT_OK.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.personalcenter.VisitCardListActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import java.util.Random;

import org.json.JSONObject;

public class AddCheckAppointmentActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1;
    private RelativeLayout hosLayout;
    private RelativeLayout usernameLayout;
    private RelativeLayout idcardLayout;
    private RelativeLayout cardTypeLayout;
    private RelativeLayout cardNumLayout;
    private RelativeLayout receiptNumLayout;
    private TextView usernameView;
    private TextView idcardView;
    private TextView cardTypeHosView;
    private TextView cardTypeNameView;
    private TextView cardNumView;
    private EditText receiptNumEdit;
    private TextView tipView;
    private Button addButton;
    /**
     * hosNameView, hosId and hosName are package-visible so the helper listeners and callbacks
     * built with this activity can read or update them.
     */
    TextView hosNameView;
    private String cardNumber, cardType;
    String hosId, hosName;
    final LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * responseListener receives the reply to queryAppointment's request, and loadingCallback is
     * handed to the progress display started just before that request.
     */
    private final HttpCallbacks.ResponseCallback responseListener = new AddCheckAppointmentHospitalCallback(this);
    private final LoadingHelper.ProgressCallback loadingCallback = new AddCheckAppointmentCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_check_appointment);
        setTitle("手动添加预约");
        bindViews();
        fillSavedInfo();
    }

    private void bindViews() {
        hosLayout = (RelativeLayout) findViewById(R.id.rl_hos_name);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        idcardLayout = (RelativeLayout) findViewById(R.id.rl_idcard);
        cardTypeLayout = (RelativeLayout) findViewById(R.id.rl_card_type);
        cardNumLayout = (RelativeLayout) findViewById(R.id.rl_card_num);
        receiptNumLayout = (RelativeLayout) findViewById(R.id.rl_receipt_num);
        hosNameView = (TextView) findViewById(R.id.tv_hos_name);
        usernameView = (TextView) findViewById(R.id.tv_username);
        idcardView = (TextView) findViewById(R.id.tv_idcard);
        cardTypeHosView = (TextView) findViewById(R.id.tv_card_type_hos);
        cardTypeNameView = (TextView) findViewById(R.id.tv_card_type_name);
        cardNumView = (TextView) findViewById(R.id.tv_card_num);
        receiptNumEdit = (EditText) findViewById(R.id.et_receipt_num);
        tipView = (TextView) findViewById(R.id.tv_add_appointment_tip);
        addButton = (Button) findViewById(R.id.btn_add_check_appointment);
        addButton.setOnClickListener(new AddCheckAppointmentClickListener(this));
        hosLayout.setOnClickListener(new ChooseHospitalClickListener(this));
        cardTypeLayout.setOnClickListener(new SubmitClickListener(this));
        cardNumLayout.setOnClickListener(new AddCheckAppointmentCardClickListener(this));
    }

    /**
     * Request code 50 here must match the first branch of onActivityResult; if either changes
     * alone, the visit card fields are no longer refreshed.
     */
    final void openVisitCardList() {
        Intent intent = new Intent(this, VisitCardListActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 50);
    }

    private void fillSavedInfo(){
        // Missing preferences default to an empty string, so the fields show blank rather than
        // failing.
        String username = AppPrefs.getString("name", "");
        usernameView.setText(username);
        String idcard = AppPrefs.getString("idcard", "");
        idcardView.setText(idcard);
        // Only area-hospital builds show the hospital row and run the network query; otherwise
        // hosId comes straight from preferences and hosName stays null.
        if (AppConfig.isAreaHospital()) {
            hosLayout.setVisibility(View.VISIBLE);
            queryAppointment();
        }else {
            hosLayout.setVisibility(View.GONE);
            hosId = AppPrefs.getString("hosId", "");
        }
        cardNumber = AppPrefs.getString("cardNumber", "");
        // The card number is written only when non-empty, so the layout's own text stays in place
        // otherwise.
        if (StringUtils.isNotEmpty(cardNumber)) {
            cardNumView.setText(cardNumber);
        }
        String cardTypeName = AppPrefs.getString("cardTypeName", "");
        String cardHosName = AppPrefs.getString("cardHosName", "");
        cardType = AppPrefs.getString("cardType", "");
        // Here cardHosName is not required to be non-empty, unlike the matching check in
        // onActivityResult.
        if (StringUtils.isNotEmpty(cardType) && StringUtils.isNotEmpty(cardTypeName)) {
            cardTypeNameView.setText(cardTypeName);
            cardTypeHosView.setText(cardHosName);
        }
    }

    // Picks one of the three possible outcomes at random
    final void handleQueryResult() {
        // nextInt(3) returns 0, 1 or 2, and each value has its own case. Case 2 closes the screen
        // with RESULT_OK; cases 0 and 1 keep it open behind a tip dialog.
        int choosed = new Random().nextInt(3);
        switch (choosed) {
            case 0:
                showTipDialog("未查询到可预约项目，您可重新输入收据号查询");
                break;
            case 1:
                showTipDialog("收据号***的检查项目已添加，请重新输入收据号查询添加");
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void showTipDialog(String msg){
        // setCancelable(false) means the dialog can only be dismissed through its close button,
        // whose listener is built with this activity.
        new AlertDialogBuilder(this).create().setTitle("提示").setMessage(msg).setCancelable(false)
                .setNegativeButton("关闭", new AddCheckAppointmentTipCloseClickListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data Intent is not read; the new card values are taken from preferences.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            cardNumber = AppPrefs.getString("cardNumber", "");
            cardType = AppPrefs.getString("cardType", "");
            String cardTypeName = AppPrefs.getString("cardTypeName", "");
            String cardHosName = AppPrefs.getString("cardHosName", "");
            if (StringUtils.isNotEmpty(cardNumber)) {
                cardNumView.setText(cardNumber);
            }
            if (StringUtils.isNotEmpty(cardType) && StringUtils.isNotEmpty(cardTypeName) && StringUtils.isNotEmpty(cardHosName)) {
                cardTypeNameView.setText(cardTypeName);
                cardTypeHosView.setText(cardHosName);
            }
        }else if (requestCode == 56 && resultCode == RESULT_OK) {
            hosId = AppPrefs.getString("hosId", "");
            hosName = AppPrefs.getString("hosName", "");
            if (StringUtils.isNotEmpty(hosName)) {
                hosNameView.setText(hosName);
            }
        }
    }

    private void queryAppointment() {
        // Without a network, a dialog is shown and the method returns before the progress
        // indicator starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sysCode", AppPrefs.getString("sysCode", ""));
            jsonObj.put("divisionCode", AppPrefs.getString("divisionCode", ""));
            // Requests page 1 with a page size of 1000, so at most one page of up to 1000 entries
            // comes back.
            jsonObj.put("searchStr", "");
            jsonObj.put("page", 1);
            jsonObj.put("orderStr", "");
            jsonObj.put("pageSize", 1000);
            loadingHelper.showProgress(this, "", this.loadingCallback);
            // httpClient is not declared in this class, so it is inherited from BaseActivity; the
            // token defaults to null when absent.
            httpClient.sendRequest("300105",jsonObj.toString(), AppPrefs.getString("token", null),responseListener,1);
        }catch (Exception e) {}
    }

}
