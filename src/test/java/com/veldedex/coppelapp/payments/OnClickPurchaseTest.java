package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.onClickPurchase.model.ProductData;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One-click purchase from the product page: the credit quote with the delivery address and date. */
@RunWith(RobolectricTestRunner.class)
public class OnClickPurchaseTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void buyInOneClick() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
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
    }
}
