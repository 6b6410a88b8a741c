/*
 * Runs one of two jobs chosen by an int kind against one target object. Kind 0 posts whether any
 * express-lane ids are held. Any other kind runs an installation update: it reads the stored
 * entry, then either registers it or refreshes an expired token, and writes the result back. It
 * then tells id listeners if the id changed, caches a registered id, and reports either an error
 * or the state reached. Store reads and writes happen under both an in-process lock and a
 * cross-process lock; the server calls happen outside them.
 */
package app.background;

import android.text.TextUtils;

import appcore.AppContainer;

import com.google.firebase.installations.FirebaseInstallationsException;

import installations.InstallationsManager;
import installations.ProcessLock;

import java.io.IOException;
import java.util.Iterator;

import listeners.IdListener;

import nl.talririx.fmcore.models.eventbuses.cits.ExpressLaneBus;

import persistence.InstallationEntry;
import persistence.InstallationStore;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 posts the express-lane state, and every other value runs the
     * installation update.
     */
    public final int switching_field;
    /**
     * Cast in run to CitsEventManager for kind 0 and to InstallationsManager otherwise; a
     * mismatched pair throws ClassCastException when run executes.
     */
    public final Object val$localTransformablePictureList;

    public TaskRunnable(Object obj, int i) {
        this.switching_field = i;
        this.val$localTransformablePictureList = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean open = false;
        switch (this.switching_field) {
            case 0:
                ExpressLaneBus busExpressLaneOpen = ExpressLaneBus.busExpressLaneOpen();
                // Open is true exactly when at least one express-lane id is held; an empty
                // collection posts false.
                if (!((CitsEventManager) this.val$localTransformablePictureList).expressLaneIds.isEmpty()) {
                    open = true;
                }
                busExpressLaneOpen.post(open);
                return;
            default:
                InstallationsManager manager = (InstallationsManager) this.val$localTransformablePictureList;
                InstallationEntry persistedInstallationEntry;
                // The read holds both the static LOCK and a ProcessLock from the app context. The
                // finally releases the process lock even if read throws, and skips it when acquire
                // returned null.
                synchronized (InstallationsManager.LOCK) {
                    AppContainer app = manager.app;
                    app.ensureActive();
                    ProcessLock lock = ProcessLock.acquire(app.context);
                    try {
                        persistedInstallationEntry = manager.store.read();
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                InstallationEntry updatedEntry;
                try {
                    InstallationStore.Status unregistered = InstallationStore.Status.UNREGISTERED;
                    InstallationStore.Status status = persistedInstallationEntry.getStatus();
                    // Entries never registered, or whose last registration failed, get a fresh
                    // registration. Every other entry only gets a token refresh, and only when
                    // isTokenExpired says so; a valid token returns early with no write and no
                    // notification.
                    if (status == InstallationStore.Status.REGISTER_ERROR || status == unregistered) {
                        updatedEntry = manager.registerInstallation(persistedInstallationEntry);
                    } else {
                        if (!manager.utils.isTokenExpired(persistedInstallationEntry)) {
                            return;
                        }
                        updatedEntry = manager.refreshAuthToken(persistedInstallationEntry);
                    }
                } catch (FirebaseInstallationsException e) {
                    manager.notifyError(e);
                    return;
                }
                // The new entry is persisted under the same lock pair before any listener or the
                // cached id sees it.
                synchronized (InstallationsManager.LOCK) {
                    AppContainer app2 = manager.app;
                    app2.ensureActive();
                    ProcessLock lock2 = ProcessLock.acquire(app2.context);
                    try {
                        manager.store.write(updatedEntry);
                    } finally {
                        if (lock2 != null) {
                            lock2.release();
                        }
                    }
                }
                synchronized (manager) {
                    // Listeners fire only when the id differs from the one read. TextUtils.equals
                    // treats two null ids as equal, and iterating under the manager's monitor
                    // keeps the list from changing during the loop.
                    if (manager.idListeners.size() != 0 && !TextUtils.equals(persistedInstallationEntry.installationId, updatedEntry.installationId)) {
                        Iterator it = manager.idListeners.iterator();
                        while (it.hasNext()) {
                            ((IdListener) it.next()).onIdChanged();
                        }
                    }
                }
                InstallationStore.Status registered = InstallationStore.Status.REGISTERED;
                // Only a REGISTERED result replaces cachedId; any other status leaves the earlier
                // cached value in place.
                if (updatedEntry.getStatus() == registered) {
                    String str = updatedEntry.installationId;
                    synchronized (manager) {
                        manager.cachedId = str;
                    }
                }
                InstallationStore.Status registerError = InstallationStore.Status.REGISTER_ERROR;
                // The final status picks one outcome. REGISTER_ERROR is reported as a
                // FirebaseInstallationsException, and NOT_GENERATED or ATTEMPT_MIGRATION as an
                // IOException; any other status goes to notifyStateReached.
                if (updatedEntry.getStatus() == registerError) {
                    manager.notifyError(new FirebaseInstallationsException());
                    return;
                } else if (updatedEntry.status == InstallationStore.Status.NOT_GENERATED || updatedEntry.status == InstallationStore.Status.ATTEMPT_MIGRATION) {
                    manager.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    manager.notifyStateReached(updatedEntry);
                    return;
                }
        }
    }
}
