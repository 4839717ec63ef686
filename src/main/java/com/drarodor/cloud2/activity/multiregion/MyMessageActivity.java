package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ItemOrderBean;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.medicalwisdom.FeedBackRemindActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindDialogActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MedicinalRemindNotificationActivity;
import com.drarodor.cloud2.activity.medicalwisdom.QueueRemindActivity;
import com.drarodor.cloud2.activity.medicalwisdom.RegisterRemindActivity;
import com.drarodor.cloud2.activity.medicalwisdom.TreatmentReminderActivity;
import com.drarodor.cloud2.adapter.MessageAdapter;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;
import com.drarodor.cloud2.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message tab: one row per message type "1"–"4", plus a built type "5" row for medication
 * reminders. Each row carries its type's unread count, and the header count totals all unread
 * messages.
 */
public class MyMessageActivity extends BaseActivity implements MessageAdapter.OnMessageClickListener {

	private TextView countView;

	private TextView emptyView;

	private MyListView messageListView;

	private ArrayList<MessageInfo> messageItems;

	private MessageAdapter messageAdapter;

	String whereFrom;
	// 是否由用药提醒通知打开
	private boolean medicinalRemindNotice = false;
	
	public List<MessageInfo> registerItems;
	public List<MessageInfo> feedbackItems;
	public List<MessageInfo> queueItems;
	public List<MessageInfo> reminderItems;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_layout);
		setTitle("消息");
		rightButton = (Button) findViewById(R.id.iv_backtitle);
		setViewGoneBySynchronization(rightButton);
		emptyView = (TextView) findViewById(R.id.no_data);
		countView = (TextView) findViewById(R.id.all_count);
		messageListView = (MyListView) findViewById(R.id.lv_message_list);
		messageItems = ListUtils.newArrayList();
		messageAdapter = new MessageAdapter(this, messageItems, this);
		messageListView.setAdapter(messageAdapter);
		messageAdapter.notifyDataSetChanged();
		whereFrom = getIntent().getStringExtra("whereFrom");
		setupClickListeners();
		medicinalRemindNotice = getIntent().getBooleanExtra("medicinalRemindNotice", false);
		// When opened from a medication reminder notification, the reminder dialog is launched on
		// top at once, with FLAG_ACTIVITY_NEW_TASK added to that launch.
		if (medicinalRemindNotice) {
			// 弹出用药提醒通知
			Intent intent = new Intent();
			intent.setClass(this, MedicinalRemindDialogActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 初始化消息数据
		initMessData();
		// Data is reloaded and the rows rebuilt on every resume, so messages read in a detail
		// screen update the badges when the user comes back.
		refreshMessages();
	}

	/**
	 * Rebuilds messageItems from list and medicinalRemindList. Example: two type "1" messages, one
	 * with readStatus "0", plus three reminders with count 0 give a type "1" row with unread "1",
	 * a type "5" row with unread "3", and a header total of 4.
	 */
	private void refreshMessages() {
		if (messageItems != null && messageItems.size() > 0) {
			messageItems.clear();
		}
		int messageCount = 0;
		int messageRegisterCount = 0;
		int messagefeedbackCount = 0;
		int messageQueueCount = 0;
		int messageReminderCount = 0;
		// The empty view is hidden first and shown again only if no row is produced.
		setViewGoneBySynchronization(emptyView);
		if (list != null && list.size() > 0) {
			// 初始化 Items
			registerItems = ListUtils.newArrayList();
			feedbackItems = ListUtils.newArrayList();
			queueItems = ListUtils.newArrayList();
			reminderItems = ListUtils.newArrayList();

			// Every message needs a non-null messType and readStatus, because equals is called on
			// them. Types outside "1"–"4" are neither counted nor listed.
			for (MessageInfo item : list) {
				if (item.getMessType().equals("1") && item.getReadStatus().equals("0")) {
					messageRegisterCount++;
				}
				if (item.getMessType().equals("2") && item.getReadStatus().equals("0")) {
					messagefeedbackCount++;
				}
				if (item.getMessType().equals("3") && item.getReadStatus().equals("0")) {
					messageQueueCount++;
				}
				if (item.getMessType().equals("4") && item.getReadStatus().equals("0")) {
					messageReminderCount++;
				}
				if (item.getMessType().equals("1")) {
					registerItems.add(item);
				}
				if (item.getMessType().equals("2")) {
					feedbackItems.add(item);
				}
				if (item.getMessType().equals("3")) {
					queueItems.add(item);
				}
				if (item.getMessType().equals("4")) {
					reminderItems.add(item);
				}
			}
			messageCount = messageRegisterCount + messagefeedbackCount + messageQueueCount + messageReminderCount;

			// Only the first item after sorting stands for its type in the list, while the whole
			// per-type list is kept for the detail screen. The unread count is written onto that
			// item only when it is nonzero.
			if (registerItems != null && registerItems.size() > 0) {
				sortByTime(registerItems);
				if (messageRegisterCount != 0) {
					registerItems.get(0).setUnreadCount("" + messageRegisterCount);
				}
				messageItems.add(registerItems.get(0));
			}

			if (feedbackItems != null && feedbackItems.size() > 0) {
				sortByTime(feedbackItems);
				if (messagefeedbackCount != 0) {
					feedbackItems.get(0).setUnreadCount("" + messagefeedbackCount);
				}
				messageItems.add(feedbackItems.get(0));
			}

			if (queueItems != null && queueItems.size() > 0) {
				sortByTime(queueItems);
				if (messageQueueCount != 0) {
					queueItems.get(0).setUnreadCount("" + messageQueueCount);
				}
				messageItems.add(queueItems.get(0));
			}

			if (reminderItems != null && reminderItems.size() > 0) {
				sortByTime(reminderItems);
				if (messageReminderCount != 0) {
					reminderItems.get(0).setUnreadCount("" + messageReminderCount);
				}
				messageItems.add(reminderItems.get(0));
			}

		}
		// 添加用药提醒
		if (medicinalRemindList != null && medicinalRemindList.size() > 0) {
			// A reminder counts as unread while its count is 0; onMessageClick sets it to 1.
			int noRead = 0;
			for (ItemOrderBean itemOrderBean : medicinalRemindList) {
				if (itemOrderBean.getCount() == 0) {
					noRead++;
				}
			}
			messageCount += noRead;
			MessageInfo messageInfo = new MessageInfo();
			if (noRead != 0) {
				messageInfo.setUnreadCount(noRead + "");
			}
			// The type "5" row takes its text and time from the first reminder. That reminder's
			// title must parse with DateUtils.DATE_TIME_FORMAT, since getTime is called on the
			// parse result.
			messageInfo.setContent(medicinalRemindList.get(0).getSubtitle());
			messageInfo.setMessType("5");
			messageInfo.setTime(DateUtils.parseDate(medicinalRemindList.get(0).getTitle(), DateUtils.DATE_TIME_FORMAT).getTime() + "");
			messageItems.add(messageInfo);
		}

		// The header count covers types "1"–"5" together and is hidden at zero.
		if (messageCount == 0) {
			setViewGoneBySynchronization(countView);
		} else {
			setViewVisiableBySynchronization(countView);
			countView.setText("" + messageCount);
		}

		if (messageItems != null && messageItems.size() > 0) {
			// 合并数据，按照时间排序
			sortByTime(messageItems);
		} else {
			setViewVisiableBySynchronization(emptyView);
			// With push enabled but RCApplication.cachedValue empty, the empty view warns that
			// push delivery may fail instead of showing plain no-data text.
			String if_message_switch = AppPrefs.getString("IF_MESSAGE_PUSH_OPEN", "");
			// 推送消息开启
			if (StringUtils.isNotEmpty(if_message_switch)
					&& if_message_switch.equals(CodeEnums.YesNoChoice.YES.getCode())) {
				if (StringUtils.isEmpty(RCApplication.cachedValue)) {
					emptyView.setText("由于您的手机可能存在某些特殊设置，可能无法收到系统远程推送消息，请主动关注App应用状态");
				} else {
					// 无消息数据
					emptyView.setText("暂无数据！");
				}
			} else {
				// 无消息数据且推送消息开关未打开
				emptyView.setText("暂无数据！");
			}
			setViewGoneBySynchronization(messageListView);
		}
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * Order comes entirely from MessageTimeComparator; both the per-type lists and the merged rows
	 * use it.
	 */
	private void sortByTime(List<MessageInfo> list) {
		Collections.sort(list, new MessageTimeComparator(this));
	}


	private void setupClickListeners() {
		// 设置底栏导航点击选中状态
		LinearLayout linear0 = (LinearLayout) this.findViewById(R.id.linear0);
		RelativeLayout linear1 = (RelativeLayout) this.findViewById(R.id.linear1);
		LinearLayout linear2 = (LinearLayout) this.findViewById(R.id.linear2);
		LinearLayout linear3 = (LinearLayout) this.findViewById(R.id.linear3);

		RadioButton rbtnMMsg = (RadioButton) findViewById(R.id.rbtn_home_message);

		// 设置"消息"为点击选中状态
		rbtnMMsg.setChecked(true);

		linear3.setOnClickListener(new MessageServiceClickListener(this));

		linear0.setOnClickListener(new MessageHomeClickListener(this));

		linear2.setOnClickListener(new MessageHealthClickListener(this));
	}

	// 拦截返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-press event opens the exit confirmation, and it is consumed so the
		// activity does not close directly. Repeats from a held key go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogUtils.showConfirmDialog(this, "提示 ", "你确定要退出应用吗?", "取消", "确定", cancelListener, confirmListener);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private final View.OnClickListener cancelListener = new MessageEmptyClickListener(this);

	private final View.OnClickListener confirmListener = new MessageLogoutClickListener(this);

	/**
	 * 打开预约挂号提醒
	 */
	private void openRegisterRemind() {
		// Passes the whole type list from the last refresh; the cast requires that list to be
		// Serializable at runtime.
		Intent intent = new Intent(MyMessageActivity.this, RegisterRemindActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("register_list", (Serializable) registerItems);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 打开回访消息
	 */
	private void openFeedbackRemind() {
		Intent intent = new Intent(MyMessageActivity.this, FeedBackRemindActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("feedback_list", (Serializable) feedbackItems);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 打开排队消息
	 */
	private void openQueueRemind() {
		Intent intent = new Intent(MyMessageActivity.this, QueueRemindActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("queue_list", (Serializable) queueItems);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 打开就诊提醒消息
	 */
	private void openTreatmentReminder() {
		Intent intent = new Intent(MyMessageActivity.this, TreatmentReminderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("reminder_list", (Serializable) reminderItems);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onMessageClick(String messType) {
		// "1"-预约挂号提醒；
		// "2"-回访消息；
		// "3"-排队叫号；
		// "4"-就诊提醒；
		// "5"-用药提醒；
		if (StringUtils.isNotEmpty(messType)) {
			if ("1".equals(messType)) {
				openRegisterRemind();
			}
			if ("2".equals(messType)) {
				openFeedbackRemind();
			}
			if ("3".equals(messType)) {
				openQueueRemind();
			}
			if ("4".equals(messType)) {
				openTreatmentReminder();
			}
			if ("5".equals(messType)) {
				// 清除未读标志
				if (medicinalRemindList != null && medicinalRemindList.size() > 0) {
					// Marks every unread reminder as read, in memory and through
					// MedicinalRemindDao under the stored psnId, so the type "5" badge is gone on
					// the next resume.
					for (ItemOrderBean itemOrderBean : medicinalRemindList) {
						if (itemOrderBean.getCount() == 0) {
							itemOrderBean.setCount(1);
							MedicinalRemindDao.update(MyMessageActivity.this, itemOrderBean, AppPrefs.getString("psnId", ""));
						}
					}
				}
				Intent intent = new Intent(MyMessageActivity.this, MedicinalRemindNotificationActivity.class);
				startActivity(intent);
			}
		}
	}
}
