/*
 * Names each new pool thread with a per-factory counter starting at 0, so its threads get distinct
 * numbered names.
 */
package com.dorvoria.zxyj.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程创建工厂
 * 
 */
class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger();
    
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "threadpool thread:" + threadCount.getAndIncrement());
    }
}
