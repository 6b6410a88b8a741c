package app.main.ui

import nl.talririx.fmx.activities.main.MainActivity

/**
 * The compiled reference mainActivity::pulseMicrophone that SearchTextWatcher hands to
 * SpeechToTextManager, created as (arity, receiver, owner, name, signature, flags).
 */
class MainActivityFunctionRef(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    (Boolean) -> Unit {
    override fun invoke(listening: Boolean) = (receiver as MainActivity).pulseMicrophone(listening)
}
