/*
 * Captures every argument of a showIncidentDetail call, including the incident, screen, both flags
 * and the callbacks, so the Compose runtime can invoke this object to rerun that call on
 * recomposition. The nine captured values are forwarded in constructor order, followed by the
 * composer and change flags recomputed from the stored value. No default mask is stored or passed.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.models.enums.SignalScreens;

/* Restart lambda that calls showIncidentDetail again with the captured arguments. */
public final class IncidentScreenWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final Incident incident;
    public final SignalScreens screen;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onDiscarded;
    public final Function1 onDismiss;
    public final Function2 content;
    public final Function1 onNavigate;
    public final int changed;

    public IncidentScreenWrapper(Modifier.Companion modifier, Incident incident, SignalScreens screen, boolean enabled, boolean checked, Function0 onDiscarded, Function1 onDismiss, Function2 content, Function1 onNavigate, int changed) {
        this.modifier = modifier;
        this.incident = incident;
        this.screen = screen;
        this.enabled = enabled;
        this.checked = checked;
        this.onDiscarded = onDiscarded;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onNavigate = onNavigate;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the bit that marks this rerun as forced, then updateChangedFlags adjusts
        // the stored per-argument bits. The Integer passed as the second argument plays no part in
        // the result.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(this.modifier, this.incident, this.screen, this.enabled, this.checked, this.onDiscarded, this.onDismiss, this.content, this.onNavigate, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
