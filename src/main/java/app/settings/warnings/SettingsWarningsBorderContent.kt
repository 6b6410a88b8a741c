package app.settings.warnings

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.mediumArrangement
import kotlin.time.Duration.Companion.seconds
import app.brivino.BriviNoBottomSheet
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.navigation4.SettingsDestination
import app.compose.wrappers2.AppTheme
import app.ui.items.DefaultItem
import settings.warnings.WarningsSettingsViewModel
import app.ui.buttons.ButtonsKt
import app.semantics.toDp
import app.language.LocaleStringResources
import kotlinx.coroutines.CoroutineScope
import listitem.HeaderItem
import listitem.SwitchItem
import listitem.checkableIconHeaderItem
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor
import app.theme.accentColor

/**
 * Renders the border-warnings settings screen from constructor-supplied state and callbacks; it
 * reads state and reports user actions through the callbacks, and changes nothing itself except
 * the sheetVisible flag when the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SettingsWarningsBorderContent(
    val modifier: Modifier.Companion,
    val scrollState: ScrollState,
    val sheetState: SheetState,
    val playbackController: CoroutineScope,
    val sheetVisible: MutableState<Boolean>,
    val signalState: WarningsSettingsViewModel.BasicWarningUIState,
    val onBriviNoChange: (SignalScreens, Boolean) -> Unit,
    val onBriviNoClick: () -> Unit,
    val soundEnabled: Boolean,
    val text: String,
    val onPlayExample: (SignalScreens) -> Unit,
    val context: Context,
    val onSoundSignalChange: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    val onWarningSelected: (SettingsDestination) -> Unit,
    val bannerSize: MutableState<IntSize>,
) {
    /**
     * Declared on BoxScope, so it must be called inside a Box; that lets the bottom sheet sit
     * beside the Column and overlay it.
     */
    @Composable
    fun BoxScope.Content() {

        // Order matters: the background is drawn before the horizontal padding, so the surface
        // colour fills the padded edges, and verticalScroll comes last, so the padding stays
        // outside the scrolling area.
        val modifier1 = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState)

        Column(
            modifier = modifier1,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The theme's card radius is used only to clip the header item below.
            val shape = RoundedCornerShape(AppTheme.current().shapes.cardCornerRadius)

            val item = g50.k.k(SettingsWarningsBorderSingletons.briviNoIcon)
            // Toggling reports VALMELIX with the new checked state. The item is disabled
            // whenever soundEnabled is false.
            checkableIconHeaderItem(
                modifier = Modifier.clip(shape),
                { onBriviNoChange(SignalScreens.VALMELIX, it) },
                { onBriviNoClick() },
                item,
                LocaleStringResources.localizedString(R.string.show_valmelix_warning),
                true,
                enabled = soundEnabled,
                isChecked = signalState.isEnabled
            )

            // The Warnings header, the sound switch, the link row and the explanation text appear
            // only while the header checkbox state is on; the play-example button below is shown
            // either way.
            if(signalState.isEnabled){
                // Built on the companion Modifier passed to the constructor, so none of the outer
                // Column's fill, background or scroll modifiers carry over here.
                HeaderItem(text = LocaleStringResources.localizedString(R.string.warnings),
                    modifier = modifier.padding(top = screenPadding()))

                Column(
                    modifier = mediumClip(modifier),
                    verticalArrangement = mediumArrangement(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The switch is checked for any signal type other than SILENT. Its change
                    // callback forwards the switch's new value together with the current
                    // signalType, so the receiver decides the new type. The test action reuses the
                    // header's click callback.
                    SwitchItem(
                        onSoundChanged = { isSilent -> onSoundSignalChange(SignalScreens.VALMELIX, isSilent, signalState.signalType ) },
                        onTestClicked = onBriviNoClick,
                        text = LocaleStringResources.localizedString(R.string.sound_signal),
                        checked = signalState.signalType != AlertSignalTypes.SILENT,
                        enabled = soundEnabled
                    )

                    // Opens the ViewSoundWarnings destination; the row's centre content is shared
                    // from SettingsWarningsBorderSingletons.
                    DefaultItem(
                        onClick = { onWarningSelected(SettingsDestination.ViewSoundWarnings) },
                        centerContent = SettingsWarningsBorderSingletons.soundItemContent,
                    )
                }

                // Shows the caller-supplied text below the grouped items, spaced by the theme's
                // section spacing.
                Text(
                    modifier = Modifier.padding(top = AppTheme.current().spacing.sectionSpacing),
                    text = text,
                    fontWeight = FontWeight.Normal,
                    color = textSecondaryColor(),
                    fontSize = bodyFontSize(),
                    lineHeight = 21.sp
                )
            }

            // Fixed at 330dp wide and centred by the Column's align. requiredHeight keeps it at
            // 60dp even when the parent's constraints differ. It always plays the VALMELIX
            // example.
            ButtonsKt.ActionButton(
                modifier = Modifier
                    .width(330.dp)
                    .padding(top = 36.dp)
                    .requiredHeight(60.dp)
                    .align(Alignment.CenterHorizontally),
                isPrimary = true,
                buttonText = LocaleStringResources.localizedString(R.string.play_example),
                smallIcon = R.drawable.ic_play_settings,
                contentColor = accentColor(),
                onClick = { onPlayExample(SignalScreens.VALMELIX) },
            )

            // Keep the end of the list clear of the overlaid banner
            val bannerHeight = dpToPx(70)
        val navigationBarHeight = dpToPx(56)
            // Reserves whichever is larger: the fixed banner allowance or the measured banner plus
            // the navigation bar. For example, if dpToPx(70) gives 140 and dpToPx(56) gives 112, a
            // banner 0 high yields max(140, 112) = 140, and one 100 high yields 212.
            val height = maxOf(bannerHeight, bannerSize.value.height +  navigationBarHeight)

            // Converts the pixel total back to dp for the spacer; the Float-to-Int step drops any
            // fractional part.
            Spacer(modifier=Modifier.height(height.toFloat().toInt().toDp()))
        }
        // Reading sheetVisible.value here makes the sheet appear and disappear on recomposition;
        // because it is outside the scrolling Column, it does not scroll with the list.
        if(sheetVisible.value) {
            // hideSheet clears the shared flag, which removes the sheet on the next recomposition.
            BriviNoBottomSheet(
                sheetState = sheetState,
                animationDuration = 10.seconds,
                hideSheet = { sheetVisible.value = false },
            )
        }
    }
}
