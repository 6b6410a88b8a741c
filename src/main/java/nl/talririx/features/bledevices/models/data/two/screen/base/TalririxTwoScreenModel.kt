/*
 * Base for device screen states: a subclass supplies the screen to draw and handles button
 * presses, while refresh and display requests go through the parent passed in. Stopping drops
 * every subscription held in the shared group, then calls the subclass's inactive hook.
 */
package nl.talririx.features.bledevices.models.data.two.screen.base

import android.content.Context

import androidx.annotation.CallSuper

import app.eventbus.SubscriptionGroup

import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen

abstract class TalririxTwoScreenModel(val context: Context, val screenModelParent: TalririxTwoScreenModelParent){
    /**
     * Subclasses add their event subscriptions here so that onStop can cancel them all together.
     */
    val subscriptionManager = SubscriptionGroup()

    abstract fun getScreen(): TalririxTwoScreen?
    abstract val name: String

    /**
     * Any updates should request this; the request is forwarded to the parent.
     */
    fun requestScreenRefresh(){
        screenModelParent.requestScreenRefresh()
    }

    @CallSuper
    open fun onStart() {

    }

    @CallSuper
    open fun onStop(){
        subscriptionManager.unsubscribeAll()
        didBecomeInactive()
    }

    abstract fun buttonPressed(buttonEvent: TalririxDeviceButtonEvent)
    abstract fun didBecomeActive()
    abstract fun didBecomeInactive()

}
