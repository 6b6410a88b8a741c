package app.onboarding

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.dialogs.MapActions
import app.dialogs.ScreenActions
import app.callbacks6.DispatchingAction
import nl.talririx.R
import app.compose.wrappers2.AppTheme

/**
 * Each lambda is a single shared instance, so every caller passes the same object.
 */
internal object OnboardingLoginSingletons {
  /**
   * contentDescription is empty, and the icon is announced as a button, as the register screen's
   * back icon is.
   */
  val backIconLambda: @Composable () -> Unit =
    {
      Image(
              painter = painterResource(id = R.drawable.ic_back_rounded),
              contentDescription = "",
              modifier =
                      Modifier
                              .padding(AppTheme.dimensions().spacing.medium)
                              .size(24.dp)
                              .semantics { role = Role.Button },
              colorFilter =
                      ColorFilter.tint(
                              AppTheme.colors().palette.icon.color,
                      ),
      )
    }

  /**
   * Callbacks are remembered per context, so they are rebuilt only when the context changes.
   * The screen is enabled and not busy here; each callback shows a toast naming its action.
   */
  val loginScreenLambda: @Composable () -> Unit =
    {
      val context = LocalContext.current
      LoginScreen(
              isEnabled = true,
              isBusy = false,
              onSignInClick = remember(context) { ContextAction(context, 0) },
              onCreateAccountClick = remember(context) { MapActions(context, 5) as () -> Unit },
              onForgotPassword = remember(context) { ScreenActions(context, 2) },
              onBackClick = remember(context) { DispatchingAction(context, 5) as () -> Unit },
      )
    }
}
