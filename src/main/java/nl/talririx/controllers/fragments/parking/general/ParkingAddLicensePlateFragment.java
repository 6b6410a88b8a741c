/*
 * Shows a screen for entering a license plate: it inflates and binds its views, and wires a
 * LicensePlateViewModel whose validation state drives the view. The constructor builds one owner
 * Lazy that the store, extras and factory getters share, and the ViewModel itself is created on
 * first access to viewModel. onViewCreated picks the starting plate input type, and a listener
 * keeps inputType in step with later picks. Keyboard handling is split over the lifecycle: the
 * keyboard is shown on view creation and resume, then hidden and forgotten on pause and stop.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import alerts.AlertUtils;
import kotlin.collections.ArraysKt;

import actions.ElbeNiaActionListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.data.enums.UserCountries;

import base.BaseBindingFragment;

import java.lang.ref.Reference;
import java.util.List;

import bindings.FragmentParkingAddLicensePlateBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.StateFlow;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import settings.AppSettings;
import app.notification.SoftInputHelper;

import app.prefs.PreferenceValue;

import parkinghelpers.ViewStateCollector;

import licenseplate.LicensePlateViewModel;

import nl.talririx.parking.domain.util.LicensePlateUtil;

import lifecycleflow.LifecycleFlowCollector;

public final class ParkingAddLicensePlateFragment extends BaseBindingFragment {
    /**
     * Only these input type codes are handed to the input view and accepted as a starting value; a
     * recent, stored or default value outside this list is skipped.
     */
    public static final List<Integer> allowedInputTypes = ArraysKt.asList(new Integer[]{0, 1, 13, 14, 12, 33, 25, 9, 26, 11});
    /**
     * Current plate input type. On a new fragment it stays 0 if none of the three candidates is in
     * allowedInputTypes, and InputTypeListener overwrites it whenever the view reports a new type.
     */
    public int inputType;
    /**
     * Resolved on the first getValue, which creates or reuses the LicensePlateViewModel in the
     * store of the owner built below, then caches it.
     */
    public final ViewModelLazy viewModel;

    public ParkingAddLicensePlateFragment() {
        // The fragment is its own owner here: FragmentOwnerProvider returns this. The single Lazy
        // built from it is passed to all three getters, so the store, extras and factory agree.
        final FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        final Lazy lazy = AlertUtils.lazy(new ViewModelStoreOwnerProvider(fragmentOwnerProvider));
        this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LicensePlateViewModel.class), new ViewModelStoreGetter(lazy), new CreationExtrasGetter(lazy), new ViewModelFactoryGetter(this, lazy));
    }

    @Override
    public final void onPause() {
        View view;
        // The shared Reference can outlive its view; get() returns null once it is cleared, and
        // then there is nothing to hide.
        Reference reference = SoftInputHelper.lastFocusedView;
        if (!(reference == null || (view = (View) reference.get()) == null)) {
            SoftInputHelper.hideKeyboard(view);
        }
        // Cleared after hiding, so a later pause or stop does not act on the same view again.
        SoftInputHelper.lastFocusedView = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        NightmodeFMTextInput nightmodeFMTextInput;
        NightmodeEditText nightmodeEditText;
        FragmentParkingAddLicensePlateBinding fragmentParkingAddLicensePlateBinding = (FragmentParkingAddLicensePlateBinding) getBinding();
        // Any link in this chain may be null, for example when the binding is not yet set, and the
        // keyboard is then not shown.
        if (!(fragmentParkingAddLicensePlateBinding == null || (nightmodeFMTextInput = fragmentParkingAddLicensePlateBinding.licensePlateContainer) == null || (nightmodeEditText = nightmodeFMTextInput.editText) == null)) {
            SoftInputHelper.showKeyboard(nightmodeEditText);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        View view;
        // This is the same cleanup as onPause. If onPause already ran, lastFocusedView is null
        // here and only the clear remains.
        Reference reference = SoftInputHelper.lastFocusedView;
        if (!(reference == null || (view = (View) reference.get()) == null)) {
            SoftInputHelper.hideKeyboard(view);
        }
        SoftInputHelper.lastFocusedView = null;
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FragmentParkingAddLicensePlateBinding fragmentParkingAddLicensePlateBinding = (FragmentParkingAddLicensePlateBinding) getBinding();
        if (fragmentParkingAddLicensePlateBinding != null) {
            // The first getValue here creates the ViewModel if it does not exist yet.
            final StateFlow registerViewModel = ((LicensePlateViewModel) this.viewModel.getValue()).validationState;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // The collector is tied to the view lifecycle, not the fragment's. It receives the
            // validation state flow and a ViewStateCollector built with the binding, this fragment
            // and the context.
            new LifecycleFlowCollector(viewLifecycleOwner.getLifecycle(), registerViewModel, new ViewStateCollector(fragmentParkingAddLicensePlateBinding, this, context, null));
        }
        FragmentParkingAddLicensePlateBinding fragmentParkingAddLicensePlateBinding2 = (FragmentParkingAddLicensePlateBinding) getBinding();
        if (fragmentParkingAddLicensePlateBinding2 != null) {
            // The keyboard is shown here as well as in onResume.
            SoftInputHelper.showKeyboard(fragmentParkingAddLicensePlateBinding2.licensePlateContainer.editText);
            List list = allowedInputTypes;
            // Prefer the saved input type, then the stored preference, then the default one.
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            // getRecentLicensePlateCountry is read once for the check and again for the value. For
            // example, if it returns a code that is not in the list, the stored preference is
            // tried next.
            if (list.contains(Integer.valueOf(LicensePlateUtil.INSTANCE.getRecentLicensePlateCountry(context2)))) {
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "view.context");
                this.inputType = LicensePlateUtil.INSTANCE.getRecentLicensePlateCountry(context3);
            } else {
                PreferenceValue preferenceKey = AppSettings.LICENSE_PLATE_INPUT_TYPE;
                Context context4 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "view.context");
                if (list.contains(Integer.valueOf(preferenceKey.getInt(context4)))) {
                    Context context5 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "view.context");
                    this.inputType = preferenceKey.getInt(context5);
                } else if (list.contains(Integer.valueOf(UserCountries.defaultCountry()))) {
                    this.inputType = UserCountries.defaultCountry();
                }
            }
            NightmodeFMTextInput nightmodeFMTextInput = fragmentParkingAddLicensePlateBinding2.licensePlateContainer;
            // The view receives the full allowed list together with the chosen starting type.
            nightmodeFMTextInput.setAllowedKeyCodes(list);
            nightmodeFMTextInput.setCountryCode(this.inputType);
            // Remembers the input type the user picks.
            final class InputTypeListener extends Lambda implements Function1 {
                InputTypeListener() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    int intValue = ((Number) o).intValue();
                    // The view passes a Number, and only its int value is kept.
                    ParkingAddLicensePlateFragment.this.inputType = intValue;
                    return Unit.INSTANCE;
                }
            }
            // Assigned straight to the view's field. Each type change the view reports updates
            // inputType, so later reads see the user's latest pick.
            nightmodeFMTextInput.phoneNumberChangeListener = new InputTypeListener();
            fragmentParkingAddLicensePlateBinding2.addLicensePlateBtn.setOnClickListener(new ElbeNiaActionListener(17, fragmentParkingAddLicensePlateBinding2, this));
            TextView textView = fragmentParkingAddLicensePlateBinding2.licensePlateContainer.editText;
            // The editor action on the plate field is handled by an ImeActionListener built with
            // the binding and 0.
            textView.setOnEditorActionListener(new ImeActionListener(fragmentParkingAddLicensePlateBinding2, 0));
            // Labels the keyboard's action button with the continue text, using 66 as the action
            // id passed to setImeActionLabel.
            textView.setImeActionLabel(getString(R.string.action_continue), 66);
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The view is inflated against the parent to get layout params, but it is not attached,
        // because attachToRoot is false.
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_add_license_plate, viewGroup, false);
        // i always holds the ID being looked up, so the exception names the first view that is
        // missing. For example, a missing licensePlateContainer yields that ID's resource name.
        int i = R.id.addLicensePlateBtn;
        MultiButton multiButton = (MultiButton) ViewFinder.findChildViewById(inflate, R.id.addLicensePlateBtn);
        if (multiButton != null) {
            i = R.id.licensePlateContainer;
            NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) ViewFinder.findChildViewById(inflate, R.id.licensePlateContainer);
            if (nightmodeFMTextInput != null) {
                i = R.id.licensePlateErrorTv;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.licensePlateErrorTv);
                if (textView != null) {
                    // The root of the layout is cast to NightmodeRelativeLayout, and a different
                    // root type would throw here.
                    return new FragmentParkingAddLicensePlateBinding((NightmodeRelativeLayout) inflate, multiButton, nightmodeFMTextInput, textView);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.add_license_plate_action);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_license_plate_action)");
        return string;
    }
}
