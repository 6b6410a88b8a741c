/*
 * Inflates and checks the layout of an onboarding screen about vehicles, fits a top spacer to the
 * status bar, writes a gradient title, picks a language-specific vehicle image and wires a skip
 * button and a choose-vehicle button. The constructor sets up a ProStatusViewModel scoped to this
 * fragment through lazy producers. It also sets up a lazily built VehiclePickerDialog that takes
 * the view model's pro flag. When the status bar height is not positive, on API 24 and above the
 * height is handed to a StatusBarInsetAction, either at once or from a window insets listener on
 * the root. onViewCreated also triggers the dialog's creation and attaches its dismiss listener.
 */
package nl.talririx.controllers.fragments.pro;

import alerts.AlertUtils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;

import appinfo.AppInfo;

import dg.GenderUpdateCallback;

import listeners.ClickListener;

import databinding.FragmentProOnboardingVehicleBinding;

import dialogclicks.DialogClickListener;

import kotlin.jvm.functions.Function0;

import java.util.WeakHashMap;

import kotlin.Lazy;


import nl.talririx.R;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.views.BlueGradientButton;

import pickers.VehiclePickerDialog;

import proonboarding.BaseProOnboardingVehicleFragment;
import proonboarding.StatusBarInsetAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import nl.talririx.controllers.activities.main.SimpleOverlay;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.viewmodel.CreationExtras;

import a1.ViewFinder;

/**
 * Holds a lazy view model and a lazy dialog that the constructor creates and onViewCreated reads.
 */
public final class ProOnboardingVehicleFragment extends BaseProOnboardingVehicleFragment {
    public static final int ZERO;
    /**
     * Lazy handle to the ProStatusViewModel kept in this fragment's own ViewModelStore.
     */
    public final ViewModelLazy viewModel;
    /**
     * Lazily built VehiclePickerDialog, or null when it was first requested without an activity.
     */
    public final Lazy dialog;

    static {
        ZERO = 0;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // With a null parent and attachToRoot false the root is not attached, and viewGroup is not
        // used.
        View view = layoutInflater.inflate(R.layout.fragment_pro_onboarding_vehicle, null, false);
        int id = R.id.bottomGradient;
        if ((ImageView) ViewFinder.findChildViewById(view, R.id.bottomGradient) != null) {
            id = R.id.chooseVehicleButton;
            BlueGradientButton chooseVehicleButton = (BlueGradientButton) ViewFinder.findChildViewById(view, R.id.chooseVehicleButton);
            if (chooseVehicleButton != null) {
                id = R.id.description;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.description) != null) {
                    id = R.id.guideline;
                    if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline) != null) {
                        id = R.id.skipOnboardingButton;
                        TextView skipOnboardingButton = (TextView) ViewFinder.findChildViewById(view, R.id.skipOnboardingButton);
                        if (skipOnboardingButton != null) {
                            id = R.id.statusBarOffsetView;
                            View statusBarOffsetView = ViewFinder.findChildViewById(view, R.id.statusBarOffsetView);
                            if (statusBarOffsetView != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    id = R.id.vehicleGraphic;
                                    ImageView vehicleGraphic = (ImageView) ViewFinder.findChildViewById(view, R.id.vehicleGraphic);
                                    if (vehicleGraphic != null) {
                                        // The root is cast once and passed twice to the binding,
                                        // as its root and again as its last argument; any
                                        // non-ConstraintLayout root throws ClassCastException
                                        // here.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        return new FragmentProOnboardingVehicleBinding(root, chooseVehicleButton, skipOnboardingButton, statusBarOffsetView, title, vehicleGraphic, root);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a lookup returned null; the message ends with the full resource name
        // of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nothing here touches views or the activity; the producers and the dialog run only on first
     * getValue().
     */
    public ProOnboardingVehicleFragment() {
        // Captured by the local producer classes so that they return and query this instance.
        final ProOnboardingVehicleFragment fragment = this;
        final class FragmentProducer extends Lambda implements Function0 {
            FragmentProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return fragment;
            }
        }
        // Wraps FragmentProducer and casts its result, so the view model store owner is this
        // fragment.
        final class OwnerProducer extends Lambda implements Function0 {
            private final Function0 producer;

            OwnerProducer(Function0 producer) {
                super(0);
                this.producer = producer;
            }

            @Override
            public final Object invoke() {
                return (ViewModelStoreOwner) producer.invoke();
            }
        }
        final Function0 ownerProducer = new FragmentProducer();
        // One lazy owner shared by the store, extras and factory producers below.
        final Lazy owner$delegate = AlertUtils.lazy(new OwnerProducer(ownerProducer));
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            /**
             * Returns the owner's ViewModelStore, which ties the view model to this fragment's
             * store.
             */
            ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ((ViewModelStoreOwner) owner$delegate.getValue()).getViewModelStore();
            }
        }
        // Returns the owner's default creation extras when it has non-null ones, otherwise
        // CreationExtras.Empty.INSTANCE, so the result is never null.
        final class CreationExtrasProducer extends Lambda implements Function0 {
            CreationExtrasProducer() {
                super(0);
            }

            @Override
            public final CreationExtras invoke() {
                ViewModelStoreOwner owner = ViewFinder.findOwner(owner$delegate);
                HasDefaultViewModelProviderFactory factoryOwner = null;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                }
                CreationExtras defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        }
        // Prefers the owner's default factory and falls back to this fragment's own default
        // factory; the check then throws if the result is still null.
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                ViewModelStoreOwner owner = ViewFinder.findOwner(owner$delegate);
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
        // The ViewModelLazy invokes the three producers on its first getValue(), which
        // DialogProducer triggers.
        this.viewModel = ViewFinder.createViewModel(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProducer(), new CreationExtrasProducer(), new FactoryProducer());
        // Returns null when getActivity() is null; otherwise it builds the picker with the
        // activity, the pro flag and a RegisterViewModel bound to this fragment.
        final class DialogProducer extends Lambda implements Function0 {
            DialogProducer() {
                super(0);
            }

            @Override
            public final VehiclePickerDialog invoke() {
                FragmentActivity activity = ProOnboardingVehicleFragment.this.getActivity();
                if (activity != null) {
                    // The pro flag is read from the view model's billing once, when the dialog is
                    // built, and is not refreshed afterwards by this code.
                    return new VehiclePickerDialog(activity, ((ProStatusViewModel) ProOnboardingVehicleFragment.this.viewModel.getValue()).billing.isPro(activity), new RegisterViewModel(ProOnboardingVehicleFragment.this));
                }
                return null;
            }
        }
        // The dialog is produced on the first dialog.getValue(), which onViewCreated performs.
        this.dialog = AlertUtils.lazyNone(new DialogProducer());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass runs first; view wiring below happens only when getBinding() is non-null.
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FragmentProOnboardingVehicleBinding fragmentProOnboardingVehicleBinding = (FragmentProOnboardingVehicleBinding) getBinding();
        if (fragmentProOnboardingVehicleBinding != null) {
            int statusBarHeight = SystemBarInsets.INSTANCE.getStatusBarHeight();
            View statusBarOffsetView = fragmentProOnboardingVehicleBinding.statusBarOffsetView;
            // Root layout from the binding, used only by the insets branch below.
            ConstraintLayout constraintLayout = fragmentProOnboardingVehicleBinding.vehicleProOnboardingRoot;
            // Three cases: a positive height sets the spacer directly; otherwise on API 24 and
            // above the inset action takes over; below API 24 nothing is adjusted.
            if (statusBarHeight > 0) {
                statusBarOffsetView.getLayoutParams().height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            } else if (Build.VERSION.SDK_INT >= 24) {
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "vehicleProOnboardingRoot");
                // The action receives the whole binding and is later invoked with a height in
                // place of the direct assignment above.
                StatusBarInsetAction statusBarInsetAction = new StatusBarInsetAction(fragmentProOnboardingVehicleBinding);
                // The height is read again, and any nonzero value is applied at once through the
                // action.
                int statusBarHeight2 = SystemBarInsets.INSTANCE.getStatusBarHeight();
                if (statusBarHeight2 != 0) {
                    statusBarInsetAction.invoke(statusBarHeight2);
                } else {
                    // Height not known yet: apply it once the root view gets its insets
                    GenderUpdateCallback callback = new GenderUpdateCallback(11, constraintLayout, statusBarInsetAction);
                    // The listener is installed through ViewCompat on the root, and the callback
                    // object holds the root and the action.
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(constraintLayout, callback);
                }
            }
            // The title text is the pro_onboarding_new_vehicles string passed through gradientText
            // with the context and the pro_text_gradient_start and pro_text_gradient_end colors.
            fragmentProOnboardingVehicleBinding.title.setText(nl.talririx.features.pro.common.views.ProGradientText.gradientText(getString(R.string.pro_onboarding_new_vehicles), context, R.color.pro_text_gradient_start, R.color.pro_text_gradient_end, 0.0f, 56));
            // Each listener gets this fragment and a fixed integer argument, and carries out the
            // choose and skip actions.
            fragmentProOnboardingVehicleBinding.chooseVehicleButton.setOnClickListener(new ClickListener(this, 25));
            fragmentProOnboardingVehicleBinding.skipOnboardingButton.setOnClickListener(new DialogClickListener(this, 24));
            ImageView imageView = fragmentProOnboardingVehicleBinding.vehicleGraphic;
            AppInfo appInfo = AppInfo.INSTANCE;
            appInfo.getClass();
            // The ordinal of the language AppInfo reports for this context picks the image:
            // ordinals 0 and 1 choose pro_gradient_vehicle_small_nl, any other ordinal
            // pro_gradient_vehicle_small_en; for example, ordinal 2 gives the _en drawable.
            int ordinal = appInfo.getLanguage(context).ordinal();
            imageView.setImageResource((ordinal == 0 || ordinal == 1) ? R.drawable.pro_gradient_vehicle_small_nl : R.drawable.pro_gradient_vehicle_small_en);
        }
        // This runs even when the binding is null and is the first read of dialog, so the picker
        // is built here; it is null if no activity is attached.
        VehiclePickerDialog vehiclePickerDialog = (VehiclePickerDialog) this.dialog.getValue();
        if (vehiclePickerDialog != null) {
            // Each onViewCreated sets a new dismiss listener on the same cached dialog, holding
            // this fragment.
            vehiclePickerDialog.setOnDismissListener(new SimpleOverlay(this, 3));
        }
    }
}
