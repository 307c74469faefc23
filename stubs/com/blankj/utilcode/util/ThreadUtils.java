// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ThreadUtils-io");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    /** Runs doInBackground on an IO thread, then onSuccess on the main thread unless cancelled. */
    public static <T> void executeByIo(SimpleTask<T> task) {
        IO.execute(task::run);
    }

    public abstract static class SimpleTask<T> {

        private volatile boolean cancelled;
        private volatile Thread runner;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void cancel() {
            cancelled = true;
            Thread t = runner;
            if (t != null) t.interrupt();
        }

        private void run() {
            // A task cancelled before it runs is dropped silently here, while the public
            // SimpleTask reports it through onCancel.
            if (cancelled) return;
            runner = Thread.currentThread();
            try {
                T result = doInBackground();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!cancelled) onSuccess(result);
                });
            } catch (Throwable e) {
                if (!cancelled) Log.e("ThreadUtils", "task failed", e);
            } finally {
                runner = null;
            }
        }
    }
}
