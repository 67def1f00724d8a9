package com.veldedex.coppelapp.checkout;

import static com.veldedex.coppelapp.checkout.CheckoutTest.addFromProduct;
import static com.veldedex.coppelapp.checkout.CheckoutTest.click;
import static com.veldedex.coppelapp.checkout.CheckoutTest.current;
import static com.veldedex.coppelapp.checkout.CheckoutTest.error;
import static com.veldedex.coppelapp.checkout.CheckoutTest.find;
import static com.veldedex.coppelapp.checkout.CheckoutTest.openCheckout;
import static com.veldedex.coppelapp.checkout.CheckoutTest.row;
import static com.veldedex.coppelapp.checkout.CheckoutTest.type;
import static com.veldedex.coppelapp.checkout.CheckoutTest.typeContact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;
import com.veldedex.coppelapp.checkout.view.fragments.CardPaymentFragment;
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment;
import com.veldedex.coppelapp.checkout.view.fragments.InitialPayFragment;
import com.veldedex.coppelapp.checkout.view.fragments.ListStoreFragment;
import com.veldedex.coppelapp.checkout.view.fragments.PaymentMethodsFragment;
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment;
import com.veldedex.coppelapp.checkout.view.fragments.WebCardFormFragment;
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment;
import com.veldedex.coppelapp.helpers.Helpers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Store pick-up and the ways to pay, each to the order placed on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestHost.startBackend();
    }

    /** From the product to the payment methods: the cart's "pay", then the delivery data with the contact typed. */
    static CheckoutActivity toPayment(String skuId, String partNumber) throws Exception {
        addFromProduct(skuId, partNumber);
        CheckoutActivity activity = openCheckout();
        click(find(activity.getSupportFragmentManager().getFragments(), CartFragment.class).getView(), R.id.buttonPay);
        typeContact(activity, "Cliente", "Prueba", "cliente@mail.test", "6671234567");
        click(activity, R.id.btnContinue);
        return activity;
    }

    /** The order overview's "confirm", then the thank-you page and the order the stand-in keeps, paid as given. */
    static void confirmOrder(CheckoutActivity activity, String partNumber, String payMethod) throws Exception {
        click(activity, R.id.btn_confirmar);
        assertTrue(String.valueOf(current(activity)), current(activity) instanceof ThankYouPageFragment);
        String orderId = Helpers.getPrefe("orderId", "");
        JsonObject order = TestHost.backend("findOrderById", "{\"orderId\":\"" + orderId + "\"}");
        assertEquals(orderId, order.get("orderId").getAsString());
        assertTrue(order.getAsJsonArray("orderItem").toString().contains("\"" + partNumber + "\""));
        assertEquals(payMethod, order.getAsJsonArray("paymentInstruction").get(0).getAsJsonObject().get("payMethodId").getAsString());
        // the card's number, expiry and security code are kept out of the plain preferences
        for (String key : new String[]{"pay_data_cc_cvc", "pay_data_account", "pay_data_expire_year", "nTarjeta"})
            assertEquals(key, "", Helpers.getPrefe(key, ""));
    }

    /** The cash place of the cash payment screen: the first one (a bank deposit), then continue. */
    static void payCash(CheckoutActivity activity) throws Exception {
        click(row(current(activity).getView().findViewById(R.id.cashPaymentsRecyclerView), 0), R.id.establishmentContainer);
        click(activity, R.id.cashPaymentContinueBtn);
    }

    /** A refrigerator in the cart, picked up at a store of the delivery city, and the cart's pay button. */
    static CheckoutActivity payForPickUp() throws Exception {
        // the delivery city the client chose (home's city selection stores it): one with stores
        Helpers.setPrefe("num_ciudad", "1");
        Helpers.setPrefe("nom_ciudad", "Culiacán");
        Helpers.setPrefe("nom_estado", "Sinaloa");
        addFromProduct("10011", "PT-REF-01-1");
        CheckoutActivity activity = openCheckout();
        View cart = find(activity.getSupportFragmentManager().getFragments(), CartFragment.class).getView();
        row(cart.findViewById(R.id.recyclerCart), 0).findViewById(R.id.radioStore).performClick();
        click(cart, R.id.buttonPay);
        return activity;
    }

    @Test
    public void storePickUp() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = payForPickUp();
        pickStore(activity);

        typeContact(activity, "Ana", "Lopez", "ana.lopez@mail.test", "6671234567");
        click(activity, R.id.btnContinue);
        click(activity, R.id.goToCashPaymentBtn);
        payCash(activity);
        confirmOrder(activity, "PT-REF-01-1", "DepositoBancario");
    }

    /** A guest picks the order up at a store: with the contact's address added, the delivery data go on to the payment step. */
    @Test
    public void guestStorePickUp() throws Exception {
        CheckoutTest.signOutToGuest();
        CheckoutActivity activity = payForPickUp();
        click(activity, R.id.buttonContinue); // the guest screen: on as a guest
        pickStore(activity);
        // the guest's contact comes with no address: the screen asks for one (the contact's, for the store)
        assertNull(find(activity.getSupportFragmentManager().getFragments(), CustomBottomAlertFragment.class));
        assertEquals(View.VISIBLE, current(activity).getView().findViewById(R.id.noAddressContainer).getVisibility());
        typeContact(activity, "Rosa", "Diaz", "rosa.diaz@correo.mx", "6671234567");
        CheckoutTest.addAddress(activity);
        click(activity, R.id.btnContinue);
        assertTrue(String.valueOf(current(activity)), current(activity) instanceof PaymentMethodsFragment);
    }

    /** Delivery data's "choose a store": the map and the list of the city's stores, the first one chosen. */
    static void pickStore(CheckoutActivity activity) throws Exception {
        click(activity, R.id.btnSelectStore);
        ((ViewPager) current(activity).getView().findViewById(R.id.viewPager)).setCurrentItem(1); // the "list" tab
        TestHost.settle();
        ListStoreFragment stores = find(current(activity).getChildFragmentManager().getFragments(), ListStoreFragment.class);
        RecyclerView list = stores.getView().findViewById(R.id.rvStore);
        View store = row(list, 0);
        String name = ((TextView) store.findViewById(R.id.tvStore)).getText().toString();
        click(store, R.id.storeContainer);
        click(stores.getView(), R.id.btnDeliveryData);
        String chosen = ((TextView) current(activity).getView().findViewById(R.id.tvStoreName)).getText().toString();
        assertTrue(chosen, !chosen.isEmpty() && name.endsWith(chosen));
    }

    @Test
    public void savedCard() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10021", "PT-LAV-01-1");
        click(activity, R.id.goToCardPaymentBtn);
        // the client's saved cards: the first one with its security code
        View card = row(current(activity).getView().findViewById(R.id.cardItemRecycler), 0);
        card.findViewById(R.id.cardItem).performClick();
        type(card, R.id.cvvEditText, "123");
        click(activity, R.id.cardsContinueBtn);
        confirmOrder(activity, "PT-LAV-01-1", "CyberSource");
    }

    @Test
    public void newCardInWebForm() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10101", "PT-LAP-01-1");
        click(activity, R.id.goToCardPaymentBtn);
        click(activity, R.id.addCardButton);
        assertTrue(current(activity) instanceof WebCardFormFragment);
        // the card form is the tokenizer's web page (no page runs in a WebView here): what its script
        // posts through the form's JavaScript bridge once the card is tokenized
        new WebCardFormFragment.JSBridge((WebCardFormFragment) current(activity)).postMessage("{\"cybstoken\":\"tkn-web-1\",\"guardar\":false,"
                + "\"bin\":\"411111\",\"lastfour\":\"1111\",\"cc_cvc\":\"123\",\"cc_brand\":\"VISA\",\"exp_month\":\"12\",\"exp_year\":\"2030\"}");
        TestHost.settle();
        confirmOrder(activity, "PT-LAP-01-1", "CyberSource");
    }

    /** The message of the alert the checkout shows, which is then closed. */
    static String alert(CheckoutActivity activity) {
        CustomBottomAlertFragment alert = find(activity.getSupportFragmentManager().getFragments(), CustomBottomAlertFragment.class);
        String message = ((TextView) alert.getView().findViewById(R.id.messageTxt)).getText().toString();
        alert.dismiss();
        return message;
    }

    /** The American Express form: an empty name, a 16-digit number, a past expiry and a 3-digit code are refused on
     *  the form; a number the bank declines is refused with its message; completed, it pays the order. */
    @Test
    public void amexCardForm() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10081", "PT-COM-01-1");
        click(activity, R.id.goToAmexPaymentBtn);
        View form = current(activity).getView();
        type(form, R.id.cardNumberMaskedEditText, "4111111111111111");
        type(form, R.id.expirationEditText, "12/20");
        type(form, R.id.cVVEditText, "123");
        click(form, R.id.cardPaymentContinueBtn);
        assertEquals(activity.getString(R.string.card_name_error_hint), error(form, R.id.completeNameTextInputLayout));
        assertEquals(activity.getString(R.string.card_amex_number_error_hint), error(form, R.id.cardNumberTextInputLayout));
        assertEquals(activity.getString(R.string.card_expiration_error_hint), error(form, R.id.expirationDateTextInputLayout));
        assertEquals(activity.getString(R.string.card_amex_cvv_error_hint), error(form, R.id.cVVTextInputLayout));
        assertTrue(current(activity) instanceof CardPaymentFragment);

        // a well-formed number whose check digit is wrong: the stand-in's bank declines it
        type(form, R.id.completeNameEditText, "Ana Lopez");
        type(form, R.id.cardNumberMaskedEditText, "378282246310006");
        type(form, R.id.expirationEditText, "12/30");
        type(form, R.id.cVVEditText, "1234");
        click(form, R.id.cardPaymentContinueBtn);
        assertEquals("El número de tarjeta no es válido", alert(activity));
        assertTrue(current(activity) instanceof CardPaymentFragment);

        type(form, R.id.cardNumberMaskedEditText, "378282246310005");
        click(form, R.id.cardPaymentContinueBtn);
        confirmOrder(activity, "PT-COM-01-1", "AMEX");
        String shown = ((TextView) current(activity).getView().findViewById(R.id.creditCardLastNumbersText)).getText().toString();
        assertTrue(shown, shown.endsWith("0005"));
    }

    /** The American Express form's security code: the keyboard's Enter key on a form without the expiry pays nothing,
     *  the form asks for the expiry; completed, it pays the order. */
    @Test
    public void amexEnterKeyWithoutExpiry() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10081", "PT-COM-01-1");
        click(activity, R.id.goToAmexPaymentBtn);
        View form = current(activity).getView();
        type(form, R.id.completeNameEditText, "Ana Lopez");
        type(form, R.id.cardNumberMaskedEditText, "378282246310005");
        type(form, R.id.cVVEditText, "1234");
        form.findViewById(R.id.cVVEditText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestHost.settle();
        assertEquals(activity.getString(R.string.card_expiration_error_hint), error(form, R.id.expirationDateTextInputLayout));
        assertTrue(current(activity) instanceof CardPaymentFragment);

        type(form, R.id.expirationEditText, "12/30");
        type(form, R.id.cVVEditText, "1234");
        click(form, R.id.cardPaymentContinueBtn);
        confirmOrder(activity, "PT-COM-01-1", "AMEX");
    }

    /** Store credit with an initial payment the client chooses: the credit screen, then the initial payment in cash. */
    @Test
    public void creditWithInitialPayment() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10051", "PT-TEN-01-1");
        click(activity, R.id.goToCreditVeldedexBtn);
        View credit = current(activity).getView();
        // an initial payment above the total is refused on the form
        type(credit, R.id.textInputInitCalc, "99999");
        click(credit, R.id.buttonCalculatePayment);
        assertTrue(error(credit, R.id.textLayoutInitCalc).startsWith(activity.getString(R.string.credit_customer_initial_max_payment, "")));
        type(credit, R.id.textInputInitCalc, "200");
        click(credit, R.id.buttonCalculatePayment);
        click(credit, R.id.buttonContinuePayment);
        assertTrue(current(activity) instanceof InitialPayFragment);
        click(activity, R.id.goToCashPaymentBtn);
        payCash(activity);
        confirmOrder(activity, "PT-TEN-01-1", "CreditoVeldedex");
    }

    /** The initial payment typed as amounts are shown, with a thousands separator. */
    @Test
    public void creditWithInitialPaymentInThousands() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = toPayment("10111", "PT-BIC-01-1");
        click(activity, R.id.goToCreditVeldedexBtn);
        View credit = current(activity).getView();
        type(credit, R.id.textInputInitCalc, "1,000");
        click(credit, R.id.buttonCalculatePayment);
        assertEquals("$1,000", ((TextView) credit.findViewById(R.id.textInitialPaymentAmount)).getText().toString());
        click(credit, R.id.buttonContinuePayment);
        assertTrue(String.valueOf(current(activity)), current(activity) instanceof InitialPayFragment);
        assertEquals("1000", Helpers.getPrefe("nPagoInicial", ""));
    }

    /** A collaborator (client type 1) pays from the collaborator screen, all of it charged to the account. */
    @Test
    public void collaboratorAccount() throws Exception {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        // the client number that home stores for the signed-in client (HomeFragment.setUIByCustomerType)
        Helpers.setPrefe("nCliente", "90003");
        CheckoutActivity activity = toPayment("10111", "PT-BIC-01-1");
        View collaborator = current(activity).getView();
        String total = ((TextView) collaborator.findViewById(R.id.employeePaymentEditText)).getText().toString();
        // less than 100 charged to the account is refused
        type(collaborator, R.id.employeeAccountEditText, "50");
        TestHost.settle();
        click(collaborator, R.id.continueButton);
        assertEquals(activity.getString(R.string.input_correct_amount_to_pay_label), alert(activity));
        type(collaborator, R.id.employeeAccountEditText, total);
        TestHost.settle();
        click(collaborator, R.id.continueButton);
        confirmOrder(activity, "PT-BIC-01-1", "CreditoEmpleado");
    }
}
