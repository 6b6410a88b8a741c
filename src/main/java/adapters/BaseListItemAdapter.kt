/*
 * Adapts a list of ListItemInfo rows to a RecyclerView, choosing and building a view holder for
 * each row from the row's integer view type and binding the row to it by position. setListItems
 * drops duplicate ids when stable ids are on, then, on the main dispatcher, diffs the old rows
 * against the new ones, swaps the backing list and notifies the adapter. The enabled flag hides
 * every row by reporting a count of zero, while items keeps its contents. Each holder built
 * receives the shared listener at creation. One ListItemDecoration is built lazily from the
 * divider drawables, padding and night-mode flag, cached in itemDecoration, added on attach and
 * removed on detach.
 */
package adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SpacerItemBinding as ItemSpacerBinding
import databinding.ListDeviceItemBinding
import app.binding.ItemRowBinding as ListItemAddHomeWorkEmptyBinding
import app.binding.ConstraintImagesBinding as ListItemAppIconBinding
import app.binding.TextPairConstraintBinding as ListItemCalendarDestinationBinding
import app.binding.CheckRowBinding as ListItemCheckRowBinding
import databinding.ListItemEmptyBinding
import databinding.ListItemEmptyRecentsBinding
import app.binding.RoadInfoBinding as ListItemFlitsHistoryBinding
import app.binding.ViewContainerBinding as ListItemFlitsHistoryLoadingBinding
import app.binding.NightmodeTextBinding as ListItemHeaderDateBinding
import app.binding.RootContainerBinding as ListItemLinkContactsBinding
import app.binding.ProBannerBinding as ListItemProBannerBinding
import app.binding.RootOnlyBinding3 as ListItemProBannerSmallBinding
import app.binding.ConstraintTextBinding2 as ListItemRecentDestinationsTitleBinding
import app.binding.ReportHomeTypeBinding as ListItemReportHomeTypeBinding
import app.binding.ActiveRouteBinding as ListItemRouteActiveBinding
import app.binding.ImageTextCardBinding as ListItemRouteButtonBinding
import app.binding.LinearTwoTextBinding as ListItemRouteDestinationBinding
import app.binding.LoadingTextBinding as ListItemRouteSearchEmptyBinding
import app.binding.IconTextBinding2 as ListItemRouteSearchWidgetDestinationBinding
import app.binding.ComposeHostBinding3 as ListItemRouteSuggestionWidgetBinding
import app.binding.LabelBinding as ListItemSearchAttributionBinding
import app.binding.IconGridBinding as ListItemSearchDestinationBinding
import app.binding.SearchBarBinding as ListItemSearchRouteBinding
import app.binding.NightmodeTextGridBinding as ListItemSpeedTrapEventBinding
import app.binding.NightmodeGridBinding as ListItemTripBinding
import app.binding.IconOverlayBinding as ListItemUserPinBinding
import app.binding.OptionalTextBinding as ListItemVehicleProfileBinding
import nl.talririx.R
import nl.talririx.features.pro.views.custom.ProBannerView
import nl.talririx.fmcore.views.RoadView
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.HmpView
import app.list.decoration.ListItemDecoration
import app.notification.ReportDiffCallback
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadViewHolder
import nl.talririx.models.listitems.parking.ParkingLicensePlateViewHolder
import nl.talririx.features.parking.models.listitems.ParkingBottomsheetRowViewHolder
import app.callback.ValueHandler
import app.report.list.ReportItemBinder
import app.calendar2.CalendarEventViewHolder
import app.triphistory.ui.GalbeZoEventViewHolder
import app.triphistory.ui.TripViewHolder
import app.reporting.ui.ReportHomeTypeViewHolder
import app.countrypicker.CountryActionTextViewHolder
import app.countrypicker.CountryPickerViewHolder
import app.routing2.UserPinViewHolder
import app.viewholders.AddressViewHolder
import app.viewholders.FavoriteViewHolder
import app.viewholders.SearchDestinationViewHolder
import app.pribetra.list.PribeTraItemViewHolder
import app.pribetra.list.PribeTraLoadingViewHolder
import app.ui.achievements.AchievementViewHolder
import appicons.AppIconViewHolder
import app.ui.spacer.SpacerNoLinesBinder
import app.ui.spacer.SpacerWithLinesBinder
import app.listitems.SearchAttributionViewHolder
import app.listitems.SimpleRowViewHolder
import purchaseitems.ProPurchaseItemViewHolder
import app.route.search.ClickableViewHolder
import app.route.search.FavoriteDestinationsHolder
import app.route.search.IconTextViewHolder
import app.route.search.InvisibleViewHolder
import app.route.search.ItemActionViewHolder
import app.route.search.LoadingStateViewHolder
import app.route.search.NoOpViewHolder
import app.route.search.RouteDescriptionBinder
import app.route.search.RouteItemBinder
import app.route.search.MelsaVikViewHolder
import app.route.search.ShareTripViewHolder
import app.route.search.SpecialAddressViewHolder
import actions.ActionButtonBinder
import actions.ProBannerViewHolder
import header.HeaderDateViewHolder
import app.coroutines.CoroutineLauncher
import progress.ProgressBarViewHolder
import listitem2.EmptyListItemViewHolder
import list.ListItemInfo
import nightmode.NightmodeBindingHolder
import kotlinx.coroutines.Dispatchers
import ui.vehicleprofile.VehicleProfileViewHolder
import viewholders.BaseViewHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/**
 * Declared open so screens can extend it; a subclass that turns on stable ids changes how
 * setListItems treats rows that share an id.
 */
open class BaseListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

	// <editor-fold desc="Properties">

	var items: ArrayList<ListItemInfo> = arrayListOf()
		set(value) {
			// Assigning items directly sends no change notification; the view refreshes only
			// through setListItems, the enabled setter or a notify call made by the caller.
			field = value
		}
	/**
	 * The listener is copied into each holder when that holder is created, so replacing it later
	 * reaches only holders created after the change.
	 */
	var listener: ValueHandler<ListItemInfo>? = null

	/**
	 * The two dividers become the decoration's day and night drawables, but only when both are
	 * non-null and only when the decoration is first built, so assign them before the adapter is
	 * attached.
	 */
	var firstDivider: Drawable? = null
	var secondDivider: Drawable? = null

	var enabled = true
		set(value) {
			// Only an actual change triggers the full refresh, which is also how getItemCount's
			// switch between zero and items.size reaches the view.
			if (field != value) {
				field = value
				notifyDataSetChanged()
			}
		}

	// </editor-fold>

	// <editor-fold desc="Loading">

	fun <T : ListItemInfo> setListItems(newItems: Collection<T>) {
		/* Items with the same id can't be added to the list, we just go for the first occurence */
		val updatedItems = when {
			// With stable ids on and incoming ids 5, 7, 5, 9, the fold keeps the first 5, then 7
			// and 9, giving three rows; each candidate is compared against every row kept so far.
			// Without stable ids the collection passes through unchanged, duplicates included.
			hasStableIds() -> newItems.fold(mutableListOf<T>()) { acc, item ->
				if (acc.find { it.itemId == item.itemId } == null) acc.add(item)
				acc
			}
			else           -> newItems
		}

		// The diff, the list swap, the diff dispatch and the full refresh all run together on the
		// main dispatcher, so items changes only in the same step that notifies the adapter.
		CoroutineLauncher.launch(Dispatchers.Main) {
			// The diff compares the current items with the incoming rows through
			// ReportDiffCallback, and it is computed before items is cleared and replaced, while
			// items still holds the old rows.
			val diffResult = DiffUtil.calculateDiff(ReportDiffCallback(items as ArrayList<ListItemInfo?>, updatedItems.toList()))

			// The old list is emptied only after the diff above has been taken from it; an already
			// empty list skips the clear.
			if (items.isNotEmpty()) {
				items.clear()
			}

			// The ArrayList constructor copies the rows into a new list, so later edits to the
			// caller's collection and to items don't affect each other.
			items = ArrayList(updatedItems)

			// When disabled, getItemCount reports zero, so the item-level updates from the diff
			// would not match what RecyclerView holds; in that case only the full refresh below
			// runs.
			if (enabled) diffResult.dispatchUpdatesTo(this@BaseListItemAdapter)
			// The full refresh runs in both cases, so every visible holder rebinds even after the
			// diff has dispatched its item-level changes.
			notifyDataSetChanged()
		}
	}

	// </editor-fold>

	// <editor-fold desc="Overrides">

	override fun getItemId(position: Int): Long = items[position].itemId.toLong()

	/**
	 * This value is what onCreateViewHolder switches on; a row whose type has no branch there
	 * makes holder creation throw IllegalArgumentException.
	 */
	override fun getItemViewType(position: Int): Int = items[position].itemViewType

	/**
	 * While disabled the list shows no rows, although items keeps its contents; setting enabled
	 * back to true restores them through the setter's full refresh.
	 */
	override fun getItemCount(): Int = if (!enabled) 0 else items.size

	/**
	 * Filterable is declared, but no filter object is supplied, so callers of getFilter must
	 * handle null.
	 */
	override fun getFilter(): Filter? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Layout branches follow one pattern: inflate without attaching, fetch the needed children
		// with requireChild, cast the root to the layout's root class and wrap a binding in the
		// holder. A wrong root class fails with ClassCastException and a missing child with
		// NullPointerException naming the id.
		val holder: BaseViewHolder<ListItemInfo> = when (viewType) {
			// Branches are tested top to bottom, so a type that is in MENU_ROW_TYPES and also has
			// its own branch further down goes to the menu row holder.
			1   -> SimpleRowViewHolder(parent)
			in MENU_ROW_TYPES -> MenuRowViewHolder(parent)
			// AddressViewHolder needs an unchecked cast to fit the common holder type held in
			// holder.
			9   -> AddressViewHolder(parent) as BaseViewHolder<ListItemInfo>
			10  -> FavoriteRoadViewHolder(parent)
			16  -> {
				val view = inflateItem(parent, R.layout.list_item_empty)
				val listItemEmptyLayout = requireChild<NightmodeView>(view, R.id.listItemEmptyLayout)
				EmptyListItemViewHolder(ListItemEmptyBinding(view as NightmodeRelativeLayout, listItemEmptyLayout)).apply {
					// After construction, the holder's nightmodeView is pointed at the
					// empty-layout child held by its own binding, read back through a cast of that
					// binding.
					nightmodeView = (this.binding as ListItemEmptyBinding).listItemEmptyLayout
				}
			}
			35  -> {
				val view = inflateItem(parent, R.layout.list_item_header_date)
				val bottomSeparator = requireChild<NightmodeView>(view, R.id.bottomSeparator)
				val headerTextView = requireChild<TextView>(view, R.id.headerTextView)
				HeaderDateViewHolder(ListItemHeaderDateBinding(view as ConstraintLayout, bottomSeparator, headerTextView))
			}
			// Types 47 and 79 pass the raw inflated view to their holders; no children are checked
			// here.
			47  -> ProgressBarViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_progress_bar, parent, false))
			48  -> {
				val view = inflateItem(parent, R.layout.list_item_calendar_destination)
				// These two lookups keep no result; they only make creation throw when the layout
				// lacks arrowIcon or calendarIcon.
				requireChild<ImageView>(view, R.id.arrowIcon)
				requireChild<ImageView>(view, R.id.calendarIcon)
				val calendarLocation = requireChild<TextView>(view, R.id.calendarLocation)
				val calendarTitle = requireChild<TextView>(view, R.id.calendarTitle)
				CalendarEventViewHolder(ListItemCalendarDestinationBinding(view as ConstraintLayout, calendarLocation, calendarTitle))
			}
			70  -> AchievementViewHolder(parent)
			72  -> {
				val view = inflateItem(parent, R.layout.list_item_device)
				val batteryContainer = requireChild<LinearLayout>(view, R.id.batteryContainer)
				val batteryIcon = requireChild<ImageView>(view, R.id.batteryIcon)
				val deviceBattery = requireChild<NightmodeTextView>(view, R.id.deviceBattery)
				val deviceConnected = requireChild<NightmodeTextView>(view, R.id.deviceConnected)
				val deviceTitle = requireChild<NightmodeTextView>(view, R.id.deviceTitle)
				val firmwareVersion = requireChild<NightmodeTextView>(view, R.id.firmwareVersion)
				val fmOneImage = requireChild<NightmodeImageView>(view, R.id.fmOneImage)
				requireChild<NightmodeImageView>(view, R.id.nextButton)
				val serialNumber = requireChild<NightmodeTextView>(view, R.id.serialNumber)
				val updateNeededText = requireChild<TextView>(view, R.id.updateNeededText)
				// Unlike the other layout branches, this binding goes into the generic
				// NightmodeBindingHolder; nextButton is checked for presence but not passed into
				// the binding.
				NightmodeBindingHolder(
					ListDeviceItemBinding(
						view as NightmodeConstraintLayout, batteryContainer, batteryIcon, deviceBattery, deviceConnected,
						deviceTitle, firmwareVersion, fmOneImage, serialNumber, updateNeededText
					)
				)
			}
			74  -> {
				val view = inflateItem(parent, R.layout.list_item_vehicle_profile)
				val check = requireChild<ImageView>(view, R.id.check)
				// profileDescription and profileTitle are looked up without requireChild, so a
				// layout lacking them still inflates and the binding receives null for them.
				val profileDescription = ViewBindings.findChildViewById<TextView>(view, R.id.profileDescription)
				val profileIcon = requireChild<TextView>(view, R.id.profileIcon)
				val profileTitle = ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.profileTitle)
				requireChild<LinearLayout>(view, R.id.profileTypeContainer)
				VehicleProfileViewHolder(
					ListItemVehicleProfileBinding(view as NightmodeConstraintLayout, check, profileDescription, profileIcon, profileTitle)
				)
			}
			76  -> CountryActionTextViewHolder(parent)
			77  -> {
				val view = inflateItem(parent, R.layout.list_item_trip)
				requireChild<NightmodeView>(view, R.id.bottomSeparator)
				requireChild<ImageView>(view, R.id.destinationImageView)
				val destinationTextView = requireChild<NightmodeTextView>(view, R.id.destinationTextView)
				val iconImageView = requireChild<ImageView>(view, R.id.iconImageView)
				requireChild<ImageView>(view, R.id.startingPointImageView)
				val startingPointTextView = requireChild<NightmodeTextView>(view, R.id.startingPointTextView)
				// The root serves twice in this binding: as its root and again in a later slot,
				// the same view in both.
				val root = view as NightmodeConstraintLayout
				val tripDistanceTextView = requireChild<NightmodeTextView>(view, R.id.tripDistanceTextView)
				val tripLabelContainer = requireChild<LinearLayout>(view, R.id.tripLabelContainer)
				val tripTimeTextView = requireChild<NightmodeTextView>(view, R.id.tripTimeTextView)
				TripViewHolder(
					ListItemTripBinding(
						root, destinationTextView, iconImageView, startingPointTextView, root,
						tripDistanceTextView, tripLabelContainer, tripTimeTextView
					)
				)
			}
			78  -> {
				val view = inflateItem(parent, R.layout.list_item_report_home_type)
				requireChild<ConstraintLayout>(view, R.id.imageContainer)
				val imgIcon = requireChild<ImageView>(view, R.id.imgIcon)
				val imgIconMaxspeed = requireChild<ImageView>(view, R.id.imgIconMaxspeed)
				val txtTitle = requireChild<TextView>(view, R.id.txtTitle)
				ReportHomeTypeViewHolder(ListItemReportHomeTypeBinding(view as ConstraintLayout, imgIcon, imgIconMaxspeed, txtTitle))
			}
			79  -> CountryPickerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_country_picker, parent, false))
			80  -> {
				val view = inflateItem(parent, R.layout.list_item_speed_trap_event)
				val speedLimitSpeedText = requireChild<NightmodeTextView>(view, R.id.speedLimitSpeedText)
				val galbeZoLocationText = requireChild<NightmodeTextView>(view, R.id.galbeZoLocationText)
				val galbeZoTypeIcon = requireChild<ImageView>(view, R.id.galbeZoTypeIcon)
				val galbeZoTypeText = requireChild<NightmodeTextView>(view, R.id.galbeZoTypeText)
				val root = view as NightmodeConstraintLayout
				val userSpeedText = requireChild<NightmodeTextView>(view, R.id.userSpeedText)
				GalbeZoEventViewHolder(
					ListItemSpeedTrapEventBinding(
						root, speedLimitSpeedText, galbeZoLocationText, galbeZoTypeIcon, galbeZoTypeText, userSpeedText
					)
				)
			}
			83  -> {
				val view = inflateItem(parent, R.layout.list_item_user_pin)
				val checked = requireChild<ImageView>(view, R.id.checked)
				val userPin = requireChild<NightmodeImageView>(view, R.id.userPin)
				// The card view is only checked for presence; the binding holds the root, checked
				// and userPin.
				requireChild<MaterialCardView>(view, R.id.userPinCardViewCardView)
				UserPinViewHolder(ListItemUserPinBinding(view as ConstraintLayout, checked, userPin))
			}

			/* App Icon Picker */
			84  -> {
				val view = inflateItem(parent, R.layout.list_item_app_icon)
				val appIcon = requireChild<ImageView>(view, R.id.appIcon)
				requireChild<MaterialCardView>(view, R.id.appIconCardView)
				val checked = requireChild<ImageView>(view, R.id.checked)
				AppIconViewHolder(ListItemAppIconBinding(view as ConstraintLayout, appIcon, checked))
			}
			85  -> FavoriteViewHolder(parent)
			86  -> {
				val view = inflateItem(parent, R.layout.list_item_search_destination)
				val actionContainer = requireChild<ConstraintLayout>(view, R.id.actionContainer)
				val arrow = requireChild<ImageView>(view, R.id.arrow)
				val autoComplete = requireChild<ImageView>(view, R.id.autoComplete)
				val divider = requireChild<View>(view, R.id.divider)
				val dots = requireChild<ImageView>(view, R.id.dots)
				val point = requireChild<ImageView>(view, R.id.point)
				val secondaryText = requireChild<TextView>(view, R.id.secondaryText)
				val titleText = requireChild<TextView>(view, R.id.titleText)
				SearchDestinationViewHolder(
					ListItemSearchDestinationBinding(
						view as ConstraintLayout, actionContainer, arrow, autoComplete, divider, dots, point,
						secondaryText, titleText
					)
				)
			}
			87  -> {
				val view = inflateItem(parent, R.layout.list_item_flits_history)
				requireChild<NightmodeImageView>(view, R.id.arrow)
				val beginTimeText = requireChild<TextView>(view, R.id.beginTimeText)
				requireChild<NightmodeView>(view, R.id.bottomDivider)
				requireChild<NightmodeImageView>(view, R.id.clock)
				// As in the trip row, the same root view fills two slots of the binding.
				val root = view as NightmodeConstraintLayout
				requireChild<ConstraintLayout>(view, R.id.content)
				val hmpView = requireChild<HmpView>(view, R.id.hmpView)
				val placeText = requireChild<NightmodeTextView>(view, R.id.placeText)
				val road = requireChild<RoadView>(view, R.id.road)
				PribeTraItemViewHolder(ListItemFlitsHistoryBinding(root, beginTimeText, root, hmpView, placeText, road))
			}
			88  -> {
				val view = inflateItem(parent, R.layout.list_item_flits_history_loading)
				val bottomDivider = requireChild<View>(view, R.id.bottomDivider)
				requireChild<ConstraintLayout>(view, R.id.content)
				// The content and shimmer views are checked but not kept; the binding holds only
				// the root and bottomDivider.
				requireChild<ShimmerFrameLayout>(view, R.id.topShimmer)
				PribeTraLoadingViewHolder(ListItemFlitsHistoryLoadingBinding(view as ConstraintLayout, bottomDivider))
			}
			89  -> {
				val view = inflateItem(parent, R.layout.list_item_pro_banner)
				val proBanner = requireChild<ProBannerView>(view, R.id.proBanner)
				ProBannerViewHolder(ListItemProBannerBinding(view as NightmodeConstraintLayout, proBanner))
			}
			90  -> {
				val view = inflateItem(parent, R.layout.list_item_pro_banner_small)
				// This id comes from com.parse.R rather than the app's R, as do the icon, title
				// and text lookups in types 120, 125 and 130.
				requireChild<ImageView>(view, com.parse.R.id.icon)
				requireChild<NightmodeImageView>(view, R.id.listItemSimpleRowArrow)
				// The binding takes only the root; the icon and arrow lookups above serve as
				// presence checks.
				ActionButtonBinder(ListItemProBannerSmallBinding(view as NightmodeConstraintLayout))
			}
			// Types 91 and 92 build the same spacer binding and differ only in the binder that
			// wraps it.
			91  -> SpacerWithLinesBinder(ItemSpacerBinding.inflate(LayoutInflater.from(parent.context), parent))
			92  -> SpacerNoLinesBinder(ItemSpacerBinding.inflate(LayoutInflater.from(parent.context), parent))
			111 -> {
				val view = inflateItem(parent, R.layout.list_item_two_report)
				val checkBox = requireChild<AppCompatCheckBox>(view, R.id.checkBox)
				val reportImage = requireChild<ImageView>(view, R.id.reportImage)
				val reportText = requireChild<NightmodeTextView>(view, R.id.reportText)
				ReportItemBinder(ListItemCheckRowBinding(view as NightmodeConstraintLayout, checkBox, reportImage, reportText))
			}
			115 -> {
				val view = inflateItem(parent, R.layout.list_item_route_active)
				requireChild<FrameLayout>(view, R.id.arrowButton)
				val arrowIcon = requireChild<ImageView>(view, R.id.arrowIcon)
				val destinationName = requireChild<TextView>(view, R.id.destinationName)
				requireChild<ConstraintLayout>(view, R.id.etaContainer)
				val etaDistance = requireChild<TextView>(view, R.id.etaDistance)
				val etaDuration = requireChild<TextView>(view, R.id.etaDuration)
				val etaTime = requireChild<TextView>(view, R.id.etaTime)
				RouteItemBinder(
					ListItemRouteActiveBinding(view as ConstraintLayout, arrowIcon, destinationName, etaDistance, etaDuration, etaTime)
				)
			}
			116 -> {
				val view = inflateItem(parent, R.layout.list_item_route_button)
				val altRouteButton = requireChild<ConstraintLayout>(view, R.id.altRouteButton)
				requireChild<ImageView>(view, R.id.altRouteIcon)
				val proLabel = requireChild<ImageView>(view, R.id.proLabel)
				val shareRouteButton = requireChild<ConstraintLayout>(view, R.id.shareRouteButton)
				requireChild<ImageView>(view, R.id.shareRouteIcon)
				val shareRouteText = requireChild<TextView>(view, R.id.shareRouteText)
				val stopRouteButton = requireChild<TextView>(view, R.id.stopRouteButton)
				ShareTripViewHolder(
					ListItemRouteButtonBinding(
						view as ConstraintLayout, altRouteButton, proLabel, shareRouteButton, shareRouteText, stopRouteButton
					)
				)
			}
			118 -> {
				// A null inflation result throws here with the message rootView instead of
				// reaching the cast below.
				val view = inflateItem(parent, R.layout.list_item_route_suggestion_widget)
					?: throw NullPointerException("rootView")
				// The layout's root must itself be a ComposeView; that one view fills both slots
				// of the binding.
				val composeView = view as ComposeView
				MelsaVikViewHolder(ListItemRouteSuggestionWidgetBinding(composeView, composeView))
			}
			119 -> FavoriteDestinationsHolder(parent)
			120 -> {
				val view = inflateItem(parent, R.layout.list_item_route_search_widget_destination)
				val icon = requireChild<ImageView>(view, com.parse.R.id.icon)
				val title = requireChild<TextView>(view, com.parse.R.id.title)
				IconTextViewHolder(ListItemRouteSearchWidgetDestinationBinding(view as ConstraintLayout, icon, title))
			}
			/* Recent destinations */
			121 -> {
				val view = inflateItem(parent, R.layout.list_item_recent_destinations_title)
				val erase = requireChild<TextView>(view, R.id.erase)
				ItemActionViewHolder(ListItemRecentDestinationsTitleBinding(view as ConstraintLayout, erase))
			}
			122 -> {
				val view = inflateItem(parent, R.layout.list_item_route_destination)
				val description = requireChild<TextView>(view, R.id.description)
				val travelTime = requireChild<TextView>(view, R.id.travelTime)
				RouteDescriptionBinder(ListItemRouteDestinationBinding(view as LinearLayout, description, travelTime))
			}
			123 -> {
				val view = inflateItem(parent, R.layout.list_item_route_search_empty)
				val noResultTextView = requireChild<TextView>(view, R.id.noResultTextView)
				val progress = requireChild<ProgressBar>(view, R.id.progress)
				LoadingStateViewHolder(ListItemRouteSearchEmptyBinding(view as ConstraintLayout, noResultTextView, progress))
			}
			// This branch uses the generated bind method, which does its own child lookups instead
			// of requireChild.
			124 -> InvisibleViewHolder(
				ListItemSearchRouteBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_route, parent, false))
			)
			125 -> {
				val view = inflateItem(parent, R.layout.list_item_add_home_work_empty)
				val description = requireChild<TextView>(view, R.id.description)
				val iconHomeWork = requireChild<ImageView>(view, R.id.iconHomeWork)
				val title = requireChild<TextView>(view, com.parse.R.id.title)
				// This binding takes its arguments in a different order from the others, with the
				// icon first and the root last.
				SpecialAddressViewHolder(ListItemAddHomeWorkEmptyBinding(iconHomeWork, description, title, view as ConstraintLayout))
			}
			126 -> {
				val view = inflateItem(parent, R.layout.list_item_link_contacts)
				requireChild<ImageView>(view, R.id.linkContactsArrow)
				requireChild<ImageView>(view, R.id.linkContactsIcon)
				// Only the root goes into the binding; the arrow and icon lookups just confirm the
				// layout contains them.
				ClickableViewHolder(ListItemLinkContactsBinding(view as ConstraintLayout))
			}
			128 -> {
				val view = inflateItem(parent, R.layout.list_item_empty_recents)
				requireChild<ImageView>(view, R.id.emptyRecentsImage)
				NoOpViewHolder(ListItemEmptyRecentsBinding(view as ConstraintLayout))
			}
			130 -> {
				val view = inflateItem(parent, R.layout.list_item_search_attribution)
				val text = requireChild<TextView>(view, com.parse.R.id.text)
				SearchAttributionViewHolder(ListItemSearchAttributionBinding(view as ConstraintLayout, text))
			}
			// The licence-plate overview's plate rows (ParkingLicensePlateListItem).
			33  -> ParkingLicensePlateViewHolder(parent)
			// The parking zone sheet's rows (zone 108, licence plate 107, payment hint 109).
			in 107..109 -> ParkingBottomsheetRowViewHolder(parent)
			// An unchecked cast again fits this holder to the common holder type.
			131 -> ProPurchaseItemViewHolder(parent) as BaseViewHolder<ListItemInfo>
			// The speed-cam mute page's rows: its empty-list text and its cameras.
			4   -> app.listitems.SimpleTextViewHolder(parent)
			71  -> app.listitems.MuteSpeedCamViewHolder(parent)
			61  -> app.listitems.FavoriteRoadEmptyViewHolder(parent)
			// The favourite-roads page once the driver has roads: the roads, no reports on them,
			// and the reports pages' footer and spacers.
			62  -> app.listitems.FavoriteRoadDisplayViewHolder(parent)
			63  -> app.listitems.FavoriteRoadNoItemsViewHolder(parent)
			12  -> app.listitems.SimpleFooterViewHolder(parent)
			20  -> app.listitems.SpacerViewHolder(parent)
			// Type 51 and the inclusive range 53 through 59 all map to the same compact report
			// holder.
			51, in 53..59 -> app.listitems.CompactReportViewHolder(parent)
			60  -> app.listitems.CompactReportHeaderDashboardViewHolder(parent)
			else -> throw IllegalArgumentException("No viewholder found for type $viewType")
		}

		// Every branch either yields a holder or throws, so each created holder gets the listener
		// current at this moment.
		holder.actions = listener
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast is unchecked; it holds because onCreateViewHolder returns nothing but
		// BaseViewHolder instances.
		@Suppress("UNCHECKED_CAST")
		val baseViewHolder = holder as BaseViewHolder<ListItemInfo>
		val listItemInfo: ListItemInfo = items[position]
		// Binding reads the row at this position from items; while disabled, getItemCount is zero
		// and no positions are bound.
		baseViewHolder.bind(listItemInfo)
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		// decorationsEnabled is read only at attach time; setting it to false afterwards does not
		// remove a decoration that was already added.
		if (decorationsEnabled) {
			val context = recyclerView.context
			// The decoration is built once and cached in itemDecoration, so its settings come from
			// the first build. For example, changing decorationPadding from 16f to 8f after the
			// first attach leaves the cached decoration at 16.
			val decoration = itemDecoration ?: ListItemDecoration(context).also {
				it.offsetDp = decorationPadding
				it.useNightMode = decorationApplied

				val first = firstDivider
				val second = secondDivider
				// With only one divider set, neither is applied and the decoration keeps whatever
				// drawables it starts with.
				if (first != null && second != null) {
					it.drawable = first
					it.nightDrawable = second
				}

				this.itemDecoration = it
			}

			recyclerView.addItemDecoration(decoration)
		}
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		val context = recyclerView.context
		// Detach does not check decorationsEnabled: it takes the cached decoration or, if none
		// exists yet, builds and caches one with the current settings, then removes it from the
		// RecyclerView.
		val decoration = itemDecoration ?: ListItemDecoration(context).also {
			it.offsetDp = decorationPadding
			it.useNightMode = decorationApplied

			val first = firstDivider
			val second = secondDivider
			if (first != null && second != null) {
				it.drawable = first
				it.nightDrawable = second
			}

			this.itemDecoration = it
		}

		recyclerView.removeItemDecoration(decoration)
	}

	// </editor-fold>

	// <editor-fold desc="Inflation">

	private fun inflateItem(parent: ViewGroup, layoutId: Int) =
		LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

	/* Looks up a child view the layout must contain, failing with the id's resource name when it is missing */
	private fun <T : View> requireChild(root: View, id: Int): T =
		ViewBindings.findChildViewById<T>(root, id)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

	// </editor-fold>

	// <editor-fold desc="Decoration">

	/* Decoration */
	var decorationApplied = false
	/**
	 * This flag is read only in onAttachedToRecyclerView, so it must be set before the adapter is
	 * attached to have an effect.
	 */
	var decorationsEnabled = true
	/**
	 * Padding handed to the decoration as offsetDp, read once when the decoration is built.
	 */
	var decorationPadding = 16f

	/**
	 * Attach and detach share this field so both act on the same decoration; a decoration assigned
	 * here from outside is used as is by both paths.
	 */
	var itemDecoration: ListItemDecoration? = null

	/**
	 * decorationApplied doubles as the night-mode switch: it becomes useNightMode on a decoration
	 * built later, and this method also pushes it to one that already exists.
	 */
	fun applyDecoration() {
		// Repeat calls return at once; nothing in this class sets the flag back to false.
		if (decorationApplied) return
		decorationApplied = true
		// If no decoration exists yet, the ?. call does nothing, and night mode is still picked up
		// because attach copies decorationApplied when it builds one.
		itemDecoration?.useNightMode = true
	}

	// </editor-fold>
}
