/*
 * Shows one route option as a pager page: onCreateView inflates the layout and keeps its views in
 * a Binding, and onViewCreated fills them from route and wires the start button to
 * onRouteSelected. Both route and onRouteSelected must be set before the view is created; without
 * a route the views keep the layout's own text.
 */
package routeselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.route2.TalririxRoute
import nl.talririx.R
import nl.talririx.fmcore.views.ProgressButton
import routeinfo.RouteUtils

/**
 * One page of the route select pager: a route's travel time, arrival time and distance, with a
 * button that starts that route.
 */
class RouteOptionFragment : Fragment() {

    /** The views of the page. */
    class Binding(val root: View) {
        val totalTimeTv: TextView = root.findViewById(R.id.totalTimeTv)
        val arrivalAndDistanceTv: TextView = root.findViewById(R.id.arrivalAndDistanceTv)
        /**
         * Nullable because findViewById gives null when the layout has no such button; the page
         * then offers no start.
         */
        val startRouteButton: ProgressButton? = root.findViewById(R.id.startRouteButton)
    }

    var route: TalririxRoute? = null
    var onRouteSelected: ((TalririxRoute) -> Unit)? = null

    private var binding: Binding? = null

    fun getBinding(): Binding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_route_item, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val route = route ?: return
        binding.totalTimeTv.text = RouteUtils.durationLabel(route, view.context, 0)
        binding.arrivalAndDistanceTv.text = route.formatEtaTime() + " - " + route.formatDistance(false)
        binding.startRouteButton?.setOnClickListener { onRouteSelected?.invoke(route) }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views once they are destroyed; getBinding
        // then returns null.
        binding = null
        super.onDestroyView()
    }
}
