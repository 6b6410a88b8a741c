/*
 * Four-argument function that sets day and night text and hint colors on the search bar's edit
 * text, reapplying the theme after each pair. SearchLayout.applyColors calls it only when all four
 * colors are set, passing text primary, text secondary, hint primary and hint secondary in that
 * order.
 */
package nl.talririx.views;

import databinding.ReportContentBinding;
import app.location.cache.RoadWarningState;

import nl.talririx.views.nightmode.NightmodeEditText;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

public final class TextStyleSetter extends Lambda implements Function4 {
    public final ReportContentBinding binding;

    @Override
    public final Object invoke(Object primaryNightmode, Object secondaryNightmode, Object primaryHighlight, Object secondaryHighlight) {
        // Unboxes all four arguments as Number; a value of any other type fails the cast with
        // ClassCastException.
        return invoke(((Number) primaryNightmode).intValue(), ((Number) secondaryNightmode).intValue(), ((Number) primaryHighlight).intValue(), ((Number) secondaryHighlight).intValue());
    }

    public TextStyleSetter(ReportContentBinding binding) {
        super(4);
        this.binding = binding;
    }

    public final NightmodeEditText invoke(int primaryNightmode, int secondaryNightmode, int primaryHighlight, int secondaryHighlight) {
        NightmodeEditText editText = (NightmodeEditText) this.binding.editText;
        // The first and third arguments are the day text and hint colors, and the second and
        // fourth are the night ones. For example, textPrimary becomes the day text color and
        // hintSecondary becomes the night hint color.
        editText.setDayTextColor(primaryNightmode);
        editText.setDayHintColor(primaryHighlight);
        // The theme is applied after the day pair and again after the night pair, each time using
        // the current HMP alerting state, so the view shows whichever pair that state selects.
        editText.applyTheme(RoadWarningState.INSTANCE.getHmpAlerting());
        editText.setNightTextColor(secondaryNightmode);
        editText.setNightHintColor(secondaryHighlight);
        editText.applyTheme(RoadWarningState.INSTANCE.getHmpAlerting());
        return editText;
    }
}
