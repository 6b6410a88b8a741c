/*
 * Provides a test screen for a display device. Two spinners pick a TestScreenType and a
 * TalririxTwoScreen, and a send button hands off to DisplayTestClickListener with this activity
 * and 2. Choices are held in companion fields. Each spinner is filled from its enum's values(),
 * preset to the last choice, and given a listener that writes a new choice back to the matching
 * field.
 */
package nl.talririx.features.bledevices.views.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding
import databinding.ActivityFmTwoTestBinding
import app.callbacks6.DisplayTestClickListener
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import app.dialogs6.AudioTestDialog.SpinnerSelectionListener

class TalririxTwoTestActivity : BaseViewBindingActivity<ViewBinding>() {
    /**
     * These are static, so they last for the whole process and are lost when it dies; neither is
     * stored in the saved-state Bundle.
     */
    companion object {
        // Selections are kept across activity instances
        @JvmField
        var selectedAlarmType = TestScreenType.ALARM_POI
        var selectedScreen = TalririxTwoScreen.POWER_ON
    }

    /**
     * Each index equals the constant's ordinal, since declaration order runs 0 to 7, so a spinner
     * position taken from values() equals that constant's index.
     */
    enum class TestScreenType(private val index: Int) {
        HOME_SCREEN(0),
        SAPHE_LOGO(1),
        ALARM_POI_SPEEDLIMIT(2),
        ALARM_POI(3),
        DISPLAY_STATUS_ERROR(4),
        ALARM_POI_DISTANCE(5),
        ALARM_POI_AVG_SPEED(6),
        DISPLAY_SPEED(7);
    }

    override fun createBinding(): ViewBinding
            = ActivityFmTwoTestBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ActivityFmTwoTestBinding).displayType.also {
            // ArrayAdapter shows each item's toString(), which for an enum is its constant name,
            // in the R.id.text view of the given layout.
            val adapter = ArrayAdapter(
                it.context,
                R.layout.list_item_simple_spinner_gravity_start,
                R.id.text,
                TestScreenType.values())
            it.adapter = adapter
            // getPosition finds the stored constant by equals; if it were not in the list it would
            // return -1.
            it.setSelection(adapter.getPosition(selectedAlarmType))
            it.onItemSelectedListener = AlarmTypeSelectListener(adapter)
        }

        (binding as ActivityFmTwoTestBinding).poi.also {
            val adapter = ArrayAdapter(
                it.context,
                R.layout.list_item_simple_spinner_gravity_start,
                R.id.text,
                TalririxTwoScreen.values())
            it.adapter = adapter
            it.setSelection(adapter.getPosition(selectedScreen))
            it.onItemSelectedListener = ScreenSelectListener(adapter)
        }

        (binding as ActivityFmTwoTestBinding).buttonSend.setOnClickListener(
            DisplayTestClickListener(
                this, 2
            )
        )
    }

    /**
     * This class is nested, not inner, so it holds no activity reference and only updates the
     * companion field. A null item falls back to ALARM_POI, the same value the companion starts
     * with.
     */
    class AlarmTypeSelectListener(private val adapter : ArrayAdapter<TestScreenType>) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            selectedAlarmType = adapter.getItem(position) ?: TestScreenType.ALARM_POI
        }
    }

    /**
     * Works like AlarmTypeSelectListener, but for the screen spinner, and falls back to POWER_ON.
     */
    class ScreenSelectListener(private val adapter : ArrayAdapter<TalririxTwoScreen>) : SpinnerSelectionListener() {
        override fun onPositionSelected(position: Int) {
            selectedScreen = adapter.getItem(position) ?: TalririxTwoScreen.POWER_ON
        }
    }
}
