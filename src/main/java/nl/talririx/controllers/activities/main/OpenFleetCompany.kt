/*
 * Opens FleetCompanyActivity from the main activity, then hides the content's message view. The
 * binding is cast to MainDrawerBinding, and that cast throws ClassCastException for any other
 * binding type.
 */
package nl.talririx.controllers.activities.main

import android.content.Intent
import jj.MainDrawerBinding
import kotlin.jvm.internal.Lambda
import nl.talririx.features.fleet.company.FleetCompanyActivity

internal class OpenFleetCompany(private val mainActivity: MainDrawerActivity) :
    Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        mainActivity.startActivity(
            Intent(
                mainActivity,
                FleetCompanyActivity::class.java
            )
        )
        (mainActivity.binding as MainDrawerBinding).content.messageView.hide(true)
    }
}
