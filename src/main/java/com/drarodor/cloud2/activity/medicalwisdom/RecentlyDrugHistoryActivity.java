/*
 * Shows the recent-drug list the caller passes under the extra "list". The adapter is created on
 * an empty list; the passed entries are then added to that same list and the adapter is notified.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Bundle;
import android.widget.ListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.RecentDrugBean;
import com.drarodor.cloud2.adapter.RecentDrugAdapter;

import java.util.ArrayList;

public class RecentlyDrugHistoryActivity extends BaseActivity {
	private ListView drugListView;
	private RecentDrugAdapter drugAdapter;
	private ArrayList<RecentDrugBean> drugList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recently_drug_history);
		setTitle("近期药物");
		drugListView = (ListView) findViewById(R.id.recently_drug_listView);
		drugList = new ArrayList<RecentDrugBean>();
		drugAdapter = new RecentDrugAdapter(this,drugList);
		drugListView.setAdapter(drugAdapter);

		//加入适配器持有的列表，使数据能显示出来
		ArrayList<RecentDrugBean> passedList = (ArrayList<RecentDrugBean>)getIntent().getExtras().getSerializable("list");
		if (passedList != null) {
			drugList.addAll(passedList);
		}
		drugAdapter.notifyDataSetChanged();
	}
}
