/*
 * Settings screen for the take-exit signal: a switch and a test-sound button, with the switch
 * state driven by SignalTakeExitViewModel. The constructor builds the view model lazily from a
 * chain of suppliers: FragmentSupplier yields this fragment, OwnerSupplier casts it to a
 * ViewModelStoreOwner, and that owner, held in one lazy, feeds the store, creation-extras and
 * factory suppliers. onViewCreated first starts collecting the view model's enabled flow against
 * the view lifecycle, then attaches click listeners to the views in the binding that setBinding
 * built.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import a1.ViewFinder;

import alerts.AlertUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import collectors.LifecycleCollector;

import dh.ElbeNiaActionListener;

import jj.SignalTakeExitSettingsBinding;

import kotlin.Lazy;

import kotlinx.coroutines.flow.Flow;

import nl.talririx.R;
import nl.talririx.views.RoundedView;

import androidx.viewbinding.ViewBinding;

import t6.ImageClickListener;

import uh.CollectStateFunction;
import base.BaseBindingFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SignalTakeExitSettingsFragment extends BaseBindingFragment {

    /**
     * Creates SignalTakeExitViewModel on the first getValue, using the store, extras and factory
     * suppliers built in the constructor.
     */
    public final ViewModelLazy viewModel;

    public SignalTakeExitSettingsFragment() {
        SignalTakeExitSettingsFragment$FragmentSupplier fragmentSupplier = new SignalTakeExitSettingsFragment$FragmentSupplier(this);
        // One owner lazy is passed to all three suppliers below, so the store, extras and factory
        // all come from the same owner, which is this fragment itself.
        Lazy owner = AlertUtils.lazy(new SignalTakeExitSettingsFragment$OwnerSupplier(fragmentSupplier));
        viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignalTakeExitViewModel.class), new SignalTakeExitSettingsFragment$ViewModelStoreSupplier(owner), new SignalTakeExitSettingsFragment$CreationExtrasSupplier(owner), new SignalTakeExitSettingsFragment$FactorySupplier(this, owner));
    }

    @Override
    public final String getPageTitle() {
        String title = getString(R.string.signal_take_exit);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.signal_take_exit)");
        return title;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Reading viewModel.getValue() here creates the view model if this is the first access.
        Flow state = ((SignalTakeExitViewModel) this.viewModel.getValue()).enabledState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Collection is bound to getViewLifecycleOwner instead of the fragment's own lifecycle, so
        // it follows the view's lifecycle.
        CollectStateFunction collectState = new CollectStateFunction(this, null);
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // The LifecycleCollector is not kept in a field; it receives the lifecycle, the
        // enabled-state flow and a CollectStateFunction for this fragment.
        new LifecycleCollector<>(lifecycle, state, collectState);


        SignalTakeExitSettingsBinding signalTakeExitSettingsBinding = (SignalTakeExitSettingsBinding) getBinding();
        // Without a binding, neither listener is attached, although the flow collection above has
        // already been set up.
        if (signalTakeExitSettingsBinding != null) {
            signalTakeExitSettingsBinding.enabledSwitch.setOnClickListener(new ElbeNiaActionListener(this, 8));
            signalTakeExitSettingsBinding.testSoundButton.setOnClickListener(new ImageClickListener(24, this, signalTakeExitSettingsBinding));
        }
    }

    /**
     * Inflates the take-exit layout with no parent; its root is a ConstraintLayout. Seven child
     * ids are checked in order, and i tracks the one being looked up so the thrown message names
     * the first missing view, for example R.id.signalTakeExitIcon if the icon is absent. The
     * binding receives the root, the switch, the divider, the test-sound button and its text.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_signal_take_exit, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        int i = R.id.signalTakeExitEnabledSwitch;
        SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitEnabledSwitch);
        if (switchCompat != null) {
            i = R.id.signalTakeExitHeader;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitHeader);
            if (constraintLayout2 != null) {
                i = R.id.signalTakeExitHeaderDivider;
                View headerDivider = ViewFinder.findChildViewById(inflate, R.id.signalTakeExitHeaderDivider);
                if (headerDivider != null) {
                    i = R.id.signalTakeExitIcon;
                    RoundedView roundedView = (RoundedView) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitIcon);
                    if (roundedView != null) {
                        i = R.id.signalTakeExitTestSoundButton;
                        RoundedView roundedView2 = (RoundedView) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitTestSoundButton);
                        if (roundedView2 != null) {
                            i = R.id.signalTakeExitTestSoundText;
                            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitTestSoundText);
                            if (textView != null) {
                                i = R.id.signalTakeExitTextview;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.signalTakeExitTextview);
                                if (textView2 != null) {
                                    return new SignalTakeExitSettingsBinding(constraintLayout, switchCompat, headerDivider, roundedView2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
