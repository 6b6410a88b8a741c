/*
 * Builds the edit-device screen: a focused single-line name field above a full-width unpair
 * button, in a vertically scrolling column. EditDevicesContent reads device information from the
 * view model's state, passes its name and placeholder into EditDeviceItem, and sends every edit
 * back through onDeviceNameChanged. The unpair button hands the dialog view model, context, view
 * model, callback and device state to ActionLambda with kind 0. The scroll position is reported
 * upward while composing.
 */
@file:JvmName("EditDevicesContentKt")
package features.bledevices.composables

import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.buttons.fmButton
import app.dialogs5.ConfirmationDialogViewModel
import nl.talririx.R
import app.language.LocaleStringResources
import app.compose.wrappers2.AppTheme
import app.ble.warnings.BleDeviceInfoViewModel
import app.language.stringResourceLocale
import app.theme.fieldColor
import app.theme.horizontalPadding
import app.theme.labelFontSize
import app.theme.screenPadding
import app.theme.textSecondaryColor
import app.theme.surfaceColor

/**
 * Keeps its own TextFieldValue, seeded once from deviceName. Because remember has no key, a later
 * change to deviceName does not reset the text the user sees.
 */
@Composable
fun EditDeviceItem(modifier: Modifier = Modifier, deviceName: String, placeholderText: String, onValueChanged: Function1<String, Unit>) {
	val textFieldValue = remember { mutableStateOf(TextFieldValue(text = deviceName, selection = TextRange(deviceName.length))) }
	val focusRequester = remember { FocusRequester() }
	// Keyed on Unit, so focus is requested once, when the item enters composition, not on every
	// recomposition.
	LaunchedEffect(Unit) {
		focusRequester.requestFocus()
	}
	// The selection starts at the end of the text, so for "Car" it is TextRange(3); after that the
	// cursor the user places is kept.
	// Pressing Done sends the current text again, so onValueChanged can get the same
	// value twice.
	TextField(
		value = textFieldValue.value,
		onValueChange = {
			textFieldValue.value = it
			onValueChanged.invoke(it.text)
		},
		modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
		label = { EditDevicesContentSingletons.lambda1.invoke(currentComposer, 0) },
		placeholder = {
			Text(
				text = placeholderText,
				color = textSecondaryColor(),
				fontSize = labelFontSize()
			)
		},
		keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
		keyboardActions = KeyboardActions(onDone = { onValueChanged.invoke(textFieldValue.value.text) }),
		singleLine = true,
		colors = TextFieldDefaults.colors(
			focusedTextColor = AppTheme.current().colors.inputField.text,
			unfocusedTextColor = AppTheme.current().colors.inputField.text,
			focusedContainerColor = AppTheme.current().colors.inputField.container,
			unfocusedContainerColor = AppTheme.current().colors.inputField.container,
			cursorColor = fieldColor(),
			focusedIndicatorColor = Color.Transparent,
			unfocusedIndicatorColor = Color.Transparent,
			focusedPlaceholderColor = AppTheme.current().colors.inputField.placeholder,
			unfocusedPlaceholderColor = AppTheme.current().colors.inputField.placeholder
		)
		)
}

/**
 * onUnPair is not called here; it is only handed on to the unpair button's action.
 */
@Composable
fun EditDevicesContent(modifier: Modifier = Modifier, editDeviceViewModel: BleDeviceInfoViewModel, confirmationDialogViewModel: ConfirmationDialogViewModel, onUserIsScrolling: Function1<Boolean, Unit>, onUnPair: Function0<Unit>) {
	val context = LocalContext.current
	val scrollState = rememberScrollState()
	// A new deviceInfo value recomposes the column, but the name field keeps its remembered text.
	val collectAsState = editDeviceViewModel.deviceInfo.collectAsState()
	// Runs during composition, and reading scrollState.value makes this recompose as the user
	// scrolls. It reports true once the column has moved by any amount and false at the very top.
	onUserIsScrolling.invoke(scrollState.value > 0)
	Column(modifier = modifier.fillMaxSize().background(surfaceColor()).verticalScroll(scrollState), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
		EditDeviceItem(
			modifier = Modifier.padding(top = screenPadding()),
			deviceName = collectAsState.value.getName(context).orEmpty(),
			placeholderText = collectAsState.value.getPlaceholderText(context).orEmpty(),
			onValueChanged = { editDeviceViewModel.onDeviceNameChanged(it) }
		)
		val buttonModifier = Modifier
			.padding(top = screenPadding(), bottom = horizontalPadding())
			.height(60.dp)
			.fillMaxWidth()
			.padding(horizontal = screenPadding())
			.align(Alignment.CenterHorizontally)
		val stringResourceLocale: String = LocaleStringResources.stringResourceLocale(R.string.unpair)
		fmButton(
			modifier = buttonModifier,
			text = stringResourceLocale,
			backgroundColor = AppTheme.current().buttons.background,
			contentColor = AppTheme.current().buttons.content,
			onClick = { ActionLambda(confirmationDialogViewModel, context, editDeviceViewModel, onUnPair, collectAsState, 0)() }
		)
	})
}
