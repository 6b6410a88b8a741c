/*
 * Builds click callbacks that dispatch on kind and read context and payload differently per
 * branch: a plan-submit function with plan state, an Activity with a Bluetooth dialog view model,
 * or a Context with a menu view model. Every cast runs when the returned lambda is invoked, not
 * when it is built, so mismatched arguments fail on click with ClassCastException.
 */
package app.pro.pricing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.adapters.SheetLambda
import app.dialogs5.BluetoothDialogViewModel
import app.menu.MenuViewModel
import app.notification.PermissionHelper
import app.permissions.PermissionChecker
import nl.talririx.controllers.activities.achievements.AchievementsActivity
import nl.talririx.fmx.activities.pro.ProType

/**
 * Shared click handler: 0 submits the selected plan, 1 handles the Bluetooth permissions,
 * anything else opens the achievements screen.
 */
fun onPricingAction(
    kind: Int,
    context: Any,
    payload: Any?,
): () -> Unit =
    {
        when (kind) {
            0 -> {
                // The generic type is erased, so only MutableState itself is checked; a wrong
                // element type is not caught here.
                @Suppress("UNCHECKED_CAST")
                val plan = (payload as MutableState<ProType?>).value
                // context must be the submit callback; it receives the plan, which is null if none
                // has been selected yet.
                @Suppress("UNCHECKED_CAST")
                (context as (ProType?) -> Unit).invoke(plan)
            }
            1 -> {
                val activity = context as Activity
                when {
                    PermissionHelper.isBluetoothPermissionPermanentlyDenied(activity) -> {
                        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist only from API 31, so below
                        // that this branch does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PermissionChecker.requestPermissions(
                                activity,
                                arrayOf(
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN,
                                ),
                                SheetLambda(payload as BluetoothDialogViewModel, 1)::invoke,
                            )
                        }
                    }
                    else -> {
                        // Opens this app's details page in system settings, addressed by its
                        // package name.
                        activity.startActivity(
                            Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:${activity.packageName}"),
                                )
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        )
                    }
                }
            }
            else -> {
                (context as Context).startActivity(Intent(context, AchievementsActivity::class.java))
                (payload as MenuViewModel).logHamburgerItemTapped("achievements")
            }
        }
    }
