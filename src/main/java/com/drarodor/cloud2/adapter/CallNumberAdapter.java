/*
 * Binds each call-number record to a recycled row of my_call_number_item, and keeps the row's
 * child views in a CallNumberViewHolder stored as the view tag. getView reads the record at the
 * position and, for each field, either sets the text and shows the view or hides it. Every branch
 * sets visibility explicitly, because a recycled row would otherwise keep the previous record's
 * state. The slot text falls back to sex, and the date falls back to a placeholder only when both
 * are missing. The hospital name also depends on the app-wide area-hospital setting.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamReportHeader;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CallNumberAdapter
 * @Description: 我的叫号
 */
public class CallNumberAdapter extends BaseListAdapter{
	/**
	 * Replaced by the constructor argument, which may be null; getCount treats a null list as
	 * empty.
	 */
	private List<ExamReportHeader> calls = new ArrayList<ExamReportHeader>();

	public CallNumberAdapter(Context context,List<ExamReportHeader> calls) {
		super(context);
		this.calls   = calls;
	}
	
	@Override
	public int getCount() {
		return calls != null ? calls.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return calls.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallNumberViewHolder holder = null;
		// When a row view is first created, its child views are looked up once and kept in the
		// holder; later binds of the same view reuse them through the tag.
		if (convertView == null) {
			holder = new CallNumberViewHolder();
			convertView = inflater.inflate(R.layout.my_call_number_item, parent, false);
			holder.date              = (TextView) convertView.findViewById(R.id.tv_call_date);
			holder.ampm              = (TextView) convertView.findViewById(R.id.tv_call_ampm);
			holder.updateTime 		 = (TextView) convertView.findViewById(R.id.update_time);
			holder.currentNumLayout  = (LinearLayout) convertView.findViewById(R.id.ll_current_num);
			holder.currentNum        = (TextView) convertView.findViewById(R.id.tv_current_num);
			holder.myNumLayout       = (LinearLayout) convertView.findViewById(R.id.ll_my_num);
			holder.myNum             = (TextView) convertView.findViewById(R.id.tv_my_num);
			holder.waitNumLayout     = (LinearLayout) convertView.findViewById(R.id.ll_wait_num);
			holder.waitNum           = (TextView) convertView.findViewById(R.id.tv_wait_num);
			holder.hosName           = (TextView) convertView.findViewById(R.id.tv_hos_name);
			holder.departName        = (TextView) convertView.findViewById(R.id.tv_depart_name);
			holder.docName           = (TextView) convertView.findViewById(R.id.tv_doc_name);
			convertView.setTag(holder);
		}else{
			holder = (CallNumberViewHolder) convertView.getTag();
		}
		String callDate = calls.get(position).getCallDate();
		String sex = calls.get(position).getSex();
		String callAmpm = calls.get(position).getCallAmpm();
		// Slot text wins over sex: callAmpm "AM" with sex also set shows "AM", and with both empty
		// the view is hidden.
		if (StringUtils.isNotEmpty(callAmpm)) {
			holder.ampm.setVisibility(View.VISIBLE);
			holder.ampm.setText(callAmpm);
		}else if(StringUtils.isNotEmpty(sex)) {
			holder.ampm.setVisibility(View.VISIBLE);
			holder.ampm.setText(sex);
		}else{
			holder.ampm.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(callDate)) {
			holder.date.setText(callDate);
			holder.date.setVisibility(View.VISIBLE);
		}else{
			// With no date, the placeholder 暂无 is shown only when the slot view is also hidden, so
			// a row never ends up showing neither; otherwise the date view is removed and the slot
			// text stands alone.
			if (StringUtils.isEmpty(callAmpm) && StringUtils.isEmpty(sex) ) {
				holder.date.setText("暂无");
				holder.date.setVisibility(View.VISIBLE);
			}else{
				holder.date.setVisibility(View.GONE);
			}
		}
       //更新于
		if(StringUtils.isEmpty(calls.get(position).getUpdateTime()) || calls.get(position).getUpdateTime().equals("null")){
			holder.updateTime.setVisibility(View.GONE);
		}else{
			holder.updateTime.setText("更新于:\t" + calls.get(position).getUpdateTime());
			holder.updateTime.setVisibility(View.VISIBLE);
		}
		
		//正在就诊
		String currentNum = calls.get(position).getCurrentNum();
		if (StringUtils.isNotEmpty(currentNum)) {
			holder.currentNum.setText(currentNum);
			holder.currentNumLayout.setVisibility(View.VISIBLE);
		}else{
			holder.currentNumLayout.setVisibility(View.GONE);
		}
		String myNum = calls.get(position).getMyNum();
		if (StringUtils.isNotEmpty(myNum)) {
			holder.myNum.setText(myNum);
			holder.myNumLayout.setVisibility(View.VISIBLE);
		}else{
			holder.myNumLayout.setVisibility(View.GONE);
		}
		// The waiting-count block is hidden for every row; waitNum is looked up but never filled
		// here.
		holder.waitNumLayout.setVisibility(View.GONE);
		holder.departName.setText(calls.get(position).getDepartName());
		// The hospital name appears only when it is non-empty and AppConfig.isAreaHospital()
		// returns true; if either condition fails, it is hidden.
		if(StringUtils.isNotEmpty(calls.get(position).getHosName()) && AppConfig.isAreaHospital()){
			holder.hosName.setText(calls.get(position).getHosName());
			holder.hosName.setVisibility(View.VISIBLE);
		}else{
			holder.hosName.setVisibility(View.GONE);
		}
		holder.docName.setText(calls.get(position).getDocName());
		return convertView;
	}
	
	
	/**
	 * Holds the looked-up child views of one row so getView can skip findViewById when the view is
	 * reused.
	 */
	private static class CallNumberViewHolder{
		private TextView date;
		private TextView ampm;
		private TextView updateTime;//更新时间
		private TextView  currentNum;//正在就诊
		private TextView  myNum;
		private TextView  waitNum;
		private TextView  hosName;
		private TextView  docName;
		private TextView  departName;
		private LinearLayout currentNumLayout;
		private LinearLayout myNumLayout;
		private LinearLayout waitNumLayout;
	}

}
