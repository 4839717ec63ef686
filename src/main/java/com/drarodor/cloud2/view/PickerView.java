package com.drarodor.cloud2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarodor.cloud2.activity.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择器：上下拖动选中一项，停下后通知OnPickerChangeListener（显示文字取getPhone，值取getName）
 */
public class PickerView extends View {
	private List<LocationInfo> items = new ArrayList<LocationInfo>();
	private int selectedIndex;
	/** 拖动偏移，松手后由PickerScrollHandler逐步归零 */
	float scrollOffset;
	TimerTask scrollTask;
	private final Timer timer = new Timer(true);
	private final Handler scrollHandler = new PickerScrollHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float textSize;
	private float lastY;
	private OnPickerChangeListener listener;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(List<LocationInfo> data) {
		items = data;
		selectedIndex = 0;
		scrollOffset = 0;
		invalidate();
	}

	public void setOnSelectListener(OnPickerChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 选中显示文字为text的一项
	 */
	public void setSelected(String text) {
		for (int i = 0; i < items.size(); i++) {
			if (TextUtils.equals(items.get(i).getPhone(), text)) {
				selectedIndex = i;
				scrollOffset = 0;
				invalidate();
				return;
			}
		}
	}

	final void onScrollStopped() {
		if (listener != null && selectedIndex < items.size())
			listener.onPickerChanged(items.get(selectedIndex).getPhone(), items.get(selectedIndex).getName());
	}

	private float rowHeight() {
		return textSize * 2.5f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (rowHeight() * 5), heightMeasureSpec));
	}

	// 选中项居中最大最深，上下各两项渐小渐淡
	@Override
	protected void onDraw(Canvas canvas) {
		float row = rowHeight();
		for (int i = -2; i <= 2; i++) {
			int index = selectedIndex + i;
			if (index < 0 || index >= items.size())
				continue;
			float y = getHeight() / 2f + i * row + scrollOffset;
			float scale = Math.max(0f, 1f - Math.abs(y - getHeight() / 2f) / (row * 3));
			paint.setTextSize(textSize * (0.6f + 0.4f * scale));
			paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(items.get(index).getPhone(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			float row = rowHeight();
			if (scrollOffset > row / 2 && selectedIndex > 0) {
				selectedIndex--;
				scrollOffset -= row;
			} else if (scrollOffset < -row / 2 && selectedIndex < items.size() - 1) {
				selectedIndex++;
				scrollOffset += row;
			}
			scrollOffset = Math.max(-row / 2, Math.min(row / 2, scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollTask = new TimerTask() {
				@Override
				public void run() {
					scrollHandler.sendEmptyMessage(0);
				}
			};
			timer.schedule(scrollTask, 0, 10);
			break;
		}
		return true;
	}

	public interface OnPickerChangeListener {
		void onPickerChanged(String text, String value);
	}
}
