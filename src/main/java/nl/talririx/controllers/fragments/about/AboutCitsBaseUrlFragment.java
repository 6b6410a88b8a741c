/*
 * Lets the user pick which CITS base URL the app uses, from a list with a default entry followed
 * by a fixed set of enum values. The constructor sets up a lazily created
 * AboutCitsBaseUrlViewModel whose store, creation extras and factory all come from one shared
 * owner lazy. setBinding inflates the layout with its single required multi-check row.
 * onViewCreated then fills the view model's ordered actions map and hands it, with the current
 * selection, to that row.
 */
package nl.talririx.controllers.fragments.about;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import app.base.ui.BaseViewBindingFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import databinding.CitsBaseUrlBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

import runnables.IndexedRunnable;

import alerts.AlertUtils;

import app.notification.UrlNameFormatter;

public final class AboutCitsBaseUrlFragment extends BaseViewBindingFragment {
    /**
     * Creates the view model on first getValue and then returns the same instance.
     */
    public final ViewModelLazy viewModelLazy;

    public AboutCitsBaseUrlFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // The three suppliers below share this one lazy, so they all see the same owner, which is
        // this fragment.
        Lazy d = AlertUtils.lazy(new ViewModelOwnerSupplier(fragmentSupplier));
        this.viewModelLazy = ViewFinder.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(AboutCitsBaseUrlViewModel.class),
            new ViewModelStoreSupplier(d), new CreationExtrasSupplier(d),
            new FactorySupplier(this, d));
    }

    public final AboutCitsBaseUrlViewModel getViewModel() {
        return (AboutCitsBaseUrlViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The map lives in the view model and outlives the view. On a later view creation, each
        // put hits an existing key and replaces its runnable with one bound to the new view,
        // keeping the entry's position.
        Map map = getViewModel().actions;
        String string = getString(R.string.common_default);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_default)");
        // Put first, so in the LinkedHashMap the default entry always comes before every URL
        // entry.
        map.put(string, new IndexedRunnable(2, view, this));
        // Entries follow the array order. If two names formatted to the same string, the later one
        // would replace the earlier runnable but keep its place.
        for (CITSBaseURL cITSBaseURL : getViewModel().availableUrls) {
            getViewModel().actions.put(UrlNameFormatter.INSTANCE.formatName(cITSBaseURL.name()),
                new SelectCitsBaseUrlTask(2, view, cITSBaseURL, this));
        }
        // A null binding or row skips the setup, leaving the row empty.
        CitsBaseUrlBinding binding = (CitsBaseUrlBinding) getBinding();
        if (binding != null) {
            SettingsMultiCheckLayout citsBaseUrl = binding.citsBaseUrl;
            if (citsBaseUrl != null) {
                LinkedHashMap<String, Runnable> a = getViewModel().actions;
                // Formatted with the same formatter as the keys, so a stored value equal to an
                // enum name becomes the same string as that entry's key.
                String baseUrl = getViewModel().baseUrl;
                // baseUrl is null when no URL is stored.
                citsBaseUrl.setItems(baseUrl, a);
            }
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup root) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent; the root view is returned inside the binding.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_cits_base_url, null, false);
        SettingsMultiCheckLayout settingsMultiCheckLayout = (SettingsMultiCheckLayout) ViewFinder.findChildViewById(
            inflate, R.id.citsBaseUrl);
        // The row is required; its absence throws with the row's resource name.
        if (settingsMultiCheckLayout == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.citsBaseUrl);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a NightmodeScrollView, or this cast throws ClassCastException.
        NightmodeScrollView nightmodeScrollView = (NightmodeScrollView) inflate;
        return new CitsBaseUrlBinding(nightmodeScrollView, settingsMultiCheckLayout);
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.cits_url);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cits_url)");
        return string;
    }
}
