/*
 * Lists unpaid hospital charges, one row per arrears bean, showing hospital name, date, cost, late
 * fee and total. Each amount is first formatted by StringUtils.formatAmount and then styled by
 * StringUtils.buildPriceText with two text sizes and two colors. Rows are inflated once and their
 * views are kept in a holder on the view's tag. The pay section is hidden on every bind.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PaymentArrearsBean;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

/** 缴费欠款 */
public class PaymentArrearsAdapter extends BaseAdapter {
	private Context context;
	private List<PaymentArrearsBean> arrears;
	
	public PaymentArrearsAdapter(Context context, List<PaymentArrearsBean> arrears){
		this.context = context;
		this.arrears = arrears;
	}
	@Override
	public boolean isEnabled(int position) {
		// Delegates to BaseAdapter, whose isEnabled returns true, so every row is enabled.
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		return arrears.size();
	}

	@Override
	public Object getItem(int position) {
		return arrears.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ArrearsHolder arrearsHolder;
		if (null == convertView) {
			 // The inflater is fetched only when a new row has to be built.
			 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_payment_arrears, parent, false);

			arrearsHolder = new ArrearsHolder();
			arrearsHolder.hosNameView = (TextView) convertView.findViewById(R.id.tv_hos_name);
			arrearsHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			arrearsHolder.costView = (TextView) convertView.findViewById(R.id.tv_cost_fee);
			arrearsHolder.lateFeeView = (TextView) convertView.findViewById(R.id.tv_late_fee);
			arrearsHolder.totalView = (TextView) convertView.findViewById(R.id.tv_total_price);
			arrearsHolder.payLayout = (LinearLayout) convertView.findViewById(R.id.ll_to_pay);
			arrearsHolder.payButton = (Button) convertView.findViewById(R.id.btn_to_pay);
			convertView.setTag(arrearsHolder);
		} else {
			arrearsHolder = (ArrearsHolder) convertView.getTag();
		}
		
		// 绑定欠款数据
		if (arrears.size() > 0) {
			PaymentArrearsBean hospital = (PaymentArrearsBean) getItem(position);
			arrearsHolder.hosNameView.setText(hospital.getHosName());
			arrearsHolder.dateView.setText(hospital.getDate());
			arrearsHolder.costView.setText(StringUtils.buildPriceText(context, StringUtils.formatAmount(hospital.getCostFee()), "", 15.0f, 15.0f, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
			arrearsHolder.lateFeeView.setText(StringUtils.buildPriceText(context, StringUtils.formatAmount(hospital.getLateFee()), "", 15.0f, 15.0f, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
			// The total passes 18.0f as the first size, where the cost and late fee pass 15.0f.
			arrearsHolder.totalView.setText(StringUtils.buildPriceText(context, StringUtils.formatAmount(hospital.getTotalPrice()), "", 18.0f, 15.0f, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
			// The pay area, including its button, is hidden for every row, and payButton gets no
			// listener here.
			arrearsHolder.payLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	static class ArrearsHolder {
		TextView hosNameView;
		TextView dateView;
		TextView costView;
		TextView lateFeeView;
		TextView totalView;
		LinearLayout payLayout;
		Button payButton;
	}
}
