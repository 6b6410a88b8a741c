/*
 * Shows the user's license plates in a RecyclerView fed by one DeviceListAdapter, and lets a
 * Change/Done menu pair switch the list into and out of edit mode. The menu toggles call
 * LicensePlatesViewModel.setEditing. A coroutine collector bound to the view lifecycle reacts to
 * the view model's editStateFlow by flagging each plate item, hiding or showing the add button and
 * refreshing rows. Creating the view also launches SyncLicensePlatesAction on a main-dispatcher
 * scope and wires the add button. The menu items are only known after onCreateOptionsMenu, so
 * onOptionsItemSelected and the static showEditingState and showReadyState helpers throw if they
 * run before it.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.GenderUpdateCallback;

import base.BaseBindingFragment;

import java.util.ArrayList;

import kotlinx.coroutines.Dispatchers;

import databinding.ParkingLicensePlateOverviewBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.models.listitems.parking.ParkingLicensePlateListItem;
import nl.talririx.views.ParkingLicensePlateInstructions;
import nl.talririx.views.settings.SettingsHeaderLayout;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.Continuation;

import parkingactions.PlateSelectionListener;
import parkingactions.SyncLicensePlatesAction;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import nl.talririx.parking.domain.util.LicensePlateUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import dialogs.DialogClickListener;

import adapters.DeviceListAdapter;

import androidx.viewbinding.ViewBinding;

import kotlin.ResultKt;

import licenseplates.LicensePlatesViewModel;

import adapter.ListItem;

import kotlinx.coroutines.flow.StateFlow;

import lifecycleflow.LifecycleFlowCollector;

import kotlinx.coroutines.CoroutineDispatcher;


public final class ParkingLicensePlatesOverviewFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * One adapter per fragment instance, built in the constructor; onViewCreated attaches it to
     * each new RecyclerView, so its items and listener outlive a destroyed view.
     */
    public final DeviceListAdapter adapter;
    /**
     * Cached in onCreateOptionsMenu and null until then; every reader throws
     * UninitializedPropertyAccessException naming the field if it is still null.
     */
    public MenuItem changeMenuItem;
    /**
     * Hidden outside edit mode; onOptionsItemSelected shows it when Change is tapped and hides it
     * again on Done.
     */
    public MenuItem doneMenuItem;
    /**
     * The store, creation extras and factory providers all read from requireActivity(), so the
     * first getValue() must happen while the fragment is attached or requireActivity() throws
     * IllegalStateException.
     */
    public final ViewModelLazy viewModelDelegate = ViewFinder.lazyViewModel(this, Reflection.getOrCreateKotlinClass(LicensePlatesViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(this), new ViewModelFactoryProvider(this));

    /**
     * The selection listener gets both this fragment and the adapter it listens to, and the
     * adapter is marked editable before it is stored.
     */
    public ParkingLicensePlatesOverviewFragment() {
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
        deviceListAdapter.setListener(new PlateSelectionListener(this, deviceListAdapter));
        deviceListAdapter.setEditable(true);
        this.adapter = deviceListAdapter;
    }

    /**
     * Marks the first item of the list as selected and saves its plate number and country as the
     * recent plate data; an empty list does nothing, and a first element that is not a
     * ParkingLicensePlateListItem fails the cast with ClassCastException.
     */
    public static final void selectAndOpenPlate(ParkingLicensePlatesOverviewFragment parkingLicensePlatesOverviewFragment, Context context, ArrayList arrayList) {
        // getClass() throws NullPointerException when the fragment argument is null, before the
        // list is read.
        parkingLicensePlatesOverviewFragment.getClass();
        ParkingLicensePlateListItem parkingLicensePlateListItem = (ParkingLicensePlateListItem) CollectionsKt.firstOrNull(arrayList);
        if (parkingLicensePlateListItem != null) {
            parkingLicensePlateListItem.setSelectedState(true);
            LicensePlateUtil.INSTANCE.saveRecentLicensePlateData(context, parkingLicensePlateListItem.getParkingLicensePlate().getNumber(), parkingLicensePlateListItem.getParkingLicensePlate().getCountry());
        }
    }

    /**
     * Puts the screen in its editing layout: instructions shown, header hidden, add button shown
     * and both menu items hidden. Each view step is skipped when getBinding() is null, but the
     * menu items are required and throw if onCreateOptionsMenu has not run.
     */
    public static final void showEditingState(ParkingLicensePlatesOverviewFragment parkingLicensePlatesOverviewFragment) {
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
        View view = null;
        View view2 = parkingLicensePlateOverviewBinding != null ? parkingLicensePlateOverviewBinding.licensePlateInstructionsView : null;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding2 = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
        View view3 = parkingLicensePlateOverviewBinding2 != null ? parkingLicensePlateOverviewBinding2.licensePlateHeader : null;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding3 = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
        if (parkingLicensePlateOverviewBinding3 != null) {
            view = parkingLicensePlateOverviewBinding3.addLicensePlateBtn;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // changeMenuItem is checked before doneMenuItem, so with neither set the error names
        // changeMenuItem.
        MenuItem menuItem = parkingLicensePlatesOverviewFragment.changeMenuItem;
        if (menuItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changeMenuItem");
            throw null;
        }
        menuItem.setVisible(false);
        MenuItem menuItem2 = parkingLicensePlatesOverviewFragment.doneMenuItem;
        if (menuItem2 != null) {
            menuItem2.setVisible(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("doneMenuItem");
            throw null;
        }
    }

    /**
     * Reverses the view part of showEditingState: instructions gone, header visible, Change shown.
     * The add button and doneMenuItem are left as they are, and only changeMenuItem must already
     * be set.
     */
    public static final void showReadyState(ParkingLicensePlatesOverviewFragment parkingLicensePlatesOverviewFragment) {
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
        View view = null;
        View view2 = parkingLicensePlateOverviewBinding != null ? parkingLicensePlateOverviewBinding.licensePlateInstructionsView : null;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding2 = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
        if (parkingLicensePlateOverviewBinding2 != null) {
            view = parkingLicensePlateOverviewBinding2.licensePlateHeader;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        MenuItem menuItem = parkingLicensePlatesOverviewFragment.changeMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("changeMenuItem");
            throw null;
        }
    }

    /**
     * Runs because setBinding calls setHasOptionsMenu(true); inflates the overview menu and caches
     * both items, and checkNotNullExpressionValue throws NullPointerException if the menu resource
     * lacks either id.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_parking_licenseplate_overview, menu);
        MenuItem findItem = menu.findItem(R.id.menuItemChange);
        Intrinsics.checkNotNullExpressionValue(findItem, "menu.findItem(R.id.menuItemChange)");
        this.changeMenuItem = findItem;
        MenuItem findItem2 = menu.findItem(R.id.menuItemDone);
        Intrinsics.checkNotNullExpressionValue(findItem2, "menu.findItem(R.id.menuItemDone)");
        this.doneMenuItem = findItem2;
    }

    /**
     * Change hides itself, shows Done and sets editing on the view model; Done does the reverse.
     * Both return true as handled, and any other item returns false so other handlers may take it.
     * This method touches only the menu items and the view model; the list rows and add button
     * change in the editStateFlow collector registered in onViewCreated.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.menuItemChange) {
            MenuItem menuItem2 = this.changeMenuItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(false);
                MenuItem menuItem3 = this.doneMenuItem;
                if (menuItem3 != null) {
                    menuItem3.setVisible(true);
                    getViewModel().setEditing(true);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("doneMenuItem");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("changeMenuItem");
            throw null;
        } else if (menuItem.getItemId() == R.id.menuItemDone) {
            MenuItem menuItem4 = this.changeMenuItem;
            if (menuItem4 != null) {
                menuItem4.setVisible(true);
                MenuItem menuItem5 = this.doneMenuItem;
                if (menuItem5 != null) {
                    menuItem5.setVisible(false);
                    getViewModel().setEditing(false);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("doneMenuItem");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("changeMenuItem");
            throw null;
        } else {
            return false;
        }
    }

    /**
     * Sets up the list, the adapter callback, the sync job, the add button and the edit-state
     * collector, in that order; every binding access is skipped when getBinding() returns null.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView;
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding = (ParkingLicensePlateOverviewBinding) getBinding();
        if (parkingLicensePlateOverviewBinding != null && (recyclerView = parkingLicensePlateOverviewBinding.licensePlateRecyclerView) != null) {
            view.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The same adapter instance is reattached after each view recreation, so items it
            // already holds show at once.
            recyclerView.setAdapter(this.adapter);
            // OVER_SCROLL_NEVER removes the edge glow on the plate list.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // With no item animator, the notifyItemChanged calls made for every row on each edit
            // toggle redraw rows without change animations.
            recyclerView.setItemAnimator(null);
            // A zero maximum for view type 33 keeps such views out of the recycled pool, so each
            // one is inflated anew.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(33, 0);
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The callback is stored on the adapter field itself and holds the view's context and this
        // fragment.
        this.adapter.updateCallback = new GenderUpdateCallback(3, context, this);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        // SyncLicensePlatesAction runs on a scope made here on Dispatchers.Main, so its work is on
        // the main thread and the scope is separate from the view's lifecycle.
        ViewFinder.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, 0, new SyncLicensePlatesAction(this, context2, null), 3);
        ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding2 = (ParkingLicensePlateOverviewBinding) getBinding();
        if (parkingLicensePlateOverviewBinding2 != null) {
            View addButton = parkingLicensePlateOverviewBinding2.addLicensePlateBtn;
            if (addButton != null) {
                addButton.setOnClickListener(new DialogClickListener(this, 15));
            }
        }

        // Switches every plate item in or out of edit mode whenever the edit state changes
        @DebugMetadata(c = "nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment$onViewCreated$3", f = "ParkingLicensePlatesOverviewFragment.kt", l = {}, m = "invokeSuspend")
        final class EditStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            // Value of the latest editStateFlow emission, copied in by create before invokeSuspend
            // reads it.
            public boolean editing;

            public EditStateCollector(Continuation<? super EditStateCollector> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                EditStateCollector r02 = new EditStateCollector((Continuation) continuation);
                // The cast to Boolean is unboxed into the boolean field, so a null emission would
                // throw NullPointerException here.
                r02.editing = (Boolean) obj;
                return (Continuation<Unit>) (Continuation) r02;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Unboxes and reboxes the value, builds a fresh collector instance for it through
                // create, and runs its body at once; the body never suspends.
                return ((EditStateCollector) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                View view2;
                // Rethrows if the coroutine was resumed with a failure result instead of Unit.
                ResultKt.throwOnFailure(obj);
                if (this.editing) {
                    ParkingLicensePlatesOverviewFragment parkingLicensePlatesOverviewFragment = ParkingLicensePlatesOverviewFragment.this;
                    // Mirrors the state into the view model's inEditState field before any view
                    // changes.
                    parkingLicensePlatesOverviewFragment.getViewModel().inEditState = true;
                    ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding3 = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment.getBinding();
                    View view3 = parkingLicensePlateOverviewBinding3 != null ? parkingLicensePlateOverviewBinding3.addLicensePlateBtn : null;
                    if (view3 != null) {
                        // INVISIBLE rather than GONE, so the add button keeps its space in the
                        // layout while hidden.
                        view3.setVisibility(View.INVISIBLE);
                    }
                    int i = 0;
                    // Walks every adapter item by position: plate items get the edit flag, and
                    // notifyItemChanged runs for every position, plate or not. For items [header,
                    // plate, plate], positions 1 and 2 are flagged and positions 0, 1 and 2 are
                    // all refreshed.
                    for (Object obj2 : parkingLicensePlatesOverviewFragment.adapter.getItems()) {
                        int i2 = i + 1;
                        // i goes negative only after Int overflow, which this check turns into an
                        // exception.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ListItem obj3 = (ListItem) obj2;
                        ParkingLicensePlateListItem parkingLicensePlateListItem = obj3 instanceof ParkingLicensePlateListItem ? (ParkingLicensePlateListItem) obj3 : null;
                        if (parkingLicensePlateListItem != null) {
                            parkingLicensePlateListItem.setInEditState(true);
                        }
                        parkingLicensePlatesOverviewFragment.adapter.notifyItemChanged(i);
                        i = i2;
                    }
                } else {
                    ParkingLicensePlatesOverviewFragment parkingLicensePlatesOverviewFragment2 = ParkingLicensePlatesOverviewFragment.this;
                    // Leaving edit mode mirrors the branch above: flag cleared, add button VISIBLE
                    // again, every position refreshed.
                    parkingLicensePlatesOverviewFragment2.getViewModel().inEditState = false;
                    ParkingLicensePlateOverviewBinding parkingLicensePlateOverviewBinding4 = (ParkingLicensePlateOverviewBinding) parkingLicensePlatesOverviewFragment2.getBinding();
                    if (parkingLicensePlateOverviewBinding4 != null) {
                        view2 = parkingLicensePlateOverviewBinding4.addLicensePlateBtn;
                    } else {
                        view2 = null;
                    }
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    int i3 = 0;
                    for (Object obj4 : parkingLicensePlatesOverviewFragment2.adapter.getItems()) {
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ListItem r4 = (ListItem) obj4;
                        ParkingLicensePlateListItem parkingLicensePlateListItem2 = r4 instanceof ParkingLicensePlateListItem ? (ParkingLicensePlateListItem) r4 : null;
                        if (parkingLicensePlateListItem2 != null) {
                            parkingLicensePlateListItem2.setInEditState(false);
                        }
                        parkingLicensePlatesOverviewFragment2.adapter.notifyItemChanged(i3);
                        i3 = i4;
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // Built with no continuation; it serves as the factory whose create makes a fresh instance
        // per emitted value.
        EditStateCollector r0 = new EditStateCollector(null);
        StateFlow stateFlow = getViewModel().editStateFlow;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // Given the view's lifecycle rather than the fragment's, so collection follows the view
        // created in this call; the instance is not kept in a field.
        new LifecycleFlowCollector<>(lifecycle, stateFlow, r0);
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Turns on menu callbacks; without it onCreateOptionsMenu never runs and the cached menu
        // items stay unset.
        setHasOptionsMenu(true);
        // Inflated with no parent and not attached to any container.
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_license_plate_overview, null, false);
        int i = R.id.addLicensePlateBtn;
        TextView textView = (TextView) ViewFinder.findView(inflate, R.id.addLicensePlateBtn);
        if (textView != null) {
            i = R.id.addLicensePlateLayout;
            if (((NightmodeLinearLayout) ViewFinder.findView(inflate, R.id.addLicensePlateLayout)) != null) {
                i = R.id.licensePlateHeader;
                SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) ViewFinder.findView(inflate, R.id.licensePlateHeader);
                if (settingsHeaderLayout != null) {
                    i = R.id.licensePlateInstructionsView;
                    ParkingLicensePlateInstructions parkingLicensePlateInstructions = (ParkingLicensePlateInstructions) ViewFinder.findView(inflate, R.id.licensePlateInstructionsView);
                    if (parkingLicensePlateInstructions != null) {
                        i = R.id.licensePlateOverviewLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(inflate, R.id.licensePlateOverviewLayout);
                        if (relativeLayout != null) {
                            i = R.id.licensePlateRecyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.licensePlateRecyclerView);
                            if (recyclerView != null) {
                                i = R.id.loaderLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.loaderLayout);
                                if (linearLayout != null) {
                                    // The root must be a NightmodeConstraintLayout, or the cast
                                    // throws ClassCastException.
                                    return new ParkingLicensePlateOverviewBinding((NightmodeConstraintLayout) inflate, textView, settingsHeaderLayout, parkingLicensePlateInstructions, relativeLayout, recyclerView, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.add_license_plate_action);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.add_license_plate_action)");
        return string;
    }

    /**
     * Reads through the delegate; the first call resolves the view model through the three
     * activity-backed providers, and later calls return the same instance.
     */
    public final LicensePlatesViewModel getViewModel() {
        return (LicensePlatesViewModel) this.viewModelDelegate.getValue();
    }
}
