/*
 * Supplies an endless, wrapping run of banner rows from the inherited item list, with each item
 * cast to PatientInfoBean. getItem maps any position onto the list by modulo. getView inflates a
 * fresh row only when the recycled view's tag differs from the requested position, so that tag is
 * the only reuse key. Each image is first set to the caller-chosen placeholder, then handed to
 * ImageLoader with the bean's getIdCard value and DataCache's image base URL.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.PatientInfoBean;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

public class AdBannerAdapter extends BaseListAdapter {
    /**
     * Drawable shown in each banner before its image loads; it stays 0 until setPlaceholderResId
     * is called.
     */
    private int placeholderResId;

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public AdBannerAdapter(Context context) {
        super(context);
    }

    // effectively endless; positions wrap around the item list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position, so with 3 items, position 7 gives index 7 % 3 = 1.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rebuild the view unless the recycled one already shows this position
        boolean flag = true;
        if (convertView != null && position == ((Integer) convertView.getTag())) {
            flag = false;
        }
        if (flag) {
            PatientInfoBean info = (PatientInfoBean) getItem(position);
            if (info != null) {
                convertView = inflater.inflate(R.layout.list_msg, parent, false);
                String name = info.getPatientName();
                String gender = info.getGender();
                String age = info.getAge();
                String imageUrl = info.getIdCard();
                ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
                image.setImageResource(placeholderResId);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.display(image, imageUrl, DataCache.getImageBaseUrl(), R.drawable.health_ad_default);
                }
            }
            // The position stored here is what the reuse check compares against on the next call.
            convertView.setTag(position);
        }
        return convertView;
    }
}
