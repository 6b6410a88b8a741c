/*
 * Renders a form that collects a person's name and address: stacked text fields, a postal-code and
 * place row, a country dropdown and a primary button at the bottom. Every value, error flag and
 * check flag is read from one CalnolorState. Each edit is only reported outward through its
 * callback, so the caller owns validation and state updates. The keyboard's Next action walks
 * focus down through the fields in order and stops at the place field. The button just forwards
 * clicks to onNext while the caller's enabled flag allows it.
 */
package app.norsavex.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.ui.buttons.primaryButton
import composables.texts.OutlinedTextFieldWithCheck
import countrydropdown.CountryDropDownMenu
import calnolor.CALNOLORState as CalnolorState
import app.countries.Country2 as CountryModel
import app.theme.screenPadding as screenHorizontalPadding
import app.theme.mediumSpacing as countryDropDownTopPadding
import app.theme.accentColor as buttonBorderColor
import app.theme.surfaceColor as buttonTextColor
import nl.talririx.R

/**
 * Form for name and address. Every field except the postal code shows calnoLorState directly, so
 * typed text appears only after the matching callback updates that state. enabled gates the button
 * only; fields stay editable.
 */
@Composable
fun EditNawScreen(
    modifier: Modifier = Modifier,
    calnoLorState: CalnolorState,
    enabled: Boolean,
    countries: ArrayList<CountryModel>,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onStreetNameChanged: (String) -> Unit,
    onZipcodeNameChanged: (String) -> Unit,
    onPlaceChanged: (String) -> Unit,
    onCountrySelectedChanged: (CountryModel) -> Unit,
    onNext: () -> Unit,
) {

    // Read once per composition from the composition local. The first four fields use it so that
    // pressing Next on the keyboard moves focus to the next field below.
    val focusManager = LocalFocusManager.current

    // fillMaxSize gives the weighted Spacer further down leftover height to fill.
    // animateContentSize animates the column whenever its measured size changes, for example when
    // a field grows past its minimum height.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = screenHorizontalPadding()).animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens().spacing.itemSpacing),
    ) {


        // heightIn sets only a 60 dp floor, so the field can still grow taller. Words
        // capitalization asks the keyboard for a capital at the start of each word, and Next moves
        // focus to the last-name field.
        OutlinedTextFieldWithCheck(
            modifier = Modifier.heightIn(min = 60.dp),
            value = calnoLorState.firstName,
            label = stringResourceLocale(id = R.string.firstName),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            showError = calnoLorState.firstNameError,
            showCheck = calnoLorState.firstNameShowCheck,
            onValueChange = onFirstNameChanged
        )

        // Has the same setup as the first-name field but its own error and check flags, so each
        // name is marked valid or invalid independently.
        OutlinedTextFieldWithCheck(
            modifier = Modifier.heightIn(min = 60.dp),
            value = calnoLorState.lastName,
            label = stringResourceLocale(id = R.string.lastName),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            showError = calnoLorState.lastNameError,
            showCheck = calnoLorState.lastNameShowCheck,
            onValueChange = onLastNameChanged
        )

        // Next here moves focus down into the postal-code field in the row below, not sideways.
        OutlinedTextFieldWithCheck(
            modifier = Modifier.heightIn(min = 60.dp),
            value = calnoLorState.street,
            label = stringResourceLocale(R.string.street_and_house_number),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            showError = calnoLorState.streetError,
            showCheck = calnoLorState.streetShowCheck,
            onValueChange = onStreetNameChanged

        )

        // The weights 1.5 and 2 split the width left after spacing in a 1.5 : 2 ratio, so the
        // postal code gets about 43% and the place about 57%. Top alignment keeps both fields
        // level when one grows taller.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimens().spacing.itemSpacing)
        ) {

            // Local copy so the field shows what was typed right away
            val zipcode = remember(calnoLorState.zipcode) {
                // remember is keyed on calnoLorState.zipcode, so later changes to it from outside
                // replace the local copy shown in this field.
                mutableStateOf(calnoLorState.zipcode)
            }
            // onValueChange writes the local copy before calling onZipcodeNameChanged. The typed
            // text therefore stays visible even if the caller leaves calnoLorState.zipcode
            // unchanged. Characters capitalization asks for all capitals, while KeyboardType.Text
            // keeps letters available.
            OutlinedTextFieldWithCheck(
                modifier = Modifier
                    .weight(1.5F)
                    .heightIn(min = 60.dp),
                value = zipcode.value,
                label = stringResourceLocale(R.string.postal_code),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                showError = calnoLorState.zipCodeError,
                showCheck = calnoLorState.zipCodeShowCheck,
                onValueChange = {
                    zipcode.value = it
                    onZipcodeNameChanged(it)
                },
            )

            // The place field ends the Next chain. It sets ImeAction.Done but passes no
            // keyboardActions, so no focus move is coded for it.
            OutlinedTextFieldWithCheck(
                modifier = Modifier
                    .weight(2F)
                    .heightIn(min = 60.dp),
                value = calnoLorState.place,
                label = stringResourceLocale(R.string.place),
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done
                    ),
                showError = calnoLorState.placeError,
                showCheck = calnoLorState.placeShowCheck,
                onValueChange = onPlaceChanged
            )
        }

        // The shown selection comes from calnoLorState.country, and a new choice is only reported
        // through onCountrySelectedChanged. Modifier.weight resolves here because this call sits
        // inside the Column's scope.
        CountryDropDownMenu(
            mod = Modifier.fillMaxWidth()
                .padding(
                    top = countryDropDownTopPadding()
                ),

            baseModifier = Modifier,
            dropdownModifier = Modifier.weight(1f),
            countries = countries,
            expanded = false,
            selectedItem = calnoLorState.country,
            onItemSelected = onCountrySelectedChanged
        )

        // Takes all the height left over in the full-size column, which pushes the button to the
        // bottom edge. When the content already fills the height, no space is left for it.
        Spacer(modifier = Modifier.weight(1F))

        // defaultMinSize gives at least 299 by 60 dp but lets a longer title widen the button. No
        // input is checked here; clicks go straight to onNext.
        primaryButton(
            modifier = Modifier.padding(bottom = AppTheme.dimens().spacing.bottomPadding)
                .defaultMinSize(minWidth = 299.dp, minHeight = 60.dp),
            enabledBorderColor = buttonBorderColor(),
            title = stringResourceLocale(R.string.go_to_payment_environment),
            textColor = buttonTextColor(),
            textSize = 29.sp,
            isEnabled = enabled,
            onClick = onNext
        )
    }
}
