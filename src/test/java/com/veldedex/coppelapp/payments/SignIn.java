package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.session.presentation.LoginActivity;


import org.robolectric.Robolectric;

/** Signs a client in through the app's login screen, as the user does before paying. */
final class SignIn {

    private SignIn() {
    }

    static void as(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        TestHost.settle();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        TestHost.settle();
        // the login stores the client as the app's session (LoginUseCase -> setLoginPreferences)
        assertFalse("signed in: " + ((TextView) login.findViewById(R.id.errorText)).getText(),
                Helpers.getPrefe("cliente", "").isEmpty());
    }
}
