package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.billing.Currency as Country

/** The countries of the test-centre search, each row (a TextView of [resource]) showing its name. */
class CountryListAdapter(
    context: Context,
    @LayoutRes private val resource: Int,
    private val countries: List<Country>
) : ArrayAdapter<Country>(context, resource, countries) {

    /** The position of the country with [countryId], or null when it is not listed. */
    fun positionOf(countryId: Int): Int? = countries.indexOfFirst { it.id == countryId }.takeIf { it >= 0 }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        nameView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        nameView(position, convertView, parent)

    private fun nameView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)) as TextView
        view.text = countries[position].name
        return view
    }
}
