/*
 * Drives the catalog's screens under Robolectric: each test builds an activity from an Intent
 * whose extras match what the app's launching screens put. After every action it calls
 * TestHost.settle, then reads views, adapters, fragments or the next started Intent. The static
 * helpers do two jobs: they build those Intents (department, search, oldDetail, detail), and they
 * walk what a screen holds (row, all and text search views, fragment and anywhere search fragment
 * lists, next reads started activities). The backend is started once for the whole class in
 * backend(). Its cart is read by cartQuantity, and signIn leaves a client in preferences for the
 * screens opened after it.
 */
package com.veldedex.coppelapp.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.category.CategoryActivity;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryBottomSheet;
import com.veldedex.coppelapp.category.department.presentation.component_categories.ComponentCategoriesFragment;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentActivity;
import com.veldedex.coppelapp.category.department.presentation.department.DynamicFragment;
import com.veldedex.coppelapp.search.view.SearchDialog;
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity;
import com.veldedex.coppelapp.commons.JournalUtils;
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.image.ProductImageFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeFragment;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.product_list.presentation.ProductListActivity;
import com.veldedex.coppelapp.product_list.presentation.filters.CategoriesDialogFragment;
import com.veldedex.coppelapp.category.fragments.SubCategoryFragment;
import com.veldedex.coppelapp.deliveryCity.view.DeliveryCityActivity;
import com.veldedex.coppelapp.UbicaTienda.view.FindStoresActivity;
import com.veldedex.coppelapp.UbicaTienda.view.fragments.FindStoresFragment;
import com.veldedex.coppelapp.UbicaTienda.viewModel.FindStoresViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import androidx.lifecycle.ViewModelProvider;
import android.widget.AutoCompleteTextView;
import com.veldedex.coppelapp.product.view.OffersSellersActivity;
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;
import androidx.viewpager.widget.ViewPager;
import com.veldedex.coppelapp.features.product_detail.presentation.add_to_cart.AddToCartFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.buybox.ProductBuyBoxFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.PurchasePeriodsFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.guides.SizesTableFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.guides.SizesInstructionsFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditBenefitsFragment;
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity;
import com.veldedex.coppelapp.session.presentation.LoginActivity;
import com.veldedex.coppelapp.storeAvailability.view.StoreProductFragment;
import android.widget.ListView;
import com.veldedex.coppelapp.search.view.SearchForVoiceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/** The catalog's jobs, each opened as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Runs once, before the first test, so every screen built below is set up after
     * TestHost.startBackend has returned.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Extras that the home screen's department chips put (HomeActivity.manageChipsListener). */
    static Intent department(Class<?> screen, String id, String name) {
        // Only the component differs between callers, so one Intent serves CategoryActivity,
        // DepartmentActivity and ProductListActivity. The id goes under nIdCategoria, the banner
        // path is built from it (id 3000 ends in cat-3000.png), and typeScreen is 6.
        Bundle b = new Bundle();
        b.putString("nIdCategoria", id);
        b.putString("img_banner", "https://www.store.example/img/cat-" + id + ".png");
        b.putString("name", name);
        b.putInt("typeScreen", 6);
        return new Intent(ApplicationProvider.getApplicationContext(), screen).putExtras(b);
    }

    /** Extras of SearchDialog.goToSearchTerm (typed search). */
    static Intent search(String term) {
        // typeScreen 3, with the term under both searchTerm and cTitulo, route termino and
        // suggestedWords set to NA. productListActivityBySearchAndCategory reuses this Intent,
        // retargets it with setClass and may override typeScreen.
        Bundle b = new Bundle();
        b.putInt("typeScreen", 3);
        b.putString("searchTerm", term);
        b.putBoolean("showToolbarTitle", true);
        b.putString("cTitulo", term);
        b.putString("route", "termino");
        b.putString("suggestedWords", "NA");
        return new Intent(ApplicationProvider.getApplicationContext(), SubCategoriaActivity.class).putExtras(b);
    }

    /** The row view of a list at a position, as the list shows it. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the assert names the missing row instead of failing later. Callers scroll or lay out the
        // list first when the row may be off screen (productListPaging, productDetailCreditQuote).
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", h);
        return h.itemView;
    }

    /**
     * Depth-first walk that puts the root first, then each child in index order, and includes the
     * root itself when it matches. Callers that take get(0) get the first match in this order, and
     * text() depends on the same order.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Searches only the given list, not child managers (anywhere does that). It returns the first
     * match in list order or null, so callers that dereference the result fail with a
     * NullPointerException when the fragment is absent.
     */
    static <T extends Fragment> T fragment(List<Fragment> list, Class<T> type) {
        for (Fragment f : list) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call yields the next recorded
     * start or null when none is left; emptySearchIsRefused relies on the null.
     */
    static Intent next(Activity a) {
        return shadowOf(a.getApplication()).getNextStartedActivity();
    }

    @Test
    public void categoryScreen() throws Exception {
        // Department 3000 on CategoryActivity: the toolbar shows a longer name than the extra's
        // name, so the title comes from loaded data, not from the Intent. The screen has five
        // subcategory rows and a non-empty product list.
        CategoryActivity a = Robolectric.buildActivity(CategoryActivity.class,
                department(CategoryActivity.class, "3000", "Electrónica")).setup().get();
        TestHost.settle();
        assertEquals("Electrónica y Línea Blanca", ((TextView) a.findViewById(R.id.toolbarLabel)).getText().toString());
        RecyclerView subcategories = a.findViewById(R.id.recyclerSubCategoria);
        assertEquals(5, subcategories.getAdapter().getItemCount());
        RecyclerView products = a.findViewById(R.id.layout_recycler_view);
        assertTrue(products.getAdapter().getItemCount() > 0);
    }

    @Test
    public void departmentLandingAndCategoryBottomSheet() throws Exception {
        DepartmentActivity a = Robolectric.buildActivity(DepartmentActivity.class,
                department(DepartmentActivity.class, "4000", "Ropa y Calzado")).setup().get();
        TestHost.settle();
        // The landing is a DynamicFragment on the activity's own manager, and its components are
        // its child fragments; the expected string fixes both which components are built and their
        // order in that child manager.
        DynamicFragment landing = fragment(a.getSupportFragmentManager().getFragments(), DynamicFragment.class);
        assertNotNull(landing);
        List<String> components = new ArrayList<>();
        for (Fragment f : landing.getChildFragmentManager().getFragments()) components.add(f.getClass().getSimpleName());
        assertEquals("[ComponentBannersFragment, ComponentCategoriesFragment, ComponentBrandsFragment, ComponentProductsFragment, "
                + "ComponentSubcategoriesFragment, ComponentSizesFragment]", components.toString());
        // Every RecyclerView inside each component must have an adapter with at least one item; a
        // component without a list passes this loop untouched.
        for (Fragment f : landing.getChildFragmentManager().getFragments()) {
            for (RecyclerView list : all(f.getView(), RecyclerView.class)) {
                assertTrue(f.getClass().getSimpleName(), list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            }
        }
        // a category without subcategories opens its product list
        RecyclerView categories = all(fragment(landing.getChildFragmentManager().getFragments(),
                ComponentCategoriesFragment.class).getView(), RecyclerView.class).get(0);
        // The first category row is clicked, and the check is the component of the next started
        // Intent.
        row(categories, 0).performClick();
        TestHost.settle();
        Intent list = next(a);
        assertEquals(SubCategoriaActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void productListByCategory() throws Exception {
        // typeScreen 2 with idSubcategory 3001 lists that category: both the count label
        // lvl_resultados and the adapter give 2.
        Bundle b = new Bundle();
        b.putInt("typeScreen", 2);
        b.putString("idSubcategory", "3001");
        b.putString("cTitulo", "Línea Blanca");
        b.putString("route", "/1n/lp");
        b.putString("searchWord", "Línea Blanca");
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubCategoriaActivity.class).putExtras(b)).setup().get();
        TestHost.settle();
        assertEquals("2", ((TextView) a.findViewById(R.id.lvl_resultados)).getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerLista)).getAdapter().getItemCount());
    }

    @Test
    public void productListPaging() throws Exception {
        Bundle b = new Bundle();
        b.putInt("typeScreen", 2);
        b.putString("idSubcategory", "5001");
        b.putString("cTitulo", "Salas");
        // Subcategory 5001 has 21 products. The label shows the total of 21 while the adapter
        // holds only the first page of 20.
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubCategoriaActivity.class).putExtras(b)).setup().get();
        TestHost.settle();
        assertEquals("21", ((TextView) a.findViewById(R.id.lvl_resultados)).getText().toString());
        RecyclerView products = a.findViewById(R.id.recyclerLista);
        assertEquals(20, products.getAdapter().getItemCount());
        // scrolling to the end of the first page asks for the second
        products.scrollToPosition(19);
        TestHost.settle();
        assertEquals(21, products.getAdapter().getItemCount());
        // Position 20 is scrolled into view so row() finds its holder before its text is read.
        products.scrollToPosition(20);
        TestHost.settle();
        assertEquals("Sillón Orejero Gris", text(row(products, 20)));
    }

    @Test
    public void productListByTypedSearchWithFiltersAndSorting() throws Exception {
        // The typed search for linea blanca returns two products before any sort or filter.
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class, search("linea blanca")).setup().get();
        TestHost.settle();
        RecyclerView products = a.findViewById(R.id.recyclerLista);
        assertEquals(2, products.getAdapter().getItemCount());
        // sort: lowest price first
        ((Spinner) a.findViewById(R.id.spinner_ordenar)).setSelection(3);
        a.findViewById(R.id.lvl_filtrar).performClick();
        a.findViewById(R.id.btn_buscarresultados).performClick();
        TestHost.settle();
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("Lavadora 19 kg Carga Superior", text(row(products, 0)));
        // filter: brand Frostline
        a.findViewById(R.id.lvl_filtrar).performClick();
        // The first facet row holds a nested list of values. Tapping the card_ordenar of its first
        // value selects it, and applying narrows the list from 2 products to 1.
        RecyclerView facets = a.findViewById(R.id.recycler_filtrarr);
        RecyclerView brands = all(row(facets, 0), RecyclerView.class).get(0);
        row(brands, 0).findViewById(R.id.card_ordenar).performClick();
        TestHost.settle();
        a.findViewById(R.id.btn_buscarresultados).performClick();
        TestHost.settle();
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("Refrigerador 11 pies Frost", text(row(products, 0)));
    }

    /**
     * Two passes over the row's TextViews in all()'s order. The first text longer than 12
     * characters is taken as the product name. If none is that long, all texts are returned joined
     * with '|', e.g. views A and B give A|B|; the builder only matters in that case.
     */
    static String text(View row) {
        StringBuilder s = new StringBuilder();
        for (TextView t : all(row, TextView.class)) s.append(t.getText()).append('|');
        for (TextView t : all(row, TextView.class)) if (t.getText().toString().length() > 12) return t.getText().toString();
        return s.toString();
    }

    @Test
    public void productListByVoiceSearch() throws Exception {
        // The activity starts with an empty search extra. Robolectric's shadow keeps the
        // recognizer it created, and triggerOnResults delivers the one heard word as a finished
        // recognition.
        SearchForVoiceActivity a = Robolectric.buildActivity(SearchForVoiceActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchForVoiceActivity.class).putExtra("search", "")).setup().get();
        TestHost.settle();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle heard = new Bundle();
        ArrayList<String> words = new ArrayList<>();
        words.add("pantalla");
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, words);
        shadowOf(recognizer).triggerOnResults(heard);
        TestHost.settle();
        // The activity answers by starting SubCategoriaActivity with typeScreen 5; 0 is only the
        // getIntExtra default, so a missing extra fails. That Intent is then opened, and it shows
        // one result.
        Intent results = next(a);
        assertEquals(SubCategoriaActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(5, results.getIntExtra("typeScreen", 0));
        SubCategoriaActivity list = Robolectric.buildActivity(SubCategoriaActivity.class, results).setup().get();
        TestHost.settle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerLista)).getAdapter().getItemCount());
    }

    /** Extras of the home carousels (CarouselHomeAdapter). */
    static Intent oldDetail(String productId) {
        // Opens the older ProductoDetalleActivity with productId, an empty exclusiveType and an
        // image address.
        return new Intent(ApplicationProvider.getApplicationContext(), ProductoDetalleActivity.class)
                .putExtra("productId", productId).putExtra("exclusiveType", "")
                .putExtra("imageURL", "https://www.store.example/img/x.png");
    }

    @Test
    public void productDetailAddToCart() throws Exception {
        ProductoDetalleActivity a = Robolectric.buildActivity(ProductoDetalleActivity.class, oldDetail("10010")).setup().get();
        TestHost.settle();
        assertEquals("Refrigerador 11 pies Frost", ((TextView) a.findViewById(R.id.productName)).getText().toString());
        a.addToCartButton.performClick(); // the screen's own button (the carousels' cards have one of the same id)
        TestHost.settle();
        assertEquals(a.getString(R.string.product_added_to_cart), ((TextView) a.findViewById(R.id.titleMessageText)).getText().toString());
    }

    /** The features section, collapsed at start, lists each attribute's name and value once the user opens it. */
    @Test
    public void productFeatures() throws Exception {
        ProductoDetalleActivity a = Robolectric.buildActivity(ProductoDetalleActivity.class, oldDetail("10010")).setup().get();
        TestHost.settle();
        // The features section is expanded before the list is read; the first feature row pairs a
        // title ending in a colon with its value.
        a.findViewById(R.id.caracteristicasExpand).performClick();
        TestHost.settle();
        View first = row(a.findViewById(R.id.recyclerCaracteristica), 0);
        assertEquals("Capacidad:", ((TextView) first.findViewById(R.id.tvTittle)).getText().toString());
        assertEquals("11 pies", ((TextView) first.findViewById(R.id.attributeDescription)).getText().toString());
    }

    @Test
    public void offersFromOtherSellers() throws Exception {
        ProductoDetalleActivity a = Robolectric.buildActivity(ProductoDetalleActivity.class, oldDetail("10040")).setup().get();
        TestHost.settle();
        // Product 10040 lists three other sellers on the detail screen.
        RecyclerView sellers = a.findViewById(R.id.otherSellersRecycler);
        assertEquals(3, sellers.getAdapter().getItemCount());
        // The offers screen takes the whole product as JSON: the detail view model's current value
        // is serialized with Helpers.gson. That value must already be loaded (the settle above)
        // before this runs.
        Intent offers = new Intent(a, OffersSellersActivity.class)
                .putExtra("product", Helpers.gson.toJson(a.productDetailViewModel.getProductDetail().getValue()));
        OffersSellersActivity o = Robolectric.buildActivity(OffersSellersActivity.class, offers).setup().get();
        TestHost.settle();
        assertEquals("Celular Nova X 128 GB", ((TextView) o.findViewById(R.id.offersNameText)).getText().toString());
        RecyclerView offersList = o.findViewById(R.id.offersRecycler);
        assertEquals(3, offersList.getAdapter().getItemCount());
        // Row 1 is the second seller's offer; its add button brings up the added_to_cart message
        // on the offers screen.
        row(offersList, 1).findViewById(R.id.offerSellerAddCartButton).performClick();
        TestHost.settle();
        assertEquals(o.getString(R.string.added_to_cart), ((TextView) o.findViewById(R.id.titleMessageText)).getText().toString());
    }

    /** A second seller's offer added after a first one puts one more in the cart, not two. */
    @Test
    public void offersFromTwoSellersAddOneEach() throws Exception {
        ProductoDetalleActivity a = Robolectric.buildActivity(ProductoDetalleActivity.class, oldDetail("10040")).setup().get();
        TestHost.settle();
        Intent offers = new Intent(a, OffersSellersActivity.class)
                .putExtra("product", Helpers.gson.toJson(a.productDetailViewModel.getProductDetail().getValue()));
        OffersSellersActivity o = Robolectric.buildActivity(OffersSellersActivity.class, offers).setup().get();
        TestHost.settle();
        RecyclerView offersList = o.findViewById(R.id.offersRecycler);
        row(offersList, 0).findViewById(R.id.offerSellerAddCartButton).performClick();
        TestHost.settle();
        // The quantity is read from the backend's cart after the first add, so the assertion
        // covers only the second add: it must raise that part number's quantity by exactly 1.
        int before = cartQuantity("PT-CEL-01-1");
        row(offersList, 1).findViewById(R.id.offerSellerAddCartButton).performClick();
        TestHost.settle();
        assertEquals(before + 1, cartQuantity("PT-CEL-01-1"));
    }

    static int cartQuantity(String partNumber) throws Exception {
        // Calls the backend's getCart with an empty JSON body and scans orderItem for the first
        // entry with this partNumber. It returns that entry's quantity, or 0 when no entry
        // matches.
        for (JsonElement e : TestHost.backend("getCart", "{}").getAsJsonArray("orderItem"))
            if (partNumber.equals(e.getAsJsonObject().get("partNumber").getAsString())) return e.getAsJsonObject().get("quantity").getAsInt();
        return 0;
    }

    /** Extras of the product lists (carousel ProductListAdapter: IntentUtils.intentToProductDetail). */
    static Intent detail(String productId, String name) {
        // Opens JournalActivity with the journal extra set to JournalUtils.ProductDetail's string;
        // openDetail expects this to land on a ProductDetailFragment.
        return new Intent(ApplicationProvider.getApplicationContext(), JournalActivity.class)
                .putExtra("journal", JournalUtils.ProductDetail.toString())
                .putExtra("productId", productId).putExtra("productName", name);
    }

    static ProductDetailFragment openDetail(String productId, String name) throws Exception {
        JournalActivity a = Robolectric.buildActivity(JournalActivity.class, detail(productId, name)).setup().get();
        TestHost.settle();
        // The activity's first fragment is cast to the NavHostFragment, and its child manager's
        // primary navigation fragment is the current destination. The cast below fails if that
        // destination is not the product detail.
        Fragment f = ((NavHostFragment) a.getSupportFragmentManager().getFragments().get(0))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (ProductDetailFragment) f;
    }

    static List<String> parts(Fragment f) {
        // Gives the simple class names of direct children only, in the child manager's order;
        // tests check them with contains or containsAll, so extra parts do not break them.
        List<String> out = new ArrayList<>();
        for (Fragment c : f.getChildFragmentManager().getFragments()) out.add(c.getClass().getSimpleName());
        return out;
    }

    /** The cells of the size table's first size row. */
    static int sizeCells(Fragment table) {
        // Row 1, not row 0, is read as the first size row, so row 0 of the table is not a size
        // row. The count is the number of items in that row's nested cell list.
        RecyclerView rows = table.getView().findViewById(R.id.tableRecyclerView);
        return ((RecyclerView) row(rows, 1).findViewById(R.id.sizeRowRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void productDetailSizesGuideAttributesAndAddToCart() throws Exception {
        // Product 10050 has sizes: its detail holds image, size and attribute parts, and four
        // sizes.
        ProductDetailFragment f = openDetail("10050", "Tenis Runner Hombre");
        NavController nav = NavHostFragment.findNavController(f);
        List<String> parts = parts(f);
        assertTrue(parts.toString(), parts.containsAll(java.util.Arrays.asList(
                "ProductImageFragment", "ProductSizeFragment", "ProductAttributeFragment")));
        ProductSizeFragment sizes = fragment(f.getChildFragmentManager().getFragments(), ProductSizeFragment.class);
        RecyclerView sizeList = sizes.getView().findViewById(R.id.sizeRecycler);
        assertEquals(4, sizeList.getAdapter().getItemCount());
        // size guide
        sizes.getView().findViewById(R.id.sizeGuideText).performClick();
        TestHost.settle();
        assertEquals(R.id.sizeGuideFragment, nav.getCurrentDestination().getId());
        // the table's view made again while the guide is kept: a size row keeps its cells
        Fragment guide = f.getParentFragmentManager().getPrimaryNavigationFragment();
        Fragment table = fragment(guide.getChildFragmentManager().getFragments(), SizesTableFragment.class);
        int cells = sizeCells(table);
        guide.getChildFragmentManager().beginTransaction().detach(table).commitNow();
        guide.getChildFragmentManager().beginTransaction().attach(table).commitNow();
        TestHost.settle();
        assertEquals(cells, sizeCells(table));
        // popBackStack returns to the detail. The detail is then looked up again from the manager
        // instead of reusing f, and its size part is fetched again.
        nav.popBackStack();
        TestHost.settle();
        // a size, then add to cart: the success sheet
        ProductDetailFragment back = (ProductDetailFragment) f.getParentFragmentManager().getPrimaryNavigationFragment();
        sizes = fragment(back.getChildFragmentManager().getFragments(), ProductSizeFragment.class);
        // The first size is chosen before the add. The success sheet is found by the tag
        // successAddToCart on the detail's child manager.
        row(sizes.getView().findViewById(R.id.sizeRecycler), 0).performClick();
        TestHost.settle();
        Fragment addToCart = fragment(back.getChildFragmentManager().getFragments(), AddToCartFragment.class);
        addToCart.getView().findViewById(R.id.addToCartButton).performClick();
        TestHost.settle();
        assertNotNull(back.getChildFragmentManager().findFragmentByTag("successAddToCart"));
    }

    @Test
    public void productDetailBuyBoxAndCombo() throws Exception {
        // A marketplace product shows a buy box whose first list holds at least three offers; the
        // furniture product 10070 shows a combo part.
        ProductDetailFragment marketplace = openDetail("10040", "Celular Nova X 128 GB");
        assertTrue(parts(marketplace).toString(), parts(marketplace).contains("ProductBuyBoxFragment"));
        Fragment buyBox = fragment(marketplace.getChildFragmentManager().getFragments(), ProductBuyBoxFragment.class);
        assertTrue(all(buyBox.getView(), RecyclerView.class).get(0).getAdapter().getItemCount() >= 3);
        ProductDetailFragment furniture = openDetail("10070", "Sala Modular 3 Piezas");
        assertTrue(parts(furniture).toString(), parts(furniture).contains("ProductComboFragment"));
    }

    @Test
    public void productDetailCreditQuote() throws Exception {
        // Signs in first so the quote opens for a client. The quote destination holds the initial
        // payment and purchase periods parts, and four terms.
        signIn("ana.lopez@mail.example", "Secreta123");
        ProductDetailFragment f = openDetail("10010", "Refrigerador 11 pies Frost");
        f.getView().findViewById(R.id.creditQuoteText).performClick();
        TestHost.settle();
        NavController nav = NavHostFragment.findNavController(f);
        assertEquals(R.id.productCreditQuoteFragment, nav.getCurrentDestination().getId());
        Fragment quote = f.getParentFragmentManager().getPrimaryNavigationFragment();
        List<String> parts = parts(quote);
        assertTrue(parts.toString(), parts.containsAll(java.util.Arrays.asList("InitialPaymentFragment", "PurchasePeriodsFragment")));
        Fragment periods = fragment(quote.getChildFragmentManager().getFragments(), PurchasePeriodsFragment.class);
        RecyclerView terms = all(periods.getView(), RecyclerView.class).get(0);
        assertEquals(4, terms.getAdapter().getItemCount());
        // every term's row, with its fortnights
        terms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        terms.layout(0, 0, 1080, terms.getMeasuredHeight());
        // Term i shows 12 * (i + 1) fortnights through credit_fortnights: 12, 24, 36 and 48.
        for (int i = 0; i < 4; i++)
            assertEquals(f.getString(R.string.credit_fortnights, String.valueOf(12 * (i + 1))),
                    ((TextView) row(terms, i).findViewById(R.id.purchaseTerm)).getText().toString());
    }

    @Test
    public void productImageZoom() throws Exception {
        // Clicking the first image moves to the zoom destination. Its pager holds two images,
        // starts at index 0, and the counter is formatted with the one-based 1 of 2.
        ProductDetailFragment f = openDetail("10010", "Refrigerador 11 pies Frost");
        Fragment images = fragment(f.getChildFragmentManager().getFragments(), ProductImageFragment.class);
        RecyclerView carousel = all(images.getView(), RecyclerView.class).get(0);
        row(carousel, 0).findViewById(R.id.productImage).performClick();
        TestHost.settle();
        assertEquals(R.id.productZoomFragment, NavHostFragment.findNavController(f).getCurrentDestination().getId());
        View zoom = f.getParentFragmentManager().getPrimaryNavigationFragment().getView();
        ViewPager pager = zoom.findViewById(R.id.imagePager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(f.getString(R.string.product_images_counter, 1, 2), ((TextView) zoom.findViewById(R.id.counterText)).getText().toString());
    }

    /** Signs in through the login screen, as a client does before a credit quote. */
    static void signIn(String email, String password) throws Exception {
        // A bare Intent opens the login screen. After the click, the cliente preference must be
        // non-empty; that is how a signed-in client is checked here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        TestHost.settle();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        TestHost.settle();
        assertTrue(!Helpers.getPrefe("cliente", "").isEmpty());
    }

    @Test
    public void deliveryCityChoice() throws Exception {
        // Picking state 0 fills the city field. Picking city 0 and confirming stores the city name
        // and default store id in preferences and finishes the activity. Item listeners are called
        // directly with a null parent.
        DeliveryCityActivity a = Robolectric.buildActivity(DeliveryCityActivity.class).setup().get();
        TestHost.settle();
        AutoCompleteTextView states = a.findViewById(R.id.statesInput);
        assertEquals(2, states.getAdapter().getCount());
        states.getOnItemClickListener().onItemClick(null, states, 0, 0);
        TestHost.settle();
        AutoCompleteTextView cities = a.findViewById(R.id.citiesInput);
        assertEquals("Culiacán", cities.getAdapter().getItem(0).toString());
        cities.getOnItemClickListener().onItemClick(null, cities, 0, 0);
        TestHost.settle();
        a.findViewById(R.id.confirmButton).performClick();
        TestHost.settle();
        assertEquals("Culiacán", Helpers.getPrefe("nom_ciudad"));
        assertEquals("101", Helpers.getPrefe("storeid_default"));
        assertTrue(a.isFinishing());
    }

    /** The store finder with the stores near the device's position, before any name is searched. */
    static FindStoresActivity openStoreFinder() throws Exception {
        // Fine location is granted before the activity is built, so the permission is already held
        // during setup.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        FindStoresActivity a = Robolectric.buildActivity(FindStoresActivity.class).setup().get();
        TestHost.settle();
        // the device's position (what the fused location provider gives on a phone)
        new ViewModelProvider(a).get(FindStoresViewModel.class).getLastKnownLocation().setValue(new LatLng(24.80, -107.39));
        // Clearing the search after the position is set brings back the stores near it, three of
        // them in the next test.
        a.findViewById(R.id.clearSearchButton).performClick();
        TestHost.settle();
        return a;
    }

    @Test
    public void storeFinderListMapAndNameSearch() throws Exception {
        FindStoresActivity a = openStoreFinder();
        RecyclerView stores = a.findViewById(R.id.recicler);
        assertEquals(3, stores.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.searchEditTxt)).setText("reforma");
        TestHost.settle();
        assertEquals(1, stores.getAdapter().getItemCount());
        // an emptied list makes the list tab ask the server for the typed name again
        new ViewModelProvider(a).get(FindStoresViewModel.class).getStores().setValue(new ArrayList<>());
        fragment(a.getSupportFragmentManager().getFragments(), FindStoresFragment.class).updateStoresRecycler(true);
        TestHost.settle();
        assertEquals(1, stores.getAdapter().getItemCount());
    }

    @Test
    public void storeFinderNameWithNoMatchShowsItsMessage() throws Exception {
        // A name with no match: the message view shows the service's text, and the pager is GONE.
        FindStoresActivity a = openStoreFinder();
        ((EditText) a.findViewById(R.id.searchEditTxt)).setText("zzz");
        TestHost.settle();
        // the service's message takes the place of the last result
        TextView message = a.findViewById(R.id.messageTextView);
        assertTrue(message.isShown());
        assertEquals("No encontramos tiendas con esos datos", message.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void productListActivityBySearchAndCategory() throws Exception {
        // search() retargeted with setClass. The category variant overrides typeScreen 3 with 2
        // and adds idSubcategory 3000, keeping the empty term from search("").
        Intent bySearch = search("refrigerador").setClass(ApplicationProvider.getApplicationContext(), ProductListActivity.class);
        ProductListActivity a = Robolectric.buildActivity(ProductListActivity.class, bySearch).setup().get();
        TestHost.settle();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.productRecycler)).getAdapter().getItemCount());
        Intent byCategory = search("").setClass(ApplicationProvider.getApplicationContext(), ProductListActivity.class)
                .putExtra("typeScreen", 2).putExtra("idSubcategory", "3000");
        ProductListActivity c = Robolectric.buildActivity(ProductListActivity.class, byCategory).setup().get();
        TestHost.settle();
        assertEquals(6, ((RecyclerView) c.findViewById(R.id.productRecycler)).getAdapter().getItemCount());
    }

    /** A product list's category sheet recreated (a phone turned): its chips come back, and closing it reaches
     *  the list. */
    @Test
    public void categorySheetRecreated() throws Exception {
        Intent byCategory = search("").setClass(ApplicationProvider.getApplicationContext(), ProductListActivity.class)
                .putExtra("typeScreen", 2).putExtra("idSubcategory", "3000");
        // The ActivityController is kept so recreate() can destroy and rebuild the activity with
        // its saved state. The sheet is searched for again afterwards, because the rebuilt screen
        // holds new fragment instances.
        ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, byCategory).setup();
        TestHost.settle();
        c.get().findViewById(R.id.categoriesLayout).performClick();
        TestHost.settle();
        // Chip count before the turn; the recreated sheet must show the same number.
        int chips = ((ViewGroup) anywhere(c.get().getSupportFragmentManager().getFragments(), CategoriesDialogFragment.class).requireView().findViewById(R.id.categoriesChipGroup)).getChildCount();
        assertTrue(chips > 0);
        c.recreate();
        TestHost.settle();
        DialogFragment sheet = anywhere(c.get().getSupportFragmentManager().getFragments(), CategoriesDialogFragment.class);
        assertEquals(chips, ((ViewGroup) sheet.requireView().findViewById(R.id.categoriesChipGroup)).getChildCount());
        // Nothing is asserted after dismiss: the test passes only if dismissing and settling
        // finish without an exception.
        sheet.dismiss();
        TestHost.settle();
    }

    /** A fragment of a type among a screen's fragments and theirs. */
    static <T extends Fragment> T anywhere(List<Fragment> list, Class<T> type) {
        // Depth-first: each fragment's own type is checked first, then its child manager's
        // fragments are searched before the next sibling. Returns null when nothing matches at any
        // depth.
        for (Fragment f : list) {
            T found = type.isInstance(f) ? type.cast(f) : anywhere(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The subcategory sheet of a product list recreated (a phone turned): its subcategories and title come back. */
    @Test
    public void subcategorySheetRecreated() throws Exception {
        // the extras of a subcategory row (SubCategoria's SubCategoryAdapter)
        Intent sub = new Intent(ApplicationProvider.getApplicationContext(), SubCategoriaActivity.class).putExtra("typeScreen", 2)
                .putExtra("idSubcategory", "3001").putExtra("cTitulo", "Línea Blanca").putExtra("back", true)
                .putExtra("subCategories", "[{\"name\":\"Refrigeradores\",\"uniqueID\":\"3011\"},{\"name\":\"Lavadoras\",\"uniqueID\":\"3012\"}]");
        // The subCategories extra is a JSON array of two entries with name and uniqueID. After the
        // sheet is opened and the activity recreated, the sheet lists two rows and its toolbar
        // title equals the cTitulo extra.
        ActivityController<SubCategoriaActivity> c = Robolectric.buildActivity(SubCategoriaActivity.class, sub).setup();
        TestHost.settle();
        c.get().findViewById(R.id.subcategory_tv_more_category).performClick();
        TestHost.settle();
        c.recreate();
        TestHost.settle();
        View sheet = fragment(c.get().getSupportFragmentManager().getFragments(), SubCategoryFragment.class).requireView();
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.subCategoryRecycler)).getAdapter().getItemCount());
        assertEquals("Línea Blanca", String.valueOf(((androidx.appcompat.widget.Toolbar) sheet.findViewById(R.id.toolbar)).getTitle()));
    }

    /** The size guide brought back after the app was closed in the background (only the saved state is left, no
     *  loaded product): its size table and instructions come back. */
    @Test
    public void sizesGuideRestored() throws Exception {
        // The guide is opened, then the controller runs pause, saveInstanceState, stop and
        // destroy. A new controller is set up from that Bundle, so only saved state carries over:
        // the table's first size row must have more than one cell, and the instructions must list
        // items.
        ActivityController<JournalActivity> c = Robolectric.buildActivity(JournalActivity.class, detail("10050", "Tenis Runner Hombre")).setup();
        TestHost.settle();
        anywhere(c.get().getSupportFragmentManager().getFragments(), ProductSizeFragment.class).requireView().findViewById(R.id.sizeGuideText).performClick();
        TestHost.settle();
        Bundle saved = new Bundle();
        c.pause().saveInstanceState(saved).stop().destroy();
        c = Robolectric.buildActivity(JournalActivity.class, detail("10050", "Tenis Runner Hombre")).setup(saved);
        TestHost.settle();
        List<Fragment> screens = c.get().getSupportFragmentManager().getFragments();
        assertTrue(sizeCells(anywhere(screens, SizesTableFragment.class)) > 1);
        RecyclerView steps = anywhere(screens, SizesInstructionsFragment.class).requireView().findViewById(R.id.instructionRecyclerView);
        assertTrue(steps.getAdapter().getItemCount() > 0);
    }

    /** The credit benefits sheet of a client without credit recreated (a phone turned): registering the credit
     *  still opens its screen. */
    @Test
    public void creditBenefitsRecreated() throws Exception {
        // Signs in as a client without credit. After the quote click opens the benefits part and
        // the activity is recreated, registerCredit must still start
        // RegisterCreditVeldedexModalActivity.
        signIn("luis.perez@mail.example", "Clave456");
        ActivityController<JournalActivity> c = Robolectric.buildActivity(JournalActivity.class, detail("10010", "Refrigerador 11 pies Frost")).setup();
        TestHost.settle();
        c.get().findViewById(R.id.creditQuoteText).performClick();
        TestHost.settle();
        c.recreate();
        TestHost.settle();
        anywhere(c.get().getSupportFragmentManager().getFragments(), CreditBenefitsFragment.class).requireView().findViewById(R.id.registerCredit).performClick();
        TestHost.settle();
        assertEquals(RegisterCreditVeldedexModalActivity.class.getName(), next(c.get()).getComponent().getClassName());
    }

    /** A category list's add-to-cart sheet recreated (a phone turned) while it shows: it comes back with its product. */
    @Test
    public void addToCartSheetRecreated() throws Exception {
        // Department 5000 on ProductListActivity: the first row's own add button opens the sheet.
        ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class,
                department(ProductListActivity.class, "5000", "Muebles")).setup();
        TestHost.settle();
        row(c.get().findViewById(R.id.listProductsRecyclerView), 0).findViewById(R.id.addToCartButton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sheet shows; it adds the product a moment later
        // recreate runs right after the looper idles, before TestHost.settle, so the sheet is
        // rebuilt while it shows. The rebuilt sheet must still name the first product.
        c.recreate();
        View sheet = anywhere(c.get().getSupportFragmentManager().getFragments(), ProductDetailBottomSheetFragment.class).requireView();
        assertEquals("Sala Modular 3 Piezas", ((TextView) sheet.findViewById(R.id.productNameTextView)).getText().toString());
    }

    /** A department's category list pages its products up to the last, partial page (CategoryListFragment). */
    @Test
    public void categoryListLoadsItsLastPartialPage() throws Exception {
        // Department 5000 pages its products. One scroll to the last loaded row, then a settle,
        // brings the adapter to 22 products, the partial last page included.
        ProductListActivity a = Robolectric.buildActivity(ProductListActivity.class,
                department(ProductListActivity.class, "5000", "Muebles")).setup().get();
        TestHost.settle();
        RecyclerView products = a.findViewById(R.id.listProductsRecyclerView);
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        TestHost.settle();
        assertEquals(22, products.getAdapter().getItemCount());
    }

    /** Picks an entry of a drop-down field as its list does. */
    static void pick(AutoCompleteTextView field, int position) throws Exception {
        // A new ListView carrying the field's adapter is passed as the parent, so a listener that
        // reads the item from its parent finds it. The position is also passed as the id.
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, field, position, position);
        TestHost.settle();
    }

    @Test
    public void storeAvailabilityOfProduct() throws Exception {
        // storeButton shows StoreProductFragment as a dialog on the detail's child manager, and
        // its views are looked up in the dialog window's decor view. Picking state 0 and then city
        // 0 lists two shops.
        ProductDetailFragment f = openDetail("10070", "Sala Modular 3 Piezas");
        f.getView().findViewById(R.id.storeButton).performClick();
        TestHost.settle();
        DialogFragment stores = (DialogFragment) fragment(f.getChildFragmentManager().getFragments(), StoreProductFragment.class);
        View sheet = stores.getDialog().getWindow().getDecorView();
        pick(sheet.findViewById(R.id.stateSpinner), 0);
        pick(sheet.findViewById(R.id.citySpinner), 0);
        RecyclerView shops = sheet.findViewById(R.id.shopsRecyclerView);
        assertEquals(2, shops.getAdapter().getItemCount());
    }

    /**
     * Department 3000's landing opens the search from imageSearch. The dialog is found by the tag
     * searchDialog, and the cast fails if another fragment holds that tag.
     */
    static SearchDialog openSearch() throws Exception {
        // the department landing's toolbar opens the search as the home's does
        DepartmentActivity host = Robolectric.buildActivity(DepartmentActivity.class,
                department(DepartmentActivity.class, "3000", "Electrónica")).setup().get();
        TestHost.settle();
        host.findViewById(R.id.imageSearch).performClick();
        TestHost.settle();
        return (SearchDialog) host.getSupportFragmentManager().findFragmentByTag("searchDialog");
    }

    @Test
    public void searchSuggestionsAndSearch() throws Exception {
        // Typing lav gives one suggestion. Submitting lavadora with IME_ACTION_SEARCH then starts
        // SubCategoriaActivity with that searchTerm, read from the dialog's host activity.
        SearchDialog dialog = openSearch();
        EditText field = dialog.getView().findViewById(R.id.searchEditText);
        field.setText("lav");
        TestHost.settle();
        RecyclerView suggested = dialog.getView().findViewById(R.id.recyclerSearchSuggested);
        assertEquals(1, suggested.getAdapter().getItemCount());
        field.setText("lavadora");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        Intent results = next(dialog.requireActivity());
        assertEquals(SubCategoriaActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("lavadora", results.getStringExtra("searchTerm"));
    }

    /** The search's microphone button asks for the microphone the first time (SearchDialog.validatePermission). */
    @Test
    public void voiceSearchAsksForTheMicrophone() throws Exception {
        SearchDialog dialog = openSearch();
        // Clicking containerButtonsLayout makes the host activity request RECORD_AUDIO; the shadow
        // keeps the last request, and its first permission is checked.
        dialog.getView().findViewById(R.id.containerButtonsLayout).performClick();
        TestHost.settle();
        assertNotNull(shadowOf(dialog.requireActivity()).getLastRequestedPermission());
        assertEquals(android.Manifest.permission.RECORD_AUDIO,
                shadowOf(dialog.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void emptySearchIsRefused() throws Exception {
        // Three spaces count as empty: a fragment tagged Hint appears among the dialog's children,
        // and no activity is started, so next() returns null.
        SearchDialog dialog = openSearch();
        EditText field = dialog.getView().findViewById(R.id.searchEditText);
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.settle();
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("Hint"));
        assertNull(next(dialog.requireActivity()));
    }

    @Test
    public void noResultsShowsEmptySearchScreen() throws Exception {
        // A term with no match shows emptySearchLayout, fills emptySearchContainer with a fragment
        // and sets the count label to 0.
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class, search("xyzzy")).setup().get();
        TestHost.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptySearchLayout).getVisibility());
        assertNotNull(a.getSupportFragmentManager().findFragmentById(R.id.emptySearchContainer));
        assertEquals("0", ((TextView) a.findViewById(R.id.lvl_resultados)).getText().toString());
    }

    @Test
    public void refreshAfterSearchWithNoResults() throws Exception {
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class, search("xyzzy")).setup().get();
        TestHost.settle();
        // Refreshing after a search with no results keeps the count at 0.
        a.findViewById(R.id.btn_refresacar).performClick();
        TestHost.settle();
        assertEquals("0", ((TextView) a.findViewById(R.id.lvl_resultados)).getText().toString());
    }

    @Test
    public void backWithFiltersOpenClosesOnlyTheFilters() throws Exception {
        // With the filter panel open, back closes only the panel: bModalSub becomes false, the
        // activity is not finishing, and both results stay listed.
        SubCategoriaActivity a = Robolectric.buildActivity(SubCategoriaActivity.class, search("linea blanca")).setup().get();
        TestHost.settle();
        a.findViewById(R.id.lvl_filtrar).performClick();
        TestHost.settle();
        a.onBackPressed();
        TestHost.settle();
        assertFalse(a.bModalSub);
        assertFalse(a.isFinishing());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerLista)).getAdapter().getItemCount());
    }
}
