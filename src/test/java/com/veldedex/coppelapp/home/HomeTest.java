package com.veldedex.coppelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.campaign.view.CampaignActivity;
import com.veldedex.coppelapp.category.CategoryActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The home screen and what opens from it, from the app's start, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Splash, then home, as the app starts (README's start command). */
    static HomeActivity openHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog == null ? null : dialog.findViewById(R.id.modifiedDeviceButton);
        if (button != null && dialog.isShowing()) {
            button.performClick();
            TestHost.settle();
        }
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TestHost.settle();
        return activity;
    }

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
        for (RecyclerView r : carousels) if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) products = r;
        assertNotNull("a product carousel with items", products);
        // account statement, loans, Veldedex Max and Pay, and payments once both payment switches have come
        assertTrue(recyclers(home, R.id.financialServicesRecycler).get(0).getAdapter().getItemCount() >= 4);
        // a tap on a product opens its detail
        View card = products.getChildAt(0).findViewById(R.id.productCard);
        TextView name = products.getChildAt(0).findViewById(R.id.productNameText);
        assertTrue(name.getText().length() > 0);
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        card.performClick();
        TestHost.settle();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("a product tap opens a screen", next);
        // the product detail is hosted by JournalActivity
        assertEquals("com.veldedex.coppelapp.core.presentation.journal.JournalActivity", next.getComponent().getClassName());
        assertTrue(next.getExtras().getString("productId", "").length() > 0);
        assertEquals(name.getText().toString(), next.getExtras().getString("productName"));
        // a tap on a banner searches its term; the campaign banner opens the landing (switch "landingCampaign" on)
        home.findViewById(R.id.secondBanner).findViewById(R.id.firstBannerImage).performClick();
        next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SubCategoriaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sala", next.getStringExtra("searchTerm"));
        home.findViewById(R.id.firstBanner).findViewById(R.id.firstBannerImage).performClick();
        assertEquals(CampaignActivity.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryStripOpensTheCategory() throws Exception {
        HomeActivity activity = openHome();
        // the strip shows once Remote Config's values are fetched (showDepartmentBar "0"): "Ofertas", then the top categories
        RecyclerView strip = null;
        for (RecyclerView r : recyclers(activity.findViewById(R.id.homeDisplayContainer), R.id.categoriesRecycler)) {
            if (r.isShown() && r.getAdapter() != null && r.getAdapter().getItemCount() > 1) strip = r;
        }
        assertNotNull("the category strip with its categories", strip);
        View category = strip.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) category.findViewById(R.id.categoryTxt)).getText().toString();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        category.findViewById(R.id.categoryLayout).performClick();
        TestHost.settle();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("name"));
        assertTrue(next.getStringExtra("nIdCategoria").length() > 0);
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
        assertTrue(next.getExtras().getBoolean("byPartNumber"));
        assertTrue(next.getExtras().getString("partNumber", "").startsWith("PT-"));
        assertEquals(name.getText().toString(), next.getExtras().getString("productName"));
    }

    @Test
    public void moreServicesMyAccountAndProfileTabs() throws Exception {
        HomeActivity activity = openHome();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        nav.setSelectedItemId(R.id.moreServicesMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MoreServicesFragment);
        nav.setSelectedItemId(R.id.myAccountMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MyAccountFragment);
    }

    @Test
    public void myAccountOfCashClient() throws Exception {
        // a cash client (type 3): the name takes the place of the client number beside the avatar
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        HomeActivity activity = openHome();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.myAccountMenuItem);
        TestHost.settle();
        assertTrue(shownSection(activity) instanceof MyAccountFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.clientNumberText).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.profileNameText)).getText().toString().contains("Luis"));
    }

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
        assertEquals(activity.getString(R.string.finish), ((TextView) next).getText().toString());
        next.performClick();
        TestHost.settle();
        assertTrue(activity.isFinishing());
        assertEquals(3333, shadowOf(activity).getResultCode());
    }
}
