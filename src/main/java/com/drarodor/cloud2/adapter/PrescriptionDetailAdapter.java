/*
 * Lists prescribed drugs from the given bean list, one row per drug. Each row shows the drug name,
 * its description, the quantity, the usage with its frequency, and the dosage per time. Row views
 * are inflated once and reused through a holder kept in the view's tag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PrescriptionDetailBean;

import java.util.ArrayList;

public class PrescriptionDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Kept as the same object that was passed in. It must not be null, because getCount reads its
     * size without a check.
     */
    private ArrayList<PrescriptionDetailBean> prescriptions;

    public PrescriptionDetailAdapter(Context context,
                                     ArrayList<PrescriptionDetailBean> prescriptions) {
        this.prescriptions = prescriptions;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prescriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return prescriptions.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and the five view lookups; a recycled row takes its
        // holder from the tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_prescription_detail, viewGroup,
                    false);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_drug_title);
            holder.description1View = (TextView) view
                    .findViewById(R.id.tv_drug_description1);
            holder.description2View = (TextView) view
                    .findViewById(R.id.tv_drug_description2);
            holder.description3View = (TextView) view
                    .findViewById(R.id.tv_drug_description3);
            holder.description4View = (TextView) view
                    .findViewById(R.id.tv_drug_description4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleView.setText(this.prescriptions.get(position).drugName);
        holder.description1View.setText(this.prescriptions.get(position).drugDescription);
        // The quantity and its unit are joined with no separator, so quantity 2 with unit 盒 shows
        // 2盒.
        holder.description2View.setText(this.prescriptions.get(position).quantity
                + this.prescriptions.get(position).quantityUnit);
        // The usage and the frequency are separated by a comma.
        holder.description3View.setText(this.prescriptions.get(position).usage
                + "," + this.prescriptions.get(position).frequency);
        // Appends /次, so a dosage of 0.5 with unit g reads 0.5g/次.
        holder.description4View.setText(this.prescriptions.get(position).dosage
                + this.prescriptions.get(position).dosageUnit + "/次");

        return view;
    }

    private final class ViewHolder {
        public TextView titleView;
        public TextView description1View;
        public TextView description2View;
        public TextView description3View;
        public TextView description4View;
    }

}
