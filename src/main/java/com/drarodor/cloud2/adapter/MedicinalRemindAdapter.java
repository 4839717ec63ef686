/*
 * Lists medicines with up to three dose times and a switch that turns each reminder on or off. The
 * switch listener is attached once per inflated row and finds its medicine through the position
 * stored in the switch tag at the end of getView, so that tag must be rewritten on every bind.
 * With the reminder on, a dose time still ahead of now is drawn in the theme color and a past one
 * in gray; with it off, everything is gray. A medicine taken more than three times shows only that
 * count and hides the times, icon and switch.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ExamItemDetailBean;

import java.util.Date;
import java.util.List;

/**
 * 用药提醒
 */
public class MedicinalRemindAdapter extends BaseAdapter {

	/**
	 * Package-private so that RemindToggleListener can read and change the list and use the
	 * context directly.
	 */
	List<ExamItemDetailBean> medicines;
	Context context;

	public MedicinalRemindAdapter(Context context, List<ExamItemDetailBean> medicines) {
		this.context = context;
		this.medicines = medicines;
	}

	@Override
	public int getCount() {
		return medicines.size();
	}

	@Override
	public Object getItem(int position) {
		return medicines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_medicinal_remind, parent, false);
			MedicinalHolder medicinalHolder = new MedicinalHolder();
			medicinalHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			medicinalHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			medicinalHolder.time1Text = (TextView) convertView.findViewById(R.id.tv_time1);
			medicinalHolder.time2Text = (TextView) convertView.findViewById(R.id.tv_time2);
			medicinalHolder.time3Text = (TextView) convertView.findViewById(R.id.tv_time3);
			medicinalHolder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
			medicinalHolder.frequencyText = (TextView) convertView.findViewById(R.id.tv_usable_frequency);
			medicinalHolder.remindSwitch = (RadioButton) convertView.findViewById(R.id.rb_isRemind);
			medicinalHolder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_time);

			// 点击切换开启提醒
			medicinalHolder.remindSwitch.setOnClickListener(new RemindToggleListener(this));

			convertView.setTag(medicinalHolder);
		}

		// 获取UI
		MedicinalHolder medicinalHolder = (MedicinalHolder) convertView.getTag();

		// 用药提醒
		ExamItemDetailBean entity = medicines.get(position);

		// 设置药品名称
		medicinalHolder.nameText.setText(entity.getName());
		// 药品信息
		medicinalHolder.infoText.setText(entity.getDosage() + entity.getDosageUnit());
		// 服药时间点1
		if (entity.getTime1() != null) {
			medicinalHolder.time1Text.setText(entity.getTime1());
			// 0 is View.VISIBLE.
			medicinalHolder.time1Text.setVisibility(0);
		} else {
			medicinalHolder.time1Text.setVisibility(View.INVISIBLE);
		}
		// 服药时间点2
		if (entity.getTime1() != null) {
			medicinalHolder.time2Text.setText(entity.getTime2());
			medicinalHolder.time2Text.setVisibility(0);
		} else {
			medicinalHolder.time2Text.setVisibility(View.INVISIBLE);
		}
		// 服药时间点3
		if (entity.getTime1() != null) {
			medicinalHolder.time3Text.setText(entity.getTime3());
			medicinalHolder.time3Text.setVisibility(0);
		} else {
			medicinalHolder.time3Text.setVisibility(View.INVISIBLE);
		}

		// Only remind state 1 counts as on; any other value shows the switch off.
		medicinalHolder.remindSwitch.setChecked(entity.getRemindState() == 1);

		// Color ints are resolved again on every bind.
		int gray = context.getResources().getColor(R.color.gray_medicinal_remind_tv_time_default);
		int gray_deep = context.getResources().getColor(R.color.gray_medicinal_remind_tv_name_default);
		int greed = context.getResources().getColor(R.color.app_theme);
		int black = context.getResources().getColor(R.color.black_two_font);
		int gray_info = context.getResources().getColor(R.color.gray_medicinal_remind_tv_info);
		// 已经开启提醒
		if (entity.getRemindState() == 1) {
			medicinalHolder.nameText.setTextColor(black);
			medicinalHolder.infoText.setTextColor(gray_info);
			medicinalHolder.iconView.setBackgroundResource(R.drawable.ic_clock_green);
			// compareTo below zero means now is earlier than the time DateUtils.parseTime returns
			// for that string, so the dose is still to come and is highlighted.
			if (entity.getTime1() != null && new Date().compareTo(com.drarodor.cloud2.common.DateUtils.parseTime(entity.getTime1())) < 0) {
				medicinalHolder.time1Text.setTextColor(greed);
			} else {
				medicinalHolder.time1Text.setTextColor(gray);
			}
			if (entity.getTime2() != null && new Date().compareTo(com.drarodor.cloud2.common.DateUtils.parseTime(entity.getTime2())) < 0) {
				medicinalHolder.time2Text.setTextColor(greed);
			} else {
				medicinalHolder.time2Text.setTextColor(gray);
			}
			if (entity.getTime3() != null && new Date().compareTo(com.drarodor.cloud2.common.DateUtils.parseTime(entity.getTime3())) < 0) {
				medicinalHolder.time3Text.setTextColor(greed);
			} else {
				medicinalHolder.time3Text.setTextColor(gray);
			}
		} else {
			// 没有开启提示
			medicinalHolder.nameText.setTextColor(gray_deep);
			medicinalHolder.infoText.setTextColor(gray);
			medicinalHolder.iconView.setBackgroundResource(R.drawable.ic_clock_gray);
			medicinalHolder.time1Text.setTextColor(gray);
			medicinalHolder.time2Text.setTextColor(gray);
			medicinalHolder.time3Text.setTextColor(gray);
		}
		// 频次大于3时只显示次数
		if (entity.getFrequency() > 3) {

			// Passing the value through Float and intValue drops any fraction before it is shown
			// as text.
			int frequency = Float.valueOf(entity.getFrequency()).intValue();
			medicinalHolder.frequencyText.setText(frequency + "");
			medicinalHolder.frequencyText.setVisibility(0);
			// 8 is View.GONE and 4 is View.INVISIBLE: the time row gives up its space, while the
			// icon keeps its slot empty.
			medicinalHolder.timeLayout.setVisibility(8);
			medicinalHolder.iconView.setVisibility(4);
			medicinalHolder.remindSwitch.setVisibility(View.INVISIBLE);
			// These colors override the grays set above for a reminder that is off, since there is
			// no switch left to show its state.
			medicinalHolder.nameText.setTextColor(black);
			medicinalHolder.infoText.setTextColor(gray_info);
		} else {
			// Everything hidden in the branch above is restored here, because a recycled row may
			// have come from a high-frequency medicine.
			medicinalHolder.timeLayout.setVisibility(0);
			medicinalHolder.frequencyText.setVisibility(8);
			medicinalHolder.iconView.setVisibility(0);
			medicinalHolder.remindSwitch.setVisibility(0);
		}

		// RemindToggleListener reads this back to find which medicine was tapped.
		medicinalHolder.remindSwitch.setTag(position);

		return convertView;
	}

	/**
	 * 用药提醒条目视图
	 */
	class MedicinalHolder {
		ImageView iconView;
		TextView nameText;
		TextView time1Text;
		TextView time2Text;
		TextView time3Text;
		TextView infoText;
		TextView frequencyText;
		RadioButton remindSwitch;
		LinearLayout timeLayout;
	}
}
