/*
 * Pausable countdown on a Handler. start posts the runnable after the time still remaining, and
 * stop cancels it and subtracts the time that ran, so a later start resumes from what is left.
 * elapsed adds up the running time across every start and stop pair.
 */
package app.search;

import tasks.DelayedRunnable;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class DelayedTask {
    public final long delay;
    public final Handler handler;
    public long remaining;
    public boolean running;
    public final DelayedRunnable task;
    public long elapsed = 0;
    public long startTime;

    public DelayedTask(long delay) {
        // The Handler binds to the calling thread's Looper, so construction needs a thread that
        // has one.
        Handler handler = new Handler(Looper.myLooper());
        this.handler = handler;
        this.task = new DelayedRunnable(11, this);
        this.delay = delay;
        this.remaining = delay;
    }

    public abstract void onTick();

    public final void start() {
        if (!this.running) {
            this.running = true;
            this.startTime = SystemClock.elapsedRealtime();
            long remaining = this.remaining;
            DelayedRunnable delayedRunnable = this.task;
            Handler handler = this.handler;
            // Zero remaining, reached after a stop that came past the deadline, posts at once.
            if (remaining > 0) {
                handler.postDelayed(delayedRunnable, remaining);
            } else {
                handler.post(delayedRunnable);
            }
        }
    }

    public final void stop() {
        if (this.running) {
            this.elapsed = (SystemClock.elapsedRealtime() - this.startTime) + this.elapsed;
            this.running = false;
            this.handler.removeCallbacks(this.task);
            // Clamped at 0 so an overrun never produces a negative delay.
            this.remaining = Math.max(0, this.remaining - (SystemClock.elapsedRealtime() - this.startTime));
        }
    }
}
