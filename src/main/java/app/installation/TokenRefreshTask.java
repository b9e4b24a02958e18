/*
 * Runnable that drives an installation refresh for a SignInListener. Kinds 0 and 1 just delegate
 * to owner.refresh(). Any other kind runs a full cycle inline: read the stored entry, register or
 * fetch outside the locks, write the new entry back, update the cached id, then report success or
 * failure. The class-wide LOCK and a ProcessLock are held only around the store read and the store
 * write, so the register or fetch step runs without them.
 */
package app.installation;

import android.text.TextUtils;

import core.HostApp;
import lock.ProcessLock;
import store.InstallationEntry;

import java.io.IOException;
import java.util.Iterator;

public final class TokenRefreshTask implements Runnable {
    public final int kind;
    public final SignInListener owner;

    public TokenRefreshTask(SignInListener signInListener, int kind) {
        this.kind = kind;
        this.owner = signInListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.refresh();
                return;
            case 1:
                owner.refresh();
                return;
            default: {
                SignInListener owner = this.owner;
                Object lock = SignInListener.LOCK;
                InstallationEntry entry;
                // Holding both LOCK and a ProcessLock coordinates the store read with threads in
                // this process and with other processes. The process lock is released in finally
                // even if read throws, and a null lock is simply skipped.
                synchronized (lock) {
                    HostApp app = owner.app;
                    app.ensureAlive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        entry = owner.store.read();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    if (false) {
                        throw (InstallationException) null;
                    }
                    int status = entry.status;
                    // Status 5 or 3 sends the entry to register. Any other status fetches a token
                    // only when tokenChecker reports a refresh is due; otherwise the task returns
                    // without writing or notifying.
                    if (status != 5 && status != 3) {
                        if (!owner.tokenChecker.shouldRefresh(entry)) {
                            return;
                        }
                        updated = owner.fetchToken(entry);
                    } else {
                        updated = owner.register(entry);
                    }
                } catch (InstallationException e) {
                    // A failed register or fetch is reported to the owner, and nothing is written
                    // back to the store.
                    owner.notifyFailure(e);
                    return;
                }
                synchronized (lock) {
                    HostApp app = owner.app;
                    app.ensureAlive();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        // Guarded by the same two locks as the read, so a concurrent reader never
                        // sees a half-written entry.
                        owner.store.write(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (owner) {
                    if (owner.idListeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        // Any registered id listener ends here with an exception.
                        Iterator iterator = owner.idListeners.iterator();
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Only status 4 updates cachedId, and it does so under the owner's monitor.
                if (updated.status == 4) {
                    String id = updated.id;
                    synchronized (owner) {
                        owner.cachedId = id;
                    }
                }
                int status = updated.status;
                // Status 5 reports an InstallationException, and statuses 1 and 2 report an
                // IOException asking for a retry. Every other status reports success with the
                // updated entry.
                if (status == 5) {
                    owner.notifyFailure(new InstallationException());
                } else if (status != 2 && status != 1) {
                    owner.notifySuccess(updated);
                } else {
                    owner.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
            }
        }
    }
}
