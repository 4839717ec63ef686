/*
 * Lists the user's check appointments in a ListView. initViews binds an AppointmentAdapter to the
 * appointments list, which remains the same object for the activity's life, and hooks item clicks
 * and the add area to listener objects built with this activity. loadData refills that list in
 * place and notifies the adapter. A RESULT_OK from request code 61 or 63 shows a toast and reloads
 * the list.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.PayInfo;
import com.drarodor.cloud2.adapter.AppointmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckAppointmentListActivity extends BaseActivity {

//region 成员变量

    /**
     * 新增预约区域
     */
    private LinearLayout addLayout;

    /**
     * 无数据提示文字
     */
    private TextView noDataText;

    /**
     * 预约列表
     */
    private ListView listView;

    /**
     * 预约列表适配器
     */
    private AppointmentAdapter adapter;

    /**
     * 预约列表数据
     */
    private List<PayInfo> appointments=new ArrayList<>();
//endregion

//region 页面加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_appointment_list);
        setTitle("检查预约");
        initViews();
        loadData();
    }

    /**
     * 初始化页面组件
     */
    private void initViews()
    {
        addLayout=(LinearLayout)findViewById(R.id.ll_add_appointment);
        noDataText=(TextView)findViewById(R.id.tv_nodata);
        listView=(ListView)findViewById(R.id.lv_check_appointment);
        // The adapter is given the appointments list itself, so loadData has to change this list
        // in place; assigning a new list to the field would leave the adapter showing the old one.
        adapter=new AppointmentAdapter(this,appointments);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CheckAppointmentItemClickListener(this));
        addLayout.setOnClickListener(new CheckAppointmentAddClickListener(this));
    }

    /**
     * 加载数据
     */
    private void loadData()
    {
        // Clearing first keeps a reload from appending a second copy of the four records.
        appointments.clear();
        PayInfo payInfo;

        // 示例数据

        payInfo=new PayInfo();

        // How these PayInfo fields are displayed is up to AppointmentAdapter. The records set
        // different fields: the first sets four, the second adds a status, the last two add an
        // order number, and only the third sets a transaction id, so every field a record does not
        // set keeps PayInfo's default.
        payInfo.setPayTime("0");
        payInfo.setPayId("CT");
        payInfo.setPayType("样例诊疗中心");
        payInfo.setChannel("未知");
        appointments.add(payInfo);


        payInfo=new PayInfo();
        payInfo.setPayTime("3");
        payInfo.setPayId("胃镜");
        payInfo.setPayType("样例诊疗中心");
        payInfo.setChannel("2015/01/05");
        payInfo.setStatus("上午");

        appointments.add(payInfo);


        payInfo=new PayInfo();
        payInfo.setPayTime("2");
        payInfo.setPayId("胃镜");
        payInfo.setPayType("样例诊疗中心");
        payInfo.setChannel("2015/01/05");
        payInfo.setStatus("上午");
        payInfo.setOrderNo("09:00~09:45");
        payInfo.setTransactionId("8");

        appointments.add(payInfo);

        payInfo=new PayInfo();
        payInfo.setPayTime("1");
        payInfo.setPayId("核磁共振");
        payInfo.setPayType("样例诊疗中心");
        payInfo.setChannel("2015/01/05");
        payInfo.setStatus("上午");
        payInfo.setOrderNo("09:00~09:45");

        appointments.add(payInfo);

        // Needed after the list changes so that the ListView redraws from the new contents.
        adapter.notifyDataSetChanged();
    }

//endregion



    @Override
    /**
     * 接受返回的结果。返回成功时刷新列表。
     *
     * @param requestCode 请求标识
     * @param resultCode  结果标识
     * @param data        回传数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only these two request codes together with RESULT_OK trigger a reload; any other return
        // leaves the list as it is.
        if(resultCode==RESULT_OK && (requestCode==61 || requestCode==63))
        {
            showQuickToast("刷新列表");
            loadData();
        }
    }
}
