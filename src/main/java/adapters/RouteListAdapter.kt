package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteItemBinding
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.utils.DistanceFormatter
import testing.model.TestRoute

/**
 * A test centre's routes in the order given: each row (route_item) shows a route's name and its length (metres) in
 * [distanceUnits], as DistanceFormatter writes it for the device's locale; a tap hands the route to [onClick].
 */
class RouteListAdapter(
    private val testRoutes: List<TestRoute>,
    private val distanceUnits: DistanceUnits,
    private val onClick: (TestRoute) -> Unit
) : RecyclerView.Adapter<RouteListAdapter.ViewHolder>() {

    class ViewHolder(val binding: RouteItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val testRoute = testRoutes[position]
        val locale = holder.binding.root.resources.configuration.locales[0]
        holder.binding.routeName.text = testRoute.name
        holder.binding.routeDistance.text = DistanceFormatter.formatDistance(testRoute.distance, distanceUnits, locale)
        holder.binding.root.setOnClickListener { onClick(testRoute) }
    }

    override fun getItemCount(): Int = testRoutes.size
}
