/*
 * Subclass of RouteSearchFragment that fills in its arguments, view fields and listeners through
 * AndroidAnnotations' view-change mechanism. onCreate copies the mOpenedFromActivity,
 * mDestinationGroup and mSearchQuery arguments into fields and registers this fragment on its own
 * injector. onCreateView keeps the root view, and onViewCreated fires the injector, which calls
 * onViewChanged to look up views and set up the toolbar, search box and results list. The
 * looked-up views are valid only between onCreateView and onDestroyView, which clears them. The
 * done and back menu items hide the soft keyboard and hand control to the activity's back
 * handling.
 */
package nl.talririx.controllers.fragments.route;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.util.FocusedViewHolder;
import app.core.ui.SearchFocusRunnable;
import app.core.controllers.fragments.route.ResultsTouchListener;
import app.core.controllers.fragments.route.ResultsScrollListener;
import app.core.controllers.fragments.route.SpeechMicClickListener;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.core.data.destinations.storage.DestinationRepository;
import nl.talririx.fmcore.data.enums.DestinationGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.models.enums.SearchType;
import nl.talririx.views.ImageViewWithHoverModeAlpha;
import nl.talririx.views.NightmodeToolbar;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;
import nl.talririx.views.TriggerRunnableEditText;

public final class RouteSearchFragment_ extends RouteSearchFragment implements HasViews, OnViewChangedListener {

    public static final int defaultFlag = 0;
    /**
     * Notifier that holds this fragment's view-change listeners; onCreate registers the fragment
     * on it and onViewCreated fires it.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById searches below it.
     */
    public View rootView;

    public RouteSearchFragment_() {
        new HashMap();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before the view exists or after it is destroyed, so lookups in
        // onViewChanged only work after onCreateView.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.searchLayout = (SearchLayout) hasViews.internalFindViewById(R.id.searchLayout);
        this.shadowBar = (ShadowBarLayout) hasViews.internalFindViewById(R.id.listTopShadow);
        this.resultsList = (RecyclerView) hasViews.internalFindViewById(R.id.resultsList);
        this.defaultResultsView = hasViews.internalFindViewById(R.id.defaultResultsLayout);
        this.loadingIndicator = (ProgressBar) hasViews.internalFindViewById(R.id.loadingIndicator);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.statusText);
        this.searchHintView = hasViews.internalFindViewById(R.id.searchHintLayout);
        this.defaultIcon = (ImageView) hasViews.internalFindViewById(R.id.defaultResultsIcon);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.defaultResultsTitle);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.defaultResultsSubTitle);
        // The repository is built only when a context is available; otherwise the field keeps its
        // previous value.
        if (getContext() != null) {
            this.destinationRepository = new DestinationRepository(getContext());
        }
        // The host activity must be a RouteActivity, or this cast throws ClassCastException; the
        // toolbar calls below depend on it.
        this.routeActivity = (RouteActivity) getActivity();
        SearchLayout searchLayout = this.searchLayout;
        searchLayout.listener = this;
        // The Handler binds to the calling thread's looper and runs SearchFocusRunnable on the
        // search layout 300 ms later.
        new Handler().postDelayed(new SearchFocusRunnable(searchLayout), 300L);
        // Picks the toolbar title and search hint: no group gives the destination hint, HOME and
        // WORK get their own, and any other group leaves both unchanged.
        DestinationGroup destinationGroup = this.searchType;
        if (destinationGroup != null) {
            if (destinationGroup == DestinationGroup.HOME) {
                NightmodeToolbar toolbar = this.routeActivity.getToolbar();
                String string = getString(2131952661);
                toolbar.titleView.setText(string);
                this.searchLayout.setSearchHint(SearchType.HOME);
            } else if (destinationGroup == DestinationGroup.WORK) {
                NightmodeToolbar toolbar = this.routeActivity.getToolbar();
                String string = getString(2131954320);
                toolbar.titleView.setText(string);
                this.searchLayout.setSearchHint(SearchType.WORK);
            }
        } else {
            NightmodeToolbar toolbar = this.routeActivity.getToolbar();
            String string = getString(2131951722);
            toolbar.titleView.setText(string);
            this.searchLayout.setSearchHint(SearchType.DESTINATION);
        }
        this.routeActivity.getToolbar().setLogoVisible(false);
        NightmodeToolbar toolbar = this.routeActivity.getToolbar();
        toolbar.menuListener = this;
        toolbar.setCloseButtonVisible(true);
        toolbar.setCloseButtonVisible(false);
        // isSearching comes from the mOpenedFromActivity argument, so the first menu appears only
        // for a group search not opened from the activity.
        if (this.searchType != null && !this.isSearching) {
            this.routeActivity.getToolbar().setMenu(2131623937, true);
        } else {
            this.routeActivity.getToolbar().setMenu(2131623943, true);
        }
        // A query passed in arguments is put into the search box with the cursor at its end and
        // searched at once; for example, a query of 3 characters sets the selection to 3.
        String searchQuery = this.searchQuery;
        if (searchQuery != null) {
            ((TriggerRunnableEditText) this.searchLayout._$_findCachedViewById(R.id.text)).setText(searchQuery);
            int length = this.searchQuery.length();
            ((TriggerRunnableEditText) this.searchLayout._$_findCachedViewById(R.id.text)).setSelection(length);
            performSearch(this.searchQuery);
        }
        this.searchLayout.setActionIcon(SearchLayout.ActionIcon.MIC);
        ImageView speechMic = (ImageViewWithHoverModeAlpha) this.searchLayout._$_findCachedViewById(R.id.speechMic);
        speechMic.setOnClickListener(new SpeechMicClickListener(this));
        // Skips list setup when the fragment is no longer attached to its activity.
        if (isAdded()) {
            CountryPickerAdapter adapter = this.searchAdapter;
            adapter.listener = this;
            // RecyclerView allows setHasStableIds only before the adapter has observers, so it
            // must run before setAdapter.
            adapter.setHasStableIds(true);
            this.resultsList.p(new ResultsScrollListener(this));
            this.resultsList.setAdapter(this.searchAdapter);
            this.resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
            ShadowBarLayout shadowBar = this.shadowBar;
            if (shadowBar != null) {
                // Starts the shadow state from a scroll offset of zero, since the list has not
                // scrolled yet.
                shadowBar.updateShadow(0);
            }
            this.resultsList.setOnTouchListener(new ResultsTouchListener(this));
            // The default items are copied into a new list before they go to the adapter.
            ArrayList list = new ArrayList<>(getDefaultItems());
            this.searchAdapter.setItems(list);
            if (this.searchType != null) {
                showDestinationGroup();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this fragment's notifier the current one while arguments are injected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Registers with the notifier just installed, which is this.injector, so onViewCreated
        // later reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The argument fields are filled before super.onCreate, so the superclass can already read
        // them; a missing key keeps the field's current value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("mOpenedFromActivity")) {
                this.isSearching = arguments.getBoolean("mOpenedFromActivity");
            }
            if (arguments.containsKey("mDestinationGroup")) {
                this.searchType = (DestinationGroup) arguments.getSerializable("mDestinationGroup");
            }
            if (arguments.containsKey("mSearchQuery")) {
                this.searchQuery = arguments.getString("mSearchQuery");
            }
        }
        super.onCreate(bundle);
        // Restores the notifier that was current before, so other components are not registered on
        // this fragment's injector.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the superclass view if it supplies one, and inflates fragment_search only as a
        // fallback; attachToRoot is false because the fragment system attaches the view itself.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so every view reference is dropped here to avoid
        // holding destroyed views.
        this.rootView = null;
        this.searchLayout = null;
        this.shadowBar = null;
        this.resultsList = null;
        this.defaultResultsView = null;
        this.loadingIndicator = null;
        this.statusText = null;
        this.searchHintView = null;
        this.defaultIcon = null;
        this.titleText = null;
        this.subtitleText = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_done) {
            // Done differs from back only by resetting the search hint to OTHER first; both then
            // hide the keyboard and go back.
            this.searchLayout.setSearchHint(SearchType.OTHER);
            if (getActivity() != null) {
                // Hides the soft keyboard of the last focused view before going back.
                WeakReference<View> focusedView = FocusedViewHolder.focusedView;
                if (focusedView != null) {
                    View view = focusedView.get();
                    if (view != null) {
                        Context context = view.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService("input_method");
                        } else {
                            systemService = null;
                        }
                        // Keeps the service only when it really is an InputMethodManager;
                        // otherwise nothing is hidden.
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                            manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                        }
                    }
                }
                // The holder is cleared even when no keyboard was hidden, so a stale view is not
                // reused later.
                FocusedViewHolder.focusedView = null;
                getActivity().onBackPressed();
            }
            return true;
        } else if (itemId != R.id.menu_back) {
            // Menu items other than done and back go to the superclass.
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (getActivity() != null) {
                // Hides the soft keyboard of the last focused view before going back.
                WeakReference<View> focusedView = FocusedViewHolder.focusedView;
                if (focusedView != null) {
                    View view = focusedView.get();
                    if (view != null) {
                        Context context = view.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService("input_method");
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                        }
                    }
                }
                FocusedViewHolder.focusedView = null;
                getActivity().onBackPressed();
            }
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.injector.notifyViewChanged(this);
    }
}
