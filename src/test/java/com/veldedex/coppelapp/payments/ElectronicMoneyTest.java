/*
 * Checks that the checkout's electronic-money payment option shows the signed-in client's balance.
 * The backend is started once for the class, and the client signs in before the checkout activity
 * is built. The balance view is read only after the move to that payment option and a settle.
 */
package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Electronic money at checkout (ElectronicMoneyFragment): the client's balance. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicMoneyTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void showElectronicMoney() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity.class)).setup().get();
        TestHost.settle();
        // the payment methods' "electronic_money" option (PaymentMethodsFragment)
        activity.goToEMoneyPayment();
        TestHost.settle();
        // The whole decor view is searched, so the balance is found whichever fragment holds it.
        String balance = AccountPaymentTest.text(activity.getWindow().getDecorView(), R.id.cantMoney);
        assertTrue(balance, balance.contains("245"));
    }
}
