/*
 * Groups four colour sets, each held in Compose state and fixed after construction, plus role
 * accessors that wrap the owning ColorTheme. colorTheme must be assigned before any accessor is
 * read, because each accessor builds its wrapper from it.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorGroups(
  quintColors: ColorQuint,
  pairColors: ColorPair,
  quadColors: ColorQuad,
  duoColors: ColorDuo
) {
  /**
   * These are read-only, so the state holders never change value; they only make reads observable
   * to Compose.
   */
  val quintColors by mutableStateOf(quintColors)
  val pairColors by mutableStateOf(pairColors)
  val quadColors by mutableStateOf(quadColors)
  private val duoColors by mutableStateOf(duoColors)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    /**
     * Each read builds a new wrapper around colorTheme. Reading any accessor before
     * ColorTheme.refresh has assigned it throws UninitializedPropertyAccessException, since the
     * property is lateinit.
     */
    val accent: ContentColorsAccentColors get() = ContentColorsAccentColors(colorTheme)
    val base: ContentColorsBaseColors get() = ContentColorsBaseColors(colorTheme)
    /**
     * Same as the base property, so each call returns a new object.
     */
    fun base(): ContentColorsBaseColors = base
    val disabled: ContentColorsDisabledColors get() = ContentColorsDisabledColors(colorTheme)
    val feature: ContentColorsFeatureColors get() = ContentColorsFeatureColors(colorTheme)
    val featureColors: ContentColorsFeatureColorsColors get() = ContentColorsFeatureColorsColors(colorTheme)
    val icon: ContentColorsIconColors get() = ContentColorsIconColors(colorTheme)
    val neutral: ContentColorsNeutralColors get() = ContentColorsNeutralColors(colorTheme)
    val onFilled: ContentColorsOnFilledColors get() = ContentColorsOnFilledColors(colorTheme)
    val primary: ContentColorsPrimaryColors get() = ContentColorsPrimaryColors(colorTheme)
    val secondary: ContentColorsSecondaryColors get() = ContentColorsSecondaryColors(colorTheme)
    val status: ContentColorsStatusColors get() = ContentColorsStatusColors(colorTheme)
    val text: ContentColorsTextColors get() = ContentColorsTextColors(colorTheme)
    val textColors: ContentColorsTextColorsColors get() = ContentColorsTextColorsColors(colorTheme)
    // ---- read by the composables: end
}
