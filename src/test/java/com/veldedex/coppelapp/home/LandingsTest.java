package com.veldedex.coppelapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailActivity;
import com.veldedex.coppelapp.campaign.view.CampaignActivity;
import com.veldedex.coppelapp.campaign.view.fragments.LandingCampaignFragment;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailActivity;
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxActivity;
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxWebViewActivity;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens that home's banners, strips and services open, as IntentUtils opens them. */
@RunWith(RobolectricTestRunner.class)
public class LandingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        intent.setClass(ApplicationProvider.getApplicationContext(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.settle();
        return activity;
    }

    @Test
    public void offersDetail() throws Exception {
        // IntentUtils.intentToOffersDetail: no extras
        OffersDetailActivity activity = open(OffersDetailActivity.class, new Intent());
        RecyclerView offers = activity.findViewById(R.id.recyclerOffers);
        // the day's offers (DayOffersFragment): "Pantallas" every day, "Línea blanca" on Monday, Wednesday, Friday and Saturday
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean whiteGoods = day == Calendar.MONDAY || day == Calendar.WEDNESDAY || day == Calendar.FRIDAY || day == Calendar.SATURDAY;
        assertEquals(whiteGoods ? 2 : 1, offers.getAdapter().getItemCount());
        // the first offer is chosen at once and its products listed (displayOffers: search term "Pantallas")
        assertEquals("Pantallas", ((TextView) activity.findViewById(R.id.textCopy)).getText().toString());
        RecyclerView products = activity.findViewById(R.id.recyclerProducts);
        assertTrue(products.getAdapter().getItemCount() > 0);
        TextView name = products.getChildAt(0).findViewById(R.id.productNameText);
        assertTrue(name.getText().toString().contains("Pantalla"));
    }

    @Test
    public void brandDetail() throws Exception {
        // IntentUtils.intentToBrand: the brand's id under "id"
        Intent intent = new Intent();
        intent.putExtra("id", "compu");
        BrandDetailActivity activity = open(BrandDetailActivity.class, intent);
        assertEquals("Compu", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        RecyclerView products = activity.findViewById(R.id.recyclerProducts);
        assertTrue(products.getAdapter().getItemCount() > 0);
        TextView name = products.getChildAt(0).findViewById(R.id.productNameText);
        assertTrue(name.getText().length() > 0);
    }

    @Test
    public void creditDashboardAndSummary() throws Exception {
        // More services, the financial services strip and the "coppelmax" link: IntentUtils.intentToVeldedexMax, no extras
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        VeldedexMaxActivity activity = open(VeldedexMaxActivity.class, new Intent());
        // the summary: a client of type 2 gets the rewards button instead of the guest's invitation
        assertEquals(View.GONE, activity.findViewById(R.id.invitedContainer).getVisibility());
        View rewards = activity.findViewById(R.id.rewardsButton);
        assertEquals(View.VISIBLE, rewards.getVisibility());
        rewards.performClick();
        TestHost.settle();
        // the dashboard: the client's electronic money and punctual payments (obtenerDashboard)
        assertTrue(((TextView) activity.findViewById(R.id.eMoneyText)).getText().toString().matches("\\$ \\d+\\.\\d{2}"));
        assertTrue(((TextView) activity.findViewById(R.id.textNumAbonos)).getText().length() > 0);
        // "Conoce Veldedex Max" opens the web view on its page
        activity.findViewById(R.id.moreText).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(VeldedexMaxWebViewActivity.class.getName(), web.getComponent().getClassName());
        VeldedexMaxWebViewActivity page = open(VeldedexMaxWebViewActivity.class, web);
        assertEquals(page.getString(R.string.veldedex_max_url), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void creditLandingOfRegisteredClient() throws Exception {
        // veldedex_max's VeldedexMaxActivity, opened directly: no code of the app starts it (IntentUtils.intentToVeldedexMax
        // opens veldedexMax.view's, which reads the "fragment" extra its callers set). A type 3 client gets the landing,
        // and its subscribe button follows the loyalty plan that usuarioPlanLealtad reports (not enrolled)
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxActivity activity =
                open(com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxActivity.class, new Intent());
        TextView subscribe = activity.findViewById(R.id.registrerCreditButton);
        assertEquals(activity.getString(R.string.veldedex_max_text_subscribe), subscribe.getText().toString());
    }

    @Test
    public void campaignLanding() throws Exception {
        // IntentUtils.intentToLandingCampaign: an empty bundle
        CampaignActivity activity = open(CampaignActivity.class, new Intent());
        // the landing's category strip, its campaign carousel and the daily offer, from landings_campaign
        RecyclerView categories = activity.findViewById(R.id.categoriesRecycler);
        assertTrue(categories.getAdapter().getItemCount() > 0);
        View carousel = activity.findViewById(R.id.campaignCarousel);
        assertEquals("App Campaign", ((TextView) carousel.findViewById(R.id.carouselTitle)).getText().toString().trim());
        RecyclerView products = carousel.findViewById(R.id.carouselRecycler);
        assertTrue(products.getAdapter().getItemCount() > 0);
        View offer = activity.findViewById(R.id.dailyOffer);
        assertTrue(((TextView) offer.findViewById(R.id.offerProductText)).getText().length() > 0);
    }

    @Test
    public void campaignLandingAfterRotation() throws Exception {
        // the screen turned: the restored landing is shown once, not a second one on top of it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CampaignActivity.class);
        ActivityController<CampaignActivity> screen = Robolectric.buildActivity(CampaignActivity.class, intent).setup();
        TestHost.settle();
        screen.recreate();
        TestHost.settle();
        int landings = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LandingCampaignFragment) landings++;
        }
        assertEquals(1, landings);
    }
}
