package com.veldedex.coppelapp.features.product_detail.presentation.combo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.commons.setDisableSecondaryButton
import com.veldedex.coppelapp.commons.setEnabledSecondaryButton
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.AddToCartState
import com.veldedex.coppelapp.features.checkout.cart.presentation.setAddToCartRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.showSuccessDialog
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductComboRequest
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertComboListSkus
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.model.ComboEntry
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductCombo
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.comboAvailableProducts
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.product.model.ProductOrderItem
import app.ui.binding.ProductComboBinding

/**
 * Esta clase es la encargada de mostrar los productos del combo en el detalle de producto
 *
 */

class ProductComboFragment : BaseFragment(), ProductComboEvents {

    private lateinit var comboBinding: ProductComboBinding
    private lateinit var comboAdapter: ProductComboAdapter
    private lateinit var comboProducts: ArrayList<ComboEntry>
    private lateinit var comboName: String
    private lateinit var productDetail: ProductDetail
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    companion object {
        // The product is assigned on the instance, not put in a Bundle, so it survives only as
        // long as this object does.
        fun newInstance(productDetail: ProductDetail) = ProductComboFragment().apply {
            this.productDetail = productDetail
        }
    }

    /**
     * Funcion que realiza el evento onCLick, segun sea el combo hay unas determinadas acciones.
     *
     * @param combo puede ser lleno o vacio.
     * @param price sumatoria del precio de los productos seleccionados.
     */
    override fun onCheckBoxPressed(
        combo: ArrayList<ComboEntry>,
        price: Double,
    ) {
        copyButtonAndTotalPriceDynamic(
            combo, price
        )
        // comboProducts always holds the latest selection reported by the adapter. addToCart,
        // setProductOrderList and the add-to-cart analytics all read this field.
        comboProducts = combo
    }

    /**
     * Función que gestiona el evento clic sobre producto del combo para navegar al detalle de producto correspondiente,
     *
     * @param comboEntry objeto que contiene la información del producto combo
     */
    override fun onComboItemPressed(comboEntry: ComboEntry) {
        goToProductDetail(comboEntry)
    }

    //region Android lifecycle

    /**
     * Función de ciclo de vida que se ejecuta al crear la vista
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // productDetail is set only through newInstance and is not stored in the arguments, so a
        // fragment the system re-creates has no product. This guard then leaves the view without a
        // combo request and without a click listener, instead of failing on the uninitialized
        // property.
        if (this::productDetail.isInitialized) {
            validateIsMarketPlace()
            setOnClickListener()
        }
    }

    /**
     * Función de ciclo de vida que se ejecuta para realizar un view binding independiente de cada vista
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    //endregion

    //region Private functions

    /**
     * Función que realiza el como se añade combos al carrito a través de sus onClick según sean los productos
     *
     */
    private fun addToCart() {
        productDetailViewModel.addToCart(
            ProductCart(
                orderItem = setProductOrderList(),
                combos = "1"
            ).setAddToCartRequest()
        )
        // The observer is bound to viewLifecycleOwner, so it stops receiving states once the view
        // is destroyed.
        productDetailViewModel.addToCartState.observe(viewLifecycleOwner) { state ->
            validateAddToCartState(state)
        }
    }

    /**
     * Funcion onClick modifica segun eventos en los productos del combo como se comporto el boton.
     *
     * @param list lista de todos los productos que son combo.
     * @param price sumatoria del precio de los articulos.
     */
    private fun copyButtonAndTotalPriceDynamic(list: ArrayList<ComboEntry>, price: Double) {
        // The button is disabled and the total hidden only when nothing is selected. Two items use
        // a fixed string rather than the plural resource, and every other count uses the plural
        // with the count as its argument.
        when (list.size) {
            0 -> {
                comboBinding.comboAddToCartButton.apply {
                    isEnabled = false
                    setDisableSecondaryButton()
                }
                comboBinding.comboTotalPriceContainer.visibility = View.GONE
            }
            1 -> {
                comboBinding.comboAddToCartButton.apply {
                    isEnabled = true
                    setEnabledSecondaryButton()
                }
                // getQuantityString picks the plural form from list.size and fills the placeholder
                // with the same number. For example, 3 selected items select the "other" form with
                // "3".
                comboBinding.comboAddToCartButton.text = resources.getQuantityString(
                    R.plurals.AddToCartQuantity,
                    list.size,
                    list.size.toString()
                )
                comboBinding.comboTotalPriceContainer.visibility = View.VISIBLE
                comboBinding.comboTotal.text =
                    String.format("$%s", Utilities.DecimalNumberParser(price))

            }
            2 -> {
                comboBinding.comboAddToCartButton.apply {
                    isEnabled = true
                    setEnabledSecondaryButton()
                }
                comboBinding.comboAddToCartButton.text =
                    getString(R.string.add_two_to_cart)
                comboBinding.comboTotalPriceContainer.visibility = View.VISIBLE
                comboBinding.comboTotal.text =
                    String.format("$%s", Utilities.DecimalNumberParser(price))
            }
            else -> {
                comboBinding.comboAddToCartButton.apply {
                    isEnabled = true
                    setEnabledSecondaryButton()
                }
                comboBinding.comboAddToCartButton.text = resources.getQuantityString(
                    R.plurals.AddToCartQuantity,
                    list.size,
                    list.size.toString()
                )

                comboBinding.comboTotalPriceContainer.visibility = View.VISIBLE
                comboBinding.comboTotal.text =
                    String.format("$%s", Utilities.DecimalNumberParser(price))
            }
        }
    }

    /**
     * Esta función permite controlar la fuente para generar un track de ecommerce para añadir al carrito.
     *
     */
    private fun firebaseAddToCartTags() {
        val comboAddToCart = arrayListOf<ProductAnalytics>()
        // Every entry is tracked with quantity 1, matching the quantity sent in the order items.
        comboProducts.forEach { comboEntry ->
            comboAddToCart.add(
                comboEntry.toProductAnalytics(
                    1
                )
            )
        }

        productDetailViewModel.sendAddToCartEvent(comboAddToCart)
        productDetailViewModel.sendAddToCartComboInteraction(
            product = productDetail,
            sizeComboCart = comboProducts.size,
            comboSelected = convertComboListSkus(comboProducts)
        )
    }

    /**
     * Esta función permite controlar la fuente para generar un track de ecommerce.
     *
     */
    private fun firebaseEntranceTags(listName: String) {
        productDetailViewModel.onComboChange.value = listName
        productDetailViewModel.sendProductDetailEvent(productDetail)
    }

    /**
     * Esta función permite controlar la fuente para generar un track de ecommerce.
     *
     */
    private fun firebaseSelectionItemTags(comboEntry: ComboEntry) {
        productDetailViewModel.sendSelectItemEvent(
            comboEntry.toProductAnalytics(0),
            "PDP|Combo|",
            "Compralos Juntos"
        )

        productDetailViewModel.sendSelectProductComboInteraction(
            productDetail,
            comboEntry.partNumber,
            comboName
        )
    }


    /**
     * Funcion que hace el llamado a la api para la obtendion del combo.
     *
     */
    private fun getProductCombo() {
        val partNumber = productDetail.uniqueID

        val request = ProductComboRequest(
            productId = partNumber
        )

        productDetailViewModel.getProductCombo(request)

        productDetailViewModel.getComboState.observe(viewLifecycleOwner) { state ->
            validateComboState(state)
        }
    }

    /**
     * Funcion quye permite redirigir a un producot detalle despues de un evento en el combo.
     */
    private fun goToProductDetail(comboEntry: ComboEntry) {
        // An entry with a blank parentUniqueID ignores the tap: no analytics are sent and no
        // navigation happens.
        if (comboEntry.parentUniqueID.isNotBlank()) {
            firebaseSelectionItemTags(comboEntry)
            val bundle = Bundle()
            bundle.putString("journal", JournalUtils.ProductDetail.toString())
            bundle.putString("productId", comboEntry.parentUniqueID)
            bundle.putString("productName", comboEntry.name)
            // The image key is added only when a path exists, because first() throws on an empty
            // list.
            if (comboEntry.pathImages.isNotEmpty())
                bundle.putString(
                    "productImage",
                    comboEntry.pathImages.first()
                )
            IntentUtils.intentToProductDetail(requireContext(), bundle)
        }

    }

    /**
     * Función para inicializar el RecyclerView del Combo
     */
    private fun initComboRecycler() {
        comboBinding.comboRecycler.let {
            val mLayoutManager = LinearLayoutManager(it.context)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            it.layoutManager = mLayoutManager
            it.adapter = comboAdapter
        }
    }

    /**
     * Función para inicializar la instancia del binding con el layout del combo
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewGroup {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        comboBinding = ProductComboBinding.inflate(inflater, container, false)
        return comboBinding.root
    }


    /**
     * Función para setear el listener del la acción de añadir al carrito el combo del producto
     */
    private fun setOnClickListener() {
        comboBinding.comboAddToCartButton.setOnClickListener {
            addToCart()
        }
    }

    /**
     * Función para procesar la información de productos que se van a agregar al carrito.
     *
     * @return listProducts una lista de productos del combo seleccionados, cada uno con cantidad "1".
     */
    private fun setProductOrderList(): ArrayList<ProductOrderItem> {
        val listProducts: ArrayList<ProductOrderItem> = arrayListOf()
        // Each selected entry becomes one order item with quantity "1", and the cart request
        // itself also uses quantity "1".
        comboProducts.forEach { percentage ->
            listProducts.add(
                ProductOrderItem(
                    percentage.skuProductId,
                    "1",
                    "",
                    percentage.catEntField2,
                    percentage.skuPartNumber,
                    ""
                )
            )
        }
        return listProducts
    }

    /**
     * Función para mostrar el mensaje de resultado correspondiente al error obtenido en la llamada
     * al servicio de agregar al carrito
     *
     * @param error STRING -> Mensaje de retroalimentación
     */
    private fun showErrorMessage(error: String) {
        when {
            // "GenericError" is swapped for a localized message. The exact password-change text
            // sends the user to home, and any other text is shown as received.
            error == "GenericError" -> {
                val errorMessage = getString(R.string.error_adding_product_message)
                onErrorDialogUserMessage(
                    R.string.register_number_error_dialog_title,
                    errorMessage
                )
            }
            error == "Cambiaste la contraseña y por tu seguridad debes iniciar sesión de nuevo." -> {
                onErrorDialogUserMessageToHome(
                    R.string.register_number_error_dialog_title,
                    error
                )
            }
            else -> {
                onErrorDialogUserMessage(
                    R.string.register_number_error_dialog_title,
                    error
                )
            }
        }
    }

    /**
     * Función para mostrar Combo si se cumplen las condiciones especificadas
     *
     * @param combo OBJ -> Objeto de tipo ProductCombo
     */
    private fun showingAndFillingCombo(combo: ProductCombo) {
        comboName = combo.carouselName
        // The combo is filtered against the main product's partNumber, while the request uses its
        // uniqueID. When the filter leaves nothing, the root visibility is not changed here and
        // the entrance is tagged "NA".
        val listFilter = comboAvailableProducts(combo.catalogCombo, productDetail.partNumber)
        if (listFilter.isNotEmpty()) {
            comboBinding.rootLayout.visibility = View.VISIBLE
            comboAdapter = ProductComboAdapter(
                listFilter,
                productDetail.partNumber,
                this
            )
            initComboRecycler()
            // The entrance tag receives either the shown SKUs from convertComboListSkus or "NA"
            // when no combo is shown.
            firebaseEntranceTags(convertComboListSkus(listFilter))
        } else {
            firebaseEntranceTags("NA")
        }
    }

    /**
     * Función para validar si se mostrará combo, únicamente se mostrará combo cuando el vendedor no
     * sea Marketplace
     *
     */
    private fun validateIsMarketPlace() {
        // Marketplace products never request a combo, so the combo section is never filled for
        // them.
        if (!productDetail.isMarketplace) {
            getProductCombo()
        }
    }

    /**
     * Función que acciona la lógica correspondiente al estado viewModel del Add to Cart
     *
     * @param state OBJ -> Objeto de tipo AddToCartState
     */
    private fun validateAddToCartState(state: AddToCartState) {
        // Each field of the state is handled on its own. A result hides the loading dialog, sends
        // analytics and shows the success dialog. isLoading shows the dialog, and any non-blank
        // error hides it and shows the error message.
        state.addToCar?.let {
            hideLoadingDialog()
            firebaseAddToCartTags()
            showSuccessDialog().show(
                parentFragmentManager,
                "successAddToCart"
            )
        }
        if (state.isLoading) {
            onLoadingDialog(
                getString(R.string.its_almost_in_your_car),
                getString(R.string.wait_a_little)
            )
        }
        if (state.error.isNotBlank()) {
            hideLoadingDialog()
            showErrorMessage(
                state.error
            )
        }
    }

    /**
     * Función que acciona la lógica correspondiente al estado viewModel del Combo
     *
     * @param state OBJ -> Objeto de tipo ProductComboState
     */
    private fun validateComboState(state: ProductComboState) {
        // productCombo and error are checked independently. An error only records the "NA"
        // entrance tag and shows nothing to the user.
        state.productCombo?.let { showingAndFillingCombo(it) }
        if (state.error.isNotBlank()) {
            firebaseEntranceTags("NA")
        }
    }
    //endregion
}
