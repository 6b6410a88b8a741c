/*
 * Holds composable lambdas as values on a single object, so every reference reuses the same lambda
 * instance instead of building a new one. Seven of them are row-scoped label slots. Each renders a
 * small custom-font label inset by the theme's content padding. The screen lambda stacks the
 * settings sections in one full-size, vertically scrolling column on the surface colour. Every
 * callback it passes is a no-op, and every flag and model it passes is a fixed value. An advanced
 * item and a bottom gap close the column.
 */
package settings.general

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.items.StyledTextItem
import nl.talririx.R
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.models.enums.SoundPacks
import app.language.stringResourceLocale
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import app.compose.wrappers2.appTheme
import app.theme2.DimensLocals
import app.theme.contentPadding
import app.theme.screenPadding
import app.theme.surfaceColor

/**
 * Singletons for SettingsContent composable lambdas.
 */
internal object SettingsContentSingletons {
    /**
     * The padding is read from DimensLocals.current when the lambda runs, not when the object is
     * created. It therefore follows whatever dimensions are in effect where the slot is composed.
     */
    val settingsContentLambdaOne: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    /**
     * This body is identical to lambda one, but it is a separate instance. Editing one lambda
     * leaves the others unchanged.
     */
    val settingsContentLambdaTwo: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    val settingsContentLambdaThree: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    val settingsContentLambdaFour: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    val settingsContentLambdaFive: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    val settingsContentLambdaSix: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
    /**
     * Lambdas one through seven are interchangeable by content, so callers that pick different
     * ones get the same output.
     */
    val settingsContentLambdaSeven: @Composable RowScope.() -> Unit = {
        LabelForVariant(
            modifier = Modifier.padding(horizontal = contentPadding(DimensLocals.current)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }

    /**
     * The scroll state starts at offset 0 and is remembered, so it keeps its position across
     * recompositions of this lambda. The horizontal padding applies before
     * verticalScroll, so the scrolling content sits inside the side insets.
     */
    val settingsContentScreenLambda: @Composable () -> Unit = {
        Column(
            // The theme helpers hand back a packed colour and a raw dp value
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(rememberScrollState(0)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The arguments are positional: null, then true, false, false. The footer click
            // handler is empty, so tapping the footer has no effect in this screen.
            SettingsEmployee(null, true, false, false, onFooterClick = {})

            // Advanced settings are forced on, and the sound pack is pinned to one enum constant.
            // All three callbacks are empty.
            SettingsContentSound(null, showAdvancedSettings = true, listenerPopUp = {}, toggleEnablingShowInCarPlay = {}, dispatchActionC = {}, elbeNia = SoundPacks.ENZO_KNOL)

            // Both auto-rotation receiver flags are false. Every lambda passed here is empty.
            SettingsDrive(Modifier, registerAutoRotationBroadcastReceiver = false, unregisterAutoRotationBroadcastReceiver = false, contentLambda = {}, invoke = {}, viewModel = {}, content = {}, reportTypeLambda = {})

            // Advanced features are marked active, but the get-started, privacy and terms
            // callbacks do nothing.
            SettingsPro(null,
                textOptions = {},
                onGetStartedClick = {},
                onPrivacyPolicyClick = {},
                onTermsConditionsClick = {},
                advancedFeaturesActive = true)

            // A default CarVehicleProfile is constructed here, so a new instance is built each
            // time this block recomposes.
            SettingsGeneral(null, requestStartActivity = {}, dismissCaptcha = {}, invoke = {}, destinationProvider = {}, provide = {}, showPlateRecognizer = true, currentVehicle = CarVehicleProfile())

            // The advanced title is resolved through the locale-aware string helper rather than a
            // hard-coded string.
            val title = stringResourceLocale(id = R.string.advanced)
            // Padding comes before clip, so the 15 dp top gap lies outside the rounded shape. The
            // corners bound only the item itself. The click handler is empty.
            StyledTextItem(modifier = Modifier.padding(top = 15.dp).clip(shape = RoundedCornerShape(appTheme().shapes.cornerRadius)), title = title, onClick = {})
            // Spacer to add space at bottom
            Spacer(modifier = Modifier.height(70.dp))
        }
    }
}
