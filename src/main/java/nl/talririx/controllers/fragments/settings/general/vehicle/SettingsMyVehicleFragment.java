/*
 * Builds the vehicle settings screen with a home-vehicle row, a map-icon row and a lazily built
 * VehiclePickerDialog. The constructor creates two lazies. The first is a ProStatusViewModel whose
 * store, creation extras and factory all come from this fragment through the provider classes. The
 * second is the dialog, which reads the pro status from that view model when it is built. onResume
 * refreshes both rows through updateViews and then gives the dialog, if one exists, a new dismiss
 * listener. updateViews does nothing until setBinding has produced a binding.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.fragment.app.FragmentViewModelLazyKt;

import actions.ElbeNiaActionListener;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import settings.AppSettings;

import callbacks.ViewClickListener;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import databinding.FragmentSettingsMyVehicleBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.models.enums.UserPin;
import nl.talririx.views.settings.SettingsNormalLayout;

import prefs.NightModePrefs;

import proonboarding.BaseProOnboardingFragment;
import settingsbase.RegisterViewModel;

import pickers.VehiclePickerDialog;

import app.util.VehicleProfileUtils;

import vehicle3.VehicleProfileManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class SettingsMyVehicleFragment extends BaseProOnboardingFragment {
    /**
     * Resolved on the first getValue, which the dialog lazy triggers when it builds the picker.
     */
    public final Lazy viewModel$delegate;
    public final Lazy vehicleDialog$delegate;

    public SettingsMyVehicleFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Memoized so that the store, extras and factory providers all get the same owner, which
        // is this fragment.
        Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentProvider));
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));

        // Creates the vehicle dialog lazily, only while the fragment is attached to an activity
        final class VehicleDialogProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // A Kotlin Lazy keeps its first result, even null. If the fragment is detached on
                // first access, the dialog stays null for the lifetime of this fragment instance.
                FragmentActivity activity = SettingsMyVehicleFragment.this.getActivity();
                VehiclePickerDialog dialog;
                if (activity != null) {
                    SettingsMyVehicleFragment settingsMyVehicleFragment = SettingsMyVehicleFragment.this;
                    // The pro flag is read only once, when the dialog is first built, and is fixed
                    // inside the dialog from then on.
                    dialog = new VehiclePickerDialog(activity, ((ProStatusViewModel) settingsMyVehicleFragment.viewModel$delegate.getValue()).billing.isPro(activity), new VehicleDialogCallback(settingsMyVehicleFragment));
                } else {
                    dialog = null;
                }
                return dialog;
            }

            public VehicleDialogProvider() {
                super(0);
            }
        }
        vehicleDialog$delegate = LazyKt.lazy(new VehicleDialogProvider());
    }


    /**
     * Reads the current vehicle profile and the pin settings on each call, so the call from
     * onResume shows any changes made while the fragment was paused.
     */
    public final void updateViews(Context context) {
        FragmentSettingsMyVehicleBinding binding = (FragmentSettingsMyVehicleBinding) getBinding();
        if (binding != null) {
            final SettingsMyVehicleFragment settingsMyVehicleFragment = this;

            final SettingsNormalLayout homeVehicleLayout = binding.settingsHomeVehicle;
            VehicleProfileManager vehicleProfileManager = VehicleProfileManager.Companion.getInstance(context);
            homeVehicleLayout.setSecondaryText(VehicleProfileUtils.getVehicleTypeName(vehicleProfileManager.currentProfile, context));
            homeVehicleLayout.setOnClickListener(new ViewClickListener(homeVehicleLayout, 8));

            final SettingsNormalLayout mapIconLayout = binding.settingsMapIcon;
            // When the user-pin setting is off, the row only shows the new label and keeps
            // whatever secondary text it already had.
            if (!AppSettings.userPinEnabled.get(context)) {
                mapIconLayout.setNewLabel(true);
            } else {
                mapIconLayout.setNewLabel(false);
                String pinStoredType = NightModePrefs.userPin.getString(context);
                // With no stored pin, the name of the white default pin is used. A stored name
                // that matches no UserPin constant makes valueOf throw IllegalArgumentException.
                if (pinStoredType == null) {
                    pinStoredType = UserPin.DEFAULT_USER_PIN_WHITE.name();
                }

                UserPin userPin = UserPin.valueOf(pinStoredType);
                String string = settingsMyVehicleFragment.getString(userPin.getTitle());
                Intrinsics.checkNotNullExpressionValue(string, "getString(pinType.title)");
                mapIconLayout.setSecondaryText(string);
            }

            // The click listener is attached whether the pin setting is on or off.
            mapIconLayout.setOnClickListener(new ElbeNiaActionListener(22, context, settingsMyVehicleFragment));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            updateViews(context);
            // The first resume builds the dialog through the lazy; later resumes reuse that same
            // instance and replace its dismiss listener.
            Dialog dialog = (VehiclePickerDialog) vehicleDialog$delegate.getValue();
            if (dialog != null) {
                // The cast requires the context to be a Hilt FragmentContextWrapper; any other
                // Context type throws ClassCastException.
                dialog.setOnDismissListener(new RegisterViewModel(this, (ViewComponentManager.FragmentContextWrapper) context));
            }
        }
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.my_vehicle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_vehicle)");
        return string;
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_settings_my_vehicle, null, false);
        ScrollView rootView2 = (ScrollView) rootView;
        // id follows the lookup in progress, so the exception below names the view that was
        // missing. For example, a missing settingsMapIcon leaves id at R.id.settingsMapIcon.
        int id = R.id.separator;
        View sep = ViewBindings.findChildViewById(rootView, id);
        if (sep != null) {
            id = R.id.settingsHomeVehicle;
            SettingsNormalLayout settingsHomeVehicle = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingsHomeVehicle != null) {
                id = R.id.settingsMapIcon;
                SettingsNormalLayout settingsMapIcon = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, id);
                if (settingsMapIcon != null) {
                    return new FragmentSettingsMyVehicleBinding(rootView2, sep, settingsHomeVehicle, settingsMapIcon);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
