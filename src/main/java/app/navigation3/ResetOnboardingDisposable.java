/*
 * Cleanup that sets the view model's screen not visible, the counterpart of setScreenVisible(true)
 * in the launched effects.
 */
package app.navigation3;

import androidx.compose.runtime.DisposableEffectResult;

import features.onboarding.AccountViewModel;

public final class ResetOnboardingDisposable implements DisposableEffectResult {
  public final AccountViewModel viewModel;

  public ResetOnboardingDisposable(AccountViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void dispose() {
    viewModel.setScreenVisible(false);
  }
}
