/*
 * A view that draws an overlay from ReportsAheadViewController while the reports-ahead feature
 * check returns true, and draws nothing otherwise. While attached it listens to the default shared
 * preferences. The attach hook and the preference callback both re-read the check, and when the
 * result changes they start or stop the controller and request a redraw. The controller's callback
 * posts an invalidation, so the controller can trigger repaints itself. On detach the listener is
 * removed and the controller is stopped.
 */
package nl.talririx.views.reportsahead

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.PreferenceManager
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.preferences2.PreferenceStore
import app.featureflags.FeatureFlagsImpl
import views.reportsahead.ReportsAheadViewController
import app.preferences.PreferencesRepository

@StabilityInferred(parameters = 0)
class ReportsAheadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Cached result of the feature check. It starts false, so the first attach where the check is
     * true counts as a change and starts the controller.
     */
    private var reportsAheadEnabled = false
    private val reportsAheadPrefs = FeatureFlagsImpl(
        PreferencesRepository(PreferenceStore.getDataStore(context))
    )
    private val reportsAheadOverlay = ReportsAheadViewController(context) { postInvalidate() }
    /**
     * Computed once, on the first draw: the screen width (not the view width) minus the right
     * padding. Later padding changes are ignored.
     */
    private val marginEnd = lazy { resources.displayMetrics.widthPixels - paddingRight }
    private val marginStart = lazy { paddingLeft }

    init {
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        PreferenceManager
            .getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(this)

        // Re-read on every attach because preferences may have changed while detached and no
        // listener was registered then.
        val activeNow = reportsAheadPrefs.isReportsAheadActive(context)

        if (reportsAheadEnabled != activeNow) {
            reportsAheadEnabled = activeNow

            if (reportsAheadEnabled) {
                reportsAheadOverlay.start()
            } else {
                reportsAheadOverlay.stop()
            }

            postInvalidate()
        }

        // Starts the controller again on re-attaches where the cached flag did not change.
        // onDetachedFromWindow stopped it.
        if (reportsAheadEnabled) {
            reportsAheadOverlay.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        PreferenceManager
            .getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(this)

        reportsAheadOverlay.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (reportsAheadEnabled) {
            reportsAheadOverlay.draw(
                canvas,
                marginStart.value,
                height,
                marginEnd.value,
                0
            )
        }
    }

    /**
     * The sharedPreferences argument is not used; the state is always re-read through
     * reportsAheadPrefs. Changes to any other key are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

        if (key == PreferenceKeys.proSubscriptionActive.key ||
            key == AppPrefs.fmProActive.key ||
            key == AppPrefs.fmSuperheroActive.key ||
            key == PreferenceKeys.reportsAheadEnabled.key
        ) {

            val activeNow = reportsAheadPrefs.isReportsAheadActive(context)

            if (reportsAheadEnabled != activeNow) {
                reportsAheadEnabled = activeNow

                if (reportsAheadEnabled) {
                    reportsAheadOverlay.start()
                } else {
                    reportsAheadOverlay.stop()
                }

                postInvalidate()
            }
        }
    }
}
