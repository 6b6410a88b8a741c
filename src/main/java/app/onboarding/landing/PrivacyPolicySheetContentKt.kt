/*
 * Shows a privacy consent sheet with an icon, a title, a description, a line holding two
 * underlined links, a tappable acceptance row and a continue button. One remembered boolean holds
 * the consent state. The whole row and the checkbox inside it both write to that boolean, and the
 * button reads it as its enabled flag. The caller's onContinueClicked is passed straight to the
 * button and is not wrapped or checked here.
 */
package app.onboarding.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.language.LanguageManager
import app.language.localizedStringResource
import app.language.stringResourceLocale as formattedStringResource
import androidx.core.os.ConfigurationCompat
import app.compose.wrappers.CheckboxCircle
import buttons.FilledButton
import app.ui.theme.Tone as ButtonTone
import app.ui.theme.Size2 as ButtonSize

@Composable
fun PrivacyPolicySheetContent(
    modifier: Modifier = Modifier,
    onContinueClicked: () -> Unit,
) {
    // The context is read only to work out the language codes for the two link URLs.
    val context = (LocalContext.current)
    // Plain remember keeps the state only while the sheet stays in composition. A configuration
    // change or leaving composition resets it to unticked, so the user must tick the box again.
    var isChecked by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .padding(AppTheme.dimensions.spacing.medium)
            .semantics { },
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_privacy),
                contentDescription = "privacy image",
                modifier = Modifier.size(AppTheme.dimensions.iconSize.extraLarge),
            )
            // Each text here is capped at two lines with an ellipsis, so a long translation is cut
            // off instead of growing the sheet.
            Text(
                text = localizedStringResource(R.string.onboarding_privacy_title_light),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.headlineMedium.copy(textAlign = TextAlign.Center),
            )
            Text(
                text = localizedStringResource(R.string.onboarding_privacy_policy_description),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyLarge.copy(textAlign = TextAlign.Center),
            )
            // Each pushLink is closed by the pop that follows its styled append. Keep these pairs
            // in order: an unclosed link would cover the separator and the second label, and
            // tapping them would open the wrong URL.
            val linksText = buildAnnotatedString {
                // The privacy policy URL takes its language code from LanguageManager, while the
                // terms URL below uses the context's configuration locale. The two links can therefore point
                // to different languages.
                pushLink(
                    LinkAnnotation.Url(
                        formattedStringResource(
                            R.string.url_privacy_policy,
                            LanguageManager.of(context).languageCode,
                        )
                    )
                )
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(localizedStringResource(R.string.privacy_policy))
                }
                pop()
                // The spaced middle dot is appended between a pop and the next pushLink, so it
                // belongs to neither link and opens nothing when tapped.
                append(" \u00b7 ")
                // The first locale of the configuration is read with a non-null assertion, so an
                // empty locale list would throw here.
                pushLink(
                    LinkAnnotation.Url(
                        formattedStringResource(
                            R.string.url_terms_and_conditions,
                            ConfigurationCompat.getLocales(context.resources.configuration)[0]!!.language,
                        )
                    )
                )
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(localizedStringResource(R.string.common_tos))
                }
                pop()
            }
            Text(
                text = linksText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyLarge.copy(textAlign = TextAlign.Center),
            )
        }

        // Clip comes before background so the fill is rounded. Clickable comes before padding so
        // the padded area also responds to taps. Because the whole row toggles the state, tapping
        // the label also ticks or unticks the box.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius.medium))
                .background(AppTheme.colors.surface.primary)
                .clickable { isChecked = !isChecked }
                .padding(
                    vertical = AppTheme.dimensions.spacing.small,
                    horizontal = AppTheme.dimensions.spacing.medium,
                ),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox reports its own changes through onCheckChanged into the same state as
            // the row. Either path leaves one consistent value, and both the border colour and the
            // button follow it.
            CheckboxCircle(
                modifier = Modifier
                    .size(16.dp)
                    .semantics { },
                onCheckChanged = { isChecked = it },
                content = { },
                checked = isChecked,
                checkedContainerColor = AppTheme.colors.accent.primary.color,
                borderColor = if (isChecked) {
                    // When ticked, the border uses the accent colour so it matches the checked
                    // fill. When unticked, it falls back to the neutral border colour.
                    AppTheme.colors.accent.primary.color
                } else {
                    AppTheme.colors.border.primary.color
                },
            )
            Text(
                text = localizedStringResource(R.string.agree_policy_checkbox_text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyLarge,
            )
        }

        // Continuing is only possible once the policy has been accepted.
        FilledButton(
            modifier = Modifier.semantics { },
            tone = ButtonTone.Primary,
            size = ButtonSize.Large,
            enabled = isChecked,
            onClick = onContinueClicked,
            content = { },
        )
    }
}
