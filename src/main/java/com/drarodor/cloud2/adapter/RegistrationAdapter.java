/*
 * Renders a patient's registration orders, one row each, and decides per row which serial number
 * or time slot, status icon and satisfaction button to show. Those decisions combine the row's own
 * fields with hospital switches read from AppPrefs under the row's hospital code. The satisfaction
 * switch is the exception: it is read once, when the adapter is built. Clicking the detail area
 * opens the detail screen through RegistrationDetailClickListener. Clicking the satisfaction
 * button hands the row's data to the constructor's SatisfactionCallback through
 * SatisfactionClickListener.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class RegistrationAdapter extends BaseListAdapter {
	private final ArrayList<RegistrationBean> registrations;
	
	private String hosCode = AppPrefs.getString("", "");
	//满意度评价，默认关闭
	private String satisfactionOpen = AppPrefs.getStringKeyed("IF_SATISFACTORIFY_ASSESS_OPEN", hosCode, "");
	/**
	 * Package-private so that SatisfactionClickListener can reach it when clicked.
	 */
	SatisfactionCallback satisfactionCallback;
	
	public RegistrationAdapter(Context context, ArrayList<RegistrationBean> registrations, SatisfactionCallback satisfactionCallback) {
		super(context);
		this.registrations = registrations;
		this.satisfactionCallback = satisfactionCallback;
	}

	@Override
	public int getCount() {
		return registrations.size();
	}

	@Override
	public Object getItem(int position) {
		return registrations.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RegistrationHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.myregistration_item, parent, false);
			holder = new RegistrationHolder();			
			TextView typeView = (TextView)convertView.findViewById(R.id.registrationType);
			holder.typeView = typeView;
			
			TextView departView = (TextView)convertView.findViewById(R.id.registrationDepart);
			holder.departView = departView;

			TextView doctorView = (TextView)convertView.findViewById(R.id.registrationDoctor);
			holder.doctorView = doctorView;
			
			TextView hosView = (TextView)convertView.findViewById(R.id.registrationHos);
			holder.hosView = hosView;
			TextView dateView = (TextView)convertView.findViewById(R.id.registrationDate);
			holder.dateView = dateView;
			ImageView stateView = (ImageView) convertView.findViewById(R.id.registrationState);
			holder.stateView = stateView;

			View detailView = (View) convertView.findViewById(R.id.registrationDetail);
			holder.detailView = detailView;

			LinearLayout satisfaction_Layout = (LinearLayout) convertView.findViewById(R.id.ll_satisfaction);
            holder.satisfactionLayout = satisfaction_Layout;
			TextView satisfaction_view = (TextView) convertView.findViewById(R.id.tv_satisfaction);
			holder.satisfactionView = satisfaction_view;
			
			TextView  number_view = (TextView) convertView.findViewById(R.id.registration_);
			holder.numberView = number_view;
			
			
			convertView.setTag(holder);
		} else {
			holder = (RegistrationHolder) convertView.getTag();
		}
		// Every bean field is read up front; the final ones are captured by the click listeners
		// built below.
		if (registrations != null && !registrations.isEmpty()) {
			// This local shadows the field of the same name, so every preference lookup below uses
			// the row's own hospital.
			final String hosCode = registrations.get(position).getHosCode();
			final String orderId = registrations.get(position).getOrderId();
			final String orderNum = registrations.get(position).getOrderNum();
			final String hosName = registrations.get(position).getHosName();
			final String doctorName = registrations.get(position).getDoctorName();
			final String deptName = registrations.get(position).getDeptName();
			final String registerDate = registrations.get(position).getRegisterDate();
			final String orderState = registrations.get(position).getOrderState();
			final String orderType = registrations.get(position).getOrderType();
			final String serialNumber = registrations.get(position).getSerialNumber();
			final String timeNumber = registrations.get(position).getTimeNumber();
			String ifAlreadyEvaluate = registrations.get(position).getIfAlreadyEvaluate();
			final String satisfactionState = registrations.get(position).getSatisfactionState();
			
			if (!TextUtils.isEmpty(doctorName)) {
				holder.doctorView.setText(doctorName);
			} else {
				holder.doctorView.setText("");
			}
			holder.departView.setText(deptName);
			holder.hosView.setText(hosName);

			if ("1".equals(orderType)) {
				holder.typeView.setText("");
			} else if ("2".equals(orderType)) {
				holder.typeView.setText("");
			} else if ("3".equals(orderType)) {
				holder.typeView.setText("");
			} else if ("4".equals(orderType)) {
				holder.typeView.setText("");
			} else {
				holder.typeView.setText("");
			}
			holder.dateView.setText(registerDate);


			// The time-sharing type picks what numberView shows: "2" is the serial-number rule and
			// "3" the time-slot rule. Any other value, including no setting, only clears the text
			// and leaves visibility as it was.
			String tsType = AppPrefs.getStringKeyed("HOS_GH_TIME_SHARING_TYPE", hosCode, null);
			if(StringUtils.isNotEmpty(tsType)){
				//分时挂号有号序规则，显示号序或者时间段
				if("2".equals(tsType)){
					String sno = AppPrefs.getStringKeyed("IF_SHOW_GH_NUMBER", hosCode, "");
					//是否显示号序 0:显示 ，1：不显示,默认不显示
					if(StringUtils.isNotEmpty(sno) && SNO_OPEN.equals(sno)){
						// Example: serialNumber "12" shows 12; serialNumber "0" or empty with a
						// timeNumber shows the time slot; with neither, the text is cleared.
						holder.numberView.setVisibility(View.VISIBLE);//显示号序信息
						//如果有号序就显示号序，如果没有就显示时间段
						if(StringUtils.isNotEmpty(serialNumber) && !"0".equals(serialNumber)){
							//如果不为空，并且不为0
							holder.numberView.setText(""+serialNumber+"");
						}else if(StringUtils.isNotEmpty(timeNumber)){
							//如果号序为空或者0，就显示时间段
							holder.numberView.setText(timeNumber);
						}else{
							holder.numberView.setText("");
						}
					}else{
						holder.numberView.setVisibility(View.GONE);//不显示号序信息
					}
				}else if("3".equals(tsType)){
					//分时挂号时段规则
					holder.numberView.setVisibility(View.VISIBLE);
					// Under the time-slot rule the view is always visible, and blank when there is
					// no slot.
					if(StringUtils.isNotEmpty(timeNumber)){
						holder.numberView.setText(timeNumber);
					}else{
						holder.numberView.setText("");
					}

				}else{
					holder.numberView.setText("");
				}
			}else{
				holder.numberView.setText("");
			}

			// With an empty orderState no icon is set here, so the row keeps whatever background
			// its view already had.
			if (StringUtils.isNotEmpty(orderState)) {
				//是否支持HIS缴费
				String ifPay = AppPrefs.getStringKeyed("HOS_PAYOR", hosCode, "");
				if (orderState.equals("0") || orderState.equals("51") || orderState.equals("50")) {
					// && binds tighter than ||, so this reads (payment switched off) or (order
					// type "4"); either shows the appointment icon, and otherwise the registered
					// icon is shown.
					if (StringUtils.isNotEmpty(ifPay) && ifPay.equals(CodeEnums.YesNoNumeric.NO.getCode()) || StringUtils.isNotEmpty(orderType) && orderType.equals("4")) {
						holder.stateView.setBackgroundResource(R.drawable.icon_is_appiontment);

					} else {
						holder.stateView.setBackgroundResource(R.drawable.icon_ygh);

					}
				} else if (orderState.equals("10") || orderState.equals("60")) {
					//待支付
					holder.stateView.setBackgroundResource(R.drawable.icon_unpay);
				} else if (orderState.equals("30") || orderState.equals("31") || orderState.equals("32") || orderState.equals("40") || orderState.equals("41") || orderState.equals("42") || orderState.equals("43")) {
					// PAY_MODE is consulted only when AppConfig.isPhoneEmpty() is true, and
					// PHONE_FREE is "2". Otherwise the same test uses the HIS payment switch
					// instead. In both branches, order type "4" also leads to the cancelled icon.
					String phoneEmpty = AppPrefs.getStringKeyed("PAY_MODE", hosCode, "");
					if (AppConfig.isPhoneEmpty()) {
						if ((StringUtils.isNotEmpty(phoneEmpty) && phoneEmpty.equals(PHONE_FREE)) || (StringUtils.isNotEmpty(orderType) && orderType.equals("4"))) {
							//已取消
							holder.stateView.setBackgroundResource(R.drawable.icon_qx);
						} else {
							//可取消
							holder.stateView.setBackgroundResource(R.drawable.icon_order_cancel);
						}
					} else {
						if ((StringUtils.isNotEmpty(ifPay) && ifPay.equals(CodeEnums.YesNoNumeric.NO.getCode())) || (StringUtils.isNotEmpty(orderType) && orderType.equals("4"))) {
							//已取消
							holder.stateView.setBackgroundResource(R.drawable.icon_qx);
						} else {
							//可取消
							holder.stateView.setBackgroundResource(R.drawable.icon_order_cancel);
						}
					}
				} else if (orderState.equals("45")) {
					//45:已取消
					holder.stateView.setBackgroundResource(R.drawable.icon_qx);
				} else if (orderState.equals("81")) {
					// States 80 and 81 share the finished icon.
					holder.stateView.setBackgroundResource(R.drawable.icon_order_over);
				} else if (orderState.equals("80")) {
					holder.stateView.setBackgroundResource(R.drawable.icon_order_over);
				} else if (orderState.equals("90")) {
					//90:停诊
					holder.stateView.setBackgroundResource(R.drawable.icon_tz);
				} else if (orderState.equals("70")) {
					//70:已就诊
					holder.stateView.setBackgroundResource(R.drawable.icon_yjz);
				} else if (orderState.equals("20")) {
					//20：挂号失败
					holder.stateView.setBackgroundResource(R.drawable.icon_fail);
				} else if (orderState.equals("21") || orderState.equals("22")) {
					// States 21 and 22 reuse the cancelled icon of state 45.
					holder.stateView.setBackgroundResource(R.drawable.icon_qx);
				} else {
					// Any state not listed above gets the unknown icon.
					holder.stateView.setBackgroundResource(R.drawable.icon_unknow);
				}
			}

			//跳到挂号详情页面
			holder.detailView.setOnClickListener(new RegistrationDetailClickListener(this,orderNum, orderId, orderState,orderType,hosCode,hosName));

			// satisfactionOpen was read at construction, keyed by the field hosCode rather than by
			// each row's code, so this switch is the same for every row. The button shows only
			// when the switch is "0", the order state is "70" and ifAlreadyEvaluate is "0"; it is
			// hidden in every other case.
			if (StringUtils.isNotEmpty(satisfactionOpen) && satisfactionOpen.equals("0")) {
				//满意度评价开关，0:开
				if (StringUtils.isNotEmpty(orderState) && orderState.equals("70")) {
					//只有已就诊才展示满意度评价
					if (StringUtils.isNotEmpty(ifAlreadyEvaluate) && "0".equals(ifAlreadyEvaluate)) {
						//未评价
						holder.satisfactionLayout.setVisibility(View.VISIBLE);
						// satisfactionState "1" picks the active shape, and any other value,
						// including empty, picks the done shape; either way the button stays
						// visible and gets a listener.
						if (StringUtils.isNotEmpty(satisfactionState) && satisfactionState.equals("1")) {
							//可评价
							holder.satisfactionView.setBackgroundResource(R.drawable.shape_satisfaction_do);
							// Called with an empty value, textColor returns the view's current
							// color, so the text color stays unchanged.
							holder.satisfactionView.setTextColor(textColor("", holder.satisfactionView));
						} else {
							//不可评价
							holder.satisfactionView.setBackgroundResource(R.drawable.shape_satisfaction_done);
							holder.satisfactionView.setTextColor(textColor("", holder.satisfactionView));
						}
						// The listener receives orderNum in its orderId slot and satisfactionState
						// in its ifAlreadyEvaluate slot.
						holder.satisfactionView.setOnClickListener(new SatisfactionClickListener(this,
								hosName, deptName, doctorName, hosCode, orderNum, satisfactionState));
					} else {
						//已评价
						holder.satisfactionLayout.setVisibility(View.GONE);
					}
				} else {
					holder.satisfactionLayout.setVisibility(View.GONE);
				}
			} else {
				holder.satisfactionLayout.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

	/** 按颜色值取文字颜色；颜色值为空时保留原来的颜色 */
	private static int textColor(String value, TextView view) {
		// An empty value keeps the view's current color. Otherwise Color.parseColor is used, which
		// turns "#FF0000" into opaque red and throws IllegalArgumentException for a string it
		// cannot parse.
		return TextUtils.isEmpty(value) ? view.getCurrentTextColor() : Color.parseColor(value);
	}

	/**
	 * Invoked on a satisfaction button click, with the row data that SatisfactionClickListener
	 * collects into a string map.
	 */
	public interface SatisfactionCallback {
		void onSatisfactionClick(HashMap<String, String> tag);
	}

	/**
	 * Caches one row's views so that findViewById runs only when the row is first inflated.
	 */
	private static class RegistrationHolder {
		TextView typeView;
		TextView departView;
		TextView doctorView;
		TextView hosView;
		TextView dateView;
		ImageView stateView;
		TextView satisfactionView;//满意度评价框
		LinearLayout satisfactionLayout;
		View detailView;

		//预约序号
		TextView numberView;

	}

	/**
	 * Compared against the IF_SHOW_GH_NUMBER setting.
	 */
	private static final String SNO_OPEN = "0";//号序规则，开
	/**
	 * Compared against the PAY_MODE setting for order states 30 to 43.
	 */
	private static final String PHONE_FREE = "2";

}
