/*
 * Two-argument function that sets a day and a night color on the icon layout of a search bar
 * binding and redraws its background after each one. SearchLayout.applyColors passes it, together
 * with the icon color pair, to HashUtils.ifBothNotNull.
 */
package nl.talririx.views;

import databinding.ReportContentBinding;
import app.location.cache.RoadWarningState;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class IconSizeSetter extends Lambda implements Function2 {
    public final ReportContentBinding binding;

    @Override
    public final Object invoke(Object primaryNightmode, Object secondaryNightmode) {
        // Unboxes both arguments as Number; a value of any other type fails the cast with
        // ClassCastException.
        return invoke(((Number) primaryNightmode).intValue(), ((Number) secondaryNightmode).intValue());
    }

    public IconSizeSetter(ReportContentBinding binding) {
        super(2);
        this.binding = binding;
    }

    public final NightmodeConstraintLayout invoke(int primaryNightmode, int secondaryNightmode) {
        NightmodeConstraintLayout layout = (NightmodeConstraintLayout) this.binding.iconLayout;
        layout.setPrimaryColor(primaryNightmode);
        // The background is rebuilt after each color, using the current HMP alerting state, so it
        // never keeps the old primary color.
        layout.updateBackground(RoadWarningState.INSTANCE.getHmpAlerting());
        layout.setSecondaryColor(secondaryNightmode);
        layout.updateBackground(RoadWarningState.INSTANCE.getHmpAlerting());
        return layout;
    }
}
