/*
 * List adapter that shows one row per AddressInfo entry, reuses row views through a ViewHolder,
 * and reports the tapped entry to an OnNumberSelectedListener. Each row's button and period layout
 * fire the same callback with the entry's name, code, phone and zip, in that order. The adapter
 * holds the list reference it was given, so getCount follows later changes to that list.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.AddressInfo;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;

public class ExactNumberAdapter extends BaseListAdapter {

    private Context context;

    private String cachedValue = AppPrefs.getString("", "");

    OnNumberSelectedListener listener;

    /**
     * The adapter passes the entry's name as schedulePlanId, its code as dept, its phone as
     * clinicFee and its zip as sd.
     */
    public interface OnNumberSelectedListener {
        public void onSelected(String schedulePlanId, String dept,
                               String clinicFee, String sd);
    }

    private final ArrayList<AddressInfo> numbers;

    public ExactNumberAdapter(Context context, ArrayList<AddressInfo> numbers,
                              OnNumberSelectedListener listener) {
        super(context);
        this.numbers = numbers;
        this.listener = listener;
    }

    public int getCount() {
        return numbers.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and stored in the tag. A recycled row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.choose_exactnumber_layout,
                    parent, false);

            holder.periodLayout = (LinearLayout) convertView
                    .findViewById(R.id.periodLay);
            holder.periodText = (TextView) convertView
                    .findViewById(R.id.clinic_period);
            holder.remainButton = (Button) convertView
                    .findViewById(R.id.num_remain);
            holder.numberIdText = (TextView) convertView
                    .findViewById(R.id.number_id);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressInfo n = numbers.get(position);

        String clinicFeeType = n.getCode();// 诊疗费类型
        String clinicTime = n.getName();// 时间
        String leftNum = n.getPhone();// 号
        String fee = n.getZip();
        n.getAddress();
        n.getNote();
        // 设置时间段
        if (AppConfig.isTokenEmpty()) {
            holder.periodText.setText(fee);
        } else {
            if (StringUtils.isNotEmpty(clinicFeeType)
                    && (StringUtils.isNotEmpty(clinicTime))) {
                holder.periodText.setText(clinicFeeType + "" + clinicTime);
            }
        }

        // The phone value is shown both on the button and in the number text.
        holder.remainButton.setText(leftNum);

        holder.numberIdText.setText(leftNum);

        holder.remainButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The entry is captured at each bind, so a recycled row reports the entry bound
                // last. The listener is read at tap time, and when it is null the tap does
                // nothing.
                AddressInfo number = n;
                if (listener != null) {
                    listener.onSelected(number.getName(), number.getCode(),
                            number.getPhone(), number.getZip());
                }
            }
        });

        holder.periodLayout.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                AddressInfo number = n;
                if (listener != null) {
                    listener.onSelected(number.getName(), number.getCode(),
                            number.getPhone(), number.getZip());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout periodLayout;
        TextView periodText;
        Button remainButton;
        TextView numberIdText;
    }
}
