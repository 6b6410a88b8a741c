/*
 * Captures the modifier, the entered text, the chosen country, the country list and the two change
 * callbacks, and passes them into LicensePlateTextField each time the lambda is invoked with a
 * composer. The flag argument it receives is unboxed and ignored; the captured mask is used
 * instead, with its lowest bit set.
 */
package composables.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countries.Country2;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes LicensePlateTextField with the arguments captured from its first
 * call.
 */
public final class OnboardingComposables implements Function2<Composer, Integer, Unit> {
    /**
     * Typed as Modifier.Companion, so only the companion modifier or null can be captured here.
     */
    public final Modifier.Companion modifier;
    public final String text;
    public final Country2 country;
    /**
     * Raw list whose elements are not checked here; it is passed on as is.
     */
    public final ArrayList countries;
    public final Function1 onTextChange;
    public final Function1 onCountryChange;
    public final int changed;

    public OnboardingComposables(Modifier.Companion modifier, String text, Country2 country, ArrayList countries, Function1 onTextChange, Function1 onCountryChange, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.country = country;
        this.countries = countries;
        this.onTextChange = onTextChange;
        this.onCountryChange = onCountryChange;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Throws NullPointerException if the boxed flag argument is null.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        LicensePlateTextFieldKt.LicensePlateTextField(this.modifier, this.text, this.country, this.countries, this.onTextChange, this.onCountryChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
