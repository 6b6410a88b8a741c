/*
 * Draws the login screen body as a scrolling column with a top section (portrait image, heading
 * and the email and password form) and a bottom section (sign-in button and create-account link).
 * LoginScreenContent captures the form state, the busy and enabled flags and every callback in its
 * constructor, and is then invoked as a composable function with the padding the hosting scaffold
 * supplies. Text edits go out through the change callbacks. Sign-in can start from the button or
 * from the keyboard's done action, and both paths check the same isEnabled and not-busy condition
 * before calling onSignInClick.
 */
package app.onboarding

import app.theme.mediumSpacing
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
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import app.theme.screenPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.iconColor
import app.theme.smallFontSize
import buttons.FilledButton
import app.ui.items.EmailAndPassword
import app.ui.items.EmailAndPasswordUIState
import app.language.stringResourceLocale
import nl.talririx.R
import app.ui.theme.Size2 as Size
import app.ui.theme.Tone
import app.theme.smallSpacing
import app.theme.textPrimaryColor

/**
 * Implementing a composable function type lets an instance be called directly with the padding a
 * Scaffold passes to its content lambda. All inputs are read-only snapshots, so new values reach
 * the screen only when a new instance is created and invoked.
 */
internal class LoginScreenContent(
    private val baseModifier: Modifier,
    private val formState: EmailAndPasswordUIState,
    private val onEmailChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
    private val onSignInClick: () -> Unit,
    private val onForgotPassword: () -> Unit,
    private val isBusy: Boolean,
    private val isEnabled: Boolean,
    private val onCreateAccountClick: () -> Unit
) : @Composable ((PaddingValues) -> Unit) {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The Scaffold padding is applied first so the scroll area starts below the top bar.
        // imePadding keeps the form above the on-screen keyboard, and animateContentSize smooths
        // the size change when that padding appears or goes away. SpaceBetween places any leftover
        // height between the top and bottom sections.
        Column(
            modifier = baseModifier
                .padding(paddingValues)
                .fillMaxSize()
                .imePadding()
                .animateContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = smallSpacing()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The null content description marks the portrait as decorative. sizeIn keeps it
                // between 24 and 80 dp on each side, whatever size the drawable has.
                Image(
                    painter = painterResource(
                        R.drawable.ic_profile_portrait_black,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .sizeIn(
                            minWidth = 24.dp,
                            minHeight = 24.dp,
                            maxWidth = 80.dp,
                            maxHeight = 80.dp,
                        ),
                )
                Text(
                    text = stringResource(R.string.sign_in_with_profile),
                    modifier = Modifier.padding(top = mediumSpacing()),
                    color = textPrimaryColor(),
                    fontSize = 24.sp,
                    fontFamily = FontFamily(Font(R.font.inter)),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                )
                // The same onForgotPassword callback backs both the password error slot and the
                // tooltip, so both reset links lead to one action. onDoneAction repeats the
                // button's guard: for example, with isEnabled true and isBusy true, pressing done
                // on the keyboard does nothing, just as the disabled button would.
                EmailAndPassword(
                    modifier = Modifier
                        .padding(top = screenPadding())
                        .padding(horizontal = screenPadding()),
                    emailLabelText = R.string.common_emailaddress_short.stringResourceLocale(),
                    emailErrorText = R.string.email_invalid_error.stringResourceLocale(),
                    passwordLabelText = R.string.common_password.stringResourceLocale(),
                    passwordState = { PasswordErrorText(onResetPasswordClick = onForgotPassword) },
                    passwordTooltipContent = { ForgotPasswordText(onForgotPasswordClick = onForgotPassword) },
                    emailAndPasswordUIState = formState,
                    onEmailChanged = onEmailChange,
                    onPasswordChanged = onPasswordChange,
                    onDoneAction = { if (isEnabled && !isBusy) onSignInClick() },
                )
            }
            // Bottom section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = screenPadding())
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The button is disabled while a request is running or the form is not enabled.
                // LoginButtonContent receives isBusy to show the loading state. The test tag lets
                // UI tests find this button.
                FilledButton(
                    modifier = Modifier.semantics { testTag = TestTag.LOGIN_BUTTON },
                    tone = Tone.Primary,
                    size = Size.Large,
                    enabled = isEnabled && !isBusy,
                    onClick = { onSignInClick() },
                    content = {
                        LoginButtonContent(
                            isLoading = isBusy,
                        )
                    },
                )
                // The whole line is clickable, not only the highlighted words. indication = null
                // removes the press ripple. The interaction source is remembered so it survives
                // recomposition.
                Text(
                    modifier = Modifier
                        .padding(top = screenPadding())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onCreateAccountClick() },
                        )
                        .semantics { testTag = TestTag.CREATE_ACCOUNT },
                    text = buildAnnotatedString {
                        // The plain lead-in and the highlighted action phrase are appended as
                        // separate pieces, so only the second piece gets the icon-colour span.
                        append(R.string.no_profile.stringResourceLocale())
                        // Without this space the two localized phrases would run together.
                        append(" ")
                        withStyle(
                            style = SpanStyle(color = iconColor()),
                        ) {
                            // Only this span takes iconColor. The rest of the text keeps
                            // textPrimaryColor from the Text call.
                            append(R.string.create_one.stringResourceLocale())
                        }
                    },
                    color = textPrimaryColor(),
                    fontSize = smallFontSize(),
                    fontFamily = FontFamily(Font(R.font.inter)),
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}
