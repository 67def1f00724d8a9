/*
 * Lists extra services, each with a name, an icon, a separator line and a tap callback that the
 * entry itself supplies. Lists go through an AsyncListDiffer that matches rows by name and
 * compares contents by type only, so a change to imageId or onClick alone does not rebind a row.
 * The ViewHolder is inner, so it uses the adapter's context and getItem and reads the same current
 * list as getItemCount.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MoreServicesItemBinding
import com.veldedex.coppelapp.home.model.MoreServices

class ServiceAdapter(private val context: FragmentActivity) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {
    private val differItemCallback: DiffUtil.ItemCallback<MoreServices> =
        object : DiffUtil.ItemCallback<MoreServices>() {
            override fun areItemsTheSame(oldItem: MoreServices, newItem: MoreServices): Boolean {
                return TextUtils.equals(oldItem.name, newItem.name)
            }

            // Only type is compared, so an entry with the same name and type but a new icon or
            // callback keeps its old binding.
            override fun areContentsTheSame(oldItem: MoreServices, newItem: MoreServices): Boolean {
                return oldItem.type == newItem.type
            }
        }

    private val moreServicesDifferList: AsyncListDiffer<MoreServices> = AsyncListDiffer(this, differItemCallback)

    /**
     * Indexes the differ's current list, so the position must belong to the list the differ last
     * dispatched.
     */
    private fun getItem(position: Int): MoreServices {
        return moreServicesDifferList.currentList[position]
    }

    override fun getItemCount(): Int {
        return moreServicesDifferList.currentList.size
    }

    fun submitServicesList(services: List<MoreServices>) {
        moreServicesDifferList.submitList(services)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val moreServicesList = moreServicesDifferList.currentList
        viewHolder.bindServices(moreServicesList, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = MoreServicesItemBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(private val itemLayout: MoreServicesItemBinding) : RecyclerView.ViewHolder(itemLayout.root) {
        private fun setServiceIcon(services: MoreServices) {
            itemLayout.principalImage.setImageDrawable(ContextCompat.getDrawable(context, services.imageId))
        }

        private fun setServiceName(name: String) {
            if (name.isNotEmpty()) {
                itemLayout.titleMoreServices.text = name
            } else {
                itemLayout.titleMoreServices.text = ""
            }
        }

        /**
         * The separator is hidden only on the last row: with four entries, position 3 gets GONE
         * and positions 0 to 2 get VISIBLE; both states are set because rows are recycled.
         */
        fun bindServices(moreServices: List<MoreServices>, position: Int) {
            val services = getItem(position)

            if (position == moreServices.size - 1) {
                itemLayout.separatorView.visibility = View.GONE
            } else {
                itemLayout.separatorView.visibility = View.VISIBLE
            }

            setServiceName(services.name)
            // Entries with an empty type get only a name; any icon and tap handler left on a
            // recycled row are cleared.
            if (services.type.isNotEmpty()) {
                setServiceIcon(services)
                itemLayout.container.setOnClickListener {
                    // The entry's own callback receives its name, so the adapter holds no
                    // navigation logic.
                    services.onClick.invoke(services.name)
                }
            } else {
                itemLayout.principalImage.setImageDrawable(null)
                itemLayout.container.setOnClickListener(null)
            }
        }
    }
}
