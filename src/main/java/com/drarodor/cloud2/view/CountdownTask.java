/*
 * Tick task for CountdownDialog: each run subtracts one, then either reposts itself a second later
 * or, at zero, shows 0, cancels the dialog and notifies the listener.
 */
package com.drarodor.cloud2.view;

class CountdownTask implements Runnable {
	final CountdownDialog owner;

	CountdownTask(CountdownDialog paramAnonymousCountdownDialog) {
		owner = paramAnonymousCountdownDialog;
	}

	@Override
	public void run() {
		// Starting at 3, the ticks give 2, 1, then 0, closing about three seconds in. A start
		// below 1 goes negative on the first tick, and nothing further is posted.
		owner.remaining = (-1 + owner.remaining);
		if (owner.remaining > 0) {
			owner.countView.setText(owner.remaining + "");
			owner.handler.postDelayed(owner.tick, 1000L);
		} else if (owner.remaining == 0) {
			owner.countView.setText(owner.remaining + "");
			owner.dialog.cancel();
			if (owner.finishListener != null) {
				owner.finishListener.onFinish();
			}
		}
	}
}
