/*
 * A vertical picker that draws up to five strings around currentItem and moves them by touch. A
 * drag feeds doScroll, while a fling starts scroller and posts MESSAGE_SCROLL to animationHandler.
 * A release the GestureDetector leaves unhandled calls justify, which starts a 400 ms scroller run
 * and posts MESSAGE_JUSTIFY. onDraw reads currentItem and scrollingOffset, and all of these paths
 * change them.
 */
package com.drarodor.cloud2.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：拖动或甩动文字列表，停下后对齐到最近的一项（动画由ScrollHandler逐帧推进）
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** 动画消息：0 甩动，1 对齐 */
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	private List<String> items = new ArrayList<String>();
	private int currentItem;
	/** 当前项相对居中位置的偏移，向下为正 */
	private int scrollingOffset;
	final Scroller scroller;
	int lastScrollY;
	final Handler animationHandler = new ScrollHandler(this);
	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Halts any running animation and drops its pending frames, so the finger takes
				// over from the current offset.
				scroller.forceFinished(true);
				animationHandler.removeCallbacksAndMessages(null);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the old y minus the new y, so its negation is the downward-positive
				// delta doScroll expects.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The very wide bounds leave the end stops to doScroll's clamp.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				animationHandler.sendEmptyMessage(MESSAGE_SCROLL);
				return true;
			}
		});
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	private int itemHeight() {
		return (int) (paint.getTextSize() * 2);
	}

	/**
	 * 移动delta像素（向下为正），越过半项就换当前项；到两端停住
	 */
	final void doScroll(int delta) {
		scrollingOffset += delta;
		int height = itemHeight();
		// Division truncates toward zero. With height 40 and currentItem 3, offset 95 gives item 1
		// and leaves offset 15, while offset -50 gives item 4 and leaves -10.
		int item = currentItem - scrollingOffset / height;
		if (item < 0 || item >= items.size()) {
			// Past either end the item is clamped, the offset dropped and the scroller halted, so
			// a fling stops at the first or last entry.
			currentItem = Math.max(0, Math.min(item, items.size() - 1));
			scrollingOffset = 0;
			scroller.forceFinished(true);
		} else {
			scrollingOffset -= (currentItem - item) * height;
			currentItem = item;
		}
		invalidate();
	}

	/**
	 * 把偏移滚回0，偏移超过半项时滚到相邻项
	 */
	final void justify() {
		lastScrollY = 0;
		int offset = scrollingOffset;
		int height = itemHeight();
		// A positive offset can only roll to an earlier item and a negative one only to a later
		// item, so moving is ruled out at the matching end.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < items.size() - 1;
		// With height 40, offset 25 (over half a row) becomes 25 - 40 = -15, while offset 15 is
		// kept as is.
		if (canMove && Math.abs(offset) > height / 2)
			offset += offset < 0 ? height : -height;
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, 400);
			animationHandler.sendEmptyMessage(MESSAGE_JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	final void finishScrolling() {
		scrollingOffset = 0;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release that ends a fling is handled by the detector because onFling returns true, so
		// justify is not called here for it.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
			justify();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	// 当前项居中加深，上下各两项变淡
	@Override
	protected void onDraw(Canvas canvas) {
		int height = itemHeight();
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= items.size())
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// The row's midline is the view centre plus i rows plus the offset. Subtracting half
			// of ascent+descent (ascent is negative) centres the glyphs on that line.
			float y = getHeight() / 2f + i * height + scrollingOffset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
		}
	}
}
