/*
 * Lists the hospital's garages with free spaces, total spaces and update time. onCreate wires the
 * list to GarageAdapter and calls loadGarages, which sends function 101901 with hosId through
 * refreshHelper while loadingHelper shows progress. GarageListCallback receives the reply. The
 * adapter holds no data of its own and reads garageList on every call, so any change to that list
 * must be followed by notifying the adapter. Row taps go to GarageItemClickListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.GarageInfo;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理：各楼层停车场的剩余车位，点击进入停车场平面图
 */
public class GarageManagementActivity extends BaseActivity {
    /**
     * Read directly by GarageAdapter, and its order is the row order.
     */
    final List<GarageInfo> garageList = new ArrayList<GarageInfo>();
    GarageAdapter garageAdapter;
    /** 有数据时显示的列表 */
    View syncView;
    final LoadingHelper loadingHelper = new LoadingHelper();
    /**
     * The HttpClient that sends the garage list request.
     */
    final HttpClient refreshHelper = new HttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage_management);
        setTitle("车辆管理");
        ListView listView = (ListView) findViewById(R.id.lv_garage);
        syncView = listView;
        garageAdapter = new GarageAdapter(this);
        listView.setAdapter(garageAdapter);
        loadGarages();
    }

    /**
     * 取本院的停车场列表，回复追加到 garageList
     */
    private void loadGarages() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network a dialog is shown instead of a toast, and no request is made.
            alertMyDialog(getString(R.string.no_network));
            return;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("hosId", AppPrefs.getString("hosId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request goes out, with GarageRefreshCallback as its
        // progress callback.
        loadingHelper.show(this, "正在获取数据...", new GarageRefreshCallback(this));
        // The token defaults to null when none is stored, and the reply goes to
        // GarageListCallback.
        refreshHelper.request("101901", request.toString(), AppPrefs.getString("token", null),
                new GarageListCallback(this), 1);
    }

    static class GarageAdapter extends BaseAdapter {
        final GarageManagementActivity activity;

        GarageAdapter(GarageManagementActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Counts straight from garageList, so after the list changes, notifyDataSetChanged is
            // needed before the ListView sees it.
            return activity.garageList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.garageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder saved in their tag, so the findViewById lookups run
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.garage_item, parent, false);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_garage_name);
                holder.leftText = (TextView) convertView.findViewById(R.id.tv_garage_left);
                holder.totalText = (TextView) convertView.findViewById(R.id.tv_garage_total);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_garage_time);
                convertView.setTag(holder);
                // The listener is attached only at inflation and receives the adapter, not a
                // position, so it keeps no row index that recycling could make stale.
                convertView.setOnClickListener(new GarageItemClickListener(this));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GarageInfo info = activity.garageList.get(position);
            holder.nameText.setText(info.getFloorName());
            // Example: a leftNum of 12 shows as 剩余车位：12.
            holder.leftText.setText("剩余车位：" + info.getLeftNum());
            holder.totalText.setText("总车位：" + info.getTotalNum());
            holder.timeText.setText("更新时间：" + info.getUpdateTime());
            return convertView;
        }

        static class ViewHolder {
            TextView nameText;
            TextView leftText;
            TextView totalText;
            TextView timeText;
        }
    }
}
