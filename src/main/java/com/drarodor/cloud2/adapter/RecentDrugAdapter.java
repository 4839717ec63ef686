/*
 * Lists recently used drugs and shows only each bean's specimen text, in one TextView per row.
 * Rows come straight from the list given to the constructor. Recycled views keep their single view
 * lookup in a holder stored in the tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RecentDrugBean;

import java.util.ArrayList;

public class RecentDrugAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Kept as the same object that was passed in, and never checked for null, so it must be a list
     * before the adapter is shown.
     */
    private ArrayList<RecentDrugBean> items;

    public RecentDrugAdapter(Context context, ArrayList<RecentDrugBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The text view is looked up only when a row is first inflated.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_health_survey_recently_drug, viewGroup,
                    false);
            holder = new ViewHolder();
            holder.specimenView = (TextView) view.findViewById(R.id.tv_recently_drug_specimen);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.specimenView.setText(this.items.get(position).specimen);

        return view;
    }

    private final class ViewHolder {
        public TextView specimenView;
    }

}
