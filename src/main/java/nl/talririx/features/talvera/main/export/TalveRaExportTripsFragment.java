/*
 * Trip export screen with three option rows (file type, trip types, date range) and an export
 * button. A fragment-scoped ExportTripsViewModel holds the three selections and the export status.
 * onViewCreated binds observers and click listeners to the current view, and onDestroyView undoes
 * the parts tied to that view. The date range picker is built once in the constructor and outlives
 * view recreation, so its listeners are detached and added again with each view. When another
 * activity returns a URI, onActivityResult hands the current selections and that URI to
 * ExportTripsCallback.
 */
package nl.talririx.features.talvera.main.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;

import app.common.core.config.remote.util.BaseReportDataBus;
import app.common.feature.trips.logging.export.DatePickerCancelListener;
import app.common.feature.trips.logging.export.DatePickerPositiveListener;
import app.common.feature.trips.logging.export.ExportStatusObserver;
import app.common.feature.trips.logging.export.ExportTripsCallback;
import app.common.feature.trips.logging.export.ExportTripsViewModel;

import java.util.HashMap;

import kotlin.Lazy;

import nl.talririx.R$id;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ExportObserver;
import unnamed.ExportOptionClickListener;

public final class TalveRaExportTripsFragment extends BaseFragment {
    /**
     * Resolved on the first getValue. FragmentProvider supplies this fragment as the store owner,
     * so the view model lives as long as this fragment. The null factory argument leaves the
     * library's default factory in use.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExportTripsViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    public static final int NO_REQUEST_CODE = 0;

    public final MaterialDatePicker<Pair<Long, Long>> datePicker;
    public HashMap _$_findViewCache;

    /**
     * Configures the picker only through its argument bundle: a range selector, default calendar
     * constraints, the selector's default title resource and no title text. Building it here
     * rather than per view keeps one picker for the whole fragment instance.
     */
    public TalveRaExportTripsFragment() {
        DateSelector<Pair<Long, Long>> dateSelector = new RangeDateSelector();
        CalendarConstraints constraints = new CalendarConstraints.Builder().build();
        int titleResId = dateSelector.getDefaultTitleResId();

        // date range picker with default theme and calendar input mode
        MaterialDatePicker<Pair<Long, Long>> picker = new MaterialDatePicker<>();
        Bundle arguments = new Bundle();
        arguments.putInt("OVERRIDE_THEME_RES_ID", 0);
        arguments.putParcelable("DATE_SELECTOR_KEY", dateSelector);
        arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        arguments.putInt("TITLE_TEXT_RES_ID_KEY", titleResId);
        arguments.putCharSequence("TITLE_TEXT_KEY", null);
        arguments.putInt("INPUT_MODE_KEY", 0);
        picker.setArguments(arguments);

        datePicker = picker;
    }


    /**
     * Every call returns the same lazily created instance, so observers, callbacks and
     * onActivityResult all share one view model.
     */
    public final ExportTripsViewModel getViewModel() {
        return (ExportTripsViewModel) this.viewModel.getValue();
    }

    @Override
    public void clearViewCache() {
        // Emptying the cache when the view is destroyed stops findCachedView from returning views
        // of the old hierarchy once a new view exists.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id under the current root view and memoizes the result in
     * _$_findViewCache. It returns null while the fragment has no view. A null lookup is stored
     * but still counts as a miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 together with result code -1 leads to an export; any other pair is
        // ignored after the super call.
        if (requestCode == 1 && resultCode == -1) {
            ((MultiButton) findCachedView(R$id.exportAction)).showLoading();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    ExportTripsViewModel viewModel = getViewModel();
                    Intrinsics.checkNotNullExpressionValue(data, "uri");
                    // The date, trip type and file type selections are read now, at result time,
                    // and passed in that order to safeLet. An ExportTripsCallback bound to this
                    // view model and the returned URI goes with them.
                    BaseReportDataBus.safeLet(viewModel.dateSelection.getValue(), viewModel.tripTypeSelection.getValue(),
                            viewModel.fileTypeSelection.getValue(), new ExportTripsCallback(viewModel, data));
                }
            }
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return layoutInflater.inflate(2131558791, viewGroup, false);
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The picker listeners are added again in onViewCreated.
        this.datePicker.b.clear();
        this.datePicker.a_4.clear();
        clearViewCache();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // Each option row's click target is the mainLayout inside its SettingsNormalLayout, found
        // through that layout's own view cache. ExportOptionClickListener indexes 0 to 3 follow
        // the order: file type, trip types, date, export button.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Observers are bound to the view lifecycle owner, so they stop at onDestroyView and can
        // be registered again for the next view without stacking. Indexes 0, 1 and 2 match the
        // file type, trip type and date selections they observe.
        getViewModel().fileTypeSelection.observe(getViewLifecycleOwner(), new ExportObserver(0, this, context));
        getViewModel().tripTypeSelection.observe(getViewLifecycleOwner(), new ExportObserver(1, this, context));
        getViewModel().dateSelection.observe(getViewLifecycleOwner(), new ExportObserver(2, this, context));
        getViewModel().exportStatus.observe(getViewLifecycleOwner(), new ExportStatusObserver(this));
        // Added once per view and removed in onDestroyView, so while a view exists there is one
        // positive and one cancel listener.
        this.datePicker.b.add(new DatePickerPositiveListener(this));
        this.datePicker.a_4.add(new DatePickerCancelListener(this));
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.fileTypeSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new ExportOptionClickListener(0, this));
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.tripTypesSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new ExportOptionClickListener(1, this));
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.dateSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new ExportOptionClickListener(2, this));
        ((MultiButton) findCachedView(R$id.exportAction)).setOnClickListener(new ExportOptionClickListener(3, this));
    }
}
