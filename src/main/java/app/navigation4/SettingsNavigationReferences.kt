package app.navigation4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.autostart.AutoStartViewModel
import app.dialogs5.ConfirmationDialogViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.sound.SoundViewModel
import settings.warnings.WarningsSettingsViewModel
import settings.warnings.toggleVmsEnabledCoroutine

/*
 * The compiled function references (viewModel::method) that the settings navigation's routes build
 * as new X(arity, viewModel, ViewModel.class, name, signature, flags) and remember per composition.
 * Each named class is one reference site; the open classes hold the one body per target method.
 */

/** viewModel::toggleWarningEnabled: switches a warning screen on or off. */
open class ToggleWarningEnabledReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SignalScreens, Boolean) -> Any? {
    override fun invoke(screen: SignalScreens, enabled: Boolean): Any? =
        (boundReceiver as WarningsSettingsViewModel).toggleWarningEnabled(screen, enabled)
}

/** viewModel::playTestSound with the default pro flag: plays the screen's warning sound once. */
open class PlayTestSoundReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SignalScreens) -> Any? {
    override fun invoke(screen: SignalScreens): Any? = (boundReceiver as WarningsSettingsViewModel).playTestSound(screen)
}

/** viewModel::setSoundSignal: the sound signal of a warning screen, stored by updateSoundSignal. */
open class SetSoundSignalReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SignalScreens, Boolean, AlertSignalTypes) -> Any? {
    override fun invoke(screen: SignalScreens, enabled: Boolean, type: AlertSignalTypes): Any? =
        (boundReceiver as WarningsSettingsViewModel).updateSoundSignal(screen, enabled, type)
}

class AccidentToggleWarningEnabledReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class TrafficCamerasToggleWarningEnabledReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class BorderToggleWarningEnabledReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class BumpyRoadToggleWarningEnabledReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class SignalScreenActivationFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class SignalScreenEnableFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)
class SignalScreenSetActiveFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : ToggleWarningEnabledReference(a, r, o, n, s, f)

class AccidentPlayTestSoundReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : PlayTestSoundReference(a, r, o, n, s, f)
class BorderPlayTestSoundReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : PlayTestSoundReference(a, r, o, n, s, f)
class BumpyRoadPlayTestSoundReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : PlayTestSoundReference(a, r, o, n, s, f)
class SignalScreenRestoreFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : PlayTestSoundReference(a, r, o, n, s, f)
class SignalScreenDefaultsFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : PlayTestSoundReference(a, r, o, n, s, f)

/** viewModel::playTestSound with the pro flag given by the screen. */
class TrafficCamerasPlayTestSoundReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SignalScreens, Boolean) -> Any? {
    override fun invoke(screen: SignalScreens, isPro: Boolean): Any? =
        (boundReceiver as WarningsSettingsViewModel).playTestSound(screen, isPro)
}

class TrafficCamerasSetSoundSignalReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : SetSoundSignalReference(a, r, o, n, s, f)
class BorderSetSoundSignalReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : SetSoundSignalReference(a, r, o, n, s, f)
class BumpyRoadSetSoundSignalReference(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : SetSoundSignalReference(a, r, o, n, s, f)
class SignalScreenAlertTypeApplyFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : SetSoundSignalReference(a, r, o, n, s, f)
class SignalScreenAlertTypeSetFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : SetSoundSignalReference(a, r, o, n, s, f)

/** viewModel::onTogglePin: shows or hides the warning's pin (setPinEnabled). */
class BumpyRoadTogglePinReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SignalScreens, Boolean) -> Any? {
    override fun invoke(screen: SignalScreens, enabled: Boolean): Any? =
        (boundReceiver as WarningsSettingsViewModel).setPinEnabled(screen, enabled)
}

/** viewModel::toggleVMSEnabled: stores the matrix-sign switch in the view model's scope. */
class VmsEnabledFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Any? {
    override fun invoke(enabled: Boolean): Any? {
        val viewModel = boundReceiver as WarningsSettingsViewModel
        return viewModel.viewModelScope.launch { toggleVmsEnabledCoroutine(viewModel, enabled) }
    }
}

/** autoStartViewModel::showNotAvailableDialog. */
class AutostartRequestFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ConfirmationDialogViewModel) -> Any? {
    override fun invoke(dialogViewModel: ConfirmationDialogViewModel): Any? =
        (boundReceiver as AutoStartViewModel).showNotAvailableDialog(dialogViewModel)
}

/** autoStartViewModel::onCreateAutostartOnMovement: the movement screen's first check of the permission it needs. */
class PlayServicesCheckFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ConfirmationDialogViewModel) -> Any? {
    override fun invoke(dialogViewModel: ConfirmationDialogViewModel): Any? =
        (boundReceiver as AutoStartViewModel).startPermissionCheck(dialogViewModel)
}

/** A Boolean setter reference on a view model: kind picks the method. */
open class BooleanSettingReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Any? {
    override fun invoke(enabled: Boolean): Any? = when (kind) {
        0 -> (boundReceiver as AutoStartViewModel).onMotionChanged(enabled)
        1 -> (boundReceiver as AutoStartViewModel).onActiveServiceChanged(enabled)
        2 -> (boundReceiver as AutoStartViewModel).onAutoStartOnConnectChanged(enabled)
        3 -> (boundReceiver as SoundViewModel).onSystemVolumeChanged(enabled)
        4 -> (boundReceiver as SoundViewModel).onSoundAtCloseChanged(enabled)
        6 -> (boundReceiver as SoundViewModel).onSoundAtStartupChanged(enabled)
        else -> (boundReceiver as SoundViewModel).onNoSoundWhenCallingChanged(enabled)
    }
}

/** autoStartViewModel::onMotionChanged. */
class AutostartToggleFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 0)
/** autoStartViewModel::onActiveServiceChanged. */
class BluetoothToggleFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 1)
/** autoStartViewModel::onAutoStartOnConnectChanged. */
class AutoStartToggleHandler(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 2)
/** soundViewModel::onSystemVolumeChanged. */
class TtsPreferenceToggleFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 3)
/** soundViewModel::onSoundAtCloseChanged. */
class SettingsPreferenceFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 4)
/** soundViewModel::onNoSoundWhenCallingChanged. */
class SettingsFlagToggleFunction(a: Int, r: Any?, o: Class<*>, n: String, s: String, f: Int) : BooleanSettingReference(a, r, o, n, s, f, 5)

/** soundViewModel::OnInstallTTSClicked. */
class TtsInstallIntentFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = (boundReceiver as SoundViewModel).OnInstallTTSClicked()
}

/** soundViewModel::handleLifecycleEvent. */
class LifecycleEventHandlerFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Lifecycle.Event) -> Any? {
    override fun invoke(event: Lifecycle.Event): Any? = (boundReceiver as SoundViewModel).handleLifecycleEvent(event)
}

/**
 * soundViewModel::onVibrationChanged. Built with the autostart view model alone, it is the movement
 * screen's onResume (AutostartComposable): the autostart settings are read again.
 */
class ViewModelDispatchFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    constructor(receiver: AutoStartViewModel) : this(1, receiver, AutoStartViewModel::class.java, "refresh", "refresh()V", 0)

    override fun invoke(selection: Any?): Any? = when (val viewModel = boundReceiver) {
        is AutoStartViewModel -> viewModel.refresh()
        else -> (viewModel as SoundViewModel).onVibrationChanged(selection as String)
    }
}

/** viewModel::setPinEnabled as the warning screens' onTogglePin (kinds 0 and 1 are the two screens that build it). */
class SettingsScaffoldContent(receiver: WarningsSettingsViewModel, private val kind: Int) :
    FunctionReferenceImpl(2, receiver, WarningsSettingsViewModel::class.java, "setPinEnabled", "setPinEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0),
    (SignalScreens, Boolean) -> Any? {
    override fun invoke(screen: SignalScreens, enabled: Boolean): Any? =
        (boundReceiver as WarningsSettingsViewModel).setPinEnabled(screen, enabled)
}

/** The warning screens' onPlayTestSound (screen, pro flag): viewModel::playTestSound. */
class ContactsIconContent(private val viewModel: WarningsSettingsViewModel, private val kind: Int) : (SignalScreens, Boolean) -> Unit {
    override fun invoke(screen: SignalScreens, isPro: Boolean) = viewModel.playTestSound(screen, isPro)
}

/** The average speed check screen's onWarningSoundToggled: the sound at the end of the check (setSoundAlertEnabled). */
class CalendarIconContent(private val viewModel: WarningsSettingsViewModel, private val state: androidx.compose.runtime.State<*>) :
    (SignalScreens, Boolean) -> Unit {
    override fun invoke(screen: SignalScreens, enabled: Boolean) = viewModel.setSoundAlertEnabled(screen, enabled)
}

/**
 * R8-merged two-argument callback. Kind 1 is the wrong-way screen's onToggleOnApproach: the warning
 * on approach is switched with toggleWarningEnabled. Kind 0 is the autostart-on-movement screen's
 * enableAutostartIfPermissionsAreGiven(dialog view model, onAutostartChanged): with the permissions
 * given, autostart on movement is switched on; without them (no activity is at hand to ask) the
 * dialog explains that they are needed.
 */
class PermissionOrSignalToggleFunction(private val receiver: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        if (kind == 1) {
            (receiver as WarningsSettingsViewModel).toggleWarningEnabled(first as SignalScreens, second as Boolean)
        } else if ((receiver as AutoStartViewModel).enableAutostartIfPermissionsAreGiven(null, first as ConfirmationDialogViewModel)) {
            (second as (Boolean) -> Unit)(true)
        }
    }
}
