/*
 * Builds the app's modal dialogs in Compose. The generic shells, fmDialog and
 * fmDialogWithComposable, work out outer padding from the orientation and open a full-width
 * BasicAlertDialog that closes on back press or an outside tap. Inside it they hand the same
 * arguments to both Portrait and Landscape wrappers, and each wrapper calls a content composable.
 * Every content composable stacks an optional icon, a title and a message above a group of
 * buttons. parkingErrorDialog maps a parking error's resources and button action onto fmDialog,
 * and parkingExceptionDialog first converts an exception into that error. usersAheadDialog reads a
 * count from shared session state and the stored country, then picks text and an icon for a card
 * shown in a plain Dialog.
 */
@file:JvmName("DialogsKt")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)

package app.dialogs3

import android.view.HapticFeedbackConstants
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.wrappers2.AppTypography
import app.compose.wrappers2.AppTheme
import app.countries.Country2
import app.countries.Country2.CountryLookup
import app.design.compose.formatBoldMarkup
import app.design.composables.Landscape
import app.design.composables.Portrait
import app.design.composables.isPortrait
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.location.cache.CountrySettings
import app.dashboard2.SessionStateHolder
import app.ui.buttons.fmButton
import app.ui.buttons.FMButtonTransparent as fmButtonTransparent
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.ParkingException

/**
 * Wraps the orientation-specific content in a full-width alert dialog. The extra action goes into
 * the content composables' tertiary slot, which draws it as a transparent button. Secondary and
 * tertiary buttons appear only when their flag is true and both their callback and text are
 * non-null. The Portrait and Landscape wrappers get identical arguments, so rotating keeps the
 * same texts and buttons.
 */
@Composable
fun fmDialog(modifier: Modifier = Modifier, title: String? = null, description: String, @DrawableRes iconRes: Int? = null, onDismiss: () -> Unit, onPrimaryAction: () -> Unit, primaryButtonText: String, @DrawableRes primaryButtonIconRes: Int? = null, onSecondaryAction: (() -> Unit)? = null, showSecondary: Boolean = false, secondaryButtonText: String? = null, @DrawableRes secondaryButtonIconRes: Int? = null, onExtraAction: (() -> Unit)?, showExtra: Boolean, extraText: String?) {
	// The scroll state is created here, above both orientation branches, so one instance is passed
	// to whichever content composable renders.
	val scrollState = rememberScrollState()
    val dims = AppTheme.dimensions
    // Landscape uses a fixed 120 dp side inset instead of the theme's dialog padding, which
    // narrows the dialog on wide screens. Portrait takes both insets from the theme.
    val horizontalPadding = if (isPortrait()) dims.padding.dialogHorizontal else 120.dp
    val verticalPadding = if (isPortrait()) dims.padding.dialogVertical else dims.padding.itemSpacing

    // usePlatformDefaultWidth = false removes the platform's width cap, so fillMaxWidth minus the
    // padding above sets the real dialog width.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontalPadding, verticalPadding),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Portrait { fmDialogPortraitContent(scrollState, iconRes, title, description, onPrimaryAction, primaryButtonText, primaryButtonIconRes, showSecondary, onSecondaryAction, secondaryButtonText, secondaryButtonIconRes, showExtra, onExtraAction, extraText) }
        Landscape { fmDialogLandscapeContent(scrollState, iconRes, title, description, onPrimaryAction, primaryButtonText, primaryButtonIconRes, showSecondary, onSecondaryAction, secondaryButtonText, secondaryButtonIconRes, showExtra, onExtraAction, extraText) }
    }
}

/**
 * Lays out a rounded surface with a scrolling text area above a horizontal button row. The two
 * children have weights 0.7 and 0.3 with fill = false, so each is capped at its share of the
 * height but may be shorter. A long message therefore scrolls inside the top area instead of
 * pushing the buttons off. In the row, the transparent tertiary button comes first, then the
 * confirm button, then the secondary button.
 */
@Composable
fun fmDialogLandscapeContent(scrollState: ScrollState, @DrawableRes iconRes: Int?, title: String?, message: String, onConfirm: () -> Unit, confirmText: String, @DrawableRes confirmIconRes: Int?, showSecondary: Boolean, onSecondary: (() -> Unit)?, secondaryText: String?, @DrawableRes secondaryIconRes: Int?, showTertiary: Boolean, onTertiary: (() -> Unit)?, tertiaryText: String?) {
    val dims = AppTheme.dimensions
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dims.radius.dialog))
            .background(AppTheme.colors.background.surface)
            .padding(dims.padding.content),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dims.padding.content)
    ) {
        // Scrolling applies only to this icon-and-text block; the button row below stays in place.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(0.7f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dims.padding.itemSpacing)
        ) {
            // The icon's test tag is the drawable id written as a decimal string.
            // testTagsAsResourceId exposes that tag as a resource id to UI test tooling, so a test
            // can tell which icon a dialog shows.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "dialog_icon",
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(iconRes.toString())
                        .size(dims.size.landscapeIcon)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(dims.padding.textSpacing)
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { testTagsAsResourceId = true },
                        color = AppTheme.colors.text.primary,
                        fontSize = dims.fontSize.title,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center,
                        lineHeight = 41.6.sp,
                        style = AppTheme.typography.headlineMedium
                    )
                }
                // The top padding depends on the title: descriptionTop when there is no title,
                // belowTitle when there is one. This layout shows the message string as given,
                // without formatBoldMarkup.
                Text(
                    text = message,
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .padding(top = if (title == null) dims.padding.descriptionTop else dims.padding.belowTitle),
                    style = AppTheme.typography.bodyLarge.copy(
                        color = AppTheme.colors.text.primary,
                        fontFamily = AppTypography.interFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.3f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(dims.padding.buttonSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All three conditions must hold. If showTertiary is true but the callback or the text
            // is null, the button is still hidden.
            if (showTertiary && onTertiary != null && tertiaryText != null) {
                fmButtonTransparent(
                    modifier = Modifier.widthIn(min = 240.dp),
                    contentPadding = PaddingValues(horizontal = dims.padding.buttonHorizontal, vertical = 8.dp),
                    onClick = onTertiary
                ) {
                    Text(text = tertiaryText)
                }
            }

            // The confirm button is always drawn. Its trailing icon appears only when
            // confirmIconRes is non-null.
            fmButton(
                modifier = Modifier.widthIn(min = 240.dp),
                onClick = onConfirm
            ) {
                Text(text = confirmText)
                if (confirmIconRes != null) {
                    Icon(painter = painterResource(confirmIconRes), contentDescription = null)
                }
            }

            if (showSecondary && onSecondary != null && secondaryText != null) {
                // The secondary button uses the same filled fmButton as the confirm button, while
                // the tertiary uses the transparent variant.
                fmButton(
                    modifier = Modifier.widthIn(min = 240.dp),
                    onClick = onSecondary
                ) {
                    Text(text = secondaryText)
                    if (secondaryIconRes != null) {
                        Icon(painter = painterResource(secondaryIconRes), contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * A variant of the landscape layout with no weights and no scrolling. The texts sit in a plain
 * column, the confirm and secondary buttons share a row, and the transparent tertiary button sits
 * on its own line under that row. Its parameter list matches fmDialogLandscapeContent, so the two
 * can swap at a call site.
 */
@Composable
fun fmDialogLandscapeContentMultiline(scrollState: ScrollState, @DrawableRes iconRes: Int?, title: String?, message: String, onConfirm: () -> Unit, confirmText: String, @DrawableRes confirmIconRes: Int?, showSecondary: Boolean, onSecondary: (() -> Unit)?, secondaryText: String?, @DrawableRes secondaryIconRes: Int?, showTertiary: Boolean, onTertiary: (() -> Unit)?, tertiaryText: String?) {
    val dims = AppTheme.dimensions
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dims.radius.dialog))
            .background(AppTheme.colors.background.surface)
            .padding(dims.padding.content),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dims.padding.content)
    ) {
        // Without verticalScroll or a weight, this block takes its full measured height.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dims.padding.itemSpacing)
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "dialog_icon",
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(iconRes.toString())
                        .size(dims.size.landscapeIcon)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(dims.padding.textSpacing)
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { testTagsAsResourceId = true },
                        color = AppTheme.colors.text.primary,
                        fontSize = dims.fontSize.title,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center,
                        lineHeight = 41.6.sp,
                        style = AppTheme.typography.headlineMedium
                    )
                }
                Text(
                    text = message,
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .padding(top = if (title == null) dims.padding.descriptionTop else dims.padding.belowTitle),
                    style = AppTheme.typography.bodyLarge.copy(
                        color = AppTheme.colors.text.primary,
                        fontFamily = AppTypography.interFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The gap between the buttons in this row is buttonHorizontal, where
            // fmDialogLandscapeContent uses buttonSpacing.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dims.padding.buttonHorizontal, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                fmButton(
                    modifier = Modifier.widthIn(min = 240.dp),
                    onClick = onConfirm
                ) {
                    Text(text = confirmText)
                    if (confirmIconRes != null) {
                        Icon(painter = painterResource(confirmIconRes), contentDescription = null)
                    }
                }

                if (showSecondary && onSecondary != null && secondaryText != null) {
                    fmButton(
                        modifier = Modifier.widthIn(min = 240.dp),
                        onClick = onSecondary
                    ) {
                        Text(text = secondaryText)
                        if (secondaryIconRes != null) {
                            Icon(painter = painterResource(secondaryIconRes), contentDescription = null)
                        }
                    }
                }
            }

            // This button is placed after the Row, so it stacks below the other two instead of
            // beside them.
            if (showTertiary && onTertiary != null && tertiaryText != null) {
                fmButtonTransparent(
                    modifier = Modifier.widthIn(min = 240.dp),
                    onClick = onTertiary
                ) {
                    Text(text = tertiaryText)
                }
            }
        }
    }
}

/**
 * Stacks everything vertically: a scrolling text area with weight 0.6 above a button column with
 * weight 0.4. Both use fill = false, so each is bounded by its share but may be smaller. Buttons
 * run confirm, secondary, then tertiary from top to bottom. Only here and in
 * fmDialogWithComposablePortraitContent does the message pass through formatBoldMarkup before
 * display.
 */
@Composable
fun fmDialogPortraitContent(scrollState: ScrollState, @DrawableRes iconRes: Int?, title: String?, message: String, onConfirm: () -> Unit, confirmText: String, @DrawableRes confirmIconRes: Int?, showSecondary: Boolean, onSecondary: (() -> Unit)?, secondaryText: String?, @DrawableRes secondaryIconRes: Int?, showTertiary: Boolean, onTertiary: (() -> Unit)?, tertiaryText: String?) {
    val dims = AppTheme.dimensions
    // The paddings differ by axis: portraitEdge at the sides and content at the top and bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dims.radius.dialog))
            .background(AppTheme.colors.background.surface)
            .padding(horizontal = dims.padding.portraitEdge, vertical = dims.padding.content),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(dims.padding.portraitSpacing)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(0.6f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dims.padding.portraitItemSpacing)
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "dialog_icon",
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(iconRes.toString())
                        .size(dims.size.portraitIcon)
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(dims.padding.textSpacing)
            ) {
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { testTagsAsResourceId = true },
                        color = AppTheme.colors.text.primary,
                        fontSize = dims.fontSize.title,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Center,
                        lineHeight = 41.6.sp,
                        style = AppTheme.typography.headlineMedium
                    )
                }
                Text(
                    text = message.formatBoldMarkup(),
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .padding(top = if (title == null) dims.padding.descriptionTop else dims.padding.belowTitle),
                    style = AppTheme.typography.bodyLarge.copy(
                        color = AppTheme.colors.text.primary,
                        fontFamily = AppTypography.interFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.4f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each button in this centered column keeps a minimum width of 240 dp.
            fmButton(
                modifier = Modifier.widthIn(min = 240.dp),
                onClick = onConfirm
            ) {
                Text(text = confirmText)
                if (confirmIconRes != null) {
                    Icon(painter = painterResource(confirmIconRes), contentDescription = null)
                }
            }

            if (showSecondary && onSecondary != null && secondaryText != null) {
                fmButton(
                    modifier = Modifier.widthIn(min = 240.dp),
                    onClick = onSecondary
                ) {
                    Text(text = secondaryText)
                    if (secondaryIconRes != null) {
                        Icon(painter = painterResource(secondaryIconRes), contentDescription = null)
                    }
                }
            }

            // The tertiary button gets a 60 dp minimum height, portraitButtonHorizontal content
            // padding and testTagsAsResourceId semantics. The landscape layouts do not set any of
            // these on it.
            if (showTertiary && onTertiary != null && tertiaryText != null) {
                fmButtonTransparent(
                    modifier = Modifier
                        .sizeIn(minWidth = 240.dp, minHeight = 60.dp)
                        .semantics { testTagsAsResourceId = true },
                    contentPadding = PaddingValues(horizontal = dims.padding.portraitButtonHorizontal, vertical = 8.dp),
                    onClick = onTertiary
                ) {
                    Text(text = tertiaryText)
                }
            }
        }
    }
}

/**
 * The same shell as fmDialog, but with a 135 dp landscape side inset and a caller-supplied
 * composable rendered under the message. The title is required and there is no primary-button
 * icon. The extra action maps to the content composables' secondary slot, which they draw as a
 * transparent button.
 */
@Composable
fun fmDialogWithComposable(modifier: Modifier, title: String, description: String, composable: @Composable () -> Unit, @DrawableRes iconRes: Int?, onDismiss: () -> Unit, onPrimaryAction: () -> Unit, primaryButtonText: String, onExtraAction: (() -> Unit)?, showExtra: Boolean, extraText: String?) {
	val scrollState = rememberScrollState()
	val dims = AppTheme.dimensions
	val horizontalPadding = if (isPortrait()) dims.padding.dialogHorizontal else 135.dp
	val verticalPadding = if (isPortrait()) dims.padding.dialogVertical else dims.padding.itemSpacing

	BasicAlertDialog(
		onDismissRequest = onDismiss,
		modifier = modifier
			.fillMaxWidth()
			.padding(horizontalPadding, verticalPadding),
		properties = DialogProperties(
			dismissOnBackPress = true,
			dismissOnClickOutside = true,
			usePlatformDefaultWidth = false
		)
	) {
		Landscape {
			fmDialogWithComposableLandscapeContent(scrollState, iconRes, title, description, composable, onPrimaryAction, primaryButtonText, showExtra, onExtraAction, extraText)
		}
		Portrait {
            fmDialogWithComposablePortraitContent(scrollState, iconRes, title, description, composable, onPrimaryAction, primaryButtonText, showExtra, onExtraAction, extraText)
		}
	}
}

/**
 * Landscape layout for the custom-content dialog. The caller's composable sits inside the text
 * column, so it scrolls together with the title and message within the area weighted 0.7. In the
 * button row, the optional transparent secondary button sits to the left of the confirm button.
 */
@Composable
fun fmDialogWithComposableLandscapeContent(scrollState: ScrollState, @DrawableRes iconRes: Int?, title: String, message: String, composable: @Composable () -> Unit, onConfirm: () -> Unit, confirmText: String, showSecondary: Boolean, onSecondary: (() -> Unit)?, secondaryText: String?) {
	val dims = AppTheme.dimensions
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(dims.radius.dialog))
			.background(AppTheme.colors.background.surface)
			.padding(dims.padding.content),
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.spacedBy(dims.padding.content)
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.verticalScroll(scrollState)
				.weight(0.7f, fill = false),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.spacedBy(dims.padding.itemSpacing)
		) {
			if (iconRes != null) {
				Image(
					painter = painterResource(iconRes),
					contentDescription = "dialog_icon",
					modifier = Modifier
						.semantics { testTagsAsResourceId = true }
						.testTag(iconRes.toString())
						.size(dims.size.landscapeIcon)
				)
			}
			Column(
				modifier = Modifier.fillMaxWidth(),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.spacedBy(dims.padding.textSpacing)
			) {
				Text(
					text = title,
					modifier = Modifier.semantics { testTagsAsResourceId = true },
					color = AppTheme.colors.text.primary,
					fontSize = dims.fontSize.title,
					fontWeight = FontWeight.W800,
					textAlign = TextAlign.Center,
					lineHeight = 41.6.sp,
					style = AppTheme.typography.headlineMedium
				)
				// Since the title is always present here, the message gets no conditional top
				// padding, unlike in fmDialogLandscapeContent.
				Text(
					text = message,
					modifier = Modifier.semantics { testTagsAsResourceId = true },
					style = AppTheme.typography.bodyLarge.copy(
						color = AppTheme.colors.text.primary,
						fontFamily = AppTypography.interFamily,
						textAlign = TextAlign.Center
					)
				)
				// This content is measured inside verticalScroll, so it gets an unbounded height.
				// A child that fills the maximum height or scrolls vertically on its own cannot
				// rely on a height bound here.
				composable()
			}
		}

		Row(
			modifier = Modifier
				.fillMaxWidth()
				.weight(0.3f, fill = false),
			horizontalArrangement = Arrangement.spacedBy(dims.padding.buttonSpacing, Alignment.CenterHorizontally),
			verticalAlignment = Alignment.CenterVertically
		) {

			if (showSecondary && onSecondary != null && secondaryText != null) {
				fmButtonTransparent(
					modifier = Modifier.widthIn(min = 240.dp),
					contentPadding = PaddingValues(horizontal = dims.padding.buttonHorizontal, vertical = 8.dp),
					onClick = onSecondary
				) {
					Text(text = secondaryText)
				}
			}
            fmButton(
                modifier = Modifier.widthIn(min = 240.dp),
                onClick = onConfirm
            ) {
                Text(text = confirmText)
            }
		}
	}
}

/**
 * Portrait layout for the custom-content dialog. The text area and buttons use weights 0.7 and
 * 0.3, instead of the 0.6 and 0.4 in fmDialogPortraitContent. The confirm button is on top, with
 * the optional transparent secondary button below it.
 */
@Composable
fun fmDialogWithComposablePortraitContent(scrollState: ScrollState, @DrawableRes iconRes: Int?, title: String, message: String, composable: @Composable () -> Unit, onConfirm: () -> Unit, confirmText: String, showSecondary: Boolean, onSecondary: (() -> Unit)?, secondaryText: String?) {
	val dims = AppTheme.dimensions
	// This padding puts content at the sides and portraitEdge at the top and bottom, the reverse
	// of fmDialogPortraitContent.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(dims.radius.dialog))
			.background(AppTheme.colors.background.surface)
			.padding(horizontal = dims.padding.content, vertical = dims.padding.portraitEdge),
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.spacedBy(dims.padding.portraitSpacing)
	) {

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.verticalScroll(scrollState)
				.weight(0.7f, fill = false),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.spacedBy(dims.padding.portraitItemSpacing)
		) {
			if (iconRes != null) {
				Image(
					painter = painterResource(iconRes),
					contentDescription = "dialog_icon",
					modifier = Modifier
						.semantics { testTagsAsResourceId = true }
						.testTag(iconRes.toString())
						.size(dims.size.portraitIcon)
				)
			}
			Column(
				modifier = Modifier.fillMaxWidth(),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.spacedBy(dims.padding.textSpacing)
			) {
				Text(
					text = title,
					modifier = Modifier.semantics { testTagsAsResourceId = true },
					color = AppTheme.colors.text.primary,
					fontSize = dims.fontSize.title,
					fontWeight = FontWeight.W800,
					textAlign = TextAlign.Center,
					lineHeight = 41.6.sp,
					style = AppTheme.typography.headlineMedium
				)
				Text(
					text = message.formatBoldMarkup(),
					modifier = Modifier.semantics { testTagsAsResourceId = true },
					style = AppTheme.typography.bodyLarge.copy(
						color = AppTheme.colors.text.primary,
						fontFamily = AppTypography.interFamily,
						textAlign = TextAlign.Center
					)
				)
				// The caller's content follows the formatted message in the same column, spaced by
				// textSpacing, and scrolls with it.
				composable()
			}
		}

		Column(
			modifier = Modifier
				.fillMaxWidth()
				.weight(0.3f, fill = false),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			fmButton(
				modifier = Modifier.widthIn(min = 240.dp),
				onClick = onConfirm
			) {
				Text(text = confirmText)
			}

			// The button is shown only when the flag, the callback and the text are all present.
			if (showSecondary && onSecondary != null && secondaryText != null) {
                fmButtonTransparent(
                    modifier = Modifier
                        .sizeIn(minWidth = 240.dp, minHeight = 60.dp)
                        .semantics { testTagsAsResourceId = true },
                    contentPadding = PaddingValues(horizontal = dims.padding.portraitButtonHorizontal, vertical = 8.dp),
                    onClick = onSecondary
                ) {
                    Text(text = secondaryText)
                }
			}
		}
	}
}

/**
 * Adapts a parking exception for parkingErrorDialog, passing the dismiss and retry callbacks
 * through unchanged.
 */
@Composable
fun parkingExceptionDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    exception: ParkingException?,
    onRetry: (() -> Unit)? = null
) {
    // The elvis return emits nothing when exception is null or when its toError() result is null.
    val error = exception?.toError() ?: return
    // Without a retry callback, and with no edit-payment callback here, those button actions
    // reduce to dismissing.
    parkingErrorDialog(
        modifier = modifier,
        error = error,
        onDismiss = onDismiss,
        onRetry = onRetry,
        onEditPayment = null
    )
}

/**
 * Shows a parking error dialog with one haptic pulse per error. For a null error no dialog is
 * drawn, but the haptic flag is still remembered, as false. The primary button's behaviour comes
 * from the error's action type. The extra button, present only when the error has secondary text,
 * always dismisses.
 */
@Composable
fun parkingErrorDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onRetry: (() -> Unit)? = null,
    onEditPayment: (() -> Unit)? = null,
    error: Parking4411Error?
) {
    val view = LocalView.current
    // The flag is keyed on error. A new error object recreates the flag as true, so each distinct
    // error vibrates once. Recompositions with the same error keep the flag false after the first
    // pulse.
    val shouldVibrate = remember(error) { mutableStateOf(error != null) }

    // Gives haptic feedback once when an error is shown
    LaunchedEffect(shouldVibrate.value) {
        // Resetting the flag to false relaunches the effect with that value. This check makes that
        // second run do nothing, so the device vibrates only once.
        if (shouldVibrate.value) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            shouldVibrate.value = false
        }
    }
    if (error != null) {
        // These composition locals are read only when an error exists, and the confirm lambdas
        // below capture them.
        val uriHandler = LocalUriHandler.current
        val context = LocalContext.current

        // Keyed only on error, so the lambda is chosen once per error. For example, a Retry action
        // gives a lambda that calls onRetry if it is set and then onDismiss. Open resolves a
        // string resource to a URL and opens it without dismissing. AddPaymentMethod,
        // AddDifferentCreditCard and any other action only dismiss.
        val confirmAction = remember(error) {
            mutableStateOf<() -> Unit>(
                when (val action = error.primaryButtonAction) {
                    is Parking4411Error.ButtonAction.Retry -> {
                        {
                            onRetry?.invoke()
                            // onDismiss runs after the retry callback, so the retry fires before
                            // the dialog closes.
                            onDismiss()
                        }
                    }
                    is Parking4411Error.ButtonAction.Open -> {
                        { uriHandler.openUri(context.getString(action.url)) }
                    }
                    is Parking4411Error.ButtonAction.EditPaymentMethod -> {
                        {
                            // When onEditPayment is null, as parkingExceptionDialog passes it,
                            // this button only dismisses.
                            onEditPayment?.invoke()
                            onDismiss()
                        }
                    }
                    is Parking4411Error.ButtonAction.AddPaymentMethod -> {
                        { onDismiss() }
                    }
                    is Parking4411Error.ButtonAction.AddDifferentCreditCard -> {
                        { onDismiss() }
                    }
                    else -> {
                        { onDismiss() }
                    }
                }
            )
        }

        // Title, description and button texts are resolved through stringResourceLocale. showExtra
        // and extraText both come from secondaryButtonTextRes, so the extra button appears exactly
        // when that resource is set. fmDialog's secondary button stays hidden because those
        // arguments are left at their defaults.
        fmDialog(
            modifier = modifier,
            title = stringResourceLocale(error.titleRes),
            description = stringResourceLocale(error.descriptionRes),
            iconRes = error.iconRes,
            onDismiss = onDismiss,
            onPrimaryAction = confirmAction.value,
            primaryButtonText = stringResourceLocale(error.primaryButtonTextRes),
            primaryButtonIconRes = error.primaryButtonIconRes,
            onExtraAction = onDismiss,
            showExtra = error.secondaryButtonTextRes != null,
            extraText = error.secondaryButtonTextRes?.let { stringResourceLocale(it) }
        )
    }
}

/**
 * Shows a card built from a count in session state, worded by country. The Netherlands gets text
 * and icons chosen by count band. Other countries get a fixed description and a heading with the
 * country's displayName. Belgium has its own icon, and any other country uses its flag.
 */
@Composable
fun usersAheadDialog(onDismiss: () -> Unit) {
    // The collected value is cast to Int. A non-Int value falls back to 0, and so does the initial
    // 0 before anything is emitted; 0 selects the zero-users text and the none icon.
    val usersAheadNumber = SessionStateHolder.INSTANCE.value.collectAsStateWithLifecycle(0).value as? Int ?: 0
    // Falls back to the Netherlands when CountryLookup finds no match for the code derived from
    // CountrySettings.
    val country = CountryLookup.findByCode(UserCountries.getCountryCode(CountrySettings.country)) ?: Country2.Netherlands

    val descrip = if (country == Country2.Netherlands) {
        // The bands are 1–25, 26–50, and 51 and up; zero and negative values take the else branch.
        // For example, 30 selects the 50-users string, with the app name formatted into it.
        when (usersAheadNumber) {
            in 1..25 -> stringResourceLocaleFormat(R.string.users_ahead_dialog_description_25_users, stringResourceLocale(R.string.app_name))
            in 26..50 -> stringResourceLocaleFormat(R.string.users_ahead_dialog_description_50_users, stringResourceLocale(R.string.app_name))
            in 51..Int.MAX_VALUE -> stringResourceLocaleFormat(R.string.users_ahead_dialog_description_max_users, stringResourceLocale(R.string.app_name))
            else -> stringResourceLocaleFormat(R.string.users_ahead_dialog_description_0_users, stringResourceLocale(R.string.app_name))
        }
    } else {
        // Outside the Netherlands the count is ignored, and this string goes through
        // stringResource, not the locale helpers used for the other texts here.
        stringResource(R.string.users_ahead_dialog_description_other)
    }
    val topText = if (country == Country2.Netherlands) {
        stringResource(R.string.users_ahead_dialog_top_text_nl)
    } else {
        // For countries other than the Netherlands, the heading names the country through
        // displayName.
        stringResourceLocaleFormat(R.string.users_ahead_dialog_top_text_other, country.displayName)
    }
    val iconRes = if (country == Country2.Netherlands) {
        // The icon bands are coarser than the text bands, because 1–50 share the medium icon. For
        // example, 20 gives the 25-users text with the medium icon, and 60 gives the max-users
        // text with the many icon.
        when (usersAheadNumber) {
            in 1..50 -> R.drawable.ic_fmers_on_road_medium
            in 51..Int.MAX_VALUE -> R.drawable.ic_fmers_on_road_many
            else -> R.drawable.ic_fmers_on_road_none
        }
    } else if (country == Country2.Belgium) {
        R.drawable.ic_be_on_road_many
    } else {
        country.flagResId
    }

    // A plain Dialog, not BasicAlertDialog, so none of the shells' outer padding applies. With the
    // platform default width turned off, the card's width is not capped by the platform.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )) {
        // onCloseClick wraps onDismiss, so closing the card goes through the same callback as a
        // back press or an outside tap.
        UsersAheadCard(
            icon = iconRes,
            title = topText,
            subtitle = descrip,
            onCloseClick = { onDismiss() }
        )
    }
}
