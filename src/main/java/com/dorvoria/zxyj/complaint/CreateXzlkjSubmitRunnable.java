/*
 * Work run through TaskExecutor: submits the house through the activity, then finishes the
 * activity once submitHouse returns.
 */
package com.dorvoria.zxyj.complaint;

class CreateXzlkjSubmitRunnable implements Runnable {
	final CreateXzlkjSubmitListener submitListener;
	
	CreateXzlkjSubmitRunnable(CreateXzlkjSubmitListener listener){
		submitListener = listener;
	}

	@Override
	public void run() {
		submitListener.activity.submitHouse();
		submitListener.activity.finish();
	}
}
