/*
 * Shows the error text for a failed route calculation and a retry button. The owner sets
 * calculateRouteResponse and retryAction before the view is created. onViewCreated maps the
 * response to a string resource through RouteResponseKtKt and wires the button to retryAction.
 * Views are looked up through findCachedViewById, whose cache is emptied in onDestroyView, and
 * onDestroy drops the retry callback.
 */
package nl.talririx.controllers.fragments.route;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import java.util.HashMap;

import app.ui2.RouteResponseKtKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Screen that shows the error message of a failed route calculation, with a retry button.
 */
public final class RouteErrorFragment extends BaseFragment {

    public Function0<Unit> retryAction;
    /**
     * Must be set before onViewCreated, which reads it to choose the message shown.
     */
    public CalculateRouteResponse calculateRouteResponse;
    public HashMap viewCache;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_error, container, false);
    }

    @Override
    public void onDestroy() {
        AppCompatButton retryButton = (AppCompatButton) findCachedViewById(R.id.retryButton);
        if (retryButton != null) {
            retryButton.setOnClickListener(null);
        }

        retryAction = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is torn down, so a recreated view never gets View objects of the
        // old one from the cache.
        clearViewCache();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        NightmodeTextView errorMessageTv = (NightmodeTextView) findCachedViewById(R.id.errorMessageTv);

        int stringResId = RouteResponseKtKt.getRouteErrorStringRes(calculateRouteResponse);

        errorMessageTv.setText(getString(stringResId));

        ((AppCompatButton) findCachedViewById(R.id.retryButton)).setOnClickListener(v -> {

            // The null check lets a click after onDestroy, which clears retryAction, pass without
            // effect.
            if (retryAction != null) {
                retryAction.invoke();
            }
        });
    }

    @Override
    @NonNull
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up in the fragment's view once and caches it by id.
    public View findCachedViewById(int id) {
        // The cache is created lazily on first lookup and is keyed by the boxed view id.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed there is nothing to search, so null
            // is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
