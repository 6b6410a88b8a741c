package nl.talririx.controllers.activities.roadassist;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.contacts.ContactsSettingsFragment;
import nl.talririx.controllers.fragments.login.LoginEmailFragment;
import nl.talririx.controllers.fragments.route.RouteSearchFragment;
import nl.talririx.fmcore.models.data.destinations.Destination;

/**
 * R8-merged observer of the app's buses (first commit: androidx.car.app.navigation.b_2), told
 * apart by kind: 8 (night mode, target the AnwbActivity): the status bar gets dark icons in day
 * mode and light ones at night; 17 (Google sign-in, target the login e-mail step): a sign-in that
 * did not go through stops the step's loading state; 25 (target the route search screen): a
 * chosen destination opens its route; 13 (activity result, target the contacts settings screen):
 * back from the app's settings, the screen redraws for the permission now held. The g_2 kinds
 * (5, 15) are in [BusValueAction].
 */
public final class NightModeStatusBarAction implements Function1<Object, Unit>, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public NightModeStatusBarAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 8:
                ((AnwbActivity) this.target).setLightStatusBar(!(Boolean) value);
                return Unit.INSTANCE;
            case 13: {
                ContactsSettingsFragment fragment = (ContactsSettingsFragment) this.target;
                fragment.refreshViews(fragment.getContext());
                return Unit.INSTANCE;
            }
            case 17:
                if (!(Boolean) value) ((LoginEmailFragment) this.target).setGoogleButtonLoading(false);
                return Unit.INSTANCE;
            case 25:
                ((RouteSearchFragment) this.target).openRouteMapActivity((Destination) value, false);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        invoke(result);
    }
}
