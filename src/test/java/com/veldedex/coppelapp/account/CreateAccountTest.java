/*
 * Exercises the sign-up screen. open builds the activity, and fill types name, last name, e-mail
 * or phone and password, accepts the terms and presses continue. Success shows as a swap from the
 * form container to the registered container. An e-mail that already has an account gets a modal
 * instead. A fresh screen submitted with nothing filled marks each required field and the privacy
 * text.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    static CreateAccountActivity open() throws Exception {
        CreateAccountActivity screen = Robolectric.buildActivity(CreateAccountActivity.class, new Intent()).setup().get();
        TestHost.settle();
        return screen;
    }

    /** The user fills each field in turn (each field is checked as it loses focus), accepts the terms and continues. */
    static void fill(CreateAccountActivity screen, String email) throws Exception {
        int[] fields = {R.id.nameEditText, R.id.lastNameEditText, R.id.emailOrCellPhoneEditText, R.id.passwordEditText};
        String[] values = {"Rosa", "Díaz", email, "Rosa2024x"};
        // Focus is requested before each setText, so the previous field loses focus and runs its
        // check while the new value goes into the focused field.
        for (int i = 0; i < fields.length; i++) {
            EditText field = screen.findViewById(fields[i]);
            field.requestFocus();
            field.setText(values[i]);
        }
        // Moving focus back to the name field makes the password field, the last one filled, lose
        // focus too, so its check runs before continue.
        screen.findViewById(R.id.nameEditText).requestFocus();
        screen.findViewById(R.id.acceptCheckBox).performClick();
        // The terms box is clicked before continue; without it the privacy error shown in
        // createAccountRefused would be raised instead.
        screen.findViewById(R.id.continueCreateAccountButton).performClick();
        TestHost.settle();
    }

    @Test
    public void createAccount() throws Exception {
        CreateAccountActivity screen = open();
        fill(screen, "rosa.diaz@mail.example");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.accountRegisterContainer).getVisibility());
        // Success is judged only by visibility: the registered container is shown and the form
        // container is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.createAccountContainer).getVisibility());
    }

    /** An e-mail that has an account gets the already-exists modal; empty fields are refused on the screen. */
    @Test
    public void createAccountRefused() throws Exception {
        CreateAccountActivity again = open();
        fill(again, "luis.perez@mail.example");
        // The modal is read from the latest dialog shown, so it must be the last dialog opened
        // during fill.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textMessageClient);
        assertEquals(again.getString(R.string.create_account_subtitle), message.getText().toString());
        // The registered container must not appear when the account already exists.
        assertTrue(again.findViewById(R.id.accountRegisterContainer).getVisibility() != View.VISIBLE);

        // empty fields are refused on the screen itself, before any call
        CreateAccountActivity screen = open();
        screen.findViewById(R.id.continueCreateAccountButton).performClick();
        // Idling the main looper alone is enough here, since the errors are set on the screen
        // without any backend call.
        shadowOf(Looper.getMainLooper()).idle();
        String required = screen.getString(R.string.create_account_input);
        // String.valueOf turns a missing error into "null", so an unmarked field fails the
        // comparison with a readable value.
        assertEquals(required, String.valueOf(((TextInputLayout) screen.findViewById(R.id.nameTextInput)).getError()));
        assertEquals(required, String.valueOf(((TextInputLayout) screen.findViewById(R.id.lastNameTextInput)).getError()));
        assertEquals(required, String.valueOf(((TextInputLayout) screen.findViewById(R.id.emailAddressTextInput)).getError()));
        // The terms were not accepted on this screen, so the privacy error text is shown as well.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorPrivacyText).getVisibility());
    }
}
