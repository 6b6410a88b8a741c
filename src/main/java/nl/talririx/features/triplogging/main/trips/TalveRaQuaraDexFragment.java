/*
 * Shows a trip list inside a fragment and keeps it in step with two view models held in the host
 * activity's store, so they outlive the fragment's view. onCreate starts loading trips and watches
 * reload events for the fragment's whole life. onViewCreated wires the toolbar action, back
 * handling, list, snackbar and the LiveData observers, all bound to the view lifecycle. Selection
 * lives in selectedTrips as (position, trip) pairs and is mirrored in the adapter's items, which
 * updateTrip and clearPendingTrips rewrite one row at a time. Views are found through an id cache
 * that onDestroyView empties.
 */
package nl.talririx.features.triplogging.main.trips;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.core.components.dialogs.generate.GenerateFailedDialog;
import app.core.components.dialogs.generate.GenerateFailedType;
import app.dialogs6.ConfirmationDialog;
import app.core.components.dialogs.info.DialogGravity;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.core.features.triplogging.main.SettingTypeViewModel;
import app.core.features.triplogging.main.trips.AddTripClickListener;
import app.core.features.triplogging.main.trips.BackPressedAction;
import app.talvera.ui.DismissListener;
import app.core.features.triplogging.main.trips.EmptyDismissAction;
import app.core.features.triplogging.main.trips.GenerateFailedCallback;
import app.core.features.triplogging.main.trips.GeneratedTripAction;
import app.core.features.triplogging.main.trips.LoadTripsCoroutine;
import app.core.features.triplogging.main.trips.PagingScrollListener;
import app.core.features.triplogging.main.trips.SnackbarActionClickListener;
import app.core.features.triplogging.main.trips.SnackbarClickListener;
import app.core.features.triplogging.main.trips.SnackbarDismissCallback;
import app.core.features.triplogging.main.trips.ToolbarAction;
import app.core.features.triplogging.main.trips.TripListScrollListener;
import app.core.features.triplogging.main.trips.TripLoggingViewModel;
import app.core.features.triplogging.main.trips.TripsRefreshListener;
import app.core.features.triplogging.main.trips.TripsReloadObserver;
import app.core.features.triplogging.main.trips.TripsStateObserver;
import app.core.models.contracts.ListItemListener;
import adapter.ListItem;
import app.core.ui.DialogAnchor;
import app.core.ui.ToolbarActionClickListener;
import app.core.utils.base.subscriptions.Disposables;
import app.core.utils.extensions.lifecycle.livedata.LiveDataExtensions;
import app.core.utils.views.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.features.talvera.main.TalveRaMainActivity;
import nl.talririx.fmcore.models.data.trip.FMTrip;
import nl.talririx.fmcore.models.eventbuses.GenerateTripBus;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.models.enums.TalveRaOverViewEmptyState;
import nl.talririx.models.listitems.trip.TripListItem;
import nl.talririx.views.CenteredToolbar;

import o2.a.b.a.g.h;

import unnamed.TripContextObserver;
import unnamed.TripLiveDataObserver;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;

/**
 * The Fragment where logged trips are shown in a list, with an option to add a new trip manually.
 */
public final class TalveRaQuaraDexFragment extends BaseFragment implements ListItemListener
{
	public static final int defaultCount = 0;
	/**
	 * Resolved from the host activity's store and factory through index 0 of both providers, so
	 * the same TripLoggingViewModel survives fragment recreation. It is created on the first
	 * getViewModel call, which needs the fragment to be attached.
	 */
	public final Lazy viewModel                   = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TripLoggingViewModel.class), new ActivityViewModelStoreProvider(0, this), new ActivityViewModelFactoryProvider(0, this));
	/**
	 * Has the same activity scope, through index 1. Its openedTrip is set together with the main
	 * view model's in onItemClicked.
	 */
	public final Lazy tripListViewModel           = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingTypeViewModel.class), new ActivityViewModelStoreProvider(1, this), new ActivityViewModelFactoryProvider(1, this));
	/**
	 * Holds the rows as a mutable items list, which updateTrip and clearPendingTrips replace by
	 * position.
	 */
	public final CountryPickerAdapter adapter;

	/**
	 * Maps view ids to views found in the current view. It is null until the first lookup and is
	 * emptied in onDestroyView, so views from a destroyed hierarchy are not returned.
	 */
	public HashMap viewCache;

	public Set<ListItem> listeners = new LinkedHashSet<ListItem>();

	/**
	 * Null until onViewCreated builds it, and onPause and getSnackbar rely on that having
	 * happened.
	 */
	public Snackbar snackbar;

	/**
	 * Registered against the view lifecycle, so the dispatcher drops it when the view is
	 * destroyed.
	 */
	public OnBackPressedCallback backPressedCallback;

	private rx.Subscription generatedTripSubscription;

	/**
	 * Non-null while a dialog from showTripDialog is held. While it is set, showTripDialog updates
	 * this dialog instead of opening a second one.
	 */
	public ConfirmationDialog infoDialog;

	public TalveRaQuaraDexFragment()
	{
		// Selection is enabled and the header hidden once, at construction, so these settings hold
		// across every view recreation.
		CountryPickerAdapter listAdapter = new CountryPickerAdapter();
		listAdapter.setSelectionEnabled(true);
		listAdapter.showHeader = false;
		adapter = listAdapter;
	}

	@Override
	public void onItemLongClicked(int i, FMTrip fmTrip)
	{
		Intrinsics.checkParameterIsNotNull(fmTrip, "trip");
		// A long click always toggles the selection of the trip at this position.
		updateTrip(i,
		                   fmTrip);
	}

	@Override
	public void onItemClicked(int i, FMTrip fmTrip)
	{
		Intrinsics.checkParameterIsNotNull(fmTrip, "trip");
		// A click opens the trip only in NORMAL mode with nothing already opened. In any other
		// mode, or while a trip is open, it toggles the selection just as a long click does.
		if (getViewModel().mode.getValue() != TripLoggingViewModel.Mode.NORMAL
		    || getTripListViewModel().openedTrip.getValue() != null)
		{
			updateTrip(i,
			                   fmTrip);
			return;
		}
		// Both view models receive the trip, so observers of either one see it opened.
		getViewModel().openedTrip.setValue(fmTrip);
		getTripListViewModel().openedTrip.setValue(fmTrip);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		TripLoggingViewModel viewModel = getViewModel();
		// Loading runs in the view model's scope, so it is not cancelled along with this fragment.
		// The mask 3 leaves the context and start arguments at their defaults. Because the view
		// model is activity-scoped, each new fragment instance starts another load.
		BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadTripsCoroutine(viewModel, null), 3, null, null);
		// Observed with the fragment, not its view, as owner, so this observer is added once per
		// fragment and stays until onDestroy, unlike the view-bound observers added in
		// onViewCreated.
		getViewModel().reloadEvent.observe(this, new TripsReloadObserver<>(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(2131558803,
		                       viewGroup,
		                       false);
	}

	@Override
	public void onDestroy()
	{
		// Bus subscriptions are also released here, at the end of the fragment.
		super.onDestroy();
		subscriptions.unsubscribe();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Releasing the subscription here stops bus delivery while the fragment has no views, and
		// the null check makes a second call harmless.
		if (generatedTripSubscription != null) {
			generatedTripSubscription.unsubscribe();
			generatedTripSubscription = null;
		}
		// Cached views belong to the destroyed hierarchy, so the next view must look them up
		// afresh.
		clearViewCache();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Selection is dropped whenever the fragment pauses, which also resets the affected rows.
		clearPendingTrips();
		// snackbar must already have been set by onViewCreated before the first pause.
		if (!snackbar.isShownOrQueued()) {
			return;
		}
		snackbar.dismiss();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		FloatingActionButton floatingActionButton = (FloatingActionButton) findViewCached(R.id.addTripManuallyButton);
		// Replaces the listener set in onViewCreated with a fresh one on every resume.
		// setOnClickListener keeps only the latest listener.
		floatingActionButton.setOnClickListener(new AddTripClickListener(floatingActionButton,
		                                              this));
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		Intrinsics.checkParameterIsNotNull(view,
		                    "view");
		super.onViewCreated(view,
		                         bundle);
		FragmentActivity activity = getActivity();
		// The toolbar action is set only when the host is TalveRaMainActivity. Any other host
		// skips it without failing.
		if (!(activity instanceof TalveRaMainActivity)) {
			activity = null;
		}
		TalveRaMainActivity talveRaMainActivity = (TalveRaMainActivity) activity;
		if (talveRaMainActivity != null) {
			ToolbarAction toolbarAction = new ToolbarAction(this);
			Intrinsics.checkParameterIsNotNull(toolbarAction,
			                    "action");
			// Objects.requireNonNull throws if the host's layout has no such toolbar, while a
			// missing action button is simply skipped.
			CenteredToolbar centeredToolbar = (CenteredToolbar) talveRaMainActivity._$_findCachedViewById(R.id.talveRaToolbar);
			Objects.requireNonNull(centeredToolbar);
			Intrinsics.checkParameterIsNotNull(toolbarAction,
			                    "onClickAction");
			ImageButton actionButton = centeredToolbar.getActionButton();
			if (actionButton != null) {
				Context context = actionButton.getContext();
				actionButton.setImageDrawable(context.getDrawable(2131231605));
				// The same drawable id is handed to the click listener along with the action.
				actionButton.setOnClickListener(new ToolbarActionClickListener(2131231605, toolbarAction));
			}
		}
		ComponentActivity requireActivity = requireActivity();
		Intrinsics.checkExpressionValueIsNotNull(requireActivity,
		                    "requireActivity()");
		OnBackPressedDispatcher onBackPressedDispatcher = requireActivity.getOnBackPressedDispatcher();
		Intrinsics.checkExpressionValueIsNotNull(onBackPressedDispatcher,
		                    "requireActivity().onBackPressedDispatcher");
		BackPressedAction backPressedAction = new BackPressedAction(this);
		// Tied to the view's lifecycle, not the fragment's. The callback is enabled from the start
		// and only intercepts back presses while the view is at least started.
		backPressedCallback = OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher,
		                                getViewLifecycleOwner(),
		                                true,
		                                backPressedAction);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recyclerView);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
		// 8 is View.GONE, so the list starts hidden; setRecyclerVisible is the helper that shows
		// it.
		recyclerView.setVisibility(8);
		recyclerView.addOnScrollListener(new PagingScrollListener(linearLayoutManager,
		                            this,
		                            linearLayoutManager));
		CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewCached(R.id.coordinator);
		// Made once per view with empty text and LENGTH_INDEFINITE, so once shown it stays until
		// it is dismissed, as onPause does.
		Snackbar e = Snackbar.make(coordinatorLayout,
		                                     "",
		                                     Snackbar.LENGTH_INDEFINITE);
		e.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
		e.setAction(2131951714,
		             SnackbarActionClickListener.INSTANCE);
		e.addCallback(new SnackbarDismissCallback(this));
		Intrinsics.checkExpressionValueIsNotNull(e,
		                    "Snackbar.make(coordinato\u2026         }\n            })");
		this.snackbar = e;
		e.getView().setOnClickListener(new SnackbarClickListener(this));
		((RecyclerView) findViewCached(R.id.recyclerView)).addOnScrollListener(new TripListScrollListener(this));
		FloatingActionButton floatingActionButton = (FloatingActionButton) findViewCached(R.id.addTripManuallyButton);
		// This is the same listener that onResume sets, so the button already works before the
		// first resume.
		floatingActionButton.setOnClickListener(new AddTripClickListener(floatingActionButton,
		                                              this));
		// The view's context is handed to the three count observers below.
		Context context2 = view.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context2,
		                    "view.context");
		// Every observer below uses the view lifecycle owner, so each one is removed when the view
		// is destroyed and a recreated view does not collect duplicates.
		LiveData liveData = getViewModel().trips;
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner,
		                    "viewLifecycleOwner");
		// The same observer class serves trips with index 0 and autoDetectionStatus with index 1.
		liveData.observe(viewLifecycleOwner,
		                  new TripLiveDataObserver<>(0,
		                                                                 this));
		LiveData liveData2 = getViewModel().autoDetectionStatus;
		LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2,
		                    "viewLifecycleOwner");
		liveData2.observe(viewLifecycleOwner2,
		                   new TripLiveDataObserver<>(1,
		                                                                        this));
		LiveData liveData3 = getViewModel().generatedCount;
		LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner3,
		                    "viewLifecycleOwner");
		// Indexes 0, 1 and 2 tie this observer class to generatedCount, failedCount and
		// failedNoInternetCount.
		liveData3.observe(viewLifecycleOwner3,
		                   new TripContextObserver<>(0,
		                                                   this,
		                                                   context2));
		LiveData liveData4 = getViewModel().failedCount;
		LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner4,
		                    "viewLifecycleOwner");
		liveData4.observe(viewLifecycleOwner4,
		                   new TripContextObserver<>(1,
		                                                   this,
		                                                   context2));
		LiveData liveData5 = getViewModel().failedNoInternetCount;
		LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner5,
		                    "viewLifecycleOwner");
		liveData5.observe(viewLifecycleOwner5,
		                   new TripContextObserver<>(2,
		                                                   this,
		                                                   context2));
		LiveData liveData6 = getViewModel().mode;
		LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
		Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner6,
		                    "viewLifecycleOwner");
		// onItemClicked reads this same mode to choose between opening a trip and selecting it.
		liveData6.observe(viewLifecycleOwner6,
		                          new TripsStateObserver<>(this));
		((SwipeRefreshLayout) findViewCached(R.id.swipeToRefreshLayout)).setOnRefreshListener(new TripsRefreshListener(this));
		Disposables disposables = subscriptions;
		// Kept in subscriptions so that onDestroy can release it; onDestroyView releases it too.
		rx.Subscription subscription = GenerateTripBus.getBusGeneratedTrip().a(new GeneratedTripAction<>(this));
		disposables.subscriptionList.add(subscription);
		generatedTripSubscription = subscription;
	}

	/**
	 * Resets every selected trip in the list and clears the selection.
	 */
	public final void clearPendingTrips()
	{
		List<Pair<Integer, FMTrip>> value = getViewModel().selectedTrips.getValue();
		// A null list counts as empty, so the loop then does nothing.
		if (value == null) {
			value = CollectionsKt.emptyList();
		}
		for (Pair<Integer, FMTrip> pendingTrip : value)
		{
			int intValue           = pendingTrip.getFirst().intValue();
			FMTrip trip = pendingTrip.getSecond();
			// Each stored position must still index adapter.items, or List.set throws. The row is
			// rebuilt as unselected and only that row is redrawn.
			adapter.items.set(intValue,
			                                       new TripListItem(trip,
			                                                                      Boolean.FALSE,
			                                                                      this));
			adapter.notifyItemChanged(intValue);
		}
		// A new empty list replaces the old one, so observers see the cleared selection once,
		// after every row has been reset.
		getViewModel().selectedTrips.setValue(new ArrayList());
	}

	public final void updateEmptyState(boolean z,
	                                     TalveRaOverViewEmptyState talveRaOverViewEmptyState)
	{
		NightmodeImageView nightmodeImageView = (NightmodeImageView) findViewCached(R.id.talveRaBanner);
		// z shows or hides the banner, and the image pair is still chosen while it is hidden.
		ViewVisibilityUtils.animateVisibility(nightmodeImageView,
		                                     z,
		                                     false,
		                                     2);
		// NO_INTERNET has its own pair of drawables, and every other state shares the second pair.
		if (talveRaOverViewEmptyState == TalveRaOverViewEmptyState.NO_INTERNET)
		{
			nightmodeImageView.a(2131232264);
			nightmodeImageView.f(2131232265);
		}
		else
		{
			nightmodeImageView.a(2131232260);
			nightmodeImageView.f(2131232261);
		}
		TextView textView = (TextView) findViewCached(R.id.descriptionTextView);
		ViewVisibilityUtils.animateVisibility(textView,
		                         z,
		                         false,
		                         2);
		// The text follows the enum's declaration order. Ordinals 0, 1 and 2 each have a string,
		// and any other ordinal throws NoWhenBranchMatchedException, so reordering the constants
		// swaps the texts. For example, ordinal 1 takes the middle string.
		int ordinal = talveRaOverViewEmptyState.ordinal();
		String string;
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal == 2) {
					string = requireContext().getString(2131954059);
				} else {
					throw new NoWhenBranchMatchedException();
				}
			} else {
				string = requireContext().getString(2131954058);
			}
		} else {
			string = requireContext().getString(2131954057);
		}
		textView.setText(string);
	}

	public final void updateTrip(int i,
	                            FMTrip obj)
	{
		// Toggles the selection: a selected trip is removed, and an unselected one is added as a
		// (position, trip) pair.
		if (getViewModel().isSelected(obj))
		{
			MutableLiveData pVar = getViewModel().selectedTrips;
			Pair<Integer, FMTrip> pair = new Pair<Integer, FMTrip>(i,
			                                                               obj);
			Intrinsics.checkParameterIsNotNull(pVar,
			                                   "$this$remove");
			List list = (List) pVar.getValue();
			if (list != null) {
				// Pair equality compares both the position and the trip, so only the entry stored
				// with this exact position is removed. The same trip stored under another position
				// would stay.
				list.remove(pair);
			}
			// The list was changed in place, so the same value is set again to notify
			// observers.
			pVar.setValue(pVar.getValue());
		}
		else
		{
			LiveDataExtensions.add(getViewModel().selectedTrips,
			                                                            new Pair<Integer, FMTrip>(i,
			                                                                                              obj));
		}
		// isSelected is read again after the toggle, so the rebuilt row shows the new state. For
		// example, an unselected trip at position 3 is added as (3, trip), then row 3 is rebuilt
		// with the fresh answer and redrawn.
		adapter.items.set(i,
		                                       new TripListItem(obj,
		                                                                      getViewModel().isSelected(obj),
		                                                                      this));
		adapter.notifyItemChanged(i);
	}

	@Override
	public void clearViewCache()
	{
		HashMap hashMap = viewCache;
		// The map is null when no lookup has happened yet, and then there is nothing to clear.
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	public View findViewCached(int i)
	{
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		Object obj         = viewCache.get(Integer.valueOf(i));
		// A miss, including a cached null for an id the layout lacks, searches the current view
		// and caches the result.
		if (obj == null) {
			View view = getView();
			// Without a view, before onCreateView returns or after the view is destroyed, this
			// returns null and caches nothing.
			if (view == null) {
				return null;
			} else {
				obj = view.findViewById(i);
				viewCache.put(Integer.valueOf(i),
				                                     obj);
				return (View) obj;
			}
		} else {
			return (View) obj;
		}
	}

	public final SettingTypeViewModel getTripListViewModel()
	{
		// The first call creates or fetches the view model from the activity store, so the
		// fragment must be attached by then.
		return (SettingTypeViewModel) tripListViewModel.getValue();
	}

	public final TripLoggingViewModel getViewModel()
	{
		return (TripLoggingViewModel) viewModel.getValue();
	}

	/**
	 * Shows the given dialog content, reusing the dialog that is already open when there is one.
	 */
	public static void showTripDialog(final TalveRaQuaraDexFragment tripFragment,
		final DialogAnchor anchor, int i, Function0 function0, int i2)
	{
		// i2 is a mask of defaulted arguments: bit 2 resets i to 0, and bit 4 replaces function0
		// with EmptyDismissAction. showGenerateFailed passes i 1, null and mask 4, so i stays 1
		// and the empty dismiss action is used.
		if ((i2 & 2) != 0) {
			i = 0;
		}
		if ((i2 & 4) != 0) {
			function0 = EmptyDismissAction.INSTANCE;
		}
		ConfirmationDialog confirmationDialog = tripFragment.infoDialog;
		// When a dialog is already held, only its content and page are updated, and the dismiss
		// listener from the first show stays in place.
		if (confirmationDialog != null) {
			confirmationDialog.update(anchor, i);
			return;
		}
		FragmentActivity activity = tripFragment.getActivity();
		// Without an attached activity nothing is shown and infoDialog stays null.
		if (activity != null) {
			Intrinsics.checkExpressionValueIsNotNull(activity, "this");
			ConfirmationDialog confirmationDialog2 = new ConfirmationDialog(activity, anchor,
				DialogGravity.CENTER);
			confirmationDialog2.setOnDismissListener(new DismissListener(tripFragment, anchor, function0, i));
			confirmationDialog2.pageIndex = i;
			confirmationDialog2.show();
			// infoDialog is stored after show, so later calls update this dialog instead of
			// opening another one.
			tripFragment.infoDialog = confirmationDialog2;
		}
	}

	public static final void showGenerateFailed(TalveRaQuaraDexFragment tripFragment, Context context, final boolean z, int i)
	{
		// z chooses the no-internet type, and the count i reaches the dialog under the key
		// failed_trips_count.
		GenerateFailedType generateFailedType = z ? GenerateFailedType.GENERATE_FAILED_NO_INTERNET : GenerateFailedType.GENERATE_FAILED;
		showTripDialog(tripFragment,
		                         new GenerateFailedDialog(context,
		                                                            generateFailedType,
		                                                            h.f(new Pair<String,
		                                                                                                          Integer>("failed_trips_count",
		                                                                                                                      Integer.valueOf(i))),
			                                                          new GenerateFailedCallback(tripFragment)),
		                         1,
		                         null,
		                         4);
	}

	public static final Snackbar getSnackbar(TalveRaQuaraDexFragment talveRaQuaraDexFragment)
	{
		Snackbar snackbar = talveRaQuaraDexFragment.snackbar;
		if (snackbar != null) {
			return snackbar;
		}
		// The Kotlin runtime throws UninitializedPropertyAccessException here when onViewCreated
		// has not set the snackbar, so the trailing throw is never reached.
		Intrinsics.throwUninitializedPropertyAccessException("snackbar");
		throw null;
	}

	/**
	 * Shows or hides the list of trips.
	 */
	public static final void setRecyclerVisible(TalveRaQuaraDexFragment talveRaQuaraDexFragment, boolean z)
	{
		RecyclerView recyclerView = (RecyclerView) talveRaQuaraDexFragment.findViewCached(R.id.recyclerView);
		// The check throws when findViewCached returns null, which happens when the fragment has
		// no view.
		Intrinsics.checkExpressionValueIsNotNull(recyclerView,
		                                        "recyclerView");
		ViewVisibilityUtils.setVisible(recyclerView,
		                                         z,
		                                         false);
	}
}
