package nl.talririx.controllers.fragments.login;

import android.os.Bundle;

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
      throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
    return arguments;
  }
}
