/*
 * Builds the same inflated alert as AlertDialogBuilder, in the same order: create first, then
 * setters, then show. create builds the views and the dialog that every other method touches, so
 * it must run first. Setters only record text, listeners and flags, and updateLayout applies
 * visibility and backgrounds when show is called. Unlike the builder, its button wrappers accept a
 * null caller listener, and dismiss and isShowing pass straight through to the dialog.
 */
package com.drarodor.cloud2.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;

public class AlertDialogHelper {
	/**
	 * Package-visible so the Safe click wrappers can dismiss it. It stays null until create()
	 * runs.
	 */
	Dialog dialog;
	private Context context;
	private Display display;
	private LinearLayout backgroundLayout;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageView divider;
	/**
	 * Raised only by the setters and never cleared, then read by updateLayout.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	/**
	 * Stores the default display, whose width create uses to size the panel.
	 */
	public AlertDialogHelper(Context paramContext) {
		this.context = paramContext;
		WindowManager wm = (WindowManager) paramContext
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public AlertDialogHelper create() {

		// 获取自定义对话框视图
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		// 获取自定义Dialog背景layout
		backgroundLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		// 获取titleView
		titleView = (TextView) view.findViewById(R.id.txt_title);
		// Everything starts hidden; visibility is decided later, when show is called.
		titleView.setVisibility(View.GONE);
		// 获取messageView
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		// 获取左边(取消)按钮negativeButton
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		// 获取右边(确定)按钮positiveButton
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		// 获取按钮之间的引导线
		divider = (ImageView) view.findViewById(R.id.img_line);
		divider.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After attaching, the panel width becomes 85 percent of the display width, e.g. 720 px
		// gives 612 px, while the height wraps its content.
		dialog.setContentView(view);

		// 设置自定义Dialog的宽高
		backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * 设置Alert的标题
	 */
	public AlertDialogHelper setTitle(String paramString) {
		// Records that a title was set. Empty text becomes a fixed default label, and the view
		// stays hidden until updateLayout runs.
		hasTitle = true;
		if ("".equals(paramString)) {
			titleView.setText("标题");
		} else {
			titleView.setText(paramString);
		}
		return this;
	}

	/**
	 * 设置Alert的文本内容
	 */
	public AlertDialogHelper setMessage(String paramString) {
		// Same as setTitle, but for the message view and its flag.
		hasMessage = true;
		if ("".equals(paramString)) {
			messageView.setText("内容");
		} else {
			messageView.setText(paramString);
		}
		return this;
	}

	/**
	 * 设置Alert是否可以取消
	 */
	public AlertDialogHelper setCancelable(boolean paramBoolean) {
		// Needs the dialog from create() and applies the setting immediately.
		dialog.setCancelable(paramBoolean);
		return this;
	}

	/**
	 * 设置Alert的"确定"按钮
	 */
	public AlertDialogHelper setPositiveButton(String paramString,
			final View.OnClickListener listener) {
		// The wrapper skips a null listener and still dismisses the dialog, so null is allowed
		// here.
		hasPositive = true;
		if ("".equals(paramString)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(paramString);
		}
		positiveButton.setOnClickListener(new SafeConfirmClickListener(this,
				listener));
		return this;
	}

	/**
	 * 设置Alert的"取消"按钮
	 */
	public AlertDialogHelper setNegativeButton(String paramString,
			final View.OnClickListener listener) {
		// Left-button counterpart of setPositiveButton, with the same handling of null listeners.
		hasNegative = true;
		if ("".equals(paramString)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(paramString);
		}
		negativeButton.setOnClickListener(new SafeCancelClickListener(this,
				listener));
		return this;
	}

	/**
	 * 设置Alert对话框的布局
	 */
	private void updateLayout() {
		// titleView和contentView都没有时，title控件上给一个确定标题
		if (!hasTitle && !hasMessage) {
			// This runs only when neither setTitle nor setMessage was called, so it cannot
			// overwrite caller text.
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		// titleView和contentView有一个存在时，设置相应存在
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// 确定和取消按钮都没有时，确定按钮显示为确定，点击关闭对话框
		if (!hasPositive && !hasNegative) {
			// With no buttons configured, the positive button is shown with default text and a
			// handler that only dismisses.
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new SafeConfirmDismissListener(
					this));
		}
		// 当确定和取消按钮都存在时
		if (hasPositive && hasNegative) {
			// Both buttons get left and right backgrounds with the divider between them; the four
			// button branches are mutually exclusive and cover every flag pair.
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_left_selector);
			divider.setVisibility(View.VISIBLE);
		}
		// 当确定按钮存在，取消按钮不存在
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		// 当取消按钮存在，确定按钮不存在
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton
					.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public AlertDialogHelper show() {
		// The layout pass has to come before dialog.show() so the flags take effect in the first
		// frame shown.
		updateLayout();
		dialog.show();
		return null;
	}
	
	public AlertDialogHelper dismiss() {
		// Needs create() to have run. The click wrappers call dialog.dismiss() directly rather
		// than this method.
		dialog.dismiss();
		return null;
	}
	
	public boolean isShowing() {
		// Reports the dialog's own state, which becomes false after any button click because every
		// wrapper dismisses.
		return dialog.isShowing();
	}
}
