/*
 * Shows the calendar home screen, with a row that leads to calendar selection and a button for the
 * permission. Taps on both go through SettingsCalendarHomeClickListener to clickCallback, which
 * the parent sets before adding this fragment. Views are found once per id and kept in
 * _$_findViewCache until onDestroyView clears it.
 */
package nl.talririx.controllers.fragments.settings.general.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsCalendarHomeFragment extends BaseSettingsFragment {

    /**
     * Set by SettingsCalendarFragment to its onOptionSelected. While it is null, taps do nothing.
     */
    public Function1<? super Integer, Unit> clickCallback;
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558736, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Index 0 goes on the inner mainLayout of the select row and index 1 on the whole remove
        // button. Both lookups need the view that onCreateView already returned.
        Intrinsics.checkParameterIsNotNull(view, "view");
        ((View) ((SettingsNormalLayout) _$_findCachedViewById(R.id.selectCalendarsBtn)).findCachedView(R.id.mainLayout)).setOnClickListener(new SettingsCalendarHomeClickListener(0, this));
        ((NightmodeConstraintLayout) _$_findCachedViewById(R.id.removePermissionBtn)).setOnClickListener(new SettingsCalendarHomeClickListener(1, this));
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.calendar);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.calendar)");
        return string;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the destroyed views, so a later view creation looks its
        // views up again instead of getting stale ones.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first call for an id searches the view tree and stores the result, and later calls
     * return the stored view. A stored null reads as a miss, so the search runs again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is destroyed there is no root, and null is
            // returned without touching the cache.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
