/*
 * Captures the values for one DaltaRioReportPath call: a constraints scope, a modifier, report
 * metadata, a background colour, a rounded shape, content padding and changed flags. It replays
 * that call when invoked with a composer. The composer goes in just before the changed mask, which
 * invoke recomputes from the stored flags.
 */
package app.daltario;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.service.lookahead.model.ReportAheadMetadata;

// Recomposes the report path with the captured arguments.
public final class ReportAheadComposable implements Function2 {
    public final ReportAheadMetadata metadata;
    public final PaddingValues contentPadding;
    public final Modifier modifier;
    /**
     * Held as a primitive long, the form a packed Compose Color value takes when seen from Java.
     */
    public final long backgroundColor;
    public final BoxWithConstraintsScope scope;
    public final RoundedCornerShape shape;
    public final int flags;

    /**
     * Arguments follow the order DaltaRioReportPath takes them, with the composer inserted
     * before flags. backgroundColor is forwarded as a raw long, unchanged.
     */
    public ReportAheadComposable(BoxWithConstraintsScope scope, Modifier modifier, ReportAheadMetadata metadata, long backgroundColor, RoundedCornerShape shape, PaddingValues contentPadding, int flags) {
        this.scope = scope;
        this.modifier = modifier;
        this.metadata = metadata;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Setting bit 0 makes the mask request recomposition whatever the other bits hold; for
        // example, flags 0x30 become 0x31.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DaltaRioKt.DaltaRioReportPath(this.scope, this.modifier, this.metadata, this.backgroundColor, this.shape, this.contentPadding, composer2, $changed);
        return Unit.INSTANCE;
    }
}
