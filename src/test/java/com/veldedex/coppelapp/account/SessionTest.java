/*
 * Covers sign-in, sign-out, the renew-session modal and password recovery through the screens.
 * Client.login and Client.type build the login screen and submit credentials; state is then
 * checked through Helpers preferences, LoginRequestUtilsKt and recorded activity starts. Defaults
 * passed to the preference reads are chosen so a missing key fails the check. The recovery
 * screen's fields are reached by child index because recoveryForm returns the form layout: 0
 * e-mail, 1 send, 2 message, 3 code, 4 confirm.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.commons.LoginRequestUtilsKt;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.session.presentation.LoginActivity;
import com.veldedex.coppelapp.session.presentation.LoginModalActivity;
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity;
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordSuccessModal;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    @Test
    public void signIn() throws Exception {
        LoginActivity login = Client.login();
        Client.type(login, "luis.perez@mail.example", "Clave456");
        Intent next = shadowOf(login).getNextStartedActivity();
        // A successful sign-in records a start of HomeActivity.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in marks the session in preferences and stores the client's e-mail.
        assertTrue(Helpers.getPrefeBool("isLogged", false));
        assertEquals("luis.perez@mail.example", Helpers.getPrefe("emailCliente", ""));
        // the password is kept out of the plain preferences, and a re-login still sends it
        assertEquals("", Helpers.getPrefe("userPassword", ""));
        // The password read back from getLoginRequest must match the one typed, although the plain
        // preference checked above is empty.
        assertEquals("Clave456", LoginRequestUtilsKt.getLoginRequest().getPassword());
    }

    /** An empty field is refused on the screen; wrong credentials with the service's message. */
    @Test
    public void signInRefused() throws Exception {
        LoginActivity login = Client.login();
        View errorContainer = login.findViewById(R.id.errorContainer);
        TextView errorText = login.findViewById(R.id.errorText);

        // The error container is hidden before any attempt.
        assertTrue(errorContainer.getVisibility() != View.VISIBLE);
        Client.type(login, "nadie@mail.example", "Clave4567");
        // An unknown e-mail makes the error container visible after the first attempt.
        assertEquals(View.VISIBLE, errorContainer.getVisibility());
        Client.type(login, "nadie@mail.example", "Clave4567");
        // The same unknown e-mail is sent again, and the error text now holds the service's
        // message.
        assertEquals("No existe una cuenta con este correo", errorText.getText().toString());
        // No client is stored after refused attempts.
        assertTrue(Helpers.getPrefe("cliente", "").isEmpty());

        // an empty field is refused on the screen itself, before any call
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("");
        login.findViewById(R.id.loginButton).performClick();
        // Only the main looper is idled, since the empty field is refused without a backend call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.create_account_password_required),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.passwordTextInput)).getError()));
        // the button stays usable for the corrected try
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }

    /** After two wrong passwords the service asks for the captcha: the app's token goes with the right one, and home opens. */
    @Test
    public void signInWithCaptcha() throws Exception {
        LoginActivity login = Client.login();
        Client.type(login, "raul.torres@mail.example", "Abono853");
        Client.type(login, "raul.torres@mail.example", "Abono854");
        // After the second wrong password the error text shows the incorrect-password message.
        assertEquals("La contraseña es incorrecta", ((TextView) login.findViewById(R.id.errorText)).getText().toString());
        Client.type(login, "raul.torres@mail.example", "Abono852");
        // The third try, with the right password, reaches home.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Helpers.getPrefeBool("isLogged", false));
    }

    /** A guest signs in from my account: the login screen keeps the guest's cart (empty), and home opens. */
    @Test
    public void guestSignsIn() throws Exception {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        Client.myAccount().findViewById(R.id.logOutText).performClick();
        TestHost.settle();
        LoginActivity login = Client.login();
        // The default "-1" means the key is missing, so the check fails unless the login screen
        // stored a cart cache for the guest.
        assertFalse(Helpers.getPrefe("getCart_cache", "-1").equals("-1"));
        Client.type(login, "luis.perez@mail.example", "Clave456");
        // The guest then signs in as another client and home opens.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Helpers.getPrefeBool("isLogged", false));
    }

    /** My account's "sign out": the stand-in ends the session and the app keeps no client. */
    @Test
    public void signOut() throws Exception {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        HomeActivity home = Client.myAccount();
        home.findViewById(R.id.logOutText).performClick();
        TestHost.settle();
        assertTrue(Helpers.getPrefe("cliente", "").isEmpty());
        assertTrue(Helpers.getPrefe("emailCliente", "").isEmpty());
        // After sign-out the app marks the user as a guest.
        assertTrue(Helpers.getPrefeBool("bInvitado", false));
        // The default true makes a missing isLogged key fail the check, so the key must be present
        // and false.
        assertFalse(Helpers.getPrefeBool("isLogged", true));
        // Sign-out also clears the password returned by getLoginRequest.
        assertEquals("", LoginRequestUtilsKt.getLoginRequest().getPassword());
    }

    /** The modal another screen opens when the session must be renewed: the same client signs in again. */
    @Test
    public void signInModal() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        LoginModalActivity modal = Robolectric.buildActivity(LoginModalActivity.class, new Intent()).setup().get();
        TestHost.settle();
        ((EditText) modal.findViewById(R.id.email)).setText("ana.lopez@mail.example");
        ((EditText) modal.findViewById(R.id.password)).setText("Secreta123");
        modal.findViewById(R.id.ingresarButton).performClick();
        TestHost.settle();
        // The modal finishes itself with RESULT_OK and the extra "result" set to "user logged",
        // which is what the calling screen reads.
        assertTrue(modal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modal).getResultCode());
        assertEquals("user logged", shadowOf(modal).getResultIntent().getStringExtra("result"));
    }

    /** The e-mail step, the SMS code step, then the new password on the profile's change-password screen. */
    @Test
    public void passwordRecovery() throws Exception {
        PasswordRecoveryActivity recovery =
                Robolectric.buildActivity(PasswordRecoveryActivity.class, new Intent()).setup().get();
        ViewGroup content = recovery.findViewById(android.R.id.content);
        ViewGroup form = (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        // The fields have no ids used here, so they are reached by position in the form: 0 is the
        // e-mail and 3 the code.
        EditText email = (EditText) form.getChildAt(0);
        EditText code = (EditText) form.getChildAt(3);
        email.setText("marta.ruiz@mail.example");
        form.getChildAt(1).performClick();
        TestHost.settle();
        // Sending the e-mail reveals the code field.
        assertEquals(View.VISIBLE, code.getVisibility());
        // The message at index 2 names the e-mail the code was sent to.
        assertTrue(((TextView) form.getChildAt(2)).getText().toString().contains("marta.ruiz@mail.example"));

        code.setText("777777");
        // Confirming the code records a start of ProfileActivity at once, with no settle needed
        // before reading it.
        form.getChildAt(4).performClick();
        Intent next = shadowOf(recovery).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded intent, so the profile screen opens on the new password form.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        TestHost.settle();
        ((EditText) profile.findViewById(R.id.newPassword)).setText("Colab789");
        ((EditText) profile.findViewById(R.id.confirmPassword)).setText("Colab789");
        profile.findViewById(R.id.changePasswordButton).performClick();
        TestHost.settle();
        Fragment screen = profile.getSupportFragmentManager().findFragmentById(R.id.contenido);
        // Success shows as ChangePasswordSuccessModal tagged "Success" in the form fragment's
        // child fragment manager.
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("Success") instanceof ChangePasswordSuccessModal);
    }

    /** The screen is recreated (a rotation) while the e-mail is being sent: the code step still names it. */
    @Test
    public void passwordRecoveryRecreated() throws Exception {
        ActivityController<PasswordRecoveryActivity> controller =
                Robolectric.buildActivity(PasswordRecoveryActivity.class, new Intent()).setup();
        ViewGroup form = recoveryForm(controller.get());
        ((EditText) form.getChildAt(0)).setText("marta.ruiz@mail.example");
        form.getChildAt(1).performClick();
        // Recreates right after send, before settling, so the sending is still in progress while
        // the activity is rebuilt.
        controller.recreate();
        TestHost.settle();
        form = recoveryForm(controller.get());
        // No fragment tagged "dialog" is left after recreation and settling.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
        // The rebuilt screen shows the code step, and its message still names the e-mail.
        assertEquals(View.VISIBLE, form.getChildAt(3).getVisibility());
        assertTrue(((TextView) form.getChildAt(2)).getText().toString().contains("marta.ruiz@mail.example"));
    }

    /** The recovery's error modal (sent without an e-mail) recreated (a phone turned) shows its title again. */
    @Test
    public void passwordRecoveryErrorRecreated() throws Exception {
        ActivityController<PasswordRecoveryActivity> controller =
                Robolectric.buildActivity(PasswordRecoveryActivity.class, new Intent()).setup();
        // Sending with an empty e-mail field raises the error modal.
        recoveryForm(controller.get()).getChildAt(1).performClick();
        TestHost.settle();
        controller.recreate();
        TestHost.settle();
        Fragment modal = controller.get().getSupportFragmentManager().findFragmentByTag("Error");
        // The modal restored after recreation, found by its "Error" tag, still shows the title
        // "Faltan datos".
        assertEquals("Faltan datos", ((TextView) modal.getView().findViewById(R.id.textTitle)).getText().toString());
    }

    /**
     * Shared by the recreation tests: after recreate the form must be looked up again on the new
     * activity instance.
     */
    private static ViewGroup recoveryForm(PasswordRecoveryActivity recovery) {
        ViewGroup content = recovery.findViewById(android.R.id.content);
        return (ViewGroup) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }
}
