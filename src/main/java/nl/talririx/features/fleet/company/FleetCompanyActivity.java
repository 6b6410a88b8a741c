/*
 * Hosts the fleet company screens. It inflates its layout, installs the centered toolbar as the
 * action bar with a navigation icon and a FleetCompanyCloseClickListener, and cancels a
 * notification with a fixed id. If the shared FleetRepository reports hasConnectionIssue at
 * creation, the nav host is sent along a fixed action right away. The id-keyed view cache here
 * searches the activity window rather than a fragment view, so it never returns early with null.
 */
package nl.talririx.features.fleet.company;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.data.fleet.FleetRepository;
import app.util.NavControllerKt;
import text.Analytics;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.CenteredToolbar;

import androidx.navigation.Navigation;

public final class FleetCompanyActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // The activity's findViewById searches the content view, so lookups must follow
        // setContentView as they do in onCreate.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first; the toolbar lookups below depend on it.
        setContentView(2131558460);
        setSupportActionBar((CenteredToolbar) _$_findCachedViewById(R.id.toolbar));
        CenteredToolbar centeredToolbar = (CenteredToolbar) _$_findCachedViewById(R.id.toolbar);
        Indicator indicator = Indicator.CLOSE;
        Intrinsics.checkNotNullParameter(indicator, "indicator");
        centeredToolbar.setNavigationIcon(2131231320);
        FleetCompanyCloseClickListener closeClickListener = new FleetCompanyCloseClickListener(this);
        centeredToolbar.setNavigationOnClickListener(closeClickListener);
        // The repository is obtained with this activity as context. The flag is read only here, so
        // a later change does not trigger navigation.
        if (((FleetRepository) FleetRepository.Companion.getInstance(this)).hasConnectionIssue) {
            NavControllerKt.navigateSafely(Navigation.findNavController(this, 2131362817), new androidx.navigation.ActionOnlyNavDirections(2131361980));
        }
        // The notification is cancelled on each creation, including recreation after a
        // configuration change.
        androidx.core.app.NotificationManagerCompat.from(this).cancel(8400);
    }
}
