/*
 * Builds a safety-check screen with three tappable checkbox rows, a call button and, when a
 * current position exists, a road-location text and a small map of that position. The reportMode
 * flag is read from the fragment arguments in onCreateView. In onViewCreated it decides whether
 * report styling is applied and whether the close button and back area are wired to finish the
 * activity. Every view lookup goes through _$_findCachedViewById, whose id-to-view map is emptied
 * when the view is destroyed. While started, a night-mode subscription restyles the map, and
 * onStop cancels it so repeated starts do not stack subscriptions.
 */
package nl.talririx.controllers.fragments.anwb;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;
import rx.functions.Action1;

import app.main.ui.screens.assistance.CallAssistanceClickListener;
import app.main.ui.screens.assistance.LocationResultCallback;
import app.main.ui.screens.assistance.MapReadyCallback;
import app.main.ui.screens.assistance.NightmodeMapCallback;
import app.main.core.map.style.helpers.MapStyleHelper;
import app.main.core.data.local.road.RoadDao;
import app.main.core.data.local.road.RoadDao_;
import app.main.core.data.model.RoadType;
import app.main.core.managers.background.BackgroundDispatcher;
import app.main.core.managers.background.NearbyLocationTask;
import shared.app.core.location.CurrentLocationProvider;
import app.main.core.tracking.CurrentRoadInfo;
import text.Analytics;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.InnerShadowRoundCornersView;

import unnamed.CheckBoxClickListener;
import org.jetbrains.anko.AsyncKt;

public final class AnwbAreYouSafeFragment extends BaseFragment {
    /**
     * Id-to-view lookup cache, created lazily on the first lookup and emptied when the view
     * hierarchy is destroyed.
     */
    public HashMap _$_findViewCache;
    /**
     * Set from the "reportMode" argument in onCreateView; false when the fragment has no
     * arguments.
     */
    public boolean reportMode;
    /**
     * Passed to the night-mode styling on every emission; this class never assigns it, so it holds
     * whatever other code has set, or null.
     */
    public GoogleMap map;

    /**
     * Flips a checkbox image. An inactive box gets the checked background and check image and
     * becomes activated; an active box loses its image (resource 0 clears it), gets the unchecked
     * background and is deactivated. The activated flag is the only stored checked state.
     */
    public static final void access$toggleCheckBox(AnwbAreYouSafeFragment anwbAreYouSafeFragment, ImageView imageView) {
        if (!imageView.isActivated()) {
            imageView.setBackgroundResource(2131231031);
            imageView.setImageResource(2131231610);
            imageView.setActivated(true);
            return;
        }
        imageView.setImageResource(0);
        imageView.setBackgroundResource(2131231032);
        imageView.setActivated(false);
    }

    /**
     * Picks the primary and secondary text colors from the box's current activated state, so
     * calling it after toggleCheckBox matches the new state; in report mode the report style is
     * applied again after the colors are set.
     */
    public static final void access$applyCheckBoxTextStyle(AnwbAreYouSafeFragment anwbAreYouSafeFragment, ImageView imageView, NightmodeTextView nightmodeTextView) {
        int i = imageView.isActivated() ? 2131100104 : 2131100103;
        int i2 = imageView.isActivated() ? 2131100105 : 2131100112;
        nightmodeTextView.setPrimaryColorRes(i);
        nightmodeTextView.setSecondaryColorRes(i2);
        if (anwbAreYouSafeFragment.reportMode) {
            nightmodeTextView.applyReportStyle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle arguments = getArguments();
        // A missing arguments bundle means normal mode; the value must be set before
        // onViewCreated, which branches on it.
        this.reportMode = arguments != null ? arguments.getBoolean("reportMode") : false;
        return layoutInflater.inflate(2131558618, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache must be empty before a new view is created, or lookups would return views from
        // the destroyed hierarchy; the base class's call to clearViewCache empties the same map.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each emitted night-mode value restyles the map through MapStyleHelper, using the current
        // context and map field; the subscription is registered with the base class so onStop can
        // cancel it.
        Subscription subscription = NightmodeBus.getBusNightmodeActive().subscribe(new kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Boolean value) {
                MapStyleHelper.applyNightmodeStyle(AnwbAreYouSafeFragment.this.getContext(), AnwbAreYouSafeFragment.this.map, new NightmodeMapCallback(this, value));
                return kotlin.Unit.INSTANCE;
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing unsubscribes everything added since onStart while keeping the composite
        // reusable, so the next onStart can subscribe again.
        this.subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((LinearLayout) _$_findCachedViewById(R.id.anwbCheckBoxCarLayout)).setOnClickListener(new CheckBoxClickListener(0, this));
        ((LinearLayout) _$_findCachedViewById(R.id.anwbCheckBoxWheelsLayout)).setOnClickListener(new CheckBoxClickListener(1, this));
        ((LinearLayout) _$_findCachedViewById(R.id.anwbCheckBoxAlarmLightsLayout)).setOnClickListener(new CheckBoxClickListener(2, this));
        ((LinearLayout) _$_findCachedViewById(R.id.callAnwbButton)).setOnClickListener(new CallAssistanceClickListener(this));
        // The location text and the map both depend on this position; a null position takes the
        // hiding branch below.
        LatLng latLng = CurrentLocationProvider.getLocation();
        if (latLng != null) {
            Context context = getContext();
            if (context != null) {
                int roadTypeKnown = 1;
                String roadName = CurrentRoadInfo.getRoadName();
                Float currentHmp = CurrentRoadInfo.getCurrentHmp();
                // A null or empty road name counts as missing, so an empty name falls to the
                // background lookup whatever the hectometre value is.
                int roadNameMissing = roadName == null || roadName.length() == 0 ? 1 : 0;
                if (roadNameMissing != 0 || currentHmp == null) {
                    // Without a known road and hectometre post, look the location up in the background
                    BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.instance;
                    Location location = Analytics.getLastLocation(context);
                    LocationResultCallback locationResultCallback = new LocationResultCallback(context, this);
                    // The lookup runs off the main thread and reports to LocationResultCallback,
                    // so on this path the location text is not filled in here.
                    AsyncKt.doAsync(backgroundDispatcher, null, new NearbyLocationTask(context, location, locationResultCallback));
                } else {
                    // Formats the road name together with the hectometre value as text; for
                    // example, a name A2 and a value of 12.5 are passed as the arguments "A2" and
                    // "12.5".
                    String string = context.getString(2131953746, roadName, String.valueOf(currentHmp.floatValue()));
                    RoadType roadType = CurrentRoadInfo.getRoadType();
                    // An UNKNOWN road type is turned into null so the road lookup below is
                    // skipped.
                    if (roadType == RoadType.UNKNOWN) {
                        roadTypeKnown = 0;
                    }
                    if (roadTypeKnown == 0) {
                        roadType = null;
                    }
                    String locationName = null;
                    if (roadType != null) {
                        RoadDao roadDao = new RoadDao_(context);
                        // Looks the road up by name and asks it for the place name for this road
                        // type. The text then uses the combined format with both strings, or just
                        // the road string when no place name is found.
                        locationName = roadDao.findRoad(roadName).getLocationName(roadType);
                    }
                    NightmodeTextView nightmodeTextView = (NightmodeTextView) _$_findCachedViewById(R.id.fragmentAnwbAreYouSafeLocationText);
                    if (nightmodeTextView != null) {
                        nightmodeTextView.setText(locationName != null ? context.getString(2131954003, string, locationName) : string);
                    }
                }
            }
            // A new map fragment replaces the map container's content on each view creation, even
            // when the context was null and no text was set. The map is requested asynchronously,
            // and MapReadyCallback receives it together with the same position.
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            androidx.fragment.app.FragmentTransaction backStackTransaction = getChildFragmentManager().beginTransaction();
            backStackTransaction.replace(R.id.map_container, mapFragment);
            backStackTransaction.commit();
            mapFragment.getMapAsync(new MapReadyCallback(this, latLng));
        } else {
            // Without a position, the map container, the map view and the location text are all
            // hidden.
            View mapContainer = _$_findCachedViewById(R.id.mapContainer);
            if (mapContainer != null) {
                mapContainer.setVisibility(View.GONE);
            }
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.map_view);
            frameLayout.setVisibility(View.GONE);
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) _$_findCachedViewById(R.id.fragmentAnwbAreYouSafeLocationText);
            nightmodeTextView2.setVisibility(View.GONE);
        }
        // Report mode enables the map overlay shadow, restyles every text, and wires both the
        // close button and the back touch area to finish the activity; the early return skips the
        // hiding below.
        if (this.reportMode) {
            InnerShadowRoundCornersView innerShadowRoundCornersView = (InnerShadowRoundCornersView) _$_findCachedViewById(R.id.map_view_overlay);
            if (innerShadowRoundCornersView != null) {
                innerShadowRoundCornersView.shadowEnabled = true;
            }
            ((NightmodeTextView) _$_findCachedViewById(R.id.anwbAreYouSafeText)).applyReportStyle();
            ((NightmodeTextView) _$_findCachedViewById(R.id.anwbCheckboxCarText)).applyReportStyle();
            ((NightmodeTextView) _$_findCachedViewById(R.id.anwbCheckboxWheelsText)).applyReportStyle();
            ((NightmodeTextView) _$_findCachedViewById(R.id.anwbCheckboxAlarmLightsText)).applyReportStyle();
            ((NightmodeTextView) _$_findCachedViewById(R.id.fragmentAnwbAreYouSafeLocationText)).applyReportStyle();
            MultiButton multiButton = (MultiButton) _$_findCachedViewById(R.id.closeBtn);
            if (multiButton != null) {
                multiButton.setOnClickListener(new FinishActivityClickListener(0, this));
            }
            ((FrameLayout) _$_findCachedViewById(R.id.reportBackTouchArea)).setOnClickListener(new FinishActivityClickListener(1, this));
            return;
        }
        // Outside report mode, the back touch area and close button are hidden rather than wired.
        FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(R.id.reportBackTouchArea);
        frameLayout2.setVisibility(View.GONE);
        MultiButton multiButton2 = (MultiButton) _$_findCachedViewById(R.id.closeBtn);
        if (multiButton2 != null) {
            multiButton2.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        // Used by the base class's onStart as the activity title.
        return "AnwbAreYouSafeFragment";
    }

    /**
     * Looks a view up by id once, then serves it from the map; returns null when the fragment has
     * no view yet or no longer has one. A null findViewById result is stored but reads back as a
     * miss, so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
