/*
 * One class serves two unrelated callbacks, and what target and payload hold depends on which
 * callback is used. As a StateChangeListener, target is an AccountViewModel and payload a
 * BackgroundPermissionResultHandler; a state change launches TryLoginContinuation in the view
 * model's scope. As a task Continuation, target is a ConfigFetchHandler and payload the fetch
 * Date; the task outcome is written to fetch metadata, and the task itself is returned.
 */
package features.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.callbacks8.StateChangeListener;
import app.navigation3.BackgroundPermissionResultHandler;

import a1.ViewFinder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

public final class FetchResultHandler implements StateChangeListener, Continuation {
    /**
     * Each callback casts these fields to its own types, so a wrong pair fails with
     * ClassCastException only when that callback runs.
     */
    public final Object target;
    public final Object payload;

    public FetchResultHandler(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onStateChanged(int code, boolean singleTrip) {
        AccountViewModel viewModel = (AccountViewModel) this.target;
        BackgroundPermissionResultHandler resultHandler = (BackgroundPermissionResultHandler) this.payload;
        // code is not read; only singleTrip, the view model and the handler reach
        // TryLoginContinuation.
        ViewFinder.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TryLoginContinuation(singleTrip, viewModel, resultHandler, null), 3);
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.target;
        Date date = (Date) this.payload;
        // Status written: -1 on success, together with the payload's time; 2 for a throttled
        // fetch; 1 for any other exception. A failed task with a null exception writes nothing,
        // and the fetch time changes only on success.
        if (task.isSuccessful()) {
            ConfigMetadataClient fetchTime = handler.frcMetadata;
            // Writes lock on the metadata client's frcInfoLock, so they do not interleave with other
            // code that locks the same object.
            synchronized (fetchTime.frcInfoLock) {
                fetchTime.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient fetchTime3 = handler.frcMetadata;
                    // Failures take the same frcInfoLock as the success path, so status writes
                    // never interleave.
                    synchronized (fetchTime3.frcInfoLock) {
                        fetchTime3.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient fetchTime4 = handler.frcMetadata;
                    synchronized (fetchTime4.frcInfoLock) {
                        fetchTime4.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The continuation's result is the original task, so a later step can still read its
        // success or exception.
        return task;
    }
}
