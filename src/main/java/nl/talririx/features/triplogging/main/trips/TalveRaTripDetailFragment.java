/*
 * Runs the detail screen for one logged trip: a static MapLibre map with the trip's GPS path and
 * pins, a bottom sheet with the trip's data, private and business type buttons, an editable note,
 * a cost line and a delete menu item. Both ViewModels live in the activity's store:
 * SettingTypeViewModel carries the trip picked before this screen opened, and TripDetailViewModel
 * holds the trip being edited along with its rate, count and amount LiveData. onViewCreated builds
 * the pin layer, MapController and LiveData observers. onMapReady then fits the camera and slides
 * the bottom sheet in. updateCostVisibility animates the cost rows and, once that animation ends,
 * chains into animateFinedWarning. The pause and resume hooks save the note, hide or restore the
 * host activity's toolbar and start or stop the map.
 */
package nl.talririx.features.triplogging.main.trips;

import util.DimensionUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

import app.core.base.DialogContent;
import app.core.common.events.bus.Bus;
import app.core.common.location.map.MapEventListener;
import app.core.common.location.map.MapUtils;
import app.map.controller.MapController;
import app.core.common.overlay.PinLayer;
import app.core.common.style.map.themes.MapStyle;
import app.util.StringUtilsKt;
import app.core.common.views.ViewExtensions;
import app.core.features.triplogging.trips.SettingTypeViewModel;
import app.core.features.triplogging.trips.detail.AnimateFinedWarningRunnable;
import app.core.features.triplogging.trips.detail.BottomSheetStateListener;
import app.core.features.triplogging.trips.detail.BottomSheetTransitionListener;
import app.core.features.triplogging.trips.detail.DeleteTripCoroutine;
import app.core.features.triplogging.trips.detail.NightmodeChangeFunction;
import app.core.features.triplogging.trips.detail.NightmodeSubscriber;
import quaradex.TripDetailViewModel;
import app.dialogs6.ConfirmationDialog;
import app.core.ui.widgets.dialog.DialogGravity;
import app.core.ui.widgets.dialog.confirm.ConfirmationDialogConfig;
import app.core.ui.widgets.trip.TripDialogContent;
import app.core.ui.widgets.trip.TripDialogData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.features.talvera.main.TalveRaMainActivity;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.fmcore.models.data.map.objects.FMMapPin;
import nl.talririx.fmcore.models.data.sealed.StringOrRes;
import nl.talririx.fmcore.models.data.trip.FMTrip;
import nl.talririx.fmcore.models.data.trip.FMTripType;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CenteredToolbar;
import nl.talririx.views.NightmodeToolbar;
import nl.talririx.views.nightmode.NightmodeEditText;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.transition.TransitionListenerAdapter;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import unnamed.ButtonClickListener;
import unnamed.ContextObserver;
import unnamed.FragmentObserver;
import androidx.lifecycle.ViewModelKt;

/**
 * Receives map clicks and camera moves as MapEventListener, which it registers on its
 * MapController, and receives the loaded map as OnMapReadyCallback through getMapAsync.
 */
public final class TalveRaTripDetailFragment extends BaseFragment
        implements MapEventListener, OnMapReadyCallback {
    public static final int initialIndex = 0;
    /**
     * Resolved on the first getTripDetailViewModel call. The store and factory come from the
     * activity, so the instance outlives this fragment and is shared with anything else in that
     * activity that asks for the same class. For that reason onDestroy clears its trip.
     */
    public final Lazy tripDetailViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TripDetailViewModel.class), new ViewModelStoreGetter(0, this), new DefaultViewModelFactoryGetter(0, this));
    /**
     * Held in the activity's store in the same way, so the selected trip is set before this screen
     * opens and is read in onViewCreated.
     */
    public final Lazy selectedTripViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingTypeViewModel.class), new ViewModelStoreGetter(1, this), new DefaultViewModelFactoryGetter(1, this));
    /**
     * The pattern "##" has no fraction digits, so formatting rounds to a whole number with
     * DecimalFormat's default half-even rounding. For example, 12.5 gives "12" and 13.5 gives
     * "14".
     */
    public final DecimalFormat roundingFormat = new DecimalFormat("##");
    /**
     * Each pin key is paired with a drawable resource id. onViewCreated turns these into drawables
     * for the PinLayer and skips any id whose drawable comes back null.
     */
    public final List<Pair<String, Integer>> overlayIcons = CollectionsKt.listOf(
            new Pair<>("speedcam", 2131232053),
            new Pair<>("galbezo", 2131232057),
            new Pair<>("speedbunker", 2131232051),
            new Pair<>("avgSpeedCheck", 2131232073),
            new Pair<>("speedcamExplenationMark", 2131232068),
            new Pair<>("speedbunkerExplenationMark", 2131232067),
            new Pair<>("avgSpeedCheckExplenationMark", 2131232046),
            new Pair<>("start", 2131232071),
            new Pair<>("destination", 2131232048));
    /**
     * Holds the single dialog opened through showDialog. A second request swaps the content of
     * this dialog and does not stack a new one, and the cancel listener sets it back to null.
     */
    public ConfirmationDialog activeDialog;
    /** The detour edit dialog (DetourEditClickListener shows it; a detour that does not parse cancels it). */
    public app.dialogs.CarProfileEvent deleteDialog;
    /**
     * Maps view ids to found views and is created on the first lookup. It is emptied in
     * clearViewCache and onDestroyView so views from a destroyed layout are not handed out again.
     */
    public HashMap _$_findViewCache;
    /**
     * While true, onPause does not call saveNoteAndHideKeyboard, so pending note text is neither
     * written nor saved.
     */
    public boolean skipNoteSave;
    /**
     * mapController, mapView and simpleOverlay are assigned in onViewCreated. Before that, each
     * method that reads one of them throws UninitializedPropertyAccessException through its
     * Intrinsics check.
     */
    public MapController mapController;
    public MapView mapView;
    public PinLayer simpleOverlay;

    /**
     * Acts only when the current trip is probably fined and the warning view can be found. A null
     * view means the fragment has no view. The map padding starts at 130 and rises to 180 when the
     * only probable fine comes from an average speed check, which also swaps the warning text. The
     * layout change is animated, and the camera is then refitted with that padding. fitMapToTrip
     * adds the value as raw pixels and does not treat it as dp.
     */
    public static final void access$animateFinedWarning(TalveRaTripDetailFragment fragment) {
        FMTrip trip = fragment.getTripDetailViewModel().trip.getValue();
        if (trip != null && trip.isProbablyFined()) {
            if (((TextView) fragment._$_findCachedViewById(R.id.finedWarningText)) != null) {
                int multiplier = 130;
                if (trip.getHasProbableFinedAVGCheck() && !trip.getHasProbableFinedSpeedCamOrGalbeZo()) {
                    multiplier = 180;
                    TextView textView2 = (TextView) fragment._$_findCachedViewById(R.id.finedWarningText);
                    Intrinsics.checkNotNullExpressionValue(textView2, "finedWarningText");
                    Context context = fragment.getContext();
                    // A detached fragment has no context, and setText(null) leaves the view empty.
                    textView2.setText(context != null ? context.getString(2131954361) : null);
                }
                // beginDelayedTransition makes the layout changes that follow on root animate with
                // this 300 ms overshooting ChangeBounds.
                Transition changeBounds2 = new ChangeBounds();
                changeBounds2.setDuration(300L);
                changeBounds2.setInterpolator(new OvershootInterpolator());
                TransitionManager.beginDelayedTransition((NightmodeConstraintLayout) fragment._$_findCachedViewById(R.id.root), changeBounds2);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.e((NightmodeConstraintLayout) fragment._$_findCachedViewById(R.id.root));
                TextView textView = (TextView) fragment._$_findCachedViewById(R.id.finedWarningText);
                Intrinsics.checkNotNullExpressionValue(textView, "finedWarningText");
                constraintSet.d(textView.getId(), 4);
                TextView textView3 = (TextView) fragment._$_findCachedViewById(R.id.finedWarningText);
                Intrinsics.checkNotNullExpressionValue(textView3, "finedWarningText");
                int id = textView3.getId();
                NightmodeToolbar customToolbar = (NightmodeToolbar) fragment._$_findCachedViewById(R.id.customToolbar);
                Intrinsics.checkNotNullExpressionValue(customToolbar, "customToolbar");
                constraintSet.f(id, 3, customToolbar.getId(), 4);
                constraintSet.b((NightmodeConstraintLayout) fragment._$_findCachedViewById(R.id.root));
                // Passes true, so TripCameraRunnable uses the 280 dp value for the expanded sheet.
                fragment.fitMapToTrip(multiplier, true);
            }
        }
    }

    /**
     * Does nothing without an activity. An open activeDialog only has its content swapped.
     * Otherwise a new centred dialog is shown but is neither stored in activeDialog nor given a
     * cancel listener, so activeDialog stays null after this call.
     */
    public static final void access$showTripDialog(TalveRaTripDetailFragment fragment, TripDialogData data) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ConfirmationDialog activeDialog2 = fragment.activeDialog;
            if (activeDialog2 != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "this");
                activeDialog2.setContent(new TripDialogContent(activity, data, null, null), 0);
            } else {
                Intrinsics.checkNotNullExpressionValue(activity, "this");
                new ConfirmationDialog(activity, new TripDialogContent(activity, data, null, null), DialogGravity.CENTER).show();
            }
        }
    }

    /**
     * Takes a copy of the trip as originalTrip before any change, so the copy keeps the state from
     * before the change, or null when there is no trip. saveTrip(false) runs even when the trip is
     * null.
     */
    public static final void access$onTripTypeSelected(TalveRaTripDetailFragment fragment, FMTripType type) {
        TripDetailViewModel tripDetailViewModel2 = fragment.getTripDetailViewModel();
        FMTrip value = fragment.getTripDetailViewModel().trip.getValue();
        tripDetailViewModel2.originalTrip = value != null ? value.copy() : null;
        FMTrip trip = fragment.getTripDetailViewModel().trip.getValue();
        if (trip != null) {
            // Text still being typed is written into the trip first, so the save below stores it.
            // Clearing noteEdited stops a later saveNoteAndHideKeyboard from saving the same note
            // again. The lookup is not null-checked, so the fragment's view must exist.
            if (((NightmodeEditText) fragment._$_findCachedViewById(R.id.notesInputEditText)).hasFocus()) {
                NightmodeEditText notesInputEditText = (NightmodeEditText) fragment._$_findCachedViewById(R.id.notesInputEditText);
                Intrinsics.checkNotNullExpressionValue(notesInputEditText, "notesInputEditText");
                trip.setNote(String.valueOf(notesInputEditText.getText()));
                fragment.getTripDetailViewModel().noteEdited = false;
            }
            // Works as a toggle. Pressing the type the trip already has sets the type to null, and
            // pressing any other type replaces it.
            trip.setType(trip.getType() == type ? null : type);
        }
        fragment.getTripDetailViewModel().saveTrip(false);
        NightmodeEditText view = (NightmodeEditText) fragment._$_findCachedViewById(R.id.notesInputEditText);
        Intrinsics.checkNotNullExpressionValue(view, "notesInputEditText");
        Intrinsics.checkNotNullParameter(view, "view");
        // Focus is cleared before the keyboard is hidden. The flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS, and a context without an InputMethodManager simply
        // skips the hide.
        view.clearFocus();
        Context context = view.getContext();
        Object systemService = null;
        if (context != null) {
            systemService = context.getSystemService("input_method");
        }
        InputMethodManager it = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (it != null) {
            it.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    /**
     * Builds a euro sign followed by the amount to two decimals. String.format uses the default
     * locale, so the separator follows the locale: 3.5 gives "€3.50" in English and "€3,50" in
     * Dutch. A negative amount keeps its sign after the euro sign, so -1.5 gives "€-1.50".
     */
    public final String formatCost(double cost) {
        StringBuilder out = new StringBuilder();
        out.append('€');
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(cost)}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        out.append(format);
        return out.toString();
    }

    /**
     * Reuses the open dialog by replacing its content. Otherwise it creates a centred dialog whose
     * cancel listener sets activeDialog back to null, shows it and stores it, so later calls reuse
     * this one until it is cancelled.
     */
    public final void showDialog(Activity activity, DialogContent content) {
        ConfirmationDialog activeDialog2 = this.activeDialog;
        if (activeDialog2 != null) {
            activeDialog2.setContent(content, 0);
            return;
        }
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(activity, content, DialogGravity.CENTER);
        confirmationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                activeDialog = null;
            }
        });
        confirmationDialog.show();
        this.activeDialog = confirmationDialog;
    }

    /**
     * Does nothing while there is no trip. The camera work is posted to mapView and runs later on
     * the UI thread with the trip captured now. extraBottomPadding is added in pixels, and
     * sheetIsExpanded picks a larger padding for the sheet. mapView must already be assigned.
     */
    public final void fitMapToTrip(int extraBottomPadding, boolean sheetIsExpanded) {
        FMTrip trip = getTripDetailViewModel().trip.getValue();
        if (trip != null) {
            MapView mapView2 = this.mapView;
            if (mapView2 != null) {
                mapView2.post(new TripCameraRunnable(trip, this, extraBottomPadding, sheetIsExpanded));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                throw null;
            }
        }
    }

    /**
     * Writes and saves the note only when noteEdited is set. The flag is cleared afterwards, so
     * calling this twice saves once. The keyboard is hidden on every call, and the view lookup
     * needs the fragment's view to exist.
     */
    public final void saveNoteAndHideKeyboard() {
        if (getTripDetailViewModel().noteEdited) {
            FMTrip trip = getTripDetailViewModel().trip.getValue();
            if (trip != null) {
                NightmodeEditText notesInputEditText = (NightmodeEditText) _$_findCachedViewById(R.id.notesInputEditText);
                Intrinsics.checkNotNullExpressionValue(notesInputEditText, "notesInputEditText");
                trip.setNote(String.valueOf(notesInputEditText.getText()));
            }
            getTripDetailViewModel().saveTrip(false);
            getTripDetailViewModel().noteEdited = false;
        }
        NightmodeEditText view = (NightmodeEditText) _$_findCachedViewById(R.id.notesInputEditText);
        Intrinsics.checkNotNullExpressionValue(view, "notesInputEditText");
        Intrinsics.checkNotNullParameter(view, "view");
        view.clearFocus();
        Context context = view.getContext();
        Object systemService = null;
        if (context != null) {
            systemService = context.getSystemService("input_method");
        }
        InputMethodManager it = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (it != null) {
            it.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    /**
     * Reading the lazy property builds the ViewModel on the first call, and that call needs the
     * fragment to be attached to an activity.
     */
    public final SettingTypeViewModel getSelectedTripViewModel() {
        return (SettingTypeViewModel) this.selectedTripViewModel.getValue();
    }

    public final TripDetailViewModel getTripDetailViewModel() {
        return (TripDetailViewModel) this.tripDetailViewModel.getValue();
    }

    /**
     * Works out the kilometres to charge. A null type gives 0. Ordinal 0 gives the private detour
     * distance, and ordinal 1 gives the distance minus that detour. For a 40 km trip with a 5 km
     * detour, ordinal 0 gives 5 and ordinal 1 gives 35. Any value other than zero shows the cost
     * rows, including a negative one, and the cost is kilometres times perKilometerRate. For
     * example, 35 km at a rate of 0.19 gives 6.65, shown as "€6.65".
     */
    public final void updateCostVisibility(FMTrip trip) {
        double privateCost;
        boolean isVisible;
        FMTripType type = trip.getType();
        if (type == null) {
            privateCost = 0.0d;
        } else {
            int ordinal3 = type.ordinal();
            if (ordinal3 == 0) {
                privateCost = trip.getPrivateDetourDistanceKm();
            } else if (ordinal3 == 1) {
                privateCost = trip.getDistanceKm() - trip.getPrivateDetourDistanceKm();
            } else {
                // Any FMTripType past ordinal 1 throws here.
                throw new NoWhenBranchMatchedException();
            }
        }
        if (privateCost != 0.0d) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        TextView costText = (TextView) _$_findCachedViewById(R.id.costText);
        Intrinsics.checkNotNullExpressionValue(costText, "costText");
        // costText is toggled before the transition starts, and the per-kilometre rows are toggled
        // after it, so only the later changes animate.
        ViewExtensions.setVisible(costText, isVisible, true);
        Transition changeBounds2 = new ChangeBounds();
        changeBounds2.setDuration(200);
        changeBounds2.setInterpolator(new DecelerateInterpolator());
        changeBounds2.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Intrinsics.checkNotNullParameter(transition, "transition");
                // Chains the fined-warning animation so it starts when the cost layout animation
                // ends.
                TalveRaTripDetailFragment.access$animateFinedWarning(TalveRaTripDetailFragment.this);
            }
        });
        TransitionManager.beginDelayedTransition((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root), changeBounds2);
        ConstraintSet constraintSet = new ConstraintSet();
        NightmodeTextView perKilometerRateText = (NightmodeTextView) _$_findCachedViewById(R.id.perKilometerRateText);
        Intrinsics.checkNotNullExpressionValue(perKilometerRateText, "perKilometerRateText");
        ViewExtensions.setVisible(perKilometerRateText, isVisible, false);
        NightmodeTextView perKilometerRateValue = (NightmodeTextView) _$_findCachedViewById(R.id.perKilometerRateValue);
        Intrinsics.checkNotNullExpressionValue(perKilometerRateValue, "perKilometerRateValue");
        ViewExtensions.setVisible(perKilometerRateValue, isVisible, false);
        TextView costText2 = (TextView) _$_findCachedViewById(R.id.costText);
        Intrinsics.checkNotNullExpressionValue(costText2, "costText");
        costText2.setText(formatCost(privateCost * getTripDetailViewModel().perKilometerRate));
    }

    @Override
    public void onMapClicked(Target position) {
        Intrinsics.checkNotNullParameter(position, "position");
        collapseBottomSheet();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCameraMoveStarted() {
        collapseBottomSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2131558801, container, false);
    }

    @Override
    public void onDestroy() {
        // Both ViewModels are held by the activity and outlive this fragment. Clearing their trips
        // keeps a later detail screen from starting with this trip.
        super.onDestroy();
        getTripDetailViewModel().trip.setValue(null);
        getSelectedTripViewModel().selectedTrip.setValue(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.subscriptions.b();
        // The controller is destroyed before mapView, and the view cache is emptied because its
        // views belong to the layout being destroyed. If onViewCreated never assigned the map
        // fields, this throws.
        MapController mapController2 = this.mapController;
        if (mapController2 != null) {
            mapController2.destroy();
            MapView mapView2 = this.mapView;
            if (mapView2 != null) {
                mapView2.onDestroy();
                HashMap hashMap = this._$_findViewCache;
                if (hashMap != null) {
                    hashMap.clear();
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapController");
        throw null;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onMapReady(MapLibreMap mapboxMap) {
        // Hands the loaded map to the controller, fits the camera with no extra padding and the
        // expanded-sheet padding, and runs the fined-warning animation 200 ms later.
        Intrinsics.checkNotNullParameter(mapboxMap, "mapboxMap");
        MapController mapController2 = this.mapController;
        if (mapController2 != null) {
            mapController2.setMapboxMap(mapboxMap);
            fitMapToTrip(0, true);
            util.DelayedExecutor.executeDelayed(200L, new AnimateFinedWarningRunnable(this));
            // Animates the bottom sheet over 300 ms after a 200 ms delay.
            // BottomSheetTransitionListener is notified as this transition runs. The 48 dp margin
            // is converted to pixels before it is used.
            Transition changeBounds2 = new ChangeBounds();
            changeBounds2.setDuration(300L);
            changeBounds2.setStartDelay(200);
            changeBounds2.setInterpolator(new DecelerateInterpolator());
            changeBounds2.addListener(new BottomSheetTransitionListener(this));
            TransitionManager.beginDelayedTransition((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root), changeBounds2);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.e((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root));
            View bottomSheetCoordinatorLayout = _$_findCachedViewById(R.id.tripDetailBottomSheet);
            Intrinsics.checkNotNullExpressionValue(bottomSheetCoordinatorLayout, "tripDetailBottomSheet");
            constraintSet.d(bottomSheetCoordinatorLayout.getId(), 3);
            View tripDetailBottomSheet = _$_findCachedViewById(R.id.tripDetailBottomSheet);
            Intrinsics.checkNotNullExpressionValue(tripDetailBottomSheet, "tripDetailBottomSheet");
            constraintSet.g(tripDetailBottomSheet.getId(), 3, 0, 3, DimensionUtils.dpToPx(48));
            View tripDetailBottomSheet2 = _$_findCachedViewById(R.id.tripDetailBottomSheet);
            Intrinsics.checkNotNullExpressionValue(tripDetailBottomSheet2, "tripDetailBottomSheet");
            constraintSet.f(tripDetailBottomSheet2.getId(), 4, 0, 4);
            constraintSet.b((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapController");
        throw null;
    }

    @Override
    public void onPinClicked(FMMapPin fmMapPin) {
        Intrinsics.checkNotNullParameter(fmMapPin, "fmMapPin");
    }

    /**
     * The first menu id asks for confirmation and then deletes the trip. The second id acts like
     * the back button. The method returns true for every item, including unknown ids, so every
     * item counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == 2131362304) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "this");
                // Reads the trip when the user confirms, not when the menu item is pressed.
                final class DeleteTripAction extends Lambda<Unit> implements Function0<Unit> {
                    DeleteTripAction() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        TripDetailViewModel viewModel = TalveRaTripDetailFragment.this.getTripDetailViewModel();
                        FMTrip trip = viewModel.trip.getValue();
                        if (trip != null) {
                            Set<FMTrip> trips = viewModel.loadedTrips.getValue();
                            // Whether the trip being deleted is the first of the loaded trips
                            boolean isFirstTrip = Intrinsics.areEqual(trips != null ? (FMTrip) CollectionsKt.firstOrNull(trips) : null, trip);
                            // The coroutine runs in the ViewModel's scope, which belongs to the
                            // activity, so the deletion does not depend on this fragment's
                            // lifecycle. Which trip counts as first depends on the iteration order
                            // of loadedTrips.
                            BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new DeleteTripCoroutine(trip, isFirstTrip, null, viewModel), 3, null, null);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Goes through showDialog, so an open dialog is reused with this confirmation as
                // its content.
                showDialog(activity, new ConfirmationDialogConfig(activity, StringOrRes.Companion.invoke(2131952226), StringOrRes.Companion.invoke(2131952227), StringOrRes.Companion.invoke(2131951675), 2132017430, null, false, true, new DeleteTripAction(), 32));
            }
        } else if (itemId == 2131362459) {
            ComponentActivity activity2 = getActivity();
            if (activity2 != null) {
                activity2.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        // Saves the note before the map stops. mapView.onStop here pairs with mapView.onStart in
        // onResume.
        super.onPause();
        if (!this.skipNoteSave) {
            saveNoteAndHideKeyboard();
        }
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onStop();
            FragmentActivity activity = getActivity();
            if (!(activity instanceof TalveRaMainActivity)) {
                activity = null;
            }
            TalveRaMainActivity talveRaMainActivity = (TalveRaMainActivity) activity;
            if (talveRaMainActivity != null) {
                CenteredToolbar talveRaToolbar = (CenteredToolbar) talveRaMainActivity._$_findCachedViewById(R.id.talveRaToolbar);
                Intrinsics.checkNotNullExpressionValue(talveRaToolbar, "talveRaToolbar");
                // 0 is View.VISIBLE. This restores the host toolbar that onResume hid, but only
                // when the host is a TalveRaMainActivity.
                talveRaToolbar.setVisibility(0);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapView");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (!(activity instanceof TalveRaMainActivity)) {
            activity = null;
        }
        TalveRaMainActivity talveRaMainActivity = (TalveRaMainActivity) activity;
        if (talveRaMainActivity != null) {
            CenteredToolbar talveRaToolbar = (CenteredToolbar) talveRaMainActivity._$_findCachedViewById(R.id.talveRaToolbar);
            Intrinsics.checkNotNullExpressionValue(talveRaToolbar, "talveRaToolbar");
            // 8 is View.GONE, which hides the host toolbar while this screen shows its own.
            talveRaToolbar.setVisibility(8);
        }
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onStart();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
            throw null;
        }
    }

    /**
     * Order matters: the pin layer is built before the controller that receives it, the controller
     * gets its MapView before the map lifecycle calls, and getMapAsync(this) leads to onMapReady
     * later. The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
     * and are not stacked when the view is created again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NightmodeToolbar customToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.customToolbar);
        String string = view.getContext().getString(2131954018);
        customToolbar.titleView.setText(string);
        customToolbar.menuListener = this;
        customToolbar.setNavigationVisible(true);
        customToolbar.setNavigationVisible(false);
        customToolbar.addMenu(2131623943, true);
        customToolbar.addMenu(2131623942, false);
        Bus busNightmodeActive = NightmodeBus.getBusNightmodeActive();
        NightmodeChangeFunction nightmodeChangeCallback = new NightmodeChangeFunction(this);
        rx.Subscription subscription = busNightmodeActive.subscribe(new NightmodeSubscriber(nightmodeChangeCallback));
        Intrinsics.checkNotNullExpressionValue(subscription, "busNightmodeActive.subscribe(::onNightModeChanged)");
        addSubscription(subscription);
        // The sheet is set up only when a selected trip exists at this moment.
        FMTrip selectedTrip = getSelectedTripViewModel().selectedTrip.getValue();
        if (selectedTrip != null) {
            Collection gpsPath = selectedTrip.getGpsPath();
            // A trip with no GPS path gets constraints that pin a view between the root's top and
            // bottom edges, with a 48 dp top margin.
            if (gpsPath == null || gpsPath.isEmpty()) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.e((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root));
                constraintSet.g(2131364661, 3, R.id.root, 3, DimensionUtils.dpToPx(48));
                constraintSet.g(2131364661, 4, R.id.root, 4, 0);
                constraintSet.b((NightmodeConstraintLayout) _$_findCachedViewById(R.id.root));
            }
            CoordinatorLayout bottomSheetCoordinatorLayout = (CoordinatorLayout) _$_findCachedViewById(R.id.bottomSheetCoordinatorLayout);
            Intrinsics.checkNotNullExpressionValue(bottomSheetCoordinatorLayout, "bottomSheetCoordinatorLayout");
            // The coordinator is hidden while the sheet is configured and shown again at the end
            // of this block.
            bottomSheetCoordinatorLayout.setVisibility(8);
            BottomSheetBehavior behavior = BottomSheetBehavior.I((CoordinatorLayout) _$_findCachedViewById(R.id.bottomSheetCoordinatorLayout));
            if (StringUtilsKt.isNotNullOrEmpty(selectedTrip.getGpsPath())) {
                behavior.O(4);
                behavior.x = true;
            } else {
                behavior.O(3);
                behavior.x = false;
                CoordinatorLayout bottomSheetCoordinatorLayout2 = (CoordinatorLayout) _$_findCachedViewById(R.id.bottomSheetCoordinatorLayout);
                Intrinsics.checkNotNullExpressionValue(bottomSheetCoordinatorLayout2, "bottomSheetCoordinatorLayout");
                ViewGroup.LayoutParams layoutParams = bottomSheetCoordinatorLayout2.getLayoutParams();
                // -1 is MATCH_PARENT, so without a path the sheet's coordinator fills its parent
                // in both directions.
                layoutParams.width = -1;
                layoutParams.height = -1;
            }
            behavior.M(false);
            BottomSheetStateListener stateListener = new BottomSheetStateListener(selectedTrip, this);
            if (!behavior.I.contains(stateListener)) {
                behavior.I.add(stateListener);
            }
            CoordinatorLayout bottomSheetCoordinatorLayout3 = (CoordinatorLayout) _$_findCachedViewById(R.id.bottomSheetCoordinatorLayout);
            Intrinsics.checkNotNullExpressionValue(bottomSheetCoordinatorLayout3, "bottomSheetCoordinatorLayout");
            bottomSheetCoordinatorLayout3.setVisibility(0);
        }
        // Resolve the overlay icon drawables, skipping those that cannot be loaded
        ArrayList icons = new ArrayList<>();
        // requireContext throws if the fragment is no longer attached.
        for (Pair<String, Integer> overlayIcon : this.overlayIcons) {
            Context iconContext = requireContext();
            Drawable drawable = iconContext.getDrawable(overlayIcon.getSecond().intValue());
            if (drawable != null) {
                icons.add(new Pair<>(overlayIcon.getFirst(), drawable));
            }
        }
        int color = view.getContext().getColor(2131099873);
        int color1 = view.getContext().getColor(2131099885);
        // Receives a new list made from the resolved icon pairs.
        this.simpleOverlay = new PinLayer(new ArrayList<>(icons), color, 1.0F, 0, 0, 1, null, color1, 88);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        MapController mapController2 = new MapController(context, MapStyle.DEFAULT);
        // Registering this fragment routes map taps and camera moves to onMapClicked and
        // onCameraMoveStarted.
        mapController2.mapEventListener = this;
        PinLayer pinLayer = this.simpleOverlay;
        if (pinLayer != null) {
            mapController2.addOverlay(pinLayer);
            mapController2.setMapMode(MapUtils.MapMode.STATIC);
            this.mapController = mapController2;
            View findViewById = view.findViewById(2131363342);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
            MapView mapView2 = (MapView) findViewById;
            this.mapView = mapView2;
            MapController mapController3 = this.mapController;
            if (mapController3 != null) {
                mapController3.setMapView(mapView2);
                // mapView.onStart runs here and again in each onResume.
                mapView2.onCreate(savedInstanceState);
                mapView2.onStart();
                mapView2.getMapAsync(this);
                MapController mapController4 = this.mapController;
                if (mapController4 != null) {
                    mapController4.start();
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                    LiveData<FMTrip> liveData = getSelectedTripViewModel().selectedTrip;
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    liveData.observe(viewLifecycleOwner, new ContextObserver<>(0, this, context2));
                    LiveData<FMTrip> liveData2 = getTripDetailViewModel().trip;
                    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                    liveData2.observe(viewLifecycleOwner2, new ContextObserver<>(1, this, context2));
                    LiveData liveData3 = getTripDetailViewModel().rateLiveData;
                    LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
                    liveData3.observe(viewLifecycleOwner3, new FragmentObserver<>(0, this));
                    LiveData liveData4 = getTripDetailViewModel().countLiveData;
                    LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
                    liveData4.observe(viewLifecycleOwner4, new FragmentObserver<>(1, this));
                    LiveData liveData5 = getTripDetailViewModel().amountLiveData;
                    LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "viewLifecycleOwner");
                    liveData5.observe(viewLifecycleOwner5, new FragmentObserver<>(2, this));
                    ((MultiButton) _$_findCachedViewById(R.id.privateButton)).setOnClickListener(new ButtonClickListener(0, this));
                    ((MultiButton) _$_findCachedViewById(R.id.businessButton)).setOnClickListener(new ButtonClickListener(1, this));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mapController");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mapController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("simpleOverlay");
        throw null;
    }

    public final void collapseBottomSheet() {
        // Skips the call when the behavior's field already holds 4, so repeated map taps and
        // camera moves do not issue it again.
        BottomSheetBehavior behavior = BottomSheetBehavior.I((CoordinatorLayout) _$_findCachedViewById(R.id.bottomSheetCoordinatorLayout));
        if (behavior.y != 4) {
            behavior.O(4);
        }
    }

    /**
     * Groups digits by the default locale: 12345 gives "12,345" in English and "12.345" in Dutch.
     * If formatting throws, it falls back to the plain digits.
     */
    public final String formatNumber(int number) {
        String formattedNumber;
        try {
            formattedNumber = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(number));
        } catch (Exception e) {
            formattedNumber = String.valueOf(number);
        }
        return formattedNumber;
    }

    /**
     * Returns null when the fragment has no view. A lookup that finds nothing stores null, so that
     * id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
