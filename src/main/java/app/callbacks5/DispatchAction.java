/*
 * Bundles thirteen small no-argument callbacks into one Function0. The constructor stores a target
 * object and a variant number. invoke() switches on the variant, casts the target to the type that
 * branch expects and acts on it. Most branches call into a view model, fragment, binding or state
 * holder and return Unit. Variant 2 instead returns a new map source, so its caller uses the
 * result. Variants outside 0 to 11, negatives included, fall through to the ProPricingActivity
 * branch.
 */
package app.callbacks5;

import android.view.View;
import androidx.compose.runtime.MutableState;

import nl.talririx.databinding.ActivityHudBinding;
import app.binding.TabPagerBinding;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dispatch3.BaseReportMapOverlay;
import app.drive.report.DriveReportViewModel;
import app.features.shared.Activate4411ViewModel;
import app.map.incidents.TestMeisterViewModel;
import app.navigation4.SettingsDestination;
import app.util.ViewUtilsKt;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.features.talvera.activation.TalveRaActivateViewPagerFragment;
import nl.talririx.features.talvera.main.TalveRaMainFragment;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmx.activities.pro.ProPricingActivity;
import com.google.android.gms.maps.model.LatLng;
import org.maplibre.android.style.sources.GeoJsonSource;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.maplibre.geojson.FeatureCollection;
import java.util.ArrayList;

public final class DispatchAction implements Function0 {
    // Selects which action invoke() runs on the target.
    public final int variant;
    /**
     * Cast inside invoke() to the type the variant's branch needs; a target of any other type
     * makes that cast throw ClassCastException.
     */
    public final Object target;

    public DispatchAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Activate4411ViewModel activate4411ViewModel = (Activate4411ViewModel) this.target;
                activate4411ViewModel.onSentSMS(true, new androidx.room.u_2(1));
                return Unit.INSTANCE;
            case 1:
                TalveRaMainFragment talveRaMainFragment = (TalveRaMainFragment) this.target;
                TabPagerBinding tabPagerBinding = (TabPagerBinding) talveRaMainFragment.getBinding();
                // The binding can be null; the visibility change is then skipped rather than
                // failing.
                if (tabPagerBinding != null) {
                    ViewUtilsKt.setVisibilityState(tabPagerBinding.bottomLayout, true, false);
                }
                return Unit.INSTANCE;
            case 2:
                BaseReportMapOverlay baseReportMapOverlay = (BaseReportMapOverlay) this.target;
                // The source id is the overlay's layer prefix plus a fixed suffix, so prefix
                // "speed" gives "speed-line-source-border". The source holds an empty feature
                // collection, and each call creates a new source.
                return new GeoJsonSource((baseReportMapOverlay.getLayerPrefix() + "-line-source-border"), FeatureCollection.fromFeatures(new ArrayList<>()));
            case 3:
                Function1 function1 = (Function1) this.target;
                SettingsDestination.SpeechAndSoundpacksDestination speechAndSoundpacksDestination = SettingsDestination.SpeechAndSoundpacksDestination.INSTANCE;
                function1.invoke(speechAndSoundpacksDestination);
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState = (MutableState) this.target;
                // Flips the stored Boolean, so false becomes true and true becomes false. The
                // state must hold a non-null Boolean or the unboxing throws NullPointerException.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 5:
                ((TalveRaActivateViewPagerFragment) this.target).stopAutoScroll();
                return Unit.INSTANCE;
            case 6:
                TestMeisterViewModel testMeisterViewModel = (TestMeisterViewModel) this.target;
                // first() throws NoSuchElementException on an empty camera route, and get(1) needs
                // a traffic route with at least two points. The two-point list pairs
                // getGalbeZoLocation() with the second traffic route point, and the incident type
                // is fixed to ROADWORKS.
                testMeisterViewModel.sendIncidentTest(null, null, IncidentType.ROADWORKS, CollectionsKt.first(testMeisterViewModel.getCameraRoute()), null, null, CollectionsKt.listOf(new LatLng[]{testMeisterViewModel.getGalbeZoLocation(), (LatLng) testMeisterViewModel.getTrafficRoute().get(1)}), null, null, true);
                return Unit.INSTANCE;
            // Variants 7 and 8 behave the same: the wrapped callback's own result is discarded and
            // Unit is returned.
            case 7:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 8:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 9:
                DriveReportViewModel driveReportViewModel = (DriveReportViewModel) this.target;
                driveReportViewModel.setCurrentReport(null);
                return Unit.INSTANCE;
            case 10:
                ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) this.target;
                confirmationDialogViewModel.hideDialog();
                return Unit.INSTANCE;
            case 11:
                ActivityHudBinding hudBindingHolder = (ActivityHudBinding) this.target;
                // Swaps the HUD panels: the speed views leave the layout entirely with GONE, while
                // the status views are shown.
                hudBindingHolder.speedViews.root.setVisibility(View.GONE);
                hudBindingHolder.statusViews.root.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            // Reached for every variant not matched above; it clears the activity's purchase state
            // to null.
            default:
                ((ProPricingActivity) this.target).purchaseState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
