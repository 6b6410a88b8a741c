/*
 * Holds one app-wide Boolean bus for Google sign-in, made lazily.
 */
@file:JvmName("GoogleSignInBus")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

val BusGoogleSignIn: EventBus<Boolean> by lazy { EventBus("GoogleSignIn", 1) }
