package nl.talririx.fmcore.controllers.bottomsheets.base;

import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import app.location.cache.LocationCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public abstract class BaseReportDetailsBottomSheet extends BaseBottomSheet {

    public BaseReport report;
    public Function1<? super Integer, Unit> resultListener;
    /** Where the user was when the sheet's content was last loaded. */
    public Location reportListLocation;

    /** Whether the sheet is showing. */
    public boolean isVisibleCheck() {
        return isShowing();
    }

    /** Loads the sheet's content again for where the user is now. */
    public void reloadReportList() {
        reportListLocation = LocationCache.lastLocation;
        Dialog dialog = getDialog();
        View sheet = dialog != null ? dialog.findViewById(R.id.design_bottom_sheet) : null;
        if (sheet instanceof ViewGroup && ((ViewGroup) sheet).getChildCount() > 0 && ((ViewGroup) sheet).getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) ((ViewGroup) sheet).getChildAt(0);
            content.removeAllViews();
            bindContent(content);
        }
    }

    /** The sheet's content is loaded for where the user is as it shows. */
    @Override
    public void onShown() {
        reportListLocation = LocationCache.lastLocation;
    }

    /**
     * onCleanup runs after the base teardown each time the view is destroyed; subclasses override
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }

    @Override
    public void onCleanup() {
    }
}
