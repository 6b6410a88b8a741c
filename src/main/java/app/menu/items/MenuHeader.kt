/*
 * Builds the top of the menu: a gradient shadow strip and a header container that shows the
 * signed-in user. The container stacks a confetti layer under menuHeader and turns the nullable
 * account and the IconData tier into its inputs. These inputs are the display name, the tier
 * background and badge, and a Valentine flag. A null account counts as signed out, and the
 * background and badge are then dropped.
 */
package app.menu.items

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.language.stringResourceLocale
import app.menu.IconData
import app.menu2.MenuConfetti
import layout.menuHeader
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.models.enums.DutchNationalDays
import java.time.LocalDate

/**
 * Fills the width with a vertical fade from the colour to fully transparent. A reversed shadow
 * fades the other way, from transparent at the top to the colour at the bottom.
 */
@Composable
fun BottomShadow(
    modifier: Modifier,
    color: Color = Color.Black,
    alpha: Float = 0.1f,
    height: Dp = FMXTheme.dimensions.size.shadowHeight,
    reversed: Boolean = false
) {
    // copy replaces the colour's alpha rather than scaling it, so the default black starts at
    // exactly 10 percent opacity.
    val startColor = color.copy(alpha = alpha)
    val endColor = Color.Transparent
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.verticalGradient(
                    colors = if (reversed) listOf(endColor, startColor) else listOf(startColor, endColor)
                )
            )
    )
}

@Composable
fun MenuHeaderContainer(modifier: Modifier, fm: UserAccountFM?, proType: IconData, profileAction: () -> Unit) {
    // The height is capped at 104.dp, but the content may be shorter.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 104.dp)
    ) {
        // Box draws later children on top, so the confetti sits behind the header content.
        MenuConfetti(proType)

        // For userName, an empty first name falls back to the email. So firstName "" with email
        // set shows the email, and a null account gives null. The same profileAction serves the
        // menu and the sign-in icon. isValentine checks today's date on each recomposition.
        menuHeader(
            isLoggedIn = fm != null,
            userName = fm?.firstName?.takeIf { it.isNotEmpty() } ?: fm?.email,
            profilePicture = fm?.profilePicture,
            accountIcon = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_profile_portrait_white else R.drawable.ic_profile_portrait_black),
            backgroundColor = if (fm == null) null else when (proType) {
                // START and DASH share the primary header colour.
                IconData.START,
                IconData.DASH -> FMXTheme.colors.primaryColors.headerBackground
                // PRO and PRO_PLUS read the pro header colour through .value. Any other tier gets
                // no background colour.
                IconData.PRO,
                IconData.PRO_PLUS -> FMXTheme.colors.proColors.headerBackground.value
                else -> null
            },
            badgeIconPainter = if (fm == null) null else when (proType) {
                // Each of the four tiers maps to its own badge drawable. Any other value shows no
                // badge.
                IconData.START -> painterResource(R.drawable.ic_badge_start)
                IconData.PRO -> painterResource(R.drawable.ic_badge_pro)
                IconData.PRO_PLUS -> painterResource(R.drawable.ic_badge_pro_plus)
                IconData.DASH -> painterResource(R.drawable.ic_badge_dash)
                else -> null
            },
            menuDescription = stringResourceLocale(R.string.menu_header_check_profile),
            menuAction = profileAction,
            iconDescription = stringResourceLocale(R.string.sign_in),
            iconAction = profileAction,
            isValentine = DutchNationalDays.isDateInNationalDay(LocalDate.now()) == DutchNationalDays.VALENTINE
        )
    }
}
