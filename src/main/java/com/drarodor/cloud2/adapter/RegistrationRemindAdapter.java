/*
 * Shows registration reminders. Each row gives the hospital, department, doctor, appointment date,
 * a success message and the time the registration was made. Tapping the detail area opens the
 * registration detail screen through a listener that carries the order's ids, state, type and
 * hospital. The context field is kept so that this listener, which is in the same package, can
 * start the activity from it.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class RegistrationRemindAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private ArrayList<RegistrationBean> registers;
    /**
     * Read by RegistrationRemindDetailClickListener to build and start its intent.
     */
    protected Context context;

    public RegistrationRemindAdapter(Context context,
                                     ArrayList<RegistrationBean> registers) {
        this.registers = registers;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor, which is shared with the caller rather than
        // copied.
        return this.registers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.registers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The seven views are looked up once for each inflated row and kept in the holder stored
        // in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.register_remind_layout,
                    parent, false);
            holder = new ViewHolder();
            holder.successView = (TextView) convertView
                    .findViewById(R.id.register_succuess);
            holder.hospitalView = (TextView) convertView
                    .findViewById(R.id.register_hospital);
            holder.deptsView = (TextView) convertView
                    .findViewById(R.id.register_depts);
            holder.doctorView = (TextView) convertView
                    .findViewById(R.id.register_doctor);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.register_date);
            holder.detailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.register_detail);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.register_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list nothing is bound, and a recycled row keeps its old content.
        if (registers != null && !registers.isEmpty()) {
            String hosId = registers.get(position).getHosId();
            String orderId = registers.get(position).getOrderId();
            String orderNum  = registers.get(position).getOrderNum();
            String hospitalName= registers.get(position).getHosName();
            String doctorName  = registers.get(position).getDoctorName();
            String deptName = registers.get(position).getDeptName();
            String registrationDate = registers.get(position).getRegistrationDate();
            String orderState = registers.get(position).getOrderState();
            String registerType = registers.get(position).getRegisterType();
            String doctorId = registers.get(position).getDoctorId();
            String registDate = registers.get(position).getRegisterTime();
            String success = registers.get(position).getSuccessMessage();

            holder.hospitalView.setText(hospitalName);
            holder.deptsView.setText(deptName);
            holder.doctorView.setText(doctorName);
            // The appointment date is shown exactly as stored, while the registration time below
            // is reformatted.
            holder.dateView.setText(registrationDate);

            // The registration time must be a whole-number string of milliseconds since the epoch,
            // which is what new Date expects. Anything else, including null, makes Long.parseLong
            // throw NumberFormatException.
            long registDateLong = Long.parseLong(registDate);
            Date date = new Date(registDateLong);
            holder.timeView.setText(DateUtils.formatTime(date));
            holder.successView.setText(success);

            // A new listener on every bind keeps a recycled row tied to the order it now shows.
            holder.detailLayout.setOnClickListener(new RegistrationRemindDetailClickListener(
                        this, orderNum, orderId, orderState,
                        registerType, hosId, hospitalName ));
        }

    return convertView;
    }

    private final class ViewHolder {
        public TextView successView;
        public TextView hospitalView;
        public TextView deptsView;
        public RelativeLayout detailLayout;
        public TextView doctorView;
        public TextView dateView;
        public TextView timeView;
    }
}
