/*
 * Calls the wrapped fragment producer and casts the result to ViewModelStoreOwner. The cast holds
 * because a Fragment is a ViewModelStoreOwner.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
  public final Function0 $ownerProducer;

  public ViewModelStoreOwnerProvider(FragmentProvider function0) {
    super(0);
    $ownerProducer = function0;
  }

  @Override
  public final Object invoke() {
    return (ViewModelStoreOwner) $ownerProducer.invoke();
  }
}
