@file:JvmName("TestMeisterReferences")

package app.main.ui

import app.map.incidents.TestMeisterViewModel
import kotlin.reflect.KFunction1

/** The test sheet's callbacks as the bound references TestMeisterSheetContent remembers (KFunction and Function1 at once). */
fun testLocationIsExternalReference(viewModel: TestMeisterViewModel): KFunction1<Boolean, Unit> =
    viewModel::setTestLocationIsExternal

fun demoRouteSpeedReference(viewModel: TestMeisterViewModel): KFunction1<Float, Unit> =
    viewModel::handleDemoRouteSpeed
