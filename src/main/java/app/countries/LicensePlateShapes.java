/*
 * Holds one shared GenericShape whose outline comes from a FlagShape.
 */
package app.countries;

import androidx.compose.foundation.shape.GenericShape;

public final class LicensePlateShapes {
    public static final GenericShape plateShape = new GenericShape(new FlagShape());
}
