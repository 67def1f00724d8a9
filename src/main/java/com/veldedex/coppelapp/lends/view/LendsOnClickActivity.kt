/*
 * Hosts the on-click loan flow in one container: onCreate opens OnClickFragment with the "lend"
 * extra, and goOnClickLendsThankYouPageFragment later swaps in the thank-you page. The toolbar
 * starts hidden with an up arrow. When the view model's setFlowDoneTopBar emits true, the bar is
 * shown with a home button and a completed label. From then on, flowDone sends back and up to
 * HomeActivity instead of just closing this screen.
 */
package com.veldedex.coppelapp.lends.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.OnClickPurchaseBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.CustomBottomAlertFragment
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.lends.view.fragments.OnClickFragment
import com.veldedex.coppelapp.lends.view.fragments.ThankYouFragment
import com.veldedex.coppelapp.lends.viewmodel.LendsViewModel
import com.veldedex.coppelapp.session.domain.model.User

class LendsOnClickActivity: Hilt_LendsOnClickActivity(){
    lateinit var binding: OnClickPurchaseBinding

    private lateinit var actionBar: ActionBar

    /**
     * Set only by setTopBarThankYouPage; once true, back and up open HomeActivity instead of only
     * finishing.
     */
    var flowDone = false
    /**
     * One instance is reused for every thank-you transaction.
     */
    private val thankYouFragment = ThankYouFragment()

    private var bottomSheetErrorAlert: CustomBottomAlertFragment? = null
    private lateinit var lendsViewModel: LendsViewModel

    private fun goOnClickLendsFragment(lend:String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, OnClickFragment.newInstance(lend))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }

    private fun setTopBarThankYouPage() {
        flowDone=true
        // Drops the up arrow, and the home button below takes its place on the completed page.
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowHomeEnabled(false)
        binding.toolbar.homeButton.visibility = View.VISIBLE
        binding.toolbar.toolbarLabel.text = getString(R.string.toolbar_loan_completed)
        binding.toolbar.homeButton.setOnClickListener{
            goToHomeActivity()
        }
        actionBar.show()
    }

    override fun finish() {
        super.finish()
        // Zero animation resources turn off the exit transition for every finish, including the
        // one in goToHomeActivity.
        overridePendingTransition(0, 0)
    }

    // Not named getUser: ContextWrapper has a getUser() of its own.
    fun getClientUser(): User = Helpers.gson.fromJson(Helpers.getPrefe(getString(R.string.tag_client),""), User::class.java)

    fun goOnClickLendsThankYouPageFragment(){
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, thankYouFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    }
    fun goToHomeActivity(){
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes activities above an existing HomeActivity in the task, and finish()
        // then closes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back always leaves the activity rather than popping the fragment back stack: it goes
        // home after the flow is done and finishes plainly before that.
        if (flowDone) {
            goToHomeActivity()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnClickPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        // If the support action bar were null, actionBar would stay uninitialised and the hide()
        // call below would throw.
        supportActionBar?.let {
            actionBar = it
        }
        actionBar.hide()

        lendsViewModel = ViewModelProvider(this).get(LendsViewModel::class.java)

        binding.toolbar.homeButton.visibility = View.GONE

        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        lendsViewModel.setFlowDoneTopBar.observe(this){ isDone->
            if(isDone)
                setTopBarThankYouPage()
        }

        binding.toolbar.homeButton.setOnClickListener {
            goToHomeActivity()
        }
        // With no "lend" extra, nothing is placed in the container.
        intent.extras?.let{ extras ->
            extras.getString("lend")?.let {
                goOnClickLendsFragment(it)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    fun showErrorAlert(title:String?,message:String?,show:Boolean = false,showfirst:Boolean = false ){
        try {
            // A null title or message makes !! throw, and the catch below only logs it, so no
            // alert appears; showfirst is applied after showing, not passed to newInstance.
            bottomSheetErrorAlert = CustomBottomAlertFragment.newInstance(title!!,message!!,show,false)
            bottomSheetErrorAlert?.show(supportFragmentManager, bottomSheetErrorAlert?.tag)
            if (showfirst)
                bottomSheetErrorAlert?.updateErrorSelectAddress(showfirst)

        } catch (e: Exception) {
            Log.e("error", "errorAlertDialog")
        }
    }
}
