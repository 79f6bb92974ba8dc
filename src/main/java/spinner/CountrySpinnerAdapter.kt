package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import adapters.CountryListAdapter

/**
 * The country spinner's adapter: the closed spinner shows the selected country in [spinnerLayout]
 * (a TextView); the drop-down list and the items are those of [countries], position for position.
 */
class CountrySpinnerAdapter(
    private val countries: CountryListAdapter,
    @LayoutRes private val spinnerLayout: Int,
    private val context: Context?
) : BaseAdapter(), SpinnerAdapter {

    override fun getCount(): Int = countries.count

    override fun getItem(position: Int): Any? = countries.getItem(position)

    override fun getItemId(position: Int): Long = countries.getItemId(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(spinnerLayout, parent, false)) as TextView
        view.text = countries.getItem(position)?.name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        countries.getDropDownView(position, convertView, parent)
}
