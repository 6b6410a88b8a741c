/*
 * Adds a nullable nativeRoute of type NativeRoute to BaseRoute; the Parcel constructor leaves it
 * null.
 */
package nl.talririx.fmcore.data.routes

import android.os.Parcel

abstract class NavigationRoute<NativeRoute> : BaseRoute {

    var nativeRoute: NativeRoute? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
