/*
 * Binds a list of PaymentArrearsBean records to rows showing hospital name, date, cost, late fee
 * and total, each with a pay button. getView inflates a row once, caches its views in a ViewHolder
 * kept as the row's tag, and gives the button one PaymentArrearsClickListener per inflated row.
 * Every bind writes the current position into the button tag, so a recycled button reports the row
 * it now shows. The click listener reads the package-private listener field, so the adapter and
 * the listener class must stay in the same package.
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

/**
 * 待缴费
 */

public class PaymentArrearsPendingAdapter extends BaseAdapter {

    private Context context;
    private List<PaymentArrearsBean> items;
    /**
     * Package-private so PaymentArrearsClickListener can reach it; it may be null, and then taps
     * do nothing.
     */
    OnPayClickListener listener;

    /**
     * 缴费按钮点击事件接口
     */
    public interface OnPayClickListener {
        void onPayClick(int position);
    }

    public PaymentArrearsPendingAdapter(Context context, List<PaymentArrearsBean> items, OnPayClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getCount() {
        // The count reads items directly, so the list passed to the constructor must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_payment_arrears, parent, false);
            holder = new ViewHolder();
            holder.hosNameView = (TextView) convertView.findViewById(R.id.tv_hos_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.costFeeView = (TextView) convertView.findViewById(R.id.tv_cost_fee);
            holder.lateFeeView = (TextView) convertView.findViewById(R.id.tv_late_fee);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.tv_total_price);
            holder.payLayout = (LinearLayout) convertView.findViewById(R.id.ll_to_pay);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_to_pay);
            // The listener is created only for a freshly inflated row and travels with it when the
            // row is recycled; it learns which row was tapped from the button tag set below, not
            // from a captured position.
            holder.payButton.setOnClickListener(new PaymentArrearsClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //赋值
        if (items.size() > 0) {
            PaymentArrearsBean temp = (PaymentArrearsBean) getItem(position);
            holder.hosNameView.setText(temp.getHosName());
            holder.dateView.setText(temp.getDate());
            //费用处理
            String costFee = StringUtils.formatAmount(temp.getCostFee());
            String latenessFee = StringUtils.formatAmount(temp.getLateFee());
            String totalPrice = StringUtils.formatAmount(temp.getTotalPrice());
            holder.costFeeView.setText(StringUtils.formatAmountText(context, costFee, "元", 15, 15, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
            holder.lateFeeView.setText(StringUtils.formatAmountText(context, latenessFee, "元", 15, 15, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
            holder.totalPriceView.setText(StringUtils.formatAmountText(context, totalPrice, "元", 18, 15, R.color.blue_tv_payment_arrears, R.color.black_tv_payment_arrears));
            //缴费按钮
            holder.payButton.setTag(position);
            holder.payLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    //ViewHolder  提高listview的加载效率
    static class ViewHolder {
        TextView hosNameView;//医院名
        TextView dateView;//就诊日期
        TextView costFeeView;//费用
        TextView lateFeeView;//滞纳金
        TextView totalPriceView;//合计
        LinearLayout payLayout;
        Button payButton;
    }

}
