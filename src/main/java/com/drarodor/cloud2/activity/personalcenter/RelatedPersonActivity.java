/*
 * Lists the patients linked to the logged-in person and can request a deletion. loadPersons runs
 * from onResume, so the list is re-queried on first display and on each return to the foreground.
 * deletePerson sends a delete request. Both requests show progressDialog, go through the same
 * responseListener, and are told apart by LOAD_REQUEST or DELETE_REQUEST.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RelatedPersonBean;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.adapter.RelatedPersonAdapter;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 相关就诊人
 * */
public class RelatedPersonActivity extends BaseActivity {

    ListView listView;
    RelatedPersonAdapter adapter;
    final LoadingHelper progressDialog = new LoadingHelper();
    protected HttpClient httpClient = new HttpClient();
    private List<RelatedPersonBean> persons = new ArrayList<RelatedPersonBean>();
    private final HttpCallbacks.ResponseCallback responseListener = new RelatedPersonResponseHandler(this);
    private final LoadingHelper.ProgressCallback progressCallback = new RelatedPersonDismissCallback(this);
    private static final int LOAD_REQUEST = 1;
    private static final int DELETE_REQUEST = 2;

    @Override
    public void setTitle(String title) {

        // setTitle looks views up with findViewById, so it only works after setContentView;
        // onCreate calls it in that order.
        titleView = ((TextView) findViewById(R.id.tv_titlebar));
        rightButton = ((Button) findViewById(R.id.iv_backtitle));
        actionButton = ((Button) findViewById(R.id.btn_more));
        // The shared title bar's extra button is labelled 添加 and made visible on this screen.
        actionButton.setText("添加");
        titleView.setText(title);

        rightButton.setOnClickListener(new RelatedPersonCloseListener(this));

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new RelatedPersonAddListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relatedperson_activity);
        setTitle("相关就诊人");
        listView = (ListView) findViewById(R.id.relatepersonlistviwe);
        listView.setOnItemLongClickListener(new RelatedPersonLongClickListener(this));
        listView.setOnItemClickListener(new RelatedPersonItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPersons();
    }

    final void deletePerson(String patientId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
            // If either put throws, the error is only logged, and the request is still sent with
            // the fields added so far.
            jsonObject.put("patienId", patientId);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());

        }
        progressDialog.show(this, "数据删除中...", progressCallback);
        httpClient.request("100218", jsonObject.toString(),
                AppPrefs.getString("token", ""), responseListener,
                DELETE_REQUEST);
    }

    final void loadPersons() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("psnId",
                    AppPrefs.getString("psnId", null));
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
        }
        progressDialog.show(this, "数据查询中...", progressCallback);
        httpClient.request("100216", jsonObject.toString(),
                AppPrefs.getString("token", ""), responseListener,
                LOAD_REQUEST);

    }
}
