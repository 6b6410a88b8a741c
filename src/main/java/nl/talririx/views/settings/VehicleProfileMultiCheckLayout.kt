/*
 * Lists the visible vehicle profiles from VehicleProfileManager in a RecyclerView, one
 * VehicleProfileListItem each; tapping an item switches to that profile. In portrait the list is
 * vertical with an animated layout manager. In landscape it is horizontal, centered and drawn
 * without decorations. On detach the current profile is written to the logged-in user, if there is
 * one.
 */
package nl.talririx.views.settings

import app.account.AccountManager
import adapters.BaseListItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerLinearBinding
import device.isPortrait
import nl.talririx.R
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.managers.AnimationLinearLayoutManager
import nl.talririx.models.listitems.vehicleprofile.VehicleProfileListItem
import app.di.AttributeIds
import app.util.VehicleProfileUtils
import vehicle3.VehicleProfileManager

@StabilityInferred(parameters = 0)
class VehicleProfileMultiCheckLayout : LinearLayout {
  private val vehicleProfileManager: VehicleProfileManager
  private val adapter: BaseListItemAdapter
  private val binding: RecyclerLinearBinding

  constructor(
      context: Context,
      attrs: AttributeSet
  ) : super(
      context,
      attrs
  ) {
    adapter = BaseListItemAdapter()
    adapter.applyDecoration()
    val items: MutableList<VehicleProfileListItem> = ArrayList()
    // A shared instance obtained from the context. The item click lambdas and onDetachedFromWindow
    // both use it.
    vehicleProfileManager = VehicleProfileManager.getInstance(context)
    val view = LayoutInflater.from(context).inflate(R.layout.view_vehicleprofile_list, this, false)
    addView(view)
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.vehicleProfileRecylerView)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.vehicleProfileRecylerView))
    binding = RecyclerLinearBinding(view as LinearLayout, recyclerView)
    val a = context.obtainStyledAttributes(
        attrs,
        AttributeIds.vehicleProfileAttrs,
        0,
        0
    )
    try {
      a.getBoolean(0, true)
    } finally {
      a.recycle()
    }
    items.clear()
    for (v in vehicleProfileManager.profiles) {
      // Profiles whose visible flag is false are left out of the list.
      if (v.visible) {
        items.add(
            VehicleProfileListItem(
                v,
                VehicleProfileUtils.getVehicleEmoji(v),
                v is TruckVehicleProfile || v.vehicleType == VehicleType.ELECTRIC_CAR,
                VehicleProfileUtils.getMaxSpeedDescription(
                    v,
                    getContext()
                ),
                v.vehicleType == vehicleProfileManager.currentProfile.vehicleType
            ) { vehicleProfileManager.switchProfile(v) })
      }
      adapter.setListItems(items)
      // Orientation is checked while the list is built, so the layout follows the orientation in
      // effect at construction.
      if (isPortrait(getContext())) {
        binding.recyclerView.layoutManager =
            AnimationLinearLayoutManager(binding.recyclerView.getContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.overScrollMode = OVER_SCROLL_NEVER
      } else {
        val horizontalLayoutManager =
            LinearLayoutManager(binding.recyclerView.getContext(), HORIZONTAL, false)
        this.gravity = Gravity.CENTER
        binding.recyclerView.layoutManager = horizontalLayoutManager
        // Decorations are turned off only for the horizontal landscape list.
        adapter.decorationsEnabled = false
        binding.recyclerView.adapter = adapter
        binding.recyclerView.overScrollMode = OVER_SCROLL_NEVER
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // With no logged-in user the call is skipped and nothing is stored.
    AccountManager.getInstance(getContext()).user?.setVehicleProfileType(
        vehicleProfileManager.currentProfile
    )
  }
}
