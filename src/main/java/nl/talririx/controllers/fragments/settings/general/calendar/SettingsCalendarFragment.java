/*
 * Runs the calendar settings flow inside a child container. Once the view exists, it checks
 * READ_CALENDAR and shows either a permission prompt or the calendar home screen. The home screen
 * reports taps through onOptionSelected: option 1 pushes the calendar selection overview onto the
 * back stack, and option 2 opens the system app-details screen with request code 8271. When that
 * screen returns, onActivityResult runs the permission check again, so the child screen matches
 * the current grant. Every screen swap goes through replaceFragment on the child fragment manager,
 * and only the overview push can be undone with back.
 */
package nl.talririx.controllers.fragments.settings.general.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;

public final class SettingsCalendarFragment extends BaseSettingsFragment {

    /**
     * Handed to SettingsCalendarHomeFragment as its clickCallback. Codes other than 1 and 2 fall
     * through the switch and only return Unit. A null code would throw NullPointerException when
     * the switch unboxes it.
     */
    public final Function1<Integer, Unit> onOptionSelected = new Function1<Integer, Unit>() {
        @Override
        public Unit invoke(Integer num) {
            switch (num) {
                case 1:
                    SettingsCalendarFragment settingsCalendarFragment = SettingsCalendarFragment.this;
                    SettingsCalendarOverviewFragment settingsCalendarOverviewFragment = new SettingsCalendarOverviewFragment();
                    // Passing false adds the slide animation and a back stack entry, so back
                    // returns from the overview to the home screen.
                    settingsCalendarFragment.replaceFragment(settingsCalendarOverviewFragment, false);
                    break;
                case 2:
                    // Opens the system settings page of this app
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    StringBuilder sb = new StringBuilder();
                    // The details screen needs a "package:<name>" URI to know which app's page to
                    // open.
                    sb.append("package:");
                    Activity activity = SettingsCalendarFragment.this.getActivity();
                    sb.append(activity != null ? activity.getPackageName() : null);
                    intent.setData(Uri.parse(sb.toString()));
                    // The request code must equal the one checked in onActivityResult, or
                    // returning from the settings page would not refresh the content.
                    SettingsCalendarFragment.this.startActivityForResult(intent, 8271);
                    break;
            }
            return Unit.INSTANCE;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored. The content is rebuilt from the live permission state
        // because the grant may have changed on the settings page.
        if (requestCode == 8271) {
            Context context = getContext();
            // A detached fragment has no context, and then nothing is shown.
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "it");
                showCalendarContent(context);
            }
        }
    }

    public static final int defaultIndex = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558735, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // The child screen is picked right after the view exists because replaceFragment fills a
        // container inside this view.
        showCalendarContent(context);
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.calendar);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.calendar)");
        return string;
    }

    /**
     * Both branches pass true, so the new screen replaces the current child without a back stack
     * entry. Calling this again therefore swaps screens in place, for example from the prompt to
     * the home screen after a grant.
     */
    public final void showCalendarContent(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            SettingsCalendarPermissionFragment settingsCalendarPermissionFragment = new SettingsCalendarPermissionFragment();

            // Reference to onPermissionAccepted: shows the calendar options once access is granted
            final class OnPermissionAcceptedReference extends FunctionReference implements Function0 {
                public OnPermissionAcceptedReference(SettingsCalendarFragment receiverFragment) {
                    // Arity 0 plus the fragment as bound receiver; invoke reads the receiver back
                    // from this.receiver.
                    super(0, receiverFragment);
                }

                @Override
                public Unit invoke() {
                    // Repeats the granted branch below, wiring onOptionSelected into a fresh home
                    // screen, so a grant on the prompt leads to the same screen as an already
                    // granted start.
                    SettingsCalendarFragment receiverFragment = (SettingsCalendarFragment) this.receiver;
                    SettingsCalendarHomeFragment settingsCalendarHomeFragment = new SettingsCalendarHomeFragment();
                    settingsCalendarHomeFragment.clickCallback = receiverFragment.onOptionSelected;
                    receiverFragment.replaceFragment(settingsCalendarHomeFragment, true);
                    return Unit.INSTANCE;
                }

                /**
                 * Name, owner and signature only describe the referenced function to Kotlin
                 * reflection and equality; invoke does not use them.
                 */
                @Override
                public final String getName() {
                    return "onPermissionAccepted";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(SettingsCalendarFragment.class);
                }

                @Override
                public final String getSignature() {
                    return "onPermissionAccepted()V";
                }
            }

            OnPermissionAcceptedReference callback = new OnPermissionAcceptedReference(this);
            // The value was just constructed, so this check cannot fail.
            Intrinsics.checkParameterIsNotNull(callback, "<set-?>");
            settingsCalendarPermissionFragment.onPermissionAcceptedCallback = callback;
            replaceFragment(settingsCalendarPermissionFragment, true);
            // Returning here keeps the home screen from replacing the prompt straight away.
            return;
        }
        SettingsCalendarHomeFragment settingsCalendarHomeFragment = new SettingsCalendarHomeFragment();
        settingsCalendarHomeFragment.clickCallback = this.onOptionSelected;
        replaceFragment(settingsCalendarHomeFragment, true);
    }

    /**
     * Shows the given fragment in the container; without {@code asRoot} it slides in and is added to the back stack.
     */
    public final void replaceFragment(BaseSettingsFragment baseSettingsFragment, boolean asRoot) {
        // The child manager keeps these screens and their back stack inside this fragment instead
        // of the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        if (asRoot) {
            beginTransaction.replace(2131362902, baseSettingsFragment);
        } else {
            // The four resources are the enter, exit, pop-enter and pop-exit animations, in that
            // order.
            beginTransaction.setCustomAnimations(2130968618, 2130968619, 2130968617, 2130968620);
            beginTransaction.replace(2131362902, baseSettingsFragment);
            // A null name is enough, since entries are only popped one at a time.
            beginTransaction.addToBackStack((String) null);
        }
        // The commit runs asynchronously. Committing after the host state was saved throws
        // IllegalStateException.
        beginTransaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This fragment keeps no view cache, so there is nothing to clear.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
