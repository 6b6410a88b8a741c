/*
 * Waits for menuViewModel.checkParkingZone to finish, then finishes the context, which must be an
 * Activity.
 */
package app.menu2

import android.app.Activity
import android.content.Context
import app.menu.MenuViewModel

private suspend fun finishActivityEffect(
    menuViewModel: MenuViewModel,
    context: Context
) {
    menuViewModel.checkParkingZone(context)

    (context as Activity).finish()
}
