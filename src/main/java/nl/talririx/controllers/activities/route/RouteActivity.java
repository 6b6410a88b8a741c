/*
 * Hosts the route screen and, on first creation, places one route fragment in
 * containerActivityRoute based on the launching intent. onCreate reads at most one of the intent
 * extras into the public fields. A non-null intent action ("addHome" or "addWork") then decides
 * the fragment instead of those fields. A back press when the fragment manager's M() returns 0
 * opens MainDrawerActivity rather than just closing. Views are found through a per-activity id
 * cache, which getToolbar also uses.
 */
package nl.talririx.controllers.activities.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.route.RouteSearchFragment_;
import nl.talririx.controllers.fragments.route.RouteSelectFragment;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.views.NightmodeToolbar;

import nl.talririx.fmcore.data.enums.DestinationGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class RouteActivity extends BaseActivity {
    /**
     * Lazily created map from Integer view id to View, filled by _$_findCachedViewById and emptied
     * by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    /**
     * These are set from intent extras in onCreate. The key checks form an else-if chain, so an
     * intent with several keys sets only the first match in the order group, destination,
     * alt-route flag, search query. The destination branch also reads the flag.
     */
    public DestinationGroup destinationGroup;
    public Destination destination;
    public boolean altRoute;
    public String searchQuery;

    public final NightmodeToolbar getToolbar() {
        // Goes through the view cache, so repeated calls reuse the first lookup.
        // checkNotNullExpressionValue throws if the layout has no customToolbar view.
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.customToolbar);
        Intrinsics.checkNotNullExpressionValue(nightmodeToolbar, "customToolbar");
        return nightmodeToolbar;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // When M() reports 0, the activity starts MainDrawerActivity with the given flags and
        // finishes itself. Otherwise the default back handling runs.
        if (fragmentManager.M() == 0) {
            Intent flags = new Intent(this, MainDrawerActivity.class).setFlags(536870912);
            startActivity(flags);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any transaction targets containerActivityRoute.
        setContentView(R.layout.activity_route);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // extras is null for a bare intent. The fields then keep their defaults and the final else
        // branch opens a search with empty arguments.
        if (extras != null) {
            if (extras.containsKey("mDestinationGroup")) {
                this.destinationGroup = (DestinationGroup) extras.getSerializable("mDestinationGroup");
            } else if (extras.containsKey("mDestination")) {
                this.destination = (Destination) extras.getParcelable("mDestination");
                // The alternative route flag is only used together with a destination
                this.altRoute = extras.getBoolean("mIsAltRoute");
            } else if (extras.containsKey("mIsAltRoute")) {
                this.altRoute = extras.getBoolean("mIsAltRoute");
            } else if (extras.containsKey("mSearchQuery")) {
                this.searchQuery = extras.getString("mSearchQuery");
            }
        }
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        // A non-null action chooses the fragment by itself, and the extras-based fields are not
        // read in this branch. An unrecognized action adds no fragment.
        if (intent2.getAction() != null) {
            Intent intent3 = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent3, "intent");
            String action = intent3.getAction();
            if (action != null) {
                // Switch on the action string by its hash code ("addHome" / "addWork")
                int hashCode = action.hashCode();
                // The hash comparison only narrows the candidate. equals() still confirms the
                // exact string, so an unrelated action with a matching hash adds nothing.
                if (hashCode != -1148933856) {
                    if (hashCode == -1148486830 && action.equals("addWork")) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Bundle bundle = new Bundle();
                        // Same arguments as the destinationGroup branch below, with the group
                        // fixed to WORK.
                        bundle.putSerializable("mDestinationGroup", DestinationGroup.WORK);
                        bundle.putBoolean("mOpenedFromActivity", true);
                        Fragment fragment = new RouteSearchFragment_();
                        fragment.setArguments(bundle);
                        transaction.b(R.id.containerActivityRoute, fragment);
                        transaction.f();
                    }
                } else if (action.equals("addHome")) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    // Same as the WORK case, with the group fixed to HOME.
                    bundle.putSerializable("mDestinationGroup", DestinationGroup.HOME);
                    bundle.putBoolean("mOpenedFromActivity", true);
                    Fragment fragment = new RouteSearchFragment_();
                    fragment.setArguments(bundle);
                    transaction.b(R.id.containerActivityRoute, fragment);
                    transaction.f();
                }
            }
        } else if (savedInstanceState == null) {
            if (this.destinationGroup != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mDestinationGroup", this.destinationGroup);
                bundle.putBoolean("mOpenedFromActivity", true);
                Fragment fragment = new RouteSearchFragment_();
                fragment.setArguments(bundle);
                transaction.b(R.id.containerActivityRoute, fragment);
                transaction.f();
            } else if (this.destination != null) {
                // RouteSelectFragment receives its data through public fields rather than
                // arguments. startRouteLocked takes the altRoute flag read together with
                // mDestination.
                RouteSelectFragment fragment = new RouteSelectFragment();
                fragment.destination = this.destination;
                fragment.startRouteLocked = this.altRoute;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.b(R.id.containerActivityRoute, fragment);
                transaction.f();
            } else if (this.searchQuery != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                // Only the query is passed here, with no mOpenedFromActivity flag, unlike the
                // group branch.
                bundle.putString("mSearchQuery", this.searchQuery);
                Fragment fragment = new RouteSearchFragment_();
                fragment.setArguments(bundle);
                transaction.b(R.id.containerActivityRoute, fragment);
                transaction.f();
            } else {
                // Fallback with empty arguments, for example a launch with no extras and no
                // action.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                Fragment fragment = new RouteSearchFragment_();
                fragment.setArguments(bundle);
                transaction.b(R.id.containerActivityRoute, fragment);
                transaction.f();
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first use, so clearing before any lookup does nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get returns null for it as well. A missing
        // id is therefore looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
