package com.drarodor.cloud2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯公告：startScroll后文字从右向左循环滚动
 */
public class CustomTextView extends TextView {
	private float textLength;
	private float viewWidth;
	private float step;
	private boolean scrolling;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 选中（setSelected(true)）时按系统跑马灯滚动
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * 按当前文字和控件宽度（未量出时取窗口宽度）准备滚动
	 */
	public void init(WindowManager windowManager) {
		textLength = getPaint().measureText(getText().toString());
		viewWidth = getWidth();
		if (viewWidth == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			viewWidth = metrics.widthPixels;
		}
		step = 0;
	}

	public void setWindowManager(WindowManager windowManager) {
		init(windowManager);
	}

	public void startScroll() {
		scrolling = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!scrolling) {
			super.onDraw(canvas);
			return;
		}
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		canvas.drawText(getText().toString(), viewWidth - step, getBaseline(), paint);
		step += 1.5f;
		// 文字完全移出左边后从右边重新进入
		if (step > viewWidth + textLength)
			step = 0;
		invalidate();
	}
}
