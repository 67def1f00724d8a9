/*
 * Starts app screens and outside apps through intents, with one function per destination in a
 * stateless object. Most functions build an explicit Intent for one activity class, copy the
 * caller's Bundle into its extras with putExtras, and call startActivity on the given Context.
 * Among the in-app screens, only wallet, maintenance, home and client service add CLEAR_TOP and
 * NEW_TASK. The others need an Activity context, because starting an activity from a non-Activity
 * context without NEW_TASK throws. The Maps, dialer, email and browser helpers catch any failure
 * and only print it.
 */
package com.veldedex.coppelapp.commons

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.veldedex.coppelapp.ServicioCliente.ClientServiceActivity
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.UbicaTienda.view.FindStoresActivity
import com.veldedex.coppelapp.account.presentation.AccountActivity
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailActivity
import com.veldedex.coppelapp.campaign.view.CampaignActivity
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxActivity
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayActivity
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.AffiliateActivity
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceActivity
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity
import com.veldedex.coppelapp.deliveryCity.view.DeliveryCityActivity
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import com.veldedex.coppelapp.lends.view.LendsActivity
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailActivity
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity
import com.veldedex.coppelapp.orders.view.OrdersActivity
import com.veldedex.coppelapp.payments.view.ProtectionClubActivity
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity
import com.veldedex.coppelapp.wallet.view.activity.WalletMain
import com.veldedex.coppelapp.workshops.view.WorkshopsActivity
import com.google.android.gms.maps.model.LatLng

object IntentUtils {
    /**
     * Lets Java call this as a static method. The bundle is required and is copied in as it is.
     */
    @JvmStatic
    fun intentToMotorcycleLanding(context: Context, bundle: Bundle) {
        val intent = Intent(context, WorkshopsActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * The default bundleOf() is empty, so putExtras adds nothing when the caller passes no bundle.
     */
    fun intentToPayments(context: Context, bundle: Bundle = bundleOf()) {
        val intent = Intent(context, PaymentActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Bundle() here and bundleOf() elsewhere both give an empty default and behave the same under
     * putExtras.
     */
    fun intentToRegisterCredit(context: Context, bundle: Bundle = Bundle()) {
        val intent = Intent(context, RegisterCreditVeldedexModalActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToWallet(context: Context, bundle: Bundle = bundleOf()) {
        val intent = Intent(context, WalletMain::class.java)
        // NEW_TASK lets a non-Activity context, such as the application, start this screen. With
        // CLEAR_TOP, activities above an existing WalletMain in the current task are finished
        // before it is shown.
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @JvmStatic
    fun intentToMaintenance(context: Context) {
        val intent = Intent(context, MaintenanceActivity::class.java)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun intentFindStoreInGoogleMaps(context: Context, location: LatLng) {
        try {
            // Builds a navigation URI from decimal degrees. For example, latitude 19.4326 and
            // longitude -99.1332 give google.navigation:q=19.4326,-99.1332.
            val gmmIntentUri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
            val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limits resolution to the Google Maps app. If Maps is missing or disabled,
            // startActivity throws ActivityNotFoundException, which the catch below prints, so the
            // user sees nothing happen.
            intent.setPackage("com.google.android.apps.maps")
            context.startActivity(intent)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun intentCall(context: Context, phone: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission. The phone string is placed after tel: as given.
            val mIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone}"))
            mIntent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mIntent)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun intentToCart(context: Context, bundle: Bundle) {
        val intent = Intent(context, CheckoutActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentEmail(context: Context, email: String) {
        try {
            val mIntent = Intent(Intent.ACTION_SENDTO)
            // fromParts encodes the address as the scheme-specific part, so characters such as
            // spaces cannot break the URI. ACTION_SENDTO with a mailto URI resolves only to apps
            // that handle that scheme.
            val uri = Uri.fromParts("mailto", email, null)
            mIntent.data = uri
            // Every email started through this function gets this fixed subject line.
            mIntent.putExtra(Intent.EXTRA_SUBJECT, "veldedex-email")
            mIntent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mIntent)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun intentWebPage(context: Context, url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            // Uri.parse does not validate. A url with no scheme, or with a scheme no app handles,
            // resolves to nothing, and the resulting exception is caught below.
            browserIntent.data = Uri.parse(url)
            browserIntent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(browserIntent)
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    fun intentClientService(context: Context) {
        // Takes no extras and opens with the same task flags as home and wallet.
        val intent = Intent(context, ClientServiceActivity::class.java)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun intentToDeliveryCity(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, DeliveryCityActivity::class.java)
        // A null bundle skips putExtras, so the screen starts with no extras.
        bundle?.let { intent.putExtras(bundle) }
        context.startActivity(intent)
    }

    fun intentToFindStores(context: Context, bundle: Bundle) {
        val intent = Intent(context, FindStoresActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToHome(context: Context, bundle: Bundle = bundleOf()) {
        // apply sets the flags and extras on the new Intent and returns it, with the same effect
        // as the separate calls in the other functions.
        val intent = Intent(context, HomeActivity::class.java).apply {
            addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    fun intentToProductDetail(context: Context, bundle: Bundle) {
        // The target is JournalActivity, which receives the caller's extras unchanged.
        val intent = Intent(context, JournalActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToSubCategory(context: Context, bundle: Bundle) {
        val intent = Intent(context, SubCategoriaActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToCheckout(context: Context, bundle: Bundle? = null) {
        // Same target as intentToCart, but the bundle is optional, and null skips the extras.
        val intent = Intent(context, CheckoutActivity::class.java)
        bundle?.let { intent.putExtras(bundle) }
        context.startActivity(intent)
    }

    fun intentToProtectionClub(context: Context, bundle: Bundle) {
        val intent = Intent(context, ProtectionClubActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToCreateAccount(context: Context, bundle: Bundle) {
        val intent = Intent(context, CreateAccountActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToCurrentAccount(context: Context, bundle: Bundle) {
        val intent = Intent(context, CurrentAccountActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToCategories(context: Context, bundle: Bundle, landing: Class<*>) {
        // The caller picks the destination class. It must be an activity declared in the manifest,
        // or startActivity throws ActivityNotFoundException, which is not caught here.
        val intent = Intent(context, landing)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToAffiliates(context: Context, bundle: Bundle) {
        val intent = Intent(context, AffiliateActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToProfile(context: Context, bundle: Bundle) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToOrders(context: Context, bundle: Bundle) {
        val intent = Intent(context, OrdersActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToPasswordRecovery(context: Context, bundle: Bundle) {
        val intent = Intent(context, PasswordRecoveryActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToLends(context: Context, bundle: Bundle = bundleOf()) {
        val intent = Intent(context, LendsActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToAccount(context: Context, bundle: Bundle = bundleOf()) {
        val intent = Intent(context, AccountActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToBrand(context: Context, id: String) {
        val intent = Intent(context, BrandDetailActivity::class.java).apply {
            // Passes only the brand id, as a String extra under the key "id".
            putExtras(bundleOf("id" to id))
        }
        context.startActivity(intent)
    }

    fun intentToOnClickPurchase(context: Context, bundle: Bundle) {
        val intent = Intent(context, OnClickPurchaseActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToVeldedexMax(context: Context, bundle: Bundle = Bundle()) {
        val intent = Intent(context, VeldedexMaxActivity::class.java).apply {
            putExtras(bundle)
        }
        context.startActivity(intent)
    }

    fun intentToLandingCampaign(context: Context, bundle: Bundle) {
        val intent = Intent(context, CampaignActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun intentToOffersDetail(context: Context) {
        // Starts with no extras and no flags, so this needs an Activity context.
        val intent = Intent(context, OffersDetailActivity::class.java)
        context.startActivity(intent)
    }

    fun intentToPay(context: Context) {
        val intent = Intent(context, VeldedexPayActivity::class.java)
        context.startActivity(intent)
    }

    fun intentToLogin(context: Context, bundle: Bundle) {
        // The bundle is required here, though an empty one is accepted.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
