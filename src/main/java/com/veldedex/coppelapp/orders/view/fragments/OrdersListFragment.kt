/*
 * Shows the signed-in customer's orders, or an empty view or an error view, and offers help by
 * phone, chat or mail when loading fails. onCreate gets the view models. onViewCreated binds the
 * views, attaches the adapter and listeners, and starts observing the user profile and the
 * chat-availability flag. The host calls showOrders, which reads the optional orderId and url
 * arguments and calls getOrders; the list result then reaches showPurchaseHistoryList, and a
 * failure reaches onFailHistoryList. Most steps also send a screen or interaction event through
 * AnalyticsViewModel, and quantityOrders and errorScreen carry state into the later "return"
 * event.
 */
package com.veldedex.coppelapp.orders.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.helpers.ChatLauncher
import com.veldedex.coppelapp.helpers.CustomProgressDialog
import com.veldedex.coppelapp.helpers.CustomTabsHelper
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.UserChatData
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.orders.model.Order
import com.veldedex.coppelapp.orders.model.OrderBody
import com.veldedex.coppelapp.orders.view.OrdersActivity
import com.veldedex.coppelapp.orders.view.adapters.OrdersListAdapter
import com.veldedex.coppelapp.orders.viewmodel.OrdersViewModel
import com.veldedex.coppelapp.product.view.WebViewDialogFragment
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel

class OrdersListFragment : Fragment() {

    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var ordersViewModel: OrdersViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Assigned only by showCustomProgressDialog, so hideCustomProgressDialog must not run before a
     * show has happened while an activity was attached, or reading this lateinit throws.
     */
    private lateinit var dialogListFragment: DialogFragment
    private lateinit var purchasesRecycler: RecyclerView
    private lateinit var orderScrollView: ScrollView
    private lateinit var noOrderListContainer: ConstraintLayout
    private lateinit var noOrdersContainer: ConstraintLayout
    private lateinit var ordersListAdapter: OrdersListAdapter
    private lateinit var errorOrderText: TextView
    private lateinit var errorOrderStep3Text: TextView
    private lateinit var errorOrderStep4Text: TextView
    private lateinit var lottieOrders: LinearLayout
    /**
     * Set to true by sendToFirebaseErrorScreen and never reset here; sendToFirebaseReturnOrders
     * uses it to choose between the error route and the list route.
     */
    private var errorScreen = false
    /**
     * The size of the last list passed to updateOrdersListAdapter, as text; it stays empty until a
     * list has been submitted.
     */
    private var quantityOrders: String = ""
    /**
     * Copied from the arguments by showOrders; a non-empty value makes the next result open that
     * order's detail instead of only listing.
     */
    private var orderId: String = ""
    /**
     * Fallback address that showDetailDirectly opens when orderId matches no listed order.
     */
    private var url: String = ""
    /**
     * Filled by the profile observer and handed to ChatLauncher; it keeps its default values until
     * both the profile and the stored session user are available.
     */
    private val chatData = UserChatData()
    /**
     * Scoped to the activity, so profile state is shared with the host and its other fragments.
     */
    private val userProfileViewModel: UserProfileViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Analytics is scoped to this fragment, while orders and home models come from the
            // activity and are shared with it; if no activity is attached, all three stay
            // uninitialized, and showOrders then injects the orders model.
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            ordersViewModel = ViewModelProvider(it).get(OrdersViewModel::class.java)
            homeViewModel = ViewModelProvider(it).get(HomeViewModel::class.java)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.orders_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks in the shared orders model that the list screen is on display, each time the view
        // is created.
        ordersViewModel.orderListVisible.value = true

        purchasesRecycler = view.findViewById(R.id.purchasesRecycler)
        orderScrollView = view.findViewById(R.id.orderScrollView)
        noOrdersContainer = view.findViewById(R.id.noOrdersContainer)
        noOrderListContainer = view.findViewById(R.id.noOrderListContainer)
        errorOrderText = view.findViewById(R.id.errorOrderText)
        errorOrderStep3Text = view.findViewById(R.id.errorOrderStep3Text)
        errorOrderStep4Text = view.findViewById(R.id.errorOrderStep4Text)
        lottieOrders = view.findViewById(R.id.lottieOrders)
        // The loading animation stays visible until a result or an error hides it.
        lottieOrders.visibility = View.VISIBLE
        // The adapter must exist before configRecyclerView attaches it.
        ordersListAdapter = getOrdersListAdapter()
        configRecyclerView()
        onClickListeners()
        observeUserProfileFromDB()
        validateIfChatIsActive()
    }

    private fun configRecyclerView() {
        purchasesRecycler.layoutManager = LinearLayoutManager(activity)
        purchasesRecycler.adapter = ordersListAdapter
    }

    private fun dialHelpNumber() {
        sendToFirebaseDialHelpError()
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        // Opens the dialer with the number prefilled and does not place the call.
        phoneIntent.data = Uri.parse("tel:${getString(R.string.veldedex_phone_number)}")
        startActivity(phoneIntent)
    }

    private fun getLoginDataResponse(): User? {
        val gson = Helpers.gson
        // The session user is stored as JSON under "cliente"; if nothing parses, the result is
        // null and the caller skips the chat fields.
        val jsonSessionUser = Helpers.getPrefe("cliente", "")
        return gson.fromJson(jsonSessionUser, User::class.java)
    }

    private fun getOrders() {
        // The request is made before the observers are attached; once attached, LiveData delivers
        // its latest value to the new observer when the fragment is at least started.
        ordersViewModel.callOrdersList(OrderBody())
        // Observers are tied to the fragment lifecycle, not the view lifecycle, so the previous
        // pair is removed before each call to getOrders registers a new one.
        ordersViewModel.getOrdersList().removeObservers(this)
        ordersViewModel.orderListError().removeObservers(this)
        ordersViewModel.getOrdersList().observe(this) { ordersList ->
            showPurchaseHistoryList(ordersList)
        }
        ordersViewModel.orderListError().observe(this) {
            onFailHistoryList()
        }
    }

    private fun getOrdersListAdapter(): OrdersListAdapter {
        // The adapter calls this for a tapped order with the list size as text. The pending flag
        // is set first because initDetailActivity copies it into the extras. The status comparison
        // ignores case.
        return OrdersListAdapter { order, ordersSize ->
            if (order.status.equals(
                    getString(R.string.order_status_pending),
                    true
                )
            ) ordersViewModel.orderPendingToPay.value = true
            else ordersViewModel.orderPendingToPay.value = false

            initDetailActivity(order)
            ordersViewModel.orderSelected.value = order
            sendToFirebaseOrderSelected(order.orderId, order.total, order.status, ordersSize)
        }
    }

    private fun goToBrowser(url: String) {
        val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
        // A null package becomes an empty string, which makes openChromeTabs use the in-app web
        // view.
        openChromeTabs(packageName ?: "", url)
    }

    private fun initDetailActivity(order: Order) {
        val intent = Intent(context, OrdersActivity::class.java)
        // CLEAR_TOP reuses an existing OrdersActivity in the task instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val detailOrderData = Bundle()
        detailOrderData.putString(getString(R.string.order_id), order.orderId)
        detailOrderData.putString(getString(R.string.order_total), order.total)
        detailOrderData.putString(getString(R.string.order_status), order.status)
        // The pending flag goes into the extras only when the model holds a value; before any
        // order is chosen, it may be null and the extra is omitted.
        ordersViewModel.orderPendingToPay.value?.let { isOrderPendingToPay ->
            detailOrderData.putBoolean(
                getString(R.string.order_pending_to_pay), isOrderPendingToPay
            )
        }
        intent.putExtras(detailOrderData)
        startActivity(intent)
    }

    private fun isValidURL(url: String): Boolean {
        return URLUtil.isValidUrl(url)
    }

    private fun observeUserProfileFromDB() {
        // Tied to the view lifecycle. Name, phone and gender come from the profile, while email
        // and client number come from the stored session, and fields change only when both exist.
        // An error is only printed and leaves the UI as it is.
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let { user ->
                val userSessionData = getLoginDataResponse()
                userSessionData?.let { userData ->
                    chatData.firstName = user.firstName
                    chatData.lastName = user.lastName
                    chatData.email = userData.email
                    chatData.telephone = user.phone1
                    chatData.gender = StringExtension.getGender(user.gender)
                    chatData.numberClient = userData.client
                }
            }
            state.error?.printStackTrace()
        }
    }

    private fun onClickListeners() {
        errorOrderText.setOnClickListener {
            dialHelpNumber()
        }
        errorOrderStep3Text.setOnClickListener {
            // Every client number except 90001 and 0 is passed as text; for example 12345 becomes
            // "12345", while 0 becomes an empty string.
            val cliente = if (chatData.numberClient != 90001 && chatData.numberClient != 0) {
                chatData.numberClient.toString()
            } else ""
            ChatLauncher.launchChat(this.requireContext(),
                requireActivity(),
                chatData,
                cliente)
        }
        errorOrderStep4Text.setOnClickListener {
            sendHelpMail()
        }
    }

    private fun onFailHistoryList() {
        // The error view replaces the loader; recording the error event also sets errorScreen for
        // the later return event.
        lottieOrders.visibility = View.GONE
        noOrderListContainer.visibility = View.VISIBLE
        sendToFirebaseErrorScreen()
    }

    private fun openChromeTabs(packageName: String, url: String) {
        try {
            // Custom tabs are used only if Chrome is installed, a package was resolved and the URL
            // is valid; otherwise the URL opens in the web-view dialog and also serves as its
            // title.
            if (Utilities.isAppInstalled("com.android.chrome", context) && packageName.isNotEmpty() && isValidURL(
                    url
                )
            ) {
                val customTabsIntent =
                    CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        .setSecondaryToolbarColor(
                            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                        ).setShowTitle(true).addDefaultShareMenuItem().setExitAnimations(
                            requireContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right
                        ).build()
                // Pins the tab to the resolved package rather than letting the system pick a
                // browser.
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
            } else openNativeWebView(url, url)
        } catch (e: Exception) {
            // Any failure is only logged, so the user sees nothing open.
            Log.e("custom tabs", e.localizedMessage ?: "")
        }
    }

    private fun openNativeWebView(url: String, title: String) {
        try {
            // An invalid URL opens nothing and leaves no trace.
            if (isValidURL(url)) {
                val dialogFragment = WebViewDialogFragment.newInstance(url, title)
                (context as OrdersActivity).supportFragmentManager.let {
                    dialogFragment.show(it, "WebDialogFragment")
                }
            }
        } catch (e: Exception) {
            Log.e("nativeWV", e.localizedMessage ?: "")
        }
    }

    private fun sendHelpMail() {
        // The mail action reports the same help-interaction event as the phone action.
        sendToFirebaseDialHelpError()
        val mailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.veldedex_mail_attention), null
            )
        )
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "acme-email")
        startActivity(mailIntent)
    }

    /**
     * The help events share one event name and differ by route, by nav_tipoevento ("i" for an
     * interaction, "s" for a screen) and by their fields. The city has "+" replaced by spaces, so
     * "San+Luis" is sent as "San Luis".
     */
    private fun sendToFirebaseDialHelpError() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/error")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("interaccion_nombre", "Número de ayuda")
        bundle.putString("pedido_id", "NA")
        bundle.putString("pedido_precio", "NA")
        bundle.putString("pedido_estatus", "NA")
        bundle.putString("total_pedidos", "NA")
        bundle.putString("ubicacion_error", getString(R.string.order_your_orders))
        bundle.putString("mensajeID", "-99")
        bundle.putString("mensaje_texto", getString(R.string.purchaseHistoryDetailErrorStep1))
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    private fun sendToFirebaseErrorScreen() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos/error")
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("pedido_id", "NA")
        bundle.putString("pedido_precio", "NA")
        bundle.putString("pedido_estatus", "NA")
        bundle.putString("total_pedidos", "NA")
        bundle.putString("mensajeID", "-99")
        bundle.putString("mensaje_texto", getString(R.string.purchaseHistoryDetailErrorStep1))
        bundle.putString("ubicacion_error", getString(R.string.order_your_orders))
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
        // Recorded here so that sendToFirebaseReturnOrders reports the error route.
        errorScreen = true
    }

    private fun sendToFirebaseOrderList() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos")
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("total_pedidos", quantityOrders)
        // The client number is sent when stored, otherwise the placeholder "NA".
        if (Helpers.getPrefe("nCliente", "").isNotEmpty()) {
            bundle.putString(
                "cliente_numero", Helpers.getPrefe("nCliente", "")
            )
        } else {
            bundle.putString("cliente_numero", "NA")
        }
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    /**
     * ordersSize arrives as text: the adapter's value on the click path, or the list size from
     * showDetailDirectly.
     */
    private fun sendToFirebaseOrderSelected(
            orderId: String, total: String, status: String, ordersSize: String
    ) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/tus-pedidos")
        bundle.putString("nav_tipoevento", "i")
        if (Helpers.getPrefe("nCliente", "").isNotEmpty()) {
            bundle.putString(
                "cliente_numero", Helpers.getPrefe("nCliente", "")
            )
        } else {
            bundle.putString("cliente_numero", "NA")
        }
        bundle.putString("interaccion_nombre", "Selección de pedido")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString("pedido_id", orderId)
        bundle.putString("pedido_precio", total)
        bundle.putString("pedido_estatus", status)
        bundle.putString("total_pedidos", ordersSize)
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    private fun sendToFirebaseOrdersEmpty() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/mi-cuenta-info/sin-pedidos")
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    // Opens the detail of the order with the given id, or falls back to the browser when it is not in the list
    private fun showDetailDirectly(ordersList: ArrayList<Order>, url: String, orderId: String) {
        var notifOrderExists = false
        // Only the first order with a matching id is used; break stops the scan once the detail
        // activity starts.
        for (order in ordersList) {
            if (order.orderId == orderId) {
                ordersViewModel.orderSelected.value = order
                // Must be set before initDetailActivity, which reads it into the extras; it
                // follows the order status as on the click path.
                ordersViewModel.orderPendingToPay.value = order.status.equals(
                    getString(R.string.order_status_pending),
                    true
                )
                // The list size is sent as the order count, the same kind of value the click path
                // passes.
                sendToFirebaseOrderSelected(
                    order.orderId, order.total, order.status, ordersList.size.toString()
                )
                notifOrderExists = true
                initDetailActivity(order)
                break
            }
        }
        if (!notifOrderExists) {
            // The browser is opened only when no listed order has the requested id.
            goToBrowser(url)
        }
    }

    private fun showPurchaseHistoryList(ordersList: ArrayList<Order>) {
        // The branch order matters: a requested orderId wins even over an empty list. With orderId
        // "A7" and an empty list, the browser opens and the empty list is submitted, so the loader
        // hides but the no-orders view is not shown.
        when {
            orderId.isNotEmpty() -> {
                showDetailDirectly(ordersList, url, orderId)
                updateOrdersListAdapter(ordersList)
            }
            ordersList.isEmpty() -> {
                // The no-orders state hides both the list and the loader before showing its
                // container.
                purchasesRecycler.visibility = View.GONE
                lottieOrders.visibility = View.GONE
                noOrdersContainer.visibility = View.VISIBLE
                sendToFirebaseOrdersEmpty()
            }
            else -> updateOrdersListAdapter(ordersList)
        }
    }

    private fun updateOrdersListAdapter(ordersList: ArrayList<Order>) {
        lottieOrders.visibility = View.GONE
        // The list and empty branches both hide the loader; this branch also hides
        // orderScrollView.
        orderScrollView.visibility = View.GONE
        ordersListAdapter.submitList(ordersList)
        // Stored for sendToFirebaseOrderList just below and for a later return event.
        quantityOrders = ordersList.size.toString()
        sendToFirebaseOrderList()
    }

    private fun validateChat(state: Boolean) {
        // Shows the chat help option only while the home model reports chat as active.
        if (state) errorOrderStep3Text.visibility = View.VISIBLE
        else errorOrderStep3Text.visibility = View.GONE
    }

    private fun validateIfChatIsActive() {
        // The availability check is requested first, then observed on the view lifecycle, so each
        // later emission toggles the chat option again.
        homeViewModel.callChatSalesForceIsActive()
        homeViewModel.chatSalesForceIsActive.observe(viewLifecycleOwner) { state ->
            validateChat(state)
        }
    }

    fun hideCustomProgressDialog() {
        // A dialog that is already gone is ignored through the null-safe call.
        dialogListFragment.dialog?.dismiss()
    }

    /**
     * The return event reports the error route with its location when the error screen was
     * recorded, otherwise the list route with quantityOrders, which is empty if no list was shown
     * yet.
     */
    fun sendToFirebaseReturnOrders() {
        val bundle = Bundle()
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("interaccion_nombre", "Regresar")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        if (errorScreen) {
            bundle.putString("nav_ruta", "/tus-pedidos/error")
            bundle.putString("ubicacion_error", getString(R.string.order_your_orders))
        } else {
            bundle.putString("nav_ruta", "/tu-cuenta/tus-pedidos")
            bundle.putString("total_pedidos", quantityOrders)
        }
        val eventName = getString(R.string.firebase_your_orders)
        analyticsViewModel.sendToFirebase(eventName, bundle)
    }

    fun showCustomProgressDialog(title: String, message: String) {
        // Without an attached activity, nothing is shown and dialogListFragment is left
        // unassigned.
        activity?.let {
            dialogListFragment = CustomProgressDialog.newInstance(title, message)
            dialogListFragment.show(it.supportFragmentManager, "dialog")
        }
    }

    /**
     * Entry point for the host. The passed model is used only when onCreate could not set one, and
     * both branches then fetch orders. Missing arguments leave the previous orderId and url
     * unchanged.
     */
    fun showOrders(ordersViewMode: OrdersViewModel) {
        arguments?.let {
            orderId = it.getString("orderId", "")
            url = it.getString("url", "")
        }
        if (::ordersViewModel.isInitialized) {
            getOrders()
        } else {
            this.ordersViewModel = ordersViewMode
            getOrders()
        }
        // The arguments are removed after being read, so a later showOrders call gets "" for
        // orderId and lists the orders instead of reopening the same detail.
        arguments?.remove("orderId")
        arguments?.remove("url")
    }
}
