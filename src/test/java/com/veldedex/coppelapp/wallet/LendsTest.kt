package com.veldedex.coppelapp.wallet

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import com.veldedex.coppelapp.lends.view.fragments.CardsFragment
import com.veldedex.coppelapp.lends.view.fragments.GuestFragment
import com.veldedex.coppelapp.lends.view.fragments.LendsFragment
import com.veldedex.coppelapp.lends.view.fragments.LoanNotAvailableFragment
import com.veldedex.coppelapp.lends.view.fragments.ThankYouFragment
import com.veldedex.coppelapp.lends.view.fragments.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Loans: the offer, amount and term, the card, the thank-you page; requirements and the not-available screen. */
@RunWith(RobolectricTestRunner::class)
class LendsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    /** As IntentUtils.intentToLends opens it (no extras, or the loan push's). */
    private fun openLends(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), LendsActivity::class.java)): LendsActivity {
        val activity = Robolectric.buildActivity(LendsActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity
    }

    private fun shown(activity: LendsActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.container)!!

    @Test
    fun loanOfferToThankYouPage() {
        // client 90004 of the data set exists for this test: it takes the loan, so the offer is then gone
        TestHost.signIn("pedro.gomez@mail.example", "Prestamo321")
        val activity = openLends()
        val tutorial = shown(activity) as TutorialFragment
        tutorial.requireView().findViewById<View>(R.id.nextButton).performClick()
        TestHost.settle()
        val offer = shown(activity) as LendsFragment
        // the amount and the longest term of the offer come preselected
        assertEquals("$15,000", offer.requireView().findViewById<TextView>(R.id.maximumAmountTextView).text.toString())
        offer.requireView().findViewById<View>(R.id.continueButton).performClick()
        TestHost.settle()
        val cards = shown(activity) as CardsFragment
        cards.requireView().findViewById<View>(R.id.continueButton).performClick()
        TestHost.settle()
        val thanks = shown(activity) as ThankYouFragment
        assertTrue(thanks.requireView().findViewById<TextView>(R.id.ticket).text.startsWith("PR"))

        // the loan is taken: the offer is gone, the client now sees the not-available screen
        val again = openLends()
        assertTrue(shown(again) is LoanNotAvailableFragment)
    }

    /** The tutorial recreated (a phone turned): its first page comes back with its text, until the loan's
     *  answer brings the offer. */
    @Test
    fun tutorialRecreated() {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123")
        val lends = Robolectric.buildActivity(LendsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), LendsActivity::class.java)).setup()
        TestHost.settle()
        lends.recreate()
        val page = (shown(lends.get()) as TutorialFragment).childFragmentManager.fragments[0]
        assertEquals(lends.get().getString(R.string.lends_tutorial_step_one),
            page.requireView().findViewById<TextView>(R.id.slide_description).text.toString())
        TestHost.settle()
        assertTrue(shown(lends.get()) is LendsFragment)
    }

    /** Ana's offer screen, past the tutorial. */
    private fun anaOffer(): View {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123")
        val activity = openLends()
        (shown(activity) as TutorialFragment).requireView().findViewById<View>(R.id.nextButton).performClick()
        TestHost.settle()
        return shown(activity).requireView()
    }

    /** Types an amount into the offer's field and confirms it with Done. */
    private fun typeAmount(amount: EditText, text: String) {
        // a tap gives the field focus (here the layout leaves it no height on the host's screen, where a view can't take focus)
        amount.onFocusChangeListener.onFocusChange(amount, true)
        // the field empties on focus; the amount is typed and confirmed with Done
        amount.setText(text)
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        TestHost.settle()
    }

    @Test
    fun amountAboveTheMaximumIsRefused() {
        val amount = anaOffer().findViewById<EditText>(R.id.tickerView)
        val offered = amount.text.toString()
        // an amount longer than the maximum
        typeAmount(amount, "1500000000")
        assertEquals(offered, amount.text.toString())
    }

    @Test
    fun typedAmountIsQuotedAsShown() {
        val offer = anaOffer()
        val amount = offer.findViewById<EditText>(R.id.tickerView)
        // an amount within the offer that isn't a whole hundred: the field rounds it down
        typeAmount(amount, "12345")
        assertEquals("$12,300", amount.text.toString())
        // the term is quoted for the amount shown: that amount and the interest make the total
        fun money(id: Int) = offer.findViewById<TextView>(id).text.toString().replace(Regex("[^0-9]"), "").toLong()
        assertEquals(money(R.id.totalPaymentTextView), money(R.id.newLoanTextView) + money(R.id.interestToPayTextView))
    }

    @Test
    fun loanFromPushOpensOneClickLoan() {
        TestHost.signIn("ana.lopez@mail.example", "Secreta123")
        // NotificationOpenedHandler's "prestamos" push
        val activity = openLends(Intent(ApplicationProvider.getApplicationContext(), LendsActivity::class.java)
            .putExtra("isFromLoanAbandoned", true).putExtra("loanType", "Personal").putExtra("tipo_cliente", "2"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LendsOnClickActivity::class.java.name, next.component!!.className)
        val oneClick = Robolectric.buildActivity(LendsOnClickActivity::class.java, next).setup().get()
        TestHost.settle()
        assertEquals(View.VISIBLE, oneClick.findViewById<View>(R.id.containerLends).visibility)
        assertEquals("$15,000", oneClick.findViewById<TextView>(R.id.loanText).text.toString())
    }

    @Test
    fun clientWithoutCreditSeesRequirements() {
        TestHost.signIn("luis.perez@mail.example", "Clave456")
        val activity = openLends()
        val guest = shown(activity) as GuestFragment
        // the loans landing's requirements, from the landings service
        val requirements = guest.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerRequirements)
        assertTrue(requirements.adapter!!.itemCount > 0)
    }
}
