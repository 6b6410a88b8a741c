package nl.talririx.controllers.fragments.route;

import android.os.Bundle;
import android.support.v4.media.h_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fragment's arguments to the lazy navigation-argument delegate.
 */
public final class FragmentArgumentsProvider extends Lambda implements Function0 {
   public final Fragment $fragment;

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.$fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.$fragment.getArguments();
      // Missing arguments throw an IllegalStateException naming the fragment, instead of returning
      // null.
      if (arguments == null) {
         throw new IllegalStateException(android.support.v4.media.a_2.h(h_2.n("Fragment "), this.$fragment, " has null arguments"));
      } else {
         return arguments;
      }
   }
}
