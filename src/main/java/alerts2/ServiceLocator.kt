/*
 * Hands out RouteRequestManager's instance as a RouteService and RouteServiceImpl's instance as an
 * AppRouteService, both looked up by context.
 */
package alerts2

import android.content.Context

import app.navigation5.RouteRequestManager

import app.route.AppRouteService

import app.routing.RouteService

import routeservice.RouteServiceImpl

object ServiceLocator {

    fun getNorsavexSettings(context: Context): RouteService = RouteRequestManager.getInstance(context)

    fun getAlertSettings(context: Context): AppRouteService = RouteServiceImpl.getInstance(context)
}
