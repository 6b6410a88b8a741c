/*
 * Shows the paged parking session history in a bottom sheet list. On each composition it gets a
 * ParkingSessionHistoryViewModel through a Hilt factory from the current ViewModelStoreOwner. It
 * collects that view model's paged sessions as LazyPagingItems and passes them, with a remembered
 * callback built around the nav controller, to the list content composable.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import activities.CallbackHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ParkingHistoryGraphContent implements Function4 {
    public final NavController navController;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1922026449, intValue, -1, "nl.talririx.fmx.composables.parking.parkingHistoryGraph.<anonymous> (ParkingNavGraph.kt:678)");
        }
        composer.startReplaceableGroup(-550968255);
        ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 8);
        // Without an owner there is nowhere to store the view model, so composing this destination
        // outside a ViewModelStoreOwner fails at once.
        if (current == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 8);
        composer.startReplaceableGroup(564614654);
        // The view model is scoped to the owner, so recompositions with the same owner get the
        // same instance rather than a new one.
        ViewModel viewModel = ViewModelKt.viewModel(ParkingSessionHistoryViewModel.class, current, null, createHiltViewModelFactory, (androidx.lifecycle.viewmodel.CreationExtras) null, composer, 4168, 16);
        composer.endReplaceableGroup();
        // The two replaceable groups opened above close here in reverse order, as Compose
        // requires.
        composer.endReplaceableGroup();
        // Collection is tied to this composition's lifetime, and items load as the list reads
        // them.
        LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(((ParkingSessionHistoryViewModel) viewModel).pagedSessions, null, composer, 0, 1);
        composer.startReplaceGroup(432096065);
        NavController navController = this.navController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // Rebuilt only for a different nav controller instance, so the list keeps a stable
        // callback between recompositions.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new CallbackHandler(navController, 12);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        ParkingHistoryBottomSheetContentKt.ParkingHistoryBottomSheetListContent((Function1) rememberedValue, null, collectAsLazyPagingItems, composer, LazyPagingItems.$stable << 6, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public ParkingHistoryGraphContent(NavController navController) {
        this.navController = navController;
    }
}
