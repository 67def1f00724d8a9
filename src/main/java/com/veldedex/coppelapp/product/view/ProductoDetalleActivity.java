/*
 * Renders the detail screen for one product and lets the user add it to the cart or buy it in one
 * click. onCreate binds the views and reads the intent extras in setBundleData. It then creates
 * the view models and requests the product, and the product LiveData drives initProductView, which
 * fills prices, sizes, delivery, seller and carousel sections. Fields such as productPrice,
 * productDiscount, available, the size lists and nProductos are written while the product loads.
 * The cart, quick-buy and analytics methods read those fields later, so most of them expect
 * initProductView to have run first. Add-to-cart, quick-buy eligibility, relogin and error results
 * come back through LiveData observers rather than return values.
 */
package com.veldedex.coppelapp.product.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel;
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager;
import com.veldedex.coppelapp.Analytics.Tracker;
import com.veldedex.coppelapp.Analytics.model.EventData;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.address.data.remote.request.GetAllPersonContact;
import com.veldedex.coppelapp.address.data.remote.response.GetAllPersonContactResponse;
import com.veldedex.coppelapp.address.presentation.AddressesViewModel;
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics;
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment;
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel;
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter;
import com.veldedex.coppelapp.cart.model.response.AddToCartResponse;
import com.veldedex.coppelapp.cart.viewmodel.CartViewModel;
import com.veldedex.coppelapp.checkout.model.DataError;
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel;
import com.veldedex.coppelapp.commons.Result;
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment;
import com.veldedex.coppelapp.helpers.CustomButton;
import com.veldedex.coppelapp.helpers.CustomProgressDialog;
import com.veldedex.coppelapp.helpers.GridSpacingItemDecoration;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.model.Carousel;
import com.veldedex.coppelapp.home.model.CatalogEntry;
import com.veldedex.coppelapp.home.model.CatalogPrice;
import com.veldedex.coppelapp.home.model.ProductEntry;
import com.veldedex.coppelapp.home.view.DynamicLinkBuilder;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.home.view.adapter.CarouselHomeAdapter;
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel;
import com.veldedex.coppelapp.onClickPurchase.model.ProductData;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity;
import com.veldedex.coppelapp.product.DTO.DTO_Talla;
import com.veldedex.coppelapp.product.adapters.AdapterItemTalla;
import com.veldedex.coppelapp.product.adapters.CaracteristicasAdapter;
import com.veldedex.coppelapp.product.adapters.CarouselAdapter;
import com.veldedex.coppelapp.product.adapters.CarouselSellerAdapter;
import com.veldedex.coppelapp.product.adapters.ImageGalleryAdapter2;
import com.veldedex.coppelapp.product.model.AddToCartData;
import com.veldedex.coppelapp.product.model.Furniture;
import com.veldedex.coppelapp.product.model.FurniturePrice;
import com.veldedex.coppelapp.product.model.ItemSelectSize;
import com.veldedex.coppelapp.product.model.Product;
import com.veldedex.coppelapp.product.model.ProductAttributes;
import com.veldedex.coppelapp.product.model.ProductCarousel;
import com.veldedex.coppelapp.product.model.ProductCart;
import com.veldedex.coppelapp.product.model.ProductDetail;
import com.veldedex.coppelapp.product.model.ProductFromPartNumber;
import com.veldedex.coppelapp.product.model.ProductOrderItem;
import com.veldedex.coppelapp.product.model.ProductPrice;
import com.veldedex.coppelapp.product.model.ProductRecommended;
import com.veldedex.coppelapp.product.model.ProductSku;
import com.veldedex.coppelapp.product.model.SellerDetails;
import com.veldedex.coppelapp.product.viewmodel.ProductDetailViewModel;
import com.veldedex.coppelapp.retrofit.ErrorResponse;
import com.veldedex.coppelapp.search.view.SearchDialog;
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest;
import com.veldedex.coppelapp.session.domain.model.User;
import com.veldedex.coppelapp.session.presentation.LoginModalActivity;
import com.veldedex.coppelapp.session.presentation.SessionViewModel;
import com.veldedex.coppelapp.storeAvailability.view.StoreProductFragment;
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile;
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.ralnoro.mkt.mobile.sdk.SASCollector;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.perf.FirebasePerformance;

import net.cachapa.expandablelayout.ExpandableLayout;

import ui.productimages.ProductImageAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Besides the screen logic, the activity is the listener for spinner selections (both handlers are
 * empty), for expansion updates of the two collapsible sections, for furniture-fragment analytics
 * callbacks and for clicks in the similar-products carousel. Toolbar views and helpers used here
 * but not declared, such as btn_buscar, container_badge, checkConnection and
 * getCartProductsQuantity, come from the superclass and may be null, which is why the code
 * null-checks them.
 */
public class ProductoDetalleActivity extends Hilt_ProductoDetalleActivity
		implements AdapterView.OnItemSelectedListener,
		ExpandableLayout.OnExpansionUpdateListener,
		FurnitureRecommendedFragment.ProductDetailListener,
		ProductCarouselAdapter.CarouselAdapterListener {

	/**
	 * Request code passed when LoginModalActivity is opened after a "-10" cart or login error;
	 * onActivityResult matches on it and sends the user to HomeActivity whatever the result code.
	 */
	static final int LOGIN_MODAL_REQUEST = 1212;
	ConstraintLayout abTestOtherPaymentsLayout;
	/**
	 * Adapters for the up-sell and cross-sell carousels. They are built only when the
	 * recommended-carousel flag is off and the product carries those lists, and onResume
	 * re-enables product clicks on whichever of them exist.
	 */
	public CarouselAdapter adapterMasVendidos, adapterRecomandados;
	public AdapterItemTalla adapterTallas;
	public CustomButton addToCartButton, buyNowButton, notAvailableButton;
	/**
	 * addToCartData and viewContentData both get the product part number and, when there are two
	 * or more prices, the second price entry in initProductView. addToCartData also gets the
	 * quantity on add-to-cart and feeds the AppsFlyer event and the cart tracker.
	 */
	AddToCartData addToCartData, viewContentData;
	private AddressesViewModel addressesViewModel;
	private AnalyticsViewModel analyticsViewModel;
	ProgressBar animationLoadingRV;
	public LottieAnimationView animationView;
	private TextView availabilityText;
	/**
	 * Pipe-joined size labels built by initStockAvailable and initStockAvailableSeller, for
	 * example "S|L", and replaced by "NA" when a side is empty. The Seller pair describes the
	 * product passed in the "product" extra rather than the loaded one.
	 */
	StringBuilder availableListSize, noAvailableListSize,
			availableListSizeSeller, noAvailableListSizeSeller;
	TextView awardInfo;
	private CustomBottomAlertFragment bottomSheetErrorAlert;
	public ImageButton btn_agregar, btn_remover;
	public ImageView btn_cerrarTallas;
	public CardView btn_gotopay, cardViewDetalle;
	public LinearLayout btn_stayshopping;
	public Bundle bundle;
	private LinearLayout buyLayout;
	public String cDescripcion;
	View caracteristicasBottomLine;
	LinearLayout caracteristicasExpand;
	ImageView caracteristicasExpandImg;
	ExpandableLayout caracteristicasExpandable;
	private RecyclerView carouselTempRV;
	private LinearLayout carouselTempRVLayout, carouselTempSkeletonLayout;
	private TextView carouselTempTitle;
	private CarouselViewModel carouselViewModel;
	public CartViewModel cartViewModel;
	CheckoutViewModel checkoutViewModel;
	private LinearLayout containerCarouselSimilarProducts;
	LinearLayout containerOtrosCompraron;
	private LinearLayout containerPaymentLayout;
	LinearLayout containerSimilares;
	public LinearLayout container_antes;
	NestedScrollView container_scroll;
	public LinearLayout container_talla;
	/**
	 * The same list instance backs both imageBannerAdapter and mImageAdapter, so the code clears
	 * and refills it in place and then notifies both adapters; assigning a new list would leave
	 * the adapters showing the old one.
	 */
	List<String> correctImgList;
	GetAllPersonContact dataAllPersonContact;
	private LinearLayout deliveryContainer;
	TextView deliveryDateText;
	LinearLayout deliveryLayout;
	private LinearLayout detailContainer;
	LinearLayout detalleExpand;
	ImageView detalleExpandImg;
	ExpandableLayout detalleExpandable;
	View dividerView;
	private LinearLayout electronicMoneyContainer;
	private TextView electronicMoneyTextView;
	TextView errorTallaTxt;
	ImageView exclusiveImg;
	LinearLayout exclusiveLayout;
	TextView exclusiveTxt;
	private RecyclerView extraItemRecycler;
	private TextView extraTotalText;
	private TextView findSizeText;
	private FirebaseRemoteConfig firebaseRemoteConfig;
	ImageView freeDeliveryIcon;
	TextView freeDeliveryInfo;
	LinearLayout freeDeliveryLayout, freeDeliveryStoreLayout;
	TextView freeDeliveryStoreTxt, freeDeliveryText, freeDeliveryTitle;
	private FragmentContainerView furnitureFragment;
	HomeViewModel homeViewModel;
	public ProductImageAdapter imageBannerAdapter;
	public RecyclerView imageBannerRV;
	RecyclerView imageSelectorRV;
	/**
	 * Set in initStockAvailable from the loaded product; productSkuFormatted appends "4" to the
	 * SKU when it is true.
	 */
	private boolean isMarketPlaceProduct;
	public LinearLayoutManager lmRecomendados, lm_MasVendidos;
	public TextView lvl_abono, lvl_antes, lvl_cantidadproductos, lvl_contado, lvl_talla, lvl_totalabono;
	public BottomSheetBehavior mBottomSheetBehavior, mBottomSheetBehaviorAlerta;
	ImageGalleryAdapter2 mImageAdapter;
	private TextView monthlyPaymentText;
	Button moreInfoBtn;
	LinearLayout notPolicylayout;
	private View otherSellersLayout;
	private TextView otherSellersViewAllText, paymentText;
	public LinearLayout precioTotalLayout;
	private FragmentContainerView predictCarouselFragmentContainer;
	private ProductCarouselAdapter productCarouselAdapter;
	ProductDetail productDetail;
	private LinearLayout productDetailLinearLayout;
	private ConstraintLayout productDetailMoreInfo;
	private TextView productDetailRibbon;
	public ProductDetailViewModel productDetailViewModel;
	ConstraintLayout productImageContainer, productImageLayoutContainer;
	Product productInfo, productInfoSeller;
	public TextView productName;
	DialogFragment progressDialogFragment;
	private LinearLayout recommendedExtraContainer;
	RecyclerView recyclerCaracteristica;
	private RecyclerView recyclerCarouselSimilarProducts;
	public RecyclerView recyclerViewMasVendidos, recyclerViewRecomendados, recyclerViewTallas;
	private LinearLayout relatedProductsCarouselContainer, relatedProductsContainer;
	private RecyclerView relatedProductsRecycler;
	private LinearLayout relatedProductsSkeleton;
	private TextView relatedProductsText;
	private LinearLayout relatedPurchasesCarouselContainer, relatedPurchasesContainer;
	private RecyclerView relatedPurchasesRecycler;
	private LinearLayout relatedPurchasesSkeleton;
	private TextView relatedPurchasesText;
	private TextView requestCreditButton;
	View sdf;
	private LinearLayout searchAndShareButtonsContainer;
	LinearLayout searchProductAvailabilityLayout;
	private TextView sellerNameText;
	private SessionViewModel sessionViewModel;
	LinearLayout shareProductLayout;
	TextView skuTextView;
	public Spinner spinner;
	StoreProductFragment storeProductFragment;
	LinearLayout tallaBackgroundContainer;
	private TextView tvTitleCarouselSimilarProducts;
	public TextView txt_mas_vendidos, txt_te_recomendamos;
	TextView txtweb;
	private ImageView typePaymentImage;
	private UserProfileViewModel userProfileViewModel;
	/**
	 * productId and partNumber identify the SKU that goes into the cart when the product has more
	 * than one SKU. They come from the extras, from seleccionarTalla or from
	 * selectSizeFromSizeGuide, and initProductView overwrites productId with the unique id for
	 * app-link and marketplace products.
	 */
	public String productId = "", parentId = "", singleSKUUniqueID = "", partNumber = "", skuHijo = "";
	/**
	 * Number of automatic relogins still allowed after a "-6" contact-fetch error; onResume sets
	 * it to 1, so each resume allows one attempt.
	 */
	private int reLoginRetriesLeft = 0;
	/**
	 * Id used to request the product detail and passed to the other-sellers carousel.
	 * setBundleData copies it from productId before skuHijo can override productId, so the
	 * requested product stays the one named in the extras.
	 */
	private String productIdRecomendados = "";
	/**
	 * productPrice and productDiscount hold numberToDecimalParser output with comma grouping, such
	 * as "1,500". Tag builders strip the commas before sending, and productPrice starts at "0"
	 * until a price is parsed.
	 */
	String skuName = "", productNameString = "", sizeSelected = "", sizePartNumber = "", productPrice = "0",
			productDiscount = "";
	/**
	 * Makes the other-sellers view_item_list event fire once per visit; the scroll listener clears
	 * it after sending and onResume sets it again.
	 */
	public boolean firstTimeViewSeller = true;
	public String searchWord = "";
	/**
	 * available ends up "Si", "No" or "Parcial" after initStockAvailable; onCreate seeds it with
	 * "No".
	 */
	String exclusiveTypeText = "", labelName = "", imageURLFromCarousel = "", available = "";
	public List<DTO_Talla> lstTallasSeller = new ArrayList<>();
	String availableSeller = "";
	private String productCategory = "",
			productBrand = "NA";
	/**
	 * Running sum of available quantities over all SKUs, added to by initStockCounter.
	 */
	private int productExisting = 0;
	private String productPartNumber = "", skuPartNumber = "", catEntField = "";
	private boolean isProductSizesAvailable = true;
	String productType = "", productStore = "", productCategoryId = "", skuNameSeller = "";
	/**
	 * Filled from the "partNumberFromAppLink" extra. When it is non-empty the product is requested
	 * by part number instead of by id, and the id is taken from the response.
	 */
	private String partNumberFromAppLink = "";
	/**
	 * Quantity chosen with the plus and minus buttons, kept between 1 and 20 by the button states.
	 * addProductToCart refuses values above 20, and a successful add resets it to 1.
	 */
	public int nProductos = 1;
	/**
	 * Records which header was tapped last, 1 for the description and 2 for the features, so
	 * onExpansionUpdate knows a user action started the animation; 0 until the first tap.
	 */
	int expandTypePressed = 0;
	/**
	 * Counts exclusive labels found while loading; the store-availability button is shown only
	 * while it stays 0.
	 */
	int hasExclusive = 0;
	boolean isActivityDestroyed = false;
	/**
	 * bTallaSeleccionada becomes false when initSkus or initSkusSeller builds a size list and true
	 * again once a size is picked. While it is false, both add-to-cart and quick-buy show the size
	 * error instead of proceeding.
	 */
	public boolean bTallaSeleccionada = true, bTallasAgregadas = false,
			bBusquedaTallas = false, isMotorcycle = false, bHome = false,
			hasSingleSKU = false, bProductoDisponible = false;
	/**
	 * When goToCartDirectly is true a successful add opens checkout directly; the add-to-cart
	 * button sets it to false, so that path shows the success sheet.
	 */
	boolean loadImageFromCarousel = false, goToCartDirectly = false;
	public boolean bInformcionProducto = false;
	boolean isClothes = false, hideRecyclerLoading = false;
	String productNameStringSeller = "", productPriceSeller = "0", productDiscountSeller = "",
			productTypeSeller = "", partId = "", hasShortage = "0";
	/**
	 * Starts TRUE and is recomputed by validatePrice only when the product has a shipping tag.
	 * checkOtherConditions shows quick buy only when it is FALSE, so products without a shipping
	 * tag never get the button.
	 */
	Boolean isShippingCost = Boolean.TRUE;
	public ArrayList<DTO_Talla> lstTallas = new ArrayList<>();
	private final ProductRecommended productRecommended = new ProductRecommended(), productOthers = new ProductRecommended();
	ResponseCart cartEmptyData = new ResponseCart();
	/**
	 * Last value of the remote one-click-purchase flag, stored by showOrHideQuickBuy and read by
	 * checkOtherConditions after the profile loads.
	 */
	private Boolean isOneClickBuyActive = Boolean.FALSE;
	/**
	 * Performance trace started in onCreate and stopped at the end of onResume, so it measures the
	 * time from creation to the screen becoming interactive.
	 */
	Trace myTrace = FirebasePerformance.getInstance().newTrace("ProductoDetalleActivity");

	/**
	 * Size-grid callback. It records the chosen SKU both as cart target (productId, partNumber)
	 * and for store availability (sizePartNumber), clears the missing-size error styling and sends
	 * the size tag; singleSKUUniqueID follows the choice too.
	 */
	public void seleccionarTalla(String _productId, String partNumber, String size) {
		this.productId = _productId;
		singleSKUUniqueID = _productId;
		this.partNumber = partNumber;
		bTallaSeleccionada = true;

		errorTallaTxt.setVisibility(View.GONE);
		tallaBackgroundContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

		sizeSelected = size;
		sizePartNumber = partNumber;

		// tagSize reads sizeSelected, so it must run after the assignment above.
		tagSize();
	}

	/**
	 * Same selection as seleccionarTalla, but coming from the size guide. It also updates
	 * productPartNumber, which changes the SKU later sent by productSkuFormatted and the cart
	 * tracker, and it neither clears the error styling nor sends a tag.
	 */
	public void selectSizeFromSizeGuide(ItemSelectSize itemSelectSize) {
		productId = itemSelectSize.getProductId();
		singleSKUUniqueID = itemSelectSize.getProductId();
		partNumber = itemSelectSize.getPartNumber();

		productPartNumber = itemSelectSize.getPartNumber();
		bTallaSeleccionada = true;
		sizeSelected = itemSelectSize.getSizeSelected();
		sizePartNumber = itemSelectSize.getPartNumber();
	}

	/**
	 * Applies the screen's price rule to the seller product: Display is the list price and Offer
	 * counts as a discount only when it is lower. For example Display 999 and Offer 899 give "999"
	 * and "899", and an Offer of 999 or more gives "999" for both.
	 */
	public void setPricesSeller(Product _productInfo) {
		if (_productInfo.getPrice().size() > 0) {
			Double prom = 0.0, discount = 0.0;
			boolean sinPrecios = false;
			for (ProductPrice lstPr : _productInfo.getPrice()) {
				// One entry with an empty usage or value marks the whole list as incomplete, and
				// the seller fields then keep their defaults ("0" and "").
				if (lstPr.getUsage().isEmpty() || lstPr.getValue().isEmpty()) {
					sinPrecios = true;
				}
				if (!lstPr.getUsage().isEmpty() && !lstPr.getValue().isEmpty()) {
					if (lstPr.getUsage().equals("Display")) {
						prom = Double.parseDouble(lstPr.getValue());
					}
					if (lstPr.getUsage().equals("Offer")) {
						discount = Double.parseDouble(lstPr.getValue());
					}
				}
			}
			if (!sinPrecios) {
				String promFormated = numberToDecimalParser(prom);

				if (discount < prom) {
					String discountFormated = numberToDecimalParser(discount);
					this.productPriceSeller = promFormated;
					this.productDiscountSeller = discountFormated;

				} else {
					this.productPriceSeller = promFormated;
					this.productDiscountSeller = promFormated;
				}

			}
		}
	}

	// Check whether the similar products carousel is active
	private void callCarouselSimilarProductsIsActive() {
		// The progress dialog shown here is dismissed on every outcome: inactive, carousel loaded
		// or carousel error.
		showCustomProgressDialog(getString(R.string.wait_a_little_without_dot), getString(R.string.almost_ready));

		productDetailViewModel.callCarouselSimilarProductsIsActive();
		// The flag arrives through LiveData; when it is true the carousel request starts,
		// otherwise the section is hidden straight away.
		productDetailViewModel.getCarouselSimilarProductsValue().observe(this, isActive -> {
			if(isActive){
				ProductoDetalleActivity.this.callCarouselSimilarProducts();
			} else {
				containerCarouselSimilarProducts.setVisibility(View.GONE);
				ProductoDetalleActivity.this.hideCustomProgressDialog();
			}
		});
	}

	// Call products carousel
	private void callCarouselSimilarProducts() {
		// The carousel request is keyed by city preference and by the current SKU from
		// productSkuFormatted, with an empty provider.
		String numCiudad = Helpers.getPrefe("num_ciudad", "");
		String product1 = productSkuFormatted();
		String provider = "";

		carouselViewModel.callCarouselAnalytics(new CarouselAnalytics("similar_products", numCiudad, product1, provider));

		// A successful response builds the carousel and an error hides the section; both paths
		// also close the progress dialog.
		carouselViewModel.getGetCarouselAnalytics().observe(this, ProductoDetalleActivity.this::initCarouselSimilarProducts);

		carouselViewModel.getCarouselErrorAnalytics().observe(this, analyticsErrorDataResponse -> {
			ProductoDetalleActivity.this.containerCarouselSimilarProducts.setVisibility(View.GONE);
			ProductoDetalleActivity.this.hideCustomProgressDialog();
		});
	}

	// declare adapter and display recycler view
	private void initCarouselSimilarProducts(ProductEntry productEntry) {
		// The adapter gets this activity as listener, so item taps come back in
		// onCarouselItemPressed. The "Detalle producto" label is passed into the adapter as is.
		tvTitleCarouselSimilarProducts.setText(productEntry.getCarouselName());

		productCarouselAdapter = new ProductCarouselAdapter(
				productEntry,
				"Detalle producto",
				null,
				this
		);

		recyclerCarouselSimilarProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		recyclerCarouselSimilarProducts.setAdapter(productCarouselAdapter);
		// Turning off nested scrolling lets the outer NestedScrollView take vertical drags over
		// the horizontal list.
		recyclerCarouselSimilarProducts.setNestedScrollingEnabled(false);

		this.validateShowCarousel(productEntry, productCarouselAdapter);

		hideCustomProgressDialog();
	}

	// Hide carousel or send analytic
	private void validateShowCarousel(ProductEntry productEntry, ProductCarouselAdapter productCarouselAdapter) {
		// The section appears only when the response has at least 10 entries and the adapter
		// counts at least 10 available products. With 12 entries of which 8 are available it stays
		// hidden and no view_item_list event is sent.
		if (productEntry.getCatalogEntryView().size() >= 10 && productCarouselAdapter.getProductsAvailableQuantity() >= 10) {
			containerCarouselSimilarProducts.setVisibility(View.VISIBLE);
			sendToFirebaseLoadedCarouselSimilarProducts(productEntry);
		} else {
			containerCarouselSimilarProducts.setVisibility(View.GONE);
		}
	}

	// get formatted sku
	private String productSkuFormatted() {
		// Keeps the text after the first hyphen of the part number, for example "AB-12345" gives
		// "12345", or "123454" for a marketplace product. Without a hyphen indexOf returns -1, so
		// the whole part number is kept.
		String skuComponent = productPartNumber.substring(productPartNumber.indexOf("-") + 1);
		return skuComponent.concat((isMarketPlaceProduct) ? "4" : "");
	}

	//get price on PDP from product entry
	private int getProductPrice(ArrayList<CatalogPrice> prices, String identifier) {
		// Returns the value of the last price entry whose usage equals identifier, or 0 when none
		// matches. Values go through Integer.parseInt, so they must be whole-number strings.
		int usage = 0;

		for (CatalogPrice price : prices) {
			if (price.getUsage().equals(identifier)) {
				usage = Integer.parseInt(price.getValue());
			}
		}
		return usage;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts the trace that onResume stops.
		myTrace.start();
		setContentView(R.layout.activity_producto_detalle);
		// Clears the window background drawable, leaving the layout's own backgrounds.
		getWindow().getDecorView().setBackgroundResource(0);

		// Checks connectivity first, then shows the loading dialog, which initProductView or
		// initOnErrorResponse dismisses once the product request ends.
		checkConnection();
		showCustomProgressDialog(getString(R.string.wait_a_little_without_dot), getString(R.string.almost_ready));


		// When returning from the cart the flag is consumed and the screen goes back. productInfo
		// is still null, so the back tag is skipped, and onCreate still runs to its end after
		// finish() is called.
		if (Helpers.getPrefeBool("fromCart", false)) {
			Helpers.setPrefeBool("fromCart", false);
			onBackPressed();
		}

		// Initialize as empty. To be filled afterwards in app
		correctImgList = new ArrayList<>();
		availableListSize = new StringBuilder();
		noAvailableListSize = new StringBuilder();

		availableListSizeSeller = new StringBuilder();
		noAvailableListSizeSeller = new StringBuilder();

		available = "No";
		productType = "";
		// Both flags are read from preferences here; setBundleData uses them to choose the child
		// SKU id.
		bHome = Helpers.getPrefeBool("bHome", false);
		hasSingleSKU = Helpers.getPrefeBool("hasSingleSKU", false);
		abTestOtherPaymentsLayout = findViewById(R.id.otherPaymentMethodsLayout);
		this.imageBannerRV = (RecyclerView) findViewById(R.id.pager);
		this.animationView = findViewById(R.id.animation_loading);
		this.animationLoadingRV = findViewById(R.id.animation_loading_rv);

		animationView.setVisibility(View.VISIBLE);
		animationLoadingRV.setVisibility(View.GONE);
		this.skuTextView = findViewById(R.id.skuTextView);
		this.dividerView = findViewById(R.id.dividerView);

		this.freeDeliveryStoreLayout = findViewById(R.id.freeDeliveryStoreLayout);
		this.deliveryLayout = findViewById(R.id.deliveryLayout);
		this.notPolicylayout = findViewById(R.id.policyLayout);
		this.freeDeliveryStoreTxt = findViewById(R.id.freeDeliveryStoreTxt);


		this.txt_mas_vendidos = findViewById(R.id.txt_mas_vendidos);
		this.txt_te_recomendamos = findViewById(R.id.txt_te_recomendamos);
		this.containerSimilares = findViewById(R.id.containerSimilares);
		this.containerOtrosCompraron = findViewById(R.id.containerOtrosCompraron);
		this.imageSelectorRV = findViewById(R.id.imageSelectorRV);
		this.productImageContainer = findViewById(R.id.productImageContainer);
		this.btn_gotopay = findViewById(R.id.goPayButton);
		this.btn_stayshopping = findViewById(R.id.keepBuyingButton);
		this.exclusiveImg = findViewById(R.id.exclusiveImg);
		this.exclusiveLayout = findViewById(R.id.exclusiveLayout);
		this.exclusiveTxt = findViewById(R.id.exclusiveTxt);
		this.shareProductLayout = findViewById(R.id.shareProductLayout);
		this.searchProductAvailabilityLayout = findViewById(R.id.searchProductAvailabilityLayout);
		this.detalleExpandable = findViewById(R.id.detalleExpandable);
		this.detalleExpand = findViewById(R.id.detalleExpand);
		this.detalleExpandImg = findViewById(R.id.detalleExpandImg);


		this.container_scroll = findViewById(R.id.container_scroll);
		this.caracteristicasExpandable = findViewById(R.id.caracteristicasExpandable);
		this.caracteristicasExpand = findViewById(R.id.caracteristicasExpand);
		this.caracteristicasExpandImg = findViewById(R.id.caracteristicasExpandImg);
		this.caracteristicasBottomLine = findViewById(R.id.caracteristicasBottomLine);

		this.freeDeliveryLayout = findViewById(R.id.freeDeliveryLayout);
		this.awardInfo = findViewById(R.id.awardInfo);

		this.moreInfoBtn = findViewById(R.id.safetyBtn);

		this.errorTallaTxt = findViewById(R.id.errorTallaTxt);
		this.tallaBackgroundContainer = findViewById(R.id.tallaBackgroundContainer);
		this.productImageLayoutContainer = findViewById(R.id.productImageLayoutContainer);

		this.carouselTempTitle = findViewById(R.id.carouselTempTitle);
		this.carouselTempSkeletonLayout = findViewById(R.id.carouselTempSkeletonLayout);
		this.carouselTempRVLayout = findViewById(R.id.carouselTempRVLayout);
		this.carouselTempRV = findViewById(R.id.carouselTempRV);

		this.recommendedExtraContainer = findViewById(R.id.recommendedExtraContainer);

		this.relatedProductsContainer = findViewById(R.id.relatedProductsContainer);
		this.relatedProductsText = findViewById(R.id.relatedProductsText);
		this.relatedProductsSkeleton = findViewById(R.id.relatedProductsSkeleton);
		this.relatedProductsCarouselContainer = findViewById(R.id.relatedProductsCarouselContainer);
		this.relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler);

		this.relatedPurchasesContainer = findViewById(R.id.relatedPurchasesContainer);
		this.relatedPurchasesText = findViewById(R.id.relatedPurchasesText);
		this.relatedPurchasesSkeleton = findViewById(R.id.relatedPurchasesSkeleton);
		this.relatedPurchasesCarouselContainer = findViewById(R.id.relatedPurchasesCarouselContainer);
		this.relatedPurchasesRecycler = findViewById(R.id.relatedPurchasesRecycler);

		this.extraItemRecycler = findViewById(R.id.extraItemRecycler);
		this.extraTotalText = findViewById(R.id.extraTotalText);

		this.requestCreditButton = findViewById(R.id.requestCreditButton);
		this.buyLayout = findViewById(R.id.buyLayout);

		this.freeDeliveryText = findViewById(R.id.freeDeliveryText);
		this.deliveryDateText = findViewById(R.id.deliveryDate);
		this.freeDeliveryIcon = findViewById(R.id.freeDeliveryIcon);
		this.freeDeliveryTitle = findViewById(R.id.freeDeliveryTitle);
		this.freeDeliveryInfo = findViewById(R.id.freeDeliveryInfo);
		this.container_antes = findViewById(R.id.container_antes);
		this.precioTotalLayout = findViewById(R.id.precioLayout);
		this.lvl_talla = findViewById(R.id.lvl_talla);
		this.lvl_cantidadproductos = findViewById(R.id.lvl_cantidadproductos);
		this.btn_remover = findViewById(R.id.btn_remover);
		this.btn_agregar = findViewById(R.id.btn_agregar);
		this.cardViewDetalle = findViewById(R.id.cardViewDetalle);
		this.recyclerViewTallas = findViewById(R.id.recycler_talla);
		this.container_talla = findViewById(R.id.container_talla);
		this.btn_cerrarTallas = findViewById(R.id.btn_cerrarTallas);
		this.productName = findViewById(R.id.productName);
		this.lvl_abono = findViewById(R.id.lvl_abono);
		this.lvl_totalabono = findViewById(R.id.lvl_totalabono);
		this.lvl_contado = findViewById(R.id.lvl_contado);
		this.lvl_antes = findViewById(R.id.lvl_antes);
		this.addToCartButton = findViewById(R.id.addToCartButton);
		this.buyNowButton = findViewById(R.id.buyNowButton);
		this.notAvailableButton = findViewById(R.id.notAvailableButton);
		this.availabilityText = findViewById(R.id.availabilityText);
		this.deliveryContainer = findViewById(R.id.deliveryContainer);
		this.detailContainer = findViewById(R.id.detailContainer);
		this.productDetailMoreInfo = findViewById(R.id.productDetailMoreInfo);
		this.productDetailLinearLayout = findViewById(R.id.productDetailLinearLayout);
		this.containerPaymentLayout = findViewById(R.id.containerPaymentLayout);
		this.paymentText = findViewById(R.id.paymentText);
		this.searchAndShareButtonsContainer = findViewById(R.id.searchAndShareButtonsContainer);
		this.otherSellersViewAllText = findViewById(R.id.otherSellersViewAllText);
		this.productDetailRibbon = findViewById(R.id.productDetailRibbon);
		this.monthlyPaymentText = findViewById(R.id.monthlyPaymentText);
		this.typePaymentImage = findViewById(R.id.typePaymentImage);
		this.sellerNameText = findViewById(R.id.sellerNameText);
		this.otherSellersLayout = findViewById(R.id.otherSellersLayout);
		this.electronicMoneyContainer = findViewById(R.id.electronicMoneyContainer);
		this.electronicMoneyTextView = findViewById(R.id.electronicMoneyTextView);
		this.furnitureFragment = findViewById(R.id.furnitureFragment);
		this.predictCarouselFragmentContainer = findViewById(R.id.predictCarouselFragment);
		this.containerCarouselSimilarProducts= findViewById(R.id.container_carousel_similar_products);
		this.tvTitleCarouselSimilarProducts= findViewById(R.id.tv_title_carousel_similar_products);
		this.recyclerCarouselSimilarProducts=findViewById(R.id.recycler_carousel_similar_products);
		this.findSizeText = findViewById(R.id.findSizeText);

		Log.d("flags_products", "Home: " + bHome + ", hasSingleSKU: " + hasSingleSKU);
		// Carousels, badges and delivery rows start hidden; initProductView and the carousel
		// callbacks reveal them once data arrives.
		containerSimilares.setVisibility(View.GONE);
		containerOtrosCompraron.setVisibility(View.GONE);
		exclusiveLayout.setVisibility(View.GONE);
		dividerView.setVisibility(View.GONE);

		if (btn_compartir != null) {
			btn_compartir.setVisibility(View.GONE);
		}
		freeDeliveryStoreLayout.setVisibility(View.GONE);
		// Scrolls back to the top after 300 ms, once layout has settled.
		container_scroll.postDelayed(() -> container_scroll.scrollTo(0, 0), 300);
		relatedPurchasesContainer.setVisibility(View.GONE);
		relatedProductsContainer.setVisibility(View.GONE);
		recommendedExtraContainer.setVisibility(View.GONE);
		deliveryLayout.setVisibility(View.GONE);
		if (container_badge != null)
			container_badge.setVisibility(View.GONE);

		if (btn_cerrarcarrito != null) {
			btn_cerrarcarrito.setOnClickListener(v -> onBackPressed());
		}

		mBottomSheetBehaviorAlerta = BottomSheetBehavior.from(findViewById(R.id.bottom_sheetAlerta));

		// The quantity sheet starts collapsed. The minus button starts disabled because the
		// quantity starts at 1, and removeProductQuantity and addProductQuantity keep the button
		// states in step after that.
		mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
		this.mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		lvl_cantidadproductos.setText("" + nProductos);
		btn_remover.setColorFilter(ContextCompat.getColor(this, R.color.disabled));
		btn_remover.setClickable(false);
		btn_remover.setEnabled(false);
		if (nProductos == 1) {
			btn_remover.setClickable(false);
			btn_remover.setEnabled(false);
		}

		// Set here the activity data received from the bundle
		setBundleData(bundle = getIntent().getExtras());

		// Set on click listeners for the activity
		setOnClickListeners();

		// Scrolling stays off until initProductView enables it, so the user cannot scroll a
		// half-filled page.
		container_scroll.setEnabled(false);

		// Keeps the blur overlay in step with the alert sheet: shown when half or fully expanded,
		// hidden while dragging or hidden. A collapse does not hide it, which is why
		// hideGenericAlert calls hideBlur itself.
		mBottomSheetBehaviorAlerta.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				switch (newState) {
					case BottomSheetBehavior.STATE_HALF_EXPANDED:
					case BottomSheetBehavior.STATE_EXPANDED:
						showBlur();
						break;
					case BottomSheetBehavior.STATE_DRAGGING:
					case BottomSheetBehavior.STATE_HIDDEN:
						hideBlur();
						break;
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});


		// Initialize the description expandable
		initExpandableDetail();
		// The description section starts open and the features section closed and hidden;
		// initFeatures shows the features header once attributes exist.
		initExpandableFeatures();
		awardInfo.setVisibility(View.GONE);

		if (Helpers.getPrefeBool("openFromNotification", false)) {
			Helpers.setPrefeBool("openFromNotification", false);
		}

		// Analytics
		// Product being browsed view content
		productRecommended.setStoreId(Helpers.getPrefe("storeid_default", ""));
		productRecommended.setProductId(parentId == null ? productIdRecomendados : parentId);
		productRecommended.setTypeContent("upsell");

		// Other products bought on this alike view content
		productOthers.setStoreId(Helpers.getPrefe("storeid_default", ""));
		productOthers.setProductId(parentId == null ? productIdRecomendados : parentId);
		productOthers.setTypeContent("x-sell");

		imageBannerRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

		// Both adapters are created after setBundleData and wrap correctImgList, so a carousel
		// image preloaded from the extras appears as soon as they are attached.
		imageBannerAdapter = new ProductImageAdapter(this, correctImgList);
		imageBannerRV.setAdapter(imageBannerAdapter);

		addToCartData = new AddToCartData();
		viewContentData = new AddToCartData();

		// Creates every view model and starts the product request. observeUserProfileFromDB and
		// the analytics observer below dereference those view models, so they must come after this
		// call.
		initProductDetailViewModel();
		observeUserProfileFromDB();

		// Each completed analytics event triggers sendNextEvent, so events queued with
		// sendEventToFirebase go out one after another.
		analyticsViewModel.getOnEventComplete().observe(this, o -> analyticsViewModel.sendNextEvent());

		imageSelectorRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mImageAdapter = new ImageGalleryAdapter2(this, correctImgList);
		imageSelectorRV.setAdapter(mImageAdapter);

		// Tapping a banner image opens the zoom view at that position with the full list and sends
		// the main-image tag.
		imageBannerAdapter.setImageListener((position, view) -> {
			if (correctImgList != null && correctImgList.size() > 0) {

				Helpers.showImgZoom(correctImgList.get(position), ProductoDetalleActivity.this, position, correctImgList);
				tagMainImage();

			}
		});


		if (container_scroll != null)
			container_scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
				Rect scrollBounds = new Rect();
				container_scroll.getHitRect(scrollBounds);
				if (otherSellersLayout.getLocalVisibleRect(scrollBounds)
						&& firstTimeViewSeller) {
					sendToFirebaseLoadCarousel(productInfo.getSellerDetails());
					firstTimeViewSeller = false;
				}
			});

		// Snaps the main image strip after a fling and keeps the thumbnail selection in step with
		// it.
		imageBannerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Work runs only when scrolling stops, so the snap's own smooth scroll ends in
				// another idle state that simply re-applies the same selection.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					try {
						LinearLayoutManager manager = (LinearLayoutManager) imageBannerRV.getLayoutManager();
						if (null != manager) {
							int posStart = manager.findFirstVisibleItemPosition();

							// The first visible banner position becomes the selected thumbnail,
							// and the thumbnail strip scrolls to it 200 ms later.
							mImageAdapter.seleccionar(posStart);
							ProductoDetalleActivity.this.scrollToPosition(posStart, imageSelectorRV);

							// center holds the full screen width, not half of it. The comparisons
							// below use center / 2.
							int center = Resources.getSystem().getDisplayMetrics().widthPixels;

							final View centerView = manager.findViewByPosition(manager.findLastVisibleItemPosition());
							final View firstView = manager.findViewByPosition(manager.findFirstVisibleItemPosition());

							final int centerOffset = (centerView != null) ? (center - centerView.getWidth()) / 2 : 0;
							final int firstItemOffset = (firstView != null) ? ((center - firstView.getWidth()) / 2 + firstView.getWidth()) : 0;

							final int leftRight = (centerView != null) ? centerView.getLeft() : 0;
							final int rightLeft = (firstView != null) ? firstView.getRight() : 0;
							// Worked case with a 1080 px screen and full-width images: if the
							// first image's right edge and the next image's left edge are at 800,
							// the strip scrolls by 800 - 1080 = -280, back to the first image. If
							// both are at 300, the first test fails and the strip scrolls by 300 -
							// 0 = 300, onto the second image.
							if (leftRight > center / 2) {
								imageBannerRV.smoothScrollBy(-(firstItemOffset - rightLeft), 0);
							} else if (rightLeft < center / 2) {
								imageBannerRV.smoothScrollBy(leftRight - centerOffset, 0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		if(mImageAdapter != null){
			// A thumbnail tap selects it and scrolls the banner to the same index after the 200 ms
			// delay in scrollToPosition.
			mImageAdapter.setImageListener((pos, img) -> {
				try {
					mImageAdapter.seleccionar(pos);
					ProductoDetalleActivity.this.scrollToPosition(pos, imageBannerRV);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
		}

		txt_mas_vendidos.setVisibility(View.GONE);
		txt_te_recomendamos.setVisibility(View.GONE);
		// The credit button depends on guest status and user type. The two remote-config readers
		// need firebaseRemoteConfig, so initRemoteConfig must come first; they see defaults or the
		// last activated values, and onResume fetches fresh ones.
		showHideRequestCreditButton();
		initRemoteConfig();
		abTestShowOtherPaymentMethods();
		showDeliveryDateRemoteConfig();
	}

	/**
	 * Wires every button whose action does not depend on the loaded product. The product-dependent
	 * share and seller links are set in initProductView instead.
	 */
	private void setOnClickListeners() {
		btn_remover.setOnClickListener(v -> removeProductQuantity());
		btn_agregar.setOnClickListener(v -> addProductQuantity());
		btn_cerrarTallas.setOnClickListener(v -> mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
		moreInfoBtn.setOnClickListener(v -> {
			sendInteractionToFirebase("M\u00e1s sobre beneficios", getString(R.string.tag_nav_route_detail_product));
			launchMoreInfoWeb();
		});
		requestCreditButton.setOnClickListener(v -> onRequestCreditPressed());
		// Opens search with the current cart count and the last search word, then tags the
		// interaction.
		btn_buscar.setOnClickListener(v -> {
			searchDialog = SearchDialog.newInstance(cartProductsQuantity, searchWord);
			searchDialog.show(getSupportFragmentManager(), "dialog");
			sendInteractionToFirebase("Lupa - Abrir buscador", getString(R.string.tag_nav_route_detail_product));
		});
		btn_carrito.setOnClickListener(v -> {
			sendInteractionToFirebase("Abrir carrito", getString(R.string.tag_nav_route_detail_product));
			startActivity(new Intent(ProductoDetalleActivity.this, CheckoutActivity.class));
		});
		// Keep shopping from the success sheet: tag, close the sheet and blur, then leave the
		// screen.
		btn_stayshopping.setOnClickListener(v -> {
			sendInteractionToFirebase("Seguir comprando",
					getString(R.string.tag_nav_route_detail_product) + "/modal-agregado-carrito");
			hideGenericAlert();
			finish();
		});
		// Go to pay sets the "fromProduct" preference before opening checkout and closes this
		// screen.
		btn_gotopay.setOnClickListener(v -> {
			sendInteractionToFirebase("Ir a pagar",
					getString(R.string.tag_nav_route_detail_product) + "/modal-agregado-carrito");
			hideGenericAlert();
			Helpers.setPrefeBool("fromProduct", true);
			startActivity(new Intent(ProductoDetalleActivity.this, CheckoutActivity.class));
			finish();
		});
		// The regular add button always clears goToCartDirectly, so a successful add shows the
		// success sheet rather than opening checkout.
		addToCartButton.setOnClickListener(v -> {
			goToCartDirectly = false;
			addProductToCart();
		});
		buyNowButton.setOnClickListener(v -> {
			// Avoid double taps on the quick buy button
			buyNowButton.setClickable(false);
			// Guards against double taps by making the button unclickable for 100 ms. Handler()
			// binds to the calling thread's looper, here the main thread.
			new Handler().postDelayed(() -> buyNowButton.setClickable(true), 100);
			addProductOnClickPurchase();
		});
	}

	/**
	 * Opens home with NEW_TASK and CLEAR_TOP so the stacked screens above home are cleared, then
	 * closes this one.
	 */
	private void goToHomeActivity() {
		Intent mainActivity = new Intent(ProductoDetalleActivity.this, HomeActivity.class);
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainActivity);
		finish();
	}

	private void initRemoteConfig() {
		firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// Remote values are fetched at most once an hour (3600 seconds). Until a fetch activates,
		// getBoolean returns the defaults from the XML resource.
		FirebaseRemoteConfigSettings configSettings = new
				FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(3600L)
				.build();
		firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map);
	}

	/**
	 * Builds the furniture-combo add-to-cart interaction tag from the current product fields. The
	 * combo list and the selected product list are cut to their first 100 characters, for example
	 * a 130-character list keeps its first 100.
	 */
	private void getAddToCartComboTags(String strList, String strListCombo, int comboItems, String size) {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", this.productInfo.getPartNumber());
		bundle.putString("prod_nombre", this.productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}
		bundle.putString("stock", this.available);
		bundle.putString("talla_ND", noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString());
		bundle.putString("prod_cantidad", String.valueOf(comboItems));
		bundle.putString("prod_talla", size);

		// Part numbers containing "MKP" report the seller id; anything else reports "COP".
		if (this.productInfo.getPartNumber().contains("MKP"))
			bundle.putString("seller_id", this.productInfo.getSellerId());
		else
			bundle.putString("seller_id", "COP");

		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
		bundle.putString("interaccion_nombre", "Agregar al carrito");
		bundle.putString("combo", "1");
		bundle.putString("escasez", this.hasShortage);
		if (strListCombo.length() > 100) {
			bundle.putString("prod_lista_combo", strListCombo.substring(0, 100));
		} else {
			bundle.putString("prod_lista_combo", strListCombo);
		}
		if (strList.length() > 100) {
			bundle.putString("prod_lista", strList.substring(0, 100));
		} else {
			bundle.putString("prod_lista", strList);
		}
		sendEventToFirebase("detalleProducto", bundle);
	}

	/**
	 * The three home-style carousels share this setup: hide the skeleton, set the title, show the
	 * list and attach a horizontal CarouselHomeAdapter sharing the analytics view model and an
	 * empty cart response.
	 */
	private void initCustomersAlsoViewedCarousel(ProductEntry productEntry) {
		relatedPurchasesSkeleton.setVisibility(View.GONE);
		relatedPurchasesText.setText(productEntry.getCarouselName());
		relatedPurchasesCarouselContainer.setVisibility(View.VISIBLE);
		relatedPurchasesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		relatedPurchasesRecycler.setAdapter(new CarouselHomeAdapter(this, productEntry.getCatalogEntryView(), "",
				productEntry.getCarouselName(), productEntry.getVerMas(), "Detalle producto", analyticsViewModel,
				"","", cartEmptyData ));
		relatedPurchasesRecycler.setNestedScrollingEnabled(false);
	}

	private void initRecommendedExtraCarousel(ProductEntry productEntry) {
		carouselTempSkeletonLayout.setVisibility(View.GONE);
		carouselTempTitle.setText(productEntry.getCarouselName());
		carouselTempRVLayout.setVisibility(View.VISIBLE);
		carouselTempRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		carouselTempRV.setAdapter(new CarouselHomeAdapter(this, productEntry.getCatalogEntryView(), "",
				productEntry.getCarouselName(), productEntry.getVerMas(), "Detalle producto", analyticsViewModel,
				"","", cartEmptyData));
		carouselTempRV.setNestedScrollingEnabled(false);
	}

	private void initRelatedProductsCarousel(ProductEntry productEntry) {
		relatedProductsSkeleton.setVisibility(View.GONE);
		relatedProductsText.setText(productEntry.getCarouselName());
		relatedProductsCarouselContainer.setVisibility(View.VISIBLE);
		relatedProductsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		relatedProductsRecycler.setAdapter(new CarouselHomeAdapter(this, productEntry.getCatalogEntryView(), "",
				productEntry.getCarouselName(), productEntry.getVerMas(), "Detalle producto", analyticsViewModel,
				"", "", cartEmptyData));
		relatedProductsRecycler.setNestedScrollingEnabled(false);
	}


	private void observeUserProfileFromDB() {
		// Profile results decide the buy area. A loaded profile always shows the buy layout and
		// offers quick buy only when name and phone are filled, while an error hides the buy
		// layout.
		userProfileViewModel.getGetProfileDbLiveData().observe(this, state -> {
			if (state.getGetProfile() != null) {
				if (isFieldsProfileNeededComplete(state.getGetProfile())) {
					checkOtherConditions();
				}
				buyLayout.setVisibility(View.VISIBLE);
			} else if (state.getError() != null) {
				buyLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Quick buy is shown only when every condition holds: isShippingCost FALSE, not a motorcycle,
	 * not a marketplace product, remote flag active and the not-available button hidden. The user
	 * must also be type "1" with an address or type "2" with an address and the fingerprint
	 * preference set.
	 */
	private void checkOtherConditions() {
		if (Boolean.FALSE.equals(isShippingCost)
				&& Boolean.FALSE.equals(isMotorcycle)
				&& Boolean.FALSE.equals(productInfo.isMarketplaceProduct())
				&& Boolean.TRUE.equals(isOneClickBuyActive)
				&& this.notAvailableButton.getVisibility() != View.VISIBLE) {
			if ((isCollaboratorCustomerWithAddress() || isCreditCustomerWithFingerprint())) {
				buyNowButton.setVisibility(View.VISIBLE);
				// Once quick buy shows, the add-to-cart button switches to the outlined style so
				// the two buttons look different.
				customizeButtonAddToCart();
			}
		}
	}

	/**
	 * Complete means first name, last name and first phone are all non-blank after trimming. A
	 * single blank field keeps quick buy hidden.
	 */
	private Boolean isFieldsProfileNeededComplete(@NonNull GetProfile getProfile) {
		return !(getProfile.getFirstName().trim().isEmpty()
				|| getProfile.getLastName().trim().isEmpty()
				|| getProfile.getPhone1().trim().isEmpty());
	}

	private void observeFetchLogin() {
		// After a relogin succeeds, the contacts request is repeated with the same
		// dataAllPersonContact. A "-10" login error logs the user out instead, and the logout
		// observer then sends them home.
		sessionViewModel.getLoginLiveData().observe(this, state -> {
			if (state.getError() == null && state.getUser() != null) {
				addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact);
			} else if (Objects.equals(state.getError().getMessage(), "-10")){
				sessionViewModel.callLogout();
			}
		});
	}

	private void observeFetchLogout() {
		sessionViewModel.getLogoutLiveData().observe(this, state -> {
			if (state.getLogoutDto() != null) {
				goHome();
			}
		});
	}

	/**
	 * Asks for the one-click-purchase flag. User types "1" and "2" without the "has_address"
	 * preference first load their contacts so the address check can update that preference; every
	 * other user goes straight to showOrHideQuickBuy.
	 */
	private void requestOnClickPurchaseIsActive() {
		productDetailViewModel.callOnClickPurchaseIsActive();
		productDetailViewModel.getOnClickPurchaseIsActive().observe(this, isActive -> {
			if (isCreditCustomer() || isCollaboratorCustomer()) {
				if (Helpers.getPrefe("has_address").isEmpty()) {
					requestAllPersonContact(isActive);
				} else {
					showOrHideQuickBuy(isActive);
				}
			} else {
				showOrHideQuickBuy(isActive);
			}
		});
	}

	private void requestAllPersonContact(boolean isActive) {
		// Contact request scoped to the default store. The remaining literal arguments are passed
		// as they are, and the object is kept in a field so observeFetchLogin can repeat the same
		// request.
		dataAllPersonContact = new GetAllPersonContact(
				Helpers.getPrefe("storeid_default", ""),
				"12",
				"1",
				""
		);
		addressesViewModel.fetchGetAllPersonContact(dataAllPersonContact);
		addressesViewModel.getGetAllPersonContactLiveData().observe(this, result -> {
			if (result instanceof Result.Success) {
				GetAllPersonContactResponse response = ((Result.Success<GetAllPersonContactResponse>) result).getData();
				validateAddress(response, isActive);
			} else if (result instanceof Result.Error) {
				// Any contact error still calls showOrHideQuickBuy, so the profile check runs and
				// the address condition decides.
				showOrHideQuickBuy(isActive);
				Throwable error = ((Result.Error<GetAllPersonContactResponse>) result).getError();
				// Only error "-6" with retries left triggers a silent relogin built from stored
				// session preferences; the counter then drops, so at most one attempt runs per
				// resume.
				if (Objects.equals(error.getMessage(), "-6") && (reLoginRetriesLeft > 0)) {
					sessionViewModel.callLoginRecaptcha(new
							LoginRequest(Helpers.getPrefe("emailCliente", ""),
							Helpers.getSecurePrefe("userPassword", ""),
							Helpers.getPrefe("pushUserId", ""),
							"appcoppel", "", "android", "7.7.1",
							"doRelogin", "", "", "", ""));
					reLoginRetriesLeft--;
				}
			}
		});
		// A checkout view-model error also completes the flow with the same flag.
		checkoutViewModel.getError().observe(this, errorData -> showOrHideQuickBuy(isActive));
	}

	/**
	 * Stores the flag and reloads the profile from the local database. The profile observer then
	 * calls checkOtherConditions, which reads this flag.
	 */
	private void showOrHideQuickBuy(boolean isActive) {
		isOneClickBuyActive = isActive;
		fetchUserProfileFromDB();
	}

	private boolean isCollaboratorCustomer() {
		// Type comparisons are string based: getUserType returns "" when no client is stored, so
		// both checks are then false.
		return getUserType().equals(String.valueOf(1));
	}

	private boolean isCreditCustomer() {
		return getUserType().equals(String.valueOf(2));
	}

	private boolean isCollaboratorCustomerWithAddress() {
		return getUserType().equals(String.valueOf(1)) &&
				!Helpers.getPrefe("has_address", "").isEmpty();
	}

	private boolean isCreditCustomerWithFingerprint() {
		return getUserType().equals(String.valueOf(2)) && Helpers.getPrefeBool("tiene_huella_real", false) &&
				!Helpers.getPrefe("has_address", "").isEmpty();
	}

	/**
	 * Parses the "cliente" preference as JSON into User and returns its client type as text. Blank
	 * preferences give "", and parse failures are logged and also give "".
	 */
	private String getUserType() {
		String userType = "";
		String cliente = Helpers.getPrefe("cliente", "");
		try {
			if (!cliente.trim().equals("")) {
				Gson gson = new Gson();
				User user = gson.fromJson(cliente, User.class);
				if (null != user && !String.valueOf(user.getClientType()).isEmpty()) {
					userType = String.valueOf(user.getClientType());
				}
			}
		} catch (Exception e) {
			Log.e("getUserType", e.getMessage());
		}
		return userType;
	}

	/**
	 * Writes "Ok" to "has_address" when the first contact has a non-empty nickname; with no
	 * contacts or a blank nickname it writes "". The write comes before showOrHideQuickBuy so the
	 * address checks see the new value.
	 */
	private void validateAddress(GetAllPersonContactResponse response, boolean isActive) {
		Helpers.setPrefe("has_address", (response.getContact().isEmpty() || response.getContact().get(0).getNickName().isEmpty()) ? "" : "Ok");
		showOrHideQuickBuy(isActive);
	}
	private void fetchUserProfileFromDB() {
		userProfileViewModel.getProfileDb();
	}

	private void goHome() {
		Intent mainActivity = new Intent(ProductoDetalleActivity.this, HomeActivity.class);
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainActivity);
		finish();
	}

	private void finishActivity(boolean finish) {
		// Closes the screen whatever the argument is.
		finish();
	}

	/**
	 * Restyles add-to-cart with a white background and accent text, and tints its left compound
	 * drawable. The button must already carry a left drawable, because index 0 is dereferenced.
	 */
	private void customizeButtonAddToCart() {
		this.addToCartButton.setBackgroundColor(getResources().getColor(R.color.white));
		this.addToCartButton.setTextColor(getResources().getColor(R.color.colorAccent));
		final Drawable[] buttonDrawables = this.addToCartButton.getCompoundDrawables();
		final Drawable leftDrawable = buttonDrawables[0];
		leftDrawable.setColorFilter(Color.rgb(0, 110, 181), PorterDuff.Mode.SRC_IN);
		this.addToCartButton.setCompoundDrawables(leftDrawable, null, null, null);
	}

	/**
	 * A similar-product tap sends two events: the click with its 1-based position and a
	 * select_item list holding every product in the carousel.
	 */
	@Override
	public void onCarouselItemPressed(@NonNull CatalogEntry productClicked, int position, @NonNull String carouselId) {
		sendToFirebaseClickCarouselSimilarProducts(productClicked, position);
		sendToFirebaseSelectedCarouselSimilarProducts(productCarouselAdapter.getCarouselProducts());
	}

	private void initProductDetailViewModel() {

		// All view models are scoped to this activity, so they survive rotation along with their
		// LiveData values.
		productDetailViewModel = new ViewModelProvider(this).get(ProductDetailViewModel.class);
		cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
		analyticsViewModel = new ViewModelProvider(this).get(AnalyticsViewModel.class);
		carouselViewModel = new ViewModelProvider(this).get(CarouselViewModel.class);
		homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
		checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
		userProfileViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
		sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);
		addressesViewModel = new ViewModelProvider(this).get(AddressesViewModel.class);

		// An app-link part number switches the request to the by-part-number call; otherwise
		// productDetail from setBundleData is used.
		if(partNumberFromAppLink.isEmpty()){
			productDetailViewModel.callProductDetail(productDetail);
		} else {
			productDetailViewModel.callProductDetailFromPartNumber(
					new ProductFromPartNumber(
							Helpers.getPrefe("storeid_default", ""),
							partNumberFromAppLink,
							Helpers.getPrefe("num_ciudad", ""))
			);
		}

		// Every emitted product re-runs initProductView, which rebuilds the whole screen.
		productDetailViewModel.getProductDetail().observe(this, this::initProductView);

		// Success hands the response to onSuccessAddToCart. Errors first close the progress dialog
		// and then pick an alert by code, and a null code shows nothing.
		cartViewModel.getAddToCartLiveData().observe(this, result -> {
			if (result instanceof Result.Success) {
				onSuccessAddToCart(((Result.Success<AddToCartResponse>) result).getData());
			} else if (result instanceof Result.Error) {
				String keyValue = ((Result.Error<AddToCartResponse>) result).getError().getMessage();
				hideCustomProgressDialog();
				if(keyValue != null) {
					switch (keyValue) {
						case "-2":
							showErrorAlert(getString(R.string.register_number_error_dialog_title), getString(R.string.error_furniture_with_out_existences_added));
							break;
						case "-8":
							showErrorAlert(getString(R.string.register_number_error_dialog_title), getString(R.string.error_message_product_not_found));
							break;
						case "-9":
							showErrorAlert(getString(R.string.register_number_error_dialog_title), getString(R.string.error_message_motorcycle));
							break;
						// "-10" opens the login modal for registered users only; guests get no
						// alert. onActivityResult then sends the user home.
						case "-10":
							if (!Helpers.getPrefeBool("bInvitado", false))
								startActivityForResult(new Intent(this, LoginModalActivity.class), LOGIN_MODAL_REQUEST);
							break;
						case "-12":
							showErrorAlert(getString(R.string.register_number_error_dialog_title), getString(R.string.error_message_exist_motorcycle));
							break;
						default:
							showErrorAlert(getString(R.string.register_number_error_dialog_title), getString(R.string.error_adding_product_message));
							break;
					}
				}
			}
		});

		// Request failures from the product view model are routed by the failing method's name.
		productDetailViewModel.getError().observe(this, this::initOnErrorResponse);
	}

	private void initOnErrorResponse(DataError error) {
		// The dialog is dismissed first so the alert is not hidden behind it. Every method except
		// login shows the same generic error, and login opens the modal only for code "-10".
		hideCustomProgressDialog();
		if ((error.getMethod()).equals(getString(R.string.callFindProductById))) {
			showErrorAlert(getString(R.string.alertError), getString(R.string.messageError));
		} else if ((error.getMethod()).equals(getString(R.string.callLoginGuest))) {
			showErrorAlert(getString(R.string.alertError), getString(R.string.messageError));
		} else if ((error.getMethod()).equals(getString(R.string.callAddOrderItem))) {
			showErrorAlert(getString(R.string.alertError), getString(R.string.messageError));
		} else if ((error.getMethod()).equals(getString(R.string.callLogin))) {
			String errorCode = error.getErrorCode();
			if (errorCode.equals("-10")) {
				startActivityForResult(new Intent(this, LoginModalActivity.class), LOGIN_MODAL_REQUEST);
			}
		} else if ((error.getMethod()).equals(getString(R.string.callIsMotorcycleValueActive))) {
			showErrorAlert(getString(R.string.alertError), getString(R.string.messageError));
		} else if  ((error.getMethod()).equals(getString(R.string.callProductDetailFromPartNumber))) {
			showErrorAlert(getString(R.string.alertError), getString(R.string.messageError));
		}
	}

	private void initProductCarousels(Boolean isRecommendedCarouselActive, Product productInfo) {
		// When the remote flag is on, three home carousels are requested with their own ids and
		// city, store and carrier preferences, and each error hides only its own section. When it
		// is off, the up-sell and cross-sell lists inside the product are shown instead.
		if (isRecommendedCarouselActive) {
			relatedProductsContainer.setVisibility(View.VISIBLE);

			homeViewModel.callRelatedProduct(new Carousel(
					Helpers.getPrefe("storeid_default", ""),
					"App_Mas_Vendido",
					Helpers.getPrefe("num_ciudad", ""),
					"",
					Helpers.getPrefe("carrier_location"),
					""
			));

			homeViewModel.getRelatedProduct().observe(this, this::initRelatedProductsCarousel);

			homeViewModel.errorRelatedProduct().observe(this, this::onErrorRelatedCarousel);

			relatedPurchasesContainer.setVisibility(View.VISIBLE);
			homeViewModel.callRelatedPurchases(new Carousel(
					Helpers.getPrefe("storeid_default", ""),
					"App_Recomendados",
					Helpers.getPrefe("num_ciudad", ""),
					"",
					Helpers.getPrefe("carrier_location"),
					""
			));

			homeViewModel.getRelatedPurchases().observe(this, this::initCustomersAlsoViewedCarousel);

			homeViewModel.errorRelatedPurchases().observe(this, this::onErrorCustomersAlsoViewedCarousel);

			recommendedExtraContainer.setVisibility(View.VISIBLE);
			homeViewModel.callRecommendedExtra(new Carousel(
					Helpers.getPrefe("storeid_default", ""),
					"App_recomendadosextra",
					Helpers.getPrefe("num_ciudad", ""),
					"",
					Helpers.getPrefe("carrier_location"),
					""
			));

			homeViewModel.getRecommendedExtra().observe(this, this::initRecommendedExtraCarousel);

			homeViewModel.errorRecommendedExtra().observe(this, this::onErrorRecommendExtraCarousel);
		} else {
			initUpSellCarousel(productInfo);
			initxSellCarousel(productInfo);
		}
	}

	private void onErrorRecommendExtraCarousel(ErrorResponse s) {

		recommendedExtraContainer.setVisibility(View.GONE);
	}

	private void onErrorCustomersAlsoViewedCarousel(ErrorResponse s) {
		relatedPurchasesContainer.setVisibility(View.GONE);
	}

	private void onErrorRelatedCarousel(ErrorResponse s) {
		relatedProductsContainer.setVisibility(View.GONE);
	}

	/**
	 * Up-sell and cross-sell sections appear only when the product carries a non-empty list; empty
	 * lists hide both title and container.
	 */
	private void initUpSellCarousel(Product productInfo) {
		if (productInfo.getUpSell().size() > 0) {
			containerSimilares.setVisibility(View.VISIBLE);
			txt_mas_vendidos.setVisibility(View.VISIBLE);
			setUpSellCarouselData(productInfo.getUpSell());
		} else {
			containerSimilares.setVisibility(View.GONE);
			txt_mas_vendidos.setVisibility(View.GONE);
		}
	}

	private void initxSellCarousel(Product productInfo) {
		if (productInfo.getXSell().size() > 0) {
			txt_te_recomendamos.setVisibility(View.VISIBLE);
			containerOtrosCompraron.setVisibility(View.VISIBLE);
			setXSellCarouselData(productInfo.getXSell());
		} else {
			txt_te_recomendamos.setVisibility(View.GONE);
			containerOtrosCompraron.setVisibility(View.GONE);
		}
	}

	// Fill the screen with the loaded product
	private void initProductView(Product _productInfo) {
		// Records the item view, enables scrolling and marks the product as loaded and available.
		// The login and logout observers are registered here so that relogins started during the
		// quick-buy check are handled.
		ZenvotoAnalyticsManager.trackItemView(_productInfo.getPartNumber());

		container_scroll.setEnabled(true);
		productInfo = _productInfo;
		bInformcionProducto = true;
		bProductoDisponible = true;
		observeFetchLogout();
		observeFetchLogin();
		// A shipping tag replaces the free-delivery texts, hides its icon and info, and recomputes
		// isShippingCost from the Display price.
		if (!productInfo.getShippingTag().isEmpty()) {
			freeDeliveryText.setText(productInfo.getShippingTag());
			freeDeliveryTitle.setText(productInfo.getShippingTag());
			freeDeliveryIcon.setVisibility(View.GONE);
			freeDeliveryTitle.setVisibility(View.GONE);
			freeDeliveryInfo.setVisibility(View.GONE);
			isShippingCost = validatePrice(productInfo);
		}

		deliveryLayout.setVisibility(View.VISIBLE);

		// For app links the extras carried no id, so both ids come from the loaded product;
		// marketplace products also use the product's own unique id.
		if (!partNumberFromAppLink.isEmpty()) {
			productIdRecomendados = productInfo.getUniqueId();
			productId = productInfo.getUniqueId();
		} else if (productInfo.isMarketplaceProduct()) {
			productId = productInfo.getUniqueId();
		}

		//If variable is true carousel was enabled and will be display
		productDetailViewModel.callProductCarousel();
		productDetailViewModel.getProductCarousel().observe(this, aBoolean -> ProductoDetalleActivity.this.initProductCarousels(aBoolean, _productInfo));
		// Stores the first SKU's id and part number for the store-availability modal.
		setProductStoreData(this.productInfo.getSku());
		productNameString = productInfo.getName();
		productCategoryId = productInfo.getCategoryId();

		// The electronic-money row appears only when the product has a cash value, shown with a
		// "$" prefix.
		if (!(productInfo.getElectronicMoney().getCash()).isEmpty()) {
			electronicMoneyContainer.setVisibility(View.VISIBLE);
			electronicMoneyTextView.setText("$" + productInfo.getElectronicMoney().getCash());
		}

		if (!productInfo.getCatEntField2().isEmpty()) {
			// The first character of the second catalog field picks the delivery mode. "1" shows
			// free store delivery and loads furniture suggestions, "2" keeps home delivery, and
			// "3" marks a motorcycle, asks whether motorcycles are enabled and locks the quantity
			// at one. An empty field disables the cart button.
			switch (productInfo.getCatEntField2().substring(0, 1)) {
				case "1":
					this.freeDeliveryStoreLayout.setVisibility(View.VISIBLE);
					this.freeDeliveryStoreTxt.setText(getString(R.string.free_delivery_in_store));
					this.deliveryLayout.setVisibility(View.VISIBLE);
					this.notPolicylayout.setVisibility(View.GONE);

					furnitureFragment.setVisibility(View.VISIBLE);
					// The furniture suggestions load only if the container already holds a
					// FurnitureRecommendedFragment; otherwise the call is skipped.
					FurnitureRecommendedFragment fragment = this.getFurnitureFragment();
					if(fragment != null)
						fragment.callFurnitureRecommended(productId);
					break;
				case "2":
					catEntField = "2";
					this.freeDeliveryStoreLayout.setVisibility(View.GONE);
					this.deliveryLayout.setVisibility(View.VISIBLE);
					this.notPolicylayout.setVisibility(View.GONE);
					break;
				case "3":
					catEntField = "3";
					isMotorcycle = true;
					productDetailViewModel.callIsMotorcycleValueActive();
					productDetailViewModel.getMotorcycleValue().observe(this, this::enableDisableMotorcycle);
					disableAddRemoveButtons();
					break;
			}
		} else {
			disableCartButton();
			freeDeliveryStoreLayout.setVisibility(View.GONE);
		}

		// Sharing prefers the product's short URL and otherwise trims the full URL with
		// getStringForUriFromUrl before building the dynamic link.
		this.shareProductLayout.setOnClickListener(v -> {
			sendInteractionToFirebase("Compartir producto", getString(R.string.tag_nav_route_detail_product));

			if (!_productInfo.getShortUrl().isEmpty()) {
				shareProduct(_productInfo.getShortUrl());
			}else {
				shareProduct(getStringForUriFromUrl(_productInfo.getUrl()));
			}
		});

		hideRecyclerLoading = true;
		// initSkus reads this preference back as singleSKUUniqueID when there are no sizes, with
		// "0" as fallback.
		Helpers.setPrefe("singleSKUUniqueID", productInfo.getUniqueId());

		// The full gallery replaces the single carousel image preloaded in setBundleData.
		correctImgList.clear();
		correctImgList.addAll(productInfo.getPathImages());
		this.animationLoadingRV.setVisibility(View.VISIBLE);
		inicializarImagen();
		txtweb = (TextView) findViewById(R.id.txtweb);

		String longDesc = this.productInfo.getLongDescription();

		//If string description is not empty, will be show on activity, otherwise description
		//layout will be hide
		if (!longDesc.isEmpty()) {
			txtweb.setVisibility(View.VISIBLE);
			txtweb.setText(Html.fromHtml(longDesc));
		} else {
			detalleExpandable.collapse();
			detalleExpandable.setVisibility(View.GONE);
		}

		// The credit price is slash-separated. For example "250/6000/24" shows "$250 quincenal",
		// payment "$250" and "($6,000 en 24 quincenas)", because each number is formatted through
		// numberToDecimalParser.
		if (!this.productInfo.getPriceVeldedex().isEmpty()) {
			String priceVeldedex = this.productInfo.getPriceVeldedex();
			String[] priceDelimited = priceVeldedex.split("/");
			lvl_abono.setText("$" + numberToDecimalParser(Double.parseDouble(priceDelimited[0])) + " quincenal");
			paymentText.setText("$" + numberToDecimalParser(Double.parseDouble(priceDelimited[0])));
			lvl_totalabono.setText(String.format("$%s quincenas", numberToDecimalParser(Double.parseDouble(priceDelimited[0]))));
			if (priceDelimited.length == 3) {
				lvl_totalabono.setText(String.format("$%s en %s quincenas", numberToDecimalParser(Double.parseDouble(priceDelimited[1])), priceDelimited[2]));
				lvl_totalabono.setText("($" + numberToDecimalParser(Double.parseDouble(priceDelimited[1])) + " en " + priceDelimited[2] + " quincenas" + ")");
			} else
				lvl_totalabono.setText("($" + numberToDecimalParser(Double.parseDouble(priceDelimited[1])) + "quincenas" + ")");
		}

		// SET EXCLUSIVE TYPE LABEL
		if (!(this.exclusiveTypeText.isEmpty()) && !(this.labelName.isEmpty())) {

			// Exclusive labels from the extras take precedence; otherwise each attribute name of
			// the product is tried as a label.
			setExclusiveType(exclusiveTypeText);
			this.hasExclusive++;

		}else {

			if (productInfo.getAttributes().size() > 0) {
				for (ProductAttributes attr : this.productInfo.getAttributes()) {
					setExclusiveType(attr.getName());
				}
			}
		}

		if (this.exclusiveTypeText.equals(getString(R.string.online_exclusive))) {
			this.hasExclusive++;
		}

		// Products without any exclusive label get the store-availability button; marketplace
		// products hide it again further down.
		if(this.hasExclusive == 0){
			this.searchProductAvailabilityLayout.setVisibility(View.VISIBLE);
		}

		// The part number is split on "-" and the second piece is the SKU. For "AB-123457" the
		// label is "sku: 12345" (last character dropped) or "sku: 123457" for marketplace
		// products, and skuName is always "12345".
		if (!productInfo.getPartNumber().isEmpty() && !productInfo.getName().isEmpty()) {
			addToCartData.setContentId(productInfo.getPartNumber());
			viewContentData.setContentId(productInfo.getPartNumber());
			String text = productInfo.getPartNumber();
			String[] partes = text.split("-");

			if (productInfo.isMarketplaceProduct()) {
				skuTextView.setText("sku: " + partes[1]);
			} else {
				skuTextView.setText("sku: " + partes[1].substring(0, partes[1].length() - 1));
			}

			skuName = partes[1].substring(0, partes[1].length() - 1);
			productName.setText(productInfo.getName());
			awardInfo.setVisibility(View.VISIBLE);

			// The last character of the SKU piece picks the warranty text: "2" marks clothing with
			// the 30-day text, marketplace gets the 7-day text, anything else the two-year text.
			if (partes[1].endsWith("2")) {
				isClothes = true;
				awardInfo.setText(getString(R.string.thirty_days_warranty));
			} else if (productInfo.isMarketplaceProduct()) {
				awardInfo.setText(getString(R.string.seven_days_warranty));
			} else {
				awardInfo.setText(getString(R.string.two_years_warranty));
			}
		} else {
			awardInfo.setVisibility(View.GONE);
		}

		// The product's own single-SKU flag replaces the preference read in onCreate.
		hasSingleSKU = productInfo.getHasSingleSku();
		if (!productInfo.isAvailable()) {
			disableCartButton();
		}

		//Prices management
		//if price > 0
		if (productInfo.getPrice().size() > 0) {
			Double prom = 0.0, discount = 0.0;
			boolean sinPrecios = false;

			for (ProductPrice lstPr : productInfo.getPrice()) {

				if (lstPr.getUsage().isEmpty() || lstPr.getValue().isEmpty()) {
					sinPrecios = true;
				}

				if (!lstPr.getUsage().isEmpty() && !lstPr.getValue().isEmpty()) {
					if (lstPr.getUsage().equals("Display")) {
						prom = Double.parseDouble(lstPr.getValue());
					}
					if (lstPr.getUsage().equals("Offer")) {
						discount = Double.parseDouble(lstPr.getValue());
					}
				}
			}

			if (sinPrecios) {
				container_antes.setVisibility(View.GONE);
				precioTotalLayout.setVisibility(View.GONE);
				disableCartButton();
			} else {
				String promFormated = numberToDecimalParser(prom);

				// With Display 1500 and Offer 1200, productPrice becomes "1,500" and
				// productDiscount "1,200". lvl_antes gets "$1,200" struck through and lvl_contado
				// "$1,500" in red. When Offer is not lower, both fields hold the Display figure
				// and the old-price row hides.
				if (discount < prom) {
					String discountFormated = numberToDecimalParser(discount);
					this.productPrice = promFormated;
					this.productDiscount = discountFormated;
					this.lvl_antes.setText(String.format("$%s", discountFormated));
					this.lvl_antes.setPaintFlags(this.lvl_antes.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					lvl_contado.setText(String.format("$%s", promFormated));
					lvl_contado.setTextColor(Color.parseColor("#c10f0f"));
					Tracker.ItemProduct.setPriceProduct(discount);
				} else {
					this.productPrice = promFormated;
					this.productDiscount = promFormated;
					lvl_contado.setText(String.format("$%s", promFormated));
					container_antes.setVisibility(View.GONE);
					Tracker.ItemProduct.setPriceProduct(prom);
				}
				// With two or more entries every value is sorted ascending and the labels are
				// rewritten: the lowest goes to lvl_contado and the second lowest to
				// struck-through lvl_antes. For the example above that gives "$1,200" and
				// "$1,500". The event price uses the entry at list index 1, unsorted.
				if (productInfo.getPrice().size() > 1) {
					String pmr, pr;

					List<Float> list = new ArrayList<>();
					for (ProductPrice lstPr : productInfo.getPrice()) {
						list.add(Float.parseFloat(lstPr.getValue()));
					}
					Collections.sort(list);

					pmr = numberToDecimalParser(Double.parseDouble(list.get(0).toString()));
					pr = numberToDecimalParser(Double.parseDouble(list.get(1).toString()));

					addToCartData.setPrice(Double.parseDouble(productInfo.getPrice().get(1).getValue()));
					viewContentData.setPrice(Double.parseDouble(productInfo.getPrice().get(1).getValue()));

					this.lvl_antes.setText(String.format("$%s", pr));
					this.lvl_antes.setPaintFlags(this.lvl_antes.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					lvl_contado.setText(String.format("$%s", pmr));
				}
			}
		} else {
			// No price entries at all is handled like incomplete prices.
			container_antes.setVisibility(View.GONE);
			precioTotalLayout.setVisibility(View.GONE);
			disableCartButton();
		}
		if (productInfo.getAttributes().size() > 0) {
			initFeatures(productInfo.getAttributes());
		}

		// Multi-SKU products always get the size picker. A single-SKU product gets it only when
		// its size is non-empty and not "1".
		if (!this.hasSingleSKU) {
			isValidSkuInflater(productInfo, false);
		} else {
			if (this.hasSingleSKU & productInfo.getSku().size() == 1 &&
					(!productInfo.getSku().get(0).getSize().isEmpty() &&
							!productInfo.getSku().get(0).getSize().equals("1"))) {
				isValidSkuInflater(productInfo, false);
			}
		}

		// Guests skip the remote flag request and go straight to the profile check with quick buy
		// off.
		if (!Helpers.getPrefeBool("bInvitado", false))
			requestOnClickPurchaseIsActive();
		else
			showOrHideQuickBuy(false);

		showNoInventorCopy(productInfo);
		productDetailViewModel.callFacebookViewContent(viewContentData);
		if (this.productInfo != null) {
			// These three read the loaded product to set availability, the size lists, brand and
			// stock total that the analytics tags below use, so they must run before those tags.
			initStockAvailable(this.productInfo);
			initBrandSearch(this.productInfo);
			initStockCounter(this.productInfo);
		}

		// A seller product from the extras is tagged once against the now-loaded product, then
		// dropped so a later reload does not tag it again.
		if (this.productInfoSeller != null) {
			initStockAvailableSeller(this.productInfoSeller);
			sendSellerToFirebase(getString(R.string.tag_nav_route_detail_product));
			productInfoSeller = null;
		}

		//Analytics content view Firebase
		initViewItemEvent(productInfo);
		// The SAS product view uses productType and skuName, which are set above in
		// initStockAvailable and the SKU parsing.
		sendTagSASProductView(productInfo);
		hideCustomProgressDialog();

		// catEntField is set only by delivery modes "2" and "3", so only those products send the
		// non-combo furniture view tag.
		if(!catEntField.isEmpty()) {
			manageAnalyticsFurnitureView("NA");
		}
		Drawable veldedexPayMarketplaceDrawable;
		veldedexPayMarketplaceDrawable = getDrawable(R.drawable.ic_veldedex_pay_marketplace);
		Drawable newCreditCardDrawable;
		newCreditCardDrawable = getDrawable(R.drawable.ic_veldedex_new_card);

		// Marketplace products show the seller name, the other-offers block and the marketplace
		// pay icon and text. Others hide seller information and show the credit card icon.
		if (productInfo.isMarketplaceProduct()) {
			otherSellersLayout.setVisibility(View.VISIBLE);
			searchProductAvailabilityLayout.setVisibility(View.GONE);
			sellerNameText.setVisibility(View.VISIBLE);
			typePaymentImage.setImageDrawable(veldedexPayMarketplaceDrawable);
			monthlyPaymentText.setText(getString(R.string.whith_veldedex_pay));

			try {
				setSellerName(productInfo.getSellerName());

			} catch (Exception e) {
				sellerNameText.setVisibility(View.GONE);
			}

			try {
				// The block hides when there are no other sellers. The "view all" link appears
				// from six sellers up and opens OffersSellersActivity with the current product as
				// JSON.
				if (productInfo.getSellerDetails().isEmpty()
						|| productInfo.getSellerDetails().size() <= 0) {
					otherSellersLayout.setVisibility(View.GONE);
				} else {
					otherSellersViewAllText.setOnClickListener(view -> {
						sendInteractionToFirebase("Ver todos los vendedores", getString(R.string.tag_nav_route_detail_product));
						startActivity(new Intent(ProductoDetalleActivity.this, OffersSellersActivity.class)
								.putExtra("product", Helpers.gson.toJson(productDetailViewModel.getProductDetail().getValue())));
					});
					otherSellersViewAllText.setVisibility((productInfo.getSellerDetails().size() < 6) ? View.GONE : View.VISIBLE);
					initOtherSellersCarousel(productInfo.getSellerDetails(), productInfo.getPathImages(), productIdRecomendados);
				}
			} catch (Exception e) {
				otherSellersLayout.setVisibility(View.GONE);
			}
		} else {
			otherSellersLayout.setVisibility(View.GONE);
			sellerNameText.setVisibility(View.GONE);
			typePaymentImage.setImageDrawable(newCreditCardDrawable);
			monthlyPaymentText.setText(getString(R.string.with_credit_veldedex));
		}

		// The similar-products check runs last and shows its own progress dialog.
		callCarouselSimilarProductsIsActive();
	}

	/**
	 * Both similar-products events send every carousel entry with its Offer price via
	 * getProductPrice and "NA" for variant and brand. They differ only in event name:
	 * view_item_list on load, select_item on tap.
	 */
	private void sendToFirebaseLoadedCarouselSimilarProducts(ProductEntry productEntry) {
		ArrayList<Bundle> listProducts;
		listProducts = new ArrayList<>();
		for (CatalogEntry product : productEntry.getCatalogEntryView()) {
			Bundle products = new Bundle();
			products.putString("item_id", product.getPartNumber());
			products.putString("item_name", product.getName());
			products.putString("item_category", product.getCatEntField2());
			products.putString("item_variant", "NA");
			products.putString("item_brand", "NA");
			products.putDouble("price", getProductPrice(product.getPrice(), "Offer"));
			listProducts.add(products);
		}
		Bundle bundle = new Bundle();
		bundle.putString("item_list_id", "PDP|LP|Productos similares");
		bundle.putString("item_list_name", "LP|Productos similares");
		bundle.putParcelableArrayList("items", listProducts);
		analyticsViewModel.sendToFirebase("view_item_list", bundle);
	}

	private void sendToFirebaseSelectedCarouselSimilarProducts(ProductEntry productEntry) {
		ArrayList<Bundle> listProducts;
		listProducts = new ArrayList<>();

		for (CatalogEntry product : productEntry.getCatalogEntryView()) {
			Bundle products = new Bundle();
			products.putString("item_id", product.getPartNumber());
			products.putString("item_name", product.getName());
			products.putString("item_category", product.getCatEntField2());
			products.putString("item_variant", "NA");
			products.putString("item_brand", "NA");
			products.putDouble("price", getProductPrice(product.getPrice(), "Offer"));
			listProducts.add(products);
		}
		Bundle bundle = new Bundle();
		bundle.putString("item_list_id", "PDP|LP|Productos similares");
		bundle.putString("item_list_name", "LP|Productos similares");
		bundle.putParcelableArrayList("items", listProducts);
		analyticsViewModel.sendToFirebase("select_item", bundle);

	}

	/*  Organize data received and set it to the fields */
	private void setBundleData(Bundle bundle) {
		// Missing extras keep the field defaults. productIdRecomendados is copied right after
		// productId is read, so the skuHijo override further down does not change the id requested
		// from the server.
		if (bundle != null) {
			if (bundle.getString("productId") != null) {
				productId = bundle.getString("productId");
			}
			if (bundle.getString("product") != null) {
				// A "product" extra parses the seller product first: seller sizes, SKU name and
				// seller prices are all set before the main product loads.
				convertToProduct(bundle.getString("product"));
			}
			productIdRecomendados = productId;
			if (bundle.getString("parentUniqueID") != null) {
				parentId = bundle.getString("parentUniqueID");
				// Stores parentId under a key built from itself, which addProductToCart looks up
				// by the same key.
				Helpers.setPrefe("parentId-caracte" + parentId, parentId);
			}
			if (bundle.getString("exclusiveType") != null) {
				exclusiveTypeText = bundle.getString("exclusiveType");
			}
			if (bundle.getString("labelName") != null) {
				labelName = bundle.getString("labelName");
			}

			if (bundle.getString("partNumberFromAppLink") != null) {
				partNumberFromAppLink = bundle.getString("partNumberFromAppLink");
			}

			// A carousel image URL is shown at once as the only gallery image while the product
			// loads. The adapters do not exist yet, so inicializarImagen only switches visibility
			// here.
			if (bundle.getString("imageURL") != null) {
				imageURLFromCarousel = bundle.getString("imageURL");
				animationView.setVisibility(View.GONE);
				hideRecyclerLoading = false;
				correctImgList.clear();
				correctImgList.add(imageURLFromCarousel);
				loadImageFromCarousel = true;
				animationLoadingRV.setVisibility(View.VISIBLE);
				try {
					this.inicializarImagen();
				} catch (IllegalStateException exception) {
					exception.printStackTrace();
					productImageContainer.setVisibility(View.GONE);
				}
			}

			// Saves the parent id for other screens to read as "parentUniqueID".
			if (parentId != null) {//EL PRODUCTO ES HIJO
				Helpers.setPrefe("parentUniqueID", parentId);
			} else {
				Helpers.setPrefe("parentUniqueID", "-1");
			}

			// When opened from home for a single-SKU product, a stored child SKU becomes the cart
			// id, and an empty value keeps the extra's id.
			if (bHome && hasSingleSKU) {

				skuHijo = Helpers.getPrefe("skuHijo", "");

				if (!skuHijo.isEmpty()) {
					productId = skuHijo;
				}
			}

			// Request object built from the store and city preferences plus the id captured above.
			productDetail = new ProductDetail(Helpers.getPrefe("storeid_default", ""),
					productIdRecomendados, Helpers.getPrefe("num_ciudad", ""));
		}
	}

	// Fragment hosted in the furniture container
	private PredictCarouselFragment getPredictFragment(){
		// Returns null whenever the furniture container holds another fragment type or nothing.
		Fragment ftm = getSupportFragmentManager().findFragmentById(R.id.furnitureFragment);
		if (ftm instanceof PredictCarouselFragment)
			return (PredictCarouselFragment) ftm;
		return null;
	}

	// Fragment hosted in the furniture container
	private FurnitureRecommendedFragment getFurnitureFragment(){
		Fragment ftm = getSupportFragmentManager().findFragmentById(R.id.furnitureFragment);
		if (ftm instanceof FurnitureRecommendedFragment)
			return (FurnitureRecommendedFragment) ftm;
		return null;
	}

	@Override
	public void manageAnalyticsFurnitureView(String products) {
		Bundle bundle = getScreenTags(getString(R.string.tag_nav_route_detail_product));
		if(products.equals("NA"))
			bundle.putString("combo", "0");
		else
			bundle.putString("combo", "1");
		if(products.length() > 100)
			bundle.putString("prod_lista_combo", products.substring(0, 100));
		else
			bundle.putString("prod_lista_combo", products);

		sendEventToFirebase("detalleProducto", bundle);
	}

	@Override
	public void manageAnalyticsAddToCartFurniture(String productSelected, String relatedProducts, String size, double total, ArrayList<Furniture> furnitureComboList) {
		getAddToCartComboTags(productSelected, relatedProducts, furnitureComboList.size(), size);
		sendAddToCartComboTagsEcommerce(furnitureComboList, total);
	}

	/**
	 * Common screen-view bundle. It needs productInfo to be loaded because it reads the part
	 * number and seller id, and it adds the shortage flag only for the product-detail route.
	 */
	private Bundle getScreenTags(String navRoute) {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", navRoute);
		bundle.putString("nav_tipoevento", "s");
		bundle.putString("prod_sku", this.productInfo.getPartNumber());
		bundle.putString("prod_nombre", this.productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}
		bundle.putString("stock", this.available);
		bundle.putString("talla_ND", noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString());
		if (this.productInfo.getPartNumber().contains("MKP"))
			bundle.putString("seller_id", this.productInfo.getSellerId());
		else
			bundle.putString("seller_id", "COP");
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
		if (navRoute.equals(getString(R.string.tag_nav_route_detail_product)))
			bundle.putString("escasez", this.hasShortage);
		return bundle;
	}

	/**
	 * One bundle per seller offer. The product name is cut to 99 characters, the seller id and
	 * name fill category and brand, and the offer price loses its commas, so "1,299.00" becomes
	 * 1299.0 and an empty price becomes 0.0.
	 */
	private ArrayList<Parcelable> getListProducts(ArrayList<SellerDetails> sellerDetails) {

		ArrayList<Parcelable> listProducts;
		listProducts = new ArrayList<>();
		double price;

		for (int i = 0; i < sellerDetails.size(); i++) {
			price = (sellerDetails.get(i).getOfferPrice().isEmpty()) ? 0.0 : Double.parseDouble(sellerDetails.get(i).getOfferPrice().replace(",", ""));
			Bundle products = new Bundle();
			if (productInfo.getName().length() > 99) {
				products.putString("item_name", productInfo.getName().substring(0, 99));
			} else {
				products.putString("item_name", productInfo.getName());
			}

			products.putString("item_category", sellerDetails.get(i).getSellerId());
			products.putString("item_id", sellerDetails.get(i).getSkuPartNumber());
			products.putString("item_brand", sellerDetails.get(i).getSellerName());
			products.putDouble("price", price);
			listProducts.add(products);
		}

		return listProducts;
	}

	public void sendAddToCartComboTagsEcommerce(ArrayList<Furniture> furnitureComboList, double productPrice) {
		ArrayList<Bundle> listProducts;
		listProducts = new ArrayList<>();

		for (Furniture furniture : furnitureComboList) {

			Bundle products = new Bundle();
			products.putString("item_id", furniture.getPartNumber());
			products.putString("item_name", furniture.getName());
			products.putString("item_category", "NA");
			products.putString("item_variant", "NA");
			products.putString("item_brand", "NA");
			// The last Offer entry sets the price; a furniture item without an Offer has no price
			// key.
			for (FurniturePrice price : furniture.getPrice()) {
				if (price.getUsage().equals("Offer")) {
					products.putDouble("price", Double.parseDouble(price.getValue()));
				}
			}
			products.putInt("quantity",1);

			listProducts.add(products);
		}

		Bundle purchaseItemValuesBundle = new Bundle();
		// Quantity is the number of combo items, each counted once, and the value is the total
		// passed by the fragment, in pesos.
		purchaseItemValuesBundle.putInt("quantity", furnitureComboList.size());
		purchaseItemValuesBundle.putString("currency", "MXN");
		purchaseItemValuesBundle.putDouble("value", productPrice);
		purchaseItemValuesBundle.putParcelableArrayList("items", listProducts);

		analyticsViewModel.sendToFirebase("add_to_cart", purchaseItemValuesBundle);
	}


	@Override
	public void onDestroy() {
		// Requests garbage collection and hides the blur. hideBlur tolerates a blur view never
		// having been shown.
		super.onDestroy();
		Runtime.getRuntime().gc();
		hideBlur();
	}

	@Override
	public void onExpansionUpdate(float expansionFraction, int state) {
		if (expandTypePressed == 1) {
			detalleExpandImg.animate().rotationBy(180).setDuration(1).start();
			caracteristicasExpandImg.animate().rotationBy(180).setDuration(1).start();
		} else {
			if (expandTypePressed == 2) {
				caracteristicasExpandImg.animate().rotationBy(180).setDuration(1).start();
				detalleExpandImg.animate().rotationBy(180).setDuration(1).start();
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The flag is set on every pause, not only when the activity is destroyed.
		this.isActivityDestroyed = true;
	}

	/**
	 * Validates the same way as addProductToCart, then opens the one-click purchase screen with
	 * the order serialized as ProductData JSON. Any exception shows the service-unavailable alert.
	 */
	public void addProductOnClickPurchase(){
		try {
			if(bProductoDisponible) {
				// Without a chosen size the error text and red background appear and the page
				// scrolls to the product name after 500 ms.
				if(!bTallaSeleccionada) {
					errorTallaTxt.setVisibility(View.VISIBLE);
					tallaBackgroundContainer.setBackground(ContextCompat.getDrawable(this,R.drawable.background_error));
					container_scroll.postDelayed(() -> container_scroll.scrollTo(0, productName.getBottom()), 500);
				} else {
					ProductOrderItem productOrderItem = new ProductOrderItem();
					Product product2 = productDetailViewModel.getProductDetail().getValue();
					if(product2 != null) {
						// A single-SKU product orders that SKU's own id and part number; otherwise
						// the selected size's productId and partNumber are used.
						if (product2.getSku().size() == 1) {
							for (ProductSku productSku : product2.getSku()) {
								productOrderItem.setProductId(productSku.getProductId());
								productOrderItem.setQuantity(String.valueOf(nProductos));
								productOrderItem.setPartNumber(productSku.getPartNumber());
							}
						} else {
							productOrderItem.setProductId(productId);
							productOrderItem.setQuantity(String.valueOf(nProductos));
							productOrderItem.setPartNumber(partNumber);
						}
						List<ProductOrderItem> productOrderItems = new ArrayList<>();
						productOrderItems.add(productOrderItem);
						ProductCart productCart = new ProductCart(Helpers.getPrefe("storeid_default"), productOrderItems, Helpers.getPrefe("num_ciudad"), "", "");


						// Sizes are split by inventory status and pipe-joined with the trailing
						// pipe removed. For "S" available and "M" not, stockSi is "S" and stockNo
						// "M"; an empty side becomes "NA".
						StringBuilder sizeAvaliable = new StringBuilder();
						StringBuilder sizeNoAvaliable = new StringBuilder();
						if (!product2.getSku().isEmpty()) {
							for (int s = 0; s < product2.getSku().size(); s++) {
								if (product2.getSku().get(s).getInventoryStatus().equals("Available")) {
									sizeAvaliable.append(product2.getSku().get(s).getSize());
									sizeAvaliable.append("|");
								} else {
									sizeNoAvaliable.append(product2.getSku().get(s).getSize());
									sizeNoAvaliable.append("|");
								}
							}
						}

						String stockSi = sizeAvaliable.toString().equals("") ?
								"NA" : sizeAvaliable.substring(0, sizeAvaliable.toString().length() - 1);
						String stockNo = sizeNoAvaliable.toString().equals("") ?
								"NA" : sizeNoAvaliable.substring(0, sizeNoAvaliable.toString().length() - 1);
						// A single SKU never reports available sizes, so the tag falls back to
						// "Si" or "No".
						if (product2.getSku().size() == 1) {
							stockSi = "NA";
						}
						this.buttonBuyNowPressTags(product2, productCart, product2.getPartNumber(), stockNo, stockSi);
						String productImage = "";
						if(!product2.getPathImages().isEmpty())
							productImage = product2.getPathImages().get(0);
						Intent intent = new Intent(this, OnClickPurchaseActivity.class);
						Gson gson = new Gson();
						ProductData dataToPurchase;
						dataToPurchase = new ProductData(
								productCart.getOrderItem().get(0).getProductId(),
								productCart.getOrderItem().get(0).getPartNumber(),
								productCart.getOrderItem().get(0).getQuantity(),
								productPrice.replace(",", ""),
								productDiscount.replace(",", ""),
								sizeSelected.equals("") ? "NA" : sizeSelected,
								productImage, product2.getName(),
								stockSi, stockNo,
								product2.getPartNumber());
						intent.putExtra("productData", gson.toJson(dataToPurchase));
						// Flow flags follow the user type, "2" for creditFlow and "1" for
						// collaboratorFlow.
						if (isCreditCustomer())
							intent.putExtra("creditFlow", true);
						if (isCollaboratorCustomer())
							intent.putExtra("collaboratorFlow", true);

						startActivity(intent);
					} else {
						showErrorAlert(getString(R.string.cart_detail_alert_title), getString(R.string.service_unavailable_message));
					}
				}
			} else {
				showErrorAlert(getString(R.string.cart_detail_alert_title), getString(R.string.product_no_available));
			}
		} catch (Exception e) {
			Log.e("error", e.getLocalizedMessage());
			showErrorAlert(getString(R.string.cart_detail_alert_title), getString(R.string.service_unavailable_message));
		}
	}

	private void buttonBuyNowPressTags(Product product, ProductCart productCart, String productPartNumber,
									   String stockNo, String stockSi) {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", productPartNumber);
		bundle.putString("prod_nombre", product.getName());
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		bundle.putString("prod_talla", sizeSelected.equals("") ? "NA" : sizeSelected);
		bundle.putString("prod_cantidad", productCart.getOrderItem().get(0).getQuantity());
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
		// Stock is "Si" when no size is missing, "Parcial" when some are missing and some
		// available, and "No" when all are missing.
		if (stockNo.equals("NA"))
			bundle.putString("stock", "Si");
		else {
			if (!stockSi.equals("NA"))
				bundle.putString("stock", "Parcial");
			else
				bundle.putString("stock", "No");
		}
		bundle.putString("talla_ND", stockNo);
		bundle.putString("talla_DIS", stockSi);
		bundle.putString("carrito_id", "NA");
		bundle.putString("carrito_monto", "NA");
		// Anything other than type "1" is tagged as store credit, including empty types.
		if (isCollaboratorCustomer())
			bundle.putString("tipo_cliente", "Colaborador");
		else
			bundle.putString("tipo_cliente", "Cr\u00e9dito tienda");
		bundle.putString("interaccion_nombre", "Compra en un s\u00f3lo clic");
		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	public void addProductToCart() {
		// The 20-unit cap is checked before anything else; the quantity buttons normally keep the
		// value within it.
		if (nProductos > 20) {
			this.showErrorAlert(getString(R.string.cart_detail_alert_title), getString(R.string.max_products_in_cart_message));
		} else {
			sendScreenToFirebase(getString(R.string.tag_nav_route_detail_product) + "/modal-agregando-a-carrito");
			// Reads the cart count from the "nArticulos" preference, defaulting to "0".
			this.cartProductsQuantity = Integer.parseInt(Helpers.getPrefe("nArticulos", "0"));
			Log.d("nArticulos", cartProductsQuantity + "");
			if (bProductoDisponible) {
				if (!bTallaSeleccionada) {
					errorTallaTxt.setVisibility(View.VISIBLE);
					tallaBackgroundContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.background_error));
					container_scroll.postDelayed(() -> container_scroll.scrollTo(0, productName.getBottom()), 500);
				} else {
					ProductOrderItem productOrderItem = new ProductOrderItem();
					Product product2 = productDetailViewModel.getProductDetail().getValue();
					if (product2 != null) {

						if (product2.getSku().size() == 1) {
							for (ProductSku productSku : product2.getSku()) {
								productOrderItem.setProductId(productSku.getProductId());
								productOrderItem.setQuantity(String.valueOf(this.nProductos));
								productOrderItem.setPartNumber(productSku.getPartNumber());
							}
						} else {
							productOrderItem.setProductId(this.productId);
							productOrderItem.setQuantity(String.valueOf(this.nProductos));
							productOrderItem.setPartNumber(this.partNumber);
						}

						// Passes the catalog field that holds the delivery mode along with the
						// order item.
						productOrderItem.setCatEntfield2(product2.getCatEntField2());

						// The interaction, add_to_cart and push tags are sent before the request,
						// so they are recorded even if the cart call later fails.
						sendInteractionToFirebase("Agregar al carrito", getString(R.string.tag_nav_route_detail_product));
						initAddToCart(product2);
						cartAbandonedTags(product2);

						addToCartData.setQuantity(productOrderItem.getQuantity());
						List<ProductOrderItem> productOrderItems = new ArrayList<>();
						productOrderItems.add(productOrderItem);
						ProductCart productCart = new ProductCart(Helpers.getPrefe("storeid_default"), productOrderItems, Helpers.getPrefe("num_ciudad"), "", "");

						for (ProductOrderItem item : productCart.getOrderItem()) {
							String valor = Helpers.getPrefe("parentId-caracte" + parentId, "");
							String caracte = Helpers.getPrefe(valor + "_caracte", "");
						}
						// The request result arrives in the add-to-cart observer from
						// initProductDetailViewModel; the dialog shown next is closed there.
						cartViewModel.callAddToCart(productCart);
						showCustomProgressDialog(getString(R.string.its_almost_in_your_car),
								getString(R.string.wait_a_little));

						Tracker.setQuantity(productOrderItem.getQuantity());
						productDetailViewModel.callFacebookAddToCart(addToCartData);
					}
				}
			} else {
				showErrorAlert(getString(R.string.cart_detail_alert_title), getString(R.string.product_no_available));

			}
		}

	}

	/**
	 * The add counts as successful only when both the error code and the error list are empty.
	 */
	private void onSuccessAddToCart(AddToCartResponse results) {
		hideCustomProgressDialog();
		if (results.getData().getResponse().getErrorCode().isEmpty()
				&& results.getData().getResponse().getErrors().isEmpty()) {
			if (goToCartDirectly) {
				Helpers.setPrefeBool("fromProduct", true);
				startActivity(new Intent(ProductoDetalleActivity.this, CheckoutActivity.class));
				finish();
			} else {
				// Posting to the main looper refreshes the cart count and shows the success sheet
				// on the UI thread.
				new Handler(Looper.getMainLooper()).post(() -> {
					getCartProductsQuantity();
					showSuccessModal(getString(R.string.product_added_to_cart));
				});
			}
			// A successful add resets the quantity to 1 and then sends the AppsFlyer, SAS and
			// cart-tracker events.
			nProductos = 1;
			lvl_cantidadproductos.setText("" + nProductos);
			appsFlyerAddTOCartEvent();
			sendSASTagCartViewProducts(results.getData().getResponse().getOrderId());
			sendEventToZenvoto();
		} else {
			String errorCode = "";
			String message = "";

			// The top-level error code wins; otherwise the first listed error supplies code and
			// message. "-99" replaces the message with a generic Spanish text.
			if (!results.getData().getResponse().getErrorCode().isEmpty()) {
				errorCode = results.getData().getResponse().getErrorCode();
				message = results.getData().getResponse().getUserMessage();
			} else if (!results.getData().getResponse().getErrors().isEmpty()) {
				errorCode = results.getData().getResponse().getErrors().get(0).getErrorCode();
				message = results.getData().getResponse().getErrors().get(0).getErrorMessage();
			}

			String messageError = "";

			if (errorCode.equals("-99")) {
				messageError = "Algo salio mal";
			} else {
				messageError = message;
			}

			showErrorAlert("Alerta", messageError);
		}
	}

	/**
	 * Sends the SAS cart event with order id, SKU, name, quantity and category. Failures are only
	 * logged.
	 */
	private void sendSASTagCartViewProducts(String orderId) {
		try {
			Map<String, String> sasPageView7 = new HashMap<>();
			sasPageView7.put("id_Carrito", orderId);
			sasPageView7.put("sku", productType + "-" + skuName);
			sasPageView7.put("nombreProducto", productNameString);
			sasPageView7.put("cantidadProducto", addToCartData.getQuantity());
			sasPageView7.put("categoria_cartView", productCategoryId);
			SASCollector.getInstance().addAppEvent("CartViewProducts", sasPageView7);
		} catch (Exception e) {
			Log.e("error", "sas");
		}
	}

	private void sendTagSASProductView(Product product) {
		try {
			Map<String, String> sasPageView8 = new HashMap<>();
			sasPageView8.put("sku", productType + "-" + skuName);
			sasPageView8.put("nombreProducto", productNameString);
			// The quantity comes from the first SKU; with no SKUs the exception is caught and the
			// event is skipped.
			sasPageView8.put("cantidadProducto", "" + product.getSku().get(0).getAvailableQuantity());
			sasPageView8.put("descuento", productDiscount);
			sasPageView8.put("disponibilidad", available);
			sasPageView8.put("precio", productPrice);
			sasPageView8.put("categoria_productView", product.getCategoryId());
			SASCollector.getInstance().addAppEvent("ProductViewProducts", sasPageView8);
		} catch (Exception e) {
			Log.e("SAS", "error evento");
		}
	}

	@Override
	public void onResume() {
		// Resets the per-visit seller tag flag and gives one relogin attempt. The cart-return flag
		// is handled again here, because onCreate does not run when the screen resumes from the
		// back stack.
		super.onResume();

		this.firstTimeViewSeller = true;
		this.reLoginRetriesLeft = 1;
		if (Helpers.getPrefeBool("fromCart", false)) {
			Helpers.setPrefeBool("fromCart", false);
			onBackPressed();
		}

		// Refills the gallery from the loaded product so both image strips show the full set after
		// returning.
		if(!(this.productInfo == null)) {
			if (!this.productInfo.getPathImages().isEmpty()) {
				this.correctImgList.clear();
				this.correctImgList.addAll(this.productInfo.getPathImages());
				this.imageBannerAdapter.notifyDataSetChanged();
				this.mImageAdapter.notifyDataSetChanged();
			}
		}

		this.getCartProductsQuantity();

		try {
			// Saves this activity's class name under "UltimaActividad" for other screens to read.
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
			Log.e("SuperNombreActividad", info.name);
			Helpers.setPrefe("UltimaActividad", info.name);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Screen-state preferences and inherited flags mark the detail screen as the current one;
		// onStop clears the flags.
		Helpers.setPrefeBool("bPantallaDetalle", true);
		Helpers.setPrefeBool("bPantallaCarrito", false);
		Helpers.setPrefeBool("bProductoDetalle", true);
		Helpers.setPrefeBool("bMostrarBadge", true);
		isCartScreen = true;
		isProductDetailScreen = true;
		bMostrarBadge = true;
		if (appLogoImageView != null) {
			appLogoImageView.setVisibility(View.GONE);
		}
		//ToolBar Custom
		if (container_compartir != null) {
			container_compartir.setVisibility(View.VISIBLE);
		}
		if (lvl_toolbarCarrito != null) {
			lvl_toolbarCarrito.setText(getString(R.string.product_detail_label));
		}
		if (toolbar_carrito != null) {
			toolbar_carrito.setVisibility(View.VISIBLE);
		}
		if (btn_buscar != null) {
			btn_buscar.setVisibility(View.VISIBLE);
		}
		if (btn_carrito != null) {
			btn_carrito.setVisibility(View.VISIBLE);
		}
		if (toggle != null) {
			toggle.setDrawerIndicatorEnabled(false);
		}
		if (adapterRecomandados != null) {
			this.adapterRecomandados.enableClickOnProduct();
		}
		if (adapterMasVendidos != null) {
			this.adapterMasVendidos.enableClickOnProduct();
		}

		// The lambda reads the fields when tapped, so a size chosen after resume is included in
		// the modal.
		this.searchProductAvailabilityLayout.setOnClickListener(v ->
				showStoreAvailabilityModal(this.sizePartNumber, this.productNameString, this.skuName, this.imageURLFromCarousel, this.isClothes, this.lstTallas, this.productStore, this.hasSingleSKU, this.partId));


		// Fetches remote config, and on success copies three A/B flags into the view model and
		// applies them; failures leave the layout as it is.
		firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
			if (task.isSuccessful()) {
				try {
					productDetailViewModel.setRemovePriceCredit(
							firebaseRemoteConfig.getBoolean(getString(R.string.remove_price_credit)));
					productDetailViewModel.setRiseBenefits(
							firebaseRemoteConfig.getBoolean(getString(R.string.rise_benefits)));

					productDetailViewModel.setSeePayments(
							firebaseRemoteConfig.getBoolean(getString(R.string.see_payments)));

					initProductDetailABTest();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		this.myTrace.stop();
	}

	@Override
	public void onBackPressed() {
		// Coming from the thank-you page also opens home, and the back tag and finish run in every
		// case.
		if (this.bundle != null && this.bundle.getBoolean("isFromTyPage", false)) {
			goToHomeActivity();
		}
		sendInteractionToFirebase("Regresar", getString(R.string.tag_nav_route_detail_product));
		finish();
	}

	private void abTestShowOtherPaymentMethods() {
		// Both remote-config switches run once in onCreate using the values available at that
		// time.
		if (firebaseRemoteConfig.getBoolean(getString(R.string.show_others_payment_methods))) {
			abTestOtherPaymentsLayout.setVisibility(View.VISIBLE);
		} else {
			abTestOtherPaymentsLayout.setVisibility(View.GONE);
		}
	}

	private void showDeliveryDateRemoteConfig() {
		if (firebaseRemoteConfig.getBoolean(getString(R.string.show_delivery_date_dp))) {
			deliveryDateText.setVisibility(View.VISIBLE);
		} else {
			deliveryDateText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Runtime.getRuntime().gc();
		hideBlur();
		bMostrarBadge = false;
		Helpers.setPrefeBool("bMostrarBadge", true);
		Helpers.setPrefeBool("bPantallaDetalle", true);
		isCartScreen = false;
		isProductDetailScreen = false;
		if (toolbar_filtros != null) {
			toolbar_filtros.setVisibility(View.GONE);
		}
		showCartButtonInToolbar(true);
		if (appLogoImageView != null) {
			appLogoImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the AppsFlyer add-to-cart event from addToCartData, whose price and content id were
	 * set in initProductView and whose quantity was set at add time.
	 */
	private void appsFlyerAddTOCartEvent() {

		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_price", this.addToCartData.getPrice());
		eventValue.put("af_content_type", this.addToCartData.getContentType());
		eventValue.put("af_content_id", this.addToCartData.getContentId());
		eventValue.put("af_currency", this.addToCartData.getCurrency());
		eventValue.put("af_quantity", this.addToCartData.getQuantity());
		AppsFlyerLib.getInstance().logEvent(ProductoDetalleActivity.this, "af_add_to_cart", eventValue);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Connectivity is checked again on every focus change, gain or loss.
		checkConnection();
		if (container_compartir != null) {
			container_compartir.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Replaces both purchase buttons with a disabled not-available button and records that sizes
	 * are unavailable.
	 */
	public void disableCartButton() {
		isProductSizesAvailable = false;
		notAvailableButton.setOnClickListener(null);
		notAvailableButton.setEnabled(false);
		notAvailableButton.setVisibility(View.VISIBLE);
		addToCartButton.setVisibility(View.GONE);
		buyNowButton.setVisibility(View.GONE);
	}

	/**
	 * An inactive motorcycle flag means store-only delivery and a disabled cart; an active one
	 * shows free store delivery with the policy row.
	 */
	public void enableDisableMotorcycle(Boolean isActive) {
		if (!isActive) {
			freeDeliveryStoreLayout.setVisibility(View.VISIBLE);
			freeDeliveryStoreTxt.setText(getString(R.string.delivery_only_in_store));
			this.deliveryLayout.setVisibility(View.GONE);
			this.notPolicylayout.setVisibility(View.GONE);
			disableCartButton();
		} else {
			freeDeliveryStoreLayout.setVisibility(View.VISIBLE);
			freeDeliveryStoreTxt.setText(getString(R.string.free_delivery_in_store));
			this.deliveryLayout.setVisibility(View.GONE);
			this.notPolicylayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Locks the quantity at its current value by disabling both buttons.
	 */
	private void disableAddRemoveButtons() {
		btn_remover.setClickable(false);
		btn_remover.setEnabled(false);
		btn_agregar.setBackground(ContextCompat.getDrawable(this, R.drawable.right_button_disabled));
		btn_agregar.setColorFilter(ContextCompat.getColor(this, R.color.disabled));
		btn_agregar.setClickable(false);
		btn_agregar.setEnabled(false);
	}

	private void initProductDetailABTest() {

		// Values come from the view model, where onResume stored them after a successful fetch.
		boolean removePriceCredit = productDetailViewModel.getRemovePriceCredit();
		boolean riseBenefits = productDetailViewModel.getRiseBenefits();

		if (removePriceCredit) {
			lvl_totalabono.setVisibility(View.GONE);
		}

		if (riseBenefits) {
			deliveryContainer.setVisibility(View.GONE);
			moreInfoBtn.setVisibility(View.GONE);
			// The view must be removed from its current parent before it is added to another, or
			// addView throws IllegalStateException; index 0 places it first in the
			// search-and-share row.
			detailContainer.removeView(productDetailMoreInfo);
			searchAndShareButtonsContainer.addView(productDetailMoreInfo, 0);
		}

		if(productDetailViewModel.getSeePayments()){
			lvl_totalabono.setVisibility(View.GONE);
			lvl_abono.setVisibility(View.GONE);
			monthlyPaymentText.setVisibility(View.GONE);
			containerPaymentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With images it shows the gallery, hides loaders and selects the first thumbnail;
	 * notifications are skipped while the adapters do not exist. With no images it hides the image
	 * container.
	 */
	public void inicializarImagen() throws IllegalStateException {
		try {
			if (this.correctImgList != null && this.correctImgList.size() > 0) {
				productImageContainer.setVisibility(View.VISIBLE);
				animationView.setVisibility(View.GONE);
				imageBannerRV.setVisibility(View.VISIBLE);
				animationLoadingRV.setVisibility(View.GONE);
				if (this.imageBannerAdapter != null && mImageAdapter != null) {
					this.imageBannerAdapter.notifyDataSetChanged();
					this.mImageAdapter.notifyDataSetChanged();
					mImageAdapter.seleccionar(0);
				}
			} else {
				productImageContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Going from 2 to 1 disables the minus button. Any value below 20 re-enables plus, which
	 * undoes the lock set by addProductQuantity at 20.
	 */
	public void removeProductQuantity() {
		nProductos = nProductos - 1;
		lvl_cantidadproductos.setText(String.format("%d", nProductos));
		if (nProductos <= 1) {
			btn_remover.setClickable(false);
			btn_remover.setEnabled(false);
			btn_remover.setColorFilter(ContextCompat.getColor(this, R.color.disabled));
			btn_remover.setBackground(ContextCompat.getDrawable(this,R.drawable.left_button_disabled));
		}
		if (nProductos < 20) {
			btn_agregar.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
			btn_agregar.setBackground(ContextCompat.getDrawable(this,R.drawable.right_button_enabled));
			btn_agregar.setClickable(true);
			btn_agregar.setEnabled(true);
		} else {
			btn_agregar.setColorFilter(ContextCompat.getColor(this, R.color.disabled));
			btn_agregar.setBackground(ContextCompat.getDrawable(this,R.drawable.right_button_disabled));
			btn_agregar.setClickable(false);
			btn_agregar.setEnabled(false);
		}
	}

	/**
	 * Going from 1 to 2 enables minus, and reaching exactly 20 disables plus; from 19, one tap
	 * leaves the quantity at 20 with plus locked.
	 */
	public void addProductQuantity() {
		nProductos = nProductos + 1;
		lvl_cantidadproductos.setText(String.format("%d", nProductos));
		if (nProductos >= 2) {
			btn_remover.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
			btn_remover.setBackground(ContextCompat.getDrawable(this,R.drawable.left_button_enabled));
			btn_remover.setClickable(true);
			btn_remover.setEnabled(true);
		}
		if (nProductos == 20) {
			btn_agregar.setColorFilter(ContextCompat.getColor(this, R.color.disabled));
			btn_agregar.setBackground(ContextCompat.getDrawable(this,R.drawable.right_button_disabled));
			btn_agregar.setClickable(false);
			btn_agregar.setEnabled(false);
		} else {
			btn_agregar.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
			btn_agregar.setBackground(ContextCompat.getDrawable(this,R.drawable.right_button_enabled));
			btn_agregar.setClickable(true);
			btn_agregar.setEnabled(true);
		}
	}


	private void setExclusiveType(String typeExclusive) {
		// The four labels are compared case-insensitively. A match shows the badge with labelName
		// as its text and adds to hasExclusive, and a second comparison picks the icon.
		if (typeExclusive.equalsIgnoreCase("xclv") || typeExclusive.equalsIgnoreCase("bancoppel") ||
				typeExclusive.equalsIgnoreCase("ofertaonline") || typeExclusive.equalsIgnoreCase("Exclusivo en l\u00ednea")) {
			exclusiveLayout.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			this.hasExclusive++;
			if (typeExclusive.equalsIgnoreCase("BanVeldedex")) {
				this.exclusiveImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_credit_card));
			} else {
				this.exclusiveImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_laptop));
			}

			this.exclusiveTxt.setText(this.labelName);
		}
	}

	// Shows the shortage copy of the first SKU that has one
	private void showNoInventorCopy(Product product) {
		// Only the first SKU with copy is used. Its color string goes through Color.parseColor, so
		// it must be a form that method accepts, such as "#RRGGBB".
		for (ProductSku productSku : product.getSku()) {
			if (!productSku.getCopy().isEmpty()) {
				availabilityText.setVisibility(View.VISIBLE);
				availabilityText.setText(productSku.getCopy());
				availabilityText.setTextColor(Color.parseColor(productSku.getCopyColor()));
				hasShortage = "1";
				break;
			}
		}
	}

	/**
	 * Tags the OneSignal user with the product name and first image for push follow-up.
	 */
	private void cartAbandonedTags(Product product) {
		OneSignal.sendTag("product_name", product.getName());
		product.getPathImages();
		if (!product.getPathImages().isEmpty()) {
			OneSignal.sendTag("product_image", product.getPathImages().get(0));
		}
	}


	/**
	 * Seller version of initStockAvailable, using lstTallasSeller and the Seller fields.
	 */
	public void initStockAvailableSeller(Product productInfo) {
		productTypeSeller = productInfo.getPartNumber().substring(0, 2);

		if (!this.lstTallasSeller.isEmpty()) {
			for (DTO_Talla itemTalla : this.lstTallasSeller) {
				if (!itemTalla.isAvailable)
				{
					this.noAvailableListSizeSeller.append(itemTalla.getcDescripcion());
					this.noAvailableListSizeSeller.append("|");
				}
				else
				{
					this.availableListSizeSeller.append(itemTalla.getcDescripcion());
					this.availableListSizeSeller.append("|");
					availableSeller = "Si";
				}
			}

			this.noAvailableListSizeSeller = new StringBuilder(removeLastChar(this.noAvailableListSizeSeller.toString()));
			this.availableListSizeSeller = new StringBuilder(removeLastChar(this.availableListSizeSeller.toString()));

			if(!noAvailableListSizeSeller.toString().equals("") && availableListSizeSeller.toString().equals("")) {
				this.availableSeller = "No";
			}

			if (!this.noAvailableListSizeSeller.toString().equals("") && !this.availableListSizeSeller.toString().equals(""))
			{
				this.availableSeller = "Parcial";
			}

			if(this.noAvailableListSizeSeller.toString().equals("")) {
				this.noAvailableListSizeSeller=new StringBuilder("NA");
			}

			if (this.availableListSizeSeller.toString().equals("")) {
				this.availableListSizeSeller=new StringBuilder("NA");
			}

		} else {
			this.availableSeller = (!productInfo.isAvailable()) ? "No" : "Si";
			this.availableListSizeSeller = new StringBuilder("NA");
			this.noAvailableListSizeSeller = new StringBuilder("NA");
		}


	}


	/**
	 * Besides availability, this stores the two-character product type, part numbers, marketplace
	 * flag and category used later by tags. It needs at least one SKU, because the first one is
	 * read without a size check.
	 */
	public void initStockAvailable(Product productInfo) {


		productType = productInfo.getPartNumber().substring(0, 2);

		this.skuPartNumber = productInfo.getSku().get(0).getPartNumber();
		this.productPartNumber = productInfo.getPartNumber();
		this.isMarketPlaceProduct = productInfo.isMarketplaceProduct();
		this.productCategory = productInfo.getCategoryId();

		if (!this.lstTallas.isEmpty()) {
			// With S and L available and M not, the lists become "S|L" and "M" and available
			// becomes "Parcial". If everything is available it stays "Si", and if nothing is it
			// becomes "No" with "NA" for the available list.
			for (DTO_Talla itemTalla : this.lstTallas) {
				if (!itemTalla.isAvailable)
				{
					this.noAvailableListSize.append(itemTalla.getcDescripcion());
					this.noAvailableListSize.append("|");
				}
				else
				{
					this.availableListSize.append(itemTalla.getcDescripcion());
					this.availableListSize.append("|");
					available = "Si";
				}
			}

			this.noAvailableListSize = new StringBuilder(removeLastChar(this.noAvailableListSize.toString()));
			this.availableListSize = new StringBuilder(removeLastChar(this.availableListSize.toString()));

			if(!noAvailableListSize.toString().equals("") && availableListSize.toString().equals("")) {
				this.available = "No";
			}

			if (!this.noAvailableListSize.toString().equals("") && !this.availableListSize.toString().equals(""))
			{
				this.available = "Parcial";
			}

			if(this.noAvailableListSize.toString().equals("")) {
				this.noAvailableListSize=new StringBuilder("NA");
			}

			if (this.availableListSize.toString().equals("")) {
				this.availableListSize=new StringBuilder("NA");
			}

		} else {
			// Without a size list, availability follows the product flag and both lists become
			// "NA".
			this.available = (!productInfo.isAvailable()) ? "No" : "Si";
			this.availableListSize = new StringBuilder("NA");
			this.noAvailableListSize = new StringBuilder("NA");
		}


	}


	/**
	 * returns the product brand attribute data
	 * @param attributes list of product attributes
	 * @return String attribute value
	 */
	public String getBrandProduct(ArrayList<ProductAttributes> attributes) {
		// Returns the first attribute named "marca" in any case, or "" when none matches.
		for (ProductAttributes attribute : attributes) {
			if(attribute.getName().equalsIgnoreCase("marca")) return attribute.getValues();
		}
		return "";
	}


	/**
	 * send to firebase the view_item event
	 * @param product product selected
	 */
	private void initViewItemEvent(Product product) {
		// Sends view_item with the list price as item price and the discount, when set, as the
		// event value. The available size list is used as the variant.
		double precio;
		if (this.productPrice.isEmpty()) {
			precio = 0d;
		} else {
			precio = Double.parseDouble(productPrice.replace(",", ""));
		}
		Bundle item = new Bundle();
		item.putString("item_id", product.getPartNumber());
		item.putString("item_name", product.getName());
		item.putString("item_category", Tracker.formatCategories(Tracker.categoriesProduct.categories));
		item.putString("item_variant", this.availableListSize.toString());
		if(!getBrandProduct(product.getAttributes()).isEmpty())
			item.putString("item_brand", getBrandProduct(this.productInfo.getAttributes()));
		else
			item.putString("item_brand", "NA");
		item.putDouble("price", precio);

		double finalPrice;
		if (!productDiscount.isEmpty()) {
			finalPrice = Double.parseDouble(productDiscount.replace(",", ""));
		}else{
			finalPrice = precio;
		}
		Bundle bundle = new Bundle();
		bundle.putString("currency", "MXN");
		bundle.putDouble("value", finalPrice);
		bundle.putParcelableArray("items", new Bundle[]{item});
		analyticsViewModel.sendToFirebase("view_item", bundle);
	}


	private void setProductStoreData(ArrayList<ProductSku> productSkus) {
		// With no SKUs the product store id becomes "" and partId keeps its previous value.
		if (productSkus != null && productSkus.size() > 0) {
			productStore = productSkus.get(0).getProductId();
			partId = productSkus.get(0).getPartNumber();
		} else {
			productStore = "";
		}
	}

	private void setSellerName(String sellerName) {
		// Colors only the seller name after the "sold by" label; the span runs from the end of the
		// label to the end of the text.
		String generalLabelString = getString(R.string.sold_by) + " ";
		Spannable spannable = new SpannableString(
				generalLabelString +
						sellerName);

		spannable.setSpan(
				new ForegroundColorSpan(
						ContextCompat.getColor(
								getApplicationContext(),
								R.color.colorAccent)),
				generalLabelString.length(),
				generalLabelString.length() + sellerName.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		sellerNameText.setText(spannable, TextView.BufferType.SPANNABLE);
	}

	/**
	 * Unlike getBrandProduct, this matches only the exact name "Marca", and productBrand stays
	 * "NA" otherwise.
	 */
	private void initBrandSearch(Product productInfo) {
		try {
			if (!productInfo.getAttributes().isEmpty() ) {

				for (ProductAttributes productAttributes : productInfo.getAttributes()){

					if(productAttributes.getName().equals("Marca")){
						productBrand = productAttributes.getValues();
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage());
		}
	}

	/**
	 * Adds every SKU's available quantity to productExisting; errors are only logged.
	 */
	private void initStockCounter(Product productInfo) {
		try {
			if (!productInfo.getSku().isEmpty()) {
				for (ProductSku productSku : productInfo.getSku()) {
					productExisting = productExisting + productSku.getAvailableQuantity();
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage());
		}

	}

	/**
	 * Only attributes with non-empty values go to the features list, and the features header
	 * appears whenever the input list has entries.
	 */
	public void initFeatures(List<ProductAttributes> featuresList) {
		List<ProductAttributes> lstCaracteristicas = new ArrayList<>();

		if (featuresList.size() > 0) {
			for (ProductAttributes productAtribute : featuresList) {
				if (!(productAtribute.getValues()).isEmpty()) {
					lstCaracteristicas.add(new ProductAttributes(productAtribute.getName(), productAtribute.getValues()));
				}
			}

			this.caracteristicasExpand.setVisibility(View.VISIBLE);
			this.caracteristicasBottomLine.setVisibility(View.VISIBLE);
			CaracteristicasAdapter caracteritics = new CaracteristicasAdapter(this, lstCaracteristicas);

			this.recyclerCaracteristica = (RecyclerView) findViewById(R.id.recyclerCaracteristica);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			this.recyclerCaracteristica.setLayoutManager(linearLayoutManager);
			this.recyclerCaracteristica.setAdapter(caracteritics);
		} else {
			this.caracteristicasExpand.setVisibility(View.GONE);
			this.caracteristicasBottomLine.setVisibility(View.GONE);
		}
	}


	/**
	 * returns the formatted shortUrl string
	 * @param url initial url parameter
	 * @return formatted URL string
	 */
	public String getStringForUriFromUrl(String url) {
		// Keeps everything up to the search term's first hyphen, so "x?searchTerm=abc-123" becomes
		// "x?searchTerm=abc". Without "searchTerm=" the index fails and "" is returned.
		try {
			String[] stringSeparated1 = url.split("searchTerm=");
			String[] stringSeparated2 = stringSeparated1[1].split("-");
			return stringSeparated1[0] + "searchTerm=" + stringSeparated2[0];
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Works like an accordion: opening the description collapses the features and closing it opens
	 * them. Only the opening tap is tagged.
	 */
	private void initExpandableDetail() {
		detalleExpandable.setOnExpansionUpdateListener(this);
		detalleExpandable.expand();
		this.detalleExpand.setOnClickListener(v -> {
			expandTypePressed = 1;
			if (detalleExpandable.isExpanded()) {
				detalleExpandable.collapse();
				caracteristicasExpandable.expand();
			} else {
				detalleExpandable.expand();
				caracteristicasExpandable.collapse();
				sendInteractionToFirebase("informaci\u00f3n: Detalle de producto", getString(R.string.tag_nav_route_detail_product));
			}
		});
	}

	/**
	 * Features start collapsed and hidden until initFeatures finds attributes. The description
	 * arrow is turned once at the start to match its open state.
	 */
	private void initExpandableFeatures() {

		caracteristicasExpandable.setOnExpansionUpdateListener(this);
		caracteristicasExpandable.collapse();
		this.detalleExpandImg.animate().rotationBy(180).setDuration(100).start();
		this.caracteristicasExpand.setOnClickListener(v -> {
			expandTypePressed = 2;
			if (caracteristicasExpandable.isExpanded()) {
				caracteristicasExpandable.collapse();
				detalleExpandable.expand();
			} else {
				caracteristicasExpandable.expand();
				sendInteractionToFirebase("informaci\u00f3n: Caracter\u00edsticas", getString(R.string.tag_nav_route_detail_product));
				detalleExpandable.collapse();

			}

		});
		this.caracteristicasExpand.setVisibility(View.GONE);

		this.caracteristicasBottomLine.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any result from the login modal, including cancel, sends the user home and closes this
		// screen.
		if (requestCode == LOGIN_MODAL_REQUEST) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		}
	}

	/**
	 * Builds the seller size list from the extras product; every size starts unselected and
	 * bTallaSeleccionada is cleared. The seller sizes are not shown, they only feed the stock
	 * strings.
	 */
	public void initSkusSeller(List<ProductSku> skuArrayList, Product productInfo) {
		bTallaSeleccionada = false;


		this.lstTallasSeller = new ArrayList<>();
		if (skuArrayList.size() > 0) {
			// Load the data correctly according to the sku list.
			for (ProductSku productSku : skuArrayList) {
				if (productSku.getInventoryStatus().equals("Available")) {
					this.lstTallasSeller.add(new DTO_Talla(productSku.getSize(), productSku.getProductId(), false, productSku.getPartNumber(), true));
				} else {
					this.lstTallasSeller.add(new DTO_Talla(productSku.getSize(), productSku.getProductId(), false, productSku.getPartNumber(), false));
				}
			}

		}

		initStockAvailableSeller(productInfo);
	}

	/**
	 * Every SKU becomes a size entry with its availability, and the picker is shown. With no SKUs
	 * the picker hides, no size is required and the single-SKU id comes from the preference,
	 * defaulting to "0".
	 */
	public void initSkus(List<ProductSku> skuArrayList) {
		bTallaSeleccionada = false;
		this.lstTallas = new ArrayList<>();
		if (skuArrayList.size() > 0) {
			// Load the data correctly according to the sku list.
			for (ProductSku productSku : skuArrayList) {
				if (productSku.getInventoryStatus().equals("Available")) {
					this.lstTallas.add(new DTO_Talla(productSku.getSize(), productSku.getProductId(), false, productSku.getPartNumber(), true));
				} else {
					this.lstTallas.add(new DTO_Talla(productSku.getSize(), productSku.getProductId(), false, productSku.getPartNumber(), false));
				}
			}
			if (this.lstTallas.size() > 0) {
				initSizeAdapter(this.lstTallas);
			} else {
				bTallasAgregadas = false;
				container_talla.setVisibility(View.GONE);
				bBusquedaTallas = false;
				bTallaSeleccionada = true;
				singleSKUUniqueID = Helpers.getPrefe("singleSKUUniqueID", "0");
				disableCartButton();
			}
		} else {
			bTallasAgregadas = false;
			container_talla.setVisibility(View.GONE);
			bBusquedaTallas = false;
			bTallaSeleccionada = true;
			singleSKUUniqueID = Helpers.getPrefe("singleSKUUniqueID", "0");
		}

	}

	/**
	 * Sends the size list to the seller or main builder depending on the flag. An empty SKU list
	 * or an empty first size does neither.
	 */
	private void isValidSkuInflater(Product productInfo, Boolean isSeller) {
		if (productInfo.getSku().size() > 0) {
			// Only the first SKU decides whether sizes are shown
			boolean isSizeEmpty = false;
			for (ProductSku prod : productInfo.getSku()) {
				isSizeEmpty = prod.getSize().isEmpty();
				break;
			}
			if (!isSizeEmpty && !isSeller) {
				initSkus(productInfo.getSku());
			} else {
				if (!isSizeEmpty && isSeller) {
					initSkusSeller(productInfo.getSku(), productInfo);
				}
			}
		}
	}

	/**
	 * Shows sizes in a four-column grid with 15-unit spacing that includes the outer edges, keeps
	 * the list in lstTallas for the availability modal and refreshes the cart count.
	 */
	public void initSizeAdapter(ArrayList<DTO_Talla> lstTallas) {
		bTallasAgregadas = true;
		container_talla.setVisibility(View.VISIBLE);
		adapterTallas = new AdapterItemTalla(this, lstTallas);
		recyclerViewTallas.setLayoutManager(new GridLayoutManager(this, 4));
		recyclerViewTallas.setAdapter(adapterTallas);
		recyclerViewTallas.setNestedScrollingEnabled(false);
		int spanCount = 4;
		int spacing = 15;
		boolean includeEdge = true;
		recyclerViewTallas.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

		this.lstTallas = lstTallas;
		getCartProductsQuantity();
	}


	/**
	 * The item carries the unit list price and the quantity, while the value uses the discount
	 * when set. For productPrice "1,500", productDiscount "1,200" and quantity 2 the item price is
	 * 1500.0 and the value 2400.0.
	 */
	public void initAddToCart(Product product) {
		double precio, finalPrice;
		if (this.productPrice.isEmpty()) {
			precio = 0d;
		} else {
			precio = Double.parseDouble(productPrice.replace(",", ""));
		}
		Bundle item = new Bundle();
		item.putString("item_id", productInfo.getPartNumber());
		item.putString("item_name", product.getName());
		if (!Tracker.formatCategories(Tracker.categoriesProduct.categories).isEmpty())
			item.putString("item_category", Tracker.formatCategories(Tracker.categoriesProduct.categories));
		else
			item.putString("item_category", "NA");
		// Product types "pm" or "mkp" send variant "NA"; others send the chosen size.
		if (productType.equalsIgnoreCase("pm") || productType.equalsIgnoreCase("mkp"))
			item.putString("item_variant", "NA");
		else
			item.putString("item_variant", sizeSelected);
		if(!getBrandProduct(productInfo.getAttributes()).isEmpty())
			item.putString("item_brand", getBrandProduct(this.productInfo.getAttributes()));
		else
			item.putString("item_brand", "NA");
		item.putDouble("price", precio);
		item.putInt("quantity", nProductos);

		if (!productDiscount.isEmpty()) {
			precio = Double.parseDouble(productDiscount.replace(",", ""));
		}
		finalPrice = precio * nProductos;


		Bundle bundle = new Bundle();
		bundle.putString("currency", "MXN");
		bundle.putDouble("value", finalPrice);
		bundle.putParcelableArray("items", new Bundle[]{item});
		analyticsViewModel.sendToFirebase("add_to_cart", bundle);
	}

	/**
	 * Defers the jump by 200 ms so it runs after the pending layout pass.
	 */
	public void scrollToPosition(int position, RecyclerView recyclerView) {
		new Handler().postDelayed(() -> recyclerView.scrollToPosition(position), 200);
	}

	/**
	 * Horizontal list of other seller offers; the adapter receives the gallery images, product id
	 * and loaded product.
	 */
	public void initOtherSellersCarousel(ArrayList<SellerDetails> sellerDetails,
			ArrayList<String> images, String productId) {

		RecyclerView recyclerViewSellers = (RecyclerView) findViewById(R.id.otherSellersRecycler);
		recyclerViewSellers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		CarouselSellerAdapter sellerAdapter = new CarouselSellerAdapter(this, sellerDetails, images, productId, productInfo);

		recyclerViewSellers.setAdapter(sellerAdapter);
		recyclerViewSellers.setNestedScrollingEnabled(false);
	}

	/**
	 * Both product-list carousels use horizontal layouts with nested scrolling off, so the outer
	 * page scrolls smoothly.
	 */
	public void setUpSellCarouselData(List<ProductCarousel> upSell) {

		this.adapterMasVendidos = new CarouselAdapter();
		this.adapterMasVendidos.submitProductList(upSell);

		this.recyclerViewMasVendidos = (RecyclerView) findViewById(R.id.recyclerItemArticulo);
		this.lm_MasVendidos = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

		this.recyclerViewMasVendidos.setLayoutManager(this.lm_MasVendidos);
		this.recyclerViewMasVendidos.setAdapter(this.adapterMasVendidos);
		this.recyclerViewMasVendidos.setNestedScrollingEnabled(false);
	}

	public void setXSellCarouselData(List<ProductCarousel> xsell) {

		this.adapterRecomandados = new CarouselAdapter();
		this.adapterRecomandados.submitProductList(xsell);

		this.lmRecomendados = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

		this.recyclerViewRecomendados = (RecyclerView) findViewById(R.id.recyclerRecomendados);
		this.recyclerViewRecomendados = (RecyclerView) findViewById(R.id.recyclerRecomendados);
		this.recyclerViewRecomendados.setLayoutManager(lmRecomendados);
		this.recyclerViewRecomendados.setAdapter(adapterRecomandados);
		this.recyclerViewRecomendados.setNestedScrollingEnabled(false);
	}


	/**
	 * Create a dynamic link for the given product URL and share it
	 */
	public void shareProduct(String productUrl) {
		// Wraps the product URL in a dynamic link with fixed campaign parameters and opens the
		// system share chooser with it as plain text.
		Uri sharedLink = new DynamicLinkBuilder().buildDynamicLink(
				Uri.parse(productUrl),
				"PDP_pm-2639883",
				"social",
				"compartir-app");

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedLink.toString());
		startActivity(Intent.createChooser(sharingIntent, "Compartir"));
	}

	/**
	 * Each call creates a new bottom alert and keeps the latest one, so hideGenericAlert can
	 * dismiss it.
	 */
	public void showErrorAlert(String title, String message) {
		bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(
				title, message, false, false);
		bottomSheetErrorAlert.show(getSupportFragmentManager(), bottomSheetErrorAlert.getTag());
	}

	public void showBlur() {
		// The overlay is looked up on each show; tapping it disables it, so further taps on it are
		// ignored.
		sdf = findViewById(R.id.translucid);
		sdf.setVisibility(View.VISIBLE);
		sdf.setOnClickListener(v -> {
			sdf.setEnabled(false);
		});
	}

	public void hideBlur() {
		// Before showBlur has run, sdf is null and the exception is only logged, which is why
		// onStop and onDestroy can call this safely.
		try {
			sdf.setEnabled(true);
			sdf.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.d("hideBlur", "error al eliminar blur");
		}
	}

	public void hideGenericAlert() {
		// Clears the success text, collapses the alert sheet and dismisses a visible error alert.
		try {
			hideBlur();
			((TextView) findViewById(R.id.titleMessageText)).setText("");
			mBottomSheetBehaviorAlerta.setState(BottomSheetBehavior.STATE_COLLAPSED);
			if (bottomSheetErrorAlert != null && bottomSheetErrorAlert.isVisible())
				bottomSheetErrorAlert.dismiss();

		} catch (Exception e) {
			Log.d("hideAlert", e.getMessage());
		}
	}


	/**
	 * Parses the seller product from the extras. Single-SKU products also build the seller size
	 * lists, and the SKU name drops the last character of the part after the hyphen, like the main
	 * product.
	 */
	public void convertToProduct(String productString) {
		Product product = Helpers.gson.fromJson(productString, Product.class);

		if(product.getHasSingleSku()) {
			isValidSkuInflater(product, true);
		}
		productInfoSeller = product;

		if (!productInfoSeller.getPartNumber().isEmpty() && !productInfoSeller.getName().isEmpty()) {

			String text = productInfoSeller.getPartNumber();
			String[] partes = text.split("-");

			skuNameSeller = partes[1].substring(0, partes[1].length() - 1);
			productNameStringSeller = productInfoSeller.getName();
		}

		setPricesSeller(productInfoSeller);
	}


	/**
	 * Send to firebase the seller offer tags for the given route
	 *
	 * @param namedFor navigation route
	 */
	private void sendSellerToFirebase(String namedFor) {
		// Tags the seller offer against the main product, adding the seller's SKU, name, prices
		// with ".00" removed and stock. The seller id is reported for "MKP" part numbers and "COP"
		// otherwise.
		Bundle bundle = new Bundle();

		bundle.putString("nav_ruta", namedFor);
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", productInfo.getPartNumber());
		bundle.putString("prod_nombre", productNameString);
		bundle.putString("prod_precio", productPrice);
		if (productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", productPrice);
		} else {
			bundle.putString("prod_precio_desc", productDiscount);
		}
		bundle.putString("prod_precio_desc", this.productDiscount.isEmpty() ? productPrice : productDiscount);

		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""));

		bundle.putString("stock", this.available);

		bundle.putString("talla_ND", noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString());


		bundle.putString("prod_sku_seller", productInfoSeller.getPartNumber());
		bundle.putString("prod_nombre_seller", productNameStringSeller);
		bundle.putString("prod_precio_seller", productPriceSeller);

		if (productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc_seller", productPriceSeller.replace(".00", ""));
		} else {
			bundle.putString("prod_precio_desc_seller", productDiscountSeller.replace(".00", ""));
		}

		bundle.putString("stock_seller", availableSeller);

		if (productInfo.getPartNumber().contains("MKP")) {
			bundle.putString("seller_id", productInfo.getSellerId());
			bundle.putString("interaccion_nombre", "Selecci\u00f3n otras ofertas:" + productInfo.getSellerId());
		} else {
			bundle.putString("seller_id", "COP");
			bundle.putString("interaccion_nombre", "Selecci\u00f3n otras ofertas: COP");
		}
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""));

		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Drops the trailing pipe left by the size builders; null or empty input is returned
	 * unchanged.
	 */
	private String removeLastChar(String s) {
		return (s == null || s.length() == 0)
				? s
				: (s.substring(0, s.length() - 1));
	}

	/**
	 * The interaction name is "Talla" followed by the chosen size, sent with both prices.
	 */
	public void tagSize() {
		Bundle bundle = new Bundle();

		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("interaccion_nombre", "Talla " + sizeSelected);
		bundle.putString("prod_precio", productPrice.replace(",", ""));
		if (productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", productDiscount.replace(",", ""));
		}
		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Request-credit tag: SKU as product type plus skuName, and empty size lists reported as "NA".
	 */
	private void tagCreditButton() {
		Bundle bundle = new Bundle();

		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", productType + "-" + skuName);
		bundle.putString("prod_nombre", productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
		bundle.putString("stock", this.available);
		bundle.putString("talla_ND", noAvailableListSize.toString().isEmpty() ?
				"NA" : noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString().isEmpty() ?
				"NA" : availableListSize.toString());
		bundle.putString("interaccion_nombre", "Solicita tu cr\u00e9dito");
		bundle.putString("escasez", hasShortage);

		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Needs productInfo, which the banner only reaches after images are loaded.
	 */
	private void tagMainImage(){
		Bundle bundle = new Bundle();

		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("interaccion_nombre", "Imagen principal");
		bundle.putString("prod_sku", productInfo.getPartNumber());
		bundle.putString("prod_nombre", productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}

		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Size-guide tag. It uses its own route resource and sends the formatted prices without
	 * removing commas.
	 */
	private void tagProductSizeGuide() {
		Bundle bundle = new Bundle();

		bundle.putString("nav_ruta", getString(R.string.nav_ruta_product_detail));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""));
		bundle.putString("prod_sku", productPartNumber);
		bundle.putString("prod_nombre", productNameString);
		bundle.putString("prod_precio", productPrice);
		bundle.putString("prod_precio_desc", productDiscount.isEmpty() ? productPrice : productDiscount);
		bundle.putString("stock", available);
		bundle.putString("talla_ND", noAvailableListSize.toString().isEmpty() ?
				"NA" : noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString().isEmpty() ?
				"NA" : availableListSize.toString());
		bundle.putString("interaccion_nombre", getString(R.string.interaction_name_size_guide));

		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Goes to sendToFirebase directly instead of through the chained event queue.
	 */
	private void sendScreenToFirebase(String namedFor) {
		analyticsViewModel.sendToFirebase("detalleProducto", getScreenTags(namedFor));
	}

	/**
	 * Does nothing until the product has loaded, because the bundle reads productInfo; add-to-cart
	 * interactions also carry the shortage flag.
	 */
	public void sendInteractionToFirebase(String interactionName, String navRoute) {
		if (this.productInfo != null) {
			Bundle bundle = this.getInteractionBundle(interactionName, navRoute);
			if (interactionName.equals("Agregar al carrito")) {
				bundle.putString("escasez", hasShortage);
			}
			sendEventToFirebase("detalleProducto", bundle);
		}
	}

	/**
	 * Events go through the analytics view model, and the observer in onCreate sends the next one
	 * each time one completes.
	 */
	private void sendEventToFirebase(String eventName, Bundle bundle) {
		analyticsViewModel.sendEventToFirebase(new EventData(eventName, bundle, 0L));
	}

	/**
	 * Shared interaction bundle: product fields, stock and size lists, seller id by "MKP" part
	 * number, and location names with "+" turned into spaces.
	 */
	private Bundle getInteractionBundle(String interactionName, String navRoute) {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", navRoute);
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", this.productInfo.getPartNumber());
		bundle.putString("prod_nombre", this.productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}
		bundle.putString("stock", this.available);
		bundle.putString("talla_ND", noAvailableListSize.toString());
		bundle.putString("talla_DIS", availableListSize.toString());

		if (this.productInfo.getPartNumber().contains("MKP"))
			bundle.putString("seller_id", this.productInfo.getSellerId());
		else
			bundle.putString("seller_id", "COP");

		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
		bundle.putString("interaccion_nombre", interactionName);
		return bundle;
	}

	/**
	 * Seller list event built from getListProducts with fixed list name and id.
	 */
	private void sendToFirebaseLoadCarousel(ArrayList<SellerDetails> sellerDetails) {
		ArrayList<Parcelable> listProducts;

		listProducts = getListProducts(sellerDetails);
		Bundle bundle = new Bundle();
		bundle.putString("item_list_name", "LP|Otros Vendedores");
		bundle.putString("item_list_id", "PDP - Buybpox|LP|Otros vendedores");
		bundle.putParcelableArrayList("items", listProducts);

		analyticsViewModel.sendToFirebase("view_item_list", bundle);
	}

	/**
	 * Sends view_item for the seller at the given position, with "NA" for an empty seller id or
	 * name and 0.0 for an empty offer price.
	 */
	public void sendSelectedProductToFirebase(int position) {
		SellerDetails seller = productInfo.getSellerDetails().get(position);
		double price = seller.getOfferPrice().isEmpty() ? 0.0 : Double.parseDouble(seller.getOfferPrice().replace(",", ""));
		Bundle bundle = new Bundle();
		if (productInfo.getName().length() > 99) {
			bundle.putString("item_name", productInfo.getName().substring(0, 99));
		} else {
			bundle.putString("item_name", productInfo.getName());
		}
		if (!seller.getSellerId().isEmpty()) {
			bundle.putString("item_category", seller.getSellerId());
		} else {
			bundle.putString("item_category", "NA");
		}
		bundle.putString("item_id", seller.getSkuPartNumber());
		if (!seller.getSellerName().isEmpty()) {
			bundle.putString("item_brand", seller.getSellerName());
		} else {
			bundle.putString("item_brand", "NA");
		}
		bundle.putString("item_variant", "NA");
		bundle.putDouble("price", price);
		bundle.putString("item_list_name", "LP|Otros Vendedores");
		bundle.putString("item_list_id", "PDP - Buybpox|LP|Otros vendedores");
		analyticsViewModel.sendToFirebase("view_item", bundle);
	}

	/**
	 * Similar-products click tag with Display and Offer prices from getProductPrice and a 1-based
	 * position, so the first card is position 1.
	 */
	private void sendToFirebaseClickCarouselSimilarProducts(CatalogEntry productClicked, int positionToSend) {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", "/detalle-producto");
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
		bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", ""));
		bundle.putString("prod_nombre", productClicked.getName());
		bundle.putString("prod_precio", String.valueOf(getProductPrice(productClicked.getPrice(), "Display")));
		bundle.putString("prod_precio_desc", String.valueOf(getProductPrice(productClicked.getPrice(), "Offer")));
		bundle.putString("prod_sku", productClicked.getPartNumber());
		bundle.putInt("prod_posicion", positionToSend + 1);
		bundle.putString("seller_id", "NA");
		bundle.putString("carrusel_id", "PDP|LP|Productos similares");
		bundle.putString("interaccion_nombre", "Selecci\u00f3n de producto");

		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * The quantity string is parsed as a double into precio and passed with the price; an empty
	 * quantity counts as 0.
	 */
	private void sendEventToZenvoto() {
		double precio;
		if (addToCartData.getQuantity().isEmpty()) {
			precio = 0d;
		} else {
			precio = Double.parseDouble(addToCartData.getQuantity());
		}
		ZenvotoAnalyticsManager.trackCartItem(productPartNumber, addToCartData.getPrice(), precio);
	}

	/**
	 * Returns true only when the Display price is below 499. A Display of 650 gives false, which
	 * lets checkOtherConditions consider quick buy, while 350 keeps it hidden.
	 */
	private boolean validatePrice(Product productInfo) {
		boolean validatePrice;
		double prom = 0.0;

		for (ProductPrice lstPr : productInfo.getPrice()) {

			if (!lstPr.getUsage().isEmpty() && !lstPr.getValue().isEmpty()) {
				if (lstPr.getUsage().equals("Display")) {
					prom = Double.parseDouble(lstPr.getValue());
				}
				if (lstPr.getUsage().equals("Offer")) {
					Double.parseDouble(lstPr.getValue());
				}
			}
		}

		validatePrice = prom < 499.0;
		return validatePrice;

	}

	/**
	 * Passes the size list as JSON because fragment arguments carry strings rather than object
	 * lists.
	 */
	private void showStoreAvailabilityModal(String partNumber, String productName, String sku,
											String img, boolean isClothes, List<DTO_Talla> lstTallas,
											String productId, boolean hasSingleSKU, String partId) {
		sendStoreAvailabilityTag();
		storeProductFragment = StoreProductFragment.newInstance(partNumber, productName, sku, img,
				isClothes, new Gson().toJson(lstTallas), productId, hasSingleSKU, partId);
		storeProductFragment.show(getSupportFragmentManager(), storeProductFragment.getTag());
	}

	/**
	 * Store-availability tag sent each time the modal opens.
	 */
	private void sendStoreAvailabilityTag() {
		Bundle bundle = new Bundle();
		bundle.putString("nav_ruta", getString(R.string.tag_nav_route_detail_product));
		bundle.putString("nav_tipoevento", "i");
		bundle.putString("prod_sku", this.productInfo.getPartNumber());
		bundle.putString("prod_nombre", this.productNameString);
		bundle.putString("prod_precio", this.productPrice.replace(",", ""));
		if (this.productDiscount.isEmpty()) {
			bundle.putString("prod_precio_desc", this.productPrice.replace(",", ""));
		} else {
			bundle.putString("prod_precio_desc", this.productDiscount.replace(",", ""));
		}
		bundle.putString("interaccion_nombre", "Disponibilidad en tienda");
		analyticsViewModel.sendToFirebase("detalleProducto", bundle);
	}

	/**
	 * Only the tag is sent; the press opens nothing.
	 */
	public void onRequestCreditPressed() {
		tagCreditButton();
	}

	public void showHideRequestCreditButton() {
		// The credit button shows for guests and for type "3" users and is hidden for everyone
		// else.
		if (!Helpers.getPrefeBool("bInvitado", false) && !getUserType().equals(String.valueOf(3))) {
			requestCreditButton.setVisibility(View.GONE);
		} else {
			requestCreditButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens the benefits page from a string resource in a WebView dialog.
	 */
	public void launchMoreInfoWeb(){
		WebViewDialogFragment moreInfoDialog = WebViewDialogFragment
				.newInstance(getString(R.string.product_benefit_url),
						getString(R.string.more_benefits_label),
						"");
		moreInfoDialog.show(getSupportFragmentManager(), "WebDialogFragment");
	}

	// Shows the HTML description in a WebView
	public void launchDescriptionWebView(String htmlData) {
		// Adds a new transparent WebView to the container on each call and loads the HTML as
		// UTF-8.
		WebView wv = new WebView(this);
		wv.setVerticalScrollBarEnabled(false);
		wv.setBackgroundColor(Color.TRANSPARENT);

		((LinearLayout) findViewById(R.id.container_web)).addView(wv);
		wv.loadData(htmlData, "text/html; charset=utf-8", "utf-8");
	}

	/**
	 * Each call stores the new dialog, so hideCustomProgressDialog dismisses the most recently
	 * shown one.
	 */
	public void showCustomProgressDialog(String title, String message) {
		progressDialogFragment = CustomProgressDialog.newInstance(title, message);
		progressDialogFragment.show(getSupportFragmentManager(), "dialog");
	}

	public void hideCustomProgressDialog() {
		// Dismisses only when the fragment has a dialog; errors are logged and ignored.
		try {
			if (progressDialogFragment != null && progressDialogFragment.getDialog() != null) {
				progressDialogFragment.getDialog().dismiss();
			}
		} catch (Exception e) {
			Log.e("error", "dialog null");
		}
	}

	/**
	 * Shows the success sheet with the check animation instead of the alert image. The blur is
	 * posted to the main looper and the sheet is expanded at once.
	 */
	public void showSuccessModal(String message) {

		final LottieAnimationView animationView = findViewById(R.id.animation_view2);
		final ImageView otherView = findViewById(R.id.alertImage);
		final TextView textViewMessage = findViewById(R.id.titleMessageText);

		animationView.setAnimation(R.raw.checked_done);
		otherView.setVisibility(View.GONE);
		animationView.setVisibility(View.VISIBLE);

		textViewMessage.setText(message);

		new Handler(Looper.getMainLooper()).post(this::showBlur);
		this.mBottomSheetBehaviorAlerta.setState(BottomSheetBehavior.STATE_EXPANDED);
		animationView.playAnimation();
	}

	/**
	 * The US symbols keep "," for grouping and "." for decimals on any device locale, and callers
	 * strip the commas before parsing back. For example 1500.0 gives "1,500", 1234.5 gives
	 * "1,234.5" and null gives "".
	 */
	public String numberToDecimalParser(Double precio) {
		String numberParsedToString = "";
		if (precio != null) {
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
			DecimalFormat formatter = new DecimalFormat("#,###,###.##", symbols);
			numberParsedToString = formatter.format(precio);
		}
		return numberParsedToString;
	}

	/**
	 * Spinner callbacks required by the interface; selection has no effect here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
