/*
 * Shows a list of FinancialServices entries as an icon and a label, and opens a screen chosen by
 * the entry's type when a row is tapped. Lists come in through submitFinancialServicesList and are
 * diffed off the main thread by an AsyncListDiffer; its currentList is the only source for the
 * item count and for bound items. Each ViewHolder maps the type string to a drawable and sets the
 * start margin by position. On a tap it sends two analytics events through the shared
 * HomeAnalyticsEvents and then starts the destination, which for type "1" also depends on values
 * saved in preferences.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.presentation.AccountActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.old.model.FinancialServices
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.wallet.view.activity.WalletMain

/**
 * The context passed here inflates rows, picks drawables and starts activities, and
 * homeAnalyticsEvents receives every tap event.
 */
class FinancialServicesAdapter(
    private val context: Context,
    private val homeAnalyticsEvents: HomeAnalyticsEvents
) : RecyclerView.Adapter<FinancialServicesAdapter.ViewHolder>() {

    /**
     * Rows are matched by name alone, so two entries with the same name count as one item to the
     * diff. A change in any field other than type or name is not seen as a content change, so it
     * does not rebind the row.
     */
    private val differItemCallback = object : DiffUtil.ItemCallback<FinancialServices>() {

        override fun areItemsTheSame(
            oldItem: FinancialServices,
            newItem: FinancialServices
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: FinancialServices,
            newItem: FinancialServices
        ): Boolean {
            return (oldItem.type == newItem.type && oldItem.name == newItem.name)
        }
    }

    /**
     * submitList computes the diff on a background thread and then applies the changes to this
     * adapter. That is why the count and the binding both read currentList rather than a list of
     * their own.
     */
    private val asyncListDifferFinancialServices: AsyncListDiffer<FinancialServices> =
        AsyncListDiffer(this, differItemCallback)

    private fun getFianancialService(position: Int): FinancialServices =
        asyncListDifferFinancialServices.currentList[position]

    override fun getItemCount(): Int {
        return asyncListDifferFinancialServices.currentList.size
    }

    /**
     * A later call replaces the earlier list; once the diff is applied, the rows show only the
     * newest list.
     */
    fun submitFinancialServicesList(financialServices:List<FinancialServices>){
        asyncListDifferFinancialServices.submitList(financialServices)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bindServices(getFianancialService(position), context, position, homeAnalyticsEvents)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.adapter_financial_services,
                viewGroup, false)

        return ViewHolder(v)
    }

    /**
     * Views are looked up once when the holder is created and reused each time it is bound to
     * another item.
     */
    class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        private var servicesImageView: ImageView = itemView.findViewById(R.id.servicesImg)
        private var servicesTextView: TextView = itemView.findViewById(R.id.servicesTextView)
        private var servicesLayout: ConstraintLayout = itemView.findViewById(R.id.servicesLayout)
        /**
         * This is read from the freshly inflated layout params before any binding, so it keeps the
         * layout's own margin. Rows that are not first reset to it, which undoes the 32 set on
         * position 0 when a holder is reused for another row.
         */
        private val defaultMarginStart: Int =
            (itemView.layoutParams as RecyclerView.LayoutParams).marginStart

        private fun getUserData(): User? {
            // The "cliente" preference is parsed as User JSON. The result can be null, which the
            // caller handles with a safe call.
            return Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
        }

        internal fun bindServices(financialServices: FinancialServices,
                                  mContext: Context,
                                  position: Int,
                                  homeAnalyticsEvents: HomeAnalyticsEvents) {
            // A null or empty name shows blank text instead of leaving the previous row's label.
            financialServices.name.let {
                servicesTextView.text = when {
                    it.isNullOrEmpty() -> ""
                    else -> it
                }
                // Only the first row gets a start margin of 32. Because the value is passed as a
                // raw int, it is in pixels.
                if (position == 0) {
                    val params = itemView.layoutParams as RecyclerView.LayoutParams
                    params.marginStart = 32
                    servicesLayout.layoutParams = params
                } else {
                    val params = itemView.layoutParams as RecyclerView.LayoutParams
                    params.marginStart = defaultMarginStart
                    servicesLayout.layoutParams = params
                }
            }

            // An empty type sets no icon, and a tap on that row does nothing beyond the brief
            // click lock.
            if (financialServices.type.isNotEmpty()) {
                setImageResource(servicesImageView, financialServices.type, mContext)
            }

            // The row stops taking clicks for 100 ms after a tap and is turned back on by a
            // delayed post on the main looper.
            servicesLayout.setOnClickListener {
                // Blocks repeated taps for a short moment
                servicesLayout.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed({
                    servicesLayout.isClickable = true
                }, 100)

                // Analytics are sent before navigation, and only for rows that have a type.
                if (financialServices.type.isNotEmpty()) {
                    tagFinancialServices(financialServices.name, homeAnalyticsEvents)
                    sendFinancialServicesEC(position, financialServices.name, "select_promotion", homeAnalyticsEvents)
                    // With no saved "cliente" the client type is 0. Otherwise it is the parsed
                    // user's clientType, or null when parsing gives no user.
                    sendUserTo(financialServices.type, if (Helpers.getPrefe("cliente", "").isNotEmpty())
                        getUserData()?.clientType else 0, mContext)
                }
            }
        }

        /**
         * Each known type from "1" to "6" has two drawables; the is_tablet boolean resource picks
         * the "_new" one. Any other value leaves the ImageView's current drawable unchanged.
         */
        private fun setImageResource(view: ImageView, serviceType: String, context: Context) {
            when (serviceType) {
                "1" -> {
                    view.setImageDrawable(ContextCompat.getDrawable(
                        context,
                        if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_account_statement_new
                        else R.drawable.ic_account_statement
                    ))
                }
                "2" -> view.setImageDrawable(ContextCompat.getDrawable(
                    context,
                        if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_abonos_services_new
                        else R.drawable.ic_abonos_services
                ))
                "3" -> view.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_wallet_services_new
                    else R.drawable.ic_wallet_services
                )
                )
                "4"            -> view.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_prestamos_services_new
                    else R.drawable.ic_prestamos_services
                ))
                "5"       -> view.setImageDrawable(ContextCompat.getDrawable(
                    context,
                    if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_veldedex_max_new
                    else R.drawable.ic_veldedex_max
                ))
                "6"        -> view.setImageDrawable(ContextCompat.getDrawable(
                    context,

                    if(context.resources.getBoolean(R.bool.is_tablet)) R.drawable.ic_veldedex_pay_home_new
                    else R.drawable.ic_veldedex_pay_home
                ))
            }
        }

        /**
         * Types "1" to "4" start activities directly, while "5" and "6" are passed to IntentUtils.
         * An unknown type starts nothing.
         */
        private fun sendUserTo(serviceType: String, userType: Int?, context: Context) {
            val intent: Intent
            when (serviceType) {
                "1" -> {
                    // When the "bInvitado" flag is set, AccountActivity opens with no extras,
                    // whatever the client type is.
                    intent = if (Helpers.getPrefeBool("bInvitado", false)) {
                        Intent(context, AccountActivity::class.java)
                    } else {
                        // Only client type 1 goes to CurrentAccountActivity; any other value,
                        // including 0 and null, goes to AccountActivity.
                        val userIntent = if (userType == 1) {
                            Intent(context, CurrentAccountActivity::class.java)
                        } else {
                            Intent(context, AccountActivity::class.java)

                        }
                        // Client type 3 also gets show_login_btn set to false.
                        if (userType == 3) {
                            userIntent.putExtra("show_login_btn", false)
                        }
                        // The client type is sent as a string, so a null type arrives as "null"
                        // and 0 arrives as "0".
                        userIntent.putExtra("tipo_cliente", userType.toString())
                        userIntent
                    }
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity. CLEAR_TOP reuses an instance that is already in the task and
                    // clears the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                "2" -> {
                    intent = Intent(context, PaymentActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                "3" -> {
                    intent = Intent(context, WalletMain::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                "4" -> {
                    intent = Intent(context, LendsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                "5" -> {
                    IntentUtils.intentToVeldedexMax(context)
                }
                "6" -> {
                    IntentUtils.intentToPay(context)
                }
            }
        }

        /**
         * Sends one "home" event that carries the route, the event type, the tapped service name
         * and a fixed interaction label.
         */
        private fun tagFinancialServices(text: String, homeAnalyticsEvents: HomeAnalyticsEvents) {
            val params = Bundle()
            params.putString("nav_ruta", "/home")
            params.putString("nav_tipoevento", "i")
            params.putString("servicio_nombre", text)
            params.putString("interaccion_nombre", "Selecci\u00f3n de servicios veldedex")
            homeAnalyticsEvents.onAnalyticsRequired("home", params)
        }

        /**
         * Wraps a single promotion item in an "items" list and sends it under the event name given
         * as action.
         */
        private fun sendFinancialServicesEC(
            position: Int,
            text: String,
            action: String,
            homeAnalyticsEvents: HomeAnalyticsEvents
        ) {
            val items = ArrayList<Bundle>()
            val itemInfo = Bundle()
            // The position is 1-based here, so the first row gives "Home|Servicios|Banner_1" and
            // location_id "1". The position is the one captured when the row was bound.
            itemInfo.putString("promotion_id", "Home|Servicios|Banner_" + (position + 1))
            itemInfo.putString("promotion_name", text)
            itemInfo.putString("creative_name", "NA")
            itemInfo.putString("creative_slot", "NA")
            itemInfo.putString("location_id", (position + 1).toString())
            items.add(itemInfo)

            val ubicacion = Bundle()
            ubicacion.putParcelableArrayList("items", items)
            homeAnalyticsEvents.onAnalyticsRequired(action, ubicacion)
        }
    }
}
