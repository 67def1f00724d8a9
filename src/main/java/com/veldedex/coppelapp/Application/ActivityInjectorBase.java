/*
 * Gathers, in one abstract type with no body, the injector interfaces of the app's activities
 * together with Hilt's ActivityComponent, the entry points for the default ViewModel factory, the
 * Hilt ViewModel factory creator and the fragment component builder, and the GeneratedComponent
 * marker. Nothing is implemented here, so a concrete subclass has to supply every abstract method
 * it inherits. Any object of this type can be cast to one of those interfaces to reach an
 * activity's injection method or an entry point. Two simple interface names recur across packages,
 * so the second of each pair is written fully qualified.
 */
package com.veldedex.coppelapp.Application;

import dagger.hilt.android.components.ActivityComponent;

import com.veldedex.coppelapp.Main.MainActivity_GeneratedInjector;
import com.veldedex.coppelapp.ServicioCliente.ClientServiceActivity_GeneratedInjector;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity_GeneratedInjector;
import com.veldedex.coppelapp.UbicaTienda.view.FindStoresActivity_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountActivity_GeneratedInjector;
import com.veldedex.coppelapp.address.presentation.AddressActivity_GeneratedInjector;
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailActivityInjector;
import com.veldedex.coppelapp.campaign.view.CampaignActivity_GeneratedInjector;
import com.veldedex.coppelapp.category.CategoryActivity_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentActivity_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivityInjector;
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxActivityInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayActivity_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.AffiliateActivity_GeneratedInjector;
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity_GeneratedInjector;
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceActivity_GeneratedInjector;
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity_GeneratedInjector;
import com.veldedex.coppelapp.current_account.view.CurrentAccountActivity_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity_GeneratedInjector;
import com.veldedex.coppelapp.home.view.activity.HomeActivity_GeneratedInjector;
import com.veldedex.coppelapp.lends.view.LendsActivity_GeneratedInjector;
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity_GeneratedInjector;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailActivity_GeneratedInjector;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity_GeneratedInjector;
import com.veldedex.coppelapp.orders.view.OrdersActivity_GeneratedInjector;
import com.veldedex.coppelapp.product.view.OffersSellersActivity_GeneratedInjector;
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity_GeneratedInjector;
import com.veldedex.coppelapp.product_list.presentation.ProductListActivity_GeneratedInjector;
import com.veldedex.coppelapp.search.view.SearchForVoiceActivity_GeneratedInjector;
import com.veldedex.coppelapp.session.presentation.LoginActivity_GeneratedInjector;
import com.veldedex.coppelapp.session.presentation.LoginModalActivity_GeneratedInjector;
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity_GeneratedInjector;
import com.veldedex.coppelapp.splash.view.SplashActivity_GeneratedInjector;
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileActivity_GeneratedInjector;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.activity.BancoppelWalletMovementsActivity_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.activity.SMSValidatorActivity_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.activity.WalletMain_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.activity.WalletMovementsActivity_GeneratedInjector;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletActivity_GeneratedInjector;
import com.veldedex.coppelapp.workshops.view.WorkshopsActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The implements list is the whole contract of this activity-level type, so an activity whose
 * injector interface is absent here cannot be reached through it, and a newly injected activity
 * needs its interface added to this list. CheckoutActivity_GeneratedInjector and
 * CurrentAccountActivity_GeneratedInjector each appear twice: once imported and once by full name
 * from the features packages, since Java forbids two imports with the same simple name in one
 * file. Three entries end in ActivityInjector rather than _GeneratedInjector and are listed the
 * same way. If two interfaces declare the same signature, one implementation in the subclass
 * serves both.
 */
public abstract class ActivityInjectorBase implements MainActivity_GeneratedInjector,
        ClientServiceActivity_GeneratedInjector,
        SubCategoriaActivity_GeneratedInjector,
        FindStoresActivity_GeneratedInjector,
        AccountActivity_GeneratedInjector,
        AddressActivity_GeneratedInjector,
        BrandDetailActivityInjector,
        CampaignActivity_GeneratedInjector,
        CategoryActivity_GeneratedInjector,
        DepartmentActivity_GeneratedInjector,
        BaseToolbarActivity_GeneratedInjector,
        CheckoutActivity_GeneratedInjector,
        RegisterCreditVeldedexModalActivityInjector,
        VeldedexMaxActivityInjector,
        VeldedexPayActivity_GeneratedInjector,
        AffiliateActivity_GeneratedInjector,
        JournalActivity_GeneratedInjector,
        MaintenanceActivity_GeneratedInjector,
        CreateAccountActivity_GeneratedInjector,
        CurrentAccountActivity_GeneratedInjector,
        com.veldedex.coppelapp.features.checkout.CheckoutActivity_GeneratedInjector,
        com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity_GeneratedInjector,
        PaymentActivity_GeneratedInjector,
        HomeActivity_GeneratedInjector,
        LendsActivity_GeneratedInjector,
        LendsOnClickActivity_GeneratedInjector,
        OffersDetailActivity_GeneratedInjector,
        OnClickPurchaseActivity_GeneratedInjector,
        OrdersActivity_GeneratedInjector,
        OffersSellersActivity_GeneratedInjector,
        ProductoDetalleActivity_GeneratedInjector,
        ProductListActivity_GeneratedInjector,
        SearchForVoiceActivity_GeneratedInjector,
        LoginActivity_GeneratedInjector,
        LoginModalActivity_GeneratedInjector,
        PasswordRecoveryActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        EditProfileActivity_GeneratedInjector,
        ProfileActivity_GeneratedInjector,
        BancoppelWalletMovementsActivity_GeneratedInjector,
        SMSValidatorActivity_GeneratedInjector,
        WalletMain_GeneratedInjector,
        WalletMovementsActivity_GeneratedInjector,
        WalletActivity_GeneratedInjector,
        WorkshopsActivity_GeneratedInjector,
        ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
