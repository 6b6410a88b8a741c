/*
 * Shows one SettingsNormalLayout per map entry, each labeled with its key and an on or off text,
 * and puts a checkmark on the entry that matches a given id. The row hides its own separator as
 * soon as it is built.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.LinearPairBinding
import java.util.HashMap
import app.settings.ui.MultiCheckClickListener
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import app.util.setVisibilityState

@StabilityInferred(parameters = 0)
class SettingsMultiCheckLayout(
    context: Context,
    attrs: AttributeSet
) : SettingsLayout(context, attrs) {
  private val binding: LinearPairBinding

  init {
    val view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_multi_check, this, false)
    addView(view)
    if (view == null) {
      throw NullPointerException("rootView")
    }
    val layout = view as NightmodeLinearLayout
    binding = LinearPairBinding(layout, layout)
    hideSeparator()
  }

  /**
   * Rebuilds all rows on each call. HashMap iteration order is not insertion order, so first means
   * first as iterated. For example, a null id with keys a and b checks whichever key comes first,
   * and an id that is not in the map checks none.
   */
  fun setItems(
      id: String?,
      items: HashMap<String, Boolean>
  ) {
    binding.secondLayout.removeAllViews()
    var isFirst = true
    for (entry in items.entries) {
      val (key, isChecked) = entry
      lazy { entry.key }
      // without a selected id the first item is checked
      val valid = (id == null && isFirst) || key == id
      val check = lazy {
        val normalLayout = SettingsNormalLayout(context)
        normalLayout.setText(
            key,
            if (isChecked) context.getString(R.string.hmp_on) else context.getString(R.string.hmp_off)
        )
        return@lazy normalLayout
      }
      // The listener receives this layout, the full map and the current entry.
      val listener = MultiCheckClickListener(this, items, entry)
      check.value.setOnClickListener(listener)
      setVisibilityState(
          check.value.binding.checkmark,
          valid,
          false
      )
      binding.secondLayout.addView(check.value)
      isFirst = false
    }
  }
}
