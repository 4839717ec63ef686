/*
 * Lists physical checkup orders from its own bean list rather than the inherited items. Each row
 * shows the package name, the date and time, the fee and a colored state badge. Every time a row
 * is bound it gets a new click listener that holds that order's checkup id, which opens the order
 * detail screen. Row views are recycled through a holder stored in the row's tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PhysicalOrderBean;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.ArrayList;

public class PhysicalOrderAdapter extends BaseListAdapter {

    private Context adapterContext;
    /**
     * The row source for getCount, getItem and getView. The list passed in is kept as the same
     * object, so changes to it appear once the list is redrawn.
     */
    private final ArrayList<PhysicalOrderBean> data;

    public PhysicalOrderAdapter(Context context, ArrayList<PhysicalOrderBean> data) {
        super(context);
        this.adapterContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Counts the bean list rather than the inherited items list, which this class does not
        // fill.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.physical_order_item, parent, false);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_order_item);
            holder.packageNameView = (TextView) convertView.findViewById(R.id.tv_order_package_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_order_date);
            holder.feeView = (TextView) convertView.findViewById(R.id.tv_order_fee);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_order_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the list is empty nothing is bound, and the row keeps whatever the recycled view
        // already held.
        if (data != null && !data.isEmpty()) {
            String packageName = data.get(position).getPackageName();
            String date = data.get(position).getOrderDate();
            String fee = data.get(position).getFee();
            String state = data.get(position).getState();
            String time = data.get(position).getOrderTime();
            String checkupId = data.get(position).getCheckupId();

            // Several codes share one label: 0, 50 and 51 all show 已付费 in green, and 40, 41, 43
            // and 44 all show 已退费 in gray. Any other non-empty code shows 未知. A null or empty
            // state clears the view's text and background.
            if (StringUtils.isNotEmpty(state)) {
                if(state.equals("0") || state.equals("50") || state.equals("51")) {
                    holder.stateView.setText("已付费");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_green);
                }
                else if (state.equals("10")){
                    holder.stateView.setText("未付费");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_red);
                }
                else if(state.equals("40") || state.equals("41") || state.equals("43") || state.equals("44")){
                    holder.stateView.setText("已退费");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_gray);
                }
                else if(state.equals("70")){
                    holder.stateView.setText("已体检");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_orange);
                }
                else if(state.equals("45")){
                    holder.stateView.setText("已取消");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_gray);
                }
                else{

                    holder.stateView.setText("未知");
                    holder.stateView.setBackgroundResource(R.drawable.register_order_status_bg_gray);
                }
            } else {
                holder.stateView.setText("");
                holder.stateView.setBackgroundResource(0);
            }

            holder.packageNameView.setText(packageName);
            // The formatted date comes first, then two spaces, then the time string exactly as
            // stored.
            holder.dateView.setText(DateUtils.formatDate(date) + "  " + time);
            // Wraps the amount and the 元 unit in two font tags, so a fee of 120 renders as a blue
            // 120 followed by a dark gray 元 once Html.fromHtml turns it into styled text.
            fee = "<font color='#037BFF'>" + fee + "</font><font color='#333333'>元</font>";
            holder.feeView.setText(Html.fromHtml(fee));
            // A new listener is set on every bind, so a recycled row always opens the order it now
            // shows and never the earlier one.
            holder.layout.setOnClickListener(new PhysicalOrderClickListener(this,checkupId));
        }

        return convertView;

    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder{
        LinearLayout layout;
        TextView packageNameView;
        TextView dateView;
        TextView feeView;
        TextView stateView;
    }
}
