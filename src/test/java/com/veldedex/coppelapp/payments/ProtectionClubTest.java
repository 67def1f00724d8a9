/*
 * Drives the protection club screens for a third client's policy: the search by number, the
 * months, the card payout and the finish. searchThirdClient signs in, builds the activity with the
 * two extras the credit screen passes and searches the number, so both tests start from the found
 * policy. screen reads whatever fragment the container holds at that moment, which is why each
 * test calls it again after every step that moves on.
 */
package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity;
import com.veldedex.coppelapp.payments.view.fragments.ProtectionClubFinishFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The protection club: a client's policy found by number, the months, the card payout, the finish. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionClubTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * This throws a NullPointerException if the container has no fragment yet, so it is only
     * called after setup and a settle.
     */
    static View screen(ProtectionClubActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Ana opens the club as the credit screen does (MyCreditAdapter) and searches client 090001. */
    static ProtectionClubActivity searchThirdClient() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProtectionClubActivity.class)
                .putExtra("daysToExpire", "0").putExtra("thirdPaymentIsActive", true);
        ProtectionClubActivity activity = Robolectric.buildActivity(ProtectionClubActivity.class, intent).setup().get();
        TestHost.settle();
        View club = screen(activity);
        ((EditText) club.findViewById(R.id.creditNumberEditText)).setText("090001");
        club.findViewById(R.id.searchButtonClientClub).performClick();
        TestHost.settle();
        return activity;
    }

    @Test
    public void payProtectionClub() throws Exception {
        ProtectionClubActivity activity = searchThirdClient();
        View club = screen(activity);
        // The number was typed as 090001 and comes back as 90001, so the shown value drops the
        // leading zero.
        assertEquals("90001", AccountPaymentTest.text(club, R.id.numberCreditText));
        club.findViewById(R.id.addButton).performClick();
        // One tap on add makes the quantity read 2.
        assertEquals("2", AccountPaymentTest.text(club, R.id.quantityTextView));
        club.findViewById(R.id.continueButton).performClick();
        TestHost.settle();

        View payout = screen(activity);
        ((EditText) payout.findViewById(R.id.numberEditText)).setText("4111111111111111");
        ((EditText) payout.findViewById(R.id.nameEditText)).setText("Ana Lopez");
        ((EditText) payout.findViewById(R.id.expirationEditText)).setText("12/30");
        ((EditText) payout.findViewById(R.id.cvvEditText)).setText("123");
        payout.findViewById(R.id.confirmPaymentButton).performClick();
        TestHost.settle();

        // This compares the exact class, so a subclass of the finish fragment would fail the test.
        assertEquals(ProtectionClubFinishFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals("90001", AccountPaymentTest.text(screen(activity), R.id.clientNumberTextView));
    }

    /** An expiry typed with a dash instead of the slash is refused like any wrong date. */
    @Test
    public void expiryWithDashIsRefused() throws Exception {
        ProtectionClubActivity activity = searchThirdClient();
        // The test continues without changing the quantity, because only the expiry format is
        // under test.
        screen(activity).findViewById(R.id.continueButton).performClick();
        TestHost.settle();

        View payout = screen(activity);
        ((EditText) payout.findViewById(R.id.numberEditText)).setText("4111111111111111");
        ((EditText) payout.findViewById(R.id.nameEditText)).setText("Ana Lopez");
        ((EditText) payout.findViewById(R.id.cvvEditText)).setText("123");
        ((EditText) payout.findViewById(R.id.expirationEditText)).setText("12-30");
        // The expiry is typed last, after the other fields. The button container is GONE rather
        // than merely disabled, so the confirm controls are not offered at all.
        assertEquals(View.GONE, payout.findViewById(R.id.buttonContainer).getVisibility());
    }
}
