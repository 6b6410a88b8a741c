package app.apptop

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** A size that AppTopStyle holds packed (TextUnitKt.getSp in Java): its value in sp. */
private fun spOf(packed: Long): TextUnit = TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)

/** The size of the "hop hop gas" message: the style's title size. */
val AppTopStyle.hopHopGasFontSize: TextUnit get() = spOf(titleSize)

/** The size of the time message shown before it: the style's subtitle size. */
val AppTopStyle.timeFontSize: TextUnit get() = spOf(subtitleSize)
