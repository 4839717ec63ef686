/*
 * Lets the user edit four basic health indicators: height, weight, blood type and Rh type. Each is
 * picked from a spinner whose adapter is already attached by the layout. Current values arrive as
 * intent extras and are matched against those adapters to set the starting selections. A single
 * item-selected listener serves all four spinners, and the save button's listener is built with
 * this activity, while submitSurvey posts the spinners' current selections to the server.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改健康调查基础指标
 */
public class EditBaseHealthSurveyActivity extends BaseActivity {
    private Spinner heightSpinner, weightSpinner, bloodTypeSpinner, bloodTypeRhSpinner;
    private String heightValue, weightValue, bloodType, bloodTypeRh;

    /**
     * The progress helper, HTTP client and result handler are created once per activity, and the
     * handler is built with this activity.
     */
    final LoadingHelper progressHelper = new LoadingHelper();
    protected HttpClient requestManager = new HttpClient();
    private static final int REQUEST_CODE = 1;
    private final HttpCallbacks.ResponseCallback resultCallback = new EditBaseHealthSurveyResponseHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_health_survey);

        setTitle(getResources().getString(R.string.subtitle_basic_index));

        submitView = (TextView) findViewById(R.id.txt_submit);
        setViewVisiableBySynchronization(submitView);
        submitView.setText("保存");

        heightSpinner = (Spinner) findViewById(R.id.sp_health_height_survey_value);
        weightSpinner = (Spinner) findViewById(R.id.sp_health_weight_survey_value);
        bloodTypeSpinner = (Spinner) findViewById(R.id.sp_health_bloodType_survey_value);
        bloodTypeRhSpinner = (Spinner) findViewById(R.id.sp_health_bloodTypeRH_survey_value);

        heightValue = getIntent().getStringExtra("Height");
        weightValue = getIntent().getStringExtra("Weight");
        bloodType = getIntent().getStringExtra("BloodType");
        bloodTypeRh = getIntent().getStringExtra("BloodTypeRH");

        //将身高、体重、血型、rh血型显示为布局的默认值
        ArrayAdapter<String> heightAdapter = (ArrayAdapter<String>) heightSpinner.getAdapter();
        int height = heightAdapter.getPosition(heightValue);
        heightSpinner.setSelection(height);

        ArrayAdapter<String> weightAdapter = (ArrayAdapter<String>) weightSpinner.getAdapter();
        int weight = weightAdapter.getPosition(weightValue);
        weightSpinner.setSelection(weight);

        ArrayAdapter<String> bloodTypeAdapter = (ArrayAdapter<String>) bloodTypeSpinner.getAdapter();
        int btype = bloodTypeAdapter.getPosition(bloodType);
        bloodTypeSpinner.setSelection(btype);

        ArrayAdapter<String> bloodTypeRhAdapter = (ArrayAdapter<String>) bloodTypeRhSpinner.getAdapter();
        int btRh = bloodTypeRhAdapter.getPosition(bloodTypeRh);
        bloodTypeRhSpinner.setSelection(btRh);
        // One listener instance is shared by all four spinners.
        BaseHealthSurveyItemSelectListener baseHealthSurveyItemSelectListener = new BaseHealthSurveyItemSelectListener(this);
        heightSpinner.setOnItemSelectedListener(baseHealthSurveyItemSelectListener);
        weightSpinner.setOnItemSelectedListener(baseHealthSurveyItemSelectListener);
        bloodTypeSpinner.setOnItemSelectedListener(baseHealthSurveyItemSelectListener);
        bloodTypeRhSpinner.setOnItemSelectedListener(baseHealthSurveyItemSelectListener);
        /**
         * 点击"保存"，将修改好的身高、体重、血型、rh血型上传到云平台
         */
        submitView.setOnClickListener(new BaseHealthSurveySaveClickListener(this));
    }

    /**
     * 提交健康调查基础指标
     */
    final void submitSurvey() {
        // With no network only a toast is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject param = new JSONObject();
            try {
                // The person id and token come from AppPrefs, with an empty string when absent.
                param.put("psnId", AppPrefs.getString("psnId", ""));
                // Values are read from the spinners at save time, not from the fields filled from
                // the intent, so the payload carries whatever is selected on screen, each turned
                // into text with toString.
                param.put("height", heightSpinner.getSelectedItem().toString());
                param.put("weight", weightSpinner.getSelectedItem().toString());
                param.put("bloodType", bloodTypeSpinner.getSelectedItem().toString());
                param.put("bloodTypeRH", bloodTypeRhSpinner.getSelectedItem().toString());
                // The request goes out with service code "101521", the stored token and the shared
                // result callback, tagged with REQUEST_CODE.
                requestManager.sendRequest("101521", param.toString(), AppPrefs.getString("token", ""), resultCallback, REQUEST_CODE);
            } catch (JSONException eJson) {
                // A JSON error only logs its message, and no request is sent in that case.
                LogUtils.error("获取数据失败" + eJson.getMessage());
            }
        }
    }
}
