/*
 * Inflates and checks the layout of an onboarding screen for app icons, sizes a top spacer to the
 * status bar height, writes a gradient title and wires a skip button and a choose-icon button. The
 * constructor prepares a ProStatusViewModel scoped to this fragment through a chain of lazy
 * producers. It also prepares a lazily built IconPickerDialog that reads the view model's billing
 * state to learn whether the user is pro. onViewCreated works on the binding from getBinding() and
 * skips all view wiring when it is null. It is also where the dialog is first requested and its
 * dismiss listener attached.
 */
package nl.talririx.controllers.fragments.pro;

import alerts.AlertUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelLazy;

import listeners.ClickListener;
import listeners.ProfileSkipClickListener;

import databinding.FragmentProOnboardingIconBinding;

import nl.talririx.controllers.activities.main.SimpleOverlay;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.features.pro.common.views.ProAppIconAutoScrollerView;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.views.BlueGradientButton;

import pickers.IconPickerDialog;

import proonboarding.BaseProOnboardingIconFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.viewmodel.CreationExtras;

import a1.ViewFinder;

/**
 * Holds two lazy members that the constructor creates and onViewCreated consumes; neither touches
 * the activity or views until first read.
 */
public final class ProOnboardingIconFragment extends BaseProOnboardingIconFragment {
    public static final int ZERO;
    /**
     * Lazy handle to the ProStatusViewModel whose store, creation extras and factory are all
     * derived from this fragment by the producers in the constructor.
     */
    public final ViewModelLazy viewModel;
    /**
     * Lazily built IconPickerDialog, or null when it was first requested while the fragment had no
     * activity.
     */
    public final Lazy dialog;

    static {
        ZERO = 0;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // With a null parent and attachToRoot false the root is not attached anywhere, and
        // viewGroup plays no part in inflation.
        View view = layoutInflater.inflate(R.layout.fragment_pro_onboarding_icon, null, false);
        int id = R.id.appIconsAutoScroller;
        if ((ProAppIconAutoScrollerView) ViewFinder.findChildViewById(view, R.id.appIconsAutoScroller) != null) {
            id = R.id.chooseAppIconButton;
            BlueGradientButton chooseAppIconButton = (BlueGradientButton) ViewFinder.findChildViewById(view, R.id.chooseAppIconButton);
            if (chooseAppIconButton != null) {
                id = R.id.description;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.description) != null) {
                    id = R.id.leftGradient;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.leftGradient) != null) {
                        id = R.id.rightGradient;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.rightGradient) != null) {
                            id = R.id.skipOnboardingButton;
                            TextView skipOnboardingButton = (TextView) ViewFinder.findChildViewById(view, R.id.skipOnboardingButton);
                            if (skipOnboardingButton != null) {
                                id = R.id.statusBarOffsetView;
                                View statusBarOffsetView = ViewFinder.findChildViewById(view, R.id.statusBarOffsetView);
                                if (statusBarOffsetView != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                    if (title != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // any other root type fails here with a ClassCastException
                                        // instead of the missing-view message.
                                        return new FragmentProOnboardingIconBinding((ConstraintLayout) view, chooseAppIconButton, skipOnboardingButton, statusBarOffsetView, title);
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
        // Reached only when some lookup returned null; the NullPointerException text ends with the
        // full resource name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * All setup here is lazy: the view model producers and the dialog producer run only on first
     * getValue(), not during construction.
     */
    public ProOnboardingIconFragment() {
        // Captured by the local producer classes so that they return and query this instance.
        final ProOnboardingIconFragment fragment = this;
        // Supplies the fragment itself, which is what OwnerProducer later hands out as the view
        // model store owner.
        final class FragmentProducer extends Lambda implements Function0 {
            FragmentProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return fragment;
            }
        }
        // Wraps another producer and casts its result to ViewModelStoreOwner; here it wraps
        // FragmentProducer, so the owner is this fragment.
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
        // The owner is resolved through this single lazy and shared by the store, extras and
        // factory producers below.
        final Lazy owner$delegate = AlertUtils.lazy(new OwnerProducer(ownerProducer));
        // Returns the owner's ViewModelStore, which sets the scope: the view model is kept in this
        // fragment's store.
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ((ViewModelStoreOwner) owner$delegate.getValue()).getViewModelStore();
            }
        }
        // Uses the owner's default creation extras when it implements
        // HasDefaultViewModelProviderFactory and gives non-null extras; in every other case it
        // returns CreationExtras.Empty.INSTANCE, so the result is never null.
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
        // Takes the owner's default factory when available and falls back to this fragment's own
        // default factory; the not-null check then throws if even that is null.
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
        // The returned ViewModelLazy calls the store, extras and factory producers on its first
        // getValue(), which here happens inside DialogProducer or in code that reads viewModel.
        this.viewModel = ViewFinder.createViewModel(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProducer(), new CreationExtrasProducer(), new FactoryProducer());
        final class DialogProducer extends Lambda implements Function0 {
            DialogProducer() {
                super(0);
            }

            @Override
            public final IconPickerDialog invoke() {
                // A null activity, as before attach or after detach, makes the producer return
                // null instead of a dialog.
                FragmentActivity activity = ProOnboardingIconFragment.this.getActivity();
                if (activity != null) {
                    // Reading viewModel here forces the view model into existence before the
                    // dialog, and the pro flag is taken only once, when the dialog is built; the
                    // callback is an IconPickerCallback bound to this fragment.
                    return new IconPickerDialog(activity, ((ProStatusViewModel) ProOnboardingIconFragment.this.viewModel.getValue()).billing.isPro(activity), new IconPickerCallback(ProOnboardingIconFragment.this));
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
        // The superclass runs first; everything after it relies on getBinding() returning the
        // binding built by setBinding.
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FragmentProOnboardingIconBinding fragmentProOnboardingIconBinding = (FragmentProOnboardingIconBinding) getBinding();
        if (fragmentProOnboardingIconBinding != null) {
            int statusBarHeight = SystemBarInsets.INSTANCE.getStatusBarHeight();
            View statusBarOffsetView = fragmentProOnboardingIconBinding.statusBarOffsetView;
            // Only a positive height resizes the spacer; with zero or less the spacer keeps the
            // height set in the layout.
            if (statusBarHeight > 0) {
                statusBarOffsetView.getLayoutParams().height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            }
            // The title text is the pro_onboarding_unique_app_icons string passed through
            // gradientText together with the view's context and two color resources.
            fragmentProOnboardingIconBinding.title.setText(nl.talririx.features.pro.common.views.ProGradientText.gradientText(getString(R.string.pro_onboarding_unique_app_icons), context, R.color.fm_blue_300, R.color.fm_gradient_button_start, 0.0f, 56));
            // Each listener receives this fragment and a fixed integer argument; what the taps do
            // is decided inside those listener classes.
            fragmentProOnboardingIconBinding.skipOnboardingButton.setOnClickListener(new ProfileSkipClickListener(this, 20));
            fragmentProOnboardingIconBinding.chooseAppIconButton.setOnClickListener(new ClickListener(this, 24));
        }
        // This runs whether or not the binding existed, and it is the first read of dialog, so the
        // picker is built here; the result is null if the fragment has no activity.
        IconPickerDialog iconPickerDialog = (IconPickerDialog) this.dialog.getValue();
        if (iconPickerDialog != null) {
            // On a later onViewCreated the same cached dialog gets a new dismiss listener holding
            // this fragment.
            iconPickerDialog.setOnDismissListener(new SimpleOverlay(this, 2));
        }
    }
}
