package nl.talririx.controllers.fragments.login;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;

/**
 * Returns the given fragment unchanged; it is the source of the view model owner.
 */
public final class FragmentProvider extends BaseLambda implements NoArgFunction {
  public final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return this.fragment;
  }
}
