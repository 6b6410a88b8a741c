/*
 * Lays out the registration screen as one scrolling column with two groups. The top group holds a
 * portrait, a title and the email/password form, and the bottom group holds the create-profile
 * button and a tappable log-in line. All state is hoisted: the caller owns formState, loading and
 * enabled, and it receives input through the onEmailChange, onPasswordChange, onRegister and
 * onLogin callbacks. Registration can start from the keyboard done action or from the button, and
 * both are gated by the same !loading && enabled condition.
 */
package app.onboarding

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.items.EmailAndPassword
import app.ui.items.EmailAndPasswordUIState
import app.ui.theme.Size2
import app.ui.theme.Tone
import app.ui.theme.bodyTextSize
import app.ui.theme.defaultSpacing
import app.ui.theme.linkColor
import app.ui.theme.sectionSpacing
import app.ui.theme.textColor
import app.ui.theme.titleSpacing
import buttons.FilledButton as FilledButtonForRole
import app.language.stringResourceLocale
import nl.talririx.R

/**
 * baseModifier comes first in the outer chain, so caller modifiers wrap the whole layout,
 * including the innerPadding applied right after it.
 */
@Composable
internal fun OnboardingRegisterContent(
    baseModifier: Modifier,
    formState: EmailAndPasswordUIState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onRegister: () -> Unit,
    loading: Boolean,
    enabled: Boolean,
    onLogin: () -> Unit,
    innerPadding: PaddingValues
) {
    // The scroll state is remembered across recompositions, so the scroll position survives
    // typing. Scrolling keeps the form and button reachable when the keyboard shrinks the
    // available height.
    val scrollState = rememberScrollState()
    // Modifier order matters here. padding, fillMaxSize and imePadding size the viewport before
    // verticalScroll, so the scrollable area ends above the keyboard. animateContentSize animates
    // that size change when the keyboard opens or closes. SpaceBetween puts any leftover height
    // between the two inner groups.
    Column(
        modifier = baseModifier
            .padding(innerPadding)
            .fillMaxSize()
            .imePadding()
            .animateContentSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom sectionSpacing keeps the form apart from the button group when the content is
        // taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = sectionSpacing()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The portrait is decorative: its null contentDescription makes accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_profile_portrait_black),
                contentDescription = null,
                modifier = Modifier.Companion.size(80.dp)
            )
            // TextAlign.Center keeps wrapped title lines centred under the portrait.
            Text(
                text = stringResource(R.string.profile_create_title),
                color = textColor(),
                modifier = Modifier.Companion.padding(
                    top = titleSpacing(),
                ),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.inter)),
                fontWeight = FontWeight.W700, textAlign = TextAlign.Companion.Center
            )

            // The form calls onRegister only when the button below is enabled.
            EmailAndPassword(
                modifier = Modifier
                    .padding(
                        top = defaultSpacing()
                    )
                    .padding(
                        horizontal = defaultSpacing()
                    ),
                emailLabelText = stringResourceLocale(R.string.common_emailaddress_short),
                emailErrorText = stringResourceLocale(R.string.email_invalid_error),
                passwordLabelText = stringResourceLocale(R.string.common_password),
                passwordState = {
                    Text(stringResourceLocale(R.string.online_account_password_short))
                },
                emailAndPasswordUIState = formState,
                onEmailChanged = onEmailChange,
                onPasswordChanged = onPasswordChange,
                onDoneAction = { if (!loading && enabled) onRegister() }
            )
        }
        // navigationBarsPadding keeps the button and log-in line above the system navigation bar.
        // It follows the bottom defaultSpacing in the chain, so the two gaps add up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = defaultSpacing())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The semantics call with mergeDescendants = false and an empty block sets no
            // properties. onClick passes onRegister directly, so the enabled flag below is the
            // only guard on this path.
            FilledButtonForRole(
                modifier = Modifier
                    .semantics(
                        false,
                    ) {},
                onClick = onRegister,
                tone = Tone.Primary,
                size = Size2.Large,
                // Disabled while a registration is in progress.
                enabled = !loading && enabled,
                content = {
                    FilledButtonContent(loading)
                }
            )
            // The whole line is clickable and calls onLogin, not only the styled span. indication
            // = null removes the ripple, and the interaction source is remembered so it is not
            // recreated on each recomposition.
            Text(
                text = buildAnnotatedString {
                    append(stringResourceLocale(R.string.already_a_profile))
                    // The single space separates the prompt from the link, giving "prompt link"
                    // rather than the two words run together.
                    append(" ")
                    // Only this span gets linkColor, while the prompt keeps the textColor set on
                    // the Text below.
                    withStyle(
                        style = SpanStyle(color = linkColor())
                    ) {
                        append(stringResourceLocale(R.string.log_in))
                    }
                },
                modifier = Modifier
                    .padding(
                        top = defaultSpacing()
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLogin
                    )
                    .semantics(
                        false,
                    ) {},
                color = textColor(),
                fontSize = bodyTextSize(),
                fontFamily = FontFamily(Font(R.font.inter)),
                fontWeight = FontWeight.W500,
                lineHeight = 24.sp
            )
        }
    }
}
