/*
 * Shared click handler for a RouteView, where the mode passed to the constructor picks the
 * behaviour: mode 0 logs a navigation-button analytics event and opens RouteActivity, and mode 1
 * opens a route bottom sheet. Both branches cast the stored target to RouteView, so the target
 * must be one whichever mode is used.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.routing.RouteService;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import text.Analytics;

import java.util.Objects;

import nl.talririx.R;
import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.DriveState;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class RouteViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                RouteView routeView = (RouteView) target;
                int defaultValue = routeView.defaultColor;
                StringParam[] params = new StringParam[2];
                NightmodeTextView navigate_to_text = routeView.binding.navigateToText;
                String str;
                // The button state parameter records whether the navigate-to text is shown;
                // INVISIBLE and GONE are both logged as invisible.
                if (navigate_to_text.getVisibility() == TextView.VISIBLE) {
                    str = "visible";
                } else {
                    str = "invisible";
                }
                params[0] = new StringParam("button state", str);
                // Any drive state other than DRIVING is logged as not driving.
                if (routeView.driveState == DriveState.DRIVING) {
                    str = "driving";
                } else {
                    str = "not driving";
                }
                params[1] = new StringParam("driving state", str);
                Analytics.logEvent("navigation button tabbed", params);

                RelativeLayout routeBottomSheetLayout = routeView;
                Objects.requireNonNull(routeBottomSheetLayout);
                Context context1 = routeBottomSheetLayout.getContext();
                Intent intent = new Intent(context1, RouteActivity.class);
                Context context2 = routeBottomSheetLayout.getContext();
                context2.startActivity(intent, null);
                break;
            }
            case 1: {
                RouteView routeView = (RouteView) target;
                RouteService provider = routeView.routeRepository;
                // The sheet is offered only when a route repository is set and it reports an
                // active route; otherwise the tap does nothing.
                if (!(provider == null || provider.getActiveRoute() == null)) {
                    // The presenter field guards against stacking sheets: while one is showing,
                    // further taps are ignored, and the dismiss listener clears the field so the
                    // next tap can open a new sheet.
                    if (routeView.presenter == null) {
                        RouteBottomSheet instance = new RouteBottomSheet();
                        routeView.presenter = instance;
                        BaseBottomSheet.DismissListener callback = () -> routeView.presenter = null;
                        instance.setDismissListener(callback);
                        Context context = routeView.getContext();
                        instance.showFromContext(context);
                    }
                }
                break;
            }
            default:
                throw null;
        }
        return;
    }

    public RouteViewClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Selects the branch in onClick; any value other than 0 or 1 makes onClick throw a
     * NullPointerException.
     */
    public final int mode;
    public final Object target;
}
