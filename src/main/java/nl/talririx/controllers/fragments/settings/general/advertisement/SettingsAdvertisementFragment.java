/*
 * Shows a settings page holding one toggle row for general advertisements. setBinding inflates the
 * layout and looks up its two required children, throwing if either is absent. onViewCreated then
 * restores the row's switch from the stored advertisement preference and picks the matching
 * description through setAdvertisementText. It also hides the row's separator and attaches a click
 * listener that is given the row, the context and this fragment.
 */
package nl.talririx.controllers.fragments.settings.general.advertisement;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import base.BaseBindingFragment;

import if_.AdvertisementClickListener;

import jj.FragmentSettingsAdvertisementBinding;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdvertisementFragment extends BaseBindingFragment {

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated with no parent and without attaching, so the returned root stands alone until
        // the caller places it.
        View view = layoutInflater.inflate(R.layout.fragment_settings_advertisement, (ViewGroup) null, false);
        ScrollView root = (ScrollView) view;
        // missingId always holds the id being looked up, so the exception names the view that
        // failed; if separator is found but toggleAdvertisement is not, the message names
        // toggleAdvertisement.
        int missingId = R.id.separator;
        View separator = ViewFinder.findChildViewById(view, R.id.separator);
        if (separator != null) {
            missingId = R.id.toggleAdvertisement;
            SettingsNormalLayout toggleAdvertisement = (SettingsNormalLayout) ViewFinder.findChildViewById(view, R.id.toggleAdvertisement);
            if (toggleAdvertisement != null) {
                return new FragmentSettingsAdvertisementBinding(root, separator, toggleAdvertisement);
            }
        }
        // Reached only after a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.advertisements);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.advertisements)");
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // getBinding can return null, in which case nothing is restored or wired.
        FragmentSettingsAdvertisementBinding fragmentSettingsAdvertisementBinding = (FragmentSettingsAdvertisementBinding) getBinding();
        if (fragmentSettingsAdvertisementBinding != null) {
            SettingsNormalLayout settingsNormalLayout = fragmentSettingsAdvertisementBinding.toggleAdvertisement;
            if (settingsNormalLayout != null) {
                // The switch is set first because setAdvertisementText reads its checked state on
                // the next line.
                settingsNormalLayout.switchOnOff.setChecked(AppSettings.advertisementPreference.getValue(context));
                setAdvertisementText(settingsNormalLayout.switchOnOff.isChecked());
                settingsNormalLayout.showSeparator = false;
                settingsNormalLayout.setOnClickListener(new AdvertisementClickListener(8, settingsNormalLayout, context, this));
            }
        }
    }

    // The switch is checked when general advertisements are turned off.
    public final void setAdvertisementText(boolean advertised) {
        String string;
        FragmentSettingsAdvertisementBinding fragmentSettingsAdvertisementBinding = (FragmentSettingsAdvertisementBinding) getBinding();
        if (fragmentSettingsAdvertisementBinding != null) {
            SettingsNormalLayout settingsNormalLayout = fragmentSettingsAdvertisementBinding.toggleAdvertisement;
            if (settingsNormalLayout == null) {
                return;
            }
            // true selects the text saying general advertisements are not received, false the one
            // saying they are; nothing changes when the binding or the row is null.
            if (advertised) {
                string = getString(R.string.you_do_not_receive_general_advertisement);
            } else {
                string = getString(R.string.you_receive_general_advertisement);
            }
            settingsNormalLayout.setDescription(string);
        }
    }
}
