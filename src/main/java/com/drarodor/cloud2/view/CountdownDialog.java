/*
 * Shows a small non-cancelable dialog with a number that counts down once per second and closes at
 * zero. startCountdown builds a 100 by 100 text view, shows it and posts the tick task after 1000
 * ms. CountdownTask then decrements remaining, updates the text and reposts itself through the
 * same handler. At zero it cancels the dialog and calls the finish listener. The fields are
 * package-visible because that task reads and writes them.
 */
package com.drarodor.cloud2.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;

/**
 * 倒计时对话框，每秒减一，到0时关闭
 */
public class CountdownDialog {
	/**
	 * Created with the looper of the thread that constructs this object, so every tick runs on
	 * that thread.
	 */
	Handler	         handler	=	new Handler();
	Dialog	         dialog;
	TextView	     countView;
	int	             remaining;
	CountdownFinishListener	finishListener;
	Runnable	     tick	=	new CountdownTask(this);
	private	Context	 context;

	public CountdownDialog(Context context) {
		this.context = context;
	}

	/**
	 * @param seconds 倒计时秒数
	 */
	public void startCountdown(int seconds) {
		remaining = seconds;
		dialog = new Dialog(context, R.style.dialog_rounded);
		countView = new TextView(dialog.getContext());
		countView.setBackgroundResource(R.drawable.shape_rounded_white);
		countView.setText(remaining + "");
		countView.setTextColor(context.getResources().getColor(R.color.orange_tv_count_num));

		countView.setGravity(Gravity.CENTER);
		countView.setTextSize(25);
		ViewGroup.LayoutParams	params	=	new ViewGroup.LayoutParams(100, 100);
		dialog.setContentView(countView, params);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// Neither the back key nor an outside tap closes it; the tick task cancels it once the
		// count reaches zero.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		handler.postDelayed(tick, 1000);
	}

	/**
	 * Read on the final tick, so it must be set before the count reaches zero to be called.
	 */
	public void setOnFinishListener(CountdownFinishListener okButtonListener) {
		this.finishListener = okButtonListener;
	}

	public interface CountdownFinishListener {
		void onFinish();
	}

}
