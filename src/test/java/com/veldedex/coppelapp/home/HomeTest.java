/*
 * Drives the home screen and what opens from it, starting the app the way the launcher does. The
 * launch Intent's activity is set up, a modified-device dialog is dismissed if one shows, and the
 * next Intent started must name HomeActivity, which is then built and settled. A few
 * package-visible static helpers start home, find lists in a view tree, resolve and open links,
 * and fetch the shown section; the tests share them. Each test clicks views or calls listeners,
 * calls TestHost.settle, and reads the next started Intent from the application's shadow queue,
 * clearing the queue first where earlier screens may have left Intents. Counts, names and extras
 * expected here follow the backend's data.
 */
package com.veldedex.coppelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.account.presentation.AccountActivity;
import com.veldedex.coppelapp.deliveryCity.view.DeliveryCityActivity;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.viewmodel.DailyOfferViewModel;
import com.veldedex.coppelapp.home.model.CatalogEntry;
import com.veldedex.coppelapp.home.model.CatalogPrice;
import com.veldedex.coppelapp.home.model.ProductEntry;
import com.veldedex.coppelapp.home.view.fragment.DailyOfferFragment;
import com.veldedex.coppelapp.lends.view.LendsActivity;
import com.veldedex.coppelapp.splash.view.SplashActivity;
import com.veldedex.coppelapp.campaign.view.CampaignActivity;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentActivity;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.home.view.activity.OnBoardingActivity;
import com.veldedex.coppelapp.home.view.fragment.MoreServicesFragment;
import com.veldedex.coppelapp.home.view.fragment.MyAccountFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen and what opens from it, from the app's start, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit runs this static method once, before any test of the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Splash, then home, as the app starts (README's start command). */
    static HomeActivity openHome() throws Exception {
        return startHome().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause, stop and restart home
     * later. The launch Intent comes from the package manager, so whichever activity the manifest
     * names as launcher is started.
     */
    static ActivityController<HomeActivity> startHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        // getLatestDialog may return null. The modified-device button is clicked only when a
        // dialog exists, contains the button and is still showing; otherwise the start goes
        // straight on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog == null ? null : dialog.findViewById(R.id.modifiedDeviceButton);
        if (button != null && dialog.isShowing()) {
            button.performClick();
            TestHost.settle();
        }
        // The splash's next started Intent must name HomeActivity. That same Intent, extras
        // included, then starts home.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // setup() is kept on the controller so its lifecycle can be driven later; callers use
        // get() for the activity.
        ActivityController<HomeActivity> activity = Robolectric.buildActivity(HomeActivity.class, home).setup();
        TestHost.settle();
        return activity;
    }

    /**
     * Depth-first walk that collects every RecyclerView with the given id, root included, in tree
     * order. Home holds several carousels sharing carouselRecycler, and all of them come back. A
     * view with the id that is not a RecyclerView is left out, but its children are still
     * searched.
     */
    static List<RecyclerView> recyclers(View root, int id) {
        List<RecyclerView> found = new ArrayList<>();
        if (root.getId() == id && root instanceof RecyclerView) found.add((RecyclerView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(recyclers(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    @Test
    public void home() throws Exception {
        HomeActivity activity = openHome();
        View home = activity.findViewById(R.id.homeDisplayContainer);
        // product carousels from the backend's espots, and the financial services strip
        List<RecyclerView> carousels = recyclers(home, R.id.carouselRecycler);
        RecyclerView products = null;
        // Keeps the last carousel in tree order whose adapter has at least one item, skipping
        // lists that are empty or have no adapter.
        for (RecyclerView r : carousels) if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) products = r;
        assertNotNull("a product carousel with items", products);
        // account statement, loans, Veldedex Max and Pay, and payments once both payment switches have come
        assertTrue(recyclers(home, R.id.financialServicesRecycler).get(0).getAdapter().getItemCount() >= 4);
        // a tap on a product opens its detail
        View card = products.getChildAt(0).findViewById(R.id.productCard);
        TextView name = products.getChildAt(0).findViewById(R.id.productNameText);
        assertTrue(name.getText().length() > 0);
        // Drops Intents left by splash and home's own start, so the read after the click returns
        // what the product card starts.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        card.performClick();
        TestHost.settle();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("a product tap opens a screen", next);
        // the product detail is hosted by JournalActivity
        assertEquals("com.veldedex.coppelapp.core.presentation.journal.JournalActivity", next.getComponent().getClassName());
        assertTrue(next.getExtras().getString("productId", "").length() > 0);
        // The name shown on the card travels as the productName extra, so the extra must equal the
        // card's text.
        assertEquals(name.getText().toString(), next.getExtras().getString("productName"));
        // a tap on a banner searches its term; the campaign banner opens the landing (switch "landingCampaign" on)
        home.findViewById(R.id.secondBanner).findViewById(R.id.firstBannerImage).performClick();
        // This read follows the click with no settle, so the test expects the Intent to be started
        // during the click itself.
        next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SubCategoriaActivity.class.getName(), next.getComponent().getClassName());
        // sala is the search term that this banner carries in the backend data.
        assertEquals("sala", next.getStringExtra("searchTerm"));
        home.findViewById(R.id.firstBanner).findViewById(R.id.firstBannerImage).performClick();
        assertEquals(CampaignActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home's category strip and the Categories tab list the departments, and a tap opens the department's landing. */
    @Test
    public void categoryStripAndTabOpenTheirDepartments() throws Exception {
        HomeActivity activity = openHome();
        // the strip shows once Remote Config's values are fetched (showDepartmentBar "0"): "Ofertas", then the departments
        RecyclerView strip = null;
        // Several lists can share categoriesRecycler. Only one that is shown and has more than one
        // item counts, since position 0 is the Ofertas entry and a single item means no
        // departments are there.
        for (RecyclerView r : recyclers(activity.findViewById(R.id.homeDisplayContainer), R.id.categoriesRecycler)) {
            if (r.isShown() && r.getAdapter() != null && r.getAdapter().getItemCount() > 1) strip = r;
        }
        assertNotNull("the category strip with its categories", strip);
        // Five items: the Ofertas entry plus the four departments that the Categories tab lists
        // further down.
        assertEquals(5, strip.getAdapter().getItemCount());
        // Position 1 is the first department, after Ofertas at 0. findViewHolderForAdapterPosition
        // returns null for a position not laid out, which would fail with a NullPointerException.
        View category = strip.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Electrónica y Línea Blanca", ((TextView) category.findViewById(R.id.categoryTxt)).getText().toString());
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        category.findViewById(R.id.categoryLayout).performClick();
        TestHost.settle();
        // 3000 is that department's id in the backend data, and it travels as nIdCategoria.
        landingShowsItsDepartment(shadowOf(activity.getApplication()).getNextStartedActivity(), "3000", "Electrónica y Línea Blanca");
        // the Categories tab: one card per department
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.categoriesMenuItem);
        TestHost.settle();
        // After the tab switch, shownSection returns the fragment now in homeDisplayContainer.
        // requireView throws if that fragment has no view yet.
        RecyclerView tab = shownSection(activity).requireView().findViewById(R.id.recyclerCategories);
        assertEquals(4, tab.getAdapter().getItemCount());
        // Position 3 is the last of the four cards: the department with id 6000.
        View card = tab.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Motos y Deportes", ((TextView) card.findViewById(R.id.categoryName)).getText().toString());
        card.findViewById(R.id.containerCategories).performClick();
        TestHost.settle();
        landingShowsItsDepartment(shadowOf(activity.getApplication()).getNextStartedActivity(), "6000", "Motos y Deportes");
    }

    /** The department screen that a tap started: the landing, with its categories and products. */
    static void landingShowsItsDepartment(Intent next, String id, String name) throws Exception {
        assertEquals(DepartmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("nIdCategoria"));
        assertEquals(name, next.getStringExtra("name"));
        // The department screen is built from the Intent that the tap started, so it loads the
        // department that the tap chose.
        DepartmentActivity department = Robolectric.buildActivity(DepartmentActivity.class, next).setup().get();
        TestHost.settle();
        View landing = department.getWindow().getDecorView();
        // Both the categories list and the products list must be found and be non-empty. The
        // message names the department and the lists found, so a failure shows which department
        // came up empty.
        for (int list : new int[]{R.id.recyclerCategories, R.id.recyclerProducts}) {
            List<RecyclerView> shown = recyclers(landing, list);
            assertTrue(name + " " + shown, !shown.isEmpty() && shown.get(0).getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void predictAndProductCarousels() throws Exception {
        HomeActivity activity = openHome();
        // the predict carousel of home (switch "carrouselHomeZenvoto"): the recommender's products
        View predict = activity.findViewById(R.id.predictHomeFrame);
        assertEquals("Te recomendamos", ((TextView) predict.findViewById(R.id.carouselTitle)).getText().toString());
        RecyclerView products = predict.findViewById(R.id.carouselRecycler);
        assertTrue(products.getAdapter().getItemCount() > 0);
        TextView name = products.getChildAt(0).findViewById(R.id.productNameText);
        assertTrue(name.getText().length() > 0);
        // a tap opens the product's detail by its part number
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        products.getChildAt(0).findViewById(R.id.productCard).performClick();
        TestHost.settle();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.veldedex.coppelapp.core.presentation.journal.JournalActivity", next.getComponent().getClassName());
        // Recommender products open by part number rather than by product id. byPartNumber is set,
        // and partNumber carries the PT- prefix that these products have in the backend data.
        assertTrue(next.getExtras().getBoolean("byPartNumber"));
        assertTrue(next.getExtras().getString("partNumber", "").startsWith("PT-"));
        assertEquals(name.getText().toString(), next.getExtras().getString("productName"));
    }

    @Test
    public void moreServicesMyAccountAndProfileTabs() throws Exception {
        HomeActivity activity = openHome();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        // Each tab change is followed by settle before the shown fragment is checked, so the
        // fragment transaction has run by then.
        nav.setSelectedItemId(R.id.moreServicesMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MoreServicesFragment);
        nav.setSelectedItemId(R.id.myAccountMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MyAccountFragment);
    }

    /** A first launch: the visitor, neither signed in nor known, is a guest (My account shows the guest's layout). */
    @Test
    public void firstVisitIsAGuest() throws Exception {
        HomeActivity activity = openHome();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.myAccountMenuItem);
        TestHost.settle();
        View account = shownSection(activity).requireView();
        // The guest layout shows the login container and hides the tabs of a signed-in account.
        assertEquals(View.VISIBLE, account.findViewById(R.id.loginGuestContainer).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.informationTabLayout).getVisibility());
    }

    /** Home's daily offer is the stand-in's, asked for the delivery city, and asked again when the city changes. */
    @Test
    public void dailyOfferForTheDeliveryCity() throws Exception {
        // Uses startHome for the controller, since the test stops and restarts home around the
        // city change.
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        // Asks the backend directly for the OfertaDelDia_App espot and takes the first catalog
        // entry's name, so the expected text follows whatever the backend returns.
        String offer = TestHost.backend("findEspotCatalogEntry", "{\"espot\":\"OfertaDelDia_App\"}")
                .getAsJsonArray("catalogEntryView").get(0).getAsJsonObject().get("name").getAsString();
        TextView shown = home.findViewById(R.id.offerProductText);
        assertEquals(offer, shown.getText().toString());
        DailyOfferViewModel offers = new ViewModelProvider(home).get(DailyOfferViewModel.class);
        // The current LiveData value is kept for an identity check after the city changes. A
        // different object means the offer was fetched again, even though the name stays the same.
        Object first = offers.getDailyOfferLiveData().getValue();
        // the toolbar's city opens the delivery city screen; another state's city is chosen and home shows again
        home.findViewById(R.id.deliveryCityContainer).performClick();
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        // Home is paused and stopped while the city screen is in front, so the restart below runs
        // home's return to the foreground.
        controller.pause().stop();
        DeliveryCityActivity city = Robolectric.buildActivity(DeliveryCityActivity.class, next).setup().get();
        TestHost.settle();
        String before = Helpers.getPrefe("nom_ciudad", "");
        AutoCompleteTextView states = city.findViewById(R.id.statesInput);
        // Picks index 1 when the first state in the list is already the stored one, otherwise 0,
        // so a different state is chosen. For example, a stored Sinaloa with Sinaloa first in the
        // list gives 1.
        int other = states.getAdapter().getItem(0).toString().equals(Helpers.getPrefe("nom_estado", "")) ? 1 : 0;
        // The listener is invoked directly with the position instead of through a tap on the
        // dropdown. Because null is passed as parent, the listener has to work from the position
        // alone.
        states.getOnItemClickListener().onItemClick(null, states, other, 0);
        TestHost.settle();
        AutoCompleteTextView cities = city.findViewById(R.id.citiesInput);
        // Takes the first city of the newly chosen state.
        cities.getOnItemClickListener().onItemClick(null, cities, 0, 0);
        TestHost.settle();
        city.findViewById(R.id.confirmButton).performClick();
        TestHost.settle();
        // Confirming finishes the city screen and stores the new city, which must differ from the
        // one read before.
        assertTrue(city.isFinishing());
        assertNotEquals(before, Helpers.getPrefe("nom_ciudad", ""));
        // restart() then resume() brings home back to the front. The offer must be fetched anew,
        // while the shown name stays the backend's offer.
        controller.restart().resume();
        TestHost.settle();
        assertNotSame(first, offers.getDailyOfferLiveData().getValue());
        assertEquals(offer, shown.getText().toString());
    }

    /** A daily offer whose Offer price is empty opens its product when tapped. */
    @Test
    public void dailyOfferWithAnEmptyOfferPrice() throws Exception {
        HomeActivity home = openHome();
        // Builds an offer by hand, with a Display price of 1299 and an empty Offer price, and
        // gives it straight to the daily offer fragment instead of fetching it.
        CatalogEntry entry = new CatalogEntry();
        entry.setUniqueID("10050");
        entry.getPrice().add(new CatalogPrice("Display", "1299"));
        entry.getPrice().add(new CatalogPrice("Offer", ""));
        ProductEntry offer = new ProductEntry();
        offer.getCatalogEntryView().add(entry);
        ((DailyOfferFragment) shownSection(home).getChildFragmentManager().findFragmentById(R.id.dailyOfferFragment)).setOffer(offer, "home");
        shadowOf(home.getApplication()).clearNextStartedActivities();
        // The tap must still start the product's screen with the entry's uniqueID, 10050, as
        // productId.
        home.findViewById(R.id.offerSubContainer).performClick();
        TestHost.settle();
        assertEquals("10050", shadowOf(home.getApplication()).getNextStartedActivity().getStringExtra("productId"));
    }

    /**
     * Links into the app, given as Android gives them (a view of the link to the activity the
     * manifest names), open their screens; a push's link and a push's payload go through the splash.
     */
    @Test
    public void linksOpenTheirScreens() throws Exception {
        // Home is opened first, so the app has been through its normal start before any link
        // arrives.
        openHome();
        // Each link is sent to the manifest's activity for it, and the Intent that activity starts
        // names the target; e.g. the estado-de-cuenta path leads to AccountActivity.
        assertEquals(AccountActivity.class.getName(), screen(open(link("https://www.store.example/estado-de-cuenta"))));
        assertEquals(PaymentActivity.class.getName(), screen(open(link("https://www.store.example/abono"))));
        assertEquals(LendsActivity.class.getName(), screen(open(link("https://www.store.example/prestamo"))));
        // a product link: its detail by the link's part number, with name, price and add-to-cart
        Intent product = open(link("https://www.store.example/pr-sillon-reclinable-cafe-10150"));
        assertEquals("com.veldedex.coppelapp.core.presentation.journal.JournalActivity", screen(product));
        // The trailing number of the product link, 10150, becomes the part number pr-10150.
        assertEquals("pr-10150", product.getStringExtra("partNumber"));
        // The detail screen is then built from that Intent, to check the name, a price beginning
        // with $, and a shown add-to-cart button.
        Activity detail = Robolectric.buildActivity(Class.forName(screen(product)).asSubclass(Activity.class), product).setup().get();
        TestHost.settle();
        assertEquals("Sillón Reclinable Café", ((TextView) detail.findViewById(R.id.productNameText)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.priceText)).getText().toString().startsWith("$"));
        assertTrue(detail.findViewById(R.id.addToCartButton).isShown());
        // a link that is no route searches its words
        Intent words = open(link("https://www.store.example/sillon-reclinable"));
        // A path that matches no route becomes a search for its words. The single result must be
        // the product named below.
        SubCategoriaActivity found = Robolectric.buildActivity(SubCategoriaActivity.class, words).setup().get();
        TestHost.settle();
        RecyclerView list = found.findViewById(R.id.recyclerLista);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sillón Reclinable Café", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.productNameText)).getText().toString());
        // A SearchDisplay link passes its searchTerm query parameter on as the searchTerm extra.
        Intent search = open(link("https://www.store.example/SearchDisplay?searchTerm=sala"));
        assertEquals(SubCategoriaActivity.class.getName(), screen(search));
        assertEquals("sala", search.getStringExtra("searchTerm"));
        // a push opens the splash with its link as the data (SASNotificationsHandler), or with its payload
        Application app = ApplicationProvider.getApplicationContext();
        // A push link is the splash's data. open is applied twice: the first call returns what the
        // splash starts, and the second opens that and returns the target screen.
        Intent push = new Intent(app, SplashActivity.class).setData(Uri.parse("https://www.store.example/prestamo"));
        assertEquals(LendsActivity.class.getName(), screen(open(open(push))));
        Bundle payload = new Bundle();
        // The payload bundle holds, under ems, JSON whose default_action payload names the flow
        // abonos. That flow must lead to PaymentActivity.
        payload.putString("ems", "{\"default_action\":{\"payload\":{\"flow\":\"abonos\"}}}");
        push = new Intent(app, SplashActivity.class).putExtra("payload", payload);
        assertEquals(PaymentActivity.class.getName(), screen(open(open(push))));
    }

    /**
     * Builds a browsable VIEW Intent and aims it at the activity the package manager resolves for
     * it, as the system does for a tapped link. resolveActivity returns null when nothing matches,
     * which fails here with a NullPointerException.
     */
    static Intent link(String url) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        return view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }

    /** Starts the activity that the intent names and returns what it starts next. */
    static Intent open(Intent intent) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Clears earlier Intents, so the one read after setup is what this activity started.
        shadowOf(app).clearNextStartedActivities();
        // a link within 1.5 s of the last one handled is taken for the same one (DeepLinksUtils.isValidDeeplink)
        Thread.sleep(2_000);
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        TestHost.settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A missing next Intent fails with the Intent's data in the message; that data is null for
        // an Intent without data, such as a payload push.
        assertNotNull(intent.getData() + " opens a screen", next);
        return next;
    }

    /**
     * Reads the component's class name. The component is null for an implicit Intent, so this is
     * called only on Intents that name their target.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A travel link, on a phone with no browser that serves Custom Tabs, opens in the app's web view. */
    @Test
    public void travelLinkOpensInTheAppsWebView() throws Exception {
        openHome();
        // a link within 1.5 s of the last one handled is taken for the same one (DeepLinksUtils.isValidDeeplink)
        Thread.sleep(2_000);
        // The Intent is aimed at HomeActivity directly instead of being resolved. The web view is
        // expected as a fragment tagged WebDialogFragment in home's fragment manager.
        Intent travel = new Intent(Intent.ACTION_VIEW, Uri.parse("https://viajes.store.example/"))
                .setClass(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, travel).setup().get();
        TestHost.settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("WebDialogFragment"));
    }

    @Test
    public void myAccountOfCashClient() throws Exception {
        // a cash client (type 3): the name takes the place of the client number beside the avatar
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        // openHome runs after the sign-in, so home starts with that session.
        HomeActivity activity = openHome();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.myAccountMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MyAccountFragment);
        // For this client the client number is GONE and the profile name holds the user's first
        // name.
        assertEquals(View.GONE, activity.findViewById(R.id.clientNumberText).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.profileNameText)).getText().toString().contains("Luis"));
    }

    /**
     * The fragment in homeDisplayContainer is the section that the bottom navigation has selected;
     * it is null before any section is added.
     */
    static Fragment shownSection(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeDisplayContainer);
    }

    @Test
    public void onboardingTour() throws Exception {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), OnBoardingActivity.class)).setup().get();
        View next = activity.findViewById(R.id.nextButton);
        next.performClick();
        TestHost.settle();
        next.performClick();
        TestHost.settle();
        // After two clicks the button reads the finish string, so the tour's last page is the
        // third, and the next click finishes the activity.
        assertEquals(activity.getString(R.string.finish), ((TextView) next).getText().toString());
        next.performClick();
        TestHost.settle();
        assertTrue(activity.isFinishing());
        assertEquals(3333, shadowOf(activity).getResultCode());
    }
}
