/*
 * Click action for the location permission row. It keeps the background-location grant as it stood
 * when the row was bound, and on invoke asks PrivacyDetailsFragment.permissionClicked to handle
 * either the background or the fine location permission.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.Manifest;
import android.os.Build;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BackgroundLocationRequest extends Lambda implements Function0 {
  /**
   * This value is captured at bind time, and refreshPermissionRows builds a fresh instance on
   * every refresh.
   */
  public final boolean backgroundGranted;
  public final PrivacyDetailsFragment fragment;

  public BackgroundLocationRequest(boolean backgroundGranted, PrivacyDetailsFragment privacyDetailsFragment) {
    super(0);
    this.backgroundGranted = backgroundGranted;
    this.fragment = privacyDetailsFragment;
  }

  @Override
  public final Object invoke() {
    // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so older devices always get the fine
    // permission. On Q and later, a missing background grant wins even when fine location is
    // missing too.
    if (!this.backgroundGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      PrivacyDetailsFragment.permissionClicked(this.fragment, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    } else {
      PrivacyDetailsFragment.permissionClicked(this.fragment, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    return Unit.INSTANCE;
  }
}
