/*
 * Runs tasks on one cached thread pool created on first use. Synchronization stops concurrent
 * first calls from creating two pools.
 */
package com.peltero.facepaysdk.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadManager {

    private static Executor s_executor;

    public static synchronized void execute(Runnable command) {
        if (s_executor == null) {
            s_executor = Executors.newCachedThreadPool();
        }
        s_executor.execute(command);
    }
}
