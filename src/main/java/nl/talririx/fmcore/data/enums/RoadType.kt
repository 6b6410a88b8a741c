/*
 * Source-only annotation that marks ints as RoadTypes constants; because open is true, lint also
 * accepts other integer values.
 */
package nl.talririx.fmcore.data.enums

import androidx.annotation.IntDef

@IntDef(
    value = [RoadTypes.A, RoadTypes.N, RoadTypes.E, RoadTypes.R, RoadTypes.B, RoadTypes.S, RoadTypes.OTHER, RoadTypes.OTHER_DASH, RoadTypes.NUMBERED, RoadTypes.M, RoadTypes.I, RoadTypes.L, RoadTypes.D, RoadTypes.K],
    open = true
)

@Retention(AnnotationRetention.SOURCE)
annotation class RoadType
