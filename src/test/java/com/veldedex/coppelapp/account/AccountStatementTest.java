/*
 * Signs a client into the test backend through the login screen, then opens AccountActivity with
 * the extras that home's credit menu passes, and follows the fragments it puts in its frame
 * layout. One test reads the summary, switches to the detail and goes through its four pager tabs,
 * goes back, then opens the movements and their two tabs. The other shows that a client of another
 * type gets the guest statement. Amounts are checked only for their format against MONEY because
 * other tests pay the same accounts; dates come fixed from the test data and are compared exactly.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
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
        // The client type picks which statement fragment the activity shows: "2" gives the credit
        // summary and "3" the guest statement.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountActivity.class)
                .putExtra("tipo_cliente", clientType).putExtra("thirdPaymentIsActive", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        TestHost.settle();
        return account;
    }

    static Fragment shown(AccountActivity account) {
        // The fragment now in the container; after each click or back press the caller settles
        // first so the replacement has taken place.
        return account.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * Dollar amounts with optional thousands commas and exactly two decimals or none: "$1,234.50"
     * and "$980" match, while "$12.5" and "1,234" do not.
     */
    static final String MONEY = "\\$[\\d,]+(\\.\\d\\d)?";

    static String text(Fragment screen, int id) {
        // Needs the fragment's view to exist and the id to be a TextView, or it throws.
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** The user picks a tab of the screen's pager; the page it then shows. */
    static Fragment tab(Fragment screen, int pagerId, int position) throws Exception {
        ((TabLayout) screen.getView().findViewById(R.id.tabLayout)).getTabAt(position).select();
        TestHost.settle();
        ViewPager pager = screen.getView().findViewById(pagerId);
        // The page returned is the adapter's item at the position of the tab just selected.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The summary, then the detail (clothes, furniture, lends, services) and the movements (payments, purchases). */
    @Test
    public void accountStatement() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        AccountActivity account = open("2");
        Fragment summary = shown(account);
        assertTrue(summary instanceof AccountFragment);
        // amounts change when another test pays ana's accounts; dates don't
        assertTrue(text(summary, R.id.totalDebtText).matches(MONEY));
        // Dates do not depend on payments, so they are compared exactly.
        assertEquals("28 de diciembre del 2026", text(summary, R.id.payBeforeText));

        summary.getView().findViewById(R.id.accountDetailButton).performClick();
        TestHost.settle();
        Fragment detail = shown(account);
        assertTrue(detail instanceof AccountDetailFragment);
        Fragment clothes = tab(detail, R.id.accountDetailViewPager, 0);
        assertTrue(text(clothes, R.id.monthlyPaymentText).matches(MONEY));
        assertEquals("28 de diciembre del 2026", text(clothes, R.id.payBeforeText));
        assertEquals("28 de diciembre del 2026", text(tab(detail, R.id.accountDetailViewPager, 1), R.id.payBeforeText));
        assertEquals("21 de diciembre del 2026", text(tab(detail, R.id.accountDetailViewPager, 2), R.id.payBeforeText));
        Fragment services = tab(detail, R.id.accountDetailViewPager, 3);
        // The fourth tab shows its empty-state container, since this client has no services
        // account.
        assertEquals(View.VISIBLE, services.getView().findViewById(R.id.emptyModalContainer).getVisibility());

        // Back returns from the detail to the summary, which holds the movements button.
        account.onBackPressed();
        TestHost.settle();
        shown(account).getView().findViewById(R.id.movementsButton).performClick();
        TestHost.settle();
        Fragment movements = shown(account);
        assertTrue(movements instanceof AccountMovementsFragment);
        Fragment payments = tab(movements, R.id.accountMovementsViewPager, 0);
        // No payments are recorded for this client, so the payments tab shows its empty state.
        assertEquals(View.VISIBLE, payments.getView().findViewById(R.id.emptyModalContainer).getVisibility());
        // the purchases up to the statement's date: ana's washer (and any order placed today by another test)
        RecyclerView purchases = tab(movements, R.id.accountMovementsViewPager, 1).getView().findViewById(R.id.purchasesRecyclerView);
        purchases.measure(0, 0);
        // Measured unconstrained and laid out at a fixed 1080 by 1920 px so the adapter binds its
        // rows; findViewHolderForAdapterPosition returns null for a position with no bound row.
        purchases.layout(0, 0, 1080, 1920);
        TextView name = purchases.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purchaseNameTextView);
        // Position 0, the first purchase, is the washer from this client's data.
        assertEquals("Lavadora 19 kg Carga Superior", name.getText().toString());
    }

    /** A cash client has no credit: the guest statement, which invites to sign in or apply. */
    @Test
    public void guestStatement() throws Exception {
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        AccountActivity account = open("3");
        // Client type "3" makes the activity open the guest statement straight away.
        assertTrue(shown(account) instanceof AccountStatementGuestFragment);
    }
}
