/*
 * Bundles several unrelated no-argument actions into one Function0 and picks one by the integer
 * $kind fixed at construction. The types held in value and _items depend on the kind and are cast
 * only inside invoke, so a mismatch throws ClassCastException when the action fires, not when it
 * is built. Kinds 0 to 5 match exactly; every other value, negatives included, builds a map line
 * layer. Kinds 0, 1, 2, 4 and 5 return Unit.
 */
package app.pro.pricing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavHostController;

import alranex.SignalGpsReportController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util.ContextExtensionsKt;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.pro.ProType;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;
import overlays.parking.ParkingPinOverlay;
import app.ui2.ReportUtilsKt;
import settings.advanced.PrivacyViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.callbacks5.NorsavexDestination;
import app.util.NavControllerKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionRouter implements Function0 {
    public final int $kind;
    /**
     * By kind: a MutableState for 0 and 4, a NavHostController for 1, an Activity for 2, a
     * SignalGpsReportController for 3, the username String for 5 and a Context for the default.
     */
    public final Object _items;
    /**
     * By kind: a Function1 for 0, a LicensePlate4411ViewModel for 1, a PrivacyViewModel for 2, an
     * Incident for 3, a MainActivity for 4, a Context for 5 and a ParkingPinOverlay for the
     * default.
     */
    public final Object value;

    /**
     * Arguments arrive as kind, value, _items, the reverse of the field declaration order.
     */
    public ActionRouter(final int $kind, final Object value, final Object _items) {
        this.$kind = $kind;
        this.value = value;
        this._items = _items;
    }

    public final Object invoke() {
        final int $kind = this.$kind;
        final Object value = this.value;
        final Object _items = this._items;
        switch ($kind) {
            case 0: {
                // The state is read when the action fires, so the callback gets the ProType
                // current at that moment.
                final ProType proType = (ProType)((MutableState)_items).getValue();
                ((Function1)value).invoke(proType);
                return Unit.INSTANCE;
            }
            case 1: {
                ((LicensePlate4411ViewModel)value).fetchLicensePlatesAsync();
                final NorsavexDestination.ReportDestination destination = NorsavexDestination.ReportDestination.INSTANCE;
                NavControllerKt.navigateToRoute((NavHostController)_items, destination);
                return Unit.INSTANCE;
            }
            case 2: {
                ((PrivacyViewModel)value).openSettings((Activity)_items);
                return Unit.INSTANCE;
            }
            case 3: {
                // Unlike the other kinds, this returns the incident's message text instead of Unit, so
                // callers must use the result.
                return ReportUtilsKt.createIncidentIcon(((SignalGpsReportController)_items).getContext(), (Incident)value);
            }
            case 4: {
                // One Boolean.FALSE clears both the local MutableState and the view model's
                // testMeisterVisible flow on every call.
                final Boolean hidden = Boolean.FALSE;
                ((MutableState)_items).setValue(hidden);
                final MutableStateFlow showDialog = ((MainActivity)value).getViewModel().testMeisterVisible;
                showDialog.setValue(hidden);
                return Unit.INSTANCE;
            }
            case 5: {
                final Context context = (Context)value;
                final String username = (String)_items;
                // Any Throwable from startActivity, not only a missing handler, falls through to
                // the web fallback.
                try {
                    ContextCompat.startActivity(context,
                            new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/_u/" + username)),
                            null);
                } catch (Throwable t) {
                    // Instagram app not available: open the profile in a browser instead
                    ContextExtensionsKt.openUrl(context, "https://www.instagram.com/" + username);
                }
                return Unit.INSTANCE;
            }
            default: {
                final ParkingPinOverlay overlay = (ParkingPinOverlay)value;
                final LineLayer layer = new LineLayer(overlay.borderLayerId, overlay.getSourceId());
                // zoneColor is a color resource id resolved through the Context in _items;
                // getColor throws for an unknown id.
                final PropertyValue<String> color = PropertyFactory.lineColor(((Context)_items).getColor(overlay.zoneColor));
                final PropertyValue<String> cap = PropertyFactory.lineCap("round");
                final PropertyValue<Float> width = PropertyFactory.lineWidth(Float.valueOf(5.0F));
                // The same 0.05 value serves as both the round limit and the miter limit.
                final Float limit = 0.05F;
                return layer.withProperties(color, cap, width, PropertyFactory.lineRoundLimit(limit),
                        PropertyFactory.lineMiterLimit(limit));
            }
        }
    }
}
