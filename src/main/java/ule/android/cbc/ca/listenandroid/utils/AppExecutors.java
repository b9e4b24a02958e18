/*
 * A lazily created process-wide singleton holds three executors that never change; callers pick
 * one by the kind of work, and once built the instance, with its threads, is never replaced.
 */
package ule.android.cbc.ca.listenandroid.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one thread for disk work, a small pool for network calls and the
 * main thread for UI updates.
 */
public class AppExecutors {

    /**
     * At most three network tasks run at once; further ones wait in the pool's queue.
     */
    private static final int NETWORK_THREAD_COUNT = 3;

    /**
     * Volatile so the double-checked read in getInstance() sees a fully constructed object.
     */
    private static volatile AppExecutors sInstance;

    private final Executor mDiskIO;
    private final Executor mNetworkIO;
    private final Executor mMainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.mDiskIO = diskIO;
        this.mNetworkIO = networkIO;
        this.mMainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    // Built only inside the second null check, so concurrent first calls create
                    // the pools once.
                    sInstance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(NETWORK_THREAD_COUNT),
                            new MainThreadExecutor());
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting queues the task on the main looper, so it runs later even when execute() is
            // called from the main thread.
            mainThreadHandler.post(command);
        }
    }
}
