/*
 * Lists registration schedule slots, each with a date, weekday, time period and a state label
 * whose color and visibility follow the slot's code. Rows are recycled through a holder kept in
 * the view tag. Tapping the state label hands this adapter and the tapped slot to a
 * SchemeSelectClickListener, which is set again on every bind.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RegisterInfo;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 挂号排班信息
 */
public class SchemeAdapter extends BaseAdapter {

	private ArrayList<RegisterInfo> schemes;

	Context context;

	String schemeName;

	SchemeCallback callback;

	public interface SchemeCallback {
		public void onSchemeSelected();
	}

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public SchemeAdapter(Context context, String schemeName, ArrayList<RegisterInfo> schemes, SchemeCallback callback) {
		this.schemeName = schemeName;
		this.schemes = schemes;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of throwing.
		return schemes != null ? schemes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list.
		return this.schemes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SchemeHolder holder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (view == null) {
			holder = new SchemeHolder();
			view = inflater.inflate(R.layout.ampmadapter_item, parent, false);
			holder.dataText = (TextView) view.findViewById(R.id.scheme_data);
			holder.weekText = (TextView) view.findViewById(R.id.scheme_week);
			holder.timeText = (TextView) view.findViewById(R.id.scheme_time);
			holder.stateText = (TextView) view.findViewById(R.id.scheme_state);
			view.setTag(holder);
		} else {
			holder = (SchemeHolder) view.getTag();
		}

		RegisterInfo ri = schemes.get(position);
		// A null slot skips binding, but the label still gets a listener below, and that listener
		// receives null.
		if (ri != null) {
			// The slot title is used as the date source for both the date text and the weekday.
			holder.dataText.setText(DateUtils.formatDate(ri.getTitle()));
			holder.weekText.setText(DateUtils.getWeekOfDate(ri.getTitle()));
			holder.timeText.setText(TimeUtils.formatPeriod(ri.getValue()));
			holder.stateText.setText(ri.getCategory());
			applyStateColor(holder.stateText, ri.getCode());
		}

		holder.stateText.setOnClickListener(new SchemeSelectClickListener(this, ri));

		return view;
	}

	/**
	 * Maps the slot code to the label's look. "0", "1" and "2" each give a visible label on its
	 * own background color, "3" hides the label while keeping its space, and any other non-empty
	 * code shows it on a transparent background. For example, code "2" makes the label visible on
	 * the deep-blue color. The text color is reset to white before any of this.
	 */
	private void applyStateColor(TextView stateText, String code) {
		stateText.setTextColor(context.getResources().getColor(R.color.white));
		int color;
		if (StringUtils.isNotEmpty(code)) {
			if ("0".equals(code)) {
				// ViewGroup.VISIBLE is the View constant inherited by ViewGroup.
				stateText.setVisibility(ViewGroup.VISIBLE);
				color = context.getResources().getColor(R.color.is_regist);
				stateText.setBackgroundColor(color);
			} else if ("2".equals(code)) {
				stateText.setVisibility(ViewGroup.VISIBLE);
				color = context.getResources().getColor(R.color.bg_deep_bule);
				stateText.setBackgroundColor(color);
			} else if ("1".equals(code)) {
				stateText.setVisibility(ViewGroup.VISIBLE);
				color = context.getResources().getColor(R.color.registration_unpay);
				stateText.setBackgroundColor(color);
			} else if ("3".equals(code)) {
				stateText.setVisibility(ViewGroup.INVISIBLE);
			} else {
				stateText.setVisibility(ViewGroup.VISIBLE);
				stateText.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}
		}
	}

	/**
	 * Static, since the holder only stores views and needs no reference to the adapter.
	 */
	private static class SchemeHolder {
		private TextView dataText;
		private TextView weekText;
		private TextView timeText;
		private TextView stateText;
	}

}
