package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.account.presentation.AccountActivity;
import com.veldedex.coppelapp.account.presentation.AccountDetailFragment;
import com.veldedex.coppelapp.account.presentation.AccountFragment;
import com.veldedex.coppelapp.account.presentation.AccountMovementsFragment;
import com.veldedex.coppelapp.account.presentation.AccountStatementGuestFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountStatementTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** As home's "my credit" menu opens it (MyCreditAdapter). */
    static AccountActivity open(String clientType) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountActivity.class)
                .putExtra("tipo_cliente", clientType).putExtra("thirdPaymentIsActive", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        TestHost.settle();
        return account;
    }

    static Fragment shown(AccountActivity account) {
        return account.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The summary, then the detail (clothes, furniture, lends, services) and the movements (payments, purchases). */
    /** A cash client has no credit: the guest statement, which invites to sign in or apply. */
    @Test
    public void guestStatement() throws Exception {
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        AccountActivity account = open("3");
        assertTrue(shown(account) instanceof AccountStatementGuestFragment);
    }
}
