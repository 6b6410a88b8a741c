/*
 * Hosts a map screen by asking the configuration manager from the service locator for a map
 * fragment and placing it as a child fragment inside its own layout. The visibility hint flows
 * downward: the value this fragment holds is copied onto the child when it is created. Later calls
 * to setUserVisibleHint are forwarded to the stored child and also record a screen view in
 * analytics when the screen turns visible. Subscriptions are released on stop.
 */
package nl.talririx.controllers.fragments.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.services.ServiceLocator;
import app.contracts.AppConfig;
import text.Analytics;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

public class MainMapFragment extends BaseFragment {

    /**
     * Child map fragment set in onViewCreated; it stays null until then, which is why
     * setUserVisibleHint checks it before forwarding.
     */
    public Fragment mapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558651, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppConfig configurationManager = ServiceLocator.getConfigurationManager();

        if (configurationManager != null) {
            Fragment newMapFragment = configurationManager.getMapFragment();
            newMapFragment.setUserVisibleHint(this.getUserVisibleHint());
            this.mapFragment = newMapFragment;
            Fragment fragment = newMapFragment;

            if (fragment != null) {
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Replace rather than add, so a recreated view does not stack a second map
                // fragment in the same container.
                transaction.replace(R.id.fragmentMainMapFragment, fragment);
                transaction.commit();
            }
        } else {
            // A null configuration manager ends the method with an exception from this Kotlin
            // runtime helper; the throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("configurationManager");
            throw null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Subscriptions collected in the base class's composite are dropped each time the screen
        // stops.
        this.subscriptions.unsubscribe();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The screen view is recorded only when the fragment becomes visible, not when it is
        // hidden.
        if (isVisibleToUser) {
            Analytics.trackScreen("Kaart");
        }

        Fragment currentMapFragment = this.mapFragment;
        // Before onViewCreated has run there is no child yet, so the hint is only stored on this
        // fragment and copied across later.
        if (currentMapFragment != null) {
            currentMapFragment.setUserVisibleHint(isVisibleToUser);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
    @Override
    public void clearViewCache() {}
}
