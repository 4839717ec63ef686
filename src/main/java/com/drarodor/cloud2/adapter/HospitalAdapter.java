/*
 * Binds a list of HospitalBean into one of two row layouts. The constructor's viewType fixes the
 * layout for the whole adapter, so every row of one adapter uses the same holder class. getView
 * inflates a row and caches its view references in a holder on first use, and reuses that holder
 * from the tag on recycled rows. Each bind sets name, level and image. In the normal layout it
 * also styles the row as clickable or not from the item's click flag.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.CodeEnums.ClickableFlag;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.prefs.DataCache;

import java.util.List;

public class HospitalAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Chosen once at construction and applied to every position; values outside 0..1 fall back to
     * TYPE_NORMAL.
     */
    private int viewType = 0;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_JYZD = 1;

    @Override
    public Object getItem(int position) {
        return getHospital(position);
    }

    private List<com.drarodor.cloud2.activity.bean.HospitalBean> hospitals;// 数据

    public HospitalAdapter(Context context, List<com.drarodor.cloud2.activity.bean.HospitalBean> hospitals, int viewType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hospitals = hospitals;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Guards an unsupported value. For example, viewType 5 fails the bound check against
        // getViewTypeCount (2), so TYPE_NORMAL is returned and getView never sees an unknown type.
        if (viewType >= 0 && viewType < getViewTypeCount()) {//防止越界
            return viewType;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both TYPE_NORMAL and TYPE_JYZD. The ListView then keeps separate recycle
        // pools, so a recycled view's tag matches the holder class cast in getView.
        return 2;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return hospitals != null ? hospitals.size() : 0;
    }

    public com.drarodor.cloud2.activity.bean.HospitalBean getHospital(int position) {
        // Returns null when the list is null; an out-of-range position on a non-null list is not
        // checked here.
        return hospitals != null ? hospitals.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalHolder holder = null;
        JyzdHolder jyzdHolder = null;
        // Same type for every row. This switch and the binding switch below must agree, since the
        // holder of the other type stays null.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_JYZD:
                // First use of this view: inflate the JYZD layout and cache its three views in the
                // tag; a recycled view brings its JyzdHolder back through getTag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_hos_jyzd_home,
                            parent, false);
                    jyzdHolder = new JyzdHolder();
                    jyzdHolder.icon = (ImageView) convertView.findViewById(R.id.iv_hos_img);
                    jyzdHolder.name = (TextView) convertView.findViewById(R.id.tv_hos_name);
                    jyzdHolder.level = (TextView) convertView.findViewById(R.id.tv_hos_level);
                    convertView.setTag(jyzdHolder);
                } else {
                    jyzdHolder = (JyzdHolder) convertView.getTag();
                }
                break;
            case TYPE_NORMAL:
            default:
                // First use of this view: inflate the normal layout and cache its four views,
                // including the unclickable icon, in the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.hos_holder,
                            parent, false);
                    holder = new HospitalHolder();
                    holder.icon = (ImageView) convertView.findViewById(R.id.hos_img);
                    holder.name = (TextView) convertView.findViewById(R.id.hos_name);
                    holder.level = (TextView) convertView.findViewById(R.id.hos_level);
                    holder.unclickIcon = (ImageView) convertView.findViewById(R.id.hos_img_unclick);
                    convertView.setTag(holder);
                } else {
                    holder = (HospitalHolder) convertView.getTag();
                }
                break;
        }

        // Binding is skipped for an empty or null list, though getCount already reports zero rows
        // then.
        if (hospitals != null && hospitals.size() > 0) {
            com.drarodor.cloud2.activity.bean.HospitalBean item = getHospital(position);
            switch (type) {
                case TYPE_JYZD:
                    jyzdHolder.name.setText(item.getName());
                    // An empty level hides the view with INVISIBLE, which keeps its space in the
                    // layout, and clears the text so a recycled row shows no stale level.
                    if (com.drarodor.cloud2.common.StringUtils.isEmpty(item.getLevel())) {
                        jyzdHolder.level.setVisibility(View.INVISIBLE);
                        jyzdHolder.level.setText("");
                    } else {
                        jyzdHolder.level.setText(item.getLevel());
                        jyzdHolder.level.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.loadImage(
                            jyzdHolder.icon,
                            item.getImageUrl(),
                            DataCache.getImageOptions(), 0);

                    break;
                case TYPE_NORMAL:
                default:
                    holder.name.setText(item.getName());
                    if (com.drarodor.cloud2.common.StringUtils.isEmpty(item.getLevel())) {
                        holder.level.setVisibility(View.INVISIBLE);
                        holder.level.setText("");
                    } else {
                        holder.level.setText(item.getLevel());
                        holder.level.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.loadImage(
                            holder.icon,
                            item.getImageUrl(),
                            DataCache.getImageOptions(), 0);
                    // Every bind sets the visibility and both colors in both branches, so a
                    // recycled row never keeps the previous item's styling.
                    String status = item.getClickFlag();
                    // An empty flag counts as clickable. An empty flag or one equal to the
                    // ClickableFlag.TURE code hides the unclick icon and uses black name text; any
                    // other value shows the icon and dims both texts.
                    if (com.drarodor.cloud2.common.StringUtils.isEmpty(status) || status.equals(ClickableFlag.TURE.getCode())) {
                        holder.unclickIcon.setVisibility(View.GONE);
                        holder.name.setTextColor(context.getResources().getColor(R.color.black));
                        holder.level.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.unclickIcon.setVisibility(View.VISIBLE);
                        holder.name.setTextColor(context.getResources().getColor(R.color.registration_expired));
                        holder.level.setTextColor(context.getResources().getColor(R.color.deep_gray));
                    }
                    break;
            }

        }
        return convertView;
    }

    /**
     * View cache for the normal layout, held as the row's tag.
     */
    class HospitalHolder {
        ImageView icon;
        ImageView unclickIcon;
        TextView name;
        TextView level;
    }

    /**
     * View cache for the JYZD layout, which has no unclickable icon.
     */
    class JyzdHolder {
        ImageView icon;
        TextView name;
        TextView level;
    }
}
