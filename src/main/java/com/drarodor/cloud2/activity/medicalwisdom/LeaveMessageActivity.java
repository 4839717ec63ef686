/*
 * Lets the user answer five fixed questions for one registration (numId at hospital hosPlatCode)
 * and submit them, or view them read-only. onCreate always queries stored messages with service
 * "101702". submitMessages sends all five answers with one shared timestamp through "101701". Both
 * requests use the same LeaveMessageResponseHandler and differ only in request code. A loading
 * dialog tied to LeaveMessageReloadCallback is shown before each request.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要留言
 */
public class LeaveMessageActivity extends BaseActivity {


    /**
     * Five answer boxes, in order, for questions 1 to 5, whose texts come from tv_leave_message_1
     * to tv_leave_message_5.
     */
    EditText messageEdit1;
    EditText messageEdit2;
    EditText messageEdit3;
    EditText messageEdit4;
    EditText messageEdit5;

    /**
     * Passed with each request so the shared response handler can tell query replies (0) from
     * submit replies (1).
     */
    private static final int QUERY_REQUEST = 0;
    private static final int SUBMIT_REQUEST = 1;

    private String psnId; // 本人ID
    private String deviceId; // 本人手机设备号
    private String numId; // 号序ID
    private String hosPlatCode; // 医院ID
    private String orderState; // 预约状态
    private String registrationMessageStr;
    ArrayList<HashMap<String, Object>> messageList;

    LoadingHelper loadingHelper = new LoadingHelper();
    protected HttpClient httpHelper = new HttpClient();
    private final HttpCallbacks.ResponseCallback responseCallback = new LeaveMessageResponseHandler(this);
    private LoadingHelper.ProgressCallback progressCallback = new LeaveMessageReloadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);

        setTitle("我要留言");
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new CloseClickListener(this));

        submitView = (TextView) findViewById(R.id.txt_submit);
        submitView.setText("提交");
        setViewVisiableBySynchronization(submitView);
        submitView.setOnClickListener(new SendClickListener(this));


        // psnId and deviceId default to "" when not stored; deviceId is sent as appImei in both
        // requests.
        psnId = AppPrefs.getString("psnId", "");
        deviceId = AppPrefs.getString("deviceId", "");
        numId = getIntent().getStringExtra("numId");
        hosPlatCode = getIntent().getStringExtra("hosPlatCode");

        orderState = getIntent().getStringExtra("orderState");
        registrationMessageStr = getIntent().getStringExtra("registrationMessageStr");


        messageEdit1 = (EditText) findViewById(R.id.et_leave_message_1);
        messageEdit2 = (EditText) findViewById(R.id.et_leave_message_2);
        messageEdit3 = (EditText) findViewById(R.id.et_leave_message_3);
        messageEdit4 = (EditText) findViewById(R.id.et_leave_message_4);
        messageEdit5 = (EditText) findViewById(R.id.et_leave_message_5);

        messageList = new ArrayList<HashMap<String, Object>>();

        // Any other value of the "registrationMessageStr" extra leaves the form editable; the
        // extra must be present, since equals is called on it.
        if (registrationMessageStr.equals("查看留言")) {
            disableEditing();
        }
        // The query runs in both modes, so earlier answers can be shown in editable and read-only
        // mode alike.
        queryMessages();
    }

    /**
     * 初始化不可编辑状态
     */
    private void disableEditing() {
        setViewGoneBySynchronization(submitView);
        // Clearing the key listener blocks typing while the text stays visible.
        messageEdit1.setKeyListener(null);
        messageEdit2.setKeyListener(null);
        messageEdit3.setKeyListener(null);
        messageEdit4.setKeyListener(null);
        messageEdit5.setKeyListener(null);
    }


    /**
     * 请求服务器拉取留言信息
     */
    private void queryMessages() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            JSONObject requestParams = new JSONObject();
            try {
                requestParams.put("appImei", deviceId);
                requestParams.put("hosId", hosPlatCode);
                requestParams.put("numId", numId);
                requestParams.put("sysCode", AppPrefs.getString("sysCode", ""));
                // Here psnId defaults to null, and org.json removes a key put with a null value,
                // so a missing psnId leaves the key out instead of sending "".
                requestParams.put("psnId", AppPrefs.getString("psnId", null));
            } catch (JSONException ignore) {
            }

            // The loading dialog opens before the request and stays open until other code
            // dismisses it.
            loadingHelper.show(LeaveMessageActivity.this, "正在查询中...", progressCallback);
            httpClient.request("101702", requestParams.toString(), AppPrefs.getString("token", ""), responseCallback, QUERY_REQUEST);
        }
    }

    /**
     * 请求服务器提交留言信息
     */
    final void submitMessages() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.no_network));
        } else {
            // Trimmed copies serve only the emptiness check; the request below sends the untrimmed
            // text.
            String message1 = messageEdit1.getText().toString().trim();
            String message2 = messageEdit2.getText().toString().trim();
            String message3 = messageEdit3.getText().toString().trim();
            String message4 = messageEdit4.getText().toString().trim();
            String message5 = messageEdit5.getText().toString().trim();
            // If all five are blank after trimming, a toast appears and nothing is sent; one
            // non-blank answer sends all five, with blank ones included.
            if ((message1.isEmpty() && message2.isEmpty() && message3.isEmpty() && message4.isEmpty() && message5.isEmpty())) {
                Toast toast = Toast.makeText(this, "提交时留言不能都为空", Toast.LENGTH_LONG);
                toast.show();
            } else {
                // One timestamp is shared by all five entries, formatted to the second in the
                // device's default time zone as a 19-character string.
                long ts = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String messageDT = simpleDateFormat.format(new Date(ts));
                JSONArray jsonArray = new JSONArray();
                JSONObject messageListObj = new JSONObject();
                try {
                    JSONObject messageObj1 = new JSONObject();
                    // Each entry carries the question number as a string, the question text from
                    // resources, the typed answer and the shared time.
                    messageObj1.put("messageQuestionNum", "1");
                    messageObj1.put("messageQuestion", getString(R.string.tv_leave_message_1));
                    messageObj1.put("messageContent", messageEdit1.getText().toString());
                    messageObj1.put("messageDT", messageDT);
                    jsonArray.put(messageObj1);
                    JSONObject messageObj2 = new JSONObject();
                    messageObj2.put("messageQuestionNum", "2");
                    messageObj2.put("messageQuestion", getString(R.string.tv_leave_message_2));
                    messageObj2.put("messageContent", messageEdit2.getText().toString());
                    messageObj2.put("messageDT", messageDT);
                    jsonArray.put(messageObj2);
                    JSONObject messageObj3 = new JSONObject();
                    messageObj3.put("messageQuestionNum", "3");
                    messageObj3.put("messageQuestion", getString(R.string.tv_leave_message_3));
                    messageObj3.put("messageContent", messageEdit3.getText().toString());
                    messageObj3.put("messageDT", messageDT);
                    jsonArray.put(messageObj3);
                    JSONObject messageObj4 = new JSONObject();
                    messageObj4.put("messageQuestionNum", "4");
                    messageObj4.put("messageQuestion", getString(R.string.tv_leave_message_4));
                    messageObj4.put("messageContent", messageEdit4.getText().toString());
                    messageObj4.put("messageDT", messageDT);
                    jsonArray.put(messageObj4);
                    JSONObject messageObj5 = new JSONObject();
                    messageObj5.put("messageQuestionNum", "5");
                    messageObj5.put("messageQuestion", getString(R.string.tv_leave_message_5));
                    messageObj5.put("messageContent", messageEdit5.getText().toString());
                    messageObj5.put("messageDT", messageDT);
                    jsonArray.put(messageObj5);

                    // The envelope wraps the list with the same identifying fields as the query,
                    // so the server can match answers to the registration.
                    messageListObj.put("messageList", jsonArray);
                    messageListObj.put("appImei", deviceId);
                    messageListObj.put("hosId", hosPlatCode);
                    messageListObj.put("numId", numId);
                    messageListObj.put("sysCode", AppPrefs.getString("sysCode", ""));
                    messageListObj.put("psnId", AppPrefs.getString("psnId", null));
                    // Dialog and request sit inside the try; any exception before them is
                    // swallowed silently, leaving no dialog and no request.
                    loadingHelper.show(LeaveMessageActivity.this, "正在提交中...", progressCallback);
                    httpClient.request("101701", messageListObj.toString(), AppPrefs.getString("token", ""), responseCallback, SUBMIT_REQUEST);
                } catch (Exception ignore) {
                }
            }
        }
    }


    /**
     * Holds one question-and-answer entry, with fields that mirror the messageQuestion,
     * messageQuestionNum, messageContent and messageDT keys.
     */
    class MessageItem {
        public String question;
        public String questionNum;
        public String content;
        public String messageDate;
    }


}
