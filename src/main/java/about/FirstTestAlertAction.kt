package about

import android.content.Context
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.showAlertForBaseReport

/**
 * The developer screen's first test alert (kind 0): a sample speed camera report shown as a car
 * alert while a car screen runs; without a car context nothing is shown, as with the other test alerts.
 */
class FirstTestAlertAction(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        val carContext = BaseCarAppService.sharedCarContext ?: return
        showAlertForBaseReport(carContext, SpeedCam())
    }
}
