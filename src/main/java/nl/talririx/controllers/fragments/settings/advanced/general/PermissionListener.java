/*
 * Refreshes the location-issues rows when invoked with a permission name and a granted flag. The
 * flag is unboxed but not used, so the rows are re-read whatever the outcome. A null permission
 * name throws from the parameter check.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionListener extends Lambda implements Function2 {
    public final SettingsLocationIssuesFragment fragment;
    public final View view;

    public PermissionListener(SettingsLocationIssuesFragment settingsLocationIssuesFragment, View view) {
        super(2);
        this.fragment = settingsLocationIssuesFragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        String permission = (String) object;
        ((Boolean) object2).booleanValue();
        Intrinsics.checkNotNullParameter(permission, "permission");
        SettingsLocationIssuesFragment settingsLocationIssuesFragment = this.fragment;
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        int defaultValue = SettingsLocationIssuesFragment.DEFAULT_VALUE;
        // Passes false so the rows change without a transition. It uses the view's context rather
        // than the fragment's.
        settingsLocationIssuesFragment.updateVisibility(context, false);
        return Unit.INSTANCE;
    }

}
