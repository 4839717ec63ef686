/*
 * Shows a message in a bottom-anchored, non-cancelable dialog for a number of seconds, then closes
 * it through ToastDismissTask. Each showToast call removes the pending dismiss and closes any
 * dialog still showing before building a new one. As a result only the latest message stays up,
 * and it gets its full duration. The dismiss task reads dialog, duration and finishListener
 * directly, which is why those fields are package-visible.
 */
package com.drarodor.cloud2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;

/**
 * 类似Toast、显示于底部的对话框
 */
public class ToastDialog {
	Dialog	         dialog;
	int	             duration;
	ToastFinishListener	finishListener;
	private	Context	 context;
	private	TextView	messageView;
	private	Handler	 handler	=	new Handler();
	Runnable	     dismissTask	=	new ToastDismissTask(this);

	public ToastDialog(Context context) {
		this.context = context;
	}

	/**
	 * 显示toastDialog，固定显示于底部
	 * 
	 * @param duration 显示时间，秒，小于等于0时为2
	 * @param message 显示的信息
	 */
	public void showToast(int duration, String message) {
		// Zero or a negative value means 2 seconds, while 3 gives a 3000 ms delay when posted
		// below.
		this.duration = duration <= 0 ? 2 : duration;
		// Without this, a timer left from an earlier call would cancel the new dialog early, since
		// the task acts on whatever dialog is current.
		handler.removeCallbacks(dismissTask);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new Dialog(context, R.style.dialog_like_toast);
		LinearLayout parentLLayout = new LinearLayout(dialog.getContext());
		messageView = new TextView(dialog.getContext());
		messageView.setBackgroundResource(R.color.black_bg_like_toast);
		messageView.setText(message);
		messageView.setTextColor(ContextCompat.getColor(context, R.color.white));
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextSize(12);
		messageView.setPadding(10, 10, 10, 10);

		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 64 px bottom margin lifts the text away from the bottom edge of the screen.
		tvParams.setMargins(0, 0, 0, 64);
		messageView.setLayoutParams(tvParams);
		parentLLayout.addView(messageView);
		dialog.setContentView(parentLLayout);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// Back and outside taps are ignored, so the posted dismiss task is what closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		handler.postDelayed(dismissTask, this.duration * 1000);
	}

	public interface ToastFinishListener {
		void onFinish();
	}

	public void setOnFinishListener(ToastFinishListener finishListener) {
		this.finishListener = finishListener;
	}
}
