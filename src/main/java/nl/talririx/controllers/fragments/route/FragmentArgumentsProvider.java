/*
 * Supplies a fragment's arguments bundle on demand as a zero-argument function, and throws an
 * IllegalStateException naming the fragment when that bundle is absent.
 */
package nl.talririx.controllers.fragments.route;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider extends Lambda implements Function0 {
   public final Fragment $fragment;

   public FragmentArgumentsProvider(Fragment fragment) {
      super(0);
      this.$fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      // The bundle is read on each call rather than captured at construction, so arguments set
      // after construction are still seen.
      Bundle arguments = this.$fragment.getArguments();
      if (arguments == null) {
         throw new IllegalStateException((new StringBuilder("Fragment ")).append(this.$fragment).append(" has null arguments").toString());
      } else {
         return arguments;
      }
   }
}
