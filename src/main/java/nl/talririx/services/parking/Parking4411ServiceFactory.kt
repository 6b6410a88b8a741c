package nl.talririx.services.parking

import android.content.Context

/**
 * Single entry point for building a Parking4411Service from a Context.
 */
object Parking4411ServiceFactory {

    // Constructor reference used to create the service for a context
    val create: (Context) -> Parking4411Service = ::Parking4411Service
}
