/*
 * Receives the Uri chosen by a content picker and, when one is present, hands it to
 * DashboardContent2.launchCropImage together with the stored launcher, compose view and fragment.
 */
package app.dashboard2;

import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryResultCallback implements Function1 {
    public final ManagedActivityResultLauncher launcher;
    public final DashboardFragment handler;
    public final ComposeView composeView;

    public GalleryResultCallback(ManagedActivityResultLauncher launcher, DashboardFragment handler, ComposeView composeView) {
        this.launcher = launcher;
        this.handler = handler;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri means the picker returned nothing, so no crop is started and the callback
        // just returns Unit.
        if (uri == null) {
            return Unit.INSTANCE;
        }
        ManagedActivityResultLauncher launcher = this.launcher;
        DashboardFragment handler = this.handler;
        DashboardContent2.launchCropImage(uri, launcher, this.composeView, handler);
        return Unit.INSTANCE;
    }
}
