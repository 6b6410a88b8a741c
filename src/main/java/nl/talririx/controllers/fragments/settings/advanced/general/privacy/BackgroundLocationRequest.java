package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.os.Build;

import mc.j_2;

import yc.a_2;

import zc.k_2;

/**
 * Click action for the location row. It decides which location permission to pass to
 * permissionClicked, based on the background grant captured when the row was bound.
 */
public final class BackgroundLocationRequest extends k_2 implements a_2 {
  public final boolean backgroundGranted;
  public final PrivacyDetailsFragment fragment;

  public BackgroundLocationRequest(boolean backgroundGranted, PrivacyDetailsFragment privacyDetailsFragment) {
    super(0);
    this.backgroundGranted = backgroundGranted;
    this.fragment = privacyDetailsFragment;
  }

  @Override
  public final Object invoke() {
    // Background location is asked for only when it is missing and the device is on API 29 or
    // higher. Example: on API 28, or with background granted, fine location is passed instead. If
    // fine is already held, that opens system settings.
    if (!this.backgroundGranted && Build.VERSION.SDK_INT >= 29) {
      PrivacyDetailsFragment.permissionClicked(this.fragment, "android.permission.ACCESS_BACKGROUND_LOCATION");
    } else {
      PrivacyDetailsFragment.permissionClicked(this.fragment, "android.permission.ACCESS_FINE_LOCATION");
    }
    return j_2.a;
  }
}
