/*
 * One-shot coroutine body that acts on the bottom sheet state as it stands when it runs. Only a
 * SearchSheetState holding a SearchLoaded result makes it act: it sends the camera handler one
 * Target per loaded location with zoom 19, picks one location by sorting with a comparator built
 * from the cached last device location, hands it to the pin overlay, then calls resetMainState on
 * the view model. Error, loading and empty results change nothing; any other result type throws
 * NoWhenBranchMatchedException. No step suspends, so one invokeSuspend call finishes it.
 */
package parking.ui;

import android.location.Location;

import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.fuel.DistanceComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import app.location.cache.LocationCache;
import app.map2.AnimateCameraToTargetsHandler;
import kotlin.collections.CollectionsKt;
import nl.talririx.fmcore.models.data.Target;
import nl.talririx.parking.domain.model.Parking4411Location;
import overlays.parking.ParkingPinOverlay;
import kotlin.coroutines.Continuation;
import parking.ui.ParkingBottomSheetViewModel.BottomSheetState;
import parking.ui.ParkingBottomSheetViewModel.SheetState;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState.SearchResult;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState.SearchResult.SearchEmpty;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState.SearchResult.SearchError;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState.SearchResult.SearchLoaded;
import parking.ui.ParkingBottomSheetViewModel.SheetState.SearchSheetState.SearchResult.SearchLoading;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.internal.ProgressionUtilKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingNavGraphKt$parkingGraph$15$1$1", f = "ParkingNavGraph.kt", l = {}, m = "invokeSuspend")
public final class NearestSpotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingBottomSheetViewModel $store;
    public final State<BottomSheetState> $panelState;
    public final AnimateCameraToTargetsHandler $onTargetsChanged;
    public final ParkingPinOverlay $locationSink;

    // Captures the view model, the sheet state holder, the camera handler and the pin overlay;
    // none of them is read until invokeSuspend.
    public NearestSpotCoroutine(ParkingBottomSheetViewModel parkingBottomSheetViewModel, State state, AnimateCameraToTargetsHandler animateCameraToTargetsHandler, ParkingPinOverlay parkingPinOverlay, Continuation continuation) {
        super(2, continuation);
        this.$store = parkingBottomSheetViewModel;
        this.$panelState = state;
        this.$onTargetsChanged = animateCameraToTargetsHandler;
        this.$locationSink = parkingPinOverlay;
    }

    // Each launch gets a new instance carrying the same four captures; the scope argument is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NearestSpotCoroutine(this.$store, this.$panelState, this.$onTargetsChanged, this.$locationSink, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the whole body synchronously on the fresh instance and returns Unit.
        return ((NearestSpotCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        // The State is read here, at run time, so the sheet state current when the body runs is
        // used rather than the one current at launch.
        SheetState activeState = this.$panelState.getValue().activeState;
        if (activeState instanceof SearchSheetState) {
            SearchResult searchState = ((SearchSheetState) activeState).searchState;
            // Error, loading and empty results fall through to Unit without moving the camera or
            // calling resetMainState.
            if (!(searchState instanceof SearchError) && !(searchState instanceof SearchLoading) && !(searchState instanceof SearchEmpty)) {
                if (!(searchState instanceof SearchLoaded)) {
                    throw new NoWhenBranchMatchedException();
                }
                if (searchState instanceof SearchLoaded) {
                    SearchLoaded loaded = (SearchLoaded) searchState;
                    Iterable<Parking4411Location> locations = (Iterable) loaded.locations;
                    // Pre-sizes the list to the location count, or to 10 if the Iterable is not a
                    // Collection.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
                    for (Parking4411Location location : locations) {
                        arrayList.add(new Target(location.getLat(), location.getLng()));
                    }
                    Double zoom = 19.0;
                    // All loaded locations are sent to the camera handler, not only the one chosen
                    // below.
                    this.$onTargetsChanged.invoke(arrayList, zoom);
                    // Read once into a local so every comparator below is built from the same
                    // location value.
                    Location cachedLastLocation = LocationCache.cachedLastLocation;
                    List locations2 = loaded.locations;
                    Parking4411Location nearest;
                    // An empty result passes null to selectLocation.
                    if (locations2.isEmpty()) {
                        nearest = null;
                    } else if (locations2.size() == 1) {
                        nearest = (Parking4411Location) CollectionsKt.first(locations2);
                    } else {
                        int size = locations2.size();
                        // Size is at least 2 here, so this branch covers 2 to 10 locations; the
                        // full list is sorted and its first element taken.
                        if (1 <= size && size < 11) {
                            nearest = (Parking4411Location) CollectionsKt.first(CollectionsKt.sortedWith((Iterable) locations2, new NearestParkingComparator<>(cachedLastLocation)));
                        } else {
                            // Larger result sets are sampled (every 2nd or 4th location) before sorting by distance.
                            int size1 = locations2.size();
                            int index = 0;
                            // Reached for 11 or more locations; the lower bound always holds here,
                            // so this branch takes 11 to 25.
                            if (10 <= size1 && size1 < 26) {
                                ArrayList sampled = new ArrayList<>();
                                // last is the highest even index: for 11 locations the range 0..10
                                // with step 2 gives 10 and samples indices 0, 2, 4, 6, 8, 10, six
                                // entries; for 12 it is still 10.
                                int last = ProgressionUtilKt.getProgressionLastElement(0, ((Collection) locations2).size() - 1, 2);
                                if (last >= 0) {
                                    while (true) {
                                        sampled.add(locations2.get(index));
                                        // The loop stops exactly at last; index never steps past
                                        // it because last lies on the progression.
                                        if (index == last) {
                                            break;
                                        }
                                        index += 2;
                                    }
                                }
                                // Sorted with DistanceComparator, not the comparator of the
                                // smaller branch; the pick comes only from sampled entries, so an
                                // odd-index location is never chosen.
                                nearest = (Parking4411Location) CollectionsKt.first(CollectionsKt.sortedWith(sampled, new DistanceComparator(cachedLastLocation, 1)));
                            } else {
                                ArrayList sampled = new ArrayList<>();
                                // 26 or more locations: every fourth index is sampled. For 30, the
                                // range 0..29 with step 4 gives last 28 and samples 0, 4, …, 28,
                                // eight entries.
                                int last = ProgressionUtilKt.getProgressionLastElement(0, ((Collection) locations2).size() - 1, 4);
                                if (last >= 0) {
                                    while (true) {
                                        sampled.add(locations2.get(index));
                                        if (index == last) {
                                            break;
                                        }
                                        index += 4;
                                    }
                                }
                                // Uses NearestParkingComparator2, a third comparator; first always
                                // finds an element because the sample always holds index 0.
                                nearest = (Parking4411Location) CollectionsKt.first(CollectionsKt.sortedWith(sampled, new NearestParkingComparator2<>(cachedLastLocation)));
                            }
                        }
                    }
                    // nearest is null only for an empty result.
                    this.$locationSink.selectLocation(nearest);
                }
                // Runs for every SearchLoaded result, an empty one included, after the overlay
                // selection.
                this.$store.resetMainState();
            }
        }
        return Unit.INSTANCE;
    }
}
