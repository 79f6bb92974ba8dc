package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteItemBinding
import com.telroto.route_led.R
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.utils.extensions.formatOneDecimal
import com.telroto.route_led.utils.extensions.metersToKilometers
import com.telroto.route_led.utils.extensions.metersToMiles
import testing.model.TestRoute

/**
 * A test centre's routes in the order given: each row (route_item) shows a route's name and its length (metres) in
 * [distanceUnits] to one decimal, in the device's locale; a tap hands the route to [onClick].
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
        val resources = holder.binding.root.resources
        val (distance, unit) = when (distanceUnits) {
            DistanceUnits.MILES -> metersToMiles(testRoute.distance) to R.string.text_unit_miles_short
            DistanceUnits.KM -> metersToKilometers(testRoute.distance) to R.string.text_unit_kilometers_short
        }
        holder.binding.routeName.text = testRoute.name
        holder.binding.routeDistance.text =
            "${distance.formatOneDecimal(resources.configuration.locales[0])} ${resources.getString(unit)}"
        holder.binding.root.setOnClickListener { onClick(testRoute) }
    }

    override fun getItemCount(): Int = testRoutes.size
}
