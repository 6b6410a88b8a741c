/*
 * One shared Boolean bus for the onboarding trigger, built on first read.
 */
package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

fun createShowProOnboardingBus() = EventBus<Boolean>("busShowProOnboarding", 0)
val busShowProOnboarding by lazy { createShowProOnboardingBus() }
