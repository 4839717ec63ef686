/*
 * Shows a satisfaction questionnaire for the follow-up center and submits the patient's answers.
 * The intent extra "satisfactionQuestionnairesType" chooses clinic ("1") or inpatient ("2"). It
 * also chooses the list header: a transaction-number picker or a department picker.
 * loadQuestionnaire, queryTransactNo and submitAnswers all send JSON to the same requestCallback,
 * tagged by a TYPE_* code. flattenCategories and parseQuestions turn a questionnaire reply into
 * questionBeans and answerLists, the two lists the adapter shares. Picking a department in a child
 * activity reloads the questionnaire with that deptId.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.AnswerBean;
import com.drarodor.cloud2.activity.bean.ContactInfo;
import com.drarodor.cloud2.activity.bean.QuestionBean;
import com.drarodor.cloud2.adapter.QuestionnaireAdapter;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随访中心-满意度调查
 */
public class VisitCenterDetailActivity extends BaseActivity {

    /**
     * Request tags passed to httpClient.request so the one shared requestCallback can tell which
     * of the three calls a reply belongs to.
     */
    private static final int TYPE_QUERY_QUESTIONS = 1; // 查询满意度调查问题

    private static final int TYPE_SUBMIT_ANSWERS = 2; // 提交满意度调查答案

    private static final int TYPE_QUERY_TRANSACT_NO = 3; // 查询交易号

    private static final String CLINIC_SURVEY_TITLE = "门诊满意度调查";

    private static final String INPATIENT_SURVEY_TITLE = "住院满意度调查";

    /**
     * Request code for the department child activity; onActivityResult reacts only to this code
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_DEPT = 1; // 就诊科室

    // 头布局-自促交易号
    private LinearLayout chooseTransactNumLayout;

    /**
     * Set only when the transaction-number header is built; stays null with the department header
     * or no header.
     */
    TextView transactNumText;

    // 头布局-科室选择布局
    LinearLayout deptChooseLayout;

    // 科室名称
    TextView deptNameText;

    /**
     * Marker shown before the department name only when the department must be chosen.
     */
    TextView deptMandatoryText;

    // 问卷调查列表
    ExpandableListView questionList;

    // 门诊满意度调查、住院满意度调查（1：门诊，2：住院）
    private String questionnaireType;

    /**
     * Built over questionBeans and answerLists, so filling those lists changes what it shows.
     */
    QuestionnaireAdapter questionnaireAdapter;

    private String hospitalId;

    private TextView noDataText;

    private String emptyText;

    /**
     * Starts empty, which sends an empty deptId and makes parseQuestions ignore server default
     * answers. A department chosen in the child activity sets it.
     */
    String deptId;

    // 是否显示/隐藏交易账号（显示/隐藏）
    private String transactNoShowFlag;

    /**
     * Stays null when the questionnaire type is neither "1" nor "2", so the list then has no
     * header.
     */
    private View headerView;

    // 数字选择器
    NumberPicker valuePicker;

    // 门诊满意度调查、住院满意度调查所选择的问题实体
    List<QuestionBean> questionBeans = new ArrayList<>();

    // 门诊满意度调查、住院满意度调查所选择的问题答案实体
    List<List<AnswerBean>> answerLists = new ArrayList<>();

    /**
     * Department choices; deptNames holds the labels the picker shows, by the same index.
     */
    List<ContactInfo> categoryBeans = new ArrayList<>();

    // 选择器显示的选项
    List<String> deptNames = new ArrayList<>();

    LoadingHelper loadingHelper = new LoadingHelper();

    /**
     * Shared by all three requests; the TYPE_* argument tells the replies apart.
     */
    private final HttpCallbacks.ResponseCallback requestCallback = new VisitCenterDetailCallback(
            this);

    private LoadingHelper.ProgressCallback loadingCallback = new VisitCenterDetailRefreshCallback(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_center_detail);
        // 获取院区id
        hospitalId = AppPrefs.getString("hosId", "");
        // 获取是否显示交易账号标识
        transactNoShowFlag = AppPrefs.getStringKeyed(
                "FOLLOW_UP_IF_SHOW_TRANSACTNO", hospitalId, "");
        questionnaireType = getIntent().getStringExtra(
                "satisfactionQuestionnairesType");
        // 1：门诊调查，2：住院调查
        if (StringUtils.isNotEmpty(questionnaireType) && questionnaireType.equals("1")) {
            setTitle(CLINIC_SURVEY_TITLE);
            headerView = createHeaderView(true);
        } else if (StringUtils.isNotEmpty(questionnaireType)
                && questionnaireType.equals("2")) {
            setTitle(INPATIENT_SURVEY_TITLE);
            headerView = createHeaderView(false);
        } else {
            setTitle("随访中心");
        }
        // Set before initViews, which copies it into the empty-list text.
        emptyText = "暂无问卷内容";
        deptId = "";
        // Views must exist before loadQuestionnaire starts the first query.
        initViews();
        loadQuestionnaire();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("提交");
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        noDataText.setText(emptyText);
        questionList = (ExpandableListView) findViewById(R.id.elv_satisfaction_questionnaires);
        questionnaireAdapter = new QuestionnaireAdapter(this, questionBeans,
                answerLists);
        // 设置头布局
        if (headerView != null) {
            // The header is added before setAdapter, the order older Android ListView versions
            // require.
            questionList.addHeaderView(headerView);
        }
        questionList.setAdapter(questionnaireAdapter);
        questionList.setEmptyView(noDataText);
        // 设置问题列表选项点击的监听事件
        questionList
                .setOnChildClickListener(new QuestionItemClickListener(this));
        // 提交事件
        this.submitView.setOnClickListener(new VisitCenterDetailSubmitClickListener(this));
    }

    /**
     * 创建问卷列表的头布局（交易号选择或科室选择）
     *
     */
    private View createHeaderView(boolean flag) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = null;
        // The transaction-number header appears only for clinic surveys when the per-hospital flag
        // equals the SHOW code. Otherwise the department header is used, and flag decides whether
        // it is marked mandatory. Example: clinic with the flag missing gives a department header
        // with the marker visible.
        if (flag
                && !TextUtils.isEmpty(transactNoShowFlag)
                && transactNoShowFlag.equals(CodeEnums.ShowHideMode.SHOW
                .getCode())) { // 交易号选择
            // Inflated with a null parent because ListView.addHeaderView supplies the layout
            // parameters.
            headerView = inflater.inflate(
                    R.layout.ll_visit_center_list_head_transact_num_choose,
                    null);
            // 选择交易号布局
            chooseTransactNumLayout = (LinearLayout) headerView
                    .findViewById(R.id.ll_choose_transact_num);
            // 交易账号
            transactNumText = (TextView) headerView
                    .findViewById(R.id.tv_transact_num);
            // 科室名称
            deptNameText = (TextView) headerView
                    .findViewById(R.id.tv_dept_name);
            // 选择交易号布局点击事件
            chooseTransactNumLayout
                    .setOnClickListener(new TransactNumClickListener(this));
        } else {// 科室选择
            headerView = inflater
                    .inflate(R.layout.ll_visit_center_list_head_dept_choose,
                            null);
            // 选择科室布局
            deptChooseLayout = (LinearLayout) headerView
                    .findViewById(R.id.ll_choose_dept_name);
            // 科室名称
            deptNameText = (TextView) headerView
                    .findViewById(R.id.tv_dept_name);
            // 科室名称前面的必填标识
            deptMandatoryText = (TextView) headerView
                    .findViewById(R.id.tv_dept_is_mandatory);
            // Mandatory (clinic) shows the required hint and marker; optional (inpatient) hides
            // the marker with GONE so it takes no space.
            String hint = flag ? getString(R.string.info_mandatory_input)
                    : getString(R.string.info_no_mandatory_input);
            deptNameText.setHint(hint);
            deptMandatoryText.setVisibility(flag ? View.VISIBLE : View.GONE);
            // 科室名称点击的监听事件
            deptChooseLayout.setOnClickListener(new DeptClickListener(this));
        }
        // Only one header is built, so only its fields are set; the other header's fields stay
        // null.
        return headerView;
    }

    /**
     * 显示选择列表
     *
     */
    final void showValuePicker() {
        // With no department names no dialog opens, since a NumberPicker needs at least one value.
        if (deptNames != null && deptNames.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    AlertDialog.THEME_HOLO_LIGHT);
            valuePicker = new NumberPicker(builder.getContext());
            String[] names = new String[deptNames.size()];
            deptNames.toArray(names);
            valuePicker.setDisplayedValues(names);
            valuePicker.setMinValue(0);
            // Indexes run from 0 to size-1. Four names give a range of 0 to 3, and the index
            // matches deptNames.
            valuePicker.setMaxValue(names.length - 1);
            valuePicker.setValue(0);
            // Stopping focus on the picker's inner edit field, and on all descendants, keeps it
            // from being typed into; values are only scrolled.
            valuePicker.getChildAt(0).setFocusable(false);
            valuePicker
                    .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Not cancelable: the dialog closes only through "完成", which runs
            // PickerConfirmListener, or "取消", which does nothing.
            builder.setView(valuePicker)
                    .setCancelable(false)
                    .setPositiveButton("完成",
                            new PickerConfirmListener(this)).setNegativeButton(
                    "取消", null).show();
        }
    }

    /**
     * 收到子Activity返回的结果，用以刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_DEPT == requestCode) { // 选择科室
            if (resultCode == RESULT_OK) {
                // The department name and id come from AppPrefs, not the result Intent, so the
                // child activity must store them there first.
                this.deptNameText.setText(AppPrefs.getString("departName", ""));
                this.deptId = AppPrefs.getString("deptid", "");
                // Reloading with the new deptId lets parseQuestions apply the server's default
                // answers for that department.
                loadQuestionnaire();
            }
        }
    }

    /**
     * 查询自促交易账号
     *
     */
    final void queryTransactNo() {
        // With no network only a toast is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            // If building the JSON throws, the exception is swallowed and neither the loading
            // dialog nor the request starts.
            try {
                json.put("psnId", AppPrefs.getString("psnId", null));
                json.put("appImei", AppPrefs.getString("deviceId", null));
                json.put("hosId", this.hospitalId);
                loadingHelper.show(this, "正在查询中...", loadingCallback);
                httpClient.request("100902", json.toString(),
                        AppPrefs.getString("token", ""), requestCallback,
                        TYPE_QUERY_TRANSACT_NO);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 查询问卷调查列表
     *
     */
    final void loadQuestionnaire() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("hosId", this.hospitalId);
                // displayType passes the questionnaire type ("1" clinic, "2" inpatient) that
                // onCreate read from the intent.
                json.put("displayType", questionnaireType);
                json.put("psnId", AppPrefs.getString("psnId", null)); // 用户ID
                json.put("queryDate", DateUtils.getCurrentDate()); // 查询日期
                json.put("deptId", deptId);
                loadingHelper.show(this, "正在查询中...", loadingCallback);
                httpClient.request("102801", json.toString(),
                        AppPrefs.getString("token", ""), requestCallback,
                        TYPE_QUERY_QUESTIONS);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 提交所选择的问卷调查答案
     *
     */
    final void submitAnswers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            // One timestamp, taken once, is used as answerTime on every record in the submission.
            String queryTime = DateUtils.format(new Date(), DateUtils.PATTERN_DATE_TIME);
            try {
                JSONObject json = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Becomes true once any question has a single choice, multiple choices or free
                // "other" text.
                boolean isFillIn = false;
                if (questionBeans != null && questionBeans.size() > 0) {
                    // Every question is sent, answered or not, with its answer fields as they
                    // stand in the bean. Mandatory flags are not checked here.
                    for (QuestionBean questionBean : questionBeans) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
                        jsonObject.put("patientName",
                                AppPrefs.getString("name", ""));
                        jsonObject.put("clinicType", questionnaireType);
                        jsonObject.put("questionId", questionBean.getQuestionId());
                        jsonObject.put("questionType", questionBean.getQuestionType());
                        jsonObject.put("answerChoiceValue",
                                questionBean.getAnswerChoiceValue());
                        jsonObject.put("answerChoiceId",
                                questionBean.getAnswerChoiceId());
                        jsonObject.put("answerChoiceValues",
                                questionBean.getAnswerChoiceValues());
                        jsonObject.put("answerChoiceIds",
                                questionBean.getAnswerChoiceIds());
                        jsonObject.put("answerOtherIds",
                                questionBean.getAnswerOtherId());
                        jsonObject.put("answerOtherValues",
                                questionBean.getAnswerOtherValue());
                        jsonObject.put("answerTime", queryTime);
                        jsonObject.put("isSatisfiedQuestion", questionBean.isSatisfiedQuestion());
                        jsonArray.put(jsonObject);
                        // Example: three questions with only the second holding answerChoiceIds
                        // "3,5". isFillIn becomes true and all three records are sent. If every
                        // answer is empty, nothing is sent and a toast asks for at least one
                        // answer.
                        if (!TextUtils.isEmpty(questionBean.getAnswerChoiceId())
                                || !TextUtils.isEmpty(questionBean.getAnswerChoiceIds())
                                || !TextUtils.isEmpty(questionBean.getAnswerOtherValue())) {
                            isFillIn = true;
                        }
                    }
                }
                json.put("hosId", this.hospitalId);
                json.put("recordList", jsonArray);
                json.put("deptId", this.deptId);
                // deptNameText is null when there is no header, so an empty name is sent instead.
                if (deptNameText != null) {
                    json.put("deptName", this.deptNameText.getText().toString());
                } else {
                    json.put("deptName", "");
                }
                if (isFillIn) { // 如果有选择问题答案
                    loadingHelper.show(this, "正在提交中...", loadingCallback);
                    httpClient.request("102802", json.toString(),
                            AppPrefs.getString("token", ""), requestCallback,
                            TYPE_SUBMIT_ANSWERS);
                } else {
                    showQuickToast("请至少选择填写一项调查内容");
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 处理后台返回的问卷调查列表json数据
     */
    JSONArray flattenCategories(JSONObject jsonQuestions) {
        // Turns the one- or two-level "categories" tree into one flat list of question objects,
        // changing them in place. A category with isCategory true adds its subcategories, and only
        // the first one gets the parent's "content" as a group title; the rest get "". A plain
        // entry gets "" too. Example: [A{isCategory, content "Service", [q1,q2]}, B] gives
        // [q1("Service"), q2(""), B("")].
        JSONArray questions = new JSONArray();
        JSONArray categories = JsonUtils.getJSONArray(jsonQuestions, "categories");
        if (categories != null && categories.length() > 0) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = JsonUtils.getJSONObjectAt(categories, i);
                if (category != null) {
                    if (JsonUtils.getBoolean(category, "isCategory")) { // 如果有二级分类
                        JSONArray subcategories = JsonUtils.getJSONArray(category, "categories");
                        if (subcategories != null && subcategories.length() > 0) {
                            for (int j = 0; j < subcategories.length(); j++) {
                                JSONObject subques = JsonUtils.getJSONObjectAt(subcategories, j);
                                if (subques != null) {
                                    try {
                                        if (j == 0) {
                                            subques.put(
                                                    "content",
                                                    JsonUtils.getString(category, "content"));
                                        } else {
                                            subques.put("content", "");
                                        }
                                    } catch (JSONException ignored) {
                                    }
                                    questions.put(subques);
                                }
                            }
                        }
                    } else {
                        try {
                            category.put("content", "");
                        } catch (JSONException ignored) {
                        }
                        questions.put(category);
                    }
                }
            }
        }
        return questions;
    }

    /**
     * 解析问卷调查列表中的问题及答案实体
     */
    void parseQuestions(JSONArray questions) {
        // Fills questionBeans and answerLists together, one entry each per question, so index i in
        // both lists is the same question. Entries without a "question" object are skipped in
        // both. Nothing is cleared here; new entries are appended.
        if (questions != null && questions.length() > 0) {
            for (int i = 0; i < questions.length(); i++) {
                JSONObject jsonQues = JsonUtils.getJSONObjectAt(questions, i);
                if (jsonQues != null) {
                    JSONObject jsonQuestion = JsonUtils.getJSONObject(jsonQues, "question");
                    if (jsonQuestion != null) {
                        QuestionBean questionBean = new QuestionBean();
                        questionBean.setQuestionId(JsonUtils.getString(jsonQuestion,
                                "questionId"));
                        questionBean.setQuestionType(JsonUtils.getString(jsonQuestion,
                                "type"));
                        questionBean.setQuestion(JsonUtils
                                .getString(jsonQuestion, "question"));
                        questionBean.setSatisfiedQuestion(JsonUtils.getBoolean(jsonQuestion,
                                "isSatisfiedQuestion"));
                        String content = JsonUtils.getString(jsonQues,
                                "content");
                        // Only the first question of a group gets hasContent true; it carries the
                        // group title from flattenCategories.
                        if (StringUtils.isNotEmpty(content)) {
                            questionBean.setContent(content);
                            questionBean.setHasContent(true);
                        } else {
                            questionBean.setContent("");
                            questionBean.setHasContent(false);
                        }
                        questionBean.setMandatory(JsonUtils.getBoolean(jsonQuestion,
                                "isMandatory"));// 是否必填
                        JSONObject values = JsonUtils.getJSONObject(jsonQuestion,
                                "values"); // 问卷调查问题默认值
                        // Server default answers are copied only once a department is chosen. The
                        // first load, with an empty deptId, leaves every question unanswered.
                        if (values != null && !TextUtils.isEmpty(deptId)) {
                            questionBean.setAnswerChoiceId(JsonUtils.getString(values,
                                    "choice_id"));// 选项ID
                            questionBean.setAnswerChoiceValue(JsonUtils.getString(values,
                                    "choice_value"));// 选项值
                            questionBean.setAnswerChoiceIds(JsonUtils.getString(values,
                                    "choice_ids"));// 多选答案ID
                            questionBean.setAnswerChoiceValues(JsonUtils.getString(values,
                                    "choice_values")); // 多选项值
                            questionBean.setAnswerOtherId(JsonUtils
                                    .getString(values, "other_id")); // 其它选项ID
                            questionBean.setAnswerOtherValue(JsonUtils.getString(values,
                                    "other_value"));// 其它选项值
                        }
                        List<AnswerBean> answerBeans = new ArrayList<>();
                        JSONArray jsonAnswers = JsonUtils.getJSONArray(jsonQuestion, "answers");
                        if (jsonAnswers != null && jsonAnswers.length() > 0) {
                            for (int j = 0; j < jsonAnswers.length(); j++) {
                                JSONObject jsonAnswer = JsonUtils
                                        .getJSONObjectAt(jsonAnswers, j);
                                if (jsonAnswer != null) {
                                    AnswerBean answerBean = new AnswerBean();
                                    answerBean
                                            .setAnswerId(JsonUtils.getString(jsonAnswer,
                                                    "answerId"));
                                    answerBean.setContent(JsonUtils.getString(jsonAnswer,
                                            "content"));
                                    answerBean.setOrder(JsonUtils.getString(jsonAnswer,
                                            "order"));
                                    answerBean.setValue(JsonUtils.getString(jsonAnswer,
                                            "value"));
                                    answerBeans.add(answerBean);
                                }
                            }
                        } else if (!TextUtils.isEmpty(questionBean.getQuestionType())
                                && questionBean.getQuestionType().equals("0")) {
                            answerBeans.add(new AnswerBean());
                        }
                        answerLists.add(answerBeans);
                        questionBeans.add(questionBean);
                    }
                }
            }
        }
    }
}
