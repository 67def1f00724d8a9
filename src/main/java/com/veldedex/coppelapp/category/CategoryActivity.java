/*
 * Shows one product category: a banner pager, a list of its subcategories and a paged product
 * list. The category id, name and banner image come from the launching intent. onCreate then
 * starts three independent loads: a view model fetch whose first category image replaces the
 * banner; a Retrofit download of the full category tree, scanned for the matching id to fill the
 * title and subcategory list; and a product request whose results arrive through
 * onSuccessProductosSub. Products are requested 20 per page, and scrolling to the end asks for the
 * next page while the last one was full.
 */
package com.veldedex.coppelapp.category;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.CommunicatorProductosSubCategoria;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.ProductosSubCategoria_Callback;
import com.veldedex.coppelapp.SubCategoria.Retrofit.SubCategorias.Response.JSON_ProductoSub;
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment;
import com.veldedex.coppelapp.carousel.presentation.product.ProductListAdapter;
import com.veldedex.coppelapp.category.adapters.BannerAdapter;
import com.veldedex.coppelapp.category.adapters.CategoryAdapter;
import com.veldedex.coppelapp.category.fragments.BannerFragment;
import com.veldedex.coppelapp.category.model.Category;
import com.veldedex.coppelapp.category.model.SubCategory;
import com.veldedex.coppelapp.commons.Result;
import com.veldedex.coppelapp.database.categories.Categories;
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment;
import com.veldedex.coppelapp.helpers.CustomProgressDialog;
import com.veldedex.coppelapp.helpers.EndlessRecyclerViewScrollListener;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.helpers.Utilities;
import com.veldedex.coppelapp.helpers.dns.DnsSelector;
import com.veldedex.coppelapp.home.model.CatalogEntry;
import com.veldedex.coppelapp.home.model.ProductEntry;
import com.veldedex.coppelapp.home.model.response.CarouselResponse;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel;
import com.veldedex.coppelapp.product.model.ProductCarouselInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dagger.hilt.android.AndroidEntryPoint;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@AndroidEntryPoint
public class CategoryActivity extends Hilt_CategoryActivity implements ProductosSubCategoria_Callback {

    private RecyclerView recyclerCategories;
    private TextView titleProductCategory;
    private LinearLayout productCategoryContainer;
    private TextView toolbarLabel;
    private ProgressDialog progress;
    private DialogFragment progressDialogFragment;

    private ViewPager pagerBanner;
    private RecyclerView recyclerProducts;
    public ProductListAdapter productListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar bottomProgressBar;
    /**
     * Backing list handed to the product adapter. Pages are appended here, so the adapter sees
     * every loaded item without being rebuilt.
     */
    private final ArrayList<CatalogEntry> productList = new ArrayList<>();

    private HomeViewModel homeViewModel;
    private BannerAdapter bannerAdapter;

    /**
     * Stays empty until setBundleData reads the intent. It is used by the category fetch, the
     * subcategory match and every product request.
     */
    private String categoryId = "";
    private String imageBanner = "";
    private String origin = "";
    /**
     * Page number sent with each product request, starting at 1. initProductRecycler also uses it
     * to tell the first page, which creates the adapter, from later ones.
     */
    private int pagerCounter = 1;
    /**
     * True when the last page came back full, which is the only case where validateNewSearch asks
     * for another page.
     */
    private boolean reloadItems = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_categoria);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        toolbarLabel = findViewById(R.id.toolbarLabel);
        ImageButton homeButton = findViewById(R.id.homeButton);
        homeButton.setVisibility(View.GONE);

        recyclerCategories = findViewById(R.id.recyclerSubCategoria);
        titleProductCategory = findViewById(R.id.tv_subcategory_title);
        productCategoryContainer = findViewById(R.id.llcontent_carusel_products);
        recyclerProducts = findViewById(R.id.layout_recycler_view);
        bottomProgressBar = findViewById(R.id.layout_progressbar);

        progress = new ProgressDialog(this);

        // Must run after the views are found, because it writes the toolbar label, and before the
        // fetch below, so categoryId holds the intent value rather than an empty string.
        setBundleData();
        observeCategoriesById();
        homeViewModel.fetchCategoriesById(categoryId);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation is handled as Back, and the item is still passed to the superclass
            // afterwards.
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default Back handling runs first. Only when the origin extra was "homeFragment" is
        // HomeActivity started afterwards.
        if (origin.equals("homeFragment")) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setLastActivityName();
    }

    @Override
    public void onSuccessProductosSub(CarouselResponse response) {
        bottomProgressBar.setVisibility(View.GONE);
        // The container is made visible first and hidden again when the response is null or its
        // status does not contain SUCCESS. Hiding it also hides pages that were already loaded.
        productCategoryContainer.setVisibility(View.VISIBLE);
        if (response != null && response.getMeta().getStatus().contains("SUCCESS")) {
            initProductRecycler(response.getData().getResponse());
        } else {
            productCategoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailProductosSub(String errorMsg) {
        // Only the paging spinner is hidden; reloadItems and pagerCounter are left as they were.
        bottomProgressBar.setVisibility(View.GONE);
    }

    ///////////////////////////   OBSERVERS  /////////////////////////////////
    private void observeCategoriesById() {
        homeViewModel.getFetchCategoriesById().observe(this, result -> {
            // Results other than Success are ignored, and then the banner pager is never built at
            // all.
            if (result instanceof Result.Success) {
                getImageBanner(((Result.Success<List<Categories>>) result).getData());
            }
        });
    }

    public void getImageBanner(List<Categories> catList) {
        // When there is a first category, its image overrides the img_banner extra. With an empty
        // list, the extra is kept.
        if (!catList.isEmpty()) {
            imageBanner = catList.get(0).getImage();
        }

        // obtenerBanners calls back synchronously, so the pager and its circle indicator are wired
        // before this method returns. The indicator observes the adapter so its dots follow data
        // changes.
        obtenerBanners(listBanners -> {
            pagerBanner = findViewById(R.id.pager);
            bannerAdapter = new BannerAdapter(getSupportFragmentManager(), listBanners);
            pagerBanner.setAdapter(bannerAdapter);
            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(pagerBanner);
            bannerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        });
    }

    ///////////////////////////   SUBCATEGORY  /////////////////////////////////
    private void initSubcategoryRecycler(ArrayList<SubCategory> subcategoryList) {
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, subcategoryList);
        recyclerCategories.setAdapter(categoryAdapter);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this));
        recyclerCategories.setNestedScrollingEnabled(false);
        RecyclerView.ItemAnimator animator = recyclerCategories.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator, so
        // rebinding an item does not cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    ///////////////////////////   PRODUCT CATEGORY  RECYCLER////////////////////////////
    private void  initProductRecycler(ProductEntry productEntry) {
        productList.addAll(productEntry.getCatalogEntryView());
        // A full page (20 items) means more pages may follow
        reloadItems = productEntry.getCatalogEntryView().size() > 19;
        // pagerCounter 1 means the first page, which builds the adapter and layout manager once.
        // Later pages reuse them and only notify the adapter of the appended items.
        if (pagerCounter > 1) {
            productListAdapter.notifyDataSetChanged();
        } else {
            productListAdapter = new ProductListAdapter(this, productList, "");
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerProducts.setAdapter(productListAdapter);
            recyclerProducts.setLayoutManager(linearLayoutManager);
            // The endless-scroll listener is attached only when the first page is full. For
            // example, a first page of 20 items adds it, and reaching the end makes
            // validateNewSearch ask for page 2. A first page of 12 items never adds it, so no
            // further page is requested.
            if (productEntry.getCatalogEntryView().size() > 19) {
                EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int totalItemsCount, int cantRegisters, RecyclerView view) {
                        validateNewSearch();
                    }
                };
                recyclerProducts.addOnScrollListener(scrollListener);
                recyclerProducts.setNestedScrollingEnabled(true);
            }
        }
    }

    ///////////////////////////   HELPERS  /////////////////////////////////
    private void setBundleData() {

        Bundle parameters = getIntent().getExtras();
        // Without extras nothing is loaded: the subcategory and product requests are skipped, and
        // categoryId stays empty for the category fetch in onCreate.
        if (parameters != null) {

            origin = parameters.getString("origin", "");
            categoryId = parameters.getString("nIdCategoria", "");
            imageBanner = parameters.getString("img_banner", "");

            // The name extra sets the toolbar label only when it is present and non-empty.
            // setProductListTitle may replace it later, once the category tree arrives.
            if (parameters.getString("name") != null && !parameters.getString("name").isEmpty()) {
                toolbarLabel.setText(parameters.getString("name"));
            }
            initializeSubcategories();
            callProductCategory();
        }
    }

    private void setSubCategoriesData(JsonArray jsonArray) {

        // Each element is parsed into a Category and compared with categoryId, and a match sets
        // the titles. The loop stops only at a match that has subcategories, so a match with none
        // keeps scanning, and a later duplicate id would set the title again.
        for (JsonElement json : jsonArray) {
            Category category = Helpers.gson.fromJson(json, Category.class);
            if (category.getUniqueID().equals(categoryId)) {
                setProductListTitle(category);
                if (!category.getSubCategories().isEmpty()) {
                    initSubcategoryRecycler(category.getSubCategories());
                    break;
                }
            }
        }
    }

    private void setProductListTitle(Category category) {
        toolbarLabel.setText(category.getName());
        // The category name is formatted into the title_product_category string resource shown
        // above the products.
        titleProductCategory.setText(getString(R.string.title_product_category, category.getName()));
    }

    private void setLastActivityName() {
        try {
            // Stores the fully qualified class name of this activity in preferences on every
            // resume. A failed lookup is only logged.
            Helpers.setPrefe("UltimaActividad",
                    getPackageManager().getActivityInfo(this.getComponentName(), 0).name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void obtenerBanners(ListenerCategoria listenerCategoria) {
        // Always builds exactly one banner fragment from the current imageBanner, and returns it
        // through the listener before this method returns.
        List<BannerFragment> imgBanner = new ArrayList<>();
        imgBanner.add(BannerFragment.newInstance(imageBanner));
        listenerCategoria.finishLoad(imgBanner);
    }

    private void initializeSubcategories() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Read and connect timeouts are 120 seconds each. OkHttp's automatic retry on connection
        // failure is turned off, so one failed attempt goes straight to onFailure.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS).retryOnConnectionFailure(false);

        // The DnsSelector resolver is used only while on Wi-Fi; other networks use OkHttp's
        // default DNS.
        if (new Utilities(this).conectadoWifi()) {
            httpClient.dns(new DnsSelector());
        }
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://catalog-app.example/")
                .build();

        InterfaceSubCategories interfaceSubCategories = retrofit.create(InterfaceSubCategories.class);
        Call<JsonArray> call = interfaceSubCategories.getSubcategories();
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, which lets setSubCategoriesData touch views.
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                // Only a successful, non-null, non-empty array is processed. Anything else leaves
                // the title and subcategory list untouched.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    setSubCategoriesData(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                // Network failures are only logged, and no error is shown.
                t.printStackTrace();
            }
        });
    }

    private interface InterfaceSubCategories {
        @GET("lstCategories.json")
        Call<JsonArray> getSubcategories();
    }

    private void callProductCategory() {
        // Positional request payload: the store id, city and carrier location come from
        // preferences. The page size is fixed at "20", matching the full-page check in
        // initProductRecycler, and the page number is the current pagerCounter.
        JSON_ProductoSub productoListadoData = new JSON_ProductoSub(
                Helpers.getPrefe("storeid_default"),
                categoryId,
                "20",
                String.valueOf(pagerCounter),
                "13",
                "",
                "products",
                "",
                "",
                Helpers.getPrefe("num_ciudad"),
                "",
                Helpers.getPrefe("carrier_location"));

        // Results come back through onSuccessProductosSub or onFailProductosSub, because this
        // activity is passed as the callback.
        new CommunicatorProductosSubCategoria().ObtenerProductos(productoListadoData, CategoryActivity.this, this);
    }

    private void validateNewSearch() {
        // Does nothing after a short page. Otherwise it advances pagerCounter, shows the bottom
        // spinner that the success or failure callback hides, and requests that page.
        if (reloadItems) {
            pagerCounter = pagerCounter + 1;
            bottomProgressBar.setVisibility(View.VISIBLE);
            callProductCategory();
        }
    }

    /**
     * Builds the launch intent with the name, img_banner and nIdCategoria keys read by
     * setBundleData. origin is not set, so Back from an activity started this way does not reopen
     * HomeActivity.
     */
    public static Intent newInstance(Context context,
                                     String categoryName, String categoryId, String image) {
        Bundle parameters = new Bundle();
        Intent intent = new Intent(context, CategoryActivity.class);
        parameters.putString("name", categoryName);
        parameters.putString("img_banner", image);
        parameters.putString("nIdCategoria", categoryId);
        intent.putExtras(parameters);

        return intent;
    }

    public void showProductDetailBottomSheet(ProductCarouselInfo selectedProduct) {
        ProductDetailBottomSheetFragment productDetailFragment = new ProductDetailBottomSheetFragment(this);
        Bundle parameters = new Bundle();
        // The selected product travels as a Parcelable under productCarouselInfo in the fragment's
        // arguments.
        parameters.putParcelable("productCarouselInfo", selectedProduct);
        productDetailFragment.setArguments(parameters);
        productDetailFragment.show(getSupportFragmentManager(), productDetailFragment.getTag());
    }

    public void showCustomProgressDialog(String title, String message) {
        // Replaces the stored reference, so hideCustomProgressDialog dismisses only the most
        // recently shown dialog.
        progressDialogFragment = CustomProgressDialog.newInstance(title, message);
        progressDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void hideCustomProgressDialog() {
        try {
            // Dismisses only when a dialog fragment exists and still holds a dialog. Any exception
            // while dismissing is logged and swallowed.
            if (progressDialogFragment != null && progressDialogFragment.getDialog() != null) {
                progressDialogFragment.getDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        // Dismissal is skipped while the activity is finishing, and when the dialog is not
        // showing.
        if (progress != null && progress.isShowing() && !isFinishing()) {
            progress.dismiss();
        }
    }

    public void showErrorAlert(String title, String message) {
        try {
            // Both progress dialogs are closed first so the alert is not left behind them. The
            // alert is shown only while the activity is not finishing, and any exception is
            // logged.
            hideProgressDialog();
            hideCustomProgressDialog();
            if (!isFinishing()) {
                CustomBottomAlertFragment bottomSheetFragment = CustomBottomAlertFragment.newInstance(title, message, false, false);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that obtenerBanners uses to hand back the banner fragments.
     */
    interface ListenerCategoria {
        void finishLoad(List<BannerFragment> listBanners);
    }
}
