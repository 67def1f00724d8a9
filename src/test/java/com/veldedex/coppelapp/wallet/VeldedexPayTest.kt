package com.veldedex.coppelapp.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayActivity
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.AffiliateActivity
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.MapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertNull
import com.veldedex.coppelapp.veldedex_pay.presentation.guest.HomeVeldedexPayFragment
import com.veldedex.coppelapp.veldedex_pay.presentation.questions.QuestionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pay service: home with its category and benefit cards, affiliates near the user, questions. */
@RunWith(RobolectricTestRunner::class)
class VeldedexPayTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    /** As IntentUtils.intentToPay opens it, for a client who has already seen the onboarding. */
    private fun openPay(email: String = "luis.perez@mail.example", password: String = "Clave456"): VeldedexPayActivity {
        TestHost.signIn(email, password)
        Helpers.setPrefeBool("hideOnBoarding", true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), VeldedexPayActivity::class.java)
        val activity = Robolectric.buildActivity(VeldedexPayActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity
    }

    private fun shown(activity: VeldedexPayActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostVeldedexPay) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun homeWithCards() {
        val home = shown(openPay()) as HomeVeldedexPayFragment
        val view = home.requireView()
        assertTrue(view.findViewById<RecyclerView>(R.id.categoriesVeldedexPayRecycler).adapter!!.itemCount > 0)
        assertTrue(view.findViewById<RecyclerView>(R.id.benefitsRecycler).adapter!!.itemCount > 0)
    }

    @Test
    fun creditClientNotYetDigitalIsCandidate() {
        // client 90004: store credit paid on time, not a digital client yet; the account check makes it a candidate
        val home = shown(openPay("pedro.gomez@mail.example", "Prestamo321")).requireView()
        assertEquals(home.context.getString(R.string.veldedex_pay_title_button_requirements),
            home.findViewById<TextView>(R.id.loginButton).text.toString())
    }

    @Test
    fun helpAfterRequirements() {
        // the candidate looks at the requirements (the help icon turns into a close icon), goes back and asks for help
        val activity = openPay("pedro.gomez@mail.example", "Prestamo321")
        shown(activity).requireView().findViewById<View>(R.id.loginButton).performClick()
        TestHost.settle()
        activity.onBackPressed()
        TestHost.settle()
        activity.findViewById<View>(R.id.homeButton).performClick()
        TestHost.settle()
        assertTrue(shown(activity) is QuestionsFragment)
    }

    @Test
    fun affiliatesNearTheUser() {
        val activity = openPay()
        shown(activity).requireView().findViewById<View>(R.id.affiliatesCardButton).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AffiliateActivity::class.java.name, next.component!!.className)
        // the user's city (Culiacán, id 1), as home saves it at the start
        Helpers.setPrefe("num_ciudad", "1")
        val affiliates = Robolectric.buildActivity(AffiliateActivity::class.java, next).setup().get()
        TestHost.settle()
        val chips = affiliates.findViewById<RecyclerView>(R.id.categoriesRecycler)
        val adapter = chips.adapter!!
        assertEquals(3, adapter.itemCount)
        // a category chip (Abarrotes, id 2) asks for that category's affiliates in the saved city (not the one in
        // CDMX); the map that shows them (SupportMapFragment markers) needs Google Play services, so read the view model
        adapter.createViewHolder(chips, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        TestHost.settle()
        val state = ViewModelProvider(affiliates)[VeldedexPayViewModel::class.java].getAffiliateState.value!!
        assertEquals(listOf("Abarrotes Doña Mary"), state.affiliate!!.map { it.name })
    }

    @Test
    fun pickedCategoryGoesToAffiliates() {
        val activity = openPay()
        val home = shown(activity).requireView()
        val chips = home.findViewById<RecyclerView>(R.id.categoriesVeldedexPayRecycler)
        val adapter = chips.adapter!!
        // the user picks Abarrotes (id 2) among home's categories, then asks for the affiliates near them
        adapter.createViewHolder(chips, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        home.findViewById<View>(R.id.affiliatesCardButton).performClick()
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("categoryId", 0))
    }

    @Test
    fun affiliatesOfTheLocationGoToTheShownMap() {
        val activity = openPay()
        shown(activity).requireView().findViewById<View>(R.id.affiliatesCardButton).performClick()
        Helpers.setPrefe("num_ciudad", "1")
        val screen = Robolectric.buildActivity(AffiliateActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        val model = ViewModelProvider(screen.get())[VeldedexPayViewModel::class.java]
        // the user's position, as the fused location provider's answer sets it; the screen loads the affiliates on resume
        model.lastLocation.value = LatLng(24.80, -107.39)
        screen.start().postCreate(null).resume().visible()
        TestHost.settle()
        val affiliates = screen.get()
        assertTrue(model.affiliatesList.value!!.isNotEmpty())
        // the progress dialog shown while they load is closed; the map the navigation shows took the markers
        assertNull(affiliates.supportFragmentManager.findFragmentByTag("dialog"))
        val map = (affiliates.supportFragmentManager.findFragmentById(R.id.navHostAffiliateVeldedexPay) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(map is MapFragment && map.isAdded)
    }

    @Test
    fun questions() {
        val activity = openPay()
        shown(activity).requireView().findViewById<View>(R.id.questionCardButton).performClick()
        TestHost.settle()
        val questions = shown(activity) as QuestionsFragment
        assertTrue(questions.requireView().findViewById<RecyclerView>(R.id.questionsRecycler).adapter!!.itemCount > 0)
    }
}
