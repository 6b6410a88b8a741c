package permissions

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import nl.talririx.R

/** The notification-permission prompt now shown; the permission result stops and closes it. */
object PermissionDialogHolder {
    @JvmStatic
    var dialog: PermissionDialog? = null
}

/** A dialog that explains a permission; its button asks for it and shows progress until the answer comes. */
class PermissionDialog(context: Context, title: Int, text: Int, onAllow: () -> Unit) : Dialog(context) {

    /** The dialog's views. */
    class Content(val root: LinearLayout, val button: Button, val progress: Progress)

    /** The progress shown while the system asks for the permission. */
    class Progress(private val bar: ProgressBar) {
        fun start() {
            bar.visibility = View.VISIBLE
        }

        fun stop() {
            bar.visibility = View.GONE
        }
    }

    val content: Content

    init {
        setTitle(title)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { setText(text) })
        val bar = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(bar)
        val button = Button(context).apply { setText(android.R.string.ok) }
        root.addView(button)
        content = Content(root, button, Progress(bar))
        button.setOnClickListener {
            content.progress.start()
            onAllow()
        }
        setContentView(root)
    }
}
