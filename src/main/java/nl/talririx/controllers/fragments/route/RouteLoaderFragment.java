/*
 * Inflates a fixed loading layout for the time a route is calculated. It keeps no references to
 * views, so clearViewCache has nothing to clear, and onDestroyView only defers to the base class.
 */
package nl.talririx.controllers.fragments.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

/**
 * Screen that shows loading animation while a route is being calculated.
 */
public final class RouteLoaderFragment extends BaseFragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_route_loader, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewCache() {}

    @Override
    @NonNull
    public String getScreenTitle() {
        return "";
    }
}
