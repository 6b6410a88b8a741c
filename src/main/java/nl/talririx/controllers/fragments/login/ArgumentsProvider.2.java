package nl.talririx.controllers.fragments.login;

import android.os.Bundle;
import android.support.v4.media.h_2;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;

/**
 * Supplies the fragment's argument bundle for parsing navigation arguments.
 */
public final class ArgumentsProvider extends BaseLambda implements NoArgFunction {
  public final Fragment fragment;

  public ArgumentsProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    Bundle arguments = this.fragment.getArguments();
    // A fragment without arguments fails at once with an IllegalStateException that names the
    // fragment, instead of returning null.
    if (arguments == null) {
      throw new IllegalStateException(android.support.v4.media.a_2.h(h_2.n("Fragment "), this.fragment, " has null arguments"));
    }
    return arguments;
  }
}
