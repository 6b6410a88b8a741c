/*
 * Restart lambda for three composables, chosen by kind. Compose calls invoke with a Composer and
 * an Integer to re-run a composable with its captured argument. Each branch ORs 1 into the
 * captured changed flags and passes them through updateChangedFlags, which forces the re-run to
 * recompose instead of skipping. Kind 0 runs SettingsSelectCalendarEmptyView, kind 1 runs
 * VolumeThumb, and any other kind runs ReportDescription.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.buttons.SliderComposables;
import app.ui.report.ReportKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.models.data.report.Report;

public final class SettingsComposableAdapter implements Function2
{
    public final int kind;
    public final Object $modifier;
    public final int $$changed;

    /**
     * Argument order differs from field order: the second argument is the changed bitmask and the
     * third is the kind. $modifier must be a Modifier.Companion for kinds 0 and 1 and a Report for
     * any other kind, or the cast in invoke fails.
     */
    public SettingsComposableAdapter(Object modifier, int i0, int i1)
    {
        this.kind = i1;
        this.$modifier = modifier;
        this.$$changed = i0;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        int updateChangedFlags;
        Composer composer = (Composer)p1;
        Integer integer = (Integer)p2;
        switch (kind)
        {
            case 0:
                // Unboxing throws if Compose passes a null Integer; the captured flags, not this
                // value, are what the call receives.
                integer.intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsSelectCalendarKt.SettingsSelectCalendarEmptyView(updateChangedFlags, composer, (Modifier.Companion) this.$modifier);
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SliderComposables.VolumeThumb(updateChangedFlags, composer, (Modifier.Companion) this.$modifier);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReportKt.ReportDescription((Report) this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
