/*
 * Draws one subscription plan option: a header row, and below it, when expanded, a height-capped
 * scrolling list of the plan's selling points. The header puts the plan's badge label at one end
 * and a group at the other with an optional per-month caption, the price text from costText and a
 * circular checkbox. The price is read from caller-owned priceLabel state unless the plan is
 * ProTypeStart, which shows a free-of-charge string instead. The scrollable flag is both passed to
 * the checkbox as highlight and decides whether the selling-point list is composed at all.
 */
@file:JvmName("SelectionRowContentKt")

package subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.wrappers.CheckboxCircle
import app.compose.wrappers2.AppTheme
import app.design.compose.splitKeepDelimiters
import app.language.stringResourceLocale
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import nl.talririx.R
import nl.talririx.fmx.activities.pro.ProType

@Composable
fun SelectionRowContent(
    scrollable: Boolean,
    plan: ProType,
    onPlanClick: (ProType) -> Unit,
    selected: Boolean,
    priceLabel: MutableState<String>
) {
    // SpaceBetween pushes the badge to the start edge and the price group to the end edge of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        LabelForVariant(
            state = plan.badge,
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
            tint = AppTheme.colors.text.primary,
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The caption needs both conditions: an unselected paid plan shows it, a selected paid
            // plan hides it, and the start plan never shows it.
            if (!selected && plan !is ProType.ProTypeStart) {
                Text(
                    text = stringResourceLocale(R.string.per_month),
                    modifier = Modifier,
                    color = AppTheme.colors.text.primary.copy(alpha = 0.7f),
                    fontWeight = FontWeight.W700,
                    style = AppTheme.typography.bodySmall
                )
            }

            val isSelected = selected

            // Reading priceLabel.value during composition makes this row recompose whenever the
            // caller updates that state.
            val priceTag = if (plan is ProType.ProTypeStart) stringResourceLocale(R.string.free_of_charge) else priceLabel.value

            costText(isSelected, priceTag)

            // The click lambda is remembered with onPlanClick and plan as keys, so a new instance
            // is made only when either changes and the checkbox gets the same argument across
            // recompositions.
            CheckboxCircle(
                modifier = Modifier.size(AppTheme.dimens.icon.medium),
                checked = remember (onPlanClick, plan ) {{ onPlanClick(plan)}},
                checkedIcon = @Composable{modifier: Modifier ->
                     Icon(ImageVector.vectorResource(R.drawable.ic_check_circle_big), "", modifier)
                 },
                highlight = scrollable,
                unselectedColor = Color.Transparent,
                selectedColor = AppTheme.colors.brand.primary.color,
            )
        }
    }
    // Selling points are composed only for the scrollable variant, so the plain variant has just
    // the header row.
    if (scrollable) {
        val scrollState = rememberScrollState()
        // heightIn caps the list at 300dp and anything taller scrolls; rememberScrollState keeps
        // the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            for (item in plan.getSellingPoints()) {
                Row(
                    modifier = Modifier.padding(AppTheme.dimens.spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_check_round),
                        "",
                        modifier = Modifier.size(AppTheme.dimens.icon.medium),
                    )
                    // The words "Start" and "PRO" are shown in bold italic
                    val (prefix, bold, suffix) = item.splitKeepDelimiters("Start")
                    // The part after the first split is split again, so each line is appended as
                    // five pieces in order, and only the second and fourth are styled.
                    val (startPrefix, proStart, proEnd) = suffix.splitKeepDelimiters("PRO")

                    Text(
                        text = buildAnnotatedString {
                            append(prefix)
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.W800,
                                    fontStyle = FontStyle.Italic
                                )
                            ) {
                                append(bold)
                            }
                            // startPrefix is the text between the first styled word and the
                            // second.
                            append(startPrefix)
                            withStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.W800,
                                    fontStyle = FontStyle.Italic
                                )
                            ) {
                                append(proStart)
                            }
                            append(proEnd)
                        },
                        style = AppTheme.typography.bodyMedium,
                    )
                }
                // Items are compared to the last selling point by equality, so no divider follows
                // the final line; the check runs only inside the loop, so an empty list never
                // reaches last().
                if (item != plan.getSellingPoints().last()) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = AppTheme.colors.text.primary.copy( alpha = 0.3f)
                    )
                }
            }
        }
    }
}
