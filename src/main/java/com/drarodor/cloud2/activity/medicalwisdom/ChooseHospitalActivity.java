/*
 * Lists the hospitals of the current area and routes the user onward after a selection. Each
 * resume resets to page 1 and requests up to 1000 hospitals in one call. The inner HospitalAdapter
 * displays the shared hospitals list, and the response, progress, back and search listeners each
 * keep a reference to this activity. When request code 65 returns RESULT_OK, navigateAfterSelect
 * picks the next screen from the "formWhere" extra. Rows whose click flag is not the clickable
 * code are greyed, unless the screen was opened from the hospital guide.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.parser.HospitalParser;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ImageLoader;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 医院选择activity
 *
 */

public class ChooseHospitalActivity extends BaseActivity implements OnClickListener {

    /**
     * onResume resets pageNo to this value, so each resume reloads from the first page.
     */
    private final int startPage = 1;

    private int pageNo = 1;
    /**
     * With 1000 per page, one request is meant to cover the whole area list.
     */
    private int pageSize = 1000;
    private ListView hospitalListView;
    final LoadingHelper progressHelper = new LoadingHelper();
    protected HttpClient requestHelper = new HttpClient();
    /**
     * This same instance is passed to HospitalAdapter, which keeps the reference and does not copy
     * it. Changes to this list show in the rows once the adapter is notified.
     */
    ArrayList<HospitalBean> hospitals = ListUtils.createList();

    private RelativeLayout searchLayout;
    HospitalParser hospitalRequestDefaults = new HospitalParser();
    HospitalAdapter hospitalAdapter;
    /**
     * Read from the "formWhere" intent extra. It controls both navigateAfterSelect and whether
     * greyed rows are drawn as clickable.
     */
    String formWhere;

    private final HttpCallbacks.ResponseCallback responseCallback = new ChooseHospitalResultListener(ChooseHospitalActivity.this);

    /**
     * 转菊花时用到
     **/
    private final LoadingHelper.ProgressCallback loadingListener = new ChooseHospitalRefresher(ChooseHospitalActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosehos);
        initViews();
        formWhere = getIntent().getStringExtra("formWhere");
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = startPage;
        loadHospitals();

    }

    /**
     * 初始化Views
     */
    public void initViews() {
        hospitalListView = (ListView) findViewById(R.id.listView_hos);
        // The title is the stored current area name, or "医院列表" when none is stored.
        setTitle(AppPrefs.getString("currentArea", "医院列表"));
        hospitalAdapter = new HospitalAdapter(this, hospitals);
        hospitalListView.setAdapter(hospitalAdapter);
        rightButton = (Button) findViewById(R.id.iv_backtitle);
        rightButton.setOnClickListener(new ChooseHospitalBackListener(ChooseHospitalActivity.this));
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search_hos);
        searchLayout.setOnClickListener(new ChooseHospitalSearchClickListener(ChooseHospitalActivity.this));
    }

    /**
     * 加载医院
     */
    public void loadHospitals() {
        // When offline, only a dialog is shown. The request sends empty searchStr and orderStr,
        // and uses the stored sysCode and divisionCode.
        if (!NetworkUtils.isConnected(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject request = new JSONObject();
            try {
                request.put("sysCode", AppPrefs.getString("sysCode", ""));
                request.put("divisionCode", AppPrefs.getString("divisionCode", ""));
                request.put("searchStr", "");
                request.put("page", pageNo);
                request.put("orderStr", "");
                request.put("pageSize", pageSize);

                progressHelper.show(this, "正在查询中...", loadingListener);
                requestHelper.request("300105", request.toString(),
                        AppPrefs.getString("token", null), responseCallback, 1);

            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 65 is handled. Any other code, or a result other than RESULT_OK, does
        // nothing.
        switch (requestCode) {
            case 65:
                if (resultCode == RESULT_OK) {
                    navigateAfterSelect();
                }
                break;
        }
    }

    private void navigateAfterSelect() {
        // "hospitalGuide" opens HospitalGuideTyActivity, "areaReport" closes this screen, and
        // "visitCenter" opens VisitCenterActivity. Any other value, including null, opens
        // SelectDeptBySingleHosActivity with fromWhere "1". In every case except "areaReport",
        // this screen stays on the back stack.
        if (StringUtils.isNotEmpty(formWhere) && formWhere.equals("hospitalGuide")) {
            startActivity(new Intent(ChooseHospitalActivity.this, HospitalGuideTyActivity.class));
        } else if (StringUtils.isNotEmpty(formWhere) && formWhere.equals("areaReport")) {
            //区域报告返回
            this.finish();
        } else if (StringUtils.isNotEmpty(formWhere) && formWhere.equals("visitCenter")) {
            //就诊中心返回
            startActivity(new Intent(ChooseHospitalActivity.this, VisitCenterActivity.class));
        } else {
            Intent intent = new Intent(ChooseHospitalActivity.this, SelectDeptBySingleHosActivity.class);
            intent.putExtra("fromWhere", "1");
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
    }

    // -------------------------- INNER CLASSES --------------------------

    class HospitalAdapter extends BaseAdapter {
        Context context;
        private List<HospitalBean> hospitals;
        final OnClickListener clickListener = new HospitalActionClickListener(this);
        AlertDialogHelper itemHelper;
        final ChooseHospitalActivity activity = ChooseHospitalActivity.this;

        @Override
        public Object getItem(int position) {
            return getHospital(position);
        }

        class ViewHolder {
            ImageView logoView;
            TextView nameView;
            TextView levelView;
            RelativeLayout itemLayout;
            ImageView unclickImage;
        }


        public HospitalAdapter(Context context, List<HospitalBean> hospital) {
            this.context = context;
            this.hospitals = hospital;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return hospitals != null ? hospitals.size() : 0;
        }

        public HospitalBean getHospital(int position) {
            // Returns null only when the list itself is null. An index out of range throws.
            return hospitals != null ? hospitals.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View listItem, ViewGroup parent) {
            // A row is inflated from hos_holder only when no recycled view is supplied. Its
            // ViewHolder is stored in the view tag so later binds skip the findViewById calls.
            ViewHolder holder = null;
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View view = listItem;
            if (view == null) {
                view = from.inflate(R.layout.hos_holder, parent, false);
                holder = new ViewHolder();
                holder.logoView = (ImageView) view.findViewById(R.id.hos_img);
                holder.nameView = (TextView) view.findViewById(R.id.hos_name);
                holder.levelView = (TextView) view.findViewById(R.id.hos_level);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.hos_item_lay);
                holder.unclickImage = (ImageView) view.findViewById(R.id.hos_img_unclick);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            HospitalBean hospital = getHospital(position);

            holder.nameView.setText(hospital.getName());
            // An empty level hides the label with INVISIBLE rather than GONE, so the label keeps
            // its space and the rows stay aligned.
            if (StringUtils.isEmpty(hospital.getLevel())) {
                holder.levelView.setVisibility(View.INVISIBLE);
                holder.levelView.setText("未知");
            } else {
                holder.levelView.setText(hospital.getLevel());
                holder.levelView.setVisibility(View.VISIBLE);
            }
            ImageLoader.display(holder.logoView, hospital.getImageUrl(), DataCache.getCacheDir(), 0);

            String hopsitalClickFlag = hospital.getClickFlag();
            // A row looks clickable when its flag is empty, equals the ClickableFlag.TURE code, or
            // formWhere is "hospitalGuide". For example, a non-matching flag with formWhere
            // "visitCenter" shows the unclick image and muted colours.
            if (StringUtils.isEmpty(hopsitalClickFlag) || hopsitalClickFlag.equals(CodeEnums.ClickableFlag.TURE.getCode()) || (StringUtils.isNotEmpty(formWhere) && formWhere.equals("hospitalGuide"))) {
                //可以点击已开通的医院
                setViewGoneBySynchronization(holder.unclickImage);
                holder.nameView.setTextColor(getResources().getColor(R.color.black));
                holder.levelView.setTextColor(getResources().getColor(R.color.white));
            } else {
                setViewVisiableBySynchronization(holder.unclickImage);
                //不能点击未开通的医院
                holder.nameView.setTextColor(getResources().getColor(R.color.registration_expired));
                holder.levelView.setTextColor(getResources().getColor(R.color.deep_gray));
            }
            // A new listener is made on every bind and given this row's flag and bean, so a
            // recycled view never acts for the hospital it showed before.
            holder.itemLayout.setOnClickListener(new HospitalItemClickListener(this, hopsitalClickFlag, hospital));
            return view;
        }
    }

}
