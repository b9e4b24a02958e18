/*
 * Thread whose run behavior depends on a kind. Kind 0 lowers its priority and idles until
 * interrupted. Kind 1 loops as a timeout watchdog over TimeoutQueue. Kind 2 and any other value
 * set a priority and then run the supplied Runnable. The String constructor makes a kind 1 thread,
 * and the ThreadGroup constructor makes a kind 0 thread.
 */
package app.ipc;

import android.os.Process;

import java.util.concurrent.locks.Lock;

import timeout.TimeoutNode;
import timeout.TimeoutQueue;

public final class WorkerThread extends Thread {
    public final int kind;

    public WorkerThread(Runnable runnable, int kind) {
        super(runnable);
        this.kind = kind;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Priority 19 is Android's lowest thread priority, so this idle thread competes
                // least for CPU.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        // Parks this thread until it is interrupted.
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                }
            case 1:
                while (true) {
                    try {
                        Lock reentrantLock = TimeoutNode.access$getLock$cp();
                        reentrantLock.lock();
                        TimeoutNode expired;
                        try {
                            // awaitExpired runs with the shared lock held. The returned node is
                            // timed out only after unlocking, so timedOut callbacks never run
                            // under the lock.
                            expired = TimeoutQueue.awaitExpired();
                            // When awaitExpired returns the head node itself, the head is cleared
                            // and the thread ends; the finally block still releases the lock.
                            if (expired == TimeoutNode.access$getHead$cp()) {
                                TimeoutNode.access$setHead$cp(null);
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        if (expired != null) {
                            expired.timedOut();
                        }
                    } catch (InterruptedException interrupted) {
                        // Interrupts are ignored; the watch goes on.
                    }
                }
            case 2:
                // Sets an Android nice value of 9 before running the Runnable. The default branch
                // uses 10, which is Android's background priority.
                Process.setThreadPriority(9);
                super.run();
                return;
            default:
                Process.setThreadPriority(10);
                super.run();
                return;
        }
    }

    public WorkerThread(String str) {
        super(str);
        this.kind = 1;
    }

    public WorkerThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.kind = 0;
    }
}
