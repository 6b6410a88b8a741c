package app.main.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import nl.talririx.fmx.activities.main.MainActivity

/** The compiled reference mainActivity::pulseMicrophone that SearchTextWatcher hands to SpeechToTextManager. */
class MainActivityFunctionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Boolean) -> Unit {
    override fun invoke(listening: Boolean) = (boundReceiver as MainActivity).pulseMicrophone(listening)
}
