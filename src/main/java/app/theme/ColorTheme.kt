package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

/**
 * The top-level theme holds ten colour sets in Compose state. Each val has no setter, so a set
 * stays as passed in. Changing the colours means building a new theme.
 */
class ColorTheme(
  primaryColors: ColorScheme,
  grayShades: SwitchColors2,
  featureColors: GradientTheme,
  elementColors: AppColorScheme,
  proColors: ExtendedPalette,
  lightDarkColors: MaterialPalette,
  surfaceColors: ComponentColors,
  contentColors: ColorGroups,
  outlineColors: ThemeState,
  specialColors: ColorPair2
) {
  val primaryColors by mutableStateOf(primaryColors)
  val grayShades by mutableStateOf(grayShades)
  val featureColors by mutableStateOf(featureColors)
  val proColors by mutableStateOf(proColors)
  val elementColors by mutableStateOf(elementColors)
  val lightDarkColors by mutableStateOf(lightDarkColors)
  val surfaceColors by mutableStateOf(surfaceColors)
  val contentColors by mutableStateOf(contentColors)
  val outlineColors by mutableStateOf(outlineColors)
  val specialColors by mutableStateOf(specialColors)
}
