/*
 * Fills a route summary screen from the route field, which must be set before onViewCreated. It
 * shows a formatted total time, a line with arrival time and distance, and a start button that
 * calls startRouteAction. It also passes the route to a helper with a two-argument callback whose
 * second value becomes the total time view's indicatorValue. Views come from findCachedViewById,
 * and the cache is emptied in onDestroyView so a recreated view gets fresh lookups.
 */
package nl.talririx.controllers.fragments.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.core.data.routing.model.Route;
import app.main.core.formatting.route.time.RouteTimeFormatter;

import java.util.HashMap;
import java.util.Locale;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.ProgressButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Screen that shows the total time, arrival time and distance of a route, with a button to start it.
 */
public final class RouteItemFragment extends BaseFragment {

    public Route route;
    public Function0<Unit> startRouteAction;
    public HashMap viewCache;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_item, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        NightmodeTextView totalTimeTv = (NightmodeTextView) findCachedViewById(R.id.totalTimeTv);
        totalTimeTv.setText(RouteTimeFormatter.formatTotalTime(route, view.getContext()));

        NightmodeTextView arrivalAndDistanceTv = (NightmodeTextView) findCachedViewById(R.id.arrivalAndDistanceTv);
        StringBuilder sb = new StringBuilder();
        sb.append(route.getArrivalTimeText()).append(" - ");

        // Meters to kilometers as a float, e.g. 12,700 m gives 12.7.
        float distance = route.summary.getDistanceInMeters() / 1000f;
        String distanceString;
        // Below 1 km one decimal is kept with English formatting, so 400 m shows "0.4" with a dot
        // in any locale. From 1 km up the value is truncated, not rounded, so 12.7 gives a line
        // like "<arrival> - 12 km".
        if (distance < 1) {
            distanceString = String.format(Locale.ENGLISH, "%.1f", distance);
        } else {
            distanceString = String.valueOf((int) distance);
        }
        sb.append(distanceString).append(" km");

        arrivalAndDistanceTv.setText(sb.toString());

        ProgressButton startRouteButton = (ProgressButton) findCachedViewById(R.id.startRouteButton);
        if (startRouteButton != null) {
            startRouteButton.setOnClickListener(v -> {

                // Clicks do nothing when no start action was set.
                if (startRouteAction != null) {
                    startRouteAction.invoke();
                }
            });
        }

        q1.a.a.a.w0.l.c1.a.S(route, view.getContext(), new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer, Integer integer2) {
                // Skips the update once the fragment is no longer added, so no view lookup or
                // redraw is made for a detached fragment.
                if (isAdded()) {
                    NightmodeTextView totalTimeTv = (NightmodeTextView) findCachedViewById(R.id.totalTimeTv);
                    // Stores the callback's second value and invalidates the view so it redraws
                    // with it; the first value is not used.
                    totalTimeTv.indicatorValue = integer2;
                    totalTimeTv.invalidate();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    @NonNull
    public String getScreenTitle() {
        return "";
    }

    // Looks a view up in the fragment's view once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Returns null without caching when no view exists yet or any more.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
