package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.ncorti.slidetoact.SlideToActView;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.address.presentation.AddressActivity;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.onClickPurchase.model.ProductData;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.ThankYouPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One-click purchase from the product page: the quote (credit, down payment by card, collaborator offer), the swipe, the thank-you page with the order placed. */
@RunWith(RobolectricTestRunner.class)
public class OnClickPurchaseTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Opens one-click purchase as the product page does ("buy now"), with the flow that the client's type picks. */
    static OnClickPurchaseActivity open(ProductData product, String flow) throws Exception {
        // home asks for the client's punctuality (HomeFragment) and stores the client's number
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OnClickPurchaseActivity.class)
                .putExtra("productData", new Gson().toJson(product)).putExtra(flow, true);
        OnClickPurchaseActivity activity = Robolectric.buildActivity(OnClickPurchaseActivity.class, intent).setup().get();
        TestHost.settle();
        return activity;
    }

    /** The swipe confirms the purchase; returns the page it ends on. */
    static Fragment swipe(OnClickPurchaseActivity activity) throws Exception {
        SlideToActView swipe = activity.findViewById(R.id.swipeFinishOnClickPurchase);
        swipe.getOnSlideCompleteListener().onSlideComplete(swipe);
        TestHost.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The order the thank-you page names, as the stand-in keeps it. */
    static JsonObject placedOrder(Fragment page, String partNumber) throws Exception {
        assertTrue(String.valueOf(page), page instanceof ThankYouPageFragment);
        String orderId = AccountPaymentTest.text(page.getView(), R.id.lvl_order);
        JsonObject order = TestHost.backend("findOrderById", "{\"orderId\":\"" + orderId + "\"}");
        assertEquals(orderId, order.get("orderId").getAsString());
        assertTrue(order.getAsJsonArray("orderItem").toString().contains("\"" + partNumber + "\""));
        return order;
    }

    static String protocol(JsonObject order, int i) {
        return order.getAsJsonArray("paymentInstruction").get(0).getAsJsonObject().getAsJsonArray("protocolData")
                .get(i).getAsJsonObject().get("value").getAsString();
    }

    static ProductData refrigerator() {
        return new ProductData("10011", "PT-REF-01-1", "1", "9999", "8499", "NA",
                "https://www.store.example/img/PT-REF-01-1.png", "Refrigerador 11 pies Frost", "NA", "NA", "PT-REF-01");
    }

    @Test
    public void buyInOneClick() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // a punctual client buys on credit alone
        OnClickPurchaseActivity activity = open(refrigerator(), "creditFlow");

        View root = activity.getWindow().getDecorView();
        String address = AccountPaymentTest.text(root, R.id.addressText);
        assertTrue(address, address.contains("C.P."));
        String date = AccountPaymentTest.text(root, R.id.deliveryDateTitleText);
        assertTrue(date, date.startsWith(activity.getString(R.string.arrive_text)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flowView) != null);

        Fragment page = swipe(activity);
        placedOrder(page, "PT-REF-01-1");
        assertEquals(date, AccountPaymentTest.text(page.getView(), R.id.dateDeliveryText));
    }

    /** "Change address" opens the client's addresses; the one chosen is shown as the delivery address, with its number. */
    @Test
    public void chooseDeliveryAddress() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        OnClickPurchaseActivity activity = open(refrigerator(), "creditFlow");
        activity.findViewById(R.id.containerAddressLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, next).setup().get();
        TestHost.settle();
        RecyclerView list = addresses.findViewById(R.id.addressListRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // ana's only address, "Casa": Calle Rosales 120
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addressRadioBtn).performClick();
        shadowOf(activity).receiveResult(next, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        TestHost.settle();
        String address = AccountPaymentTest.text(activity.getWindow().getDecorView(), R.id.addressText);
        assertTrue(address, address.startsWith("Calle Rosales #120 "));
    }

    /** A client who isn't punctual pays a down payment by card: the amount is asked for, the saved card pays it. */
    @Test
    public void payDownPaymentByCard() throws Exception {
        TestHost.signIn("raul.torres@mail.example", "Abono852");
        ProductData product = new ProductData("10031", "PT-TV-01-1", "1", "7999", "6499", "NA",
                "https://www.store.example/img/PT-TV-01-1.png", "Pantalla LED 50 pulgadas 4K", "NA", "NA", "PT-TV-01");
        OnClickPurchaseActivity activity = open(product, "creditFlow");
        View root = activity.getWindow().getDecorView();
        CompoundButton down = root.findViewById(R.id.checkInitialPayment);
        assertTrue(down.isChecked());
        assertFalse(down.isClickable());
        assertTrue(AccountPaymentTest.text(root, R.id.cardNumberQuickBuy).contains("5151"));

        ((EditText) root.findViewById(R.id.editTextInitialPayment)).setText("3000");
        ((EditText) root.findViewById(R.id.cvvEditTextQuickBuy)).setText("123");
        TestHost.settle();
        Fragment page = swipe(activity);
        JsonObject order = placedOrder(page, "PT-TV-01-1");
        assertEquals("CreditoVeldedex", protocol(order, 0));
        assertEquals("3000", protocol(order, 1));
        assertTrue(AccountPaymentTest.text(page.getView(), R.id.lvl_tarjeta_pagoinicial).contains("5151"));
    }

    /** A collaborator buys on the collaborator offer: its amounts, then the order charged to the collaborator's account. */
    @Test
    public void buyInOneClickAsCollaborator() throws Exception {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        ProductData product = new ProductData("10041", "PT-CEL-01-1", "1", "5499", "4799", "NA",
                "https://www.store.example/img/PT-CEL-01-1.png", "Celular Nova X 128 GB", "NA", "NA", "PT-CEL-01");
        OnClickPurchaseActivity activity = open(product, "collaboratorFlow");
        View root = activity.getWindow().getDecorView();
        String total = AccountPaymentTest.text(root, R.id.employeeTotal);
        // the offer prices this product (10% off), not the client's cart
        assertTrue(AccountPaymentTest.text(root, R.id.employeeSubTotal), AccountPaymentTest.text(root, R.id.employeeSubTotal).contains("4,799"));

        Fragment page = swipe(activity);
        JsonObject order = placedOrder(page, "PT-CEL-01-1");
        assertEquals("CreditoEmpleado", protocol(order, 0));
        assertEquals(total, AccountPaymentTest.text(page.getView(), R.id.totalPaymentQuantityTextView));
    }
}
