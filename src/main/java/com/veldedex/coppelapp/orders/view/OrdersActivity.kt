/*
 * Hosts the orders screens, with a list fragment and a detail fragment sharing one
 * OrdersViewModel. A new orderSelected value swaps the detail fragment into R.id.contenido. Launch
 * extras can pre-select an order, which opens the detail view directly. onResume sets up the
 * shared toolbar each time the activity returns to the foreground.
 */
package com.veldedex.coppelapp.orders.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.orders.model.Order
import com.veldedex.coppelapp.orders.view.fragments.OrdersDetailFragment
import com.veldedex.coppelapp.orders.view.fragments.OrdersListFragment
import com.veldedex.coppelapp.orders.viewmodel.OrdersViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrdersActivity : Hilt_OrdersActivity() {

    companion object {
        const val LOGIN_MODAL_REQUEST = 1212
    }

    private lateinit var ordersViewModel: OrdersViewModel

    /**
     * Each fragment instance is created once per activity and reused on every navigation.
     */
    private val ordersListFragment = OrdersListFragment()
    private val ordersDetailFragment = OrdersDetailFragment()

    /**
     * Adds to the back stack, but the overridden onBackPressed finishes the activity instead of
     * popping back.
     */
    private fun goToOrdersDetailFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.contenido, ordersDetailFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()
    }

    // -- Overrides --
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the login modal, this calls the inherited back handling and skips this class's own
        // onBackPressed.
        if(requestCode == LOGIN_MODAL_REQUEST){
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Back always closes the whole activity, after the detail fragment's report runs.
        ordersDetailFragment.sendToFirebaseReturnScreen()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ordersViewModel = ViewModelProvider(this)[OrdersViewModel::class.java]
        // LiveData delivers only once the activity is started, so the extras' value set below
        // triggers navigation after setContentView.
        ordersViewModel.orderSelected.observe(this) {
            goToOrdersDetailFragment()
        }

        setContentView(R.layout.activity_orders)
        btn_cerrarcarrito?.setOnClickListener { onBackPressed() }

        intent.extras?.let {
            // A missing extra gives the text "null", because toString is called on a null string.
            var order = Order()
            order.orderId=it.getString("orderId").toString()
            order.status=it.getString("status").toString()
            order.total=it.getString("total").toString()
            ordersViewModel.orderPendingToPay.value=it.getBoolean("pendingToPay")
            ordersViewModel.orderSelected.value=order
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Consumes the home button so it does nothing.
        if (menuItem.getItemId() == android.R.id.home) return true
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()

        toolbar_carrito?.visibility = View.VISIBLE
        appLogoImageView?.visibility = View.GONE
        bPantallaSubCategoria = true
        bPantallaNueva = true
        container_compartir?.visibility = View.GONE
        btn_carrito?.visibility = View.VISIBLE
        btn_home?.visibility = View.VISIBLE
        lvl_toolbarCarrito?.text= getString(R.string.mis_pedidos)
        toggle?.isDrawerIndicatorEnabled = false
        // Saved to preferences so the toolbar title stays visible.
        Helpers.setPrefeBool("mostrar_titulo_toolbar", true)
    }
}
