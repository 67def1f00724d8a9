package com.veldedex.coppelapp.wallet

import android.content.Intent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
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

/** Linking a store credit (My credit's "register your credit"): the form's own checks. */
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
        assertEquals(activity.getString(R.string.invalid_client_number_error_message),
            activity.findViewById<TextInputLayout>(R.id.clientNumberLayout).error)
        assertFalse(submit.isEnabled)

        number.setText("9000311")
        birthdate.setText("05/11/2020")
        assertEquals(activity.getString(R.string.invalid_birthdate_age_error_message),
            activity.findViewById<TextInputLayout>(R.id.birthdateLayout).error)
        assertFalse(submit.isEnabled)

        birthdate.setText("05/11/1990")
        assertNull(activity.findViewById<TextInputLayout>(R.id.birthdateLayout).error)
        assertTrue(submit.isEnabled)
    }
}
