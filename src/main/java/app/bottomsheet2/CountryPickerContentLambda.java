/*
 * Composable body of the country picker sheet that shows the captured country list in a Picker
 * bound to the captured PickerState. It pads a modifier by the theme's small spacing and builds a
 * text style at the theme's body font size with weight W700. It then hands the list, the unpadded
 * modifier, the state, the padded modifier and the style to Picker. The list and the state are
 * stored by reference, not copied.
 */
package app.bottomsheet2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.buttons.PickerKt;
import app.ui.buttons.PickerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import app.theme.ThemeReads;

public final class CountryPickerContentLambda implements Function2 {
    public final ArrayList<String> countries;
    public final PickerState countryPickerState;
    public final Modifier.Companion modifier;

    public CountryPickerContentLambda(Modifier.Companion modifier, ArrayList countries, PickerState countryPickerState) {
        this.modifier = modifier;
        this.countries = countries;
        this.countryPickerState = countryPickerState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, no input changed, so Picker
        // is not called again.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(882362634, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.CountryPickerBottomSheetContent.<anonymous> (CountryPickerBottomSheet.kt:133)");
            }
            float padding = ThemeReads.smallSpacing();
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(this.modifier, padding);
            // Only the font size and weight are given; every other style argument stays at its
            // default through the trailing mask.
            TextStyle fmxFont = new TextStyle(0L, ThemeReads.bodyFontSize(), FontWeight.Companion.getW700(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
            ArrayList<String> arrayList = this.countries;
            PickerState pickerState = this.countryPickerState;
            // The unpadded modifier is passed as Picker's second argument and the padded one
            // later, so the small-spacing padding applies only where Picker uses that later
            // modifier.
            PickerKt.Picker(arrayList, this.modifier, pickerState, 0, 5, paddedModifier, fmxFont, composer, 27648);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
