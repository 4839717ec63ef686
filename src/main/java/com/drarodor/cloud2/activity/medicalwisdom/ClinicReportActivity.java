/*
 * Shows the user's clinic check-in list and submits a check-in for a chosen visit. onCreate seeds
 * the list from ListUtils and sends the load request. Every request carries a request code, so the
 * one shared response listener can tell load, submit and notes replies apart; the progress-dialog
 * callback and retry click listener are also kept as fields. While the activity is resumed, a
 * Baidu location client polls for a fix and shuts itself down after the first positive one.
 * calculateDistance turns two coordinates into metres.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ClinicReportBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门诊报到
 */
public class ClinicReportActivity extends BaseActivity {

	/**
	 * Earth radius in metres (the WGS-84 equatorial value), so calculateDistance returns metres.
	 */
	private static final double EARTH_RADIUS = 6378137.0;



    // 自定义加载对话框对象
    LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Request codes passed with each HttpClient call and handed back to requestCallback; one
     * listener uses them to tell load, submit and notes responses apart, so they must stay
     * distinct.
     */
    private static final int REQUEST_LOAD_REPORTS = 1;
    private static final int REQUEST_SUBMIT_REPORT = 2;
    private static final int REQUEST_CLINIC_NOTES = 3;
    protected HttpClient requestHelper = new HttpClient();

    ListView reportList;
    /**
     * Backing data for ReportListAdapter, which reads this field directly in getCount, getItem and
     * getView; changes show only after the adapter is notified.
     */
    List<ClinicReportBean> reports;
    ReportListAdapter reportAdapter;
    TextView notesTextView;
    WebView notesWebView;
    static final String MIME_TYPE_HTML = "text/html";
    static final String ENCODING_UTF8 = "utf-8";
    String currentVisitId;

    AlertDialogHelper dialog;

    /**
     * The client and listener live only from onResume until onPause or the first valid fix; both
     * are nulled when stopped, which is why every teardown checks for null first.
     */
    private LocationClient locationClient = null;
    /**
     * Last reported coordinates in bd09ll form; they stay zero until a fix arrives.
     */
    double latitude;
    double longitude;
    private MyLocationListenner locationListener;

    /**
     * Starts true and is set false only by the location listener when a fix has a non-positive
     * coordinate.
     */
    boolean locationValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_report);
        this.setTitle("门诊报到");

        reportList = (ListView) this.findViewById(R.id.report_list);
        notesWebView = (WebView) this.findViewById(R.id.wv_clinic_notes);
        notesTextView = (TextView) this.findViewById(R.id.tv_clinic_notes);
        ListUtils ll=new ListUtils();
        reports = ll.getClinicReports();
        // The adapter gets a select listener as its ReportCallback; rows pass clicks to it
        // together with the row's bean.
        reportAdapter = new ReportListAdapter(this, new ClinicReportSelectListener(this));
        reportList.setAdapter(reportAdapter);

        // Runs after the adapter is attached, so the seeded list is visible while the request is
        // in flight.
        loadClinicReports();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh client is built on every resume because onPause nulls the old one. The options
        // are bd09ll coordinates, a scan every 1000 ms and GPS on; the listener is registered
        // before start.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationListener = new MyLocationListenner();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while paused: unregister the listener, stop the client, then drop the
        // reference so onResume starts clean.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient = null;
        }
    }

    private void loadClinicReports() {
        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            // In Android's org.json, put with a null value removes the key, so prefs not yet
            // stored are left out of the request rather than sent as null.
            JSONObject requestObj = new JSONObject();
            // 组装请求参数
            try {
                requestObj.put("sysCode",AppPrefs.getString("sysCode",null));
                requestObj.put("hosId",AppPrefs.getString("hosId",null));
                requestObj.put("psnId", AppPrefs.getString("psnId",null));
                requestObj.put("mapType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress dialog opens before the call and is tied to dialogCallback; closing it
            // is left to the response path.
            progressHelper.showProgress(this, "正在加载中...", dialogCallback);
            requestHelper.request("101301", requestObj.toString(),
                    AppPrefs.getString("token",null), this.requestCallback, REQUEST_LOAD_REPORTS);
        }
    }
    
    /**
     * Requests the check-in notes text through transaction 10040401 with typeFlag 5. Unlike the
     * other requests it falls back to empty strings, so psnId is always present, and it shows no
     * progress dialog. A JSONException skips the request silently.
     */
    final void requestClinicNotes() {
        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
        	try {
        		JSONObject requestObj = new JSONObject();
	            requestObj.put("hosId", "");
	            requestObj.put("psnId", AppPrefs.getString("psnId", ""));
	            requestObj.put("typeFlag", "5");
	            httpClient.request(
	            		"10040401", requestObj.toString(),AppPrefs.getString("token", ""), 
	            		this.requestCallback, REQUEST_CLINIC_NOTES);
        	} catch (final JSONException je) {
        		// 忽略掉json异常
        	}
        }
    }

    class ReportListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ReportCallback callback;
        final ClinicReportActivity activity = ClinicReportActivity.this;

        class ReportViewHolder {
            TextView deptNameView;
            Button reportButton;
            TextView reportNumberView;
            TextView doctorNameView;
            View divider;
            TextView isReportedView;
            TextView numberView;
            TextView reportIdView;//序列号
        }

        public ReportListAdapter(Context context, ReportCallback callback) {
            this.inflater = LayoutInflater.from(context);
            this.callback = callback;
        }

        @Override
        public int getCount() {
            // Returns 0 for both a null and an empty list, so the ListView shows nothing rather
            // than failing.
            return (reports != null && reports.size() > 0) ? reports.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null in the same cases; a position past the end still throws from
            // List.get.
            return (reports != null && reports.size() > 0) ? reports.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: views are looked up once per inflated row and kept in the tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.clinic_details_layout, null);
                final ReportViewHolder holder = new ReportViewHolder();
                holder.deptNameView = (TextView) convertView.findViewById(R.id.dept_name);
                holder.reportButton = (Button) convertView.findViewById(R.id.btn_report);
                holder.reportNumberView = (TextView) convertView.findViewById(R.id.report_number);
                holder.doctorNameView = (TextView) convertView.findViewById(R.id.doc_name);
                holder.divider = (View) convertView.findViewById(R.id.view1);
                holder.isReportedView = (TextView) convertView.findViewById(R.id.is_report);
                holder.numberView= (TextView) convertView.findViewById(R.id.number);
                holder.reportIdView= (TextView) convertView.findViewById(R.id.reportid);
                convertView.setTag(holder);
            }

            // 组装视图内容
            final ReportViewHolder holder = (ReportViewHolder) convertView.getTag();
            // The position indexes reports directly, so the list must stay in step with getCount.
            final ClinicReportBean replaceThisData = reports.get(position);
            holder.deptNameView.setText(replaceThisData.getDeptName());
            holder.doctorNameView.setText(replaceThisData.getDocName());
            String reportState = replaceThisData.getReportState();
            holder.numberView.setText(replaceThisData.getQueueCount());
            holder.reportIdView.setText(replaceThisData.getReportId());
            // State "1" means the visit can still be checked in: the button reads 报到, unselected,
            // and the queue hint and divider are hidden. Any other non-empty value counts as
            // already checked in: the button is selected, and the hint with the queue count shows
            // only when AppConfig enables queue hints.
            if (StringUtils.isNotEmpty(reportState)) {
            	holder.isReportedView.setText(reportState);
            	if ("1".equals(reportState)) { // 可报到
            		holder.reportButton.setText("报到");
            		holder.reportButton.setSelected(false);
            		setViewGoneBySynchronization(holder.divider);
                    setViewGoneBySynchronization(holder.reportNumberView);
            	} else {
            		holder.reportButton.setSelected(true);
            		holder.reportButton.setText("已报到");
            		if(AppConfig.isQueueHintEnabled()){
	            		holder.reportNumberView.setText("报到成功，你前面还有 " + replaceThisData.getQueueCount() + " 人，请你尽快至医技楼层耳鼻喉诊区就诊，如果过号，请至分诊台质询。");
	            		setViewVisiableBySynchronization(holder.divider);
	                    setViewVisiableBySynchronization(holder.reportNumberView);
            		} else {
            			setViewGoneBySynchronization(holder.divider);
                        setViewGoneBySynchronization(holder.reportNumberView);
            		}
            	}
            }

            // A new listener is bound on every getView with this row's bean, so a recycled row
            // never acts on the bean it showed before.
            holder.reportButton.setOnClickListener(new ClinicReportItemClickListener(this, replaceThisData));


            return convertView;
        }

    }

    /**
     * Posts a check-in for one visit through transaction 101302. Its parameters match
     * ReportCallback.onReport. hosId comes from the caller, while sysCode, psnId and token come
     * from AppPrefs, and keys missing there are dropped as in loadClinicReports.
     */
    public void submitReport(String visitId, String visitDate, String ampm, String hosId) {
        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject requestObj = new JSONObject();
            // 组装请求参数
            try {
                requestObj.put("sysCode", AppPrefs.getString("sysCode",null));
                requestObj.put("hosId", hosId);
                requestObj.put("psnId", AppPrefs.getString("psnId",null));
                requestObj.put("visitId", visitId);
                requestObj.put("visitDate", visitDate);
                requestObj.put("ampm", ampm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressHelper.showProgress(this, "正在报到中...", dialogCallback);
            requestHelper.request("101302", requestObj.toString(),
                    AppPrefs.getString("token",null), this.requestCallback, REQUEST_SUBMIT_REPORT);
        }

    }

    /**
     * Field initialisers run before onCreate, so these listeners exist before any request is sent,
     * even though they are declared below the methods that use them.
     */
    private HttpCallbacks.ResponseCallback requestCallback = new ClinicReportResponseListener(this);

    private LoadingHelper.ProgressCallback dialogCallback = new ClinicReportRefresher(this);

    final View.OnClickListener clickListener = new ClinicReportRetryClickListener(this);

    /**
     * Passes from a row to the activity the four values that submitReport needs.
     */
    public interface ReportCallback {
        void onReport(String visitId, String visitDate, String ampm, String hosId);
    }

    class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                // If latitude or longitude is not positive, the fix counts as failed:
                // locationValid goes false, an alert shows and polling continues. The first fix
                // with both values positive stops and releases the client, leaving latitude and
                // longitude at that fix.
                if (!(latitude > 0 && longitude > 0)) {
                	// 定位失败
        			locationValid = false;
        			alertMyDialog("定位失败！");
                } else if (locationClient != null) {
                    if (locationListener != null) {
                        locationClient.unRegisterLocationListener(locationListener);
                        locationListener = null;
                    }
                    if (locationClient.isStarted()) {
                        locationClient.stop();
                    }
                    locationClient = null;
                }
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * Degrees to radians: 180 gives π and 90 gives π/2.
     */
    private static double toRadians(double d) {
        return Math.PI * d / 180.0;
    }


    /**
     * 计算两个点之间的距离
     *
     * @param lng_a
     * @param lat_a
     * @param lng_b
     * @param lat_b
     * @return 单位: 米
     */
	public static double calculateDistance(final double lng_a, final double lat_a,
			final double lng_b, final double lat_b) {
		// Haversine formula: a and b are the latitude and longitude differences in radians, and s
		// is the central angle. For example, points one degree of latitude apart on one meridian
		// give a ≈ 0.0174533, b = 0 and s ≈ 0.0174533, and 0.0174533 × 6378137 ≈ 111319.49 m.
		final double radLatA = toRadians(lat_a);
		final double radLatB = toRadians(lat_b);
		final double a = radLatA - radLatB;
		final double b = toRadians(lng_a) - toRadians(lng_b);
		final double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLatA) * Math.cos(radLatB)
                * Math.pow(Math.sin(b / 2), 2)));
        // Rounds to four decimal places of a metre: multiply by 10000, round to a long, then
        // divide back.
        return Math.round(s * EARTH_RADIUS * 10000) / 10000.0;
	}
}
