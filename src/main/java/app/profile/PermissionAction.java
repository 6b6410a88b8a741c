/*
 * A zero-argument action that starts the profile image pick behind a permission check. Each invoke
 * builds fresh objects from the four values captured at construction and always returns Unit, so
 * results arrive only through the callback.
 */
package app.profile;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.notification.ImageSourceChooser;

import app.notification.PermissionHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builds an ImagePickCallback from the captured context, launchers and state, then passes it
 * wrapped in an ImageSourceChooser to PermissionHelper.check.
 */
public final class PermissionAction implements Function0 {
    public final Context $context;
    public final ManagedActivityResultLauncher $locationLauncher;
    public final ManagedActivityResultLauncher $notificationLauncher;
    public final ProfileViewModel $state;

    /**
     * The second argument is the location launcher and the third the notification launcher.
     * ImagePickCallback receives them in this same order.
     */
    public PermissionAction(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, ManagedActivityResultLauncher notificationLauncher, ProfileViewModel profileViewModel) {
        this.$context = context;
        this.$locationLauncher = managedActivityResultLauncher;
        this.$notificationLauncher = notificationLauncher;
        this.$state = profileViewModel;
    }

    @Override
    public final Object invoke() {
        ProfileViewModel profileViewModel = this.$state;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.$locationLauncher;
        Context context = this.$context;
        ManagedActivityResultLauncher managedActivityResultLauncher2 = this.$notificationLauncher;
        // A new ImagePickCallback is built per invoke, so repeated taps never share callback
        // state.
        ImagePickCallback imagePickCallback = new ImagePickCallback(context, managedActivityResultLauncher, managedActivityResultLauncher2, profileViewModel);
        // The same context goes both to the chooser and to the check itself.
        PermissionHelper.check(context, new ImageSourceChooser(context, imagePickCallback));
        return Unit.INSTANCE;
    }
}
