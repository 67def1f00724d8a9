package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.ncorti.slidetoact.SlideToActView;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.onClickPurchase.model.ProductData;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.ThankYouPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One-click purchase from the product page: the credit quote, the swipe, the thank-you page with the order placed. */
@RunWith(RobolectricTestRunner.class)
public class OnClickPurchaseTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void buyInOneClick() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // home asks for the client's punctuality (HomeFragment): a punctual client buys on credit alone
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        // the extras that the product page puts (ProductoDetalleActivity, "buy now")
        ProductData product = new ProductData("10011", "PT-REF-01-1", "1", "9999", "8499", "NA",
                "https://www.store.example/img/PT-REF-01-1.png", "Refrigerador 11 pies Frost", "NA", "NA", "PT-REF-01");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OnClickPurchaseActivity.class)
                .putExtra("productData", new Gson().toJson(product)).putExtra("creditFlow", true);
        OnClickPurchaseActivity activity = Robolectric.buildActivity(OnClickPurchaseActivity.class, intent).setup().get();
        TestHost.settle();

        View root = activity.getWindow().getDecorView();
        String address = AccountPaymentTest.text(root, R.id.addressText);
        assertTrue(address, address.contains("C.P."));
        String date = AccountPaymentTest.text(root, R.id.deliveryDateTitleText);
        assertTrue(date, date.startsWith(activity.getString(R.string.arrive_text)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flowView) != null);

        // the swipe confirms the purchase
        SlideToActView swipe = root.findViewById(R.id.swipeFinishOnClickPurchase);
        swipe.getOnSlideCompleteListener().onSlideComplete(swipe);
        TestHost.settle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(page), page instanceof ThankYouPageFragment);
        String orderId = AccountPaymentTest.text(page.getView(), R.id.lvl_order);
        assertEquals(date, AccountPaymentTest.text(page.getView(), R.id.dateDeliveryText));
        JsonObject order = TestHost.backend("findOrderById", "{\"orderId\":\"" + orderId + "\"}");
        assertEquals(orderId, order.get("orderId").getAsString());
        assertTrue(order.getAsJsonArray("orderItem").toString().contains("\"PT-REF-01-1\""));
    }
}
