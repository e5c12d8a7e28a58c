/*
 * Runs background tasks on one app-wide pool of three threads.
 */
package com.zenbevia.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolUtil {
    /**
     * Built eagerly when the class loads.
     */
    private static final ThreadPoolUtil instant = new ThreadPoolUtil();
    /**
     * Extra tasks wait in an unbounded queue until one of the three threads is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPoolUtil getInstant() {
        return instant;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
