/*
 * A Function0 that runs one of several small actions against a single target, chosen by an int
 * kind. It returns either Unit or a computed value: a map line layer, an incident pin icon, or
 * whether a scroll state has moved. Kinds 0 to 6 cast the target to a fixed type, and any other
 * kind treats the target as another Function0 and invokes it.
 */
package app.map;

import androidx.compose.foundation.ScrollState;

import com.google.android.gms.maps.model.LatLng;

import app.bottomsheet2.BottomSheetViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import kotlin.Unit;

import app.dispatch3.CysaVikOverlay;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmx.activities.main.MainActivity;

import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;

import app.map.incidents.TestMeisterViewModel;

import app.ble.pairing.ProDeviceEntryPoint;

import app.features.shared.Activate4411ViewModel;

import kotlin.jvm.functions.Function0;

public final class SwitchedAction implements Function0 {
    /**
     * Must match the runtime type of target; otherwise the cast in invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Throws CancellationException if the scope's job is no longer active; otherwise
                // it falls through and returns Unit.
                JobKt.ensureActive(((CoroutineScope) obj).getCoroutineContext());
                return Unit.INSTANCE;
            case 1:
                CysaVikOverlay cysaVikOverlay = (CysaVikOverlay) obj;
                // Builds a line layer on the overlay's source. Color -16711681 is ARGB 0xFF00FFFF
                // (opaque cyan), drawn at 0.75 opacity with width 6 and round caps.
                return new LineLayer(cysaVikOverlay.tfpLayerId, cysaVikOverlay.tfpSourceId).withProperties(PropertyFactory.lineColor(-16711681), PropertyFactory.lineOpacity(Float.valueOf(0.75f)), PropertyFactory.lineCap("round"), PropertyFactory.lineWidth(Float.valueOf(6.0f)));
            case 2:
                return Incident.pinIconOf((Incident) obj);
            case 3:
                ((BottomSheetViewModel) ((MainActivity) obj).permissionsViewModel.getValue()).hide();
                return Unit.INSTANCE;
            case 4:
                TestMeisterViewModel testMeisterViewModel = (TestMeisterViewModel) obj;
                // Both test points are fixed coordinates, so every run covers the same stretch.
                testMeisterViewModel.runSpeedCamTest(new LatLng(51.464145d, 4.472503d), new LatLng(51.454911d, 4.480457d));
                return Unit.INSTANCE;
            case 5:
                // True once the scroll position is past 0, that is, as soon as the content has
                // moved from the top.
                return Boolean.valueOf(((ScrollState) obj).getValue() > 0);
            case 6:
                ((Activate4411ViewModel) obj).reset();
                return Unit.INSTANCE;
            // Any kind above 6 lands here, so the target must then be a Function0; its own return
            // value is discarded in favor of Unit.
            default:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
        }
    }
}
