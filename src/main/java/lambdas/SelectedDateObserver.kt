package lambdas

import android.content.Context
import app.binding.SearchLayoutBinding
import app.util.formatDate
import nl.talririx.R
import java.util.Date

/** Kind 2: the selected date goes into both date pickers of the list (today as "today"). */
class SelectedDateObserver(val kind: Int, val binding: Any?, val context: Any?) : (Date?) -> Unit {
    override fun invoke(date: Date?) {
        if (date == null) return
        val binding = binding as SearchLayoutBinding
        val text = date.formatDate(defaultName = (context as Context).getString(R.string.today), day = true)
        binding.listView.dateContainer.date = text
        binding.emptyListView.dateContainer.date = text
    }
}
