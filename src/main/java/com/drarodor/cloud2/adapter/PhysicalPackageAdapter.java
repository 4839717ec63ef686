/*
 * Lists PhysicalPackageBean entries, one row per exam package with name, target group, price and
 * introduction. getView inflates item_physical_introduction only for a new row, caches its four
 * TextViews in a ViewHolder set as the tag, and rebinds them from the bean at the position each
 * time, putting a fixed label in front of the target group, the price and the introduction.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PhysicalPackageBean;

import java.util.List;

/**
 * 体检套餐列表适配器
 */

public class PhysicalPackageAdapter extends BaseAdapter {
    private Context context;
    private List<PhysicalPackageBean> packages;

    public PhysicalPackageAdapter(Context context, List<PhysicalPackageBean> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        // The count reads packages directly, so the list passed in must not be null.
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_physical_introduction, parent, false);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_package_name);
            holder.fitPeopleView = (TextView) convertView.findViewById(R.id.tv_fit_people);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.introView = (TextView) convertView.findViewById(R.id.tv_package_introduction);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder, so the four view lookups happen only
            // once per inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        //赋值
        if (packages.size() > 0) {
            PhysicalPackageBean temp = (PhysicalPackageBean) getItem(position);
            holder.nameView.setText(temp.getPackageName());
            holder.fitPeopleView.setText("适用对象：" + temp.getFitPeople());
            // The price goes through Html.fromHtml so that only the number is coloured #037BFF
            // between a label and the unit 元; for a price of 299 the markup is
            // 售价:&nbsp;&nbsp;<font color='#037BFF'>299</font>元, which renders with two spaces
            // after the colon.
            holder.priceView.setText(Html.fromHtml("售价:&nbsp;&nbsp;<font color='#037BFF'>" + temp.getPrice() + "</font>元"));
            holder.introView.setText("健康导语：" + temp.getIntroduction());
        }

        return convertView;
    }

    //ViewHolder  提高listview的加载效率
    static class ViewHolder {
        TextView nameView;//体检套餐名称
        TextView fitPeopleView;//体检对象
        TextView priceView;//产品价格
        TextView introView;//体检套餐介绍
    }
}
