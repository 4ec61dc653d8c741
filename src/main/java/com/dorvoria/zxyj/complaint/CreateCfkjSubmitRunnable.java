/*
 * Runnable that calls submitHouse on the activity and then finishes the screen, in that order.
 */
package com.dorvoria.zxyj.complaint;

class CreateCfkjSubmitRunnable implements Runnable {
	final CreateCfkjSubmitListener listener;

	CreateCfkjSubmitRunnable(final CreateCfkjSubmitListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.submitHouse();
		listener.activity.finish();
	}
}
