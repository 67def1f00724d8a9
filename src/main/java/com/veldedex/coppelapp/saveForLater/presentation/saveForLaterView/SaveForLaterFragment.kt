/*
 * Shows the checkout's saved-for-later list and keeps it in step with the remote service, local
 * database rows and the host checkout activity. Local rows from the activity-shared
 * CheckoutViewModel are sent to the service, within the 20-item limit, and then deleted. After
 * that the remote list is fetched again and drawn through a new SaveForLaterAdapter. Public
 * addToCart and deleteProductSavedService start requests whose results come back through
 * SaveForLaterViewModel observers to setProductOnUI, where flags such as addToCartAction and
 * deleteAction pick the next step. Service errors open modals or start one re-login, and screen
 * and interaction events go to analytics with cart and saved-list totals.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment
import com.veldedex.coppelapp.commons.ui.modal.AddingProductModal
import com.veldedex.coppelapp.commons.ui.modal.ProductWOExistencesModal
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.presentation.listSaveForLateToItem
import com.veldedex.coppelapp.saveForLater.presentation.toItem
import com.veldedex.coppelapp.saveForLater.presentation.adapter.SaveForLaterAdapter
import com.veldedex.coppelapp.session.presentation.SessionViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.FragmentSaveForLaterBinding
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * Needs a CheckoutActivity host: onCreate casts the activity to it and takes the checkout,
 * analytics and cart view models from the activity, so they are shared with it rather than scoped
 * to this fragment.
 */
@AndroidEntryPoint
class SaveForLaterFragment : Hilt_SaveForLaterFragment() {
    private val sessionViewModel: SessionViewModel by viewModels()
    private val saveForLaterViewModel: SaveForLaterViewModel by viewModels()
    private var mBinding: FragmentSaveForLaterBinding? = null
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, because
     * mBinding is null there.
     */
    private val binding get() = mBinding!!
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var checkoutActivity: CheckoutActivity
    private lateinit var saveForLaterAdapter: SaveForLaterAdapter
    private lateinit var cartViewModel: CartViewModel

    /**
     * True only between onResume and onPause. It decides whether a fetch error is shown now or
     * kept for later, and whether the empty-state event is reported.
     */
    var isFragmentVisible = false
    /**
     * Set together with errorSaveForLater when a fetch fails while the fragment is hidden;
     * onResume replays the error and clears the flag.
     */
    private var isFailedGetSaveForLater = false
    /**
     * Only ever incremented, so each fragment instance tries at most one re-login; a later "-6"
     * shows the empty view instead.
     */
    private var reLoginTries = 0

    var responseCart: ResponseCart = ResponseCart()
    private var errorSaveForLater: String = ""
    /**
     * Set when a delete starts outside an add-to-cart flow; actionActive clears it and hides the
     * loading view once the refreshed list arrives.
     */
    var deleteAction = false 
    /**
     * While true, the next saveForLaterList emission is ignored and the flag is reset instead.
     */
    var deleteItem = false 

    /**
     * Local rows waiting to be uploaded, sorted oldest first by dateAdd; emptied by
     * deleteProductsLocal so they are sent only once.
     */
    var productsSavedLocal: List<SaveForLater> = listOf()
    /**
     * Latest list returned by the service; deleteProductWhenIsOnCart indexes it by the position
     * given to addToCart.
     */
    private var listSaveForLater: List<SaveForLater> = listOf()

    private var saveForLaterSkus: ArrayList<String> = arrayListOf()
    private var productSkus: ArrayList<String> = arrayListOf()
    /**
     * -1 means no add-to-cart item is pending, and deleteProductWhenIsOnCart then does nothing.
     */
    private var itemProductPosition: Int = -1

    private fun observerGetProductsOnSaveForLater(){
        saveForLaterViewModel.getProductsSavedState.observe(viewLifecycleOwner){ state ->
            state?.productSaved?.let{
                setProductOnUI(it)
            }
            // Any error hides the progress dialog, shows the empty view and sets the shared total
            // to 0, which the total observer in onViewCreated also reacts to.
            if(state.error.isNotBlank()){
                checkoutActivity.hideProgressDialog()
                showEmptySaveForLaterView()
                checkoutViewModel.totalItemsSaveForLater.value = 0
                // A hidden fragment stores the error so that onResume can show it later, and no
                // modal opens over another screen.
                if(isFragmentVisible){
                    errorSaveForLaterService(state.error)
                } else {
                    isFailedGetSaveForLater = true
                    errorSaveForLater = state.error
                }
            }
        }
    }

    private fun observerDeleteProductSavedService() {
        saveForLaterViewModel.deleteProductSavedState.observe(viewLifecycleOwner) {
            // The updated list's size becomes the activity's counter, and the list is fetched
            // again so the UI shows the server state.
            it.updatedProduct?.let { products ->
                consultListOfSaveForLater(products)
            }

            if (it.error.isNotBlank()) {
                checkoutActivity.hideProgressDialog()
                errorSaveForLaterService(it.error, "update")
            }
        }
    }

    private fun observerSavedLocalToService(){
        saveForLaterViewModel.localToServiceSavedState.observe(viewLifecycleOwner){ state ->
            state?.updatedProduct?.let { localToServiceSavedState ->
                checkoutActivity.counterProductsSaveForLater = localToServiceSavedState.size
                saveForLaterViewModel.getProductSaved()
                deleteProductsLocal()
            }
            if(state.error.isNotBlank()) {
                checkoutActivity.hideProgressDialog()
                errorSaveForLaterService(state.error, "update")
            }
        }
    }

    private fun errorSaveForLaterService(error: String, action: String = "find"){
        // "update" is passed for failed deletes and uploads, and the default "find" for failed
        // fetches; only the modal text differs.
        val message: Int = if (action == "update") R.string.error_message_save_for_later_update
        else R.string.error_message_save_for_later

        // "-6": the session password is no longer valid
        if (error == "-6") {
            if(reLoginTries > 0){
                showEmptySaveForLaterView()
            } else {
                doReLogin()
            }
        } else {
            val errorModal = AddingProductModal()
            errorModal.setDialogMessage(message)
            showModalError(errorModal)
        }
    }

    private fun doReLogin(){
        val loginRequest = getLoginRequest()
        loginRequest.type = "doReLogin"
        sessionViewModel.callLoginRecaptcha(loginRequest)
        reLoginTries++
    }

    /**
     * Uploads as many local rows as still fit. With savedSize 17 the space is 3: a local list of 2
     * is sent whole, while a list of 5 sends only its first 3, which are the oldest by dateAdd.
     */
    private fun productsSavedLocalToService(savedSize: Int){
        // At most 20 products can be saved for later
        val spaceInSavedLater = 20 - savedSize

        // An empty local list skips the upload and leaves the remote list as it is.
        if(productsSavedLocal.isNotEmpty()){
            // With no space left, as when savedSize is 20, the local rows are deleted without
            // being uploaded.
            if(spaceInSavedLater>0) {
                if (productsSavedLocal.size <= spaceInSavedLater) {
                    val actualSaveForLater: List<ProductSaveForLater> =
                        listSaveForLateToItem(productsSavedLocal)
                    saveForLaterViewModel.savedLocalToService(actualSaveForLater)
                } else {
                    val actualSaveForLater: ArrayList<ProductSaveForLater> = arrayListOf()
                    for (i in 0 until spaceInSavedLater) {
                        actualSaveForLater.add(productsSavedLocal[i].toItem())
                    }
                    saveForLaterViewModel.savedLocalToService(actualSaveForLater)
                }
            }
            else{deleteProductsLocal()}
        }
    }

    /**
     * Asks checkoutViewModel to delete each local row, then clears the in-memory list so a later
     * setProductOnUI cannot submit it again.
     */
    private fun deleteProductsLocal(){
        for (save: SaveForLater in productsSavedLocal){
            checkoutViewModel.callQueryDeleteSaveForLater(save)
        }
        productsSavedLocal = listOf()
    }

    /**
     * Order: store the list, share it and its size with the activity, render it, upload pending
     * local rows, then run the follow-up for whichever action is in progress.
     */
    private fun setProductOnUI(listSaveForLater: List<SaveForLater>) {
        this.listSaveForLater = listSaveForLater
        checkoutActivity.counterProductsSaveForLater = listSaveForLater.size
        checkoutActivity.listProductsSaveForLater = listSaveForLater
        initSaveForLaterList(listSaveForLater)
        productsSavedLocalToService(listSaveForLater.size)
        actionActive()
    }

    /**
     * Only the first matching flag runs, so an add-to-cart takes priority over a pending delete or
     * save.
     */
    private fun actionActive() {
        when {
            checkoutActivity.addToCartAction -> {
                // Reloads the cart for the stored default store id; the cart observer in
                // onViewCreated hides the progress dialog when it answers.
                checkoutActivity.checkoutViewModel.callCart(
                    RequestCart(Helpers.getPrefe("storeid_default", ""))
                )
            }
            deleteAction -> {
                checkoutActivity.showOrHideLoading(false)
                deleteAction = false
            }
            checkoutActivity.addToSaveForLaterAction -> {
                checkoutActivity.showOrHideLoading(false)
                checkoutActivity.addToSaveForLaterAction = false
            }
        }
    }

    /**
     * Returns early if the fragment is detached. Each call builds a new adapter over a copy of the
     * items instead of updating the old one.
     */
    private fun initSaveForLaterList(saveForLaterItems: List<SaveForLater>) {
        val activity = activity ?: return
        val listSaveForLater = arrayListOf<SaveForLater>()
        listSaveForLater.addAll(saveForLaterItems)

        val linearLayoutManager = LinearLayoutManager(activity)
        // Setting the shared total also fires the total observer, which shows the empty view when
        // the total is 0.
        checkoutViewModel.totalItemsSaveForLater.value = listSaveForLater.size

        
        saveForLaterAdapter =
            SaveForLaterAdapter(
                listSaveForLater,
                activity,
                this
            )
        // Hides the loading animator whether or not the list has items.
        binding.saveForLaterAnimatorContainer.visibility = View.GONE

        if(saveForLaterAdapter.itemCount == 0) {
            showEmptySaveForLaterView()
        } else {
            binding.saveForLaterNoItemsLinearLayout.visibility = View.GONE
            binding.saveForLaterScrollView.visibility = View.VISIBLE
            binding.recyclerSaveForLater.apply {
                layoutManager = linearLayoutManager
                adapter = saveForLaterAdapter
                isNestedScrollingEnabled = true
            }

        }
    }

    /**
     * During an add-to-cart, loading is already shown and deleteAction stays false, so
     * actionActive takes the cart-reload path once the delete finishes.
     */
    fun deleteProductSavedService(productSaveForLater: ProductSaveForLater) {
        if(!checkoutActivity.addToCartAction) {
            checkoutActivity.showOrHideLoading(true)
            deleteAction = true
        }

        saveForLaterViewModel.deleteProducts(productSaveForLater)
    }

    /**
     * Refreshes the counter from the delete result, then fetches the full list, because the result
     * holds only item identifiers.
     */
    private fun consultListOfSaveForLater(saveForLaterItems: List<String>) {
        checkoutActivity.counterProductsSaveForLater = saveForLaterItems.size
        saveForLaterViewModel.getProductSaved()
    }

    private fun observeLogout() {
        // A logout that follows an invalid password shows the password-changed modal, whose
        // buttons go home; a logout error shows the generic modal.
        sessionViewModel.logoutLiveData.observe(viewLifecycleOwner) { state ->
            state.logoutDto?.let {
                val passwordChangedErrorModal = AddingProductModal()
                passwordChangedErrorModal.setDialogMessage(R.string.password_changed_error_msg)
                showModalErrorToHome(passwordChangedErrorModal)
            }
            state.error?.let {
                showModalError(AddingProductModal())
            }
        }
    }

    private fun sendCartEventToZenvoto(cartProduct: SaveForLater) {
        ZenvotoAnalyticsManager.trackCartItem(
            cartProduct.partNumber,
            cartProduct.orderItemPrice.toDouble(),
            cartProduct.quantity.toDouble()
        )
    }
    /**
     * Current value of the activity-shared no-inventory list, or null if none has been posted.
     */
    fun getNoInventoryArray(): ArrayList<CartOrderItem>? =
        checkoutViewModel.noInventoryArray.value
    
    /**
     * Shows loading and marks the add-to-cart action before the request. It also records the
     * item's position, which deleteProductWhenIsOnCart later uses to remove the item from the
     * saved list.
     */
    fun addToCart(productCart: ProductCart, itemProductPosition: Int, saveForLaterItem: SaveForLater) {
        checkoutActivity.showOrHideLoading(true)
        checkoutActivity.addToCartAction = true
        this.itemProductPosition = itemProductPosition

        // observeAnswer gets a lambda that calls callAddToCart and a handler that receives the
        // Result.
        cartViewModel.addToCartLiveData.observeAnswer(viewLifecycleOwner, { cartViewModel.callAddToCart(productCart) }) { result ->
            when (result) {
                is Result.Success -> {
                    val addToCartResponse = result.data
                    // Success removes the item from the saved list, and that delete leads to the
                    // cart reload in actionActive.
                    deleteProductWhenIsOnCart(saveForLaterItem)
                }
                is Result.Error -> {
                    result.error.message?.let { error ->
                        checkoutActivity.hideProgressDialog()
                        // "-2" shows the no-stock modal, "-6" goes through onInvalidPasswordError,
                        // "-8", "-9" and "-12" show their own messages, and any other code shows
                        // the generic modal.
                        when (error) {
                            "-2" -> showModalError(ProductWOExistencesModal())
                            "-6" -> onInvalidPasswordError()
                            "-8" -> {
                                val errorModal = AddingProductModal()
                                errorModal.setDialogMessage(R.string.error_message_product_not_found)
                                showModalError(errorModal)
                            }
                            "-9" -> {
                                val errorModal = AddingProductModal()
                                errorModal.setDialogMessage(R.string.error_message_motorcycle)
                                showModalError(errorModal)
                            }
                            "-12" -> {
                                val errorModal = AddingProductModal()
                                errorModal.setDialogMessage(R.string.error_message_exist_motorcycle)
                                showModalError(errorModal)
                            }
                            else -> showModalError(AddingProductModal())
                        }
                    }
                }
                is Result.Loading -> result.data
            }
        }
    }

    /**
     * The item to delete is looked up by the stored position in the latest list; the argument is
     * used only for the analytics event. The quantity passed is 0.
     */
    private fun deleteProductWhenIsOnCart(item: SaveForLater){
        if(itemProductPosition != -1) {
            val currentProduct: SaveForLater = listSaveForLater[itemProductPosition]
            deleteProductSavedService(
                ProductSaveForLater(
                    currentProduct.partNumber,
                    currentProduct.parentId,
                    0
                )
            )
            sendCartEventToZenvoto(item)
        }
    }

    /**
     * The bInvitado preference picks the path: a non-guest session is logged out, and
     * observeLogout then shows the password-changed modal, while a guest gets the generic modal.
     */
    private fun onInvalidPasswordError() {
        val isGuest = Helpers.getPrefeBool("bInvitado", false)

        if (!isGuest) {
            
            sessionViewModel.callLogout()
        } else {
            showModalError(AddingProductModal())
        }
    }

    /**
     * Both buttons only dismiss the modal; showModalErrorToHome below sends both to the home
     * screen instead.
     */
    private fun showModalError(modal: CustomModalBaseFragment) {
        checkoutActivity.hideProgressDialog()
        modal.show(childFragmentManager, "Error")
        modal.setOnCloseButton { modal.dismiss() }
        modal.setOnBackToHomeButton { modal.dismiss() }
    }

    private fun showModalErrorToHome(modal: CustomModalBaseFragment) {
        checkoutActivity.hideProgressDialog()
        modal.show(childFragmentManager, "Error")
        modal.setOnCloseButton { IntentUtils.intentToHome(requireActivity(), Bundle()) }
        modal.setOnBackToHomeButton { IntentUtils.intentToHome(requireActivity(), Bundle()) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no activity attached the lateinit view models stay unset. The cast throws if the
        // host is not a CheckoutActivity.
        activity?.let {
            checkoutViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            analyticsViewModel = ViewModelProvider(it).get(AnalyticsViewModel::class.java)
            cartViewModel = ViewModelProvider(it).get(CartViewModel::class.java)
            checkoutActivity = it as CheckoutActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSaveForLaterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true

        // After 300 ms, reports the screen view under the empty route or the list route, depending
        // on which view is showing.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (binding.saveForLaterNoItemsLinearLayout.visibility == View.VISIBLE) {
                    sendToFirebaseSaveForLaterData(
                        navRoute = "/carrito/guardados-vacio",
                        typeEvent = "s"
                    )
                } else {
                    sendToFirebaseSaveForLaterData(
                        navRoute = "/carrito/guardar-despues",
                        typeEvent = "s"
                    )
                }
            } catch (error: Exception) {
                // Catches the exception thrown when the view has been destroyed during the delay
                // and binding is null.
                error.printStackTrace()
            }
        }, 300)

        // The full banner appears only when the total is exactly 20.
        checkoutViewModel.totalItemsSaveForLater.value?.let {
            if (it == 20) {
                showSaveForLaterFullInfo()
            }
        }

        // The adapter exists only after a first list has been drawn.
        if (::saveForLaterAdapter.isInitialized) {
            if (saveForLaterAdapter.itemCount == 0) {
                showEmptySaveForLaterView()
            }
        }

        initSaveForLaterABTest()

        // Replays an error that arrived while the fragment was hidden, with the default "find"
        // action.
        if (isFailedGetSaveForLater) {
            errorSaveForLaterService(errorSaveForLater)
            isFailedGetSaveForLater = false
        }

    }

    private fun showEmptySaveForLaterView() {
        // Acts only on the change to empty, so the empty-screen event is sent once per change, and
        // only while the fragment is visible.
        if (binding.saveForLaterNoItemsLinearLayout.visibility != View.VISIBLE) {
            if (isFragmentVisible) {
                sendToFirebaseSaveForLaterData(
                    navRoute = "/carrito/guardados-vacio",
                    typeEvent = "s"
                )
            }
            binding.saveForLaterScrollView.visibility = View.GONE
            binding.saveForLaterNoItemsLinearLayout.visibility = View.VISIBLE
        }
    }

    private fun showSaveForLaterFullInfo() {
        binding.cartSaveForLaterFullLinearLayout.visibility = View.VISIBLE
        // Hides the full banner again after 5000 ms; the catch covers a view destroyed in the
        // meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                binding.cartSaveForLaterFullLinearLayout.visibility = View.GONE
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }, 5000)
    }

    private fun initSaveForLaterABTest() {
        // Replaces the button text with the copy from checkoutViewModel only when that copy is
        // non-null and not blank; otherwise the layout's text stays.
        val saveForLaterEmptyCartCopy = checkoutViewModel.saveForLaterEmptyCartCopy.value
        if (saveForLaterEmptyCartCopy != null &&
            saveForLaterEmptyCartCopy.trim().isNotEmpty()
        ) {
            binding.saveForLaterSeeNewsButton.text = saveForLaterEmptyCartCopy
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the click, stores the search preference, then opens SubCategoriaActivity as a
        // search for the term given in the bundle.
        binding.saveForLaterSeeNewsButton.setOnClickListener {
            sendToFirebaseSaveForLaterData(
                interactionName = "Ver novedades",
                navRoute = "/carrito/guardados-vacio"
            )
            Helpers.setPrefe("busqueda_realizada", "Ofertas")

            val intent = Intent(context, SubCategoriaActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("typeScreen", SEARCH_BY_TERM)
            bundle.putString("searchTerm", "Ofertas")
            bundle.putString("searchWord", "Ofertas")
            bundle.putBoolean("appLinkIsOpen", true)
            bundle.putString("route", "regla")
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }

        observeLogout()
        observerGetProductsOnSaveForLater()
        observerDeleteProductSavedService()
        observerSavedLocalToService()

        // A new local list replaces the pending rows and starts a remote fetch, which continues in
        // setProductOnUI.
        checkoutViewModel.saveForLaterList.observe(viewLifecycleOwner) { saveForLaterItems ->
            if(!deleteItem) {
                // compareValues orders by dateAdd ascending, with null values first, so the oldest
                // rows are uploaded first when space is short.
                productsSavedLocal = saveForLaterItems.sortedWith { o1: SaveForLater, o2: SaveForLater -> compareValues(o1.dateAdd, o2.dateAdd) }
                saveForLaterViewModel.getProductSaved()
            }
            else{
                deleteItem = false
            }
        }

        // Keeps the latest cart and always hides the progress dialog, even when the response is
        // null.
        checkoutViewModel.cart.observe(viewLifecycleOwner) { cartResponse ->
            checkoutActivity.hideProgressDialog()
            cartResponse?.let { response ->
                responseCart = response
            }
        }

        // A total of 0 from any source, such as a fetch error or an empty list, switches to the
        // empty view.
        checkoutViewModel.totalItemsSaveForLater.observe(viewLifecycleOwner) { totalItems ->
            if(totalItems != null){
                if(totalItems == 0){
                    showEmptySaveForLaterView()
                }
            }
        }
    }

    /**
     * Builds one analytics bundle from the current saved list and cart. Missing values become
     * "NA", and a position of -1 leaves out the product fields.
     */
    fun sendToFirebaseSaveForLaterData(interactionName: String = "",
                                       position: Int = -1, isSizeChallenge: Boolean = false,
                                       navRoute: String = "/carrito/guardar-despues",
                                       typeEvent: String = "i"){
        // Reads the observer's last state instead of listSaveForLater, so it may be null before
        // the first fetch.
        val products = saveForLaterViewModel.getProductsSavedState.value?.productSaved

        val cart: ResponseCart = checkoutViewModel.cart.value ?: ResponseCart()

        val cartAmount = if (cart.saleResume.total.isNotEmpty())
            cart.saleResume.total else "NA"

        val cartId  = if (cart.orderId.isNotEmpty())
            cart.orderId else "NA"

        val dataAction = Bundle()
        var productSKU = "NA"
        var productName = "NA"
        var productPrice = "NA"
        var productOfferPrice = "NA"

        // Product fields are added only for a real position and are filled from the saved list at
        // that index.
        position.takeIf { it != -1 }?.let {
            products?.let {
                // Replaces every "I" with "P" and cuts at the first "-": "I123-45" becomes "P123".
                productSKU = it[position].partNumber.let { key ->
                    if (key.isNullOrEmpty()) "NA"
                    else key.replace("I", "P").substringBefore("-")
                }
                productName = it[position].name.let { name ->
                    if (name.isNullOrEmpty()) "NA" else name
                }
                // Strips ".00", then ".0": "1299.00" and "1299.0" both become "1299".
                productPrice = it[position].orderItemPrice.let { price ->
                    if (price.isNullOrEmpty()) "NA" else price.replace(".00",
                        "").replace(".0",
                        "")
                }
                productOfferPrice = it[position].offerPrice.let { price ->
                    if (price.isNullOrEmpty()) "NA" else price
                }
            }
            dataAction.putString("prod_sku", productSKU)
            dataAction.putString("prod_nombre", productName)
            dataAction.putString("prod_precio", productPrice)
            dataAction.putString("prod_precio_desc", productOfferPrice)
        }

        // Rebuilt on each call from the current cart's order items, with the same SKU change as
        // above.
        productSkus = arrayListOf()
        cart.orderItem.takeIf { !it.isNullOrEmpty() }?.let {
            for (item in it) {
                productSkus.add(item.catalogEntryView.partNumber.replace("I",
                    "P").substringBefore("-"))
            }
        }

        var numberSavedPrice = "NA"
        var numberTotalProducts = "NA"
        saveForLaterSkus = arrayListOf()

        products.takeIf { !it.isNullOrEmpty() }?.let {
            it.let {
                var totalSaveForLaterPrice = 0
                var totalProductsSaved = 0
                for (item in it){
                    // Each unit price is cut to an integer before multiplying: offerPrice "199.90"
                    // with quantity 2 adds 398.
                    totalSaveForLaterPrice += item.quantity * item.offerPrice.toFloat().toInt()
                    totalProductsSaved += item.quantity
                    saveForLaterSkus.add(item.partNumber.replace("I",
                        "P").substringBefore("-") + ":" + item.quantity)
                }
                numberSavedPrice = totalSaveForLaterPrice.toString()
                numberTotalProducts = totalProductsSaved.toString()
            }
        }

        dataAction.putString("nav_ruta", navRoute)
        dataAction.putString("nav_tipoevento", typeEvent)
        dataAction.putString("carrito_monto", cartAmount)
        dataAction.putString("carrito_id", cartId)
        dataAction.putString("guardado_monto", numberSavedPrice)
        // Long lists are split across several keys: the first chunk goes under prod_lista_guard,
        // the second under prod_lista_guard2, and so on.
        if(formSkuTagLists(saveForLaterSkus).isEmpty()) {

            dataAction.putString("prod_lista_guard", "NA")
        }
        else{
            for (i in formSkuTagLists(saveForLaterSkus).indices){
                val saveForLater = when(i) {
                    0 -> "prod_lista_guard"
                    else -> "prod_lista_guard" + (i+1).toString()
                }
                dataAction.putString(saveForLater, formSkuTagLists(saveForLaterSkus)[i])
            }
        }
        if(formSkuTagLists(productSkus).isEmpty()) {
            dataAction.putString("prod_lista", "NA")
        }
        else{
            for (i in formSkuTagLists(productSkus).indices){
                val product = when(i) {
                    0 -> "prod_lista"
                    else -> "prod_lista" + (i+1).toString()
                }

                dataAction.putString(product, formSkuTagLists(productSkus)[i])
            }
        }
        // The size variant is read from the saved item at the given position, falling back to "NA"
        // when it is null or empty.
        if(isSizeChallenge){
            var variant = "NA"
            products.takeIf { !it?.get(position)?.size.isNullOrEmpty() }?.let {
                products?.get(position)?.size?.let { size ->
                    variant = size
                }
            }

            dataAction.putString("prod_talla", variant)
        }

        dataAction.putString("prod_cantidad", numberTotalProducts)

        if(interactionName.isNotEmpty())
            dataAction.putString("interaccion_nombre", interactionName)


        // Every call sends the event under the name "carrito" through the activity-shared
        // analytics view model.
        analyticsViewModel.sendToFirebase("carrito", dataAction)
    }

    // Joins the SKUs with ";" into tags shorter than 100 characters each
    private fun formSkuTagLists(productList: ArrayList<String>): ArrayList<String>{

        val productListTag = arrayListOf<String>()
        var products = ""

        for ((index, item) in productList.withIndex()){
            // Extends the current tag while it stays under 100 characters, otherwise closes it and
            // starts a new one. With 40-character SKUs A, B and C, "A;B" is 81 characters and
            // adding C would give 122, so the result is "A;B" and "C".
            if((products + ";" + item).length < 100) {
                products += if(products.isEmpty()) item else ";" + item
                if(productList.size == index+1){
                    productListTag.add(products)
                }
            }
            else{
                productListTag.add(products)
                products = item
                if(productList.size == index+1){
                    productListTag.add(products)
                }
            }
        }
        return productListTag
    }


    companion object {
        /**
         * Takes no arguments; the fragment gets its data from the activity-shared view models once
         * attached.
         */
        fun newInstance() = SaveForLaterFragment()
    }

}
