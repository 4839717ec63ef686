/*
 * Shows lab exam rows, each with the exam name and its detail, taken from the public labExams
 * list. The list must be assigned before the adapter is asked for rows, because every method reads
 * it directly.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LabExamBean;

import java.util.List;

public class LabExamBeanAdapter extends BaseAdapter{

	/**
	 * Public so that the owner can assign the rows; getCount, getItem and getView all read it.
	 */
	public List<LabExamBean> labExams;
	private LayoutInflater inflater;
	private String[] examNames;
	
	
	public LabExamBeanAdapter(Context context, String[] examNames) {
		super();
		this.examNames = examNames;
		this.examNames = examNames;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.labExams.size();
	}

	@Override
	public Object getItem(int position) {
		return this.labExams.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row view is inflated only when no recycled view is given. The holder stored in its tag
		// saves the two view lookups when the row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_medical_detail_lab_exam_prescription,
					parent, false);
			holder = new ViewHolder();
			holder.title1View = (TextView) convertView.findViewById(R.id.tv_exam_title1);
			holder.title2View = (TextView) convertView.findViewById(R.id.tv_exam_title2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title1View.setText(this.labExams.get(position).examName);
		holder.title2View.setText(this.labExams.get(position).examDetail);
		return convertView;
	}

	private final class ViewHolder {
		public TextView title1View;
		public TextView title2View;
	}
}
