/*
 * A toolbar inflated from a layout, with a title between a row of left icons and a row of right
 * icons built from menu resources. inflateMenu builds a MenuBuilder for one side, makes one image
 * view per item, stores each view by item id, gives it a click listener and then sets the title
 * margins. bindItemClicks can later replace one side's listeners by using the stored menu and
 * views. Menus are inflated only when the context is an Activity. The two OptionsItemHandlers send
 * an item to the trip detail fragment or to the activity.
 */
package nl.talririx.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.callbacks6.DualActionClickListener
import app.callbacks6.KeyboardHidingClickListener
import app.callbacks6.PresenterClickListener
import app.location.cache.RoadWarningState

import nl.talririx.R
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

open class NightmodeToolbar(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Both maps are keyed by menu item id. inflateMenu fills them, and bindItemClicks reads them
     * to find an item's view.
     */
    val leftItemViews = hashMapOf<Int, View>()
    val rightItemViews = hashMapOf<Int, View>()
    val titleView: NightmodeTextView
    private val leftIcons: LinearLayout
    private val rightIcons: LinearLayout
    /**
     * This is set only when the constructor's context is an Activity. While it is null,
     * inflateMenu does nothing and alternateMenuItemHandler returns false.
     */
    private var activity: Activity? = null
    private var menuInflater: MenuInflater? = null
    /**
     * inflateMenu reads this when it creates the icons, so set it before inflating to get
     * DualActionClickListener instead of KeyboardHidingClickListener. If it is set later, call
     * bindItemClicks.
     */
    var tripDetailFragment: TalveRaTripDetailFragment? = null
    /**
     * The toolbar height in pixels. It is used as the width and height of each icon and as the
     * title margin per icon.
     */
    val iconSize: Int

    /** What a menu icon's click does: the item goes to an options-menu handler. */
    fun interface OptionsItemHandler {
        fun onOptionsItemSelected(item: MenuItem): Boolean
    }

    /** The handler of the icons' clicks while a trip detail fragment is set: that fragment's options menu. */
    @JvmField val menuItemHandler = OptionsItemHandler { item -> tripDetailFragment?.onOptionsItemSelected(item) ?: false }

    /** The handler of the icons' clicks otherwise: the activity's options menu. */
    @JvmField val alternateMenuItemHandler = OptionsItemHandler { item -> activity?.onOptionsItemSelected(item) ?: false }

    /**
     * There is one menu per side, and each inflateMenu call for that side replaces it.
     */
    private var leftMenu: MenuBuilder? = null
    private var rightMenu: MenuBuilder? = null

    init {
        // Inflate
        val rootView = inflate(context, R.layout.toolbar_custom, this)
        // View references
        val viewGroup = rootView.findViewById<NightmodeConstraintLayout>(R.id.customToolbarViewGroup)
        titleView = rootView.findViewById(R.id.customToolbarTitle)
        leftIcons = rootView.findViewById(R.id.customToolbarIconsLeft)
        rightIcons = rootView.findViewById(R.id.customToolbarIconsRight)
        if (context is Activity) {
            activity = context
            menuInflater = context.menuInflater
        }
        iconSize = resources.getDimension(R.dimen.default_toolbar_height).toInt()
    }

    /**
     * This does nothing until tripDetailFragment is set and the side has a menu. After that, each
     * item that has a stored view gets a PresenterClickListener in place of its earlier listener,
     * and items with no view are skipped.
     */
    fun bindItemClicks(forLeft: Boolean) {
        if (tripDetailFragment == null) {
            return
        }
        val menu = (if (forLeft) leftMenu else rightMenu) ?: return
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            (if (forLeft) leftItemViews else rightItemViews)[item.itemId]?.setOnClickListener(PresenterClickListener(0, this, item))
        }
    }

    fun inflateMenu(@MenuRes menuRes: Int, forLeft: Boolean) {
        val activity = activity
        val inflater = menuInflater
        // Without an Activity context nothing changes, and the existing icons stay as they are.
        if (activity != null && inflater != null) {
            // Clear existing views
            val leftItemViews: HashMap<Int, View> = this.leftItemViews
            val rightItemViews: HashMap<Int, View> = this.rightItemViews
            // Only the chosen side is cleared. The other side keeps its views and map entries, and
            // those still count toward the title margin.
            if (forLeft) {
                leftIcons.removeAllViews()
                leftMenu?.clear()
                leftItemViews.clear()
            } else {
                rightIcons.removeAllViews()
                rightMenu?.clear()
                rightItemViews.clear()
            }
            // Inflate
            val menuBuilder = if (forLeft) {
                val menuBuilder = MenuBuilder(context)
                leftMenu = menuBuilder
                menuBuilder
            } else {
                val menuBuilder = MenuBuilder(context)
                rightMenu = menuBuilder
                menuBuilder
            }
            // Items come out in menu order, which sets the order of the icons.
            inflater.inflate(menuRes, menuBuilder)
            // Create views
            for (i in 0 until menuBuilder.size()) {
                val menuItem = menuBuilder.getItem(i)
                val imageView = ImageViewWithHoverModeAlpha(context)
                imageView.layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)
                imageView.setImageDrawable(menuItem.icon)
                imageView.setScaleType(ImageView.ScaleType.CENTER)
                // The colour is night-mode black in hover mode and white by default, both resolved
                // from the view's context.
                imageView.hoverModeNightmodeColor = ContextCompat.getColor(imageView.context, R.color.nightmodeBlack)
                imageView.enableHoverMode(RoadWarningState.hmpAlerting)
                imageView.defaultModeNightmodeColor = ContextCompat.getColor(imageView.context, R.color.nightmodeWhite)
                imageView.enableHoverMode(RoadWarningState.hmpAlerting)
                // The listener type is fixed here from the value of tripDetailFragment at the time
                // of inflation.
                if (tripDetailFragment != null) {
                    imageView.setOnClickListener(DualActionClickListener(0, this, menuItem))
                } else {
                    imageView.setOnClickListener(KeyboardHidingClickListener(0, this, menuItem))
                }
                if (forLeft) {
                    leftItemViews[menuItem.itemId] = imageView
                    leftIcons.addView(imageView)
                } else {
                    rightItemViews[menuItem.itemId] = imageView
                }
            }
            // Move the right icons into their container
            if (!forLeft) {
                // Right views are added in menu order and stay in rightItemViews afterwards.
                for (i in 0 until menuBuilder.size()) {
                    rightItemViews[menuBuilder.getItem(i).itemId]?.let { rightIcons.addView(it) }
                }
            }
            // An equal margin on both sides keeps the title centred. For example, 2 left icons at
            // 56px give 112px on each side. The larger icon count of the two sides applies.
            val maxSize = Math.max(leftItemViews.size, rightItemViews.size) * iconSize
            (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = maxSize
                rightMargin = maxSize
            }.also {
                // Assigning the layout params again makes the title view apply the changed
                // margins.
                titleView.layoutParams = it
            }
        }
    }
}
