/*
 * Steps a wheel's scroll animation one message at a time: each message advances the shared
 * scroller, scrolls the wheel by the change since the previous step, and re-sends the same what
 * code until the scroller finishes.
 */
package com.drarodor.cloud2.wheelview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	
	final WheelView wheelView;
	
	ScrollHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		// Storing currY right after keeps the next delta relative to this step.
		int k = wheelView.lastScrollY - currY;
		wheelView.lastScrollY = currY;
		if (k != 0) {
			wheelView.doScroll(k);
		}
		if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		// Once finished, what 0 leads to justify(); any other code leads to finishScrolling().
		if (!wheelView.scroller.isFinished()) {
			wheelView.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheelView.justify();
		} else {
			wheelView.finishScrolling();
		}
	}
}
