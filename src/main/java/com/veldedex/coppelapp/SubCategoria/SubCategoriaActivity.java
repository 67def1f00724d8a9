/*
 * Shows a paged product listing in one of three modes picked by the "typeScreen" extra: keyword
 * search, category, or voice search, whose first page arrives already fetched in the intent. Each
 * mode sends a products request and a separate facets request through the Communicator classes.
 * This activity gets the answers through the callback interfaces it implements and fills a
 * two-column grid and a one-column list that are kept filled together. The filter modal gathers
 * facet choices into lstFiltros and cFiltros, plus price bounds and a sort code. BuscarResultados,
 * GenerarBusquedaArticulos and cleanFilters build page-one or next-page requests from those shared
 * fields, while page, bContinuarBusqueda and isScroll carry paging state advanced by
 * endless-scroll listeners. User actions and each page that returns products also send analytics
 * bundles whose filter and result lists are split into numbered keys.
 */
package com.veldedex.coppelapp.SubCategoria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel;
import com.veldedex.coppelapp.Analytics.MTPAnalyticsManager;
import com.veldedex.coppelapp.Analytics.Tracker;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.DTO.DTO_Filtro;
import com.veldedex.coppelapp.SubCategoria.DTO.DTO_Ordenar;
import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.BusquedaT_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.CommunicatorBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.Busqueda.Response.JSON_Busqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.CommunicatorFiltrosBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.FiltrosBusqueda_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.JSON_FiltrosBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.CommunicatorFiltros;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Filtros_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.JSON_Filtros;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.ResponseFiltros;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.facetView;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.CommunicatorSubBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.Response.JSON_SubBusqueda;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubBusqueda.SubBusqueda_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.CommunicatorProductosSubCategoria;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.ProductosSubCategoria_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Response.JSON_ProductoSub;
import com.veldedex.coppelapp.SubCategoria.adapters.ItemFiltrarAdapter;
import com.veldedex.coppelapp.SubCategoria.adapters.ItemFiltroAdapter;
import com.veldedex.coppelapp.SubCategoria.adapters.ItemOrdenarAdapter;
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment;
import com.veldedex.coppelapp.carousel.presentation.product.ProductListAdapter;
import com.veldedex.coppelapp.category.fragments.SubCategoryFragment;
import com.veldedex.coppelapp.category.model.SubCategory;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest;
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel;
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState;
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment;
import com.veldedex.coppelapp.helpers.CustomProgressDialog;
import com.veldedex.coppelapp.helpers.EndlessGridViewScrollListener;
import com.veldedex.coppelapp.helpers.EndlessRecyclerViewScrollListener;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.model.CatalogEntry;
import com.veldedex.coppelapp.home.model.CatalogPrice;
import com.veldedex.coppelapp.home.model.ProductEntry;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.product.model.ProductCarouselInfo;
import com.veldedex.coppelapp.product_list.presentation.EmptySearchFragment;
import com.veldedex.coppelapp.search.view.SearchDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import com.google.firebase.perf.FirebasePerformance;

public class SubCategoriaActivity extends Hilt_SubCategoriaActivity implements ProductosSubCategoria_Callback, Filtros_Callback, BusquedaT_Callback, FiltrosBusqueda_Callback, SubBusqueda_Callback, AdapterView.OnItemSelectedListener, ProductDetailBottomSheetFragment.CartListener {
    /**
     * Length in milliseconds of both the opening and the closing slide of the filter modal.
     */
    private static final int DURATION_COLOR_CHANGE_MS_SUB = 250;
    /**
     * typeScreen value for voice search. The paging and cleanFilters switches treat it like
     * Busqueda, while onCreate renders its first page from the results passed in the intent.
     */
    public final int searchForVoice = 5;
    /*VARIABLES PARA OPERACION DE BODY Y REST*/
    public String storeId = Helpers.getPrefe("storeid_default");
    /**
     * Facet values joined with ", " and sent as the filter argument of filtered requests; e.g.
     * choices "Acme" and "Rojo" give "Acme, Rojo". Null until the first choice, "" after
     * cleanFilters.
     */
    public String cFiltros;
    public String cityVeldedex = Helpers.getPrefe("num_ciudad");
    public String idSubcategory;
    public String searchTerm;
    /**
     * Price bounds as sent to the API, where "" means no bound. BuscarResultados fills them from
     * the edit texts and cleanFilters empties them.
     */
    public String minPrice = "";
    public String maxPrice = "";
    /**
     * Suggested-word list from the intent, "NA" by default; only the no-results analytics event
     * sends it.
     */
    public String suggestedWords = "NA";
    /**
     * Mode read from the "typeScreen" extra and compared with the constants below. A missing extra
     * leaves 0, which matches no case, so no request is sent.
     */
    public int typeScreen;
    public String categoryLevel = "";
    /**
     * Performance trace that starts in onCreate and is stopped in onResume.
     */
    Trace myTrace = FirebasePerformance.getInstance().newTrace("SubCategoriaActivity");
    /**
     * Mode constants compared with typeScreen. Only BusquedaCategoria, Busqueda and searchForVoice
     * have cases in this class.
     */
    public final int MasVendidos = 1;
    public final int BusquedaCategoria = 2;
    public final int Busqueda = 3;
    public final int BuscadorCategoria = 4;
    /**
     * Guard for fragment transactions. isTransactionSafe is true only between onPostResume and
     * onPause, and isTransactionPending records an empty-results fragment that could not be added
     * while it was false.
     */
    private boolean isTransactionPending;
    private boolean isTransactionSafe;
    public ProductListAdapter adapter;
    public ProductListAdapter gridAdapter;
    public RecyclerView recyclerView;
    public RecyclerView gridview;
    public LinearLayoutManager lm;
    public ItemFiltrarAdapter adapterFiltrar;
    public RecyclerView recyclerViewFiltrar;
    public LinearLayoutManager lmFiltrar;
    public ItemFiltroAdapter adapterTop;
    public RecyclerView recyclerViewTop;
    public LinearLayoutManager lmTop;
    public ItemOrdenarAdapter adapterOrdenar;
    public RecyclerView recyclerViewOrdenar;
    public LinearLayoutManager lmOrdenar;
    public ArrayAdapter<String> adapterSpinner;
    public Spinner mySpinner;
    public EndlessRecyclerViewScrollListener scrollListener;
    public EndlessGridViewScrollListener scrollListenerGrid;
    public EditText ed_minprice;
    public EditText ed_maxprice;
    private final boolean isFirstFiltersOpen = true;
    public final Gson gson = new Gson();
    /**
     * Facet values chosen in the modal. AgregarFiltro adds a value only if it is absent, and
     * cFiltros is rebuilt from this list on every add and remove.
     */
    public List<String> lstFiltros = new ArrayList<>();
    /**
     * Sort code sent in every request. "13" is the code paired with "Relevancia" in the sort
     * options, and onItemSelected maps the other spinner positions to their index.
     */
    public String cFiltroOrdenar = "13";
    public boolean bModalFiltros = false;
    public boolean bBusquedaCategorias = false;
    public TextView lvl_resultados;
    public String cTitle = "";
    /**
     * One-based page of both product lists. loadNextDataFromApi increments it, and
     * BuscarResultados and CerrarModalFiltrado reset it to 1. The recycler initializers treat 1 as
     * a fresh list and larger values as an append.
     */
    public int page = 1;
    public int nResultados = 0;
    /**
     * True after "Ver resultados" and false after cleanFilters. For keyword modes
     * GenerarBusquedaArticulos uses it to choose the filtered SubBusqueda request over plain
     * Busqueda. The success handlers update the "Filtrar" count label only while it is set.
     */
    public Boolean bFiltrosActivos = false;
    public int position = 1;
    /**
     * Running position written before each part number in the results analytics. It keeps counting
     * across appended pages and returns to 1 only in BuscarResultados.
     */
    public int positionProducts = 1;
    /**
     * Set by loadNextDataFromApi so that onSuccessProductosSub keeps the page total computed from
     * page one; that handler clears it again.
     */
    public Boolean isScroll = false;
    /**
     * Checked by the endless-scroll listeners before they ask for another page. It becomes false
     * when a page brings fewer than 20 items, or none.
     */
    public boolean bContinuarBusqueda = true;
    /**
     * True until the first window focus, when onWindowFocusChanged closes the filter modal once;
     * onStop also clears it.
     */
    public boolean bPantallaInicioSub = true;
    public int targetTranslationSub = 0;
    public Interpolator interpolatorSub = null;
    public boolean bFiltrosCargados = false;
    /**
     * Set by cleanFilters so that the next initProductsRecycler call empties temporalProducts
     * before adding the new results.
     */
    public Boolean LimpiarFiltros = false;
    public LinearLayout container_grid;
    public LinearLayout container_list;
    public ImageView btn_grid;
    public ImageView btn_list;
    public String[] DayOfWeek = {"Relevancia", "Marcas", "Nombre", "Menor a mayor precio", "Mayor a menor precio"};
    public List<DTO_Filtro> lstFiltrosTop = new ArrayList<>();
    /**
     * True while the filter modal is shown. While it is set, onBackPressed closes the modal
     * instead of leaving the screen.
     */
    public boolean bModalSub = false;
    public ConstraintLayout modalFiltros;
    public TextView lvl_filtrar;
    /**
     * Taken from the "appLinkIsOpen" extra. When set, back starts HomeActivity and finishes this
     * screen.
     */
    boolean appLinkIsOpen = false;
    Boolean isFromCarousel = false;
    public TextView lvl_limpiarbusqueda;
    ProgressBar progressBar;
    ProgressBar progressGridBar;
    DialogFragment progressDialogFragment;
    public FloatingActionButton btn_refresacar;
    /**
     * Taken from the "back" extra. It enables the sub-category shortcut and makes back set result
     * code 10.
     */
    private boolean subCategoryBack = false;
    public CardView btn_buscarresultados;
    /**
     * Body of the latest category products request; each category request replaces it.
     */
    public JSON_ProductoSub body_ProductoSub;
    public JSON_Busqueda body_Busqueda;
    /**
     * "Cuadricula" or "Lista", following the grid/list toggle; it is passed to the product detail
     * sheet.
     */
    public String viewType = "Cuadricula";
    /**
     * Term reported in analytics. It comes from the intent, or, for a category opened under the
     * search route, from the last segment of the category path.
     */
    public String searchWord = "";
    /**
     * Similar-products value from an empty response, handed to EmptySearchFragment.
     */
    public String similarProducts = "";
    /**
     * recordSetTotal divided by recordSetCount. Analytics rounds it up: 45 results at 20 per page
     * give 2.25, reported as "3".
     */
    public Double totalPaged = 0.0;
    /**
     * recordSetCount exactly as the response gives it, reported as the number of results per page.
     */
    public String pagingResult = "";
    /**
     * Analytics navigation path. onCreate builds it for each mode, and itemListId also uses it to
     * choose its label.
     */
    public String route = "";
    public Boolean isSearch = false;
    /**
     * "NA" in keyword modes; in category mode it holds the subcategory id for analytics.
     */
    public String categoryId = "NA";
    /**
     * Facets shown in the modal after initFilters drops price and category.
     * DTO_Filtro.indexCategoria and indexSubCategoria index into this list and its entries, which
     * is why it is the same list given to adapterFiltrar.
     */
    public List<facetView> listaFiltros = new ArrayList<>();
    /**
     * Results bundle last built by searchListProductsToBundle. sendToFirebaseOpenFilters and
     * sendToFirebaseSelectProduct write their keys into this same instance instead of a new
     * bundle.
     */
    private Bundle listSearchProducts = new Bundle();
    /**
     * Products of the latest loaded page, set by sendToFirebaseLoadSearch; getFilterPrice takes
     * the shown price range from it.
     */
    public ArrayList<CatalogEntry> listProducts = new ArrayList<>();
    /**
     * Intent extras, null when the activity starts without extras; onCreate then sends no request.
     */
    private Bundle searchBundle;
    private CustomBottomAlertFragment bottomSheetErrorAlert;
    private CartViewModel cartViewModel;
    private AnalyticsViewModel analyticsViewModel;
    private MTPAnalyticsManager shared;
    private TextView categoriesFloatText;
    private ProgressDialog progress;
    private LinearLayout skeletonLottieSubCategoryList;
    private LinearLayout skeletonLottieSubCategoryGrid;
    private LinearLayout emptySearchLayout;
    private RelativeLayout filtrosLayout;
    private TextView textBadge;
    private TextView textBadgeMax;
    /**
     * Backing list of the list-mode adapter. Later pages are appended to it and the adapter is
     * only notified.
     */
    ArrayList<CatalogEntry> temporalProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting before setContentView means the span up to the first onResume covers inflation
        // and the initial requests being sent.
        myTrace.start();
        setContentView(R.layout.activity_sub_categoria);
        shared = MTPAnalyticsManager.getInstance(getApplicationContext());
        analyticsViewModel = new ViewModelProvider(this).get(AnalyticsViewModel.class);
        bPantallaSubCategoria = true;
        page = 1;
        // Toolbar views inherited from the base activity that this screen does not use; onResume
        // hides the share container and the logo again.
        container_compartir.setVisibility(View.GONE);
        appLogoImageView.setVisibility(View.GONE);
        toolbar_carrito.setVisibility(View.GONE);


        // Stores this activity's class name under "UltimaActividad"; onResume writes it again each
        // time the screen returns.
        PackageManager pm = getPackageManager();
        try {
            ActivityInfo info = pm.getActivityInfo(getComponentName(), 0);
            Log.e("SuperNombreActividad", info.name);
            Helpers.setPrefe("UltimaActividad", info.name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        LinearLayout container_subcategorias = findViewById(R.id.container_subcategorias);
        container_subcategorias.setVisibility(View.VISIBLE);

        btn_home.setVisibility(View.VISIBLE);
        categoriesFloatText = findViewById(R.id.subcategory_tv_more_category);
        btn_refresacar = findViewById(R.id.btn_refresacar);
        // The floating refresh button only redraws the list adapter and sends no request.
        btn_refresacar.setOnClickListener(v -> {
            Resfrescar();
        });
        ed_minprice = findViewById(R.id.ed_minprice);
        ed_maxprice = findViewById(R.id.ed_maxprice);
        progress = new ProgressDialog(this);

        modalFiltros = findViewById(R.id.modalFiltros);
        lvl_filtrar = findViewById(R.id.lvl_filtrar);
        appLogoImageView.setVisibility(View.GONE);
        lvl_tituloToolbar.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.progressbar);
        progressGridBar = findViewById(R.id.progressGridBar);
        skeletonLottieSubCategoryList = findViewById(R.id.skeletonLottie_subCategoria_list);
        skeletonLottieSubCategoryGrid = findViewById(R.id.skeletonLottie_subCategoria_grid);
        emptySearchLayout = findViewById(R.id.emptySearchLayout);
        filtrosLayout = findViewById(R.id.filtrosLayout);
        textBadge = findViewById(R.id.textBadge);
        textBadgeMax = findViewById(R.id.textBadgeMax);
        btn_buscarresultados = findViewById(R.id.btn_buscarresultados);
        // "Ver resultados" empties both adapters at once and dismisses the keyboard.
        // BuscarResultados then runs 300 ms later on the main thread.
        btn_buscarresultados.setOnClickListener((v) -> {
            if (adapter != null) {
                adapter.deleteAllProducts();
            }
            if (gridAdapter != null) {
                gridAdapter.deleteAllProducts();
            }
            final View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            new Handler().postDelayed(() -> BuscarResultados(), 300);

        });

        // The button stays disabled until showSearchDialog enables it again 500 ms later, so quick
        // repeat taps do not open a second search dialog.
        btn_buscar.setOnClickListener(v -> {
            btn_buscar.setEnabled(false);
            showSearchDialog();
        });

        // The open-cart event is sent before the checkout screen starts.
        btn_carrito.setOnClickListener(v -> {
            sendToFirebaseOpenCart();
            startActivity(new Intent(this, CheckoutActivity.class));
        });


        // Chips for the chosen filters. AgregarFiltroTop and EliminarFiltroTop keep them matched
        // to lstFiltros.
        adapterTop = new ItemFiltroAdapter(this, lstFiltrosTop);
        recyclerViewTop = (RecyclerView) findViewById(R.id.recyclertop);
        lmTop = new LinearLayoutManager(this);
        recyclerViewTop.setLayoutManager(lmTop);
        recyclerViewTop.setAdapter(adapterTop);
        recyclerViewTop.setNestedScrollingEnabled(false);


        // Options for the ordering list. The third argument is the sort code, with "13" for
        // relevance, as in cFiltroOrdenar's default.
        List<DTO_Ordenar> aEjemplo = new ArrayList<>();
        aEjemplo.add(new DTO_Ordenar("Relevancia", false, "13"));
        aEjemplo.add(new DTO_Ordenar("Marcas", false, "1"));
        aEjemplo.add(new DTO_Ordenar("Nombre", false, "2"));
        aEjemplo.add(new DTO_Ordenar("Mayor a menor", false, "3"));
        aEjemplo.add(new DTO_Ordenar("Menor a Mayor", false, "4"));

        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        InicializarFiltrosOrdenar(aEjemplo);
        lvl_limpiarbusqueda = findViewById(R.id.lvl_limpiarbusqueda);
        // The clear link resets every filter and reloads page one (see cleanFilters).
        lvl_limpiarbusqueda.setOnClickListener(v -> cleanFilters());

        // The open event reports the current filters, totals and paging before the modal is shown.
        lvl_filtrar.setOnClickListener(v -> {
            sendToFirebaseOpenFilters();
            AbrirModalFiltrado();
        });

        // Hides the keyboard and closes the modal 300 ms later; the close event is sent at once.
        btn_cerrarmodalfiltros.setOnClickListener(v -> {
            final View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            new Handler().postDelayed(() -> CerrarModalFiltrado(), 300);
            sendToFirebaseCloseFilterModal();
        });


        btn_grid = findViewById(R.id.btn_grid);
        btn_list = findViewById(R.id.btn_list);
        container_grid = findViewById(R.id.container_grid);
        container_list = findViewById(R.id.container_list);
        lvl_resultados = findViewById(R.id.lvl_resultados);

        // Grid and list are two RecyclerViews filled together. The toggle only swaps which
        // container is visible and which icon gets the accent tint, so switching needs no request.
        btn_grid.setOnClickListener((v) -> {
            container_list.setVisibility(View.GONE);
            container_grid.setVisibility(View.VISIBLE);
            btn_list.setColorFilter(ContextCompat.getColor(this, R.color.textLabel), PorterDuff.Mode.SRC_IN);
            btn_grid.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            sendToFirebaseChangeTypeView("Cuadricula");
            viewType = "Cuadricula";

        });

        btn_list.setOnClickListener((v) -> {
            container_grid.setVisibility(View.GONE);
            container_list.setVisibility(View.VISIBLE);
            btn_list.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            btn_grid.setColorFilter(ContextCompat.getColor(this, R.color.textLabel), PorterDuff.Mode.SRC_IN);
            sendToFirebaseChangeTypeView("Lista");
            viewType = "Lista";
        });


        // The extras choose the mode and carry the title, term and flags.
        searchBundle = getIntent().getExtras();
        if (searchBundle != null) {
            page = 1;
            // A screen opened from a carousel never shows the toolbar title, whatever
            // "showToolbarTitle" says.
            isFromCarousel = searchBundle.getBoolean("isFromCarousel", false);
            typeScreen = searchBundle.getInt("typeScreen");
            appLinkIsOpen = searchBundle.getBoolean("appLinkIsOpen", false);
            Helpers.setPrefe("typeScreen", "" + typeScreen);
            searchWord = searchBundle.getString("searchWord", "");
            suggestedWords = searchBundle.getString("suggestedWords", "NA");

            boolean showTitle = (!isFromCarousel) && searchBundle.getBoolean("showToolbarTitle", true);
            cTitle = searchBundle.getString("cTitulo", "");
            if (showTitle) {
                lvl_toolbarCarrito.setText(cTitle);
            }

            // Each handled mode starts its products request and its facets request; the answers
            // arrive through the callbacks further down.
            switch (typeScreen) {
                case Busqueda:
                    Tracker.setProductSearchType("Palabra clave");
                    bBusquedaCategorias = false;
                    searchTerm = searchBundle.getString("searchTerm");
                    String cadenaConsulta = searchTerm;
                    boolean ofertas = searchBundle.getBoolean("ofertas", false);
                    String term = cadenaConsulta;
                    // Long terms are cut to 18 characters plus "...", so a 25-character term shows
                    // as 21 characters.
                    if (term != null && term.length() > 18) {
                        term = term.substring(0, 18);
                        term += "...";
                    }

                    if (showTitle) {
                        lvl_toolbarCarrito.setText(term);
                    }
                    Helpers.setPrefe("searchTerm", cadenaConsulta);
                    // Offer searches show cTitle in place of the term.
                    if (ofertas) {
                        lvl_toolbarCarrito.setText(cTitle);
                    }
                    // The "route" extra is appended to the analytics route. "termino" gives
                    // "/buscador/lp/termino", which itemListId labels as a search term.
                    route = "/buscador/lp/" + searchBundle.getString("route", "NA");
                    // Requests page "1" of 20 products. The facets request that follows uses size
                    // "100" and scope "filters", with the same term and sort.
                    JSON_Busqueda body_Busqueda = new JSON_Busqueda(Helpers.getPrefe("storeid_default"),
                            cadenaConsulta, "20", "1", cFiltroOrdenar, "products", Helpers.getPrefe("num_ciudad"), "", Helpers.getPrefe("carrier_location"));

                    // Marks the request as a similar-product search when the intent asks for it.
                    if (searchBundle.getBoolean("isSimilarProduct", false)) {
                        body_Busqueda.isSimilarProduct = true;
                    }
                    CommunicatorBusqueda communicatorBusqueda = new CommunicatorBusqueda();

                    communicatorBusqueda.BuscarProductos(body_Busqueda, this, this);

                    JSON_FiltrosBusqueda filtrosBusqueda = new JSON_FiltrosBusqueda(Helpers.getPrefe("storeid_default"),
                            cadenaConsulta, "100", "1", cFiltroOrdenar, "filters", Helpers.getPrefe("num_ciudad"), "", Helpers.getPrefe("carrier_location"));

                    CommunicatorFiltrosBusqueda communicatorFiltrosBusqueda = new CommunicatorFiltrosBusqueda();
                    communicatorFiltrosBusqueda.ObtenerFiltros(filtrosBusqueda, this, this);

                    break;

                case BusquedaCategoria:
                    Tracker.setProductSearchType("Categoría");
                    bBusquedaCategorias = true;

                    // The subcategory id is also saved to preferences and becomes categoryId for
                    // analytics.
                    idSubcategory = searchBundle.getString("idSubcategory");
                    Helpers.setPrefe("idSubcategory", idSubcategory);

                    cTitle = searchBundle.getString("cTitulo");
                    route = searchBundle.getString("route", "NA");
                    // A category opened under the search route turns its "categoryName" path into
                    // a level route and a term. E.g. "Hogar > Cocina > Ollas" splits on ">" into
                    // three parts, reversed so the last comes first: categoryLevel "Tercer nivel",
                    // route "/3n/lp", searchWord " Ollas", untrimmed here and trimmed where it is
                    // used. Paths deeper than four parts leave the level empty, which gives route
                    // "//lp".
                    if (route.equals("/buscador/lp/termino")) {
                        isSearch = true;
                        String delimeterDirectory = ">";
                        String pattern = Pattern.quote(delimeterDirectory);
                        String searchTrackerToReplace = searchBundle.getString("categoryName").trim().replace("<", "");
                        String[] split = searchTrackerToReplace.split(pattern);
                        Collections.reverse(Arrays.asList(split));
                        String level = "";
                        switch (split.length) {
                            case 1:
                                categoryLevel = "Primer nivel";
                                level = "1n";
                                break;
                            case 2:
                                categoryLevel = "Segundo nivel";
                                level = "2n";
                                break;
                            case 3:
                                categoryLevel = "Tercer nivel";
                                level = "3n";
                                break;
                            case 4:
                                categoryLevel = "Cuarto nivel";
                                level = "4n";
                                break;
                        }
                        route = "/" + level + "/lp";

                        searchWord = split[0];
                    }
                    categoryId = idSubcategory;
                    // cTitle is null when the extra is missing. Otherwise the same
                    // 18-character-plus-"..." cut applies before the title is shown.
                    if (cTitle != null) {
                        String title = cTitle;
                        if (title.length() > 18) {
                            title = title.substring(0, 18);
                            title += "...";
                        }

                        if (showTitle) {
                            lvl_toolbarCarrito.setText(title);
                        }
                    }

                    // Page one of 20 with no filters and the current price bounds, which are still
                    // empty here; the facets request follows with size 100.
                    body_ProductoSub = new JSON_ProductoSub(storeId, idSubcategory, "20", "1", cFiltroOrdenar, "",
                            "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                    CommunicatorProductosSubCategoria communicatorProductosSubCategoria = new CommunicatorProductosSubCategoria();
                    communicatorProductosSubCategoria.ObtenerProductos(body_ProductoSub, this, this);

                    JSON_Filtros body_Filtros = new JSON_Filtros(storeId, idSubcategory, "100", "1", cFiltroOrdenar,
                            "filters", cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                    CommunicatorFiltros communicatorFiltros = new CommunicatorFiltros();
                    communicatorFiltros.ObtenerFiltros(body_Filtros, this, this);
                    break;

                // Voice results arrive as JSON in the "searchResult" extra, so only the facets are
                // requested here. Page one is drawn straight from the extra and both progress bars
                // are hidden.
                case searchForVoice:
                    CommunicatorFiltrosBusqueda communicator = new CommunicatorFiltrosBusqueda();
                    JSON_FiltrosBusqueda filtrosBusquedaVoice = new JSON_FiltrosBusqueda(Helpers.getPrefe("storeid_default"),
                            searchWord, "100", "1", cFiltroOrdenar, "filters", Helpers.getPrefe("num_ciudad"),
                            "", Helpers.getPrefe("carrier_location"));
                    communicator.ObtenerFiltros(filtrosBusquedaVoice, this, this);
                    bMostrarBadge = true;
                    progressBar.setVisibility(View.GONE);
                    progressGridBar.setVisibility(View.GONE);
                    ProductEntry productsData = Helpers.gson.fromJson(searchBundle.getString("searchResult"), ProductEntry.class);
                    lvl_resultados.setText(productsData.getRecordSetTotal());
                    // Same page-total rule as the network handlers: recordSetTotal over
                    // recordSetCount, e.g. "45" and "20" give 2.25.
                    totalPaged = (Double.parseDouble(productsData.getRecordSetTotal()) / Double.parseDouble(productsData.getRecordSetCount()));
                    pagingResult = productsData.getRecordSetCount();
                    searchTerm = searchWord;
                    // A Gson round trip turns the catalog view into a new ArrayList<CatalogEntry>
                    // for the adapters.
                    Type listTypeVoice = new TypeToken<ArrayList<CatalogEntry>>() {
                    }.getType();
                    ArrayList<CatalogEntry> catalogEntryVoiceView = new Gson().fromJson(gson.toJson(productsData.getCatalogEntryView()), listTypeVoice);
                    initProductsRecyclerGrid(catalogEntryVoiceView, Boolean.parseBoolean(productsData.getRecordSetComplete()));
                    initProductsRecycler(catalogEntryVoiceView, Boolean.parseBoolean(productsData.getRecordSetComplete()));
                    route = "/buscador/lp/" + searchBundle.getString("route", "NA");

                    sendToFirebaseLoadSearch(searchWord, catalogEntryVoiceView);
                    sendToFirebaseLoadProducts(catalogEntryVoiceView);
                    break;
            }

            // With the "back" extra, a JSON list of sub-categories may come along. The floating
            // "more categories" text is shown only if that list is non-empty, and a tap opens
            // SubCategoryFragment with cTitle.
            subCategoryBack = searchBundle.getBoolean("back", false);
            if (subCategoryBack) {
                Intent intent = getIntent();
                if (intent.getStringExtra("subCategories") != null) {
                    Type listType = new TypeToken<ArrayList<SubCategory>>() {
                    }.getType();
                    final ArrayList<SubCategory> subCategories = gson.fromJson(intent.getStringExtra("subCategories"), listType);
                    categoriesFloatText.setVisibility(subCategories.isEmpty() ? View.GONE : View.VISIBLE);
                    categoriesFloatText.setOnClickListener(v -> {
                                SubCategoryFragment subCategoryFragment = SubCategoryFragment.Companion.newInstance(subCategories, cTitle);
                                subCategoryFragment.show(getSupportFragmentManager(), "");
                            }
                    );
                }
            }
        }

    }


    /**
     * Switches the toolbar to filter mode and hides the cart badge, both in preferences and on
     * screen. It then slides the modal to translation 0 and sends the filter-screen event. A
     * running slide is cancelled first so that an unfinished close does not fight the open.
     * OvershootInterpolator with tension 0 reduces to a cubic ease-out with no overshoot.
     */
    public void AbrirModalFiltrado() {
        Helpers.setPrefeBool("bMostrarBadge", false);
        bModalFiltros = true;
        toolbar_filtros.setVisibility(View.VISIBLE);
        btn_home.setVisibility(View.GONE);
        lvl_tituloToolbar.setVisibility(View.GONE);
        toolbar_carrito.setVisibility(View.GONE);
        lvl_toolbarCarrito.setVisibility(View.GONE);

        OcultarToolbar();

        bModalSub = true;
        modalFiltros.setVisibility(View.VISIBLE);
        targetTranslationSub = 0;
        interpolatorSub = new OvershootInterpolator(0.0f);
        modalFiltros.animate().cancel();
        modalFiltros.animate().translationY(targetTranslationSub).setInterpolator(interpolatorSub).setDuration(DURATION_COLOR_CHANGE_MS_SUB).start();
        container_badge.setVisibility(View.GONE);
        sendToFirebaseLoadFilterScreen();
    }

    /**
     * Adds the value to lstFiltros and cFiltros only if it is new, then adds a chip through
     * AgregarFiltroTop, which has its own duplicate check. indCategoria and indSubCategoria are
     * positions in listaFiltros and in that facet's entries, used later for analytics labels.
     */
    public void AgregarFiltro(String cDescripcionItem, int indCategoria, int indSubCategoria, String nombreCategoria) {
        if (!lstFiltros.contains(cDescripcionItem)) {
            lstFiltros.add(cDescripcionItem);
            cFiltros = TextUtils.join(", ", lstFiltros);
        }
        DTO_Filtro data = new DTO_Filtro(nombreCategoria, indCategoria, indSubCategoria, cDescripcionItem);
        AgregarFiltroTop(data);
    }

    /**
     * Scans every chip and skips the add when one has the same description. The match is exact: no
     * trimming, and case counts.
     */
    public void AgregarFiltroTop(DTO_Filtro obj) {
        boolean bExiste = false;
        for (DTO_Filtro item : adapterTop.getItems()) {
            if (item.cDescripcion.equals(obj.cDescripcion)) {
                bExiste = true;
            }
        }

        if (!bExiste) {
            Log.d("itemGiltrio", new Gson().toJson(obj));
            adapterTop.AgregarFiltro(obj);
        }
    }


    /**
     * Runs a fresh page-one search with the modal's filters, price and sort. It resets counters,
     * shows the skeletons, checks the price range, sends the "Ver resultados" event, sends the
     * category or keyword request and closes the modal. bFiltrosActivos is set so that later pages
     * carry the same filters.
     */
    public void BuscarResultados() {
        skeletonLottieSubCategoryList.setVisibility(View.VISIBLE);
        skeletonLottieSubCategoryGrid.setVisibility(View.VISIBLE);
        nResultados = 0;
        bFiltrosActivos = true;
        page = 1;
        position = 1;
        positionProducts = 1;
        // Prices are parsed as int and written back in normal form, so "0500" is sent as "500"; an
        // empty field sends "".
        String min = ed_minprice.getText().toString();
        String max = ed_maxprice.getText().toString();
        try {
            // These local ints hide the String fields of the same name, which is why the fields
            // are written through this.
            int minPrice = 0;
            int maxPrice = 0;
            if (max.length() > 0) {
                maxPrice = Integer.parseInt(max);
                this.maxPrice = String.valueOf(maxPrice);
            } else {
                this.maxPrice = "";
            }
            if (min.length() > 0) {
                minPrice = Integer.parseInt(min);
                this.minPrice = String.valueOf(minPrice);
            } else {
                this.minPrice = "";
            }
            // Only a positive maximum is checked. Min "500" with max "300" shows the range alert
            // and returns with no request and the modal still open. Min "500" with an empty max
            // passes, because max stays 0.
            if (minPrice >= maxPrice && maxPrice > 0) {
                skeletonLottieSubCategoryList.setVisibility(View.GONE);
                skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
                showErrorAlert(getString(R.string.alert_title_default), getString(R.string.alert_message_filters_price_range));
                return;
            }
        } catch (Exception ex) {
            this.minPrice = "";
            this.maxPrice = "";
        }

        // Past the try block these names are the String fields again, so the event gets the
        // normalized bounds or "".
        sendToFirebaseEventSeeMoreResults(minPrice, maxPrice);
        // Category mode sends the subcategory id with filters and prices; keyword modes send a
        // SubBusqueda request with searchTerm. Both ask for page "1" of 20.
        if (bBusquedaCategorias) {
            body_ProductoSub = new JSON_ProductoSub(storeId, idSubcategory, "20", "1", cFiltroOrdenar, cFiltros,
                    "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
            CommunicatorProductosSubCategoria communicatorProductosSubCategoria = new CommunicatorProductosSubCategoria();
            communicatorProductosSubCategoria.ObtenerProductos(body_ProductoSub, this, this);
        } else {
            if (cFiltroOrdenar != null && cFiltros != null) {
                Log.d("cFiltroOrdenar", cFiltroOrdenar);
                Log.d("cFiltros", cFiltros);
            }
            JSON_SubBusqueda body_SubBusqueda = new JSON_SubBusqueda(storeId, searchTerm, "20", "1", cFiltroOrdenar, cFiltros,
                    "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
            CommunicatorSubBusqueda communicatorSubBusqueda = new CommunicatorSubBusqueda();
            communicatorSubBusqueda.BuscarProductos(body_SubBusqueda, this, this);
        }
        CerrarModalFiltrado();
    }

    /**
     * Restores the normal toolbar and the badge, resets page to 1, and slides the modal down by
     * its own height with deceleration. getHeight is 0 before the view is laid out, and the first
     * close of the screen comes from the window-focus handler.
     */
    public void CerrarModalFiltrado() {
        Helpers.setPrefeBool("bMostrarBadge", true);
        bMostrarBadge = true;
        container_badge.setVisibility(View.VISIBLE);
        page = 1;
        bModalFiltros = false;
        toolbar_filtros.setVisibility(View.GONE);
        btn_home.setVisibility(View.VISIBLE);
        lvl_tituloToolbar.setVisibility(View.GONE);
        toolbar_carrito.setVisibility(View.VISIBLE);
        lvl_toolbarCarrito.setVisibility(View.VISIBLE);
        btn_buscar.setVisibility(View.VISIBLE);
        btn_buscar.setVisibility(View.VISIBLE);
        MostrarToolbar();
        bModalSub = false;
        targetTranslationSub = modalFiltros.getHeight();
        interpolatorSub = new DecelerateInterpolator();
        modalFiltros.animate().cancel();
        modalFiltros.animate().translationY(targetTranslationSub).setInterpolator(interpolatorSub).setDuration(DURATION_COLOR_CHANGE_MS_SUB).start();
    }

    /**
     * Removes a facet value. lstFiltros first loses duplicates (LinkedHashSet keeps first-seen
     * order), then entries that match after trimming are removed and cFiltros is rebuilt. The chip
     * and its index are looked up in adapterTop before EliminarFiltroTop changes it.
     */
    public void EliminarFiltro(String cDescripcion, int indCategoria, int indSubCategoria, String nombreCategoria) {
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(lstFiltros);
        lstFiltros.clear();
        lstFiltros.addAll(hashSet);

        for (int i = 0; i < lstFiltros.size(); i++) {
            if (lstFiltros.get(i).trim().equals(cDescripcion.trim())) {
                lstFiltros.remove(i);
            }
        }
        // Joined with "," and then every comma gets a following space, so ["Acme","Rojo"] gives
        // "Acme, Rojo", the same format AgregarFiltro produces.
        cFiltros = TextUtils.join(",", lstFiltros);
        if (cFiltros == null) {
            cFiltros = "";
        }
        cFiltros = cFiltros.replace(",", ", ");
        DTO_Filtro item = adapterTop.BuscarItem(nombreCategoria, indCategoria, indSubCategoria, cDescripcion);
        int index = adapterTop.BuscarItemIndex(nombreCategoria, indCategoria, indSubCategoria);
        EliminarFiltroTop(item, index);
    }

    /**
     * Removes the chip at index. lstFiltros is pruned of the chip's text, read from adapterTop, so
     * the chip must still be present at this point. adapterFiltrar then receives the item, and
     * only after that is the chip at index deleted.
     */
    public void EliminarFiltroTop(DTO_Filtro item, int index) {
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(lstFiltros);
        lstFiltros.clear();
        lstFiltros.addAll(hashSet);
        for (int i = 0; i < lstFiltros.size(); i++) {
            if (lstFiltros.get(i).trim().equals(adapterTop.getFiltro(index).trim())) {
                lstFiltros.remove(i);
            }
        }
        // Event labels come from listaFiltros through the item's indices, so those indices must
        // still match the facet list loaded by initFilters.
        sendToFirebaseDeleteFilter(listaFiltros.get(item.indexCategoria).getAltName(),
                listaFiltros.get(item.indexCategoria).getEntry().get(item.indexSubCategoria).getLabel());

        cFiltros = TextUtils.join(",", lstFiltros);
        if (cFiltros == null) {
            cFiltros = "";
        }
        cFiltros = cFiltros.replace(",", ", ");
        Log.d("EliminarFiltro", cFiltros);
        adapterFiltrar.ActualizarItem(item);
        adapterTop.EliminarFiltro(index);
    }

    /**
     * Requests page next_page (20 items) for the current mode and shows both progress bars; the
     * answer reaches the same success callbacks as page one. With active filters, keyword modes
     * send SubBusqueda with cFiltros and prices; without them they send plain Busqueda, which has
     * no filter or price fields. Category mode always sends ProductoSub and passes cFiltros only
     * while filters are active. Other typeScreen values send nothing.
     */
    public void GenerarBusquedaArticulos(int next_page) {
        if (bFiltrosActivos) {
            String cadenaConsulta = null;
            switch (typeScreen) {
                case Busqueda:
                case searchForVoice: {
                    Tracker.setProductSearchType("Palabra clave");
                    progressBar.setVisibility(View.VISIBLE);
                    progressGridBar.setVisibility(View.VISIBLE);
                    bBusquedaCategorias = false;
                    JSON_SubBusqueda body_SubBusqueda = new JSON_SubBusqueda(storeId, searchTerm, "20", String.valueOf(next_page), cFiltroOrdenar, cFiltros,
                            "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                    CommunicatorSubBusqueda communicatorSubBusqueda = new CommunicatorSubBusqueda();
                    communicatorSubBusqueda.BuscarProductos(body_SubBusqueda, this, this);
                    break;
                }
                case BusquedaCategoria: {
                    bBusquedaCategorias = true;
                    cadenaConsulta = cFiltros;
                    Tracker.setProductSearchType("Categoría");
                    progressBar.setVisibility(View.VISIBLE);
                    progressGridBar.setVisibility(View.VISIBLE);
                    body_ProductoSub = new JSON_ProductoSub(storeId, idSubcategory, "20", String.valueOf(next_page), cFiltroOrdenar, cadenaConsulta,
                            "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));

                    CommunicatorProductosSubCategoria communicatorProductosSubCategoria = new CommunicatorProductosSubCategoria();
                    communicatorProductosSubCategoria.ObtenerProductos(body_ProductoSub, this, this);
                    break;
                }
            }
        } else {
            String cadenaConsulta = null;
            switch (typeScreen) {
                case Busqueda:
                case searchForVoice: {
                    bBusquedaCategorias = false;
                    progressBar.setVisibility(View.VISIBLE);
                    progressGridBar.setVisibility(View.VISIBLE);
                    cadenaConsulta = "";
                    Tracker.setProductSearchType("Palabra clave");
                    JSON_Busqueda body_Busqueda = new JSON_Busqueda(storeId, searchTerm, "20", String.valueOf(next_page), cFiltroOrdenar, "products", cityVeldedex, cadenaConsulta, Helpers.getPrefe("carrier_location"));
                    CommunicatorBusqueda communicatorSubBusqueda = new CommunicatorBusqueda();
                    communicatorSubBusqueda.BuscarProductos(body_Busqueda, this, this);
                    break;
                }

                case BusquedaCategoria: {
                    Tracker.setProductSearchType("Categoría");
                    progressBar.setVisibility(View.VISIBLE);
                    progressGridBar.setVisibility(View.VISIBLE);
                    body_ProductoSub = new JSON_ProductoSub(storeId, idSubcategory, "20", String.valueOf(next_page), cFiltroOrdenar, "",
                            "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                    CommunicatorProductosSubCategoria communicatorProductosSubCategoria = new CommunicatorProductosSubCategoria();
                    communicatorProductosSubCategoria.ObtenerProductos(body_ProductoSub, this, this);
                    break;
                }
            }
        }
    }

    /**
     * Binds the six-entry sort spinner, whose selection drives cFiltroOrdenar through
     * onItemSelected, and the ordering list built from the given options. The spinner and the list
     * are separate widgets with their own entries.
     */
    public void InicializarFiltrosOrdenar(List<DTO_Ordenar> aEjemplo) {
        String[] array_spinner = new String[6];
        array_spinner[0] = "Relevancia";
        array_spinner[1] = "Marcas";
        array_spinner[2] = "Nombre";
        array_spinner[3] = "Menor a mayor precio";
        array_spinner[4] = "Mayor a menor precio";
        array_spinner[5] = "Lo más nuevo";
        mySpinner = (Spinner) findViewById(R.id.spinner_ordenar);
        adapterSpinner = new ArrayAdapter<String>(this, R.layout.row_spinner, R.id.lvl_descripcion, array_spinner);
        mySpinner.setAdapter(adapterSpinner);
        mySpinner.setOnItemSelectedListener(this);

        adapterOrdenar = new ItemOrdenarAdapter(this, aEjemplo);
        recyclerViewOrdenar = (RecyclerView) findViewById(R.id.recycler_ordenar);
        lmOrdenar = new LinearLayoutManager(this);
        recyclerViewOrdenar.setLayoutManager(lmOrdenar);
        recyclerViewOrdenar.setAdapter(adapterOrdenar);
        recyclerViewOrdenar.setNestedScrollingEnabled(false);
    }

    /**
     * Copies facets from the keyword-filter response model into the category-filter model so that
     * initFilters accepts either response. Each facet gets a new entry list, and bSeleccionado and
     * bCollapse are carried across.
     */
    public List<facetView> ObtenerFiltrosBusqueda(List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView> facetViews) {
        List<facetView> facetViewsResult = new ArrayList<>();
        List<entry> entryList = new ArrayList<>();
        for (com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView facetViewB : facetViews) {
            entryList = new ArrayList<>();
            for (com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.entry entryB : facetViewB.entry) {
                entryList.add(new entry(entryB.count, entryB.label, entryB.value, entryB.bSeleccionado));
            }
            facetViewsResult.add(new facetView(entryList, facetViewB.name, facetViewB.value, facetViewB.bCollapse, facetViewB.altName));
        }
        return facetViewsResult;
    }

    /**
     * Redraws only the list adapter; the grid and the data stay as they are.
     */
    public void Resfrescar() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets filters, prices, sort and chips, then reloads page one and the facet list for the
     * current mode, hides the keyboard and closes the modal after 300 ms. The clear event is sent
     * first, while the chips still exist, so it lists what is being cleared. LimpiarFiltros makes
     * the next list result replace the list contents instead of being appended.
     */
    public void cleanFilters() {
        sendToFirebaseCleanFilter();
        nResultados = 0;
        bFiltrosActivos = false;
        lvl_filtrar.setText("Filtrar");
        maxPrice = "";
        minPrice = "";
        cFiltroOrdenar = "13";
        // Moving the spinner back to position 0 matches the "13" set above; if the spinner's
        // listener fires, it writes the same code.
        mySpinner.setSelection(0);
        ed_maxprice.setText("");
        ed_minprice.setText("");
        LimpiarFiltros = true;
        cFiltros = "";
        lstFiltros.clear();
        adapterTop.EliminarFiltros();
        lstFiltrosTop.clear();
        Tracker.setSetFiltroOrdernar("");
        switch (typeScreen) {
            case Busqueda:
            case searchForVoice: {
                // Keyword modes reload with plain Busqueda, which carries no filters, and fetch
                // the keyword facets again.
                bBusquedaCategorias = false;
                Tracker.setProductSearchType("Palabra clave");
                JSON_Busqueda body_Busqueda = new JSON_Busqueda(storeId, searchTerm, "20", "1", cFiltroOrdenar, "products", cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                CommunicatorBusqueda communicatorSubBusqueda = new CommunicatorBusqueda();
                communicatorSubBusqueda.BuscarProductos(body_Busqueda, this, this);
                JSON_FiltrosBusqueda filtrosBusqueda = new JSON_FiltrosBusqueda(storeId, searchTerm, "100", "1", cFiltroOrdenar, "filters", cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                CommunicatorFiltrosBusqueda communicatorFiltrosBusqueda = new CommunicatorFiltrosBusqueda();
                communicatorFiltrosBusqueda.ObtenerFiltros(filtrosBusqueda, this, this);
            }
            break;
            case BusquedaCategoria: {
                Tracker.setProductSearchType("Categoría");
                // Category mode reloads page one with an empty filter string and the now-empty
                // prices, then fetches the category facets again.
                body_ProductoSub = new JSON_ProductoSub(storeId, idSubcategory, "20", "1", cFiltroOrdenar, "",
                        "products", minPrice, maxPrice, cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                CommunicatorProductosSubCategoria communicatorProductosSubCategoria = new CommunicatorProductosSubCategoria();
                communicatorProductosSubCategoria.ObtenerProductos(body_ProductoSub, this, this);

                JSON_Filtros body_Filtros = new JSON_Filtros(storeId, idSubcategory, "100", "1", cFiltroOrdenar,
                        "filters", cityVeldedex, "", Helpers.getPrefe("carrier_location"));
                CommunicatorFiltros communicatorFiltros = new CommunicatorFiltros();
                communicatorFiltros.ObtenerFiltros(body_Filtros, this, this);

            }
            break;
        }

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        new Handler().postDelayed(() -> CerrarModalFiltrado(), 300);
    }

    /**
     * Fills the grid. Pages after the first are appended to the existing adapter. Page one
     * rebuilds it: the old items are cleared, a new two-column adapter is set, scroll listeners
     * are replaced and the grid skeleton hides on the first layout pass. A null or empty list
     * changes nothing, not even the skeleton.
     */
    public void initProductsRecyclerGrid(final ArrayList<CatalogEntry> products, boolean isProductsComplete) {
        if (products != null && products.size() > 0) {
            // This value is overwritten by initProductsRecycler, which every caller runs right
            // after this method with a size > 19 test, so a full page of 20 keeps paging on.
            bContinuarBusqueda = products.size() > 20;
            //Si es la pagina 1 entonces en inicializa el listener para que inicie en la posicion 0
            if (page > 1) {
                gridAdapter.addProductItems(products);
            } else {
                if (gridAdapter != null) {
                    gridAdapter.deleteAllProducts();
                }
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);

                gridview = (RecyclerView) findViewById(R.id.gridView_productos);
                gridview.clearOnScrollListeners();
                // One-shot listener: it removes itself after the first layout, so the skeleton is
                // hidden once per rebuild.
                gridview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
                        gridview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                gridview.setLayoutManager(new GridLayoutManager(this, 2));
                gridAdapter = new ProductListAdapter(this, products, "grid");
                gridview.setAdapter(gridAdapter);

                // The endless listener is attached only when page one had at least 20 items, so a
                // short first page never asks for more.
                if (products.size() > 19) {
                    GridLayoutManager layoutManager = (GridLayoutManager) gridview.getLayoutManager();
                    if (layoutManager != null)
                        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                if (bContinuarBusqueda) {
                                    loadNextDataFromApi(page);
                                }
                            }
                        };
                    gridview.addOnScrollListener(scrollListener);

                }
            }
        }
    }

    /**
     * Fills the list. Each result is added to temporalProducts, which backs the list adapter:
     * later pages only notify, and page one builds a new adapter over that same list.
     * temporalProducts is emptied here only when LimpiarFiltros is set.
     */
    public void initProductsRecycler(final ArrayList<CatalogEntry> products, boolean isProductsComplete) {
        if (products != null && products.size() > 0) {
            if (LimpiarFiltros) {
                temporalProducts.clear();
                LimpiarFiltros = false;
            }
            temporalProducts.addAll(products);
            // Paging continues only while a page brings at least 20 items; a last page of 7 stops
            // further requests.
            bContinuarBusqueda = products.size() > 19;
            //Si es la pagina 1 entonces en inicializa el listener para que inicie en la posicion 0
            if (page > 1) {
                adapter.notifyDataSetChanged();
            } else {
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
                adapter = new ProductListAdapter(this, temporalProducts, "");
                recyclerView = (RecyclerView) findViewById(R.id.recyclerLista);
                recyclerView.clearOnScrollListeners();
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        skeletonLottieSubCategoryList.setVisibility(View.GONE);
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });


                lm = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(lm);
                recyclerView.setAdapter(adapter);

                // As in the grid, the endless listener is attached only after a full first page,
                // and it reads bContinuarBusqueda each time the end is reached.
                if (products.size() > 19) {
                    scrollListener = new EndlessRecyclerViewScrollListener(lm) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                            if (bContinuarBusqueda) {
                                loadNextDataFromApi(page);
                            }
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    /**
     * Called by the scroll listeners. It increments page and sets isScroll before the request, so
     * the request and the success handlers see a page above 1 and append.
     */
    public void loadNextDataFromApi(int page) {
        this.page++;
        isScroll = true;
        GenerarBusquedaArticulos(this.page);
    }

    /**
     * Builds the modal's filter list from facets. It drops null items, items without altName,
     * "precio" in any case, and exactly "Categoría". The same filtered list becomes listaFiltros
     * and the adapter's data, so chip indices refer to it. A null list keeps the old modal list
     * but still marks filters as loaded.
     */
    public void initFilters(List<facetView> facetViews) {
        bFiltrosCargados = true;

        List<facetView> facetViewsTemp = new ArrayList<>();
        if (facetViews != null) {

            for (facetView item : facetViews) {
                if (item != null && item.altName != null) {
                    if (!item.altName.equalsIgnoreCase("precio") && !item.getAltName().equals("Categoría")) {
                        facetViewsTemp.add(item);
                    }
                }
            }
            listaFiltros = facetViewsTemp;
            adapterFiltrar = new ItemFiltrarAdapter(this, facetViewsTemp);
            recyclerViewFiltrar = (RecyclerView) findViewById(R.id.recycler_filtrarr);
            lmFiltrar = new LinearLayoutManager(this);
            recyclerViewFiltrar.setLayoutManager(lmFiltrar);
            recyclerViewFiltrar.setAdapter(adapterFiltrar);
            recyclerViewFiltrar.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Handles category results for page one and for later pages. It hides the progress bars, shows
     * the total, refreshes the "Filtrar (n)" label while filters are active, and feeds both lists
     * and analytics.
     */
    @Override
    public void onSuccessProductosSub(CarouselResponse body) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        if (body != null) {
            // Status "ERROR" shows the empty-search screen. A non-error response with no products
            // hides the loaders and shows the no-products alert.
            if (!body.getMeta().getStatus().equals("ERROR")) {

                ArrayList<CatalogEntry> catalogEntryArrayList = new ArrayList<>();
                // An empty catalog view leaves the new empty list in place, so the no-products
                // branch runs.
                if (body.getData().getResponse().getCatalogEntryView().size() > 0) {
                    catalogEntryArrayList = body.getData().getResponse().getCatalogEntryView();
                }
                if (!catalogEntryArrayList.isEmpty()) {
                    lvl_resultados.setText(body.getData().getResponse().getRecordSetTotal());
                    if (bFiltrosActivos) {
                        if (adapterTop.getItemCount() > 0) {
                            lvl_filtrar.setText("Filtrar (" + adapterTop.getItemCount() + ")");
                        } else {
                            lvl_filtrar.setText("Filtrar");
                        }
                    }
                    // The page total is recomputed only on non-scroll loads; a scroll load instead
                    // clears isScroll.
                    if (!isScroll) {
                        totalPaged = (Double.parseDouble(body.getData().getResponse().getRecordSetTotal()) / Double.parseDouble(body.getData().getResponse().getRecordSetCount()));
                    } else {
                        isScroll = false;
                    }
                    pagingResult = body.getData().getResponse().getRecordSetCount();
                    initProductsRecyclerGrid(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));
                    initProductsRecycler(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));

                    sendToFirebaseLoadSearch(searchWord, catalogEntryArrayList);
                    sendToFirebaseLoadProducts(catalogEntryArrayList);
                } else {
                    bContinuarBusqueda = false;
                    skeletonLottieSubCategoryList.setVisibility(View.GONE);
                    skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
                    showErrorAlert(getString(R.string.alert_title_default), getString(R.string.alert_message_products_empty));
                }
            } else {
                noFoundItems();
                similarProducts = body.getData().getResponse().getSimilarProducts();
                initEmptySearchFragment();
            }
        }
    }

    /**
     * Handles filtered keyword results, both page one from BuscarResultados and later pages.
     * Unlike the category handler it leaves totalPaged and pagingResult as they were, and its
     * label has no space, e.g. "Filtrar(2)". An empty page stops paging, shows the no-products
     * alert and sends the not-found event.
     */
    @Override
    public void onSuccessSubBusqueda(CarouselResponse body) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        if (body != null) {
            if (body.getData().getResponse().getCatalogEntryView().size() > 0) {
                lvl_resultados.setText(body.getData().getResponse().getRecordSetTotal());
                if (bFiltrosActivos) {
                    if (adapterTop.getItemCount() > 0) {
                        lvl_filtrar.setText("Filtrar(" + adapterTop.getItemCount() + ")");
                    } else {
                        lvl_filtrar.setText("Filtrar");
                    }
                }

                Type listType = new TypeToken<ArrayList<CatalogEntry>>() {
                }.getType();
                // A Gson round trip turns the response's catalog view into a new
                // ArrayList<CatalogEntry>.
                ArrayList<CatalogEntry> catalogEntryArrayList = new Gson().fromJson(gson.toJson(body.getData().getResponse().getCatalogEntryView()), listType);
                initProductsRecyclerGrid(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));
                initProductsRecycler(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));

                sendToFirebaseLoadSearch(searchWord, catalogEntryArrayList);
                sendToFirebaseLoadProducts(catalogEntryArrayList);
            } else {
                bContinuarBusqueda = false;
                skeletonLottieSubCategoryList.setVisibility(View.GONE);
                skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
                showErrorAlert(getString(R.string.alert_title_default), getString(R.string.alert_message_products_empty));
                sendToFirebaseSearchProductsNotFound();
            }

        }
    }

    /**
     * A failed filtered request only clears the loaders. No alert is shown, and page keeps any
     * value already advanced by loadNextDataFromApi.
     */
    @Override
    public void onFailSubBusqueda(String failMessage) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        skeletonLottieSubCategoryList.setVisibility(View.GONE);
        skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
    }

    /**
     * Category facets. Any exception while reading the nested body.data.response chain is caught
     * and logged, and the previous filter list stays.
     */
    @Override
    public void onSuccessFiltros(ResponseFiltros body) {
        if (body != null) {
            try {
                List<facetView> facetViews = body.data.response.facetView;
                if (facetViews != null) {
                    initFilters(facetViews);
                }
            } catch (Exception e) {
                Log.d(getLocalClassName(), e.getMessage());
            }
        }
    }

    @Override
    public void onFailProductosSub(String errorMsg) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        skeletonLottieSubCategoryList.setVisibility(View.GONE);
        skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
    }

    @Override
    public void onFailFiltros(String errorMsg) {

    }


    @Override
    public void onFailFiltrosBusqueda(String errorMsg) {
        skeletonLottieSubCategoryList.setVisibility(View.GONE);
        skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
        showErrorAlert(getString(R.string.alert_title_default), getString(R.string.alert_message_default));

    }

    @Override
    public void onSuccessFiltrosBusqueda(com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.ResponseFiltros body) {
        if (body != null) {
            try {
                List<com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosBusqueda.Response.facetView> facetViews = body.data.response.facetView;
                if (facetViews != null) {
                    initFilters(ObtenerFiltrosBusqueda(facetViews));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailBusqueda(String errorMsg) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        skeletonLottieSubCategoryList.setVisibility(View.GONE);
        skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
    }

    /**
     * Handles unfiltered keyword results. It uses the main catalog view when that is non-empty.
     * Otherwise it uses the spellValidation block's results, with that block's own totals. When
     * both are empty on page one, the empty-search screen replaces the list. An empty later page
     * changes nothing.
     */
    @Override
    public void onSuccessBusqueda(CarouselResponse body) {
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        if (body != null) {

            if (!body.getData().getResponse().getCatalogEntryView().isEmpty()) {
                lvl_resultados.setText(body.getData().getResponse().getRecordSetTotal());
                totalPaged = (Double.parseDouble(body.getData().getResponse().getRecordSetTotal()) / Double.parseDouble(body.getData().getResponse().getRecordSetCount()));
                pagingResult = body.getData().getResponse().getRecordSetCount();

                if (body.getData().getResponse().getCatalogEntryView().size() == 0) {
                    if (bContinuarBusqueda) {
                        noFoundItems();
                        similarProducts = body.getData().getResponse().getSimilarProducts();
                        initEmptySearchFragment();
                        sendToFirebaseSearchProductsNotFound();

                    }
                    bContinuarBusqueda = false;
                }

                Type listType = new TypeToken<ArrayList<CatalogEntry>>() {
                }.getType();
                ArrayList<CatalogEntry> catalogEntryArrayList = new Gson().fromJson(gson.toJson(body.getData().getResponse().getCatalogEntryView()), listType);
                initProductsRecyclerGrid(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));
                initProductsRecycler(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getRecordSetComplete()));

                sendToFirebaseLoadSearch(searchWord, catalogEntryArrayList);
                sendToFirebaseLoadProducts(catalogEntryArrayList);
            } else if (!body.getData().getResponse().getSpellValidation().getCatalogEntryView().isEmpty()) {
                lvl_resultados.setText(body.getData().getResponse().getSpellValidation().getRecordSetTotal());
                totalPaged = (Double.parseDouble(body.getData().getResponse().getSpellValidation().getRecordSetTotal()) / Double.parseDouble(body.getData().getResponse().getSpellValidation().getRecordSetCount()));
                pagingResult = body.getData().getResponse().getSpellValidation().getRecordSetCount();
                if (body.getData().getResponse().getSpellValidation().getCatalogEntryView().size() == 0) {
                    if (bContinuarBusqueda) {
                        noFoundItems();
                        similarProducts = body.getData().getResponse().getSimilarProducts();
                        initEmptySearchFragment();
                        sendToFirebaseSearchProductsNotFound();
                    }
                    bContinuarBusqueda = false;
                }
                Type listType = new TypeToken<ArrayList<CatalogEntry>>() {
                }.getType();
                ArrayList<CatalogEntry> catalogEntryArrayList = new Gson().fromJson(gson.toJson(body.getData().getResponse().getSpellValidation().getCatalogEntryView()), listType);
                initProductsRecyclerGrid(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getSpellValidation().getRecordSetComplete()));
                initProductsRecycler(catalogEntryArrayList, Boolean.parseBoolean(body.getData().getResponse().getSpellValidation().getRecordSetComplete()));

                sendToFirebaseLoadSearch(searchWord, catalogEntryArrayList);
                sendToFirebaseLoadProducts(catalogEntryArrayList);
            } else if (page == 1) {
                noFoundItems();
                similarProducts = body.getData().getResponse().getSimilarProducts();
                initEmptySearchFragment();
                sendToFirebaseSearchProductsNotFound();
            }
        }
    }

    /**
     * Shows EmptySearchFragment with the term and the similar products, and hides the filter bar.
     * A transaction committed after the state is saved throws IllegalStateException. So while
     * isTransactionSafe is false the request is only flagged, and onPostResume runs it again.
     */
    private void initEmptySearchFragment() {
        if (isTransactionSafe) {
            emptySearchLayout.setVisibility(View.VISIBLE);
            filtrosLayout.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("searchWord", searchWord);
            bundle.putString("similarProducts", similarProducts);
            Fragment emptySearchFragment = new EmptySearchFragment();
            emptySearchFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.emptySearchContainer, emptySearchFragment, null).commit();
            isTransactionPending = false;
        } else {
            isTransactionPending = true;
        }
    }

    /**
     * On page one, hides the skeletons and shows a total of 0; later pages are left as they are.
     */
    private void noFoundItems() {
        if (page == 1) {
            skeletonLottieSubCategoryList.setVisibility(View.GONE);
            skeletonLottieSubCategoryGrid.setVisibility(View.GONE);
            lvl_resultados.setText("0");
        }
    }

    /**
     * isTransactionSafe is false before the pending check, so the call here only keeps the pending
     * flag set; the fragment is added in onPostResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        isTransactionSafe = false;
        if (isTransactionPending) {
            initEmptySearchFragment();
        }
    }

    /**
     * Runs after the fragment state is resumed, so a deferred empty-search fragment can be
     * committed here.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        isTransactionSafe = true;
        if (isTransactionPending) {
            initEmptySearchFragment();
        }
    }

    /**
     * Brings the UI back in line whenever the screen resumes. It redoes the filter count label and
     * the toolbar for the modal state, re-enables clicks on both adapters, clears their
     * added-to-cart markers and refreshes the cart count. It also records the activity name and
     * stops the trace started in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bFiltrosActivos) {
            if (adapterTop.getItemCount() > 0) {
                lvl_filtrar.setText("Filtrar (" + adapterTop.getItemCount() + ")");
            } else {
                lvl_filtrar.setText("Filtrar");
            }
        }
        // The inherited drawer toggle, when present, has its indicator turned off on this screen.
        if (toggle != null)
            toggle.setDrawerIndicatorEnabled(false);
        if (bModalFiltros) {
            btn_buscar.setVisibility(View.GONE);
            toolbar_carrito.setVisibility(View.GONE);
            btn_buscar.setVisibility(View.GONE);
            OcultarToolbar();
            Helpers.setPrefeBool("mostrar_titulo_toolbar", false);
        } else {
            btn_buscar.setVisibility(View.VISIBLE);
            toolbar_carrito.setVisibility(View.VISIBLE);
            btn_buscar.setVisibility(View.VISIBLE);
            Helpers.setPrefeBool("mostrar_titulo_toolbar", true);
        }
        lvl_tituloToolbar.setVisibility(View.GONE);
        btn_cerrarcarrito.setOnClickListener((v) -> {
            onBackPressed();
        });
        appLogoImageView.setVisibility(View.GONE);
        container_compartir.setVisibility(View.GONE);
        getCartProductsQuantity();
        progressBar.setVisibility(View.GONE);
        progressGridBar.setVisibility(View.GONE);
        if(adapter != null){
            adapter.enableClickOnProduct();
            adapter.enableClickOnButton();
            adapter.updateProductAddedToCart("");
        }
        if(gridAdapter != null){
            gridAdapter.enableClickOnProduct();
            gridAdapter.enableClickOnButton();
            gridAdapter.updateProductAddedToCart("");
        }
        PackageManager pm = getPackageManager();
        try {
            ActivityInfo info = pm.getActivityInfo(getComponentName(), 0);
            Log.e("SuperNombreActividad", info.name);
            Helpers.setPrefe("UltimaActividad", info.name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myTrace.stop();

    }

    /**
     * Clears bPantallaInicioSub so that a later window focus does not close the modal again, and
     * sets a logo preference flag to false.
     */
    @Override
    public void onStop() {
        super.onStop();
        bPantallaInicioSub = false;
        Helpers.setPrefeBool("bLogoVeldedex", false);
    }

    @Override
    public void onBackPressed() {
        // An open filter modal is only closed. Otherwise these checks do not return, so several can
        // run on one press. super.onBackPressed runs at the end, and with the "back" extra result
        // code 10 is set before it.
        if (bModalSub) {
            CerrarModalFiltrado();
            return;
        }
        if (searchBundle.getBoolean("isFromTyPage", false)) {
            goToHome();
        }
        if (appLinkIsOpen) {
            goToHome();
            finish();
        }
        if (subCategoryBack) {
            setResult(10);
            super.onBackPressed();
            Helpers.setPrefeBool("mostrar_titulo_toolbar", false);
            finish();
        } else {
            super.onBackPressed();
            Helpers.setPrefeBool("mostrar_titulo_toolbar", false);
        }
    }

    /**
     * Maps spinner position to a sort code: position 0 ("Relevancia") gives "13", and any other
     * position gives its index, e.g. "Nombre" at 2 gives "2" and "Lo más nuevo" at 5 gives "5".
     * Only the field changes; the next request uses the new order.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            cFiltroOrdenar = "13";
        } else {
            cFiltroOrdenar = String.valueOf(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Every focus change hides the share container and runs checkConnection. The first gain of
     * focus also closes the filter modal, moving it off screen by its measured height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        container_compartir.setVisibility(View.GONE);
        checkConnection();
        if (hasFocus && bPantallaInicioSub) {
            bPantallaInicioSub = false;
            CerrarModalFiltrado();
        }
    }

    /**
     * With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the activities
     * above it are finished.
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Dismisses the progress dialog if one was created and still has a dialog; any exception is
     * only logged.
     */
    public void hideCustomProgressDialog() {
        try {
            if (progressDialogFragment != null && progressDialogFragment.getDialog() != null) {
                progressDialogFragment.getDialog().dismiss();
            }
        } catch (Exception ex) {
            Log.e("error", "dialog null");
        }
    }

    /**
     * Keeps the fragment so that hideCustomProgressDialog can dismiss it later.
     */
    public void showCustomProgressDialog(String title, String message) {
        progressDialogFragment = CustomProgressDialog.newInstance(title, message);
        progressDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Hides any progress dialog first, then shows a bottom alert unless the activity is finishing.
     * Both flags are false: no reconnect action and no dismiss flag. Exceptions while showing it,
     * for example after the state is saved, are only logged.
     */
    public void showErrorAlert(String title, String message) {
        try {
            hideCustomProgressDialog();
            if (!isFinishing()) {
                boolean bReconexion = false;
                boolean bDismiss = false;
                bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(title, message, bReconexion, bDismiss);
                bottomSheetErrorAlert.show(getSupportFragmentManager(), bottomSheetErrorAlert.getTag());
            }
        } catch (Exception e) {
            Log.e("error", "errorAlertDialog");
        }
    }

    /**
     * Builds the common listing event: route, interaction type "i", state and city names (with "+"
     * turned into spaces) and the term, labelled "Regresar".
     */
    public void sendToFirebaseBackEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Regresar");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Reports a grid/list toggle with the view type in the interaction name, e.g. "Visualización
     * listado - Lista".
     */
    public void sendToFirebaseChangeTypeView(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Visualización listado - " + type);
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Logged to the "buscador" event with a fixed filter route and the term in the interaction
     * name.
     */
    public void sendToFirebaseCloseAlertProductsNotFound() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/resultados-busqueda/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Cerrar - busqueda_termino," + searchWord);
        analyticsViewModel.sendToFirebase("buscador", bundle);
    }

    /**
     * Reports closing the filter modal under the filter route.
     */
    private void sendToFirebaseCloseFilterModal() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Regresar");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Reports "Limpiar filtros" with the filters still selected; cleanFilters calls it before
     * clearing them. It also resets position to 1.
     */
    public void sendToFirebaseCleanFilter() {
        position = 1;
        Bundle bundle = new Bundle();
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        // Several filters are split into keys of about 70 characters. Pieces are joined with ";";
        // as soon as the text passes 70 characters it is stored as filtros_lista_1, _2 and so on
        // and started again. The text still open at the last piece is stored under the current
        // number, cut to 99 characters. E.g. three 40-character entries give filtros_lista_1 with
        // the first two (82 characters with their ";") and filtros_lista_2 with the third. One
        // filter, or "NA", goes under plain filtros_lista.
        if (array.length > 1) {
            StringBuilder lenghtString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lenghtString.append(array[i]);
                if (i != array.length - 1) {
                    lenghtString.append(";");
                }
                if (lenghtString.toString().length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lenghtString.toString());
                    lenghtString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lenghtString.toString().length() > 99) {
                        bundle.putString(keyFor, lenghtString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lenghtString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Limpiar filtros");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Reports expanding a facet in the modal, named by its altName.
     */
    public void sendToFirebaseDeploymentFilters(String altName) {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Despliegue filtro - " + altName);
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Reports "Ver resultados" with the chunked filter list, the chip count, the price bounds (""
     * sent as "NA") and the sort label. BuscarResultados calls it only after the price range
     * passes its check.
     */
    public void sendToFirebaseEventSeeMoreResults(String min, String max) {
        Bundle bundle = new Bundle();
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        if (array.length > 1) {
            StringBuilder lengthString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lengthString.append(array[i]);
                if (i != array.length - 1) {
                    lengthString.append(";");
                }
                if (lengthString.toString().length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lengthString.toString());
                    lengthString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lengthString.toString().length() > 99) {
                        bundle.putString(keyFor, lengthString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lengthString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("filtros_total", String.valueOf(lstFiltrosTop.size()));
        bundle.putString("filtros_precio_min", min.equals("") ? "NA" : min);
        bundle.putString("filtros_precio_max", max.equals("") ? "NA" : max);
        // The spinner's visible label is sent, not the sort code.
        bundle.putString("prod_ordenamiento", mySpinner.getSelectedItem().toString());
        bundle.putString("interaccion_nombre", "Ver resultados");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Screen-view event (type "s") for the filter modal. It uses the same filter chunking and adds
     * totals, pages rounded up, the current page, results per page and the chip count.
     */
    public void sendToFirebaseLoadFilterScreen() {
        Bundle bundle = new Bundle();
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        if (array.length > 1) {
            StringBuilder lengthString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lengthString.append(array[i]);
                if (i != array.length - 1) {
                    lengthString.append(";");
                }
                if (lengthString.length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lengthString.toString());
                    lengthString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lengthString.toString().length() > 99) {
                        bundle.putString(keyFor, lengthString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lengthString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "s");
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("resultados_total", lvl_resultados.getText().toString());
        // E.g. totalPaged 2.25 gives Math.ceil 3.0, and removing ".0" sends "3".
        bundle.putString("paginacion_total", String.valueOf(Math.ceil(totalPaged)).replace(".0", ""));
        bundle.putString("paginacion_actual", String.valueOf(page));
        bundle.putString("resultados_paginacion", pagingResult);
        bundle.putString("filtros_total", String.valueOf(lstFiltrosTop.size()));
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Standard view_item_list event. The list id comes from itemListId, the name is "LP|" plus the
     * trimmed term, and there is one item bundle per product.
     */
    public void sendToFirebaseLoadProducts(ArrayList<CatalogEntry> products) {
        Bundle bundle = new Bundle();
        bundle.putString("item_list_id", itemListId());
        bundle.putString("item_list_name", "LP|" + searchWord.trim());
        bundle.putParcelableArrayList("items", getListProducts(products));
        analyticsViewModel.sendToFirebase("view_item_list", bundle);
    }

    /**
     * Per-page listing event. It stores the page in listProducts for getFilterPrice and builds the
     * results bundle, which also advances positionProducts. On that bundle it adds filters,
     * totals, paging, department and price range. Every success path calls it before
     * sendToFirebaseLoadProducts.
     */
    public void sendToFirebaseLoadSearch(String cadenaConsulta, ArrayList<CatalogEntry> products) {
        listProducts = products;
        Bundle bundle = searchListProductsToBundle(products);
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        if (array.length > 1) {
            StringBuilder lengthString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lengthString.append(array[i]);
                if (i != array.length - 1) {
                    lengthString.append(";");
                }
                if (lengthString.length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lengthString.toString());
                    lengthString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lengthString.toString().length() > 99) {
                        bundle.putString(keyFor, lengthString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lengthString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "s");
        bundle.putString("busqueda_termino", cadenaConsulta);
        bundle.putString("resultados_total", lvl_resultados.getText().toString());
        bundle.putString("paginacion_total", String.valueOf(Math.ceil(totalPaged)).replace(".0", ""));
        bundle.putString("paginacion_actual", String.valueOf(page));
        bundle.putString("resultados_paginacion", pagingResult);
        bundle.putString("departamento_id", categoryId);
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("filtro_precio", getFilterPrice());
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    public void sendToFirebaseOpenCart() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Abrir carrito");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Writes into listSearchProducts itself, so these keys stay in that bundle for later events
     * that reuse it. It also resets position to 1.
     */
    public void sendToFirebaseOpenFilters() {
        position = 1;
        Bundle bundle = listSearchProducts;
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        if (array.length > 1) {
            StringBuilder lengthString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lengthString.append(array[i]);
                if (i != array.length - 1) {
                    lengthString.append(";");
                }
                if (lengthString.toString().length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lengthString.toString());
                    lengthString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lengthString.toString().length() > 99) {
                        bundle.putString(keyFor, lengthString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lengthString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("resultados_total", lvl_resultados.getText().toString());
        bundle.putString("paginacion_total", String.valueOf(Math.ceil(totalPaged)).replace(".0", ""));
        bundle.putString("paginacion_actual", String.valueOf(page));
        bundle.putString("resultados_paginacion", pagingResult);
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("filtro_precio", getFilterPrice());
        bundle.putString("interaccion_nombre", "Abrir filtros");
        bundle.putString("departamento_id", categoryId);
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Reports opening the search dialog from the magnifier button.
     */
    public void sendToFirebaseOpenSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Lupa - Abrir buscador");
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * "buscador" event for a search with no results, carrying the suggested words from the intent.
     */
    public void sendToFirebaseSearchProductsNotFound() {
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/sin-resultados-con-sugerencia");
        bundle.putString("nav_tipoevento", "s");
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("lista_palabras_sugeridas", suggestedWords);
        analyticsViewModel.sendToFirebase("buscador", bundle);
    }

    /**
     * For "ColorAgrupador" only the label's first word is kept, e.g. "Rojo oscuro" gives "Filtro
     * seleccionado - ColorAgrupador:Rojo". cantidad is sent as the product count of the filter.
     */
    public void sendToFirebaseSelectFilter(String altName, String label, String cantidad) {
        String bodyResult = "Filtro seleccionado - " + altName + ":";
        if (altName.equals("ColorAgrupador")) {
            String result = label.split(" ")[0];
            bodyResult += result;
        } else {
            bodyResult += label;
        }
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("filtros_productos", cantidad);
        bundle.putString("interaccion_nombre", bodyResult);
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Same first-word rule for colour labels, under "Filtro removido - altName:label".
     */
    public void sendToFirebaseDeleteFilter(String altName, String label) {
        String resultLabel = label;
        if (altName.equals("ColorAgrupador")) {
            String result = label.split(" ")[0];
            resultLabel = result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("nav_ruta", "/buscador/filtros");
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("interaccion_nombre", "Filtro removido - " + altName + ":" + resultLabel);
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Product-tap event built on the shared results bundle with filters, paging and price range.
     * prod_precio takes the first price value and prod_precio_desc the second, each with ".0"
     * removed, so the product needs at least two prices.
     */
    public void sendToFirebaseSelectProduct(CatalogEntry object) {
        Bundle bundle = listSearchProducts;
        int count = 1;
        String filtros = getSelectedFilters(true);
        String[] array = filtros.split(";");
        if (array.length > 1) {
            StringBuilder lengthString = new StringBuilder();
            for (int i = 0; i < array.length; i++) {
                lengthString.append(array[i]);
                if (i != array.length - 1) {
                    lengthString.append(";");
                }
                if (lengthString.toString().length() > 70) {
                    String keyFor = "filtros_lista_" + count;
                    bundle.putString(keyFor, lengthString.toString());
                    lengthString = new StringBuilder();
                    count++;
                }
                if (i == array.length - 1) {
                    String keyFor = "filtros_lista_" + count;
                    if (lengthString.toString().length() > 99) {
                        bundle.putString(keyFor, lengthString.toString().substring(0, 99));
                    } else {
                        bundle.putString(keyFor, lengthString.toString());
                    }
                }
            }
        } else {
            bundle.putString("filtros_lista", filtros);
        }
        bundle.putString("nav_ruta", route);
        bundle.putString("nav_tipoevento", "i");
        bundle.putString("interaccion_nombre", "Listado de producto - Selección de producto");
        bundle.putString("busqueda_termino", searchWord);
        bundle.putString("resultados_total", lvl_resultados.getText().toString());
        bundle.putString("paginacion_total", String.valueOf(Math.ceil(totalPaged)).replace(".0", ""));
        bundle.putString("paginacion_actual", String.valueOf(page));
        bundle.putString("resultados_paginacion", pagingResult);
        bundle.putString("departamento_id", categoryId);
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""));
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "));
        bundle.putString("filtro_precio", getFilterPrice());
        bundle.putString("prod_sku", object.getPartNumber());
        bundle.putString("prod_nombre", object.getName());
        bundle.putString("seller_id", "COP");
        bundle.putString("prod_precio", object.getPrice().get(0).getValue().replace(".0", ""));
        bundle.putString("prod_precio_desc", object.getPrice().get(1).getValue().replace(".0", ""));
        analyticsViewModel.sendToFirebase("listadoProducto", bundle);
    }

    /**
     * Standard select_item event with one item. The name is cut to 99 characters, and the price is
     * the second value unless it is "", in which case the first value is used.
     */
    public void sendToFirebaseSelectProductEvent(CatalogEntry object) {
        Bundle bundle = new Bundle();
        ArrayList itemsList = new ArrayList();
        bundle.putString("item_id", object.getPartNumber());
        if (object.getName().length() > 99) {
            String result = object.getName().substring(0, 99);
            bundle.putString("item_name", result);
        } else {
            bundle.putString("item_name", object.getName());
        }
        bundle.putString("item_category", object.getCatEntField2());
        bundle.putString("item_variant", "NA");
        bundle.putString("item_brand", "NA");
        double price = object.getPrice().get(1).getValue().equals("") ? Double.parseDouble(object.getPrice().get(0).getValue()) : Double.parseDouble(object.getPrice().get(1).getValue());
        bundle.putDouble("price", price);
        itemsList.add(bundle);
        Bundle selectItemEvent = new Bundle();
        selectItemEvent.putString("item_list_id", itemListId());
        selectItemEvent.putString("item_list_name", "LP|" + searchWord.trim());
        selectItemEvent.putParcelableArrayList("items", itemsList);
        analyticsViewModel.sendToFirebase("select_item", selectItemEvent);
    }

    /**
     * Encodes products as "position|partNumber" joined by ";" and splits them into
     * resultados_lista_N keys once the text passes 85 characters, unless the entry is the last
     * one. With 9-character part numbers, the first key closes after the eighth entry, at 96
     * characters. Positions continue from positionProducts, so a second page starts at 21. An
     * empty list gives an empty bundle, and the result also replaces listSearchProducts.
     */
    public Bundle searchListProductsToBundle(ArrayList<CatalogEntry> products) {
        int count = 1;
        Bundle bundle = new Bundle();
        StringBuilder lengthString = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            lengthString.append(positionProducts);
            lengthString.append("|");
            lengthString.append(products.get(i).getPartNumber());
            if (i != products.size() - 1) {
                lengthString.append(";");
            }
            positionProducts++;
            if (lengthString.toString().length() > 85 && i != products.size() - 1) {
                String keyFor = "resultados_lista_" + count;
                bundle.putString(keyFor, lengthString.toString());
                lengthString = new StringBuilder();
                count++;
            }
            if (i == products.size() - 1) {
                String keyFor = "resultados_lista_" + count;
                bundle.putString(keyFor, lengthString.toString());
            }
        }
        listSearchProducts = bundle;
        return bundle;
    }

    /**
     * One analytics bundle per product: names cut to 99 characters, variant and brand "NA", price
     * from getItemPrice.
     */
    private ArrayList<Parcelable> getListProducts(List<CatalogEntry> products) {

        ArrayList<Parcelable> itemsList = new ArrayList<>();

        for (CatalogEntry object : products) {

            Bundle listProducts = new Bundle();
            listProducts.putString("item_id", object.getPartNumber());
            if (object.getName().length() > 99) {
                String result = object.getName().substring(0, 99);
                listProducts.putString("item_name", result);
            } else {
                listProducts.putString("item_name", object.getName());
            }
            listProducts.putString("item_category", object.getCatEntField2());
            listProducts.putString("item_variant", "NA");
            listProducts.putString("item_brand", "NA");
            listProducts.putDouble("price", getItemPrice(object.getPrice()));

            itemsList.add(listProducts);
        }
        return itemsList;

    }

    /**
     * Uses the second price unless it is blank, otherwise the first. E.g. ["1299.0",""] gives
     * 1299.0 and ["1299.0","999.0"] gives 999.0. A null or empty list, a one-element list (get(1)
     * throws) or unparsable text gives 0.0.
     */
    private Double getItemPrice(ArrayList<CatalogPrice> price) {

        try {

            if (price != null && !price.isEmpty()) {

                if (price.get(1).getValue().trim().equals("")) {
                    return Double.parseDouble(price.get(0).getValue());
                } else {
                    return Double.parseDouble(price.get(1).getValue());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0;

    }

    /**
     * Builds the analytics list id "label|LP|term". A keyword mode with route
     * "/buscador/lp/termino" gives "Término de búsqueda|LP|term", and other keyword routes give
     * "Regla de búsqueda". Category mode reached through the search path uses categoryLevel, e.g.
     * "Tercer nivel|LP|Ollas". Otherwise it strips "/" and "lp" from the route and counts
     * "|"-separated parts, where more than four leaves the label empty. Other modes give "NA".
     */
    public String itemListId() {

        switch (typeScreen) {
            case BusquedaCategoria:
                if (route.equals("/buscador/lp/termino")) {
                    return "Término de búsqueda|LP|" + searchWord;
                }
                if (isSearch) {
                    return this.categoryLevel + "|LP|" + searchWord.trim();
                }

                String delimeterDirectory = "|";
                String pattern = Pattern.quote(delimeterDirectory);
                String searchTrackerToReplace = route.replace("/", "").replace("lp","");
                String[] split = searchTrackerToReplace.split(pattern);
                Collections.reverse(Arrays.asList(split));

                String level = "";
                switch (split.length) {
                    case 1:
                        level = "Primer nivel";
                        break;
                    case 2:
                        level = "Segundo nivel";
                        break;
                    case 3:
                        level = "Tercer nivel";
                        break;
                    case 4:
                        level = "Cuarto nivel";
                        break;
                }

                return level + "|LP|" + searchWord.trim();
            case searchForVoice:
            case Busqueda:
                if (route.equals("/buscador/lp/termino")) {
                    return "Término de búsqueda|LP|" + searchWord;
                } else {
                    return "Regla de búsqueda|LP|" + searchWord;
                }
            default:
                return "NA";
        }


    }

    /**
     * Describes each chip as "n|facetName:label|count" joined by ";", e.g.
     * "1|Marca:Acme|12;2|ColorAgrupador:Rojo|5", where a colour label such as "Rojo oscuro" keeps
     * only its first word. Passing false drops the "n|" prefix. With no chips it returns "NA".
     */
    public String getSelectedFilters(boolean enumeration) {
        StringBuilder filters = new StringBuilder();
        for (int i = 0; i < lstFiltrosTop.size(); i++) {
            if (enumeration) {
                filters.append(i + 1);
                filters.append("|");
            }
            filters.append(listaFiltros.get(lstFiltrosTop.get(i).indexCategoria).getName());
            filters.append(":");
            if (listaFiltros.get(lstFiltrosTop.get(i).indexCategoria).getName().equals("ColorAgrupador")) {
                String fistPart = listaFiltros.get(lstFiltrosTop.get(i).indexCategoria).getEntry().get(lstFiltrosTop.get(i).getIndexSubCategoria()).getLabel();
                String result = fistPart.split(" ")[0];
                filters.append(result); // label
            } else {
                filters.append(listaFiltros.get(lstFiltrosTop.get(i).indexCategoria).getEntry().get(lstFiltrosTop.get(i).getIndexSubCategoria()).getLabel()); // label
            }
            filters.append("|");
            filters.append(listaFiltros.get(lstFiltrosTop.get(i).indexCategoria).getEntry().get(lstFiltrosTop.get(i).getIndexSubCategoria()).getCount());
            if (i != lstFiltrosTop.size() - 1) {
                filters.append(";");
            }
        }

        if (filters.toString().equals("")) {
            return "NA";
        } else {
            return filters.toString();
        }
    }

    /**
     * Only when a price bound is set, reports "lowest|highest|min|max" over the latest page, using
     * each product's second price unless it is "". E.g. prices 450.0, 1200.0 and 799.5 with min
     * "400" and no max give "450|1200|400|NA". With no products both extremes stay 0, giving
     * "0|0|400|NA".
     */
    public String getFilterPrice() {
        double currentMinPrice = 0.0;
        double currentMaxPrice = 0.0;
        String filter = "NA";
        if (!minPrice.equals("") || !maxPrice.equals("")) {
            if (listProducts.size() > 0) {

                if (listProducts.get(0).getPrice().get(1).getValue().equals("")) {
                    currentMinPrice = Double.parseDouble(listProducts.get(0).getPrice().get(0).getValue());
                } else {
                    currentMinPrice = Double.parseDouble(listProducts.get(0).getPrice().get(1).getValue());
                }
                if (listProducts.get(0).getPrice().get(1).getValue().equals("")) {
                    currentMaxPrice = Double.parseDouble(listProducts.get(0).getPrice().get(0).getValue());
                } else {
                    currentMaxPrice = Double.parseDouble(listProducts.get(0).getPrice().get(1).getValue());
                }
            }
            for (int i = 1; i < listProducts.size(); i++) {

                if (listProducts.get(i).getPrice().get(1).getValue().equals("")) {
                    if (Double.parseDouble(listProducts.get(i).getPrice().get(0).getValue()) < currentMinPrice) {
                        currentMinPrice = Double.parseDouble(listProducts.get(i).getPrice().get(0).getValue());
                    }
                } else {
                    if (Double.parseDouble(listProducts.get(i).getPrice().get(1).getValue()) < currentMinPrice) {
                        currentMinPrice = Double.parseDouble(listProducts.get(i).getPrice().get(1).getValue());
                    }
                }
                if (listProducts.get(i).getPrice().get(1).getValue().equals("")) {
                    if (Double.parseDouble(listProducts.get(i).getPrice().get(0).getValue()) > currentMaxPrice) {
                        currentMaxPrice = Double.parseDouble(listProducts.get(i).getPrice().get(0).getValue());
                    }
                } else {
                    if (Double.parseDouble(listProducts.get(i).getPrice().get(1).getValue()) > currentMaxPrice) {
                        currentMaxPrice = Double.parseDouble(listProducts.get(i).getPrice().get(1).getValue());
                    }
                }
            }
            filter = Double.toString(currentMinPrice).replace(".0", "") + "|" + Double.toString(currentMaxPrice).replace(".0", "") + "|" +
                    (minPrice.equals("") ? "NA" : minPrice) + "|" + (maxPrice.equals("") ? "NA" : maxPrice);
        }
        return filter;
    }

    /**
     * CartListener callback from the product detail sheet; this screen takes no action.
     */
    @Override
    public void onSuccessAddToCart() {

    }


    /**
     * Opens the search dialog with the inherited cart count and the current term, sends the open
     * event, and enables the search button again after 500 ms on the main looper.
     */
    private void showSearchDialog() {
        searchDialog = SearchDialog.newInstance(cartProductsQuantity,searchWord);
        searchDialog.show(getSupportFragmentManager(), "searchDialog");
        sendToFirebaseOpenSearch();
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            if(btn_buscar != null)
                btn_buscar.setEnabled(true);
        },500);
    }

    /**
     * Sends the quantity request and passes each CartQuantityState to validateCartQuantityState
     * while this activity's lifecycle is active.
     */
    private void getQuantityProducts() {
        cartViewModel.getQuantityProducts(new CartQuantityRequest());
        cartViewModel.getGetQuantityState().observe(this, this::validateCartQuantityState);
    }

    /**
     * Badge rule: 0 hides it, 1–99 shows the number, and any other count, e.g. 120, shows "99+". A
     * non-empty error hides the badge even after a count was shown.
     */
    private void validateCartQuantityState(CartQuantityState state) {
        if (state.getQuantity() != null) {
            int quantity = state.getQuantity();
            if (quantity == 0) {
                container_badge.setVisibility(View.GONE);
            } else if (quantity > 0 && quantity < 100) {
                container_badge.setVisibility(View.VISIBLE);
                textBadge.setText(String.valueOf(quantity));
                textBadge.setVisibility(View.VISIBLE);
                textBadgeMax.setVisibility(View.GONE);
            } else {
                container_badge.setVisibility(View.VISIBLE);
                textBadgeMax.setText("99+");
                textBadge.setVisibility(View.GONE);
                textBadgeMax.setVisibility(View.VISIBLE);
            }
        }

        if (!state.getError().isEmpty()) {
            container_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail sheet with this activity as its CartListener and passes the product, route
     * and current view type as arguments. Any exception while showing it is only printed.
     */
    public void showProductDetailBottomSheet(ProductCarouselInfo productCarouselInfo) {

        try {
            ProductDetailBottomSheetFragment productBottomSheetFragment = new ProductDetailBottomSheetFragment(this);
            Bundle bundle = new Bundle();
            bundle.putParcelable("productCarouselInfo", productCarouselInfo);
            bundle.putString("route", route);
            bundle.putString("viewType", viewType);
            productBottomSheetFragment.setArguments(bundle);
            productBottomSheetFragment.show(getSupportFragmentManager(), productBottomSheetFragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
