package app.dallario

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import activities.CallbackHandler
import app.core.DateFormats
import app.dialogs.CarProfileEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import nl.talririx.R

/**
 * The export screen's date range as its row shows it: "start till end", the start without its year
 * when both dates fall in the same year (as FlowCallbackLambda kind 2 writes it).
 */
class LocalizedText(private val range: Pair<Calendar, Calendar>, private val context: Context) {
    fun toString(context: Context): String {
        val (start, end) = range
        val startText = if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
            DateFormats.dayMonthYearFormat.format(start.time)
        } else {
            DateFormats.dayMonthFormat.format(start.time)
        }
        return context.getString(R.string.start_date_till_end_date, startText, DateFormats.dayMonthYearFormat.format(end.time))
    }

    override fun toString(): String = toString(context)
}

/** An export's result (file uri, mime type, downloaded): opened, or deleted with a failure dialog (CallbackHandler kind 2). */
fun TalveRaExportFragment.finishExport(result: Triple<Uri, String, Boolean>?) {
    CallbackHandler(this, 2).invoke(result)
}

/** What the export screen does once a picker closes. */
class ExtraSettingsViewModel(private val fragment: TalveRaExportFragment) {
    /** The date picker closed: its selection becomes the export's range, whole days (ActionInvoker kind 0). */
    fun setDatePicked() {
        val selection = fragment.dateRangePicker.selection ?: return
        ActionInvoker(fragment, 0).invoke(selection)
    }
}

/** One entry of a picker: the label's string resource and its action. */
typealias PickerAddonData = androidx.core.util.Pair<Int, UseCallbackDropdownItemClickListener>

/** A picker entry's action; the picker closes after it unless [keepOpen]. */
class UseCallbackDropdownItemClickListener(val keepOpen: Boolean, val action: () -> Unit)

/** A bottom sheet that lists [items] by label; choosing one runs its action. */
fun pickerDropdownOf(items: List<PickerAddonData>): PickerDropdown = PickerDropdown().also { it.items = items }

class PickerDropdown : BottomSheetDialogFragment() {
    @Suppress("PropertyName")
    val TAG = "PickerDropdown"
    var items: List<PickerAddonData> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        // Recreated without its entries (after a process restart) it has nothing to offer, so it closes.
        if (items.isEmpty()) dismissAllowingStateLoss()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                addView(TextView(context).apply {
                    setText(item.first!!)
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        item.second!!.action()
                        if (!item.second!!.keepOpen) dismiss()
                    }
                })
            }
        }
    }
}

/**
 * The export button: a sheet with [icon], [title] and [text] whose button lets the user choose the
 * file to write (a new document of the chosen file type); the choice comes back to
 * onActivityResult with request code 1. [iconSizeDp] is the icon's size.
 */
fun callViewModelAction(fragment: TalveRaExportFragment, icon: Int, title: String, iconSizeDp: Int, text: String) {
    val context = fragment.requireContext()
    val size = (iconSizeDp * context.resources.displayMetrics.density).toInt()
    val iconView = ImageView(context).apply {
        setImageResource(icon)
        layoutParams = LinearLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER_HORIZONTAL }
    }
    CarProfileEvent.Builder(context).apply {
        this.title = title
        showTitle = true
        messageText = text
        showMessage = true
    }.setIcon(iconView)
        .setPositiveButton(R.string.settings_trip_logging_export_title) {
            it.dismiss()
            val fileType = fragment.viewModel.fileType.value
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = fileType?.mimeType ?: "*/*"
                putExtra(Intent.EXTRA_TITLE, if (fileType != null) "$title.${fileType.extension}" else title)
            }
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, 1)
        }
        .show()
}
