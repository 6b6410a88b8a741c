/*
 * Acts on a yes/no result for a Uri captured when the callback was built. On true it passes that
 * Uri, the launcher, the compose view and the fragment to DashboardContent2.launchCropImage; on
 * false it does nothing.
 */
package app.dashboard2;

import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PhotoPickCallback implements Function1 {
    public final Uri uri;
    public final ManagedActivityResultLauncher launcher;
    public final DashboardFragment handler;
    public final ComposeView composeView;

    public PhotoPickCallback(Uri uri, ManagedActivityResultLauncher launcher, ComposeView composeView, DashboardFragment handler) {
        this.uri = uri;
        this.launcher = launcher;
        this.handler = handler;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean granted = ((Boolean) obj).booleanValue();
        // Unlike GalleryResultCallback, the Uri is fixed at construction, and the result only
        // decides whether the crop starts.
        if (!granted) {
            return Unit.INSTANCE;
        }
        ManagedActivityResultLauncher launcher = this.launcher;
        DashboardFragment handler = this.handler;
        ComposeView composeView = this.composeView;
        DashboardContent2.launchCropImage(this.uri, launcher, composeView, handler);
        return Unit.INSTANCE;
    }
}
