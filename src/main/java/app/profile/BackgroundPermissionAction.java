/*
 * A zero-argument action that, on each invoke, bundles the context, the location and notification
 * launchers and the profile view model into a new GalleryPickCallback. It wraps that callback with
 * the context in an f0_2 and hands it to PermissionHelper.check. It always returns Unit, so any
 * outcome reaches the caller only through the callback.
 */
package app.profile;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.media3.exoplayer.analytics.f0_2;

import app.notification.PermissionHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class BackgroundPermissionAction implements Function0 {
    public final Context $context;
    public final ManagedActivityResultLauncher $locationLauncher;
    public final ManagedActivityResultLauncher $notificationLauncher;
    public final ProfileViewModel $state;

    /**
     * The launchers are stored in the order given: location first, notification second.
     * GalleryPickCallback is built with that same order.
     */
    public BackgroundPermissionAction(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, ManagedActivityResultLauncher managedActivityResultLauncher2, ProfileViewModel profileViewModel) {
        this.$context = context;
        this.$locationLauncher = managedActivityResultLauncher;
        this.$notificationLauncher = managedActivityResultLauncher2;
        this.$state = profileViewModel;
    }

    @Override
    public final Object invoke() {
        ProfileViewModel profileViewModel = this.$state;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.$locationLauncher;
        Context context = this.$context;
        ManagedActivityResultLauncher managedActivityResultLauncher2 = this.$notificationLauncher;
        // A new callback is built on every invoke from the fields captured at construction.
        GalleryPickCallback galleryPickCallback = new GalleryPickCallback(context, managedActivityResultLauncher, managedActivityResultLauncher2, profileViewModel);
        PermissionHelper.check(context, new f0_2(context, galleryPickCallback));
        return Unit.INSTANCE;
    }
}
