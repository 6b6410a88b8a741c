/*
 * Shows the automatic navigation setting and its description, backed by a
 * SettingsExtraFunctionsViewModel. The view model is reached through a ViewModelLazy whose store,
 * creation extras and factory all come from one shared owner provider. When the view is created,
 * the fragment takes the repository's navigate-automatically flow and hands it to a collector
 * bound to the view lifecycle. It then fills the description with a bold styled string.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import collectors.LifecycleCollector;

import app.util.StringUtils;

import a1.ViewFinder;

import kotlin.Lazy;

import databinding.SettingsNavigateAutomaticallyBinding;

import kotlinx.coroutines.flow.Flow;

import alerts.AlertUtils;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

import base.BaseBindingFragment;
import settingsui.StateCollector;

import androidx.viewbinding.ViewBinding;

public final class SettingsNavigateAutomaticallyFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created lazily: the view model is first obtained when getValue is called, which here happens
     * in onViewCreated.
     */
    public final ViewModelLazy viewModel$delegate;

    public SettingsNavigateAutomaticallyFragment() {
        // One Lazy owner is shared by the store, extras and factory providers, so all three
        // resolve against the same ViewModelStoreOwner produced from this fragment.
        Lazy lazy = AlertUtils.lazy(new StoreOwnerProvider(new FragmentProvider(this)));
        this.viewModel$delegate = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(SettingsExtraFunctionsViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), new ViewModelFactoryProvider(this, lazy));
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, bundle);
        // This is the first read of the delegate, so the view model is obtained here.
        Flow navigateAutomatically = ((SettingsExtraFunctionsViewModel) this.viewModel$delegate.getValue()).repository.getNavigateAutomaticallyEnabled().asFlow();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        StateCollector stateCollector = new StateCollector(this, null);
        // The collector gets the lifecycle of this view instance rather than of the fragment,
        // which outlives its view.
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // The collector object is not stored. It receives the lifecycle, the flow and a
        // StateCollector for this fragment.
        new LifecycleCollector<>(lifecycle, navigateAutomatically, stateCollector);
        SettingsNavigateAutomaticallyBinding binding = (SettingsNavigateAutomaticallyBinding) getBinding();
        // description is null when there is no binding, and then no text is set.
        TextView description = binding != null ? binding.description : null;
        if (description != null) {
            String string = getString(R.string.quaranix_description);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.navig\u2026utomatically_description)");
            // StyleSpan(1) is Typeface.BOLD, applied by StringUtils.applySpans to the description
            // string.
            description.setText(StringUtils.applySpans(string, CollectionsKt.listOf(new StyleSpan(1))));
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent. The root is cast to NightmodeScrollView only after both
        // children are found.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_quaranix, null, false);
        // i2 follows the lookup in progress, so a failure reports description or
        // navigateAutomatically as appropriate.
        int i2 = R.id.description;
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflate, R.id.description);
        if (nightmodeTextView != null) {
            i2 = R.id.navigateAutomatically;
            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.navigateAutomatically);
            if (settingsNormalLayout != null) {
                NightmodeScrollView nightmodeScrollView = (NightmodeScrollView) inflate;
                return new SettingsNavigateAutomaticallyBinding(nightmodeScrollView, nightmodeTextView, settingsNormalLayout);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.quaranix);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.quaranix)");
        return string;
    }

}
