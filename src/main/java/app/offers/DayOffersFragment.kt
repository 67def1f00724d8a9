/*
 * Shows the offers passed in the arguments under "offers" in a RecyclerView, keeping only those
 * whose frequency enables today's weekday. showOffers reads the listener and the auto-click flag
 * while building the adapter in onViewCreated, so callers set both before then. A later
 * setListener call does not reach an adapter that is already built. When no offer survives the
 * filter, nothing is bound and the recycler keeps its inflated visibility.
 */
package app.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.helpers.MarginRightItemDecoration
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.Offer
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.OffersComponent
import app.ui.binding.FragmentComponentOffersBinding
import offers.OffersAdapter
import java.util.Calendar

class DayOffersFragment : ComponentFragment() {
	/**
	 * Casts the base class's bindingBase, so this is only usable after onCreateView has assigned
	 * it.
	 */
	private val binding get() = bindingBase as FragmentComponentOffersBinding

	private var listener: OfferClickListener? = null
	private var autoClickFirst = false

	// Keeps only the offers that are active on the current day of the week.
	private fun filterByDay(offers: List<Offer>): List<Offer> {
		// Uses the default time zone. On a Tuesday, for example, only offers whose
		// frequency.tuesday is true remain. The else branch returns the list unfiltered.
		val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

		return when (currentDay) {
			Calendar.MONDAY -> offers.filter { it.frequency.monday }
			Calendar.TUESDAY -> offers.filter { it.frequency.tuesday }
			Calendar.WEDNESDAY -> offers.filter { it.frequency.wednesday }
			Calendar.THURSDAY -> offers.filter { it.frequency.thursday }
			Calendar.FRIDAY -> offers.filter { it.frequency.friday }
			Calendar.SATURDAY -> offers.filter { it.frequency.saturday }
			Calendar.SUNDAY -> offers.filter { it.frequency.sunday }
			else -> offers
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
			= FragmentComponentOffersBinding.inflate(inflater, container, false).run {
		bindingBase = this

		root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A missing "offers" entry gives null, which bindOffers ignores.
		val offersComponent = requireArguments().getParcelable<OffersComponent>("offers")
		bindOffers(offersComponent)
	}
	private fun bindOffers(offersComponent: OffersComponent?) {
		offersComponent?.run {
			if (offers.isNotEmpty()) {
				showOffers(offersComponent)
			}
		}
	}
	private fun showOffers(offersComponent: OffersComponent) {
		val offers = filterByDay(offersComponent.offers)

		if (offers.isNotEmpty()) {
			val marginInDp = 4

			binding.offersRecycler.addItemDecoration(MarginRightItemDecoration(marginInDp))

			binding.run {
				offersRecycler.adapter = OffersAdapter(offers).apply {
					setClickListener(listener)
				}
				offersRecycler.visibility = View.VISIBLE
				// The click is posted so it runs after layout. Before layout, position 0 has no
				// view holder and the click would be skipped.
				offersRecycler.post { clickFirstItem(autoClickFirst) }
			}
		}
	}
	fun setAutoClickFirst(autoClickFirst: Boolean) {
		this.autoClickFirst = autoClickFirst
	}
	fun setListener(listener: OfferClickListener?) {
		this.listener = listener
	}
	private fun clickFirstItem(autoClickFirst: Boolean) {
		if(autoClickFirst) {
			// The ?. chain makes this do nothing when position 0 has no view holder yet.
			binding.offersRecycler.findViewHolderForLayoutPosition(0)?.itemView?.performClick()
		}
	}
}
