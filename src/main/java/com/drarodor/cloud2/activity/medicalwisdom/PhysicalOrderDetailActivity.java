/*
 * Shows one physical-examination order, identified by the platCheckupId extra, and lets the user
 * pay, cancel or request a refund depending on its state. Every network call carries an integer
 * TYPE_* tag and goes out with whatever callback sits in responseCallback. The anonymous callback
 * assigned to that field at construction routes replies by tag: a GLPT reply leads to the profile
 * request, a profile with a file leads to the order query, and the order reply fills the views and
 * calls updateOrderState. onCreate replaces that field with a PhysicalOrderDetailResponseHandler
 * before the first request is sent. updateOrderState turns orderState into a label, and the label
 * decides which buttons show and whether the 30-minute payment countdown runs.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.Anticlockwise;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.HttpClient;
import com.drarodor.cloud2.common.LoadingHelper;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.MedicalWisdomResponse;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单明细
 *
 */
public class PhysicalOrderDetailActivity extends BaseActivity {
	
	/**
	 * Tags passed to each request and read back as the tag in onSuccess, where they are compared
	 * one by one, so every value must stay distinct.
	 */
	static int TYPE_QUERY_DETAIL = 1; //检查订单详情
	/**
	 * Shared by requestOrderDetail and requestOrderCancel, so both replies are judged only by
	 * whether the message field is "T".
	 */
	static int TYPE_ORDER_ACTION = 2; //订单操作
	static int TYPE_PSN_INFO = 3; //获取个人档案信息
	static int TYPE_GLPT_QUERY = 4; //按编码GLPT查询
	static int TYPE_OTHER = 5;
	
	/**
	 * Sent as the only key of the order query, and overwritten by the id echoed back in the detail
	 * reply.
	 */
	String platCheckupId; //查询条件
	//订单状态、下单时间、当前时间
	String orderState, orderTime, currentTime, checkupDate; 
	private TextView stateRoundView; //订单状态
	private TextView headerView;
	TextView packageNameView; //套餐名称
	TextView feeView; //套餐费用
	TextView timeView; //挂号时间
	TextView nameView; //姓名
	TextView sexView; //性别
	TextView idcardView; //身份证号
	TextView phoneView; //电话
	TextView marriageView; //婚姻状况
	TextView pregnantView; //孕产史
	TextView timerFinishView; //倒计时结束提示
	WebView noticeWebView; //体检注意事项
	Button payButton; //缴费按钮
	Button denyButton; //取消预约/申请退费按钮
	
	/**
	 * Client for the order query and for the cancel and order-detail calls. The GLPT and profile
	 * calls go through the inherited httpClient instead, and dismissListener calls cancel on this
	 * client only.
	 */
	final HttpClient requestHelper = new HttpClient();
	final LoadingHelper loadingDialog = new LoadingHelper();
	/**
	 * Read once, when the instance is built. It keys the per-hospital BACK_ORDER_DEADLINE time
	 * used by the pay check and by isBeforeDeadline.
	 */
	String hosId = AppPrefs.getString("hosId", ""); 
	/**
	 * navigateBack compares this with "orderList" and secondClickListener compares it with
	 * "orderRefund". A null value or any other value sends the user to a new order list.
	 */
	private String fromWhere; //page来源
	private LinearLayout timerWarningLayout; // 倒计时提示
	LinearLayout timerCountLayout; //倒计时布局
	/**
	 * Started only from startCountdown; its completion listener is cleared again once the order
	 * shows as paid.
	 */
	private Anticlockwise timer; //倒计时
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.physical_order_detail);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		platCheckupId = getIntent().getStringExtra("platCheckupId");
		setTitle("支付详情");
		fromWhere = getIntent().getStringExtra("fromWhere");
		
		// Must run before any request, since the reply handlers write into the views it looks up.
		initViews();
		responseCallback = new PhysicalOrderDetailResponseHandler(this);
		
		// Without a local profile list the GLPT dictionary is queried first, and the detail query
		// follows its reply.
		if (PhysicalExaminationIndexActivity.psnList == null || PhysicalExaminationIndexActivity.psnList.size()==0){
			//本地没有个人档案时，需要从网络进行查询
			requestOrderCode();
		} else {
			//本地有个人档案时，直接调用订单查询接口
			queryOrderStatus(TYPE_QUERY_DETAIL);
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void initViews(){
		timerWarningLayout = (LinearLayout) findViewById(R.id.timer_warning);
		timerCountLayout = (LinearLayout) findViewById(R.id.ll_timer_count);
		timer = (Anticlockwise) findViewById(R.id.timer);
		timerFinishView = (TextView) findViewById(R.id.tv_timer_finish);
		stateRoundView = (TextView) findViewById(R.id.tv_state_round);
		packageNameView = (TextView) findViewById(R.id.tv_package_name);
		feeView = (TextView) findViewById(R.id.tv_fee);
		timeView = (TextView) findViewById(R.id.tv_time);
		nameView = (TextView) findViewById(R.id.tv_name);
		sexView = (TextView) findViewById(R.id.tv_sex);
		idcardView = (TextView) findViewById(R.id.tv_idcard);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		marriageView = (TextView) findViewById(R.id.tv_marriage);
		pregnantView = (TextView) findViewById(R.id.tv_pregnant);
		noticeWebView = (WebView) findViewById(R.id.wv_notice);
		payButton = (Button) findViewById(R.id.btn_pay);
		denyButton = (Button) findViewById(R.id.btn_deny);
		
		payButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转页面：确认信息、缴费、给出结果
				Intent intent = new Intent(PhysicalOrderDetailActivity.this, PhysicalPayActivity.class);
				// The pay page gets the id and the raw state code, and comes back through
				// onActivityResult with request code 66.
				intent.putExtra("platCheckupId", platCheckupId);
				intent.putExtra("orderState", orderState);
				//判断是否为超时订单
				String tempOrderTime = DateUtils.offsetDate(DateUtils.parseDate(checkupDate), -1, DateUtils.DATE_PATTERN) 
						+ " " + AppPrefs.getStringKeyed("BACK_ORDER_DEADLINE", hosId, "");
				Date dtTempOrderTime = DateUtils.parseDateTime(tempOrderTime);
				Date tempCurrentTime = DateUtils.parseDateTime(currentTime);
				//超时
				if (tempCurrentTime.getTime() - dtTempOrderTime.getTime() >= 0){
					alertMyDialog("订单已经超时，请重新下单");
					return;
				}
				startActivityForResult(intent, 66);
			}
		});
		
		
		denyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//显示不同的文字：取消预约、退费
				if (denyButton.getText().toString().equals("申请退费")){
					//申请退费：跳转页面
					Intent intent = new Intent(PhysicalOrderDetailActivity.this, 
							PhysicalExaminationRefundActivity.class);
					intent.putExtra("orderState", orderState);
					intent.putExtra("platCheckupId", platCheckupId); 
					startActivityForResult(intent, 66);
				} else if (denyButton.getText().toString().equals("取消预约")){
					//确认对话框
					View tipView = LayoutInflater.from(PhysicalOrderDetailActivity.this).
							inflate(R.layout.dialog_tips, null);
					TextView textTipsView = (TextView)tipView.findViewById(R.id.text_tips);
					textTipsView.setText("确定取消该套餐？");
					//弹框询问
					Dialog dialog = new AlertDialog.Builder(PhysicalOrderDetailActivity.this)
						.setTitle("提示")
						.setView(tipView)
						.setPositiveButton(R.string.btn_positive_text, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//执行取消订单的网络请求
								denyButton.setText("取消...");
								denyButton.setEnabled(false);
								requestOrderCancel();
								dialog.dismiss();
							}
						})
						.setNegativeButton(R.string.btn_negative_text, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
					dialog.show();
					return;
				}
			}
		});
		
		//右上角的"订单"，跳转到订单列表界面
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PhysicalOrderDetailActivity.this, PhysicalOrderListActivity.class);
				intent.putExtra("fromWhere", "orderDetail");
				startActivity(intent);
				finish();
			}
		});
	}
	
	//当前时间早于截止时间（下单日期前一天的截止时刻）时返回true
	final boolean isBeforeDeadline(String orderTime, String currentTime){
		String tempOrderTime = DateUtils.offsetDate(DateUtils.parseDate(orderTime), -1, DateUtils.DATE_PATTERN) 
				+ " " + AppPrefs.getStringKeyed("BACK_ORDER_DEADLINE", hosId, "");
		Date dtTempOrderTime = DateUtils.parseDateTime(tempOrderTime); //截止时间
		Date tempCurrentTime = DateUtils.parseDateTime(currentTime); //当前时间
		if (tempCurrentTime.getTime() - dtTempOrderTime.getTime() < 0){
			return true;
		} else {
			return false;
		}
	}
	
	//按编码GLPT查询
    private void requestOrderCode(){
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject objTemp = new JSONObject();
			try {
				// Only the dictionary code is sent. A non-null reply body leads to requestPsnInfo,
				// and a JSONException here means nothing is sent and nothing is logged.
				objTemp.put("code", "GLPT");
				httpClient.request("100108", objTemp.toString(), 
						AppPrefs.getString("token", ""), responseCallback, TYPE_GLPT_QUERY);
			} catch (JSONException e) {}
		}
    }
    
    //订单详情请求
    public void requestOrderDetail() {
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("sysCode", AppPrefs.getString("sysCode", null));
				json.put("platCheckupId", platCheckupId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Tagged TYPE_ORDER_ACTION, so its reply is handled like a cancel result: "T" shows
			// success and closes the page.
			requestHelper.request("102406", json.toString(), AppPrefs.getString("token", null), responseCallback, TYPE_ORDER_ACTION);
		}
    }
    
    //取消未付费订单 
    public void requestOrderCancel() {
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("sysCode", AppPrefs.getString("sysCode", null));
				json.put("platCheckupId", platCheckupId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Service 102409 with the same two keys as requestOrderDetail; only the service code
			// differs.
			requestHelper.request("102409", json.toString(), AppPrefs.getString("token", null), responseCallback, TYPE_ORDER_ACTION);
		}
    }
	
    
    //获取个人档案信息
    final void requestPsnInfo() {
    	if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject objTemp = new JSONObject();
			try {
				objTemp.put("sysCode", AppPrefs.getString("sysCode", ""));
				objTemp.put("psnId", AppPrefs.getString("psnId", ""));
				objTemp.put("hosId", AppPrefs.getString("hosId", ""));
				// typeFlag is sent as the fixed "10". The reply's hasfileFlag decides whether the
				// order query follows.
				objTemp.put("typeFlag", "10");
				// Goes through the inherited httpClient, not requestHelper.
				httpClient.request("10040401", objTemp.toString(), 
						AppPrefs.getString("token", null), responseCallback, TYPE_PSN_INFO);
			} catch (Exception e){
				LogUtils.error(e.getMessage());
			}
		}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	//下单、缴费或退费页面返回后重新查询订单状态
    	if (requestCode == 66 && resultCode == 67){
    		showLoading = true;
    		queryOrderStatus(TYPE_QUERY_DETAIL);
    	}
    }
    
    //订单状态更新：状态文字和按钮的显示
    final void updateOrderState(){
    	// Each branch compares the Chinese label, not the raw code, so a new code changes the
    	// buttons only once getOrderStateText maps it.
    	String stateText = getOrderStateText();
		stateRoundView.setText(stateText);
		if (stateText.equals("未付费")){
			//订单已下单未缴费：显示"取消预约"和缴费按钮
			denyButton.setText("取消预约");
			setViewVisiableBySynchronization(denyButton);
			setViewVisiableBySynchronization(payButton);
			//开始倒计时：30分钟
			startCountdown();
		} else if (stateText.equals("已付费")){
			//订单已缴费：显示"申请退费"，隐藏倒计时提示和缴费按钮
			denyButton.setText("申请退费");
			// Clearing the listener keeps a countdown started earlier, while the order was unpaid,
			// from later firing its timeout dialog and hiding the refund button.
			timer.setOnTimeCompleteListener(null);
			denyButton.setTextColor(Color.parseColor("#ffffffff"));
			denyButton.setBackgroundResource(R.drawable.login_btn_green_select);
			setViewVisiableBySynchronization(denyButton);
			setViewGoneBySynchronization(timerWarningLayout);
			setViewGoneBySynchronization(payButton);
		} else {
			//其他状态：隐藏倒计时提示和全部按钮
			setViewGoneBySynchronization(timerWarningLayout);
			setViewGoneBySynchronization(payButton);
			setViewGoneBySynchronization(denyButton);
		}
    }
    
    //订单状态码--该页面的状态 
    private String getOrderStateText(){
    	// A null or empty orderState, and any code outside the listed ones, give "未知".
    	// updateOrderState treats that label like refunded or cancelled: the countdown hint and
    	// all buttons are hidden.
    	if (StringUtils.isNotEmpty(orderState)){
    		//"0","50","51": "已付费"; "10","60": "未付费"; 
    		//"40","41","43","44": "已退费"
    		//"45": "已取消"; "70": "已体检"  
    		if (orderState.equals("0") || orderState.equals("50") || orderState.equals("51")){
    			return "已付费";
    		} else if (orderState.equals("10") || orderState.equals("60")){
    			return "未付费";
    		} else if (orderState.equals("40") || orderState.equals("41") ||
    				orderState.equals("43") || orderState.equals("44")){
    			return "已退费";
    		} else if (orderState.equals("70")){
    			return "已体检";
    		} else if (orderState.equals("45")){
    			return "已取消";
    		} else {
    			return "未知";
    		}
    	} else {
    		return "未知";
    	}
    }
	
	//查询订单详情和状态
	void queryOrderStatus(int requestType) {
		// Sends only platCheckupId under service 102408. The caller's requestType comes back as
		// the tag, so the reply is routed as that type.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("platCheckupId", platCheckupId);
			} catch (JSONException e) {
				LogUtils.error(e.getMessage());
			}
			// showLoading starts true, so the first query shows the dialog too. The dialog's
			// dismissListener cancels requestHelper and finishes the page.
			if (showLoading) {
				loadingDialog.show(this, "正在查询中...", dismissListener);
			}
			requestHelper.request("102408", json.toString(), 
					AppPrefs.getString("token", null), responseCallback, requestType);
		}
	}

	
	/**
	 * Same behaviour as the back key.
	 */
	final View.OnClickListener firstClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			navigateBack();
		}
	};
	
	/**
	 * Unlike navigateBack, only "orderRefund" closes the page directly. Any other source,
	 * including "orderList", opens a new order list first.
	 */
	final View.OnClickListener secondClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			cancelToast();
			if(StringUtils.isNotEmpty(fromWhere) && fromWhere.equals("orderRefund")){
				finish();
			} else { //其他界面，跳转到订单列表，再关闭该Activity
				Intent intent = new Intent(PhysicalOrderDetailActivity.this, PhysicalOrderListActivity.class);
				startActivity(intent);
				finish();
			}
		}
	};
	
	/**
	 * Re-runs the order query using the current showLoading setting.
	 */
	final View.OnClickListener thirdClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			cancelToast();
			queryOrderStatus(TYPE_QUERY_DETAIL);
		}
	};

	/**
	 * A reply with a null code is ignored entirely, so for such replies the loading dialog is not
	 * dismissed.
	 */
	HttpCallbacks.ResponseCallback responseCallback = new HttpCallbacks.ResponseCallback() {
		@Override
		public void onSuccess(MedicalWisdomResponse response, Object tag) {
			JSONObject respJson = null;
			if (response.getCode() != null) {
				respJson = response.getBody();

				// The tag is the int that was passed to request, boxed as an Integer.
				int respType = (Integer) tag;
				/*
				 * 根据respType来处理相应 
				 */
				if (respType == TYPE_GLPT_QUERY){
					//查询成功后获取个人档案信息
					if (respJson != null){
						// An empty GLPT body ends the chain, and the page then gets no order data.
						requestPsnInfo();
					}
					
				} else if (respType == TYPE_ORDER_ACTION){
					loadingDialog.dismiss();
					
					if (respJson != null) {
						try {
							// A missing "message" key throws and is only logged. On "T" the page
							// finishes straight after the dialog is shown.
							if (respJson.getString("message").equals("T")){
								alertMyDialog("操作成功");
								finish();
							} else {
								alertMyDialog("操作失败");
							}
						} catch (JSONException e) {
							LogUtils.error(e.getMessage());
						}
					}
				}
				//个人档案信息
				else if (respType == TYPE_PSN_INFO) {
					if (respJson != null) {
						try {
							//hasfileFlag：0不存在;1存在
							if (!"0".equals(respJson.getString("hasfileFlag"))) {
								queryOrderStatus(TYPE_QUERY_DETAIL);
							}
						} catch (JSONException e) {
							LogUtils.error(e.getMessage());
						}
					}
				}
				/*
				 * 订单详情查询结束
				 */
				else if (respType == TYPE_QUERY_DETAIL) {
					loadingDialog.dismiss();
					if (respJson != null) {
						try {
							//订单信息
							platCheckupId = respJson.getString("platCheckupId");
							orderState = respJson.getString("orderState"); 
							currentTime = respJson.getString("currentTime");
							
							//4种不同的套餐信息
							JSONObject pkgXmb = respJson.getJSONObject("pkgXmb");
							JSONObject pkgTjbm = respJson.getJSONObject("pkgTjbm");
							JSONObject pkgCjb = respJson.getJSONObject("pkgCjb");
							JSONObject pkgEt = respJson.getJSONObject("pkgEt");
							// orderTime drives the 30-minute countdown.
							orderTime = pkgXmb.getString("createTimestamp");
							packageNameView.setText(pkgXmb.getString("pkgName"));
							//设置总金额，为空时显示0.00
							String totalFeeText = pkgXmb.getString("totalFee");
							if (StringUtils.isNotEmpty(totalFeeText)){
								feeView.setText(totalFeeText);
							} else {
								feeView.setText("0.00");
							}
							timeView.setText(pkgXmb.getString("checkupTime") +" "+
									DateUtils.formatDate(StringUtils.nullToEmpty(pkgXmb.getString("checkupDate")),
											"yyyy年MM月dd日"));
							nameView.setText(pkgXmb.getString("name")); 
							// "男" maps to M; any other value, including an empty one, maps to F.
							sexView.setText("男".equals(pkgXmb.getString("sex"))?"M":"F");
							idcardView.setText(pkgXmb.getString("idcard"));
							phoneView.setText(pkgXmb.getString("mobile"));
							marriageView.setText(pkgXmb.getString("marriedStatus"));
							pregnantView.setText(pkgXmb.getString("history"));
							
							//注意事项的文字
							noticeWebView.setFocusable(false);
							// 去除滚动条
							noticeWebView.setHorizontalScrollBarEnabled(false);
							noticeWebView.setVerticalScrollBarEnabled(false);
							// A colour of 0 is fully transparent, so the layout background shows
							// behind the notice.
							noticeWebView.setBackgroundColor(0);
							StringBuffer noticeHtml = new StringBuffer();
							noticeHtml.append("<html><head><title>体检注意事项</title><style type=\"text/css\">");
							noticeHtml.append("</style></head><body style=' margin:0;font-size:30px'>");
							// appointmentNotice is inserted into the body as raw HTML markup.
							noticeHtml.append(pkgXmb.getString("appointmentNotice"));
							noticeHtml.append("</body></html>");
							// Loaded with no base URL and no history URL, as UTF-8 HTML.
							noticeWebView.loadDataWithBaseURL(null, noticeHtml.toString(),
									"text/html", "utf-8", null);
							
							//更新订单状态和按钮的显示
							updateOrderState();
						} catch (JSONException e) {
							LogUtils.error(e.getMessage());
						}
					}
				}
			}
		}

		@Override
		public void onError(MedicalWisdomResponse response, Object tag) {
			// Server errors and network failures both dismiss the loading dialog, show a toast and
			// close the page.
			loadingDialog.dismiss();
			showToast(getString(R.string.server_error));
			finish();
		}

		@Override
		public void onFailure(Exception error, Object tag) {
			loadingDialog.dismiss();
			showToast(getString(R.string.network_contect_error));
			finish();
		}
	};

	/**
	 * Runs when the loading dialog is dismissed. It cancels requestHelper and closes the page.
	 */
	LoadingHelper.ProgressCallback dismissListener = new LoadingHelper.ProgressCallback() {
		@Override
		public void onDismiss() {
			requestHelper.cancel();
			finish();
		}
	};
	
	//开始倒计时：从订单生成时刻开始算起30分钟，超时后弹框提示并显示超时文字
	private void startCountdown(){
		timerWarningLayout.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(orderTime)){
			Date createTime = DateUtils.parseDateTime(orderTime);
			Date tempTime = DateUtils.parseDateTime(currentTime);
			//创建到当前的时长（秒）
			long sectionSecond = (tempTime.getTime() - createTime.getTime()) / 1000;
			// Exactly 30 minutes elapsed still starts a timer at zero. A currentTime earlier than
			// the creation time gives a negative value, so more than 1800 seconds remain.
			if (sectionSecond <= 30 * 60){
				timerCountLayout.setVisibility(View.VISIBLE);
				timerFinishView.setVisibility(View.GONE);
				//剩余秒数
				timer.initTime(30 * 60 - sectionSecond);
				timer.start();
				// The listener is attached after start. When the timer reaches zero it hides both
				// buttons and swaps the timer for the timeout text.
				timer.setOnTimeCompleteListener(new Anticlockwise.OnTimeCompleteListener() {

					@Override
					public void onTimeComplete() {
						//本地倒计时完成，更新页面，隐藏按钮
						setViewGoneBySynchronization(denyButton);
						timerCountLayout.setVisibility(View.GONE);
						timerFinishView.setVisibility(View.VISIBLE);
						setViewGoneBySynchronization(payButton);
						alertMyDialog("订单支付超时，请重新下单");
					}
				});
			} else {
				// Already past 30 minutes: the timeout state is shown at once, without starting
				// the timer.
				setViewGoneBySynchronization(denyButton);
				timerCountLayout.setVisibility(View.GONE);
				timerFinishView.setVisibility(View.VISIBLE);
				setViewGoneBySynchronization(payButton);
				alertMyDialog("订单支付超时，请重新下单");
			}
		} else {
			// With no creation time, the order is treated as already timed out.
			timerCountLayout.setVisibility(View.GONE);
			timerFinishView.setVisibility(View.VISIBLE);
			setViewGoneBySynchronization(denyButton);
			setViewGoneBySynchronization(payButton);
			alertMyDialog("订单支付超时，请重新下单");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = false;
		// The back key is consumed and routed through navigateBack; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			navigateBack();
			isExit = true;
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}
	
	/**
	 * Read by queryOrderStatus; onActivityResult sets it to true before re-querying.
	 */
	public boolean showLoading = true;
	
	//页面退回
	final void navigateBack(){
		// Only "orderList" returns by simply finishing. Every other source, null included, opens a
		// new order list first.
		if (StringUtils.isNotEmpty(fromWhere) && fromWhere.equals("orderList")){
			finish();
		} else {
			Intent intent = new Intent(this, PhysicalOrderListActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
}
