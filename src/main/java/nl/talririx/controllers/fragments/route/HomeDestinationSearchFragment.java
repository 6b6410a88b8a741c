/*
 * Configures a destination search screen for adding or changing the home destination by supplying
 * its superclass with the placeholder, loader and result list views, the hint and title, and the
 * result and click hooks. It follows FavoriteDestinationSearchFragment step by step and differs
 * only in the HomeDestinationArgs it reads, the layout and placeholder ID, the click-listener
 * selector 1, the false passed to animateAll, and the title strings. An optional destination in
 * the arguments selects change mode and, when it has a search string, starts a search right away.
 */
package nl.talririx.controllers.fragments.route;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ListItem;

import clicks.ItemClickListener;

import routesearch.RegisterViewModel;
import routes.HomeDestinationArgs;
import routes.SearchResultsSourceFactory;

import java.util.ArrayList;

import databinding.HomeDestinationSearchBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.DefaultPlaceholderView;
import nl.talririx.views.SearchLoaderView;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

public final class HomeDestinationSearchFragment extends RegisterViewModel {
    /**
     * Created lazily from the fragment's arguments on the first getValue() and reused after that;
     * each reader casts it to HomeDestinationArgs.
     */
    public final NavArgsLazy navArgs;

    public HomeDestinationSearchFragment() {
        super();
        // The provider is not called here; the first navArgs.getValue() reads the Bundle and
        // throws IllegalStateException if there is none.
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HomeDestinationArgs.class), new FragmentArgumentsProvider(this));
    }

    @Override
    public Destination getPreselectedDestination() {
        return ((HomeDestinationArgs) navArgs.getValue()).destination;
    }

    @Override
    public String getSearchHint() {
        String locationName;
        Destination destination = ((HomeDestinationArgs) navArgs.getValue()).destination;
        // Empty hint when no destination was passed or it has no location name; otherwise that
        // name is shown as the hint.
        return (destination == null || (locationName = destination.getLocationName()) == null) ? "" : locationName;
    }

    @Override
    public DefaultPlaceholderView getPlaceholderView() {
        // Reads from getBinding() without a null check, as the two getters below do, so it needs
        // the binding from setBinding to exist.
        return ((HomeDestinationSearchBinding) getBinding()).placeholder;
    }

    @Override
    public SearchLoaderView getSearchLoader() {
        return ((HomeDestinationSearchBinding) getBinding()).loaderView;
    }

    @Override
    public RecyclerView getSearchRecyclerView() {
        return ((HomeDestinationSearchBinding) getBinding()).searchList;
    }

    @Override
    public TextView.OnEditorActionListener getEditorActionListener() {
        return null;
    }

    @Override
    public Function1<ArrayList<ListItem>, Unit> getSearchResultsCallback() {
        return new Function1<ArrayList<ListItem>, Unit>() {
            @Override
            public final Unit invoke(ArrayList<ListItem> it) {
                // Placeholder visible only for an empty result list: 0 results gives VISIBLE, 5
                // gives GONE.
                View placeholderView = HomeDestinationSearchFragment.this.getPlaceholderView();
                if (placeholderView != null) {
                    placeholderView.setVisibility(!it.isEmpty() ? View.GONE : View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public Function0<Unit> getScrollCallback() {
        // No scroll behaviour; the shared stateless instance is returned.
        return NoOpAction.INSTANCE;
    }

    @Override
    public ItemClickListener<ListItem> getItemClickListener() {
        // New listener per call, bound to this fragment with selector 1.
        return new SearchResultsSourceFactory(this, 1);
    }

    @Override
    public androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_home_search, null, false);
        // i follows the ID being looked up, so if homePlaceholder and loaderView are found but
        // searchList is not, the exception names R.id.searchList.
        int i = R.id.homePlaceholder;
        DefaultPlaceholderView placeholder = (DefaultPlaceholderView) ViewBindings.findChildViewById(view, R.id.homePlaceholder);
        if (placeholder != null) {
            i = R.id.loaderView;
            SearchLoaderView loaderView = (SearchLoaderView) ViewBindings.findChildViewById(view, R.id.loaderView);
            if (loaderView != null) {
                i = R.id.searchList;
                RecyclerView searchList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.searchList);
                if (searchList != null) {
                    return new HomeDestinationSearchBinding(searchList, (NightmodeConstraintLayout) view, placeholder,
                            loaderView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        // Returns the binding root rather than the superclass result, so getBinding() must be set
        // by super.onCreateView.
        return ((HomeDestinationSearchBinding) getBinding()).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Destination destination = ((HomeDestinationArgs) navArgs.getValue()).destination;
        // When the preselected destination has a search string, that search runs immediately and
        // the placeholder is hidden before results arrive.
        if (destination != null) {
            String searchString = destination.getSearchString();
            if (searchString != null) {
                onSearchTextChanged(searchString);
                View placeholderView = getPlaceholderView();
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.GONE);
                }
            }
        }
        animateAll(false);
    }

    @Override
    public String getPageTitle() {
        Context context = getContext();
        String string;
        if (context != null) {
            // change_home when a destination was passed, home_add otherwise; an empty title is
            // returned without a context.
            string = context.getString(((HomeDestinationArgs) navArgs.getValue()).destination != null
                    ? R.string.change_home : R.string.home_add);
        } else {
            string = null;
        }
        return string == null ? "" : string;
    }

    /**
     * Stateless Function0 returning Unit, shared through INSTANCE by every getScrollCallback call.
     */
    public static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            return Unit.INSTANCE;
        }
    }

    /**
     * Hands the arguments Bundle to NavArgsLazy and throws IllegalStateException instead of
     * returning null when the fragment has no arguments.
     */
    public static final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
        final Fragment fragment;

        FragmentArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }
}
