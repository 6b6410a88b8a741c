/*
 * A search screen for choosing a work destination, built on the RegisterViewModel base by
 * overriding its hooks for views, callbacks, hint and title. The navigation arguments are read
 * lazily into a DestinationViewModel. When its destination field is set, it selects the page
 * title, supplies the search hint from its location name and, once the view exists, starts a
 * search with its search string. Views come from a binding built by setBinding, and the results
 * callback shows or hides the placeholder depending on whether the result list is empty.
 */
package nl.talririx.controllers.fragments.route;

import a1.ViewFinder;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import routesearch.RegisterViewModel;
import destinationsearch.DestinationViewModel;

import java.util.ArrayList;
import java.util.Collection;

import databinding.FragmentWorkSearchBinding;

import nl.talririx.R;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.DefaultPlaceholderView;
import nl.talririx.views.SearchLoaderView;

import routes.SearchResultsSourceFactory;

import adapter.ListItem;

import clicks.ItemClickListener;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WorkDestinationSearchFragment extends RegisterViewModel {
   // Navigation arguments, read lazily from the fragment's arguments bundle
   public final NavArgsLazy viewModel$delegate;

   public WorkDestinationSearchFragment() {
      // FragmentArgumentsProvider gives NavArgsLazy this fragment's arguments bundle, and the args
      // object is built only when getValue is first called, so a null bundle throws at that first
      // read, not here.
      this.viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(DestinationViewModel.class), new FragmentArgumentsProvider(this));
   }

   @Override
   public final Destination getPreselectedDestination() {
      // This is null when the arguments carry no destination, which getPageTitle treats as adding
      // a new entry.
      return ((DestinationViewModel)this.viewModel$delegate.getValue()).destination;
   }

   @Override
   public final ItemClickListener<ListItem> getItemClickListener() {
      return new SearchResultsSourceFactory(this, 1);
   }

   @Override
   public final RecyclerView getSearchRecyclerView() {
      RecyclerView searchList = ((FragmentWorkSearchBinding)this.getBinding()).searchList;
      // Throws with the binding field name if the generated field is null, rather than returning
      // null from a non-null getter.
      Intrinsics.checkNotNullExpressionValue(searchList, "binding.searchList");
      return searchList;
   }

   @Override
   public final Function1<ArrayList<ListItem>, Unit> getSearchResultsCallback() {
      // Hides the placeholder while there are results and shows it when the list is empty
      final class EmptyStateListener extends Lambda implements Function1 {
         public EmptyStateListener() {
            super(1);
         }

         @Override
         public final Object invoke(Object o) {
            Collection items = (ArrayList)o;
            Intrinsics.checkNotNullParameter(items, "it");
            View placeholder = WorkDestinationSearchFragment.this.getPlaceholderView();
            if (placeholder != null) {
               // A null placeholder is skipped. For example, a list of three results gives GONE
               // and an empty list gives VISIBLE.
               placeholder.setVisibility(!items.isEmpty() ? View.GONE : View.VISIBLE);
            }

            return Unit.INSTANCE;
         }
      }

      return (Function1)(new EmptyStateListener());
   }

   @Override
   public final TextView.OnEditorActionListener getEditorActionListener() {
      // No editor-action listener is supplied for this screen.
      return (TextView.OnEditorActionListener)null;
   }

   @Override
   public final Function0<Unit> getScrollCallback() {
      return (Function0)NoOpCallback.INSTANCE;
   }

   @Override
   public final String getSearchHint() {
      String locationName = null;
      // Either a null destination or a null location name falls back to an empty hint, so this
      // method never returns null.
      Destination destination = ((DestinationViewModel)this.viewModel$delegate.getValue()).destination;
      if (destination != null) {
         locationName = destination.getLocationName();
      }

      if (locationName != null) {
         return locationName;
      } else {
         return "";
      }
   }

   @Override
   public final SearchLoaderView getSearchLoader() {
      SearchLoaderView loaderView = ((FragmentWorkSearchBinding)this.getBinding()).loaderView;
      Intrinsics.checkNotNullExpressionValue(loaderView, "binding.loaderView");
      return loaderView;
   }

   @Override
   public final DefaultPlaceholderView getPlaceholderView() {
      return ((FragmentWorkSearchBinding)this.getBinding()).workPlaceholder;
   }

   @Override
   public final String getPageTitle() {
      String title = null;
      Context context = this.getContext();
      // Without an attached context no string resource can be read, and the method returns an
      // empty title.
      if (context != null) {
         int titleRes;
         // A preset destination means an existing work entry is being changed, so change_work is
         // used; otherwise work_add is used.
         if (((DestinationViewModel)this.viewModel$delegate.getValue()).destination != null) {
            titleRes = R.string.change_work;
         } else {
            titleRes = R.string.work_add;
         }

         title = ((ContextWrapper)context).getString(titleRes);
      }

      String result = title;
      if (title == null) {
         result = "";
      }

      return result;
   }

   @Override
   public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
      // The view is inflated without a parent, so the container argument goes unused here.
      View view = layoutInflater.inflate(R.layout.fragment_work_search, null, false);
      // missingId is advanced before each lookup so that, on failure, it names the first absent
      // child. For example, if loaderView is found but searchList is not, the error names
      // searchList.
      int missingId = R.id.loaderView;
      SearchLoaderView loaderView = (SearchLoaderView)ViewFinder.findChildViewById(view, R.id.loaderView);
      if (loaderView != null) {
         missingId = R.id.searchList;
         RecyclerView searchList = (RecyclerView)ViewFinder.findChildViewById(view, R.id.searchList);
         if (searchList != null) {
            missingId = R.id.workPlaceholder;
            DefaultPlaceholderView workPlaceholder = (DefaultPlaceholderView)ViewFinder.findChildViewById(view, R.id.workPlaceholder);
            if (workPlaceholder != null) {
               // The root view is cast to NightmodeConstraintLayout, so the layout's root must be
               // that type or a ClassCastException follows.
               return new FragmentWorkSearchBinding(searchList, (NightmodeConstraintLayout)view, workPlaceholder, loaderView);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // The binding root is read only after the superclass's onCreateView has run.
      super.onCreateView(inflater, container, savedInstanceState);
      return ((FragmentWorkSearchBinding)this.getBinding()).getRoot();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Only a preselected destination with a non-null search string triggers the initial search.
      Destination destination = ((DestinationViewModel)this.viewModel$delegate.getValue()).destination;
      if (destination != null) {
         String searchString = destination.getSearchString();
         if (searchString != null) {
            this.onSearchTextChanged(searchString);
            View placeholder = this.getPlaceholderView();
            if (placeholder != null) {
               // The placeholder is hidden at this point instead of waiting for the results
               // callback.
               placeholder.setVisibility(View.GONE);
            }
         }
      }

      // Runs on every view creation, with or without a preselected destination.
      this.animateAll(false);
   }
}
