/*
 * Shows the calendar permission prompt. Tapping the link button asks for READ_CALENDAR through
 * PermissionHelper and logs an analytics event. When the result reports a grant, it invokes
 * onPermissionAcceptedCallback, which SettingsCalendarFragment sets before adding this fragment so
 * it can swap in the home screen. A denial does nothing, so the prompt stays on screen.
 */
package nl.talririx.controllers.fragments.settings.general.calendar;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.notification.PermissionHelper;
import text.Analytics;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsCalendarPermissionFragment extends BaseSettingsFragment {

    /**
     * Must be set before a grant arrives, or the result handler throws
     * UninitializedPropertyAccessException.
     */
    public Function0<Unit> onPermissionAcceptedCallback;
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558738, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        int linkCalendarBtn = R.id.linkCalendarBtn;
        // The same lazy per-id view cache as the other calendar fragments, written inline. The
        // found button is stored for later lookups until onDestroyView clears the cache.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View linkButton = (View) this._$_findViewCache.get(Integer.valueOf(linkCalendarBtn));
        if (linkButton == null) {
            View rootView = getView();
            if (rootView == null) {
                linkButton = null;
            } else {
                linkButton = rootView.findViewById(linkCalendarBtn);
                this._$_findViewCache.put(Integer.valueOf(linkCalendarBtn), linkButton);
            }
        }
        ((TextView) linkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FragmentActivity activity = SettingsCalendarPermissionFragment.this.getActivity();
                // A detached fragment has no activity, and then the tap is ignored and nothing is
                // logged.
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");

                    // Calls the accepted callback once the calendar permission is granted
                    final class PermissionResultAction extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
                        public PermissionResultAction() {
                            // Arity 2: the permission name and whether it was granted.
                            super(2);
                        }

                        @Override
                        public Unit invoke(String permission, Boolean granted) {
                            boolean isGranted = granted;
                            // The permission name is only null-checked, since a single permission
                            // is requested.
                            Intrinsics.checkParameterIsNotNull(permission, "<anonymous parameter 0>");
                            // A denial returns without any change, so the user can tap again.
                            if (isGranted) {
                                Function0<Unit> callback = SettingsCalendarPermissionFragment.this.onPermissionAcceptedCallback;
                                if (callback == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("onPermissionAcceptedCallback");
                                    throw null;
                                }
                                callback.invoke();
                            }
                            return Unit.INSTANCE;
                        }
                    }

                    // The handler receives the permission name and its grant result.
                    PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR}, new PermissionResultAction());
                    // Logged on each tap that has an activity, whatever the request's outcome.
                    Analytics.logEvent("Settings - connectCalendar - connectCalendarTapped");
                }
            }
        });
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
        // Clearing drops references to the destroyed views, so a new view gets its button looked
        // up again.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
