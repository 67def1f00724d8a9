/*
 * Binds a list of catalog entries to product cards in either a grid or a carousel layout, and
 * reports each tap to analytics. Each bind fills in the name, image, prices, store icon, ribbon
 * and marketplace badge, then sets the click handlers. A card tap sends screen-dependent events
 * through analyticsViewModel and opens ProductoDetalleActivity with the product id and one image
 * URL. On the last card, when a search term is set, a "see more" container opens the term search.
 * The "Carrito" screen adds an add-to-cart button that calls back to the host.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.extension.toDoubleOrZero
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * The string fields drive all branching. viewType "grid" picks the grid layout, and any other
 * value is treated as a carousel. screen picks which analytics events fire. searchTerm enables the
 * "see more" card. cityName and stateName are sent only when cityName is non-empty. cartData is
 * read only for the "Compra exitosa" purchase event.
 */
class CarouselHomeAdapter(
    private val context: Context,
    private val carouselList: ArrayList<CatalogEntry>,
    private val viewType: String,
    private val carouselName: String,
    private val searchTerm: String = "",
    private val screen: String = "",
    private val analyticsViewModel: AnalyticsViewModel,
    private val cityName: String = "",
    private val stateName: String = "",
    private var cartData: ResponseCart
): RecyclerView.Adapter<CarouselHomeAdapter.CarouselHomeViewHolder>() {

    /**
     * Set by the host to handle add-to-cart taps. It is invoked only from the "Carrito" screen
     * branch of setImpulseCarousel, with the entry and its adapter position. Taps do nothing while
     * it is null.
     */
    var onAddToCartListener: ((entry: CatalogEntry, itemPosition: Int) -> Unit)? = null


    /**
     * Looks up every child view once per inflated item, so rebinding a recycled holder needs no
     * further findViewById calls. Both item layouts must contain these ids.
     */
    class CarouselHomeViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val productCard = view.findViewById<MaterialCardView>(R.id.productCard)
        val productImage = view.findViewById<ImageView>(R.id.productImage)
        val productNameText = view.findViewById<TextView>(R.id.productNameText)
        val productPriceText = view.findViewById<TextView>(R.id.offerProductPriceText)
        val productDiscountText = view.findViewById<TextView>(R.id.productDiscountText)
        val firstRibbon = view.findViewById<TextView>(R.id.firstRibbon)
        val storeImage = view.findViewById<ImageView>(R.id.storeImage)
        val addToCartButton = view.findViewById<ImageButton>(R.id.addToCartButton)
        val containerSeeMore = view.findViewById<ConstraintLayout>(R.id.containerSeeMore)
        val marketplaceImage  = view.findViewById<ImageView>(R.id.marketplaceImage)
    }

    override fun getItemCount(): Int {
        return carouselList.size
    }

    /**
     * Every visibility, colour and paint flag set here is set on both branches, because recycled
     * holders keep whatever state the previous item left on them.
     */
    override fun onBindViewHolder(holder: CarouselHomeViewHolder, position: Int) {
        val carouselData = carouselList[position]
        holder.productNameText.text = carouselData.name
        setImage(carouselData.pathImages, holder)
        setPrices(carouselData.price, holder)
        setSiteToStore(carouselData.catEntField2, holder)
        holder.firstRibbon.setRibbons(carouselData.ribbons)
        holder.productCard.setOnClickListener {
            // Product-selection events fire only outside Home and outside grid mode. The "Carrito
            // vacío" screen skips the detailed carousel event but still sends select_item.
            if (viewType != "grid" && screen != "Home") {
                if (screen != "Carrito vacío") {
                    sendToFirebaseSelectProduct(carouselData, position + 1)
                }
                sendToFirebaseSelectProductCode(carouselData)
            }

            // Disabling clicks for 100 ms on the main looper absorbs a double tap, which would
            // otherwise start the detail activity twice.
            holder.productCard.isClickable = false

            Handler(Looper.getMainLooper()).postDelayed({
                holder.productCard.isClickable = true
            }, 100)

            val intent = Intent(context, ProductoDetalleActivity::class.java)
            val bundle = Bundle()

            // A host of CheckoutActivity marks the launch, so the detail screen can tell it was
            // opened from the checkout flow.
            if (context is CheckoutActivity) {
                bundle.putBoolean("isFromTyPage", true)
            }

            if (screen == "Carrito vacío") {
                tagProducts(
                    viewType,
                    carouselData,
                    "Carrito vacío" + "|LP|${carouselName}",
                    position,
                    "/carrito-vacío",
                    "Selección producto carrusel - $carouselName",
                    "carrito"
                )
            }

            if (screen == "Home") {
                // For example, grid gives a list id of "Home|Grid|<carousel>" and a carousel gives
                // "Home|Carrusel|<carousel>".
                val typeName = if (viewType == "grid") {
                    viewType.capitalize(Locale.ROOT)
                } else {
                    "Carrusel"
                }
                tagProducts(
                    viewType,
                    carouselData,
                    "Home|${typeName}|${carouselName}",
                    position
                )
                sendToFirebaseSelectProductFromHome(carouselData, viewType)
            }

            bundle.putString("productId", carouselData.uniqueID)
            // Only the first ribbon is passed, as its string form. An entry without ribbons sends
            // an empty string.
            bundle.putString("exclusiveType", if (carouselData.ribbons.isEmpty()) "" else carouselData.ribbons.first().toString())

            // Each non-empty path overwrites the same key, so the detail screen receives the last
            // non-empty image URL. With no non-empty path, the key is absent.
            carouselData.pathImages.forEach {
                if (it.isNotEmpty()) {
                    bundle.putString("imageURL", it)
                }
            }

            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        if(carouselData.isMarketplace) {
            holder.marketplaceImage.visibility = View.VISIBLE
        } else {
            holder.marketplaceImage.visibility = View.GONE
        }

        // The "see more" container shows only on the final item, and only when a search term was
        // supplied. For example, a list of 10 with term "tv" shows it at position 9.
        if (position == carouselList.size - 1 && searchTerm.isNotEmpty()) {
            holder.containerSeeMore.visibility = View.VISIBLE
        } else {
            holder.containerSeeMore.visibility = View.GONE
        }

        holder.containerSeeMore.setOnClickListener {
            sendToFirebaseSelectSeeMore(viewType, screen)
            holder.containerSeeMore.isClickable = false

            Handler(Looper.getMainLooper()).postDelayed({
                holder.containerSeeMore.isClickable = true
            }, 100)

            goToSearchTerm()
        }



        // Runs last, so the "Carrito" screen can override the card and "see more" state set above.
        setImpulseCarousel(screen,holder,carouselData,position)
    }

    /**
     * Only type "Carrito" does anything here. It turns the card into a non-tappable tile with an
     * add-to-cart button and hides "see more". Other screens leave the button as the layout
     * defines it.
     */
    private fun setImpulseCarousel(type:String, holder:CarouselHomeViewHolder, entry: CatalogEntry, position:Int){
        when(type){
            "Carrito" ->{
                holder.addToCartButton?.visibility = View.VISIBLE
                holder.productCard.isEnabled = false
                holder.containerSeeMore.visibility = View.GONE

                holder.addToCartButton?.setOnClickListener{
                    // The button stays disabled for one second after each tap, so a repeated tap
                    // cannot invoke the listener twice for the same entry.
                    it.isEnabled = false

                    onAddToCartListener?.invoke(entry, position)

                    Handler(Looper.getMainLooper()).postDelayed({
                        it.isEnabled = true
                    }, 1000)
                }
            }
        }
    }

    /**
     * Builds the bundle for a term search, using SEARCH_BY_TERM as the screen type. The term goes
     * under both searchTerm and searchWord, with route "regla" and a carousel-origin flag.
     * IntentUtils.intentToSubCategory then performs the navigation.
     */
    private fun goToSearchTerm() {
        val bundle = Bundle()
        if (context is CheckoutActivity) {
            bundle.putBoolean("isFromTyPage", true)
        }
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", searchTerm)
        bundle.putString("searchWord", searchTerm)
        bundle.putString("route", "regla")
        bundle.putBoolean("isFromCarousel", true)
        IntentUtils.intentToSubCategory(context, bundle)
    }

    /**
     * Display is the list price and Offer is the sale price. A usage that is missing leaves its
     * value at 0.0, as does an Offer value that is not numeric; a Display value that is not numeric
     * throws NumberFormatException.
     */
    private fun setPrices(price: ArrayList<CatalogPrice>, holder: CarouselHomeViewHolder) {
        // Both prices start at 0.0. Within the loop, a later entry with the same usage overwrites
        // an earlier one.
        var discountPrice = 0.0
        var productPrice = 0.0
        price.forEach {
            if (it.usage == "Display") {
                productPrice = it.value.toDouble()
            }
            if (it.usage == "Offer") {
                discountPrice = it.value.toDoubleOrZero()
            }
        }

        // A missing or zero offer falls back to the list price, so the equal-price branch below
        // renders a single black price.
        if (discountPrice == 0.0) {
            discountPrice = productPrice
        }
        // For example, Display "1299" and Offer "999" give a red $999 with a struck-through $1299
        // beside it. An Offer above Display takes the else branch and shows only the offer price,
        // in black.
        if (discountPrice < productPrice) {        
            val price = Utilities.DecimalNumberParser(discountPrice.toDouble())
            val productPriceToDiscount = Utilities.DecimalNumberParser(productPrice.toDouble())

            holder.productPriceText.text = String.format("\$%s", price)
            holder.productPriceText.setTextColor(ContextCompat.getColor(holder.productPriceText.context, R.color.red))
            
            holder.productDiscountText.visibility = View.VISIBLE
            holder.productDiscountText.text = String.format("\$%s", productPriceToDiscount)
            holder.productDiscountText.paintFlags = holder.productDiscountText.paintFlags or STRIKE_THRU_TEXT_FLAG
        } else {
            val price = Utilities.DecimalNumberParser(discountPrice.toDouble())

            holder.productPriceText.text = String.format("\$%s", price)
            holder.productPriceText.setTextColor(ContextCompat.getColor(holder.productPriceText.context, R.color.colorBlack))
            holder.productDiscountText.visibility = View.GONE
            // Clears the strike-through flag a recycled view may still carry from a discounted
            // item.
            holder.productDiscountText.paintFlags = holder.productDiscountText.paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Every non-empty URL starts a Glide load into the same ImageView. Each load replaces the
     * previous request for that target, so the last non-empty URL is the one displayed. With no
     * non-empty URL, the view keeps whatever it already shows.
     */
    private fun setImage(image: ArrayList<String>, holder: CarouselHomeViewHolder) {
        image.forEach {
            if (it.isNotEmpty()) {
                Glide
                .with(context)
                .load(it)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.not_available))
                .thumbnail(.1f)
                .into(holder.productImage)
            }
        }
    }

    /**
     * The store icon is hidden first and shown only when the field's first character is "1" or
     * "3". For example, "3A" shows it, while "2" or an empty string hides it.
     */
    private fun setSiteToStore(catalogField: String, holder: CarouselHomeViewHolder) {
        holder.storeImage.visibility = View.GONE
        if(catalogField.isNotEmpty()){
            val isAvailabled = catalogField.subSequence(0, 1)
            if (isAvailabled == "1" || isAvailabled == "3") {
                holder.storeImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The Int viewType parameter is ignored. The layout comes from the adapter's string viewType,
     * so every item in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselHomeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            if (this.viewType == "grid"){
                R.layout.layout_grid_product_items

            } else {
                R.layout.layout_carousel_product_items

            }, parent, false)
        return CarouselHomeViewHolder(itemView)
    }

    /**
     * Sends a custom event named by eventName. The Home call uses the defaults "home", "/home" and
     * "Selección de producto", and sends only the list id and interaction name in its
     * screen-specific part. Any other eventName adds location and position details.
     */
    private fun tagProducts(
        viewType: String,
        data: CatalogEntry,
        carruselId: String,
        position: Int,
        screenName: String = "/home",
        interactionName: String = "Selección de producto",
        eventName: String = "home"
    ) {
        val bundle = Bundle()
        when (eventName) {
            "home" -> {
                bundle.putString("carrusel_id", carruselId)
                bundle.putString(
                    "interaccion_nombre",
                    interactionName
                )
            }
            else -> {
                // State and city are sent together, and only when cityName is non-empty. stateName
                // is never checked on its own.
                if (cityName.isNotEmpty()) {
                    bundle.putString(
                        "estado_nombre",
                        stateName
                    )
                    bundle.putString(
                        "ciudad_nombre",
                        cityName
                    )
                }

                // In grid mode, only a "<carousel> - Producto" interaction name is sent, with no
                // position or list id. The carousel mode sends a one-based position, the list id
                // and the given interaction name.
                if (viewType == "grid") {
                    bundle.putString(
                        "interaccion_nombre",
                        carouselName + " - Producto"
                    )
                } else {
                    bundle.putString(
                        "prod_posicion",
                        (position + 1).toString()
                    )
                    bundle.putString(
                        "carrusel_id",
                        carruselId
                    )
                    bundle.putString(
                        "interaccion_nombre",
                        interactionName
                    )
                }
            }
        }
        bundle.putString(
            "nav_ruta",
            screenName
        )
        bundle.putString(
            "nav_tipoevento",
            "i"
        )
        //Si SingleSKUUniqueID tiene datos se manda singleSKUCatalogEntryID
        if (data.singleSKUUniqueID.isNotEmpty()){
            bundle.putString(
                "prod_sku",
                data.singleSKUCatalogEntryID
            )
        }else{
            bundle.putString(
                "prod_sku",
                data.partNumber
            )
        }
        bundle.putString(
            "prod_nombre",
            data.name
        )

        bundle.putString(
            "prod_precio",
            Utilities.DecimalNumberParser((data.price.firstOrNull { it.usage == "Display" }?.value ?: "0").toDouble()).toString().replace(",","")
        )

        bundle.putString(
            "prod_precio_desc",
            Utilities.DecimalNumberParser((data.price.firstOrNull { it.usage == "Offer" }?.value ?: "0").toDoubleOrZero()).toString().replace(",","")

        )
        analyticsViewModel.sendEventToFirebase(EventData(eventName, bundle))
    }

    //Envio a Firebase Seleccion de producto
    private fun sendToFirebaseSelectProduct(data: CatalogEntry, itemPosition:Int) {
        // Prices stay as the raw strings from the catalog. "0" remains when a usage is absent.
        var discountPrice = "0"
        var productPrice = "0"
        if (data.price.isNotEmpty()){
            data.price.forEach {
                if (it.usage == "Offer") {
                    discountPrice = it.value
                }
                if (it.usage == "Display") {
                    productPrice = it.value
                }
            }
        }
        val bundle = Bundle()
        bundle.putString(
            "nav_tipoevento",
            "i"
        )
        bundle.putString(
            "prod_sku",
            data.partNumber
        )
        bundle.putString(
            "estado_nombre",
            Helpers.getPrefe("nom_estado", "")
        )
        bundle.putString(
            "ciudad_nombre",
            Helpers.getPrefe("nom_ciudad", "").replace("+"," ")
        )
        // Names are cut to their first 99 characters. For example, a 120-character name is sent as
        // characters 0 to 98.
        if(data.name.length > 99) {
            val subStr = data.name.substring(0, 99)
            bundle.putString(
                "prod_nombre",
                subStr
            )
        } else {
            bundle.putString(
                "prod_nombre",
                data.name
            )
        }
        // The regex strips only a trailing run of zeros after the point. "1299.00" becomes "1299",
        // while "1299.50" and "1299" stay unchanged.
        bundle.putString(
            "prod_precio",
            productPrice.replace(Regex("\\.0+$"), "")
        )
        bundle.putString(
            "prod_precio_desc",
            discountPrice.replace(Regex("\\.0+$"), "")
        )
        bundle.putString(
            "prod_posicion",
            itemPosition.toString()
        )
        bundle.putString(
            "lista_nombre",
            carouselName
        )
        bundle.putString(
            "lista_id",
            screen + "|LP|" + carouselName
        )
        // On the successful-purchase screen, the event is "compraFinalizada" and carries the cart
        // total and order id from cartData. Every other screen sends a "carrusel" event.
        if (screen == "Compra exitosa") {
            bundle.putString(
                "nav_ruta",
                "/compra-finalizada/exito"
            )
            bundle.putString(
                "carrito_monto",
                cartData.saleResume.total
            )
            bundle.putString(
                "carrito_id",
                cartData.orderId
            )
            bundle.putString(
                "interaccion_nombre",
                "Compra finalizada - Selección de producto"
            )
            analyticsViewModel.sendToFirebase("compraFinalizada", bundle)
        } else {            
            // The route comes from the screen label, with hyphens turned into spaces and the text
            // lowercased. For example, "Mis-Pedidos" gives "/mis pedidos".
            val screenToReplace = screen.replace("-", " ").lowercase(Locale.ROOT)
            bundle.putString(
                "nav_ruta",
                "/$screenToReplace"
            )
            bundle.putString(
                "interaccion_nombre",
                "Carrusel selección producto - $carouselName"
            )
            analyticsViewModel.sendToFirebase("carrusel", bundle)
        }
    }

    //Envio a Firebase Seleccion de producto code
    private fun sendToFirebaseSelectProductCode(data: CatalogEntry) {
        // Only the last Offer value is kept, as a string. It stays "0" when there is none.
        var discountPrice = "0"
        if (data.price.isNotEmpty()){
            data.price.forEach {
                if (it.usage == "Offer") {
                    discountPrice = it.value
                }
            }
        }
        val bundle = Bundle()
        val arrayListProducts = arrayListOf<Bundle>()
        // A blank singleSKUUniqueID falls back to partNumber as the item id. Unlike the
        // tagProducts check above, this uses isBlank, so a whitespace-only id also counts as
        // absent.
        if (data.singleSKUUniqueID.isBlank()) {
            bundle.putString(
                "item_id",
                data.partNumber
            )
        } else {
            bundle.putString(
                "item_id",
                data.singleSKUUniqueID
            )
        }
        if(data.name.length > 99) {
            val subStr = data.name.substring(0, 99)
            bundle.putString(
                "item_name",
                subStr
            )
        } else {
            bundle.putString(
                "item_name",
                data.name
            )
        }
        bundle.putString(
            "item_category",
            data.catEntField2
        )
        bundle.putString(
            "item_variant",
            "NA"
        )
        bundle.putString(
            "item_brand",
            "NA"
        )
        bundle.putDouble(
            "price",
            discountPrice.toDouble()
        )
        arrayListProducts.add(bundle)
        val bundleBase = Bundle()
        bundleBase.putString(
            "item_list_id",
            screen + "|LP|" + carouselName
        )
        bundleBase.putString(
            "item_list_name",
            "LP|" + carouselName
        )
        // The single item is wrapped in a one-element "items" list. This follows the select_item
        // shape used by Firebase Analytics, with the list id and name on the outer bundle.
        bundleBase.putParcelableArrayList("items", arrayListProducts)
        analyticsViewModel.sendToFirebase("select_item", bundleBase)
    }

    //Envio a Firebase Seleccion de producto
    private fun sendToFirebaseSelectProductFromHome(data: CatalogEntry, viewType: String) {
        var discountPrice = 0.0
        if (data.price.isNotEmpty()){
            data.price.forEach {
                if (it.usage == "Offer") {
                    discountPrice = it.value.toDoubleOrZero()
                }
            }
        }
        val bundle = Bundle()
        bundle.putString(
            "item_id",
            data.partNumber
        )
        bundle.putString(
            "item_name",
            data.name
        )
        bundle.putString(
            "item_category",
            data.catEntField2
        )
        bundle.putString(
            "item_variant",
            "NA"
        )
        bundle.putString(
            "item_brand",
            "NA"
        )
        // The price is sent as an Int, which truncates the fraction. For example, 999.99 is sent
        // as 999.
        bundle.putInt(
            "price",
            discountPrice.toInt()
        )
        val arrayListProducts = arrayListOf(bundle)
        // Mirrors the list type used in the click handler: "Grid" for grid mode and "Carrusel"
        // otherwise. A carousel named "Ofertas" therefore gets the list id
        // "Home|Carrusel|LP|Ofertas".
        val type = if (viewType == "grid") {
            viewType.capitalize(Locale.ROOT)
        } else {
            "Carrusel"
        }
        val bundleBase = Bundle()
        bundleBase.putString(
            "item_list_id",
            "Home|$type|LP|$carouselName"
        )
        bundleBase.putString(
            "item_list_name",
            "Home|$carouselName"
        )
        bundleBase.putParcelableArrayList(
            "items",
            arrayListProducts
        )
        analyticsViewModel.sendEventToFirebase(
            EventData(
                "select_item",
                bundleBase
            )
        )
    }

    private fun sendToFirebaseSelectSeeMore(viewType: String, screenName:String) {
        val bundle = Bundle()
        // Off Home, the list type is the capitalized viewType, for example "grid" becomes "Grid".
        // On Home it is the literal "LP". The result forms the middle part of carrusel_id.
        val type = if (screenName != "Home") {
            viewType.capitalize(Locale.ROOT)
        } else {
            "LP"
        }

        val screenToReplace = screen.replace("-", " ").lowercase(Locale.ROOT)
        bundle.putString("nav_ruta", "/$screenToReplace")
        // When a city is known, nav_ruta is overwritten. The screen label has its spaces turned
        // into hyphens, is lowercased and goes through Helpers.removeAccents, instead of having
        // hyphens turned into spaces as in the first route.
        if(cityName.isNotEmpty()) {
            bundle.putString("estado_nombre", stateName)
            bundle.putString("ciudad_nombre", cityName)
            val safeScreen = screen.replace(" ", "-").lowercase(Locale.ROOT)
            bundle.putString("nav_ruta", "/${Helpers.removeAccents(safeScreen)}")
        }
        bundle.putString("nav_tipoevento", "i")
        bundle.putString(
            "carrusel_id",
            "$screen|$type|$carouselName"
        )
        bundle.putString("interaccion_nombre", "Ver más productos")
        // The event name is the lowercased screen label. For example, screen "Home" fires a "home"
        // event.
        analyticsViewModel.sendEventToFirebase(EventData(screenName.lowercase(Locale.ROOT), bundle))
    }

}
