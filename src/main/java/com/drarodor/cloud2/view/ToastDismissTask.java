/*
 * Ends a ToastDialog when its time is up: it zeroes the duration, cancels the current dialog, then
 * calls the finish listener if one is set.
 */
package com.drarodor.cloud2.view;

class ToastDismissTask implements Runnable {
	final ToastDialog owner;

	ToastDismissTask(ToastDialog paramAnonymousToastDialog) {
		owner = paramAnonymousToastDialog;
	}

	@Override
	public void run() {
		owner.duration = 0;
		owner.dialog.cancel();
		if (owner.finishListener != null) {
			owner.finishListener.onFinish();
		}
	}
}
