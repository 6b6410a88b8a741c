/*
 * Builds the NavDirections for the main drawer activity's global navigation actions. The
 * constructor is private, so callers can only use the companion factories. The first four
 * factories each wrap one fixed action id in an ActionOnlyNavDirections that carries no arguments.
 */
package nl.talririx.controllers.activities.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import maindirections.BooleanArgDirections
import nl.talririx.R

public class MainDrawerActivityDirections private constructor() {
  public companion object {
    public fun actionGlobalMainDrawerActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_mainDrawerActivity)

    public fun actionGlobalProHomeActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_proHomeActivity)

    public fun actionGlobalProPurchaseActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_proPurchaseActivity)

    public fun actionGlobalRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerFragment)

    /**
     * Passes its flag, which is false when omitted, straight into BooleanArgDirections.
     */
    public fun henkDeVriesOfZo(z: Boolean = false): NavDirections = BooleanArgDirections(z)
  }
}
