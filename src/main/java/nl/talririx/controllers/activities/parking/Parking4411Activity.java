/*
 * Parking screen that hosts a single fragment container and keeps its toolbar in step with the
 * fragment shown. onCreate quits at once when parking is disabled. Otherwise it wires the navigate
 * and search buttons, back-stack listeners and the 4411 update bus, and on a fresh start chooses
 * the first fragment from the intent action. Back with an empty back stack opens
 * MainDrawerActivity and finishes; otherwise it pops a fragment. licensePlateState is handed to
 * the map fragment on every back-stack change, and both title setters write into the toolbar's own
 * title view.
 */
package nl.talririx.controllers.activities.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.shared.common.util.logging.ApiLogger;
import shared.core.app.BackgroundSupport;
import app.core.ui.activities.parking.EditButtonClickListener;
import app.core.ui.activities.parking.NavigateButtonClickListener;
import app.core.ui.activities.parking.Parking4411UpdateObserver;
import app.core.ui.activities.parking.ParkingBackStackListener;
import app.core.ui.activities.parking.SearchButtonClickListener;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.parking.general.ParkingDisabledFragment;
import nl.talririx.controllers.fragments.parking.general.ParkingHomeFragment;
import nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment;
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;
import nl.talririx.controllers.fragments.parking.payment.ParkingPaymentFragment;
import nl.talririx.controllers.fragments.parking.walkthrough.ParkingWalkthroughFragment;
import nl.talririx.models.enums.Indicator;
import nl.talririx.models.enums.LicensePlateState;
import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.ImageViewWithHoverModeAlpha;

public final class Parking4411Activity extends BaseActivity {
    /**
     * Starts as NONE_AVAILABLE and is passed to ParkingLocationMapFragment after each back-stack
     * change. This class only reads it.
     */
    public LicensePlateState licensePlateState = LicensePlateState.NONE_AVAILABLE;

    /**
     * Search is visible only while the map fragment is in the container and the parking service
     * has no active session. Any other fragment, or a running session, hides it.
     */
    public static final void updateSearchButtonVisibility(Parking4411Activity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        ImageViewWithHoverModeAlpha searchButton = (ImageViewWithHoverModeAlpha) activity._$_findCachedViewById(R.id.searchButton);
        searchButton.setVisibility(fragment instanceof ParkingLocationMapFragment
                && Parking4411Service.Companion.getInstance(activity).getActiveParkingSession() == null ? View.VISIBLE : View.GONE);
    }

    public final void updateNavigateIcon(FragmentManager fragmentManager) {
        // Back arrow while fragments are stacked, close icon otherwise
        Indicator indicator = fragmentManager.getBackStackEntryCount() > 0 ? Indicator.BACK : Indicator.CLOSE;
        int iconRes;
        // indicator is only BACK or CLOSE here, so only their two branches are reached; an ordinal
        // outside 0 to 5 would throw NoWhenBranchMatchedException. For example, two back-stack
        // entries give 2 > 0, which selects BACK.
        switch (indicator.ordinal()) {
            case 0:
                iconRes = 2131231476;
                break;
            case 1:
                iconRes = 2131231338;
                break;
            case 2:
                iconRes = 2131231339;
                break;
            case 3:
                iconRes = 2131231320;
                break;
            case 4:
                iconRes = 2131231384;
                break;
            case 5:
                iconRes = 2131231416;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        ImageViewWithHoverModeAlpha navigateButton = (ImageViewWithHoverModeAlpha) _$_findCachedViewById(R.id.navigateButton);
        navigateButton.setImageDrawable(getDrawable(iconRes));
    }

    @Override
    public void onBackPressed() {
        // An IllegalStateException from starting, finishing or popping is only logged, so back
        // then does nothing.
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // An empty back stack means the root fragment is showing, so back goes to the main
            // drawer screen instead of simply closing.
            if (supportFragmentManager.getBackStackEntryCount() == 0) {
                startActivity(new Intent(this, MainDrawerActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            ApiLogger.d("Activity already finishing");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With parking disabled the activity finishes before any layout or listener is set up, so
        // none of the later calls run.
        if (!BackgroundSupport.isParkingEnabled()) {
            finish();
            return;
        }
        setContentView(2131558478);
        ImageViewWithHoverModeAlpha imageViewWithHoverModeAlpha = (ImageViewWithHoverModeAlpha) _$_findCachedViewById(R.id.navigateButton);
        // Only the navigate button is null-checked. The search button below is used without a
        // check, so that view must exist in the layout.
        if (imageViewWithHoverModeAlpha != null) {
            imageViewWithHoverModeAlpha.setOnClickListener(new NavigateButtonClickListener(this));
        }
        ((ImageViewWithHoverModeAlpha) _$_findCachedViewById(R.id.searchButton)).setOnClickListener(new SearchButtonClickListener(this));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Sets the icon once for the starting back stack, which is empty on a fresh start and
        // therefore gives CLOSE.
        updateNavigateIcon(supportFragmentManager);
        getSupportFragmentManager().addOnBackStackChangedListener(new ParkingBackStackListener(this));
        Parking4411BusKt.getBus4411Update().subscribe(new Parking4411UpdateObserver<>(this));
        // Pick the start fragment from the launch action
        if (savedInstanceState == null) {
            // pair holds the start fragment and its tag; the tag is null except for the map
            // fragment. pair stays null when no action matches.
            Pair pair = null;
            Intent intent = getIntent();
            String action = intent.getAction();
            boolean replace = true;
            if (action != null) {
                // Each hash test is confirmed with equals, so only the exact action strings pick a
                // branch. A missing or unknown action falls through to ParkingHomeFragment.
                int hashCode = action.hashCode();
                if (hashCode != 358413050) {
                    if (hashCode != 1083051827) {
                        if (hashCode == 1199728222 && action.equals("OpenParkingWalkThroughFragment")) {
                            pair = new Pair(new ParkingWalkthroughFragment(), null);
                        }
                    } else if (action.equals("OpenParkingLocationFragment")) {
                        String customerPaymentMethod = Parking4411Api.INSTANCE.getCustomerPaymentMethod(this);
                        // A stored payment method that is non-null and non-empty skips payment and
                        // opens the map fragment under its tag. A null or empty one keeps replace
                        // true and opens ParkingPaymentFragment.
                        if (customerPaymentMethod != null && customerPaymentMethod.length() != 0) {
                            replace = false;
                        }
                        pair = replace ? new Pair(new ParkingPaymentFragment(), null) : new Pair(new ParkingLocationMapFragment(), "parking_location_map_fragment");
                    }
                } else if (action.equals("OpenParkingDisabledFragment")) {
                    AppBarLayout appBarLayout = (AppBarLayout) _$_findCachedViewById(R.id.appBarLayout);
                    // The disabled screen hides the whole app bar, while the other start fragments
                    // keep it.
                    appBarLayout.setVisibility(View.GONE);
                    pair = new Pair(new ParkingDisabledFragment(), null);
                }
            }
            if (pair == null) {
                pair = new Pair(new ParkingHomeFragment(), null);
            }
            // Uses replace without addToBackStack, so the start fragment is the root and back from
            // it reaches the empty-stack branch of onBackPressed. This runs only when
            // savedInstanceState is null, leaving a recreated activity with the fragment the
            // manager restores.
            getSupportFragmentManager().beginTransaction().replace(R.id.mainFragmentContainer, (Fragment) pair.getFirst(), (String) pair.getSecond()).commit();
        }
        // Registered after ParkingBackStackListener, so both run on each change. This one syncs
        // the map fragment's plate state and the edit and done labels.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
                if (fragment instanceof ParkingLocationMapFragment) {
                    ((ParkingLocationMapFragment) fragment).updateLicensePlateState(licensePlateState);
                }
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
                if (currentFragment instanceof ParkingLicensePlatesOverviewFragment) {
                    TextView navBarEditTv = (TextView) _$_findCachedViewById(R.id.navBarEditTv);
                    // Edit is shown and rebound to the current overview fragment each time that
                    // fragment is on top.
                    navBarEditTv.setVisibility(View.VISIBLE);
                    ((TextView) _$_findCachedViewById(R.id.navBarEditTv))
                            .setOnClickListener(new EditButtonClickListener(Parking4411Activity.this, currentFragment));
                } else {
                    TextView navBarEditTv = (TextView) _$_findCachedViewById(R.id.navBarEditTv);
                    // Leaving the overview hides both edit and done, whichever was showing.
                    navBarEditTv.setVisibility(View.GONE);
                    TextView navBarDoneTv = (TextView) _$_findCachedViewById(R.id.navBarDoneTv);
                    navBarDoneTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Both setTitle overloads write only to the custom toolbar view and never call the
        // framework's own title handling.
        TextView actionbarTitle = (TextView) _$_findCachedViewById(R.id.actionbarTitle);
        actionbarTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) _$_findCachedViewById(R.id.actionbarTitle)).setText(titleId);
    }

    public HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null)
            cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int resId) {
        if (cachedViews == null)
            cachedViews = new HashMap();

        View cachedView = (View) cachedViews.get(resId);
        // Misses are stored as null, so a missing view is searched for again on every call.
        if (cachedView == null) {
            cachedView = findViewById(resId);
            cachedViews.put(resId, cachedView);
        }
        return cachedView;
    }
}
