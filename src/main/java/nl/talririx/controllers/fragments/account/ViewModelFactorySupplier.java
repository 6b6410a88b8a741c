/*
 * Chooses the ViewModelProvider.Factory for the lazy view model. It uses the owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory and returns a non-null one.
 * Otherwise it falls back to the receiving fragment's own default factory. For AccountFragment,
 * the owner is the fragment itself, so both paths reach the same fragment.
 */
package nl.talririx.controllers.fragments.account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final Fragment $this_viewModels;
   public final Lazy $owner$delegate;

   public ViewModelFactorySupplier(final Fragment $receiver, final Lazy $owner$delegate) {
      super(0);
      this.$this_viewModels = $receiver;
      this.$owner$delegate = $owner$delegate;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Resolving the owner forces the shared lazy if no other supplier has done so yet.
      ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
      ViewModelProvider.Factory factory = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      }

      // This fallback also covers an owner that returns null.
      if (factory == null) {
         factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
      }

      return factory;
   }
}
