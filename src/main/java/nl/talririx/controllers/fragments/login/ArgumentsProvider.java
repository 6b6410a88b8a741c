/*
 * Supplies a fragment's arguments Bundle for lazy navigation-argument parsing, and fails at once
 * instead of returning null.
 */
package nl.talririx.controllers.fragments.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public final Object invoke() {
      Bundle arguments = fragment.getArguments();
      if (arguments == null) {
         // The message includes the fragment's toString, so a fragment created without arguments
         // can be identified from the exception.
         throw new IllegalStateException((new StringBuilder("Fragment ")).append(fragment).append(" has null arguments").toString());
      }
      return arguments;
   }

   public ArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
