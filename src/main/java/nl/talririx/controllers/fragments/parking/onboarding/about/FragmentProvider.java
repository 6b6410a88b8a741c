/*
 * Returns the fragment it was built with on each invoke, so the view-model setup uses that
 * fragment as the source of its store owner.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
  public final Fragment $this_viewModels;

  public FragmentProvider(Fragment fragment) {
    super(0);
    $this_viewModels = fragment;
  }

  @Override
  public final Object invoke() {
    return $this_viewModels;
  }
}
