/*
 * Register action for the onboarding form. Each call wraps the captured values in a new
 * PermissionResultHandler. If the view model rejects the input, it reports false to that handler
 * at once. Otherwise it raises loading, takes the credentials and language code, and launches
 * RegisterUserCoroutine on the IO dispatcher with a RegistrationResultCallback that wraps the
 * handler.
 */
package app.navigation3;

import android.content.Context;

import androidx.compose.runtime.State;
import features.onboarding.RegistrationResultCallback;
import androidx.navigation.NavHostController;

import app.account.AccountManager;

import app.account.RegisterUserCoroutine;

import app.coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.ui.items.EmailAndPasswordUIState;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import features.onboarding.AccountViewModel;

public final class LocationPermissionAction implements Function0 {
  public final AccountViewModel viewModel;
  public final Context context;
  public final Function0 onReady;
  public final NavHostController navController;
  public final State rationaleCountState;
  public final State requestCodeState;

  public LocationPermissionAction(Context context, State rationaleCountState, State requestCodeState, NavHostController navController, AccountViewModel viewModel, Function0 onReady) {
    this.viewModel = viewModel;
    this.context = context;
    this.onReady = onReady;
    this.navController = navController;
    this.rationaleCountState = rationaleCountState;
    this.requestCodeState = requestCodeState;
  }

  @Override
  public final Object invoke() {
    State rationaleCount = this.rationaleCountState;
    State requestCode = this.requestCodeState;
    // A new handler on each call. It shares the same State objects, so it reads the count and
    // error code when it runs, not when this action was built.
    Function1 onGranted = new PermissionResultHandler(this.context, rationaleCount, requestCode, this.navController, this.viewModel, this.onReady);
    AccountViewModel accountViewModel = this.viewModel;
    // Invalid input reports failure right away; otherwise the account is registered in the background
    if (!accountViewModel.isInputValid()) {
      // This false path reaches the handler's error-code check, so a stale code of 103 can still
      // flag a failure here.
      onGranted.invoke(Boolean.FALSE);
    } else {
      Boolean inProgress = Boolean.TRUE;
      MutableStateFlow registeringState = accountViewModel.loadingFlow;
      // Loading is raised before the launch, so the flag is already set when the background work
      // begins.
      registeringState.setValue(inProgress);
      MutableStateFlow emailAndPasswordState = accountViewModel.emailAndPasswordState;
      // Email and password come from the state value at the time of the call, so later edits don't
      // reach this registration.
      String email = ((EmailAndPasswordUIState) emailAndPasswordState.getValue()).email;
      String password = ((EmailAndPasswordUIState) emailAndPasswordState.getValue()).password;
      String languageCode = accountViewModel.getLanguageCode();
      RegistrationResultCallback resultCallback = new RegistrationResultCallback(accountViewModel, onGranted);
      AccountManager accountManager = accountViewModel.accountManager;
      Function2 registerBlock = new RegisterUserCoroutine(accountManager, resultCallback, languageCode, email, password);
      // Returns right after launching; the outcome arrives later through resultCallback, not
      // through this method's return value.
      CoroutineLauncher.launch(Dispatchers.getIO(), registerBlock);
    }
    return Unit.INSTANCE;
  }
}
