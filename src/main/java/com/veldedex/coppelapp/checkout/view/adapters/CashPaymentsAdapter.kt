/*
 * Lists cash-payment establishment types as radio-button rows and reports a selection through
 * onClick, always with empty text, true and the row position. Each row's data comes from two
 * places. Each DepositTypesData supplies the establishment id and the selected flag, while the
 * pay-by date and commission are held once in adapter fields. updateEstablishmentInfoData stores
 * that data for one establishment id and rebinds every row, and only the row with the matching id
 * can then show its info panel. The logos, and whether a panel may appear at all, are chosen by
 * the establishment id in fixed when branches.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DepositTypesData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CashPaymentsAdapter(
    var payments: List<DepositTypesData> = ArrayList(),
    val onClick: (text: String, check: Boolean, position: Int) -> Unit
) :
    RecyclerView.Adapter<CashPaymentsAdapter.CashPaymentsViewHolder>() {
    /**
     * Taken from the Application singleton instead of a view, and used here only to load
     * drawables.
     */
    private val context = Application.getInstance().applicationContext
    /**
     * These four fields are set together by updateEstablishmentInfoData. Until then the flag is
     * false, onBindViewHolder leaves the info panels alone, and establishmentID 0 matches no
     * branch of the when blocks.
     */
    private var establishmentDate: String = ""
    private var establishmentCommission: String = ""
    private var isEstablishmentInfoDataUpdated: Boolean = false
    private var establishmentID: Int = 0

    override fun getItemCount(): Int = payments.size

    /**
     * Turns a yyyy-MM-dd string into day, "de", full Spanish month name, "del", year. Null becomes
     * empty, and text that fails to parse is returned unchanged, because the exception is
     * swallowed and parsedDate still holds the input.
     */
    private fun formatEstablishmentDate(dateString: String?): String {
        var parsedDate = dateString ?: ""
        try {
            val locale = Locale("es", "MX")
            val inFormat = SimpleDateFormat("yyyy-MM-dd", locale)
            val date: Date? = inFormat.parse(parsedDate)
            val outFormat = SimpleDateFormat("dd 'de' MMMM 'del' yyyy", locale)
            date?.let {
                parsedDate = outFormat.format(it)
            }
        } catch (e: Exception) {}

        return parsedDate
    }

    /**
     * Ids 1, 4 and 5 show one logo and hide the other two image views, id 2 fills all three, and
     * id 3 fills two and hides the third. Any other id changes nothing, so the row keeps the
     * images its recycled holder last had.
     */
    private fun setEstablishmentImage(id_establishment: Int, holder: CashPaymentsViewHolder) {
        when (id_establishment) {
            1 -> {
                holder.establishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_bancoppel_payment
                    )
                )
                holder.secondEstablishmentImg.visibility = View.GONE
                holder.thirdEstablishmentImg.visibility = View.GONE
            }
            2 -> {
                holder.establishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_citibanamex_payment
                    )
                )
                holder.secondEstablishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_bbvabancomer_payment
                    )
                )
                holder.thirdEstablishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_hsbc_payment
                    )
                )
                holder.secondEstablishmentImg.visibility = View.VISIBLE
                holder.thirdEstablishmentImg.visibility = View.VISIBLE
            }
            3 -> {
                holder.establishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_farmaciasbenavides_payment
                    )
                )
                holder.secondEstablishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_farmaciasdelahorro_payment
                    )
                )
                holder.secondEstablishmentImg.visibility = View.VISIBLE
                holder.thirdEstablishmentImg.visibility = View.GONE
            }
            4 -> {
                holder.establishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_oxxo_payment
                    )
                )
                holder.secondEstablishmentImg.visibility = View.GONE
                holder.thirdEstablishmentImg.visibility = View.GONE
            }
            5 -> {
                holder.establishmentImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_seveneleven_payment
                    )
                )
                holder.secondEstablishmentImg.visibility = View.GONE
                holder.thirdEstablishmentImg.visibility = View.GONE
            }
        }
    }

    private fun showEstablishmentSelectedData(id_establishment: Int, holder: CashPaymentsViewHolder){
        // Example: a commission of "15" gives "Este establecimiento te cobrará 15 pesos de
        // comisión", with "15 pesos de comisión" in bold.
        val builder = SpannableStringBuilder().append("Este establecimiento te cobrará ")

        val boldSpan = StyleSpan(Typeface.BOLD)

        // Only the commission part is shown in bold
        val start = builder.length
        builder.append("$establishmentCommission pesos de comisión")
        // start is read before the append, so the span covers exactly the appended commission text
        // up to the end of the builder.
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Ids 1 and 2 never show the panel, even for the matching row. Ids 3 to 5 show the stored
        // date and the commission sentence.
        when (id_establishment) {
            1 -> {
                holder.establishmentInfoLayout.visibility = View.GONE
            }
            2 -> {
                holder.establishmentInfoLayout.visibility = View.GONE
            }
            3 -> {
                holder.establishmentInfoLayout.visibility = View.VISIBLE
                holder.establishmentPayDateTextView.text = establishmentDate
                holder.establishmentCommissionTextView.text = builder
            }
            4 -> {
                holder.establishmentInfoLayout.visibility = View.VISIBLE
                holder.establishmentPayDateTextView.text = establishmentDate
                holder.establishmentCommissionTextView.text = builder
            }
            5 -> {
                holder.establishmentInfoLayout.visibility = View.VISIBLE
                holder.establishmentPayDateTextView.text = establishmentDate
                holder.establishmentCommissionTextView.text = builder
            }
        }
    }

    /**
     * The date is formatted once here, not on every bind. notifyDataSetChanged rebinds all rows,
     * so the row that matched before hides its panel and the newly matching row shows it.
     */
    fun updateEstablishmentInfoData(date:String, commision : String, establishmentID : Int){
        this.establishmentDate = formatEstablishmentDate(date)
        this.establishmentCommission = commision
        isEstablishmentInfoDataUpdated = true
        this.establishmentID = establishmentID
        notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CashPaymentsViewHolder, position: Int) {
        val payment = payments[position]

        // The last row drops its underline; every other row shows one, which resets recycled
        // holders.
        if (position == payments.size -1){
            holder.underlineView.visibility = View.GONE
        }
        else{
            holder.underlineView.visibility = View.VISIBLE
        }

        // position is captured at bind time and passed back as is; the text argument is always
        // empty here.
        holder.establishmentContainer.setOnClickListener {
            onClick("", true , position)
        }
        setEstablishmentImage(payment.id_establecimiento, holder)
        // Before the first update, rows keep the panel visibility left by the layout or by the
        // holder's earlier use.
        if (isEstablishmentInfoDataUpdated){
            if (establishmentID == payment.id_establecimiento){
                showEstablishmentSelectedData(establishmentID, holder)
            }
            else holder.establishmentInfoLayout.visibility = View.GONE
        }

        // The listener is removed before isChecked is set. Otherwise, setting the state of a
        // recycled holder would fire the previous row's listener and report a selection nobody
        // made.
        holder.establishmentRadioBtn.setOnCheckedChangeListener(null)
        holder.establishmentRadioBtn.isChecked = payment.bSeleccionado
        // Only checking is reported, not unchecking, and it sends the same arguments as a tap on
        // the container.
        holder.establishmentRadioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                onClick("", true, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashPaymentsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_cash_payments_types, parent, false)
        return CashPaymentsViewHolder(view)
    }

    class CashPaymentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val establishmentContainer: LinearLayout =
            itemView.findViewById(R.id.establishmentContainer)
        val establishmentRadioBtn: RadioButton = itemView.findViewById(R.id.establishmentRadioBtn)
        val establishmentImg: ImageView = itemView.findViewById(R.id.establishmentImg)
        val secondEstablishmentImg: ImageView = itemView.findViewById(R.id.secondEstablishmentImg)
        val thirdEstablishmentImg: ImageView = itemView.findViewById(R.id.thirdEstablishmentImg)
        val underlineView: View = itemView.findViewById(R.id.underlineView)
        val establishmentInfoLayout: LinearLayout = itemView.findViewById(R.id.establishmentInfoLayout)
        val establishmentPayDateTextView: TextView = itemView.findViewById(R.id.establishmentPayDateTextView)
        val establishmentCommissionTextView: TextView = itemView.findViewById(R.id.establishmentCommisionTextView)
    }
}
