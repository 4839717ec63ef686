/*
 * Shows one visit's registration certificate. onCreate reads visitId from the intent, binds every
 * view, then sends transaction 101301 with account and hospital fields from AppPrefs. Replies to
 * that request and to requestCertificate reach one shared listener and are told apart by request
 * code. showCertificate copies the string fields into the views, so those fields must be filled
 * before it runs; the contract number and its QR code appear only for status 4 with a contract
 * number.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.zxing.encoding.QrCodeEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicReportDetailActivity extends BaseActivity {

	private RelativeLayout contentLayout;
	private TextView contractNoView;
	private TextView queueNoView;
	private TextView deptNameView;
	private TextView patientNameView;
	private TextView sexView;
	private TextView ageView;
	private TextView ampmView;
	private TextView categoryView;
	private TextView doctorNameView;
	private TextView feeView;
	
	private ImageView qrImageView;
	private RelativeLayout contractNoLayout;
	
	private ImageView headerBgView;
	
	// 报到的就诊id
	String visitId;
	
	TextView detailNotesView;

	// 自定义加载对话框对象
	LoadingHelper progressHelper = new LoadingHelper();
	/**
	 * Request codes that let the shared requestCallback tell the detail load apart from the
	 * certificate-notes reply.
	 */
	private static final int REQUEST_LOAD_DETAIL = 1;
	private static final int REQUEST_CERTIFICATE = 2;
	protected HttpClient requestHelper = new HttpClient();

	/**
	 * Plain strings that showCertificate copies into the views; a null one gives an empty text.
	 */
	String contractNo;
	String status;
	String queueNo;
	String deptName;
	String patientName;
	String sex;
	String age;
	String ampm;
	String category;
	String doctorName;
	String fee;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinic_report_detail);
		setTitle("门诊挂号凭证");
		// Null when the launching intent has no visitId extra.
		visitId = getIntent().getStringExtra("visitId");

		// Views are bound first, so they exist before any reply can arrive.
		bindViews();
		loadDetail();
	}

	private void bindViews() {
		qrImageView = (ImageView) findViewById(R.id.btn_clinicreport_decode);
		contractNoView = (TextView)findViewById(R.id.tv_contract_no_value);
		queueNoView = (TextView)findViewById(R.id.tv_queue_no_value);
		deptNameView = (TextView)findViewById(R.id.tv_deptname_value);
		patientNameView = (TextView)findViewById(R.id.tv_patname_value);
		sexView = (TextView)findViewById(R.id.tv_sex_value);
		ageView = (TextView)findViewById(R.id.tv_age_value);
		ampmView = (TextView)findViewById(R.id.tv_ampm_value);
		categoryView = (TextView)findViewById(R.id.tv_categorname_value);
		doctorNameView = (TextView)findViewById(R.id.tv_docname_value);
		feeView = (TextView)findViewById(R.id.tv_fee_value);
		contractNoLayout = (RelativeLayout) findViewById(R.id.rl_tv_contract_no);
		
		contentLayout = (RelativeLayout) findViewById(R.id.rl_rl2);
		
		detailNotesView = (TextView) findViewById(R.id.tv_clinic_detail_notes);
		
		headerBgView = (ImageView) findViewById(R.id.iv_report_header_bg);
	}

	private void loadDetail() {
		// 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
            JSONObject requestObj = new JSONObject();
            // 组装请求参数
            try {
                // As on the list screen, null prefs drop their keys from the request; a
                // JSONException is only logged and the request is still sent.
                requestObj.put("sysCode",AppPrefs.getString("sysCode",null));
                requestObj.put("hosId",AppPrefs.getString("hosId",null));
                requestObj.put("psnId", AppPrefs.getString("psnId",null));
                requestObj.put("mapType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressHelper.showProgress(this, "正在加载中...", dialogCallback);
            requestHelper.request("101301", requestObj.toString(),
                    AppPrefs.getString("token",null), this.requestCallback, REQUEST_LOAD_DETAIL);
        }
	}

	/**
	 * As field initialisers, these callbacks exist before onCreate runs.
	 */
	private HttpCallbacks.ResponseCallback requestCallback = new ClinicReportDetailResponseListener(
			this);

	private LoadingHelper.ProgressCallback dialogCallback = new ClinicReportDetailRefresher(this);
	
	/**
	 * Uses the same notes transaction 10040401 as the list screen, with typeFlag 11 instead of 5.
	 * The empty-string defaults keep psnId present, and a JSONException skips the request.
	 */
	final void requestCertificate() {
		// 检查网络
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMyDialog(getString(R.string.no_network));
        } else {
        	try {
        		JSONObject requestObj = new JSONObject();
	            requestObj.put("hosId", "");
	            requestObj.put("psnId", AppPrefs.getString("psnId", ""));
	            requestObj.put("typeFlag", "11");
	            
	            httpClient.request("10040401", 
	            		requestObj.toString(),AppPrefs.getString("token", ""), 
	            		this.requestCallback, REQUEST_CERTIFICATE);
        	} catch (final JSONException je) {
        		// 忽略掉json异常
        	}
        }
	}

	/**
	 * 展示挂号凭证
	 */
	final void showCertificate() {
		// Status must be exactly "4" and contractNo non-empty; for example, status "3" or an empty
		// number hides the number row and the QR image.
		if (StringUtils.isNotEmpty(status) && status.equals("4") && StringUtils.isNotEmpty(contractNo)) {
			this.setViewVisiableBySynchronization(contractNoLayout);
			setViewVisiableBySynchronization(qrImageView);
			contractNoView.setText(contractNo);
			// 生成二维码；
			try {
				// The QR side is half the stored display width, which is 240 px with the default
				// 480. The code is drawn through a Canvas onto a new bitmap of the same size and
				// config, and that copy is shown.
				final Bitmap source = QrCodeEncoder.createQrCode(contractNo,
						AppPrefs.getInt("displayWidth", 480) / 2);
				final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(),
						source.getHeight(), source.getConfig());

				final Canvas canvas = new Canvas(bitmap);

				canvas.drawBitmap(source, 0, 0, null);
				if (source != null) {
					qrImageView.setImageBitmap(bitmap);
				}
			} catch (final com.google.zxing.WriterException ex) {
				// 暂不处理
			}
		} else {
			// 状态不对，没有挂号凭证
			this.setViewGoneBySynchronization(contractNoLayout);
			setViewGoneBySynchronization(qrImageView);
		}
		// Runs after either branch, so the other fields are refreshed whether or not a certificate
		// exists.
		queueNoView.setText(queueNo);
		deptNameView.setText(deptName);
		doctorNameView.setText(doctorName);
		patientNameView.setText(patientName);
		sexView.setText(sex);
		ageView.setText(age);
		ampmView.setText(ampm);
		feeView.setText(fee);
		categoryView.setText(category);
		ampmView.setText(ampm);
		// The content block and header image are made visible here.
		this.setViewVisiableBySynchronization(contentLayout);
		
		setViewVisiableBySynchronization(headerBgView);
	}

}
