/*
 * Shows the shopping cart and reacts to user edits by chaining requests through view-model state
 * streams. On view creation it loads the cart, stores it in the shared view model, fetches
 * inventory for its unique ids and then splits the items into two child lists that it creates once
 * and afterwards refreshes in place. Quantity changes, deletions and save-for-later requests from
 * the children come back through the CartProductsEvents callbacks and become update or save
 * requests. A save that succeeds is followed by a delete of the same item. An "errorTokenUser"
 * answer starts a re-login whose result is routed back to the cart load or the save by the string
 * stored in loginViewModel.apiLogin.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.ItemProperties
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterProduct
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.toCartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.features.checkout.cart.domain.model.Inventory
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel
import com.veldedex.coppelapp.features.checkout.cart.presentation.getUniqueIds
import com.veldedex.coppelapp.features.checkout.cart.presentation.setGetCartRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.setInventorByUniqueIdRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.setItemProperties
import com.veldedex.coppelapp.features.checkout.cart.presentation.setSaveForLaterProduct
import com.veldedex.coppelapp.features.checkout.cart.presentation.setSaveForLaterRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.setSegmentProducts
import com.veldedex.coppelapp.features.checkout.cart.presentation.setUpdateCartRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.showToast
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.CartProductsEvents
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.CartProductsFragment
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.GetCartState
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.InventoryState
import com.veldedex.coppelapp.features.checkout.cart.presentation.save_for_later.SaveForLaterState
import com.veldedex.coppelapp.session.presentation.LoginState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CartFragmentBinding

/**
 * Hosts two CartProductsFragment children, one for Veldedex items and one for marketplace items.
 * Cart, inventory, save-for-later and update results arrive through CartViewModel state observers.
 */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(), CartProductsEvents {
    private lateinit var cartBinding: CartFragmentBinding
    /**
     * Scoped to the activity, so the cart, the isDelete flag and the pending save list outlive
     * this fragment's view and are shared with other fragments in the same activity.
     */
    private val cartViewModel : CartViewModel by activityViewModels()
    /**
     * Stays null until the first render with marketplace items, then is reused so later renders
     * only push new data into it.
     */
    private var marketplaceProductFragment: CartProductsFragment? = null
    private var veldedexProductFragment: CartProductsFragment? = null
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * Remembered until the update answer arrives, because validateSaveOrUpdate needs it for the
     * delete interaction and the analytics event.
     */
    private var deleteProduct: CartOrderItem? = null
    /**
     * Non-null while a save-for-later is in flight; its presence is how the update and delete
     * paths tell a save apart from a plain delete.
     */
    private var saveProduct: CartOrderItem? = null

    /**
     * Clears both the local item and the view-model list, but only when a save is pending, so it
     * can be called from several error and success paths.
     */
    private fun deleteSaveProduct(){
        if(saveProduct != null) {
            saveProduct = null
            cartViewModel.saveProduct.value = null
        }
    }
    private fun getCart(){
        // All observers bound to the view lifecycle are dropped first, so calling this again after
        // a re-login leaves one observer instead of stacking handlers that would each process the
        // same state.
        cartViewModel.getCartState.removeObservers(viewLifecycleOwner)
        cartViewModel.getCart(setGetCartRequest())
        cartViewModel.getCartState.observe(viewLifecycleOwner){ validateGetCartState(it) }
    }

    private fun getInventory(uniqueIds:ArrayList<String>){
        // Each inventory answer is handled by validateInventorByUniqueIdState, which reads the
        // cart already stored in the view model.
        cartViewModel.getInventoryState.observeAnswer(viewLifecycleOwner, { cartViewModel.getInventory(setInventorByUniqueIdRequest(uniqueIds)) }) { validateInventorByUniqueIdState(it) }
    }

    private fun initCopProducts(veldedexProducts: ArrayList<CartOrderItem>,inventory: Inventory){
        cartBinding.productsVeldedexFrame.visibility = View.VISIBLE
        if(veldedexProductFragment == null) {
            // Created only on the first render; the false flag matches the segment passed to
            // setSegmentProducts for these items.
            veldedexProductFragment = CartProductsFragment(veldedexProducts, inventory, this,false)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
                .replace(cartBinding.productsVeldedexFrame.id, veldedexProductFragment!!)
                .commit()
        } else {
            // Later renders, such as the inventory refresh after a delete, reuse the existing
            // child and only replace its data.
            veldedexProductFragment!!.setProductsAndInventory(veldedexProducts,inventory)
        }
    }

    private fun initMarketplaceProducts(marketplaceProducts: ArrayList<CartOrderItem>,inventory: Inventory){
        cartBinding.productsMarketplaceFrame.visibility = View.VISIBLE
        if(marketplaceProductFragment == null) {
            // The true flag matches the marketplace segment built in showingAndFillingCart.
            marketplaceProductFragment = CartProductsFragment(marketplaceProducts,inventory, this,true)
            childFragmentManager.beginTransaction()
               .setCustomAnimations(R.anim.fab_fade_in, R.anim.fab_fade_out)
               .replace(cartBinding.productsMarketplaceFrame.id, marketplaceProductFragment!!)
               .commit()
       } else {
            marketplaceProductFragment!!.setProductsAndInventory(marketplaceProducts,inventory)
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        cartBinding = CartFragmentBinding.inflate(inflater, container, false)
        return cartBinding.root
    }

    private fun loginOnTokenError(){
        val login = getLoginRequest().apply {
            // Marks the request as a re-login; the answer is dispatched by validateLoginRecaptcha.
            type = "doReLogin"
        }
        loginViewModel.login.observeAnswer(viewLifecycleOwner, { loginViewModel.callLoginRecaptcha(login) }) { validateLoginRecaptcha(it) }
    }

    private fun onErrorLogin(){
        // apiLogin holds which request failed on the token: "getCart" hides the loading animation,
        // and any other value is treated as a failed save-for-later.
        loginViewModel.apiLogin.value?.let {
            when(it){
                "getCart" -> {
                    cartBinding.cartAnimatorContainer.visibility = View.GONE
                }
                else -> onErrorSaveForLater()
            }
        }
    }

    private fun onErrorSaveForLater(){
        hideLoadingDialog()
        showToastCart("Error", R.string.failed_save_for_later)
        deleteSaveProduct()
    }

    private fun onSuccessLogin(){
        // "getCart" repeats the cart load; any other value resends the save list kept in the view
        // model, which is still set because no save path has cleared it yet.
        loginViewModel.apiLogin.value?.let {
            when(it) {
                "getCart" -> getCart()
                else -> {
                    hideLoadingDialog()
                    cartViewModel.saveProduct.value?.let { save -> saveForLater(save) }
                }
            }
        }
    }

    private fun onSuccessSaveForLater(){
        hideLoadingDialog()
        // The saved item is then removed from the cart through the normal delete path, so the
        // update answer finishes the flow and clears the pending save.
        saveProduct?.let {
            cartViewModel.interactionSaveForLater(it)
            onDeleteProduct(it)
        }
        showToastCart("Success", R.string.success_save_for_later)
    }

    private fun onUpdateCartFailed(error: String?){
        hideLoadingDialog()
        // "carritoVacio" means the cart is now empty, so both frames are hidden instead of showing
        // an error; if this was a delete, it is still finished so its toast, analytics or save
        // cleanup happen.
        if(error == "carritoVacio"){
            cartBinding.productsVeldedexFrame.visibility = View.GONE
            cartBinding.productsMarketplaceFrame.visibility = View.GONE
            if(cartViewModel.isDelete.value == true){
                validateSaveOrUpdate()
            }
        } else {
            showToastCart("Error", R.string.error_updating_cart_message)
            // Both children are notified, since either may have started the failed update.
            marketplaceProductFragment?.onUpdateFailure()
            veldedexProductFragment?.onUpdateFailure()
        }
    }

    private fun saveForLater(product: ArrayList<SaveForLaterProduct>) {
        cartViewModel.saveForLaterState.observeAnswer(viewLifecycleOwner, { cartViewModel.saveForLater(setSaveForLaterRequest(product)) }) { validateSaveForLaterState(it) }
    }

    private fun setFirebaseEntranceTags(getCart: GetCart){
        val products = arrayListOf<CartAnalytics>()
        // Each order item becomes one analytics entry; the list and the sale total are sent as a
        // single view-cart event.
        getCart.orderItem.forEach {
            products.add(it.toCartAnalytics())
        }
        cartViewModel.sendViewCartEvent(products,getCart.saleResume.total)
        cartViewModel.sendCartEvent("","s")
    }

    /**
     * Only called after a quantity update; it uses the non-null assertion, so it relies on the
     * child for any non-empty segment having been created by an earlier render.
     */
    private fun setProductToFragments(veldedexProducts: ArrayList<CartOrderItem>, marketplaceProducts: ArrayList<CartOrderItem>) {
        if(veldedexProducts.isNotEmpty()) {
            veldedexProductFragment!!.setProducts(veldedexProducts)
        }
        if(marketplaceProducts.isNotEmpty()) {
            marketplaceProductFragment!!.setProducts(marketplaceProducts)
        }
    }

    private fun showToastCart(title: String, message: Int){
        // The toast layout is inflated without a parent because it is not part of this fragment's
        // view tree.
        showToast(title, requireContext(),layoutInflater.inflate(R.layout.layout_toast, null), getString(message))
    }

    private fun showingAndFillingCart(getCart: GetCart,inventory: Inventory) {
        // The flag splits order items into Veldedex (false) and marketplace (true). An empty segment
        // hides its frame instead of creating a fragment.
        val veldedexProducts = setSegmentProducts(getCart.orderItem,false)
        val marketplaceProducts = setSegmentProducts(getCart.orderItem,true)
        if(veldedexProducts.isNotEmpty()) {
            initCopProducts(veldedexProducts,inventory)
        } else {
            cartBinding.productsVeldedexFrame.visibility = View.GONE
        }
        if(marketplaceProducts.isNotEmpty()){
            initMarketplaceProducts(marketplaceProducts,inventory)
        } else {
            cartBinding.productsMarketplaceFrame.visibility = View.GONE
        }
    }

    private fun updateCart(headerItemDetails: ArrayList<ItemProperties>) {
        cartViewModel.updateCartState.observeAnswer(viewLifecycleOwner, { cartViewModel.updateCart(setUpdateCartRequest(headerItemDetails)) }) { validateUpdateCartState(it) }
    }

    private fun validateGetCartState(getCartState: GetCartState){
        getCartState.cart?.let {
            cartViewModel.cart.value = it
            // The cart is stored before inventory is requested, because the inventory handler
            // renders from cartViewModel.cart.value.
            getInventory(getUniqueIds(it.orderItem))
            setFirebaseEntranceTags(it)
        }
        if (getCartState.error.isNotBlank()){
            if (getCartState.error == "errorTokenUser"){
                // Recorded before the re-login so onSuccessLogin and onErrorLogin know to retry or
                // abandon the cart load.
                loginViewModel.apiLogin.value = "getCart"
                loginOnTokenError()
            } else {
                cartBinding.cartAnimatorContainer.visibility = View.GONE
            }
        }
    }

    private fun validateInventorByUniqueIdState(inventoryState: InventoryState){
        inventoryState.inventory?.let {
            // Renders only if a cart is stored; the loading animation is hidden either way.
            cartViewModel.cart.value?.let { it1 -> showingAndFillingCart(it1,it) }
            cartBinding.cartAnimatorContainer.visibility = View.GONE
        }
        if(inventoryState.error.isNotBlank()){
            // An inventory failure still shows the cart, using an empty Inventory instead of
            // blocking the screen.
            cartViewModel.cart.value?.let { it1 -> showingAndFillingCart(it1, Inventory()) }
            cartBinding.cartAnimatorContainer.visibility = View.GONE
        }
    }

    private fun validateLoginRecaptcha(loginState: LoginState){
        // A state with a user counts as success and a state with an error counts as failure; each
        // is checked on its own.
        loginState.user?.let {
            onSuccessLogin()
        }
        loginState.error?.let {
            onErrorLogin()
        }
    }

    private fun validateSaveForLaterState(saveForLaterState: SaveForLaterState){
        if (saveForLaterState.isLoading){
            onLoadingDialog(getString(R.string.wait_a_moment_label), getString(R.string.updating_your_cart))
        }
        saveForLaterState.save?.let {
            onSuccessSaveForLater()
        }
        if (saveForLaterState.error.isNotBlank()){
            if (saveForLaterState.error == "errorTokenUser"){
                // Any value other than "getCart" sends the re-login result down the save-for-later
                // path.
                loginViewModel.apiLogin.value = "saveForlater"
                loginOnTokenError()
            } else {
                onErrorSaveForLater()
            }
        }
    }

    private fun validateSaveOrUpdate() {
        // A pending save means this delete came from onSuccessSaveForLater, so only the save state
        // is cleared and the delete toast and analytics are skipped.
        if(saveProduct != null) {
            deleteSaveProduct()
        } else {
            showToastCart("Success", R.string.delete_product_cart)
            deleteProduct?.let {
                cartViewModel.interactionDeleteProduct(it)
                cartViewModel.sendRemoveFromCartEvent(it.toCartAnalytics())
            }
        }
    }

    private fun validateUpdateCartState(cartState: GetCartState){
        if (cartState.isLoading){
            onLoadingDialog(getString(R.string.wait_a_moment_label), getString(R.string.updating_your_cart))
        }
        cartState.cart?.let {
            hideLoadingDialog()
            cartViewModel.cart.value = it
            // Stored first so a later inventory answer renders the updated cart.
            validateUpdateIsDelete(it)
        }
        if (cartState.error.isNotBlank()){
            // Runs before the check below; when the empty-cart branch already cleared the save,
            // saveProduct is null there and nothing more happens.
            onUpdateCartFailed(cartState.error)
            if(saveProduct != null) {
                deleteSaveProduct()
            }
        }
    }

    private fun validateUpdateIsDelete(getCart: GetCart){
        val veldedexProducts = setSegmentProducts(getCart.orderItem,false)
        val marketplaceProducts = setSegmentProducts(getCart.orderItem,true)
        // A null isDelete skips both branches; false means a quantity change that only refreshes
        // the lists, and true means a delete that also refetches inventory so both segments are
        // rebuilt.
        cartViewModel.isDelete.value?.let {
            if(it.not()){
                setProductToFragments(veldedexProducts, marketplaceProducts)
            } else {
                validateSaveOrUpdate()
                getInventory(getUniqueIds(getCart.orderItem))
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onDeleteProduct(product: CartOrderItem) {
        val headerItemDetails = arrayListOf<ItemProperties>()
        // A single entry whose true flag builds it as a removal; isDelete is set before the
        // request so the answer takes the delete branch.
        headerItemDetails.add(setItemProperties(product, true))
        cartViewModel.isDelete.value = true
        deleteProduct = product
        updateCart(headerItemDetails)
    }

    override fun onMenuPressed(product: CartOrderItem) {
        // Forwarded to the view model without changing cart state.
        cartViewModel.interactionProductInfoSelection(product)
    }

    override fun onSaveForLater(product: CartOrderItem) {
        val saveForLaterProduct = arrayListOf<SaveForLaterProduct>()
        saveForLaterProduct.add(setSaveForLaterProduct(product))
        saveProduct = product
        cartViewModel.saveProduct.value = saveForLaterProduct
        saveForLater(saveForLaterProduct)
    }

    override fun onUpdateProducts(products: ArrayList<CartOrderItem>) {
        val headerItemDetails = arrayListOf<ItemProperties>()
        // Only items whose edited quantity differs from the stored one are sent; with no changes
        // the list is empty and is still passed to updateCart.
        products.forEach { product ->
            if(product.mutableQuantity != product.quantity){
                headerItemDetails.add(setItemProperties(product, false))
            }
        }
        // False makes the update answer refresh the existing children without refetching
        // inventory.
        cartViewModel.isDelete.value = false
        updateCart(headerItemDetails)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load → inventory → render chain once the view lifecycle owner exists.
        getCart()
    }
}
