package app.parking.notification

import app.navigation4.BooleanSettingReference

/**
 * The R8-merged function reference that shares its name with this folder's TopNotificationFunctions.kt:
 * the sound settings route builds it with kind 1, soundViewModel::onSoundAtStartupChanged (the
 * only kind any caller builds).
 */
class TopNotificationFunctions(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    BooleanSettingReference(arity, receiver, owner, name, signature, flags, 6)
