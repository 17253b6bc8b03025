/*
 * Runs background tasks on one ThreadPoolExecutor shared through the static instance. Its threads
 * are non-daemon, one step below normal priority, and numbered in creation order.
 */
package feedback.imagepicker;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {

    public final ThreadPoolExecutor executor;

    public static final ThreadPoolHelper instance = new ThreadPoolHelper();

    public static ThreadPoolHelper getInstance() {
        return instance;
    }

    public ThreadPoolHelper() {
        int core = 9;
        int max = 20;
        int keepAliveTime = 5;
        // Because this queue has no capacity bound, tasks beyond the 9 running ones wait here
        // instead of starting threads up to the maximum of 20.
        BlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();

        executor = new ThreadPoolExecutor(core, max, keepAliveTime,
                TimeUnit.SECONDS, workQueue, new WorkerThreadFactory());
    }

    public class WorkerThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "GWThreadPool-" + threadCount.getAndIncrement());

            thread.setPriority(Thread.NORM_PRIORITY - 1);
            thread.setDaemon(false);

            return thread;
        }
    }

    public Future<?> submit(Runnable task) {
        // An exception thrown by the task is kept in the returned Future, where get() rethrows it,
        // and the Future can also cancel the task.
        Future<?> future = executor.submit(task);

        return future;
    }
}
