/*
 * Declares the singleton settings destination whose route key is "animal" and whose title comes
 * from the animals string resource.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class AnimalItem extends SettingsDestination {
    public static final AnimalItem INSTANCE = new AnimalItem();

    @Override
    public final String getKey() {
        return "animal";
    }

    @Override
    public final int getTitleRes() {
        return R.string.animals;
    }
}
