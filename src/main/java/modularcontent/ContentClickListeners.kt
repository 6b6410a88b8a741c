package modularcontent

import android.view.View
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.data.BleDfuInitiatedEvent
import nl.talririx.features.bledevices.models.data.BleDfuStartedEvent
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.views.ModularContentView

/**
 * The update panel's button clicks (R8-merged listeners, [kind] picks the button). Close and
 * "later" buttons tell the panel's listener to close; the "update now" button tells it to update.
 * With no listener set, a click does nothing.
 */
class ContentClickListener(private val view: ModularContentView, private val kind: Int) : View.OnClickListener {
    // Kind 0: the new-content close button; kind 1: the installing close button.
    override fun onClick(v: View?) {
        view.listener?.onClose()
    }
}

class ContentClickListener2(private val view: ModularContentView, private val kind: Int) : View.OnClickListener {
    // Kind 0: the completed close button; kind 1: the update-available "later" button.
    override fun onClick(v: View?) {
        view.listener?.onClose()
    }
}

class ContentClickListener3(private val view: ModularContentView, private val kind: Int) : View.OnClickListener {
    // Kind 0: the update-failed "later" button; kind 1: the update-available "update now" button.
    override fun onClick(v: View?) {
        if (kind == 1) view.listener?.onUpdateNow() else view.listener?.onClose()
    }
}

/**
 * The update panel's reaction to a DFU event (an R8-merged consumer; the panel subscribes with
 * kind 2): a started update shows the installing section, progress moves its bar, a finished one
 * shows the completed section, an error or abort the failed one. Other events change nothing.
 */
class DfuEventConsumer(private val view: ModularContentView, private val kind: Int) : (BleDfuEvent?) -> Unit {
    override fun invoke(event: BleDfuEvent?) {
        when (event) {
            is BleDfuInitiatedEvent, is BleDfuStartedEvent -> view.setState(ModularContentView.InstallState.INSTALLING)
            is BleDfuUpdateEvent -> {
                view.setState(ModularContentView.InstallState.INSTALLING)
                view.setProgress(event.percent.toFloat())
            }
            is BleDfuFinishedEvent -> view.setState(ModularContentView.InstallState.COMPLETED)
            is BleDfuErrorEvent, is BleDfuAbortedEvent -> view.setState(ModularContentView.InstallState.FAILED)
            else -> {}
        }
    }
}
