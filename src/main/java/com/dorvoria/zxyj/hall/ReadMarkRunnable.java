/*
 * Posts a read-state update of "2" for one message id to the server. MessageItemClickListener
 * builds it and hands it to TaskExecutor; run uses only the message id, not the stored listener.
 */
package com.dorvoria.zxyj.hall;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class ReadMarkRunnable implements Runnable {
	final MessageItemClickListener listener;
	private final String messageId;

	ReadMarkRunnable(MessageItemClickListener messageItemClickListener, String messageId) {
		this.listener = messageItemClickListener;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action",
                StatusRequest.updateCommunicateMsg(messageId, "2"));
	}
}
