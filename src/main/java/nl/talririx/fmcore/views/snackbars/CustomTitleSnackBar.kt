package nl.talririx.fmcore.views.snackbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.attrs.StyleableAttrIds
import app.coroutines.CoroutineLauncher
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import nl.talririx.R
import app.ui.snackbars.SnackBarDurationAnimator

/**
 * Shown for a fixed 3 seconds. The duration animation runs as a coroutine on the main dispatcher.
 */
class CustomTitleSnackBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {

        const val NO_VALUE: Int = 0;
    }

    var title: String? = ""
    var description: String? = ""
    var job: Job? = null
    private var duration: Duration = 3.seconds

    /** The inflated layout's title and body (description) views. */
    class Binding(val root: View, val title: TextView, val body: TextView)
    val binding: Binding

    init {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.view_snackbar_title, this, false)
        addView(view)

        val snackbarDesc = ViewBindings.findChildViewById<TextView>(view, R.id.snackbarDesc)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarDesc))
        val snackbarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.snackbarTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarTitle))
        binding = Binding(view, snackbarTitle, snackbarDesc)


        attrs?.let {
            // Styled indices: 2 title, 1 description. getString gives null for an unset value, and
            // the null checks below turn that into empty text.
            context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.threeAttrIds, 0, 0)
                .apply {
                    try {
                        title = getString(2)
                        description = getString(1)
                    } finally {
                        recycle()
                    }
                }
        }
        if (!isInEditMode) {
            // Hidden and transparent only at runtime, so the layout editor preview still shows the
            // view.
            alpha = 0f
            visibility = View.GONE
        }
        job?.cancel()
        job = CoroutineLauncher.launch(
            Dispatchers.Main, SnackBarDurationAnimator(duration.inWholeMilliseconds, this)
        )
        snackbarTitle.text = title ?: ""
        val descriptionText = description ?: ""
        snackbarDesc.text = descriptionText
        // An empty or whitespace-only description removes its row, leaving the title alone.
        snackbarDesc.visibility = if (descriptionText.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        invalidate()
    }

    /** Sets the description; a blank one removes its row, as in the styled form. */
    fun setBody(text: String) {
        binding.body.text = text
        binding.body.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    fun setDuration(duration: Duration) {
        this.duration = duration
    }

    /** Slides the snack bar in and fades it out again once [duration] has passed. */
    fun show() {
        job?.cancel()
        animate().cancel()
        visibility = View.VISIBLE
        alpha = 0f
        translationY = height.toFloat()
        animate().alpha(1f).translationY(0f).setDuration(100L).start()
        job = CoroutineLauncher.launch(
            Dispatchers.Main, SnackBarDurationAnimator(duration.inWholeMilliseconds, this)
        )
    }
}
