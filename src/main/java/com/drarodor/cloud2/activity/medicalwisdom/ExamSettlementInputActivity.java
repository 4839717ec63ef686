/*
 * Collects the hospital and visit-card choice before opening the exam settlement flow. onCreate
 * sets the title, binds the widgets in initViews, then runs initData. initData fills name and ID
 * card from preferences and resolves hosId. In area-hospital mode the user picks the hospital, and
 * the list is fetched when none is stored; otherwise the global hosId and hosName are copied into
 * the settlement keys. initData also restores any stored card and sets card-field visibility from
 * the per-hospital IF_MEDI_CARD_SHOW flag. The pickers return through onActivityResult (code 50
 * for the card, 56 for the hospital), which rereads preferences. The look-now button validates the
 * choice and opens one of two screens, chosen by the hospital's CLINIC_MODE.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.personalcenter.VisitCardListActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import org.json.JSONObject;

/**
 * 检查费用结算(输入卡号界面).
 */
public class ExamSettlementInputActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The only request type, used by the hospital list query.
     */
    private static final int TYPE_DEFAULT = 1;

    private LinearLayout inputDataLayout;
    private RelativeLayout hospitalLayout;
    private RelativeLayout usernameLayout;
    private RelativeLayout idCardLayout;
    private RelativeLayout cardTypeLayout;
    private RelativeLayout cardNumLayout;
    /**
     * hospitalView and hosId are package-private, so other classes in this package can reach them
     * directly.
     */
    TextView hospitalView;
    private TextView usernameView;
    private TextView idCardView;
    private TextView cardTypeView;
    private TextView cardNumView;
    private TextView chooseCardTipView;
    private Button lookNowButton;

    private String activityTitle;

    String hosId;
    private String name;
    private String idCard;
    /*本次就诊卡类型代码*/
    private String cardType;
    /*本次就诊卡号*/
    private String cardNumber;

    final LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * Sent as page and pageSize, so the query asks for one page of up to 1000 hospitals.
     */
    private int pageNo = 1;
    private int pageSize = 1000;

    /**
     * Receives the hospital list response.
     */
    private final HttpCallbacks.ResponseCallback netCallback = new HospitalListResponseListener(this);

    private final LoadingHelper.ProgressCallback dialogCallback = new SettlementInputDismissCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_settlement_input);

        // The title is kept in a field because goToSettlement forwards it to the next screen.
        activityTitle = getIntent().getStringExtra("activityTitle");
        if (StringUtils.isNotEmpty(activityTitle)) {
            setTitle(activityTitle);
        }

        initViews();

        initData();
    }

    private void initViews() {
        inputDataLayout = (LinearLayout) findViewById(R.id.ll_input_data);

        hospitalLayout = (RelativeLayout) findViewById(R.id.rl_hospital);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        idCardLayout = (RelativeLayout) findViewById(R.id.rl_idcard);
        cardTypeLayout = (RelativeLayout) findViewById(R.id.rl_card_type);
        cardNumLayout = (RelativeLayout) findViewById(R.id.rl_card_num);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        usernameView = (TextView) findViewById(R.id.tv_username);
        idCardView = (TextView) findViewById(R.id.tv_idcard);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardNumView = (TextView) findViewById(R.id.tv_card_num);
        chooseCardTipView = (TextView) findViewById(R.id.tv_choose_card_num_tip);

        lookNowButton = (Button) findViewById(R.id.btn_looknow);
        lookNowButton.setOnClickListener(this);
    }

    private void initData() {
        //若医院个性化配置，则显示医院listview,并置默认值
        name = AppPrefs.getString("name", "");
        // Name and ID card are read from preferences here and read back from these views in
        // goToSettlement.
        usernameView.setText(name);
        idCard = AppPrefs.getString("idcard", "");
        idCardView.setText(idCard);

        // In area-hospital mode the hospital row is shown and clickable.
        if (AppConfig.isAreaHospital()) {
            hospitalLayout.setVisibility(View.VISIBLE);
            hospitalLayout.setOnClickListener(this);

            // An empty stored settlement hospital triggers the list query; otherwise the stored
            // name is shown.
            hosId = AppPrefs.getString("settlementHosId", "");
            if (TextUtils.isEmpty(hosId)) {
                queryHospitalList();
            } else {
                String hosName = AppPrefs.getString("settlementHosName", "");
                hospitalView.setText(hosName);
            }
        } else {
            hospitalLayout.setVisibility(View.GONE);

            // The global hospital is copied into the settlement keys, which
            // ExamSettlementDetailTyActivity reads when it starts.
            hosId = AppPrefs.getString("hosId", "");
            AppPrefs.putString("settlementHosId", hosId);
            AppPrefs.putString("settlementHosName", AppPrefs.getString("hosName", ""));
        }

        //卡号列表选中的值(有就显示)
        cardNumber = AppPrefs.getString("cardNumber", "");
        // The view keeps its layout default when no card number is stored.
        if (StringUtils.isNotEmpty(cardNumber)) {
            cardNumView.setText(cardNumber);
        }

        String cardTypeName = AppPrefs.getString("cardTypeName", "");
        cardType = AppPrefs.getString("cardType", "");
        // The type name is shown only when both the code and the name are stored.
        if (StringUtils.isNotEmpty(cardType) && StringUtils.isNotEmpty(cardTypeName)) {
            cardTypeView.setText(cardTypeName);
        }

        // Clickable in every case, even when refreshCardVisibility hides the row.
        cardTypeLayout.setOnClickListener(this);

        // Runs after hosId is resolved, because the flag it reads is keyed by hosId.
        refreshCardVisibility();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Clicks on other views fall through without action.
        switch (view.getId()) {
            case R.id.rl_hospital:
                intent = new Intent(this, ChooseHospitalActivity.class);
                // Extra value passed to the hospital chooser; the result comes back with request
                // code 56.
                intent.putExtra("formWhere", "examSettlementInput");
                startActivityForResult(intent, 56);
                break;
            case R.id.rl_card_type:
                intent = new Intent(this, VisitCardListActivity.class);
                // The card list is opened with type 1 and returns with request code 50.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 50);
                break;
            case R.id.btn_looknow:
                goToSettlement();
                break;
        }
    }

    /**
     * 检查是否选择了医院及就诊卡，并进入结算页面.
     */
    private void goToSettlement() {
        // Values come from the views rather than the fields, so the checks use what is on screen.
        String hospital = hospitalView.getText().toString();
        name = usernameView.getText().toString();
        idCard = idCardView.getText().toString();
        String cardTypeName = cardTypeView.getText().toString();
        cardNumber = cardNumView.getText().toString();

        // Per-hospital flag; "0" means the card must be chosen.
        String isMediCardShow = AppPrefs.getStringKeyed("IF_MEDI_CARD_SHOW", hosId, "");
        /*是否就医卡显示*/
        if (StringUtils.isNotEmpty(isMediCardShow) && isMediCardShow.equals("0") && (StringUtils.isEmpty(cardTypeName) || StringUtils.isEmpty(cardNumber))) {
            // With flag "0", an empty card type or number blocks, e.g. cardNumber "" shows this
            // dialog. With the flag empty or "1" in area-hospital mode, an empty hospital blocks.
            // Any other flag value skips both checks.
            showDialog("提示", "您好，请选择您的卡号！", "确认");
        } else if ((StringUtils.isEmpty(isMediCardShow) || isMediCardShow.equals("1")) && AppConfig.isAreaHospital() && StringUtils.isEmpty(hospital)) {
            showDialog("提示", "您好，请选择医院！", "确认");
        } else {
            //每一个医院都有唯一的标识(个性化配置)，可以指定某个医院是否做分诊需求
            String isNeedTriage = AppPrefs.getStringKeyed("CLINIC_MODE", hosId, "");
            // CLINIC_MODE equal to the TY branch code opens the triage screen; any other value,
            // including empty, opens the plain list.
            Intent intent;
            if (StringUtils.isNotEmpty(isNeedTriage) && isNeedTriage.equals(CodeEnums.HospitalBranch.TY.getCode())) {
                //有检查分诊
                intent = new Intent(this, ExamSettlementRegisterTyActivity.class);
            } else {
                //默认，无检查分诊
                intent = new Intent(this, ExamSettlementListActivity.class);
            }
            // Only the title is passed on; the next screen finds hospital and card data in
            // preferences.
            intent.putExtra("activityTitle", activityTitle);
            startActivity(intent);
        }

    }

    /**
     * Does nothing when Message is null; the positive button's handler is empty, and the dialog is
     * not cancelable.
     */
    private void showDialog(String title, String Message, String buttonText) {
        if (Message != null) {
            AlertDialogHelper builder = new AlertDialogHelper(this);
            builder.create().setTitle(title).setMessage(Message)
                    .setPositiveButton(buttonText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    /**
     * 根据配置显示或隐藏就诊卡选择
     */
    final void refreshCardVisibility() {
        // "0" shows the card tip and both card rows; any other value, including empty, hides them.
        String isMediCardShow = AppPrefs.getStringKeyed("IF_MEDI_CARD_SHOW", hosId, "");
        /*是否就医卡显示*/
        if (StringUtils.isNotEmpty(isMediCardShow) && isMediCardShow.equals("0")) {
            chooseCardTipView.setVisibility(View.VISIBLE);
            cardTypeLayout.setVisibility(View.VISIBLE);
            cardNumLayout.setVisibility(View.VISIBLE);
        } else {
            chooseCardTipView.setVisibility(View.GONE);
            cardTypeLayout.setVisibility(View.GONE);
            cardNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a card is picked, the choice is reread from preferences. Each view changes only
        // when its value is present.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            cardNumber = AppPrefs.getString("cardNumber", "");
            cardType = AppPrefs.getString("cardType", "");
            String cardTypeName = AppPrefs.getString("cardTypeName", "");

            if (StringUtils.isNotEmpty(cardNumber)) {
                cardNumView.setText(cardNumber);
            }
            if (StringUtils.isNotEmpty(cardType) && StringUtils.isNotEmpty(cardTypeName)) {
                cardTypeView.setText(cardTypeName);
            }
        } else if (requestCode == 56 && resultCode == Activity.RESULT_OK) {
            // The chooser leaves its pick in the global hosId preference. Nothing changes when it
            // is empty or equals the current hosId.
            String newHosId = AppPrefs.getString("hosId", "");
            //切换医院后，需重新取值
            if (!TextUtils.isEmpty(newHosId) && !newHosId.equals(hosId)) {
                hosId = AppPrefs.getString("hosId", "");
                String hosName = AppPrefs.getString("hosName", "");
                if (StringUtils.isNotEmpty(hosName)) {
                    hospitalView.setText(hosName);
                }
                // The new hospital is copied into the settlement keys read by the detail screen.
                AppPrefs.putString("settlementHosId", hosId);
                AppPrefs.putString("settlementHosName", hosName);

                // The card flag is per hospital, so visibility is recomputed for the new hosId.
                refreshCardVisibility();
            }
        }
    }

    /**
     * 查询医院列表
     */
    private void queryHospitalList() {
        // Without a network a dialog appears and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject object = new JSONObject();
            try {
                // System and division codes come from preferences; search and order strings are
                // sent empty.
                object.put("sysCode", AppPrefs.getString("sysCode", ""));
                object.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                //搜索字段
                object.put("searchStr", "");
                object.put("page", pageNo);
                object.put("orderStr", "");
                object.put("pageSize", pageSize);
                // The loading dialog is shown with an empty message.
                loadingHelper.showLoading(this, "", dialogCallback);
                // Unlike "" in the detail screen, the token here defaults to null.
                httpClient.request("300105", object.toString(), AppPrefs.getString("token", null), netCallback, TYPE_DEFAULT);
            } catch (Exception ignored) {
            }
        }
    }
}
