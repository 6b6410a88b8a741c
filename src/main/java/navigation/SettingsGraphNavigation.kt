package navigation

import androidx.navigation.NavController

/** Opens the settings destination [route], without stacking it again when it is already on top. */
fun NavController.navigateTo(route: String) = navigate(route) { launchSingleTop = true }
