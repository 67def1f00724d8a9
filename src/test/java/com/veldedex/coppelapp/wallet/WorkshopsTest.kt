package com.veldedex.coppelapp.wallet

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.TestHost
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.workshops.view.WorkshopsActivity
import com.veldedex.coppelapp.workshops.view.fragments.EmptyWorkshopsFragment
import com.veldedex.coppelapp.workshops.view.fragments.ListWorkshopFragment
import com.veldedex.coppelapp.workshops.view.fragments.MapWorkshopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Workshops by motorcycle brand, as a list and as a map. */
@RunWith(RobolectricTestRunner::class)
class WorkshopsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestHost.startBackend()
        }
    }

    /**
     * Splash, then home, which fetches the top categories (the motorcycle one carries the brands)
     * and saves their brands in the local database once its departments bar shows (after Remote
     * Config's fetch).
     */
    private fun openHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        TestHost.settle()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.modifiedDeviceButton)?.let {
            it.performClick()
            TestHost.settle()
        }
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        TestHost.settle()
    }

    /** The rows of a list as its adapter binds them. */
    private fun rows(list: RecyclerView): List<View> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    private fun workshops(activity: WorkshopsActivity): List<String> {
        val list = activity.supportFragmentManager.findFragmentById(R.id.workshopContainer) as ListWorkshopFragment
        return rows(list.requireView().findViewById(R.id.workshopRecycler)).map { it.findViewById<TextView>(R.id.nameWorkshopText).text.toString() }
    }

    @Test
    fun workshopsByBrandAsListAndMap() {
        openHome()
        // as the workshop categories open it (IntentUtils.intentToMotorcycleLanding, empty bundle)
        val intent = Intent(ApplicationProvider.getApplicationContext(), WorkshopsActivity::class.java).putExtras(Bundle())
        val activity = Robolectric.buildActivity(WorkshopsActivity::class.java, intent).setup().get()
        TestHost.settle()
        val brands = rows(activity.findViewById(R.id.brandsRecycler))
        assertEquals(2, brands.size)
        // the first brand comes selected: its workshops in the client's city (home's default location)
        assertEquals("Culiacán", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        assertEquals(listOf("Taller Rueda Centro", "Taller Rueda Norte"), workshops(activity))

        activity.findViewById<View>(R.id.mapButton).performClick()
        TestHost.settle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.workshopContainer) is MapWorkshopFragment)

        // the other brand's only workshop is in another city
        brands[1].findViewById<View>(R.id.brandLayout).performClick()
        TestHost.settle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.workshopContainer) is EmptyWorkshopsFragment)
    }
}
