/*
 * Handles the time picked for one of a reminder's three time slots. onTimeSet builds the new value
 * for the slot chosen at construction and checks all three times against each other. On any
 * conflict it shows a toast and leaves the reminder untouched. Only when the checks pass does it
 * write the times into activity.reminder, save the record through MedicinalRemindDao, refresh the
 * matching text views and restart the background service.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.MedicinalRemindDao;

/**
 * 事件监听者：时间设置点击事件
 * 
 */
 class MedicinalRemindTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	 
	 final MedicinalRemindInfoActivity activity;
	 
	/**
	 * Which slot the picker edits: 1, 2 or 3. Any other value changes no slot, but the checks and
	 * the save still run.
	 */
	final int timeSlot;

	MedicinalRemindTimeSetListener(MedicinalRemindInfoActivity activity, int timeSlot) {
		this.activity = activity;
		this.timeSlot = timeSlot;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Start from the stored times so that the two slots not being edited keep their current
		// values during the checks.
		String slotPoint1 = activity.reminder.getTime1();// 时间点1
		String slotPoint2 = activity.reminder.getTime2();// 时间点2
		String slotPoint3 = activity.reminder.getTime3();// 时间点3

		switch (timeSlot) {
		case 1:
			String slotMinute1 = String.format("", minute);
			slotPoint1 = String.format("", hourOfDay) + ":" + slotMinute1;
			break;
		case 2:
			String slotMinute2 = String.format("", minute);
			slotPoint2 = String.format("", hourOfDay) + ":" + slotMinute2;
			break;
		case 3:
			String slotMinute3 = String.format("", minute);
			slotPoint3 = String.format("", hourOfDay) + ":" + slotMinute3;
			break;
		}
		// The checks run in order and only the first failing one shows its toast. A pair is
		// compared only when both of its times are non-null, and a positive compareTime for a pair
		// rejects the change. The duplicate-time check that follows runs only when slots 1 and 2
		// are both set.
		if (slotPoint1 != null && slotPoint2 != null && DateUtils.compareTime(slotPoint1, slotPoint2, DateUtils.TIME_FORMAT) > 0) {
			Toast.makeText(activity.getApplicationContext(), "您设置的提醒时间2不能超过提醒时间1", Toast.LENGTH_LONG).show();
		} else if (slotPoint1 != null && slotPoint3 != null && DateUtils.compareTime(slotPoint1, slotPoint3, DateUtils.TIME_FORMAT) > 0) {
			Toast.makeText(activity.getApplicationContext(), "您设置的提醒时间3不能超过提醒时间1", Toast.LENGTH_LONG).show();
		} else if (slotPoint2 != null && slotPoint3 != null && DateUtils.compareTime(slotPoint2, slotPoint3, DateUtils.TIME_FORMAT) > 0) {
			Toast.makeText(activity.getApplicationContext(), "您设置的提醒时间3不能超过提醒时间2", Toast.LENGTH_LONG).show();
		} else if (slotPoint1 != null
				&& slotPoint2 != null
				&& (DateUtils.compareTime(slotPoint1, slotPoint2, DateUtils.TIME_FORMAT) == 0
						|| (slotPoint3 != null && (DateUtils.compareTime(slotPoint1, slotPoint3, DateUtils.TIME_FORMAT) == 0 || DateUtils.compareTime(slotPoint2, slotPoint3,
								DateUtils.TIME_FORMAT) == 0)))) {
			// 存在相同的提醒时间，需要重新设置
			Toast.makeText(activity.getApplicationContext(), "您设置的提醒时间已存在，请重新设置", Toast.LENGTH_LONG).show();
		} else {

			// Reached only when no check failed. All three slots are written back, including the
			// two that were not edited.
			activity.reminder.setTime1(slotPoint1);
			activity.reminder.setTime2(slotPoint2);
			activity.reminder.setTime3(slotPoint3);
			// 修改提醒记录到数据库中
			MedicinalRemindDao.updateReminder(activity, activity.reminder, AppPrefs.getString("", ""));
			// A null slot leaves its text view showing whatever it showed before.
			if (slotPoint1 != null) {
				activity.firstTimeText.setText(slotPoint1);
			}
			if (slotPoint2 != null) {
				activity.secondTimeText.setText(slotPoint2);
			}
			if (slotPoint3 != null) {
				activity.thirdTimeText.setText(slotPoint3);
			}
			// 重新启动服务
			((RCApplication) activity.getApplication()).startBackgroundService();

		}
	}
}
