/*
 * Subclass of the movement settings fragment that supplies its view and binds its fields. onCreate
 * registers this fragment as a listener while the superclass is created. onCreateView inflates the
 * layout when the superclass returns no view. onViewCreated then fires the notifier, which sets
 * multiCheckLayout before the parent's onResume reads it. onDestroyView clears both view
 * references.
 */
package nl.talririx.controllers.fragments.settings.cits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.R;

import java.util.HashMap;

import nl.talririx.views.settings.SettingsMultiCheckLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsCitsForceAllVRIsFragment_ extends SettingsCitsForceAllVRIsFragment implements HasViews, OnViewChangedListener {
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingsCitsForceAllVRIsFragment_() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // returns null.
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view returned by the superclass takes precedence over the layout inflated below.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.contentView_ = onCreateView;
        if (onCreateView == null) {
            this.contentView_ = layoutInflater.inflate(nl.talririx.R.layout.fragment_settings_cits_force_all_vris, viewGroup, false);
        }
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Dropped so that no destroyed view is held until the next onCreateView binds it again.
        this.multiCheckLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hasViews.internalFindViewById(R.id.scrollView);
        // Stays null if the layout has no view with this id.
        this.multiCheckLayout = (SettingsMultiCheckLayout) hasViews.internalFindViewById(nl.talririx.R.id.multipleCheckLayout);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Registers this fragment for view-change notifications while the superclass is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restores the notifier that was active before, so the swap lasts only for the
        // superclass's onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
