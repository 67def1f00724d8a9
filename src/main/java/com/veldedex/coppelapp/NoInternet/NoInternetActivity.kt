/*
 * Holds the user on a no-connection screen until ConnectivityReceiverNoInternet reports a
 * connection. It then relaunches the activity whose class name is saved under the UltimaActividad
 * preference and finishes. The check runs on creation, on each window focus gain, on the retry
 * button and on back presses. The companion keeps the live instance for getInstance; onCreate sets
 * it and onDestroy clears it. onResume and onPause register this activity as the receiver's
 * listener and clear it again.
 */
package com.veldedex.coppelapp.NoInternet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.NoInternet.ConnectivityReceiverNoInternet
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity

class NoInternetActivity : AppCompatActivity(),
    ConnectivityReceiverNoInternet.ConnectivityReceiverListener {

    // UI Components
    private lateinit var tryAgainButton: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_internet)

        instance = this
        tryAgainButton = findViewById(R.id.btn_reintentar)
        tryAgainButton.setOnClickListener { onTryAgainClick(it) }

        checkConnection()
    }

    override fun onResume() {
        super.onResume()
        // Registers this activity as the receiver's listener; onPause passes null to clear it
        // again.
        instance!!.registerConnectivityListener(this)
    }

    override fun onPause() {
        registerConnectivityListener(null)
        super.onPause()
    }

    override fun onDestroy() {
        // Cleared only when it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * Does not call super, so back never leaves this screen; it only repeats the connection check.
     */
    override fun onBackPressed() {
        checkConnection()
    }

    /**
     * Rechecks whenever the window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) checkConnection()
    }

    private fun registerConnectivityListener(listener: ConnectivityReceiverNoInternet.ConnectivityReceiverListener?) {
        ConnectivityReceiverNoInternet.setConnectivityReceiverListener(listener)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        Log.d("IsConected", isConnected.toString())
    }

    private fun checkConnection() {
        val isConnected = ConnectivityReceiverNoInternet.isConnected
        if (isConnected) {

            val lastRoute = Helpers.getPrefe(
                "UltimaActividad",
                ""
            )

            val intent = Intent()
            intent.setClassName(this, lastRoute)
            // NEW_TASK with CLEAR_TOP closes any activities above an existing copy of the target
            // instead of stacking another one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (this.intent.extras != null) {
                this.intent.extras?.let { receivedBundle ->
                    intent.putExtras(receivedBundle)
                }
            }

            val bundle = Bundle()

            // SubCategoriaActivity contains CategoriaActivity as a substring, so the second test
            // keeps a route ending in SubCategoriaActivity out of this branch.
            if (lastRoute.contains("CategoriaActivity") && !lastRoute.contains("SubCategoriaActivity")) {
                bundle.putString(
                    "nIdCategoria",
                    Helpers.getPrefe("nIdCategoriaMenu", "")
                )
                bundle.putString("img_banner", Helpers.getPrefe("img_banner", ""))

                intent.putExtras(bundle)

                // When the extras carry productId, the launch is left to the product-detail branch
                // below.
                if (!intent.hasExtra("productId")) startActivity(intent)
            }

            if (lastRoute.contains("SubCategoriaActivity")) {
                bundle.putString(
                    "idSubcategory",
                    Helpers.getPrefe("idSubcategory", "0")
                )
                bundle.putString(
                    "searchTerm",
                    Helpers.getPrefe("searchTerm", "")
                )

                val typeScreen = Helpers.getPrefe(
                    "typeScreen",
                    "0"
                )

                // The stored typeScreen text must be numeric, because toInt throws
                // NumberFormatException otherwise; a missing key gives 0.
                bundle.putInt("typeScreen", typeScreen.toInt())

                intent.putExtras(bundle)

                if (!intent.hasExtra("productId")) startActivity(intent)
            }

            val bundleIntent = intent.extras

            if (bundleIntent != null) {
                if (bundleIntent.containsKey("productId")) {
                    // The same intent, with all its extras, is redirected to
                    // ProductoDetalleActivity whenever productId is present, whatever the saved
                    // route was.
                    intent.setClass(this, ProductoDetalleActivity::class.java)
                    startActivity(intent)
                }
            }

            // Reached only when connected; while offline the screen stays open and waits for the
            // next check.
            finish()
        }
    }

    private fun onTryAgainClick(view: View) {
        this.checkConnection()
    }

    companion object {
        /**
         * Holds a reference to the current instance of the NoInternetActivity.
         */
        private var instance: NoInternetActivity? = null

        /**
         * Returns the instance of the NoInternetActivity if it has been created; returns null otherwise.
         */
        @Synchronized
        fun getInstance(): NoInternetActivity? {
            return instance
        }
    }
}
