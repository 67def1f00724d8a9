package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Payment agreements: landing, accounts, amounts, commitment date, confirmation and the voucher. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    static View click(PaymentActivity activity, int id) throws Exception {
        AccountPaymentTest.current(activity).findViewById(id).performClick();
        TestHost.settle();
        return AccountPaymentTest.current(activity);
    }

    @Test
    public void makeAgreement() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // the client comes from home, which keeps the client's profile (HomeFragment)
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        // as the agreement invitation opens it (PaymentUtils.intentToAgreementsInfo)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentActivity.class)
                .putExtra("isFromAgreement", true);
        PaymentActivity activity = AccountPaymentTest.open(intent);
        assertEquals(R.id.agreementInfoFragment, AccountPaymentTest.screen(activity));

        // the candidate's accounts
        View details = click(activity, R.id.doAgreementButton);
        assertEquals(R.id.agreementAccountDetailsFragment, AccountPaymentTest.screen(activity));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.account_recycler)).getAdapter().getItemCount());
        details.findViewById(R.id.select_account_checkbox).performClick();

        // the amounts: the past-due balance of the account
        View amounts = click(activity, R.id.agreement_button);
        assertEquals(R.id.accountAmmounts, AccountPaymentTest.screen(activity));
        RecyclerView rows = amounts.findViewById(R.id.account_recycler);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.due_balance_radio).performClick();

        // the commitment date, picked on the calendar
        click(activity, R.id.agreement_button);
        assertEquals(R.id.commitmentDate, AccountPaymentTest.screen(activity));
        click(activity, R.id.date_selection_container);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        DialogFragment picker = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("datePicker");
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
}
