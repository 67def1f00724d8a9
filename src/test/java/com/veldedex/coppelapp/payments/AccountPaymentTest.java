/*
 * Robolectric tests that drive PaymentActivity through its payment navigation graph against the
 * backend that TestHost starts. Each test signs a client in, opens the activity, clicks and types
 * into views, then calls TestHost.settle so pending work finishes before it checks the current
 * destination id and the texts shown. The static helpers find the NavHostFragment in
 * R.id.container, the view of the screen it shows now, and rows of the accounts list.
 * payFirstAccount chains account selection, continue, the card form and pay, and AgreementTest
 * reuses these helpers.
 */
package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account payments (PaymentActivity): the accounts, the amounts, paying by card, a third party's account. */
@RunWith(RobolectricTestRunner.class)
public class AccountPaymentTest {

    /**
     * Runs once for the whole class, before any test, so every sign-in and every screen load talks
     * to the same backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * setup() takes the activity through create, start and resume, and settle then lets the first
     * screen's loads finish, so its lists are filled before a test asserts on them.
     */
    static PaymentActivity open(Intent intent) throws Exception {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        TestHost.settle();
        return activity;
    }

    /**
     * The payment flow lives in the NavHostFragment inside R.id.container; the cast throws
     * ClassCastException if that container ever holds a different fragment.
     */
    static NavController nav(PaymentActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getNavController();
    }

    /**
     * Tests compare this id with the graph's destination ids, such as R.id.payoutFragment or
     * R.id.finishFragment, to tell which step the flow reached.
     */
    static int screen(PaymentActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    /** The view of the screen the payment navigation shows now. */
    static View current(PaymentActivity activity) {
        // The primary navigation fragment is the screen the host shows now, so lookups from its
        // view stay inside that screen even when several screens use the same ids, such as
        // continueButton.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container))
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    static View row(PaymentActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions already bound after settling can be asked for.
        RecyclerView accounts = activity.findViewById(R.id.accountsRecycler);
        return accounts.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the first account's monthly payment and types the card on the payout screen. */
    static void payFirstAccount(PaymentActivity activity, String cardNumber) throws Exception {
        // Picking the monthly amount is what lets continueButton move on to the payout screen.
        row(activity, 0).findViewById(R.id.radioMonthPay).performClick();
        activity.findViewById(R.id.continueButton).performClick();
        TestHost.settle();
        // Asserting the destination here makes a flow that stops early fail at this step, not at a
        // later lookup.
        assertEquals(R.id.payoutFragment, screen(activity));
        View payout = activity.findViewById(R.id.payButton).getRootView();
        ((EditText) payout.findViewById(R.id.numberEditText)).setText(cardNumber);
        ((EditText) payout.findViewById(R.id.nameEditText)).setText("Ana Lopez");
        ((EditText) payout.findViewById(R.id.expirationEditText)).setText("12/30");
        ((EditText) payout.findViewById(R.id.cvvEditText)).setText("123");
        // performClick runs the listener even on a hidden view, so this check proves that the four
        // fields passed validation before paying.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payButton).getVisibility());
        activity.findViewById(R.id.payButton).performClick();
        // The payment call and the move to the result screen finish only after settling.
        TestHost.settle();
    }

    @Test
    public void payAccountByCard() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        PaymentActivity activity = open(new Intent());
        RecyclerView accounts = activity.findViewById(R.id.accountsRecycler);
        // The signed-in client has three accounts, with "Cuenta Ropa" first.
        assertEquals(3, accounts.getAdapter().getItemCount());
        assertEquals("Cuenta Ropa", text(row(activity, 0), R.id.accountTittle));

        payFirstAccount(activity, "4111111111111111");
        assertEquals(R.id.finishFragment, screen(activity));
        View finish = activity.findViewById(R.id.ticket).getRootView();
        assertTrue(text(finish, R.id.ticket).startsWith("AB"));
        assertEquals("90001", text(finish, R.id.clientNumber));
        // Removing ".00" lets both "$380" and "$380.00" match.
        assertEquals("$380", text(finish, R.id.paymentTotal).replace(".00", ""));
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        PaymentActivity activity = open(new Intent());
        row(activity, 0).findViewById(R.id.radioOtherPay).performClick();
        // the custom amount is still empty: no way on to the payout
        assertEquals(View.GONE, activity.findViewById(R.id.buttonContainer).getVisibility());
        ((EditText) row(activity, 0).findViewById(R.id.otherQuantityText)).setText("100");
        // The amount is checked again as the text changes, so typing 100 brings the continue
        // buttons back at once.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonContainer).getVisibility());
    }

    @Test
    public void expiryWithoutSlashIsRefused() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        PaymentActivity activity = open(new Intent());
        row(activity, 0).findViewById(R.id.radioMonthPay).performClick();
        activity.findViewById(R.id.continueButton).performClick();
        TestHost.settle();
        View payout = activity.findViewById(R.id.payButton).getRootView();
        ((EditText) payout.findViewById(R.id.numberEditText)).setText("4111111111111111");
        ((EditText) payout.findViewById(R.id.nameEditText)).setText("Ana Lopez");
        ((EditText) payout.findViewById(R.id.cvvEditText)).setText("123");
        // five characters, but no slash between month and year
        ((EditText) payout.findViewById(R.id.expirationEditText)).setText("12300");
        // The month and year need their slash, so "12300" keeps the pay button hidden even though
        // the other fields are filled.
        assertEquals(View.GONE, activity.findViewById(R.id.payButton).getVisibility());
    }

    @Test
    public void declinedPaymentShowsPaymentError() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        PaymentActivity activity = open(new Intent());
        // sixteen digits that the bank declines (the stand-in checks the card's check digit)
        payFirstAccount(activity, "4111111111111112");
        assertEquals(R.id.customErrorFragment, screen(activity));
        assertEquals(activity.getString(R.string.payment_bank_error_title),
                text(activity.findViewById(R.id.titleTextView).getRootView(), R.id.titleTextView));
    }

    @Test
    public void searchThirdPartyAccount() throws Exception {
        // a cash client pays someone else's credit (abonos de contado)
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        PaymentActivity activity = open(new Intent());
        // This client's flow opens directly on the third-party account search instead of its own
        // account list.
        assertEquals(R.id.searchThirdAccountFragment, screen(activity));
        View search = current(activity);
        // the screen asks for six digits at least
        ((EditText) search.findViewById(R.id.creditNumberEditText)).setText("090001");
        search.findViewById(R.id.searchButtonClient).performClick();
        TestHost.settle();
        // The found credit's field shows 90001, without the leading zero typed in the search.
        assertEquals("90001", text(search, R.id.nameCreditText));
        search.findViewById(R.id.continueButton).performClick();
        TestHost.settle();
        // Continue takes the found account's owner into the normal account selection, which lists
        // three accounts.
        assertEquals(R.id.paymentSelectionFragment, screen(activity));
        RecyclerView accounts = activity.findViewById(R.id.accountsRecycler);
        assertEquals(3, accounts.getAdapter().getItemCount());
    }
}
