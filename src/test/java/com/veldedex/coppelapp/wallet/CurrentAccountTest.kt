/*
 * Checks both current-account screens for the collaborator's purchase and credit margins, and the
 * modal that an account without that access gets. Each test signs in first and builds the activity
 * with the intent its caller uses: the newer screen with flags, the older one with tipo_cliente
 * "1". The last test takes a snapshot of BackendServer.lastActivity before recreating the older
 * screen and compares it afterwards, so a second backend request would fail it.
 */
package com.veldedex.coppelapp.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The collaborator's current account (both screens): the purchase and credit margins. */
@RunWith(RobolectricTestRunner::class)
class CurrentAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    @Test
    fun currentAccountBalance() {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789")
        // as My credit's "current account" option opens it
        val intent = Intent(ApplicationProvider.getApplicationContext(), CurrentAccountActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val activity = Robolectric.buildActivity(CurrentAccountActivity::class.java, intent).setup().get()
        TestHost.settle()
        // The strings are exact, so the currency sign and the thousands separator are part of what
        // is checked.
        assertEquals("$3,450", activity.findViewById<TextView>(R.id.purchaseMarginText).text.toString())
        assertEquals("$8,550", activity.findViewById<TextView>(R.id.creditMarginText).text.toString())
    }

    @Test
    fun notACollaboratorSeesServiceUnavailable() {
        TestHost.signIn("luis.perez@mail.example", "Clave456")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CurrentAccountActivity::class.java)
        val activity = Robolectric.buildActivity(CurrentAccountActivity::class.java, intent).setup().get()
        TestHost.settle()
        // The modal is found as the latest dialog Robolectric saw, not through the activity.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.service_unavailable), dialog.findViewById<TextView>(R.id.textMessageContent).text.toString())
        // the modal only leads home
        dialog.findViewById<View>(R.id.tryAgainButton).performClick()
        // component!! fails if the started intent names no component, and that component's class
        // must be HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun olderCurrentAccountBalance() {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789")
        // as DeepLinksUtils opens it for a collaborator
        val intent = Intent(ApplicationProvider.getApplicationContext(),
            com.veldedex.coppelapp.current_account.view.CurrentAccountActivity::class.java)
            .putExtra("tipo_cliente", "1")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The older screen lives in another package and is named in full. It must show the same
        // two margins as the newer one.
        val activity = Robolectric.buildActivity(
            com.veldedex.coppelapp.current_account.view.CurrentAccountActivity::class.java, intent).setup().get()
        TestHost.settle()
        assertEquals("$3,450", activity.findViewById<TextView>(R.id.purchaseMarginText).text.toString())
        assertEquals("$8,550", activity.findViewById<TextView>(R.id.creditMarginText).text.toString())
    }

    @Test
    fun olderCurrentAccountKeepsBalanceWhenTurned() {
        TestHost.signIn("marta.ruiz@mail.example", "Colab789")
        val intent = Intent(ApplicationProvider.getApplicationContext(),
            com.veldedex.coppelapp.current_account.view.CurrentAccountActivity::class.java)
            .putExtra("tipo_cliente", "1")
        // The controller is kept instead of the activity because recreate replaces the activity,
        // and the new one is reached through controller.get().
        val controller = Robolectric.buildActivity(
            com.veldedex.coppelapp.current_account.view.CurrentAccountActivity::class.java, intent).setup()
        TestHost.settle()
        // This is a snapshot of the backend's last activity once the first load has settled.
        val served = BackendServer.lastActivity()
        // the screen turned: it shows the margins it already had, without asking the backend again
        controller.recreate()
        TestHost.settle()
        // The value is unchanged after recreate and a settle, so the turned screen made no new
        // backend call yet still shows the purchase margin.
        assertEquals(served, BackendServer.lastActivity())
        assertEquals("$3,450", controller.get().findViewById<TextView>(R.id.purchaseMarginText).text.toString())
    }
}
