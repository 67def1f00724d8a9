/*
 * Runs four Robolectric scenarios, each building a real activity or view model and checking what
 * it shows or which Intent it starts. TestHost.startBackend runs once for the class, before any
 * test. Each test calls TestHost.settle after an action and before it reads results. Started
 * activities are read from the application's shadow queue, so a test reads or drains that queue
 * right after the click that fills it. Helpers preferences and the categories DAO are written
 * directly to set up the state a screen reads.
 */
package com.veldedex.coppelapp.common

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel
import com.veldedex.coppelapp.category.CategoryActivity
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity
import com.veldedex.coppelapp.core.presentation.notifications.NotificationsConstants
import com.veldedex.coppelapp.core.presentation.notifications.SASNotificationsHandler
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceActivity
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens of the core package that other parts open. */
@RunWith(RobolectricTestRunner::class)
class CoreScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = TestHost.startBackend()
    }

    /**
     * The Robolectric application context. Tests read string resources from it and pass it to
     * shadowOf to see the Intents started anywhere in the app.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A guest on the maintenance screen gets the services the flags enable and each contact channel. */
    @Test
    fun maintenanceScreenWithContactChannels() {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist before they are looked up.
        val activity = Robolectric.buildActivity(
            MaintenanceActivity::class.java, Intent(app, MaintenanceActivity::class.java)
        ).setup().get()
        TestHost.settle()
        assertEquals(app.getString(R.string.maintenance_txt2),
            activity.findViewById<TextView>(R.id.description_text).text.toString())
        // The count of 2 ties this test to the backend's current flag values; a change in those
        // flags changes the expected number.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.myMaintenanceRecycler).adapter!!.itemCount)
        // nextStartedActivity removes one Intent per read and returns null when none is left, so
        // this loop empties the queue. The reads below then see only what the phone and mail
        // buttons start.
        while (shadowOf(app).nextStartedActivity != null) Unit

        activity.findViewById<TextView>(R.id.phone_number_button).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial Intent's data is the tel: scheme followed by the phone number resource, so the
        // resource must hold the number exactly as it is dialled.
        assertEquals("tel:" + app.getString(R.string.veldedex_phone_number), dial.dataString)
        activity.findViewById<TextView>(R.id.attention_button).performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // For a mailto: URI the scheme-specific part is the address, so this compares the address
        // alone with the resource.
        assertEquals(app.getString(R.string.veldedex_mail_attention), mail.data!!.schemeSpecificPart)
    }

    /** With the reCAPTCHA flag off (the backend's flags), login goes out without a token and signs in. */
    @Test
    fun captchaStepBeforeLogin() {
        // the cart, password and address screens take it from their Hilt host; any of the app's does
        val host = Robolectric.buildActivity(
            MaintenanceActivity::class.java, Intent(app, MaintenanceActivity::class.java)
        ).setup().get()
        // ViewModelProvider keyed on the host activity creates or reuses the LoginViewModel scoped
        // to that activity.
        val viewModel = ViewModelProvider(host)[LoginViewModel::class.java]
        viewModel.callLoginRecaptcha(
            LoginRequest(email = "ana.lopez@mail.example", password = "Secreta123", token = "stale")
        )
        TestHost.settle()
        // The signed-in user's email comes back in login's value. Either !! fails the test with a
        // NullPointerException if login has no user by the time settle returns.
        assertEquals("ana.lopez@mail.example", viewModel.login.value!!.user!!.email)
        // The default of true makes this fail if bInvitado was never written, so login must have
        // stored false explicitly.
        assertEquals(false, Helpers.getPrefeBool("bInvitado", true))
    }

    /** A department link in a notification opens that department, as home stored it. */
    @Test
    fun notificationLinkOpensItsDepartment() {
        runBlocking {
            // runBlocking makes the insert finish first, so the department with id 3001 exists
            // before the notification handler runs.
            DataBaseManagerVeldedex.categoriesDAO.insertCategories(Categories("3001", "linea-blanca.png", "Línea Blanca"))
        }
        // A plain AppCompatActivity serves only as the activity passed to the handler.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SASNotificationsHandler().handlePushNotification("https://www.store.example/departamentos/3001", screen)
        TestHost.settle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, opened.component!!.className)
        // The link's last path segment, 3001, must reach CategoryActivity as the nIdCategoria
        // extra.
        assertEquals("3001", opened.getStringExtra("nIdCategoria"))
        assertEquals(NotificationsConstants.ORIGIN_VALUE, opened.getStringExtra(NotificationsConstants.ORIGIN))
    }

    /** The journal opens a product's detail in its own graph under the delivery city the user chose. */
    @Test
    fun journalHostsProductDetail() {
        // The city and state are stored as preferences before the activity starts. The city label
        // is expected to join them as "Culiacan, Sinaloa".
        Helpers.setPrefe("nom_ciudad", "Culiacan")
        Helpers.setPrefe("nom_estado", "Sinaloa")
        // The journal extra is the string form of JournalUtils.ProductDetail and picks the screen
        // to open; productId and productName describe the product.
        val intent = Intent(app, JournalActivity::class.java)
            .putExtra("journal", JournalUtils.ProductDetail.toString())
            .putExtra("productId", "10010")
            .putExtra("productName", "Refrigerador 11 pies Frost")
        val activity = Robolectric.buildActivity(JournalActivity::class.java, intent).setup().get()
        TestHost.settle()
        // The NavHostFragment in fragmentContainerView holds the journal's graph. After settling,
        // its current destination must be productDetailFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        assertEquals(R.id.productDetailFragment, host.navController.currentDestination!!.id)
        assertTrue(activity.findViewById<TextView>(R.id.cityText).text.contains("Culiacan, Sinaloa"))
    }
}
