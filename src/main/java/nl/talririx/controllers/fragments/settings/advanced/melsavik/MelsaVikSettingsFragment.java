/*
 * Shows a settings page with one switch row, builds its view model lazily and keeps the switch in
 * step with the stored enabled value. The constructor wires a chain (fragment, then a cached
 * owner) that the store, extras and factory providers all share. In onViewCreated the view model's
 * setting becomes a flow, handed with the view lifecycle to a LifecycleCollector whose suspend
 * lambda writes each value onto the switch. Both the click wiring and that lambda read the binding
 * through getBinding and do nothing when it is null.
 */
package nl.talririx.controllers.fragments.settings.advanced.melsavik;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import collectors.LifecycleCollector;

import jh.FocusModeRowClickListener;

import bindings.RouteSuggestionSettingsBinding;

import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;


import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MelsaVikSettingsFragment extends BaseBindingFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Resolved on its first getValue, which happens in onViewCreated; ViewModelLazy returns the
     * same instance on later calls.
     */
    public final ViewModelLazy viewModel;

    public MelsaVikSettingsFragment() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyKt.lazy caches the owner on first use, so the store, extras and factory providers
        // below all see one owner, which here is this fragment via FragmentProvider.
        Lazy lazyOwner = LazyKt.lazy(new OwnerProvider(fragmentProvider));
        // The Kotlin class tells the lazy which type to build; nothing is created until
        // viewModel.getValue is called.
        viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MelsaVikSettingsViewModel.class), new ViewModelStoreProvider(lazyOwner), new CreationExtrasProvider(lazyOwner), new ViewModelFactoryProvider(this, lazyOwner));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.route_suggestion);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.route_suggestion)");
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MelsaVikSettingsViewModel vm = (MelsaVikSettingsViewModel) viewModel.getValue();
        Flow melsaVik = vm.settings.getMelsaVikEnabled().asFlow();
        // The view's lifecycle owner is used, not the fragment's, so whatever LifecycleCollector
        // ties to it follows the view, which can be torn down and rebuilt while the fragment
        // instance lives on.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Built with a null completion, it serves as a template whose create call makes a fresh
        // instance for each emitted value.
        MelsaVikCollector melsaVikCollector = new MelsaVikCollector(null);
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        new LifecycleCollector<>(lifecycle, melsaVik, melsaVikCollector);
        RouteSuggestionSettingsBinding binding = (RouteSuggestionSettingsBinding) getBinding();
        if (binding != null) {
            SettingsNormalLayout it = binding.melsaVikSwitch;
            if (it != null) {
                it.setOnClickListener(new FocusModeRowClickListener(this, 3));
            }
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.fragment_settings_route_suggestion, (ViewGroup) null, false);
        // i always holds the ID being looked up, so a null lookup is reported by name; e.g. if
        // melsaVikSwitch is missing, i is R.id.melsaVikSwitch when control reaches the throw.
        int i = R.id.imageContainerView;
        NightmodeView imageContainerView = (NightmodeView) ViewFinder.findRequiredView(view, R.id.imageContainerView);
        if (imageContainerView != null) {
            i = R.id.melsaVikImageView;
            NightmodeImageView melsaVikImageView = (NightmodeImageView) ViewFinder.findRequiredView(view, R.id.melsaVikImageView);
            if (melsaVikImageView != null) {
                i = R.id.melsaVikSwitch;
                SettingsNormalLayout melsaVikSwitch = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.melsaVikSwitch);
                if (melsaVikSwitch != null) {
                    i = R.id.suggestionDescriptionText;
                    TextView suggestionDescriptionText = (TextView) ViewFinder.findRequiredView(view, R.id.suggestionDescriptionText);
                    if (suggestionDescriptionText != null) {
                        return new RouteSuggestionSettingsBinding((NightmodeConstraintLayout) view, melsaVikSwitch);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Mirrors each emitted route suggestion value onto the settings switch. */
    @DebugMetadata(c = "nl.talririx.controllers.fragments.settings.advanced.melsavik.MelsaVikSettingsFragment$onViewCreated$1", f = "MelsaVikSettingsFragment.kt", l = {}, m = "invokeSuspend")
    final class MelsaVikCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        // Holds the emitted Boolean copied in by create; each instance handles exactly one value.
        public boolean value;

        public MelsaVikCollector(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if the resumed result is a failure; invoke always passes Unit, so on that
            // path execution goes on.
            ResultKt.throwOnFailure(result);
            boolean checked = this.value;
            BaseBindingFragment fragment = MelsaVikSettingsFragment.this;
            int flag = MelsaVikSettingsFragment.DEFAULT_FLAG;
            RouteSuggestionSettingsBinding currentBinding = (RouteSuggestionSettingsBinding) fragment.getBinding();
            // Each step of this chain tolerates null, so a value that arrives while there is no
            // binding or no inner switch is dropped, and Unit is still returned.
            SettingsNormalLayout switchLayout = currentBinding == null ? null : currentBinding.melsaVikSwitch;
            SwitchCompat switchView = switchLayout == null ? null : switchLayout.switchOnOff;
            if (switchView != null) {
                switchView.setChecked(checked);
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            MelsaVikCollector collector = new MelsaVikCollector(completion);
            collector.value = (Boolean) value;
            return (Continuation<Unit>) (Continuation) collector;
        }

        @Override
        public final Object invoke(Object value, Object continuation) {
            boolean checked = (Boolean) value;
            Continuation completion = (Continuation) continuation;
            // Runs the body at once: true passes through create into value, and invokeSuspend then
            // checks the switch; false unchecks it.
            return ((MelsaVikCollector) (Object) create(Boolean.valueOf(checked), completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
