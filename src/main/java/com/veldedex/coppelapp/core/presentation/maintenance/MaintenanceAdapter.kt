/*
 * Shows a list of credit service rows in a RecyclerView. Each row gets a title, a subtitle, an
 * icon picked by its type code, and a click action that opens the lends or the payments screen.
 * The click then reports two label strings through the constructor callback. Lists arrive through
 * submitServicesList and are diffed by AsyncListDiffer, which updates this adapter itself. The
 * parent's Context is captured when a holder is created, and icon loading and navigation read that
 * shared field afterwards.
 */
package com.veldedex.coppelapp.core.presentation.maintenance

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.PERSONAL_LOAN
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.SUBSCRIBES
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceConstants.THIRD_PARTY_CREDITS
import com.veldedex.coppelapp.home.model.MyCreditServices
import app.ui.binding.MaintenanceAdapterBinding

/**
 * The callback runs once for each handled row click, with two label strings, for example "Abonos y
 * préstamos" and "Prestamo personal" for a personal loan row.
 */
class MaintenanceAdapter(val tagServicesTypeAnalytics: (String, String) -> Unit) :
    RecyclerView.Adapter<MaintenanceAdapter.ViewHolder>() {
    // Context of the parent view
    private var context: Context? = null

    // Item callback
    private val differItemCallback = object : DiffUtil.ItemCallback<MyCreditServices>() {
        override fun areItemsTheSame(
            oldItem: MyCreditServices,
            newItem: MyCreditServices,
        ): Boolean {
            // Rows are matched by name only, so two entries with the same name but different types
            // count as the same row, and their contents are then compared by type.
            return TextUtils.equals(oldItem.name, newItem.name)
        }

        override fun areContentsTheSame(
            oldItem: MyCreditServices,
            newItem: MyCreditServices,
        ): Boolean {
            // Only type is compared, so an item whose subName changes while name and type stay the
            // same is not rebound and keeps showing the old subtitle.
            return oldItem.type == newItem.type
        }
    }

    // List differ
    private val myCreditServicesDifferList = AsyncListDiffer(this, differItemCallback)

    // Intent functions
    private fun eventLend() {
        // If no holder has been created yet, context is null and navigation is skipped, but the
        // analytics callback below still fires.
        context?.let { context ->
            IntentUtils.intentToLends(context = context)
        }
        tagServicesTypeAnalytics("Abonos y préstamos", "Prestamo personal")
    }

    /**
     * Reached for both THIRD_PARTY_CREDITS and SUBSCRIBES, and both always open the payments
     * screen; only the analytics labels differ.
     */
    private fun eventPay(services: MyCreditServices) {
        val createCreditResponseTypeAnalytics: String
        val createCreditResponseAnalytics: String
        context?.let { context ->
            IntentUtils.intentToPayments(context = context)
        }
        // For example, type "1" reports ("Abonos a terceros", "Abonar a terceros"), while a
        // SUBSCRIBES item ("3") falls to the else branch and reports ("Abonos y préstamos",
        // "Abonos").
        if (services.type == THIRD_PARTY_CREDITS) {
            createCreditResponseTypeAnalytics = "Abonos a terceros"
            createCreditResponseAnalytics = "Abonar a terceros"
        } else {
            createCreditResponseTypeAnalytics = "Abonos y préstamos"
            createCreditResponseAnalytics = "Abonos"
        }
        tagServicesTypeAnalytics(
            createCreditResponseTypeAnalytics, createCreditResponseAnalytics,
        )
    }

    // Override functions
    override fun getItemCount(): Int {
        // The count follows the differ's currentList, which changes only once a submitted list has
        // been diffed, so it can lag just after submitServicesList.
        return myCreditServicesDifferList.currentList.size
    }

    fun submitServicesList(services: List<MyCreditServices>) {
        // AsyncListDiffer ignores a list that is the same instance as the current one, so a
        // changed list has to be passed as a new list object to refresh the rows.
        myCreditServicesDifferList.submitList(services)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val services = myCreditServicesDifferList.currentList[position]
        holder.apply {
            bindServices(services)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        // The context is stored on the adapter because the inner ViewHolder and the click handlers
        // use it later to load drawables and start intents.
        context = viewGroup.context
        val maintenanceAdapterBinding = MaintenanceAdapterBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false,
        )
        return ViewHolder(maintenanceAdapterBinding)
    }

    // ViewHolder
    inner class ViewHolder(private val binding: MaintenanceAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // bind item to view
        fun bindServices(myCreditServices: MyCreditServices) {
            // The click listener is set again on every bind, so a recycled row always acts on the
            // item it currently shows.
            setupTitleSubtitle(myCreditServices)
            viewTypeIcon(myCreditServices)
            goEventIntent(myCreditServices)
        }

        // View logic

        private fun goEventIntent(services: MyCreditServices) {
            // The lambda captures this bind's item, and any earlier listener on the container is
            // replaced.
            binding.linearLayoutContainer.setOnClickListener {
                // An empty type code, or one not listed below, makes the click do nothing and send
                // no analytics.
                if (services.type.isNotEmpty()) {
                    when (services.type) {
                        PERSONAL_LOAN -> eventLend()
                        THIRD_PARTY_CREDITS, SUBSCRIBES -> eventPay(services)
                    }
                }
            }
        }

        private fun setupTitleSubtitle(services: MyCreditServices) {
            // An empty name clears both texts, even when subName has a value, so a recycled row
            // does not keep the previous row's text.
            if (services.name.isNotEmpty()) {
                binding.titleText.text = services.name
                binding.subtitleText.text = services.subName
            } else {
                binding.apply {
                    titleText.text = ""
                    subtitleText.text = ""
                }
            }
        }

        private fun viewTypeIcon(services: MyCreditServices) {
            // For an empty or unknown type the image is not touched and keeps whatever drawable
            // the view already had.
            if (services.type.isNotEmpty()) {
                when (services.type) {
                    PERSONAL_LOAN -> {
                        // With a null context this passes null, which clears the image.
                        binding.imageIcon.setImageDrawable(
                            context?.let { context ->
                                ContextCompat.getDrawable(context, R.drawable.ic_my_credit_lends)
                            },
                        )
                    }
                    THIRD_PARTY_CREDITS, SUBSCRIBES -> {
                        binding.imageIcon.setImageDrawable(
                            context?.let { context ->
                                ContextCompat.getDrawable(context, R.drawable.ic_my_credit_payments)
                            },
                        )
                    }
                }
            }
        }
    }
}
