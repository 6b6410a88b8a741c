package app.dashboard2;

import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;

import la.c0_2;

/**
 * Picker result handler that starts the crop step for the returned Uri.
 */
public final class GalleryResultCallback implements za.l {
    public final ManagedActivityResultLauncher launcher;
    public final DashboardFragment handler;
    public final ComposeView composeView;

    public GalleryResultCallback(ManagedActivityResultLauncher launcher, DashboardFragment handler, ComposeView composeView) {
        this.launcher = launcher;
        this.handler = handler;
        this.composeView = composeView;
    }

    @Override // za.l
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri returns here, so launchCropImage never sees a null.
        if (uri == null) {
            return c0_2.a;
        }
        ManagedActivityResultLauncher launcher = this.launcher;
        DashboardFragment handler = this.handler;
        DashboardContent2.launchCropImage(uri, launcher, this.composeView, handler);
        return c0_2.a;
    }
}
