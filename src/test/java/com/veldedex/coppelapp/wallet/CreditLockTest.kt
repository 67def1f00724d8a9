/*
 * Exercises the credit-linking form: its local checks on client number and birthdate, the refused
 * link's error modal surviving recreation, and the lock after three refused tries. Every test
 * signs in the same account before building the activity with no extras. refusedLink types data
 * that passes the local checks, submits, reads the modal tagged Error and closes it, so each call
 * counts one refusal. The lock is checked on fresh instances too, then cleared through
 * MyCreditViewModel.updateUserBlocked before a last link succeeds.
 */
package com.veldedex.coppelapp.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Linking a store credit (My credit's "register your credit"): the form's own checks, its lock after failed tries. */
@RunWith(RobolectricTestRunner::class)
class CreditLockTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    @Test
    fun creditLinkFieldsAreChecked() {
        TestHost.signIn("luis.perez@mail.example", "Clave456")
        // as MyCreditFragment opens it (no extras)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterCreditVeldedexModalActivity::class.java)
        val activity = Robolectric.buildActivity(RegisterCreditVeldedexModalActivity::class.java, intent).setup().get()
        TestHost.settle()
        val number = activity.findViewById<EditText>(R.id.clientNumberInput)
        val birthdate = activity.findViewById<EditText>(R.id.birthdateInput)
        val submit = activity.findViewById<android.view.View>(R.id.submitButton)

        number.setText("123")
        // There is no settle before this check: the error appears straight from setText, so the
        // form validates as the text changes.
        assertEquals(activity.getString(R.string.invalid_client_number_error_message),
            activity.findViewById<TextInputLayout>(R.id.clientNumberLayout).error)
        assertFalse(submit.isEnabled)

        number.setText("9000311")
        // A valid number with a birthdate in 2020 is refused for age, and submit stays disabled.
        birthdate.setText("05/11/2020")
        assertEquals(activity.getString(R.string.invalid_birthdate_age_error_message),
            activity.findViewById<TextInputLayout>(R.id.birthdateLayout).error)
        assertFalse(submit.isEnabled)

        birthdate.setText("05/11/1990")
        // Moving the year to 1990 clears the error and, with the number still valid, enables
        // submit.
        assertNull(activity.findViewById<TextInputLayout>(R.id.birthdateLayout).error)
        assertTrue(submit.isEnabled)

        // a day that its month doesn't have
        birthdate.setText("30/02/1990")
        assertFalse(submit.isEnabled)
        // a date typed with dashes
        birthdate.setText("05-11-1990")
        // Both of these cases disable submit, and the check reads only isEnabled, not any error
        // text.
        assertFalse(submit.isEnabled)
    }

    /** As MyCreditFragment opens it (no extras). */
    private fun openLink(): RegisterCreditVeldedexModalActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterCreditVeldedexModalActivity::class.java)
        val activity = Robolectric.buildActivity(RegisterCreditVeldedexModalActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity
    }

    private fun type(activity: Activity, number: String, birthdate: String) {
        activity.findViewById<EditText>(R.id.clientNumberInput).setText(number)
        activity.findViewById<EditText>(R.id.birthdateInput).setText(birthdate)
    }

    /** Sends a link the backend refuses and returns the error modal's title, closing it. */
    private fun refusedLink(activity: RegisterCreditVeldedexModalActivity): String {
        // This is the same pair that enabled submit in the field test, so the form lets it through
        // and the refusal is the backend's.
        type(activity, "9000311", "05/11/1990")
        activity.findViewById<View>(R.id.submitButton).performClick()
        TestHost.settle()
        // The !! throws if no fragment has the Error tag, which fails the test instead of
        // returning a wrong title.
        val modal = activity.supportFragmentManager.findFragmentByTag("Error")!!.requireView()
        val title = modal.findViewById<TextView>(R.id.textTitle).text.toString()
        // The modal is closed before returning, so the next call starts with no modal open.
        modal.findViewById<View>(R.id.closeButton).performClick()
        TestHost.settle()
        return title
    }

    /** The refusal's modal recreated (a phone turned): it still shows its title. */
    @Test
    fun refusedLinkRecreated() {
        TestHost.signIn("luis.perez@mail.example", "Clave456")
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterCreditVeldedexModalActivity::class.java)
        val controller = Robolectric.buildActivity(RegisterCreditVeldedexModalActivity::class.java, intent).setup()
        TestHost.settle()
        type(controller.get(), "9000311", "05/11/1990")
        controller.get().findViewById<View>(R.id.submitButton).performClick()
        TestHost.settle()
        // This is a lambda rather than a value because recreate replaces the activity, and
        // controller.get() must be asked again afterwards.
        val title = { controller.get().supportFragmentManager.findFragmentByTag("Error")!!.requireView()
            .findViewById<TextView>(R.id.textTitle).text.toString() }
        val shown = title()
        controller.recreate()
        TestHost.settle()
        assertEquals(shown, title())
    }

    @Test
    fun creditLockAndUnlock() {
        TestHost.signIn("luis.perez@mail.example", "Clave456")
        // The same instance takes all three refusedLink calls. They run in order 1 to 3 and are
        // matched to the first, second-last and last error titles in that order.
        val activity = openLink()
        // each "-9" refusal counts a try; the third (vincularCreditoVeldedexIntentos) locks the form
        assertEquals(listOf(R.string.first_error_linking_credit_tittle, R.string.second_last_error_linking_credit_tittle,
            R.string.last_error_linking_credit_tittle).map { activity.getString(it) }, (1..3).map { refusedLink(activity) })
        // Different data typed after the third refusal still leaves submit disabled.
        type(activity, "090001", "12/04/1990")
        assertFalse(activity.findViewById<View>(R.id.submitButton).isEnabled)

        // the lock is kept until its unlock date, also on a new screen
        val locked = openLink()
        type(locked, "090001", "12/04/1990")
        // A brand-new activity is locked too, so the lock is held outside the first instance.
        assertFalse(locked.findViewById<View>(R.id.submitButton).isEnabled)

        // the unlock date passes: the form takes the holder's data again and the link clears the lock
        ViewModelProvider(locked)[MyCreditViewModel::class.java].updateUserBlocked(Date(System.currentTimeMillis() - 60_000), 4)
        TestHost.settle()
        // This screen opens after updateUserBlocked set a date 60_000 ms (one minute) before now,
        // so its unlock date has already passed.
        val unlocked = openLink()
        type(unlocked, "090001", "12/04/1990")
        assertTrue(unlocked.findViewById<View>(R.id.submitButton).isEnabled)
        unlocked.findViewById<View>(R.id.submitButton).performClick()
        TestHost.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeButton).performClick()
        // RESULT_OK is checked only after the success dialog has been closed.
        assertEquals(Activity.RESULT_OK, shadowOf(unlocked).resultCode)
    }
}
