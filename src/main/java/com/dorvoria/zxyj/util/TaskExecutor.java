/*
 * Runs submitted tasks on one shared static pool through execute. The pool runs up to 5 core
 * threads and queues up to 10 waiting tasks, adding threads up to 200 only once that queue is
 * full. A task arriving when all 200 threads are busy and the queue is full is dropped silently by
 * SilentRejectionHandler.
 */
package com.dorvoria.zxyj.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理 
 */
public class TaskExecutor {
    private static int corePoolSize = 5;                            // 核心线程池的数量，同时能够执行的线程数量
    
    private static int maximumPoolSize = 200;                       // 最大线程池数量，其表示线程池能够容纳同时执行的最大线程数，
                                                                    // 此值必须大于等于1
    
    private static int keepAliveTime = 5000;                        // 空闲线程存活时间
    
    /**
     * These fields must stay above executor because static fields initialize in textual order;
     * otherwise nulls reach ThreadPoolExecutor, whose constructor throws NullPointerException.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);
                                                                    // 阻塞队列，存储等待执行的任务
    
    private static ThreadFactory threadFactory = new NamedThreadFactory();   
                                                                    // 线程工厂，主要用来创建线程
    private static RejectedExecutionHandler rejectedHandler = new SilentRejectionHandler();   
                                                                    // 表示当拒绝处理任务时的策略
    
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize, 
            maximumPoolSize, 
            keepAliveTime, 
            TimeUnit.SECONDS,
            workQueue, 
            threadFactory, 
            rejectedHandler);

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
