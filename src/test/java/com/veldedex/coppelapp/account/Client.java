package com.veldedex.coppelapp.account;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.session.presentation.LoginActivity;

import org.robolectric.Robolectric;

/** A client of the stand-in's data set using the app: online, signed in through the login screen. */
final class Client {
    private Client() {
    }

    static LoginActivity login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        TestHost.settle();
        return login;
    }

    static void type(LoginActivity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        TestHost.settle();
    }

    /** Home's "my account" section, where the app's menus to profile, addresses and orders are. */
    static HomeActivity myAccount() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class)
                .putExtra("goToAccountFragment", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestHost.settle();
        return home;
    }
}
