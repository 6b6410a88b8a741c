/*
 * Picks the ViewModelProvider.Factory for the contacts settings view model. It uses the store
 * owner's default factory when the owner supplies one, and otherwise the fragment's own default
 * factory. The owner comes from the same Lazy the other providers use.
 */
package nl.talririx.controllers.fragments.contacts;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import a1.ViewFinder;

public final class FactoryProvider extends Lambda implements Function0 {
   public final Fragment fragment;
   public final Lazy ownerLazy;

   @Override
   public final Object invoke() {
      ViewModelStoreOwner owner = ViewFinder.getStoreOwner(ownerLazy);
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
         factoryOwner = null;
      }
      ViewModelProvider.Factory defaultViewModelProviderFactory;
      // The assignment inside the condition runs only when factoryOwner is non-null. An owner
      // without the interface and an owner that returns a null factory both lead to the fragment
      // fallback.
      if (factoryOwner == null
            || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
         defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
      }
      return defaultViewModelProviderFactory;
   }

   /**
    * super(0) declares the arity of this zero-argument function.
    */
   public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }
}
