/*
 * Provides one process-wide thread pool, sized from the CPU count and created on first use.
 * Callers submit Runnables through its execute method, which builds the underlying
 * ThreadPoolExecutor lazily.
 */
package app.base.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    public static ThreadPool pool;

    public static ThreadPool getPool() {
        if (pool == null) {
            synchronized (ThreadPoolHelper.class) {
                if (pool == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    // For example, 4 processors give 9 threads for both core and maximum size.
                    int thread = 2 * cpuCount + 1;
                    pool = new ThreadPool(thread, thread, 1L);
                }
            }
        }
        return pool;
    }

    public static class ThreadPool {
        public ThreadPoolExecutor executor;
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so concurrent first calls create only one executor. Since core size equals
         * max size and the queue is unbounded, extra tasks wait in the queue instead of starting
         * new threads.
         */
        public synchronized void execute(Runnable r) {
            if (null == executor) {
                executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveTime, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(r);
        }

    }
}
