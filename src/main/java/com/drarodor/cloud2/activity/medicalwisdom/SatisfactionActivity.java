/*
 * Shows a satisfaction form for one appointment and, once the form is set up, sends a request with
 * a loading dialog to query that appointment's evaluation. onCreate fills the header from the
 * serialized "docInfoMap" extra and reads its "ifAlreadyEvaluate" entry to decide whether the form
 * stays editable. It then builds the four-level rating list and calls applyReadOnlyState, so the
 * form state and selectedChoices exist before any response or tap is handled. The six reason
 * checkboxes share one numbering, keys "3" to "8". checkChoiceItem uses it to tick a box from a
 * value, and onCheckboxClicked uses it to record a user's tick in selectedChoices.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.CheckableTextAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SatisfactionActivity extends BaseActivity {

    private static final int FLAG_ONE = 1;
    private static final int FLAG_ZERO = 0;

    protected HttpClient commonHelper = new HttpClient();
    LoadingHelper requestLoader = new LoadingHelper();
    /**
     * Appointment details from the launching intent. When the extra is missing this stays null, no
     * header is filled and no request is sent.
     */
    HashMap<String, String> docInfo;
    /**
     * Set of ticked reason keys "3" to "8". The values are always empty strings, so only the keys
     * carry the selection. applyReadOnlyState recreates it empty.
     */
    HashMap<String, Object> selectedChoices;
    LinearLayout unsatisfactionLayout;
    CheckableTextAdapter choiceAdapter;
    EditText suggestionEdit;
    EditText goodDoctorEdit;
    EditText badDoctorEdit;
    private ListView choiceList;
    /**
     * Rating level as a string. applyReadOnlyState sets it to "0", matching the first row that it
     * selects in choiceAdapter.
     */
    String selectedLevel;
    /**
     * When true, the form is read-only (see applyReadOnlyState).
     */
    Boolean alreadyEvaluated;
    JSONArray choiceArray;

    /**
     * Built in a field initializer, so it exists before onCreate sends the request that uses it.
     */
    final HttpCallbacks.ResponseCallback networkCallback = new SatisfactionResponseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satisfaction);
        setTitle("满意度评价");

        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new SatisfactionFinishListener(this));

        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("提交");
        setViewVisiableBySynchronization(submitView);

        // The form defaults to editable, and it stays that way when docInfo is null because the
        // block below is skipped.
        alreadyEvaluated = false;

        TextView hostpitalText = (TextView) findViewById(R.id.tv_patient_hospital);
        TextView departmentText = (TextView) findViewById(R.id.tv_register_department);
        TextView doctorText = (TextView) findViewById(R.id.tv_register_doctor);

        docInfo = (HashMap<String, String>) getIntent().getSerializableExtra("docInfoMap");

        if (docInfo != null) {
            hostpitalText.setText(docInfo.get("hospital"));
            departmentText.setText(docInfo.get("department"));
            doctorText.setText(docInfo.get("doctor"));

            String ifAlreadyValuate = docInfo.get("ifAlreadyEvaluate");
            // Only the exact string "1" keeps the form editable. Any other value, an empty value
            // or a missing key sets alreadyEvaluated to true and makes the form read-only.
            if (StringUtils.isNotEmpty(ifAlreadyValuate) && ifAlreadyValuate.equals("1")) {
                // 启用
                alreadyEvaluated = false;
            } else {
                // 不启用
                alreadyEvaluated = true;
            }
        }

        suggestionEdit = (EditText) findViewById(R.id.et_suggestion);
        goodDoctorEdit = (EditText) findViewById(R.id.et_good_doctor);
        badDoctorEdit = (EditText) findViewById(R.id.et_bad_doctor);

        unsatisfactionLayout = (LinearLayout) findViewById(R.id.ll_unsatisfaction_choice);

        // 编写要填充的数据
        List<String> showChoices = new ArrayList<String>();
        showChoices.add("非常满意");
        showChoices.add("基本满意");
        showChoices.add("一般");
        showChoices.add("不满意");

        // Row positions follow the order of the labels above, so position 0 is the first level,
        // which applyReadOnlyState selects by default.
        choiceAdapter = new CheckableTextAdapter(this, showChoices);
        choiceList = (ListView) findViewById(R.id.lv_satisfaction_choice);
        choiceList.setAdapter(choiceAdapter);

        // Must run after choiceList, the three edit fields and choiceAdapter are assigned above,
        // because it uses all of them and it also creates selectedChoices.
        applyReadOnlyState();

        submitView.setOnClickListener(new SatisfactionSubmitListener(this));

        // Sent last, so the loading dialog and the response come only after the form is fully set
        // up.
        submitSatisfaction();
    }

    // 查询满意度评价
    private void submitSatisfaction() {

        // With no network, only a toast is shown. With a null docInfo, nothing happens at all.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(this.getString(R.string.no_network));
        } else if (docInfo != null) {

            JSONObject param = new JSONObject();
            try {
                // docInfo must contain "hosId" and "orderId", because toString is called on each
                // value. The "orderId" value is sent under the name "numId".
                param.put("hosId", docInfo.get("hosId").toString());
                param.put("numId", docInfo.get("orderId").toString());
                param.put("sysCode", AppPrefs.getString("sysCode", ""));
                // sysCode falls back to an empty string, but psnId falls back to null, and
                // org.json's put with a null value leaves that key out of the request.
                param.put("psnId", AppPrefs.getString("psnId", null));
            } catch (JSONException e) {
                // should not reach here.
            }

            requestLoader.showProgress(this, "正在查询中...", loadingCallback);
            // The request goes out with the stored token and FLAG_ZERO as its flag, and
            // networkCallback receives the response.
            httpClient.sendRequest("101802", param.toString(), AppPrefs.getString("token", ""), networkCallback,
                    FLAG_ZERO);
        }
    }

    private void applyReadOnlyState() {
        // In read-only mode, the submit button is hidden, the three text fields and the rating
        // list are disabled, and each of the six reason checkboxes gets checkTouchListener.
        if (alreadyEvaluated) {
            setViewGoneBySynchronization(submitView);
            suggestionEdit.setEnabled(false);
            goodDoctorEdit.setEnabled(false);
            badDoctorEdit.setEnabled(false);
            choiceList.setEnabled(false);

            CheckBox checkBox1 = (CheckBox) findViewById(R.id.cb_choice1);
            checkBox1.setOnTouchListener(checkTouchListener);
            CheckBox checkBox2 = (CheckBox) findViewById(R.id.cb_choice2);
            checkBox2.setOnTouchListener(checkTouchListener);
            CheckBox checkBox3 = (CheckBox) findViewById(R.id.cb_choice3);
            checkBox3.setOnTouchListener(checkTouchListener);
            CheckBox checkBox4 = (CheckBox) findViewById(R.id.cb_choice4);
            checkBox4.setOnTouchListener(checkTouchListener);
            CheckBox checkBox5 = (CheckBox) findViewById(R.id.cb_choice5);
            checkBox5.setOnTouchListener(checkTouchListener);
            CheckBox checkBox6 = (CheckBox) findViewById(R.id.cb_choice6);
            checkBox6.setOnTouchListener(checkTouchListener);
        }

        // The steps below run in both modes: the reason panel starts hidden, the first rating row
        // is selected, selectedLevel is reset to "0" and the reason set is emptied.
        unsatisfactionLayout.setVisibility(View.GONE);
        choiceAdapter.setSelectedPosition(FLAG_ZERO);
        selectedLevel = "0";
        selectedChoices = new HashMap<String, Object>();

        // 选项点击事件
        choiceList.setOnItemClickListener(new RateItemClickListener(this));
    }

    // 判断勾选的选项初始化
    void checkChoiceItem(int value) {
        // Maps a stored reason value to its checkbox, from 3 for cb_choice1 up to 8 for
        // cb_choice6; for example, 5 ticks cb_choice3. Any other value is ignored. It only sets
        // the checked state and does not itself add the key to selectedChoices.
        switch (value) {
            case 3:
                CheckBox checkBox1 = (CheckBox) findViewById(R.id.cb_choice1);
                checkBox1.setChecked(true);
                break;
            case 4:
                CheckBox checkBox2 = (CheckBox) findViewById(R.id.cb_choice2);
                checkBox2.setChecked(true);
                break;
            case 5:
                CheckBox checkBox3 = (CheckBox) findViewById(R.id.cb_choice3);
                checkBox3.setChecked(true);
                break;
            case 6:
                CheckBox checkBox4 = (CheckBox) findViewById(R.id.cb_choice4);
                checkBox4.setChecked(true);
                break;
            case 7:
                CheckBox checkBox5 = (CheckBox) findViewById(R.id.cb_choice5);
                checkBox5.setChecked(true);
                break;
            case 8:
                CheckBox checkBox6 = (CheckBox) findViewById(R.id.cb_choice6);
                checkBox6.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps selectedChoices in step with a checkbox's new state, using the same numbering as
     * checkChoiceItem: cb_choice1 is "3" up to cb_choice6 as "8". Ticking adds the key and
     * unticking removes it, so repeated ticks leave a single entry. selectedChoices must already
     * exist, which applyReadOnlyState ensures during onCreate.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        // Check which checkbox was clicked
        switch (view.getId()) {
            case R.id.cb_choice1:
                if (checked) {
                    selectedChoices.put("3", "");
                } else {
                    selectedChoices.remove("3");
                }
                break;
            case R.id.cb_choice2:
                if (checked) {
                    selectedChoices.put("4", "");
                } else {
                    selectedChoices.remove("4");
                }
                break;
            case R.id.cb_choice3:
                if (checked) {
                    selectedChoices.put("5", "");
                } else {
                    selectedChoices.remove("5");
                }
                break;
            case R.id.cb_choice4:
                if (checked) {
                    selectedChoices.put("6", "");
                } else {
                    selectedChoices.remove("6");
                }
                break;
            case R.id.cb_choice5:
                if (checked) {
                    selectedChoices.put("7", "");
                } else {
                    selectedChoices.remove("7");
                }
                break;
            case R.id.cb_choice6:
                if (checked) {
                    selectedChoices.put("8", "");
                } else {
                    selectedChoices.remove("8");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when
     * applyReadOnlyState attaches it.
     */
    private View.OnTouchListener checkTouchListener = new TouchBlockListener(this);

    LoadingHelper.ProgressCallback loadingCallback = new SatisfactionCancelCallback(this);

}
