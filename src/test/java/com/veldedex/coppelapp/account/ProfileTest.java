/*
 * Drives the profile screens for a signed-in client and for password recovery. openProfile builds
 * ProfileActivity the way the account section does. submitNewPassword opens the change-password
 * form from recovery extras and submits a new password twice. Tests cover showing and editing
 * profile data, keeping the gender through a save, changing the password from the profile, and
 * recreating the activity while a recovery modal is shown. After recreation the screen must be
 * back on ChangePasswordFragment. changePassword ends on the client's original password, so other
 * tests can still sign in with it.
 */
package com.veldedex.coppelapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.TestHost;
import com.veldedex.coppelapp.session.presentation.LoginModalActivity;
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordFragment;
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordSuccessModal;
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileActivity;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** As home's "my account" opens it (ProfileInformationFragment). */
    static ProfileActivity openProfile() throws Exception {
        // This extra pair is what the account section passes when it opens the profile screen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileActivity.class)
                .putExtra("pantalla", "estado_cuenta");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TestHost.settle();
        return profile;
    }

    @Test
    public void profile() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        ProfileActivity profile = openProfile();
        // Name and e-mail come from the signed-in client's data, so they show the profile loaded
        // for that session.
        assertEquals("Ana López Soto", ((TextView) profile.findViewById(R.id.userNameTextView)).getText().toString());
        assertEquals("ana.lopez@mail.example", ((TextView) profile.findViewById(R.id.emailTextView)).getText().toString());
    }

    @Test
    public void editProfile() throws Exception {
        // the edit screen takes letters without accents only (EditProfileFragment.validar): a client whose names have none
        TestHost.signIn("marta.ruiz@mail.example", "Colab789");
        openProfile().findViewById(R.id.editProfileButton).performClick();
        // The click only records the start, so the edit screen is built here with an empty intent
        // and loads the profile on its own.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, new Intent()).setup().get();
        TestHost.settle();
        EditText name = edit.findViewById(R.id.nombreEditText);
        assertEquals("Marta", name.getText().toString());
        EditText phone = edit.findViewById(R.id.telefonoFijoEditText);
        phone.setText("6670001111");
        edit.findViewById(R.id.saveButton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.settle();
        // saved, reloaded and signed in again, the app goes back to the profile
        assertEquals(ProfileActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        ProfileActivity profile = openProfile();
        // replaceAll("\\D", "") keeps only digits, so a shown value such as "667 000 1111" still
        // compares equal to "6670001111".
        assertEquals("6670001111", ((TextView) profile.findViewById(R.id.phoneNumberTextView)).getText().toString().replaceAll("\\D", ""));
    }

    /** A man saves his profile (his last name as the screen takes it, without accents): he stays "Male". */
    @Test
    public void editProfileKeepsGender() throws Exception {
        TestHost.signIn("luis.perez@mail.example", "Clave456");
        openProfile().findViewById(R.id.editProfileButton).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, new Intent()).setup().get();
        TestHost.settle();
        ((EditText) edit.findViewById(R.id.apellidoEditText)).setText("Perez Gil");
        edit.findViewById(R.id.saveButton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestHost.settle();
        // Reads the saved profile straight from the backend through TestHost.backend, with an
        // empty JSON body, rather than from the screen.
        assertEquals("Male", TestHost.backend("consultaPerfil", "{}").get("gender").getAsString());
    }

    /** Password recovery's error modal recreated (a phone turned): the screen comes back on the new password form. */
    @Test
    public void recoveryErrorRecreated() throws Exception {
        ActivityController<ProfileActivity> c = submitNewPassword("ana.lopez@mail.example", "000001", "Secreta124");
        Fragment form = c.get().getSupportFragmentManager().findFragmentById(R.id.contenido);
        // The error modal sits in the form fragment's child fragment manager under the tag
        // "Error", not in the activity's.
        assertNotNull(form.getChildFragmentManager().findFragmentByTag("Error"));
        // recreate destroys and rebuilds the activity as a configuration change would; the
        // restored screen must be the change-password form and not a blank container.
        c.recreate();
        TestHost.settle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.contenido) instanceof ChangePasswordFragment);
    }

    /** The new password's success modal recreated (a phone turned): the screen comes back on its form. */
    @Test
    public void recoverySuccessRecreated() throws Exception {
        // Starts recovery for that e-mail before the form is submitted with code 777777, the same
        // order the recovery screen follows.
        TestHost.backend("recuperarContrasena", "{\"email\":\"marta.ruiz@mail.example\"}");
        ActivityController<ProfileActivity> c = submitNewPassword("marta.ruiz@mail.example", "777777", "Colab789");
        Fragment screen = c.get().getSupportFragmentManager().findFragmentById(R.id.contenido);
        // Success shows as ChangePasswordSuccessModal tagged "Success" in the form fragment's
        // child fragment manager.
        assertTrue(screen.getChildFragmentManager().findFragmentByTag("Success") instanceof ChangePasswordSuccessModal);
        c.recreate();
        TestHost.settle();
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.contenido) instanceof ChangePasswordFragment);
    }

    /** Opens the new password form as the recovery e-mail's link does and submits the password twice. */
    private static ActivityController<ProfileActivity> submitNewPassword(String email, String temporal, String password) throws Exception {
        // These three extras mimic the recovery link: a flag that opens the change-password form,
        // the e-mail and the temporary password.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileActivity.class)
                .putExtra("goToChangePasswordFragment", true).putExtra("userEmail", email)
                .putExtra("temporalPassword", temporal);
        // Returns the controller instead of the activity, so callers can recreate it.
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        TestHost.settle();
        ((EditText) c.get().findViewById(R.id.newPassword)).setText(password);
        ((EditText) c.get().findViewById(R.id.confirmPassword)).setText(password);
        c.get().findViewById(R.id.changePasswordButton).performClick();
        TestHost.settle();
        return c;
    }

    @Test
    public void changePassword() throws Exception {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123");
        // Changes the password to Secreta124 and then back to Secreta123, so the account ends with
        // its starting password. Each pass opens a fresh profile screen.
        for (String password : new String[] {"Secreta124", "Secreta123"}) {
            ProfileActivity profile = openProfile();
            profile.findViewById(R.id.changePasswordButton).performClick();
            TestHost.settle();
            ((EditText) profile.findViewById(R.id.newPassword)).setText(password);
            ((EditText) profile.findViewById(R.id.confirmPassword)).setText(password);
            profile.findViewById(R.id.changePasswordButton).performClick();
            TestHost.settle();
            // The toast confirms the change on each pass.
            assertEquals("La contraseña se ha cambiado", ShadowToast.getTextOfLatestToast());
            // the client signs in again with the new password
            assertEquals(LoginModalActivity.class.getName(),
                    shadowOf(profile).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }
}
