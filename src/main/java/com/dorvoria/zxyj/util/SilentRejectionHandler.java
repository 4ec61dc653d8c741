/*
 * Drops rejected tasks: the task never runs and the submitter gets no exception or other signal.
 */
package com.dorvoria.zxyj.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class SilentRejectionHandler implements RejectedExecutionHandler {
    
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // 不执行任何操作
    }
}
