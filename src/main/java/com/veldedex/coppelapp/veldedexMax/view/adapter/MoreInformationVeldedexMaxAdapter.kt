/*
 * Binds a list of MoreInformationVeldedexMax items to expandable rows, each with a title, a
 * content line and an option line. Row position drives special behavior: the row at position 1
 * gets two-color styled content that opens the credit registration page, and the row at position 4
 * shows an extra separator. Tapping any row's option line opens the terms page in
 * VeldedexMaxWebViewActivity. Tapping the arrow toggles the row open or closed and reports to the
 * dashboard fragment's analytics.
 */
package com.veldedex.coppelapp.veldedexMax.view.adapter

import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedexMax.model.MoreInformationVeldedexMax
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxWebViewActivity
import com.veldedex.coppelapp.veldedexMax.view.fragments.VeldedexMaxDashboardFragment
import net.cachapa.expandablelayout.ExpandableLayout

class MoreInformationVeldedexMaxAdapter constructor(
    private val mContext: FragmentActivity,
    private var moreServices: List<MoreInformationVeldedexMax>,
    private val veldedexMaxDashboardFragment: VeldedexMaxDashboardFragment
) : RecyclerView.Adapter<MoreInformationVeldedexMaxAdapter.ViewHolder>() {

    private lateinit var analyticsViewModel: AnalyticsViewModel

    override fun getItemCount(): Int {
        return moreServices.size
    }

    /**
     * Listeners are reattached on each bind, so they capture the position this holder now shows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        analyticsViewModel = ViewModelProvider(mContext).get(AnalyticsViewModel::class.java)
        val moreInformationVeldedexMax = moreServices[position]
        // An empty title, content or otherOption clears whatever text the recycled view already
        // shows.
        if (moreInformationVeldedexMax.title.isNotEmpty()) {
            holder.moreServicesVeldedexMax.text = moreInformationVeldedexMax.title
        } else {
            holder.moreServicesVeldedexMax.text = ""
        }
        if (moreInformationVeldedexMax.content.isNotEmpty()) {
            holder.titleContainerVeldedexMax.text = moreInformationVeldedexMax.content
        } else {
            holder.titleContainerVeldedexMax.text = ""
        }
        if (moreInformationVeldedexMax.otherOption.isNotEmpty()) {
            holder.subTitleContainerVeldedexMax.text = moreInformationVeldedexMax.otherOption
        } else {
            holder.subTitleContainerVeldedexMax.text = ""
        }
        isExpanded(holder)
        // Every row's option line opens the terms page (tipo "1").
        holder.subTitleContainerVeldedexMax.setOnClickListener {
            showWebView("1")
        }
        holder.titleContainerVeldedexMax.setOnClickListener {
            // The listener is set on every row but acts only at position 1, where it opens the
            // credit registration page (tipo "2").
            if (position == 1) {
                showWebView("2")
            }
        }
        // Only these two positions get extra treatment, and at position 1 the styled text replaces
        // the content set above.
        when (position) {
            1 -> {
                setFinalInformationText(holder)
            }
            4 -> {
                holder.separatorViewTwo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds HTML with the first string in black and the second in blue, joined by a space, and
     * renders it into the content line.
     */
    private fun setFinalInformationText(holder: ViewHolder) {
        val textWhoCanFirst = mContext.getString(R.string.veldedex_max_text_who_can)
        val textWhoCanTwo = mContext.getString(R.string.veldedex_max_text_who_can_two)
        val whoCan =
            "<font color='#000000'>$textWhoCanFirst</font> <font color='#006FB9'>$textWhoCanTwo</font>"
        // The flagged fromHtml overload exists from API 24 (N), and older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.titleContainerVeldedexMax.text =
                Html.fromHtml(whoCan, Html.FROM_HTML_MODE_COMPACT)
        else
            holder.titleContainerVeldedexMax.text = Html.fromHtml(whoCan)
    }

    /**
     * The tipo value chooses which URL VeldedexMaxWebViewActivity loads.
     */
    private fun showWebView(tipo: String) {
        // Starts the web activity from the hosting FragmentActivity, passing the choice in the
        // "tipo" extra.
        val i = Intent(mContext, VeldedexMaxWebViewActivity::class.java)
        i.putExtra("tipo", tipo)
        mContext.startActivity(i)
    }


    /**
     * Installs the arrow's click handler: each tap first reports a frequent-questions analytics
     * event, then flips the layout between expanded and collapsed, with the arrow pointing up when
     * open and down when closed.
     */
    private fun isExpanded(holder: ViewHolder) {
        holder.arrowVeldedexMax.setOnClickListener {
            veldedexMaxDashboardFragment.analyticsFrequentQuestions()
            if (holder.veldedexMaxInfoContainer.isExpanded) {
                holder.veldedexMaxInfoContainer.collapse()
                holder.arrowVeldedexMax.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_arrow_down_veldedex_max
                    )
                )
            } else {
                holder.veldedexMaxInfoContainer.expand()
                holder.arrowVeldedexMax.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_arrow_up_veldedex_max
                    )
                )
            }
        }
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val v =
            LayoutInflater.from(mContext)
                .inflate(R.layout.more_information_veldedex_max_adapter, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * Looks up each child view once when the holder is created, so binds only set text, listeners
     * and visibility.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var moreServicesVeldedexMax: TextView = itemView.findViewById(R.id.moreServicesVeldedexMax)
        var titleContainerVeldedexMax: TextView = itemView.findViewById(R.id.titleContainerVeldedexMax)
        var subTitleContainerVeldedexMax: TextView =
            itemView.findViewById(R.id.subTitleContainerVeldedexMax)
        var veldedexMaxInfoContainer: ExpandableLayout =
            itemView.findViewById(R.id.veldedexMaxInfoContainer)
        var arrowVeldedexMax: ImageView = itemView.findViewById(R.id.arrowVeldedexMax)
        var separatorViewTwo: View = itemView.findViewById(R.id.separatorViewTwo)
    }
}
