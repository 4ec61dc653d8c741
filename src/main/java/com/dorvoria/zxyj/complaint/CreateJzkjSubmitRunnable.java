/*
 * Runnable that calls submitHouse on the activity and then finishes the screen, in that order.
 */
package com.dorvoria.zxyj.complaint;

class CreateJzkjSubmitRunnable implements Runnable {
	final CreateJzkjSubmitListener listener;

	CreateJzkjSubmitRunnable(final CreateJzkjSubmitListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.submitHouse();
		listener.activity.finish();
	}
}
