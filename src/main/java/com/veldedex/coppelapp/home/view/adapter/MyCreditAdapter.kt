/*
 * Shows a list of credit-related service rows and sends each tap to a browser page or a screen
 * chosen by the entry's type code. New lists go through submitServicesList to an AsyncListDiffer,
 * which compares them with the current list by name, then by type and subName, and sends row
 * updates to this adapter. Both the item count and binding read the differ's current list. Each
 * row is inflated in onCreateViewHolder, and the ViewHolder sets its text, picks an icon and
 * installs a click handler for type codes "1" to "7". The host fragment opens the browser and
 * records interaction analytics.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.presentation.AccountActivity
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditFragment
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.MyCreditServices
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.wallet.view.activity.WalletMain
import com.medallia.digital.mobilesdk.MedalliaDigital

/**
 * thirdPaymentIsActive is fixed at construction and passed to every bind; mContext is a
 * FragmentActivity because the ViewModelProvider in onBindViewHolder is scoped to it.
 */
class MyCreditAdapter(private val mContext: FragmentActivity, private val myCreditFragment: MyCreditFragment,
                      private val thirdPaymentIsActive: Boolean) :
    RecyclerView.Adapter<MyCreditAdapter.ViewHolder>() {
    private var analyticsViewModel: AnalyticsViewModel? = null

    private val differItemCallback: DiffUtil.ItemCallback<MyCreditServices> =
        object : DiffUtil.ItemCallback<MyCreditServices>() {
            // Name is the identity key, so an old and a new entry both named the same count as one
            // row that is then checked for content changes.
            override fun areItemsTheSame(oldItem: MyCreditServices, newItem: MyCreditServices): Boolean {
                return TextUtils.equals(oldItem.name, newItem.name)
            }

            // Type and subName are compared. A change to either causes a matched row to be
            // rebound.
            override fun areContentsTheSame(oldItem: MyCreditServices, newItem: MyCreditServices): Boolean {
                return oldItem.type == newItem.type && oldItem.subName == newItem.subName
            }
        }

    /**
     * Passing this adapter makes the differ call the adapter's notify methods after each diff;
     * submitting the same list instance again is ignored, so callers must pass a new list to
     * trigger a diff.
     */
    private val myCreditServicesDifferList: AsyncListDiffer<MyCreditServices> =
        AsyncListDiffer(this, differItemCallback)

    override fun getItemCount(): Int {
        return myCreditServicesDifferList.currentList.size
    }

    /**
     * The diff runs on a background thread, so getItemCount and onBindViewHolder keep seeing the
     * old list until the result is dispatched.
     */
    fun submitServicesList(services: List<MyCreditServices>) {
        myCreditServicesDifferList.submitList(services)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // ViewModelProvider returns the activity-scoped instance, so repeated binds reuse one
        // object instead of creating a new one each time.
        analyticsViewModel = ViewModelProvider(mContext).get(AnalyticsViewModel::class.java)
        val myCreditList: MyCreditServices = myCreditServicesDifferList.currentList[position]

        viewHolder.bindServices(myCreditList, mContext, myCreditFragment, thirdPaymentIsActive)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are built.
        val view = inflater.inflate(R.layout.my_credit_adapter, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Nested rather than inner, so the context, the fragment and the flag reach it through
     * bindServices parameters.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var myCreditImage: ImageView = itemView.findViewById(R.id.myCreditImage)
        private var titleMyCreditText: TextView = itemView.findViewById(R.id.titleMyCreditText)
        private var subtitleMyCreditText: TextView = itemView.findViewById(R.id.subtitleMyCreditText)
        private var myCreditLinear: LinearLayout = itemView.findViewById(R.id.myCreditLinear)

        /**
         * Reads the stored "cliente" JSON and parses it with Gson, which returns null for an empty
         * string.
         */
        private fun getUserData(): User? {
            val json = Helpers.getPrefe("cliente", "")
            return Helpers.gson.fromJson(json, User::class.java)
        }

        internal fun bindServices(myCreditServices: MyCreditServices, mContext: Context, myCreditFragment: MyCreditFragment,
                                  thirdPaymentIsActive: Boolean) {
            // An empty name clears both lines, so a recycled row shows no text left from its last
            // entry.
            if (myCreditServices.name.isNotEmpty())
            {
                titleMyCreditText.text = myCreditServices.name
                subtitleMyCreditText.text = myCreditServices.subName
            }
            else
            {
                titleMyCreditText.text = ""
                subtitleMyCreditText.text = ""
            }

            // For an empty or unmatched type the image view keeps the drawable it already had.
            if(myCreditServices.type.isNotEmpty())
            {
                when(myCreditServices.type){
                    "1" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_request_credit))
                    "2" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_statement))
                    "3" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_payments))
                    "4" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_wallet))
                    "5" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_lends))
                    "6" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_my_credit_account_employee))
                    "7" -> myCreditImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_club_protection))
                }
            }

            // The listener is replaced on every bind and captures this entry; a type outside "1"
            // to "7" makes the tap do nothing.
            myCreditLinear.setOnClickListener{
                if (myCreditServices.type.isNotEmpty()) {
                    when (myCreditServices.type) {
                        "1" -> {
                            // Type "1" opens a URL taken from a string resource through the
                            // fragment, then records the tap and sets a Medallia custom parameter.
                            myCreditFragment.goToBrowser(mContext.getString(R.string.my_credit_request))
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                            MedalliaDigital.setCustomParameter("CreditRequest", true)
                        }
                        "2" -> {
                            val intent = Intent(mContext, AccountActivity::class.java)
                            val defaultValue = "0"
                            val cliente = Helpers.getPrefe("cliente", "")
                            // With a stored user whose clientType is 2 this yields "2"; with no
                            // stored value it yields "0"; if parsing gives null, the safe call
                            // leaves null and toString gives "null".
                            val finalValue = if (cliente.isNotEmpty()) getUserData()?.clientType.toString() else defaultValue
                            intent.putExtra("tipo_cliente",finalValue)
                            intent.putExtra("thirdPaymentIsActive", thirdPaymentIsActive)
                            // NEW_TASK lets the start work from a plain Context, and CLEAR_TOP
                            // removes any activities above an existing instance of the target in
                            // its task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                        }
                        "3" -> {
                            val intent = Intent(mContext, PaymentActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                        }
                        "4" -> {
                            val intent = Intent(mContext, WalletMain::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                        }
                        "5" -> {
                            val intent = Intent(mContext, LendsActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                        }
                        "6" -> {
                            val intent = Intent(mContext, CurrentAccountActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)
                        }
                        "7" -> {
                            val intent = Intent(mContext, ProtectionClubActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // daysToExpire is passed as the String "0" and thirdPaymentIsActive as
                            // a literal Boolean, so the receiving screen must read them with these
                            // keys and types.
                            intent.putExtra("daysToExpire",  "0")
                            intent.putExtra("thirdPaymentIsActive", true)
                            mContext.startActivity(intent)
                            myCreditFragment.sendInteractionAnalytics(myCreditServices.name)

                        }
                    }
                }
            }
        }
    }
}
