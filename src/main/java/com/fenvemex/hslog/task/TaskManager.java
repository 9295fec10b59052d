/*
 * Process-wide thread pool that runs BaseTask instances. A SynchronousQueue holds no backlog, so
 * each submit needs an idle thread or room for a new one; when all threads are busy, the task is
 * rejected and its callback gets an immediate failure.
 */
package com.fenvemex.hslog.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行线程池
 */
public class TaskManager {

    private static final int CORE_POOL_SIZE = 2;
    /**
     * At least 2; for example, 8 processors give 8/2 = 4 threads, while 2 processors give max(1,
     * 2) = 2.
     */
    private static final int MAX_POOL_SIZE = Math.max(
            Runtime.getRuntime().availableProcessors() / 2, CORE_POOL_SIZE);
    private static TaskManager INSTANCE = new TaskManager(CORE_POOL_SIZE, MAX_POOL_SIZE,new SynchronousQueue());
    private ThreadPoolExecutor executor;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    private TaskManager(int coreSize, int maxCorePoolSize, BlockingQueue queue) {
        executor = new ThreadPoolExecutor(coreSize, maxCorePoolSize, 60L,
                TimeUnit.SECONDS, queue);
        // Idle core threads also exit after the 60-second keep-alive, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public boolean submit(BaseTask task) {
        boolean success = false;

        if (task != null) {
            try {
                executor.execute(task);
                success = true;
            } catch (Exception e) {
                task.notifyFailure(15001, "TaskManagerExecEpt", null);
            }
        }
        return success;
    }
}
