/*
 * Yields the default view-model factory of the fragment's host activity. Because requireActivity
 * is called only on invoke, the fragment must be attached by then or it throws.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment $this_activityViewModels;

  public FragmentViewModelFactoryProvider(Fragment fragment) {
    super(0);
    $this_activityViewModels = fragment;
  }

  @Override
  public final Object invoke() {
    return $this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
  }
}
