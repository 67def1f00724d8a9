/*
 * Robolectric tests of the payment agreement flow inside PaymentActivity, reusing
 * AccountPaymentTest's helpers for opening, destination ids and current-screen views.
 * openAgreements signs in, builds HomeActivity first, and then opens PaymentActivity with the
 * isFromAgreement extra that makes the agreements' landing the first screen. click presses a view
 * on the visible screen, settles, and returns the view of whatever screen is then shown, so each
 * step works on a fresh view. The tests walk landing, accounts, amounts, commitment date,
 * confirmation and voucher, check the amount minimum, check recreation of the account statement,
 * and check that both invitations start the landing.
 */
package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.account.presentation.AccountActivity;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationAccountStatusFragment;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationFragment;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Payment agreements: the invitations, landing, accounts, amounts, commitment date, confirmation and the voucher. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /**
     * When the click navigates, the returned view belongs to the new screen; the view taken before
     * the click would still point at the old one.
     */
    static View click(PaymentActivity activity, int id) throws Exception {
        AccountPaymentTest.current(activity).findViewById(id).performClick();
        TestHost.settle();
        return AccountPaymentTest.current(activity);
    }

    /** The agreements' landing, opened for a signed-in client as the agreement invitation opens it. */
    static PaymentActivity openAgreements() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // the client comes from home, which keeps the client's profile (HomeFragment)
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        // as the agreement invitation opens it (PaymentUtils.intentToAgreementsInfo)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentActivity.class)
                .putExtra("isFromAgreement", true);
        // The true isFromAgreement extra is what makes the flow start on agreementInfoFragment, as
        // makeAgreement asserts.
        return AccountPaymentTest.open(intent);
    }

    @Test
    public void makeAgreement() throws Exception {
        PaymentActivity activity = openAgreements();
        assertEquals(R.id.agreementInfoFragment, AccountPaymentTest.screen(activity));

        // the candidate's accounts
        View details = click(activity, R.id.doAgreementButton);
        assertEquals(R.id.agreementAccountDetailsFragment, AccountPaymentTest.screen(activity));
        // The client has one candidate account; ticking its checkbox is needed before
        // agreement_button moves on to the amounts.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.account_recycler)).getAdapter().getItemCount());
        details.findViewById(R.id.select_account_checkbox).performClick();

        // the amounts: the past-due balance of the account
        View amounts = click(activity, R.id.agreement_button);
        assertEquals(R.id.accountAmmounts, AccountPaymentTest.screen(activity));
        RecyclerView rows = amounts.findViewById(R.id.account_recycler);
        // Choosing the past-due balance makes the agreement amount 9,050, the value the
        // confirmation and the voucher show later.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.due_balance_radio).performClick();

        // the commitment date, picked on the calendar
        click(activity, R.id.agreement_button);
        assertEquals(R.id.commitmentDate, AccountPaymentTest.screen(activity));
        click(activity, R.id.date_selection_container);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The picker is looked up by the "datePicker" tag in the nav host's child fragment
        // manager, where the date screen shows it.
        DialogFragment picker = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("datePicker");
        // This is the Material date picker's confirm button; clicking it accepts the date the
        // picker already holds, so no day is chosen by hand.
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        TestHost.settle();

        // the confirmation, then the voucher
        View confirmation = click(activity, R.id.agreement_button);
        assertEquals(R.id.confirmation, AccountPaymentTest.screen(activity));
        // the past-due balance of the candidate's account, as the app reads it (9,050)
        assertEquals("$9050", AccountPaymentTest.text(confirmation, R.id.total_agreement_value_text));
        View voucher = click(activity, R.id.doAgreementButton);
        assertEquals(R.id.voucher, AccountPaymentTest.screen(activity));
        assertEquals("$9050", AccountPaymentTest.text(voucher, R.id.agreementAmount));
    }

    @Test
    public void refusedAmountIsNotKept() throws Exception {
        PaymentActivity activity = openAgreements();
        View details = click(activity, R.id.doAgreementButton);
        details.findViewById(R.id.select_account_checkbox).performClick();
        View amounts = click(activity, R.id.agreement_button);
        assertEquals(R.id.accountAmmounts, AccountPaymentTest.screen(activity));
        View row = ((RecyclerView) amounts.findViewById(R.id.account_recycler)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.other_ammount_radio).performClick();
        EditText amount = row.findViewById(R.id.otherQuantityText);
        amount.setText("5000");
        // 5,000 is above the minimum, so the button shows.
        assertEquals(View.VISIBLE, amounts.findViewById(R.id.agreement_button).getVisibility());
        // below the minimum (30% of the 9,050 past due): the earlier 5,000 must not stay accepted
        amount.setText("100");
        // 30% of 9,050 is 2,715, so 100 falls below it and the button hides again, even though
        // 5,000 was accepted a moment before.
        assertEquals(View.GONE, amounts.findViewById(R.id.agreement_button).getVisibility());
    }

    @Test
    public void activeAgreementRecreated() throws Exception {
        // Running the whole agreement flow first leaves an active agreement on the backend, and
        // makeAgreement's own assertions run along the way.
        makeAgreement();
        // the account statement's detail shows the agreement just made; then the phone is turned and the screen comes back
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountActivity.class)
                .putExtra("tipo_cliente", "2").putExtra("thirdPaymentIsActive", false);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, intent).setup();
        TestHost.settle();
        account.get().findViewById(R.id.accountDetailButton).performClick();
        TestHost.settle();
        // recreate destroys the activity and builds it again from saved state, as a turned screen
        // does.
        account.recreate();
        TestHost.settle();
        // The fragment restored in frameLayout must come back resumed, not just exist.
        assertTrue(account.get().getSupportFragmentManager().findFragmentById(R.id.frameLayout).isResumed());
    }

    /** Clicks an invitation and checks that it opens the agreements' landing (PaymentUtils.intentToAgreementsInfo). */
    static void opensAgreementLanding(View clicked) {
        // Clearing the queue makes the next lookup return only the activity this click starts, not
        // one started earlier during setup.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        clicked.performClick();
        // The start is read from the application's shadow, because the invitations may start the
        // activity through a context other than the activity; a null here fails at getComponent.
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromAgreement", false));
    }

    @Test
    public void agreementInvitation() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        TestHost.settle();
        // home's "my credit" section invites a credit client (agreements on in the functionalities)
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.myCreditMenuItem);
        TestHost.settle();
        Fragment credit = home.getSupportFragmentManager().findFragmentById(R.id.homeDisplayContainer);
        Fragment invitation = credit.getChildFragmentManager().findFragmentById(R.id.agreement_invitation_container);
        // The message shows what the container holds instead, or "null" if nothing is there.
        assertTrue(String.valueOf(invitation), invitation instanceof InvitationFragment);
        opensAgreementLanding(invitation.getView().findViewById(R.id.button_agreement));
    }

    @Test
    public void agreementInvitationStatus() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // the account statement, as home's "my credit" menu opens it (MyCreditAdapter)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountActivity.class)
                .putExtra("tipo_cliente", "2").putExtra("thirdPaymentIsActive", false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        TestHost.settle();
        // The statement fragment in frameLayout carries its own invitation container, filled
        // through its child fragment manager.
        Fragment statement = account.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        Fragment status = statement.getChildFragmentManager().findFragmentById(R.id.agreement_invitation_container);
        assertTrue(String.valueOf(status), status instanceof InvitationAccountStatusFragment);
        // In the statement, the invitation's root view itself takes the click, unlike the home
        // invitation's button_agreement.
        opensAgreementLanding(status.getView());
    }
}
