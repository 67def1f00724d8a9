package com.veldedex.coppelapp.payments;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.session.presentation.LoginActivity;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Signs a client in through the app's login screen, as the user does before paying. */
final class SignIn {

    private SignIn() {
    }

    /** A device on a network with Internet access, as the app checks before it signs in. */
    static void online() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static void as(String email, String password) throws Exception {
        online();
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
