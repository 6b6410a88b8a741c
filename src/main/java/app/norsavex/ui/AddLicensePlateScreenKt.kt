/*
 * Renders a form for adding a license plate: a plate field with a country picker, explanatory
 * text, and an "add" button at the bottom. The composable holds no state of its own. The caller
 * supplies the plate text, country, enabled flag and loading flag, and every edit is reported back
 * through callbacks, so the caller must pass the updated values back in for the field to change.
 * An inner weighted column holds the field and texts, which pushes the button to the bottom of the
 * outer column.
 */
@file:JvmName("AddLicensePlateScreenKt")
package app.norsavex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R
import app.countries.Country2
import app.compose.theme.bodyFontSize
import app.compose.theme.bodyTextColor
import app.compose.theme.buttonContentColor
import app.compose.theme.buttonSize
import app.compose.theme.contentPadding
import app.compose.util.rememberPaddingValues
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.ui.buttons.primaryButton
import composables.texts.LicensePlateTextField as licensePlateTextField

@Composable
public fun addLicensePlateScreen(
  modifier: Modifier = Modifier,
  licensePlate: String,
  enabled: Boolean,
  loading: Boolean,
  country: Country2,
  onCountryChanged: (Country2) -> Unit,
  onLicensePlateChanged: (String, Country2) -> Unit,
  onAddLicensePlate: () -> Unit,
  isOnboarding: Boolean,
) {
  Column(
    modifier = modifier
      .fillMaxSize()
      .padding(horizontal = contentPadding()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // weight(1f) makes this column take all height the button leaves free, so the button stays
    // pinned below it.
    Column(
      modifier = Modifier
        .padding(top = AppTheme.dimensions().spacing().contentTop())
        .weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Used only to decide whether the extra hint below is shown; Germany is not applied as the
      // initial selection here.
      val defaultCountry = Country2.Germany
      
      // Rebuilt on every recomposition, and passed to the field in this order as the countries it
      // offers.
      val validCountries = arrayListOf(
        Country2.Netherlands,
        Country2.Belgium,
        Country2.Spain,
        Country2.France,
        Country2.Germany,
        Country2.Luxembourg,
        Country2.UnitedKingdom,
        Country2.Finland,
        Country2.Norway,
        Country2.Austria,
        Country2.Denmark,
        Country2.Sweden,
        Country2.Poland,
        Country2.Switzerland
      
      )

      // A country change calls onCountryChanged and then onLicensePlateChanged with the unchanged
      // plate and the new country, so the caller can check the existing text against the new
      // country. A text edit pairs the new text with the current country.
      licensePlateTextField(
        modifier = Modifier,
        text = licensePlate,
        selectedItem = country,
        list = validCountries,
        onCountrySelectedChanged = { newCountry ->
          onCountryChanged(newCountry)
          onLicensePlateChanged(licensePlate, newCountry)
        },
        onTextChanged = { newLicensePlate ->
          onLicensePlateChanged(newLicensePlate, country)
        },
      )
      
      // Onboarding shows a different description string than the regular screen.
      val textStringRes = if (isOnboarding) R.string.license_plate_desc_norsavex_onboarding else R.string.license_plate_desc_norsavex
      Text(
        text = LocaleStringResources.stringResourceLocale(textStringRes),
        color = bodyTextColor(),
        fontSize = bodyFontSize(),
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(
          Font(R.font.inter),
        ),
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
      )
      
      // The italic hint appears only for Germany or Austria; with country = France, for example,
      // nothing is added below the description.
      if (country == defaultCountry || country == Country2.Austria) {
        Text(
          modifier = Modifier.padding(top = contentPadding()),
          text = LocaleStringResources.stringResourceLocale(R.string.license_plate_desc_regex),
          color = bodyTextColor(),
          fontSize = bodyFontSize(),
          fontStyle = FontStyle.Italic,
          fontWeight = FontWeight.W500,
          fontFamily = FontFamily(
            Font(R.font.inter),
          ),
          textAlign = TextAlign.Center,
          lineHeight = 24.sp,
        )
      }
    }
    // The bottom padding comes from the theme's button spacing and is read through .value, both
    // for the padding and inside the semantics block.
    val paddingValues = rememberPaddingValues(PaddingValues(bottom = AppTheme.dimensions().spacing().buttonBottom()))
    // imePadding lifts the button above the soft keyboard. The screen does no validation of its
    // own; enabled, loading and the click all come from or go straight to the caller.
    primaryButton(
      modifier = Modifier
        .padding(paddingValues.value)
        .imePadding()
        .defaultMinSize(
          minWidth = 240.dp,
          minHeight = 60.dp,
        )
        .semantics(
          properties = {
            paddingValues.value
          },
        ),
      text = LocaleStringResources.stringResourceLocale(R.string.add),
      buttonColors = buttonContentColor(),
      size = buttonSize(),
      fontSize = 29.sp,
      isEnabled = enabled,
      loading = loading,
      onClick = onAddLicensePlate,
    )
  }
}
