/*
 * Draws the focus mode settings inside a box. A scrolling column holds a header icon, description
 * texts, a focus mode switch, an autostart switch and, while autostart is on, a multi-select list
 * of autostart options. The autostart description sits below the column, in the box.
 * SettingsProBannerContent holds the parameters and its BoxScope invoke extension does the
 * drawing; SettingsFocusModeMenu builds it and calls invoke. Values shown come from uiState, while
 * each change writes a preference first and then the matching view model flow. Without pro, both
 * switches are locked and taps go to onNavigate instead.
 */
package app.compose.focus

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.notification.PreferenceKeys
import app.ui.buttons.fmxMultiSelectColumn
import app.util.hasText
import composables.texts.LabelForVariant
import composables.texts.FontSpec
import composables.texts.ScreenState
import listitem.iconHeaderItem
import listitem.switchItemWithColors
import nl.talririx.R
import nl.talririx.models.enums.FocusModeAutoStartOptions
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 * uiState is a State, so every read of its value inside invoke is tracked by composition, and a
 * new state passed to SettingsFocusModeMenu recomposes those readers.
 */
class SettingsProBannerContent(
    val modifier: Modifier,
    val scrollState: ScrollState,
    val isPro: Boolean,
    val viewModel: FocusModeViewModel,
    val onNavigate: Function0<*>,
    val uiState: State<FocusModeViewModel.FocusModeUIState>,
) {
    @Composable
    operator fun BoxScope.invoke() {

        // animateContentSize animates the column's size when the option list appears or
        // disappears.
        Column(
            modifier = modifier.fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            iconHeaderItem(
                modifier = mediumClip(Modifier),
                painter = painterResource(id = R.drawable.focus_mode),
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing().large()))

            val focusModeDescription = stringResourceLocale(R.string.focus_mode_settings_description)

            Text(
                text = focusModeDescription,
                modifier = Modifier,
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing().small()))

            val activateMode = stringResourceLocaleFormat(R.string.focus_mode_activate, stringResourceLocale(R.string.focus_mode))
            // Read during composition, so the switch follows the view model flow, not the
            // preference that the switch writes.
            val enableStatus = uiState.value.isFocusModeEnabled

            switchItemWithColors(
                modifier = mediumClip(Modifier),
                title = activateMode,
                locked = !isPro,
                sideContent = {
                    if (!isPro) {
                        // The label appears only for non-pro users, beside the locked switch.
                        LabelForVariant(fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small), state = ScreenState.Empty)
                    }
                },
                onCheckedChange = { cond: Boolean ->
                    if (isPro) {
                        // The preference is stored before the flow changes, and the flow write is
                        // what makes uiState emit the new checked value.
                        PreferenceKeys.hudActivated.set(viewModel.application, cond)
                        viewModel.isFocusModeEnabled.value = cond
                    } else {
                        onNavigate()
                    }
                },
                checked = enableStatus,
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing().large()))

            Text(
                text = stringResourceLocale(R.string.open_focuys_mode_max_speed_text),
                modifier = Modifier,
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions().spacing().medium()))


            switchItemWithColors(
                modifier = mediumClip(Modifier),
                title = stringResourceLocale(R.string.focus_mode_autostart),
                locked = !isPro,
                sideContent = {
                    if (!isPro) {
                        LabelForVariant(fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small), state = ScreenState.Empty)
                    }
                },
                onCheckedChange = { cond: Boolean ->
                    if (isPro) {
                        // The preference has to be written before buildAutoStartDescription runs,
                        // because that method reads hudAutostart. Turning autostart off gives an
                        // empty description; turning it on lists the enabled options.
                        PreferenceKeys.hudAutostart.set(viewModel.application, cond)
                        viewModel.isFeatureAvailable.value = cond
                        viewModel.autoStartDescription.value = viewModel.buildAutoStartDescription()
                    } else {
                        onNavigate()
                    }
                },
                checked = uiState.value.isAutoStartEnabled,
            )


            // The option list exists only while autostart is on and is rebuilt from uiState on
            // each recomposition.
            if (uiState.value.isAutoStartEnabled) {
                val allFocusModeAutoItems = uiState.value.allFocusModeAutoStartItems.map { it.titleRes }
                // Rows are identified by titleRes, so the selected list holds the title ids of the
                // enabled options.
                val enabledItems = uiState.value.allEnabledFocusModeAutoStartOptions.map { it.titleRes }.toCollection(ArrayList())

                // A tap is mapped back to the first option whose titleRes matches, and that
                // option's preference is flipped; an id with no match changes no preference. The
                // description is then rebuilt, and a changed description makes uiState read the
                // option preferences again, because the preference write by itself makes no flow
                // emit.
                fmxMultiSelectColumn(
                    modifier = null,
                    itemNames = allFocusModeAutoItems,
                    selectedItemList = enabledItems,
                    onItemSelect = { titleRes: Int ->
                        FocusModeAutoStartOptions.values().firstOrNull { it.titleRes == titleRes }?.let { option ->
                            option.pref.set(viewModel.application, !option.pref.getBoolean(viewModel.application))
                        }
                        viewModel.autoStartDescription.value = viewModel.buildAutoStartDescription()
                    }
                )
            }
        }

        // Placed in the surrounding box, not in the scrolling column
        AnimatedVisibility(visible = uiState.value.description.hasText()) {
            // Fades in and out as the description gains or loses text. buildAutoStartDescription
            // leaves it empty unless autostart is on and at least one option is enabled.
            Text(
                text = uiState.value.description,
                modifier = Modifier.padding(top = smallSpacing()),
                color = textSecondaryColor(),
                fontSize = bodyFontSize(),
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp,
            )
        }
        // Like the description text, this fixed 70 dp spacer is a child of the box, not of the
        // scrolling column.
        Spacer(modifier = Modifier.height(70.dp))

    }



}

/** The focus mode menu behind the pro banner: [SettingsProBannerContent] with the current ui state. */
@Composable
fun BoxScope.SettingsFocusModeMenu(
    modifier: Modifier,
    scrollState: ScrollState,
    isPro: Boolean,
    viewModel: FocusModeViewModel,
    action: Function0<*>,
    uiState: FocusModeViewModel.FocusModeUIState,
) = with(SettingsProBannerContent(modifier, scrollState, isPro, viewModel, action, rememberUpdatedState(uiState))) { invoke() }
