package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TestCenterItemBinding
import testing.model.TestCentre

/** Rows of test centres (name and one-line address); a tap on a row passes its centre to [onClick]. */
class TestCentreListAdapter(
    private val testCentres: List<TestCentre>,
    private val onClick: (TestCentre) -> Unit,
) : RecyclerView.Adapter<TestCentreListAdapter.ViewHolder>() {

    class ViewHolder(val binding: TestCenterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TestCenterItemBinding.inflateAndAttach(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val testCentre = testCentres[position]
        holder.binding.testCenterName.text = testCentre.name
        holder.binding.testCenterAddress.text = testCentre.toSingleLineAddress()
        holder.binding.root.setOnClickListener { onClick(testCentre) }
    }

    override fun getItemCount(): Int = testCentres.size
}
