package com.veldedex.coppelapp.Application;

import dagger.hilt.android.components.FragmentComponent;

import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountClothesFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountDetailFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountFurnitureFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountLendsFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountMovementsFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountPaymentsFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountPurchasesFragment_GeneratedInjector;
import com.veldedex.coppelapp.account.presentation.AccountServiceFragment_GeneratedInjector;
import com.veldedex.coppelapp.address.presentation.address_details.AddressManageFragment_GeneratedInjector;
import com.veldedex.coppelapp.address.presentation.address_list.AddressListFragment_GeneratedInjector;
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoriesFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryBottomSheet_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.SubcategoriesFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.component_products.ComponentProductsFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.department.DynamicFragment_GeneratedInjector;
import com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarFragment_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.fragments.CreditVeldedexFragment_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.fragments.DeliveryDataFragment_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.fragments.GuestLoginFragment_GeneratedInjector;
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_max.presentation.DashboardFragmentInjector;
import com.veldedex.coppelapp.veldedex_max.presentation.LandingFragmentInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.MapFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.candidate.RequirementsFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.guest.HomeVeldedexPayFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.onboarding.KeepStateDialogFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.onboarding.OnBoardingFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.questions.QuestionErrorFragment_GeneratedInjector;
import com.veldedex.coppelapp.veldedex_pay.presentation.questions.QuestionsFragment_GeneratedInjector;
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyFragmentGeneratedInjector;
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.accounts.PaymentSelectionFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation.ConfirmationFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.agreement.details.DetailsFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationAccountStatusFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.agreement.landing.LandingFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.error.ErrorPaymentFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.finish.PaymentsFinishFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.guest.GuestFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.payment.presentation.payout.PayoutAccountFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditBenefitsFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditQuoteFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.InitialPaymentFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.PurchasePeriodsFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailFragment_GeneratedInjector;
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeFragment_GeneratedInjector;
import com.veldedex.coppelapp.helpers.DialogSMSBancoppel_GeneratedInjector;
import com.veldedex.coppelapp.home.view.fragment.HomeFragment_GeneratedInjector;
import com.veldedex.coppelapp.home.view.fragment.MoreServicesFragment_GeneratedInjector;
import com.veldedex.coppelapp.home.view.fragment.MyAccountFragment_GeneratedInjector;
import com.veldedex.coppelapp.home.view.fragment.ProfileInformationFragment_GeneratedInjector;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailFragment_GeneratedInjector;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.CreditOnClickFragment_GeneratedInjector;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.OnClickPurchaseFragment_GeneratedInjector;
import com.veldedex.coppelapp.product.view.FurnitureRecommendedFragment_GeneratedInjector;
import com.veldedex.coppelapp.product.view.WebViewDialogFragment_GeneratedInjector;
import com.veldedex.coppelapp.product_list.presentation.filters.CategoriesDialogFragment_GeneratedInjector;
import com.veldedex.coppelapp.product_list.presentation.product_list.ProductListFragment_GeneratedInjector;
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterFragment_GeneratedInjector;
import com.veldedex.coppelapp.search.view.SearchDialog_GeneratedInjector;
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordFragment_GeneratedInjector;
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileFragment_GeneratedInjector;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileFragment_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.fragments.WalletDetailFragment_GeneratedInjector;
import com.veldedex.coppelapp.wallet.view.fragments.WalletFragment_GeneratedInjector;
import com.veldedex.coppelapp.walletnew.presentation.afore.WalletAforeFragment_GeneratedInjector;
import com.veldedex.coppelapp.walletnew.presentation.cards.WalletCardsFragment_GeneratedInjector;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletMainFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Implements one injector interface per fragment that receives field injection, so a concrete
 * subclass must supply every declared inject method. A fragment whose interface is missing from
 * this list cannot have its injector obtained from this component. CartFragment_GeneratedInjector
 * and AccountFragment_GeneratedInjector exist in two packages each, so the second of each pair is
 * written fully qualified to avoid a name clash with the imports. Both must stay, since they serve
 * different fragment types. The same applies to MyCreditFragmentInjector and
 * ProductsOffersFragment_GeneratedInjector.
 */
public abstract class AppFragmentInjectorBase implements ProductDetailBottomSheetFragment_GeneratedInjector,
    AccountClothesFragment_GeneratedInjector,
    AccountDetailFragment_GeneratedInjector,
    AccountFragment_GeneratedInjector,
    AccountFurnitureFragment_GeneratedInjector,
    AccountLendsFragment_GeneratedInjector,
    AccountMovementsFragment_GeneratedInjector,
    AccountPaymentsFragment_GeneratedInjector,
    AccountPurchasesFragment_GeneratedInjector,
    AccountServiceFragment_GeneratedInjector,
    AddressManageFragment_GeneratedInjector,
    AddressListFragment_GeneratedInjector,
    PredictCarouselFragment_GeneratedInjector,
    CategoriesFragment_GeneratedInjector,
    CategoryBottomSheet_GeneratedInjector,
    SubcategoriesFragment_GeneratedInjector,
    ComponentFragment_GeneratedInjector,
    ComponentProductsFragment_GeneratedInjector,
    DynamicFragment_GeneratedInjector,
    ToolbarFragment_GeneratedInjector,
    CartFragment_GeneratedInjector,
    CreditVeldedexFragment_GeneratedInjector,
    DeliveryDataFragment_GeneratedInjector,
    GuestLoginFragment_GeneratedInjector,
    ThankYouPageFragment_GeneratedInjector,
    com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditFragmentInjector,
    DashboardFragmentInjector,
    LandingFragmentInjector,
    MapFragment_GeneratedInjector,
    RequirementsFragment_GeneratedInjector,
    HomeVeldedexPayFragment_GeneratedInjector,
    KeepStateDialogFragment_GeneratedInjector,
    OnBoardingFragment_GeneratedInjector,
    QuestionErrorFragment_GeneratedInjector,
    QuestionsFragment_GeneratedInjector,
    ElectronicMoneyFragmentGeneratedInjector,
    com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartFragment_GeneratedInjector,
    CurrentAccountFragment_GeneratedInjector,
    PaymentSelectionFragment_GeneratedInjector,
    com.veldedex.coppelapp.features.payment.presentation.agreement.account.AccountFragment_GeneratedInjector,
    ConfirmationFragment_GeneratedInjector,
    DetailsFragment_GeneratedInjector,
    InvitationAccountStatusFragment_GeneratedInjector,
    InvitationFragment_GeneratedInjector,
    LandingFragment_GeneratedInjector,
    ErrorPaymentFragment_GeneratedInjector,
    PaymentsFinishFragment_GeneratedInjector,
    GuestFragment_GeneratedInjector,
    PayoutAccountFragment_GeneratedInjector,
    CreditBenefitsFragment_GeneratedInjector,
    CreditQuoteFragment_GeneratedInjector,
    InitialPaymentFragment_GeneratedInjector,
    PurchasePeriodsFragment_GeneratedInjector,
    ProductDetailFragment_GeneratedInjector,
    ProductSizeFragment_GeneratedInjector,
    DialogSMSBancoppel_GeneratedInjector,
    HomeFragment_GeneratedInjector,
    MoreServicesFragment_GeneratedInjector,
    MyAccountFragment_GeneratedInjector,
    ProfileInformationFragment_GeneratedInjector,
    OffersDetailFragment_GeneratedInjector,
    com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersFragment_GeneratedInjector,
    CreditOnClickFragment_GeneratedInjector,
    OnClickPurchaseFragment_GeneratedInjector,
    FurnitureRecommendedFragment_GeneratedInjector,
    WebViewDialogFragment_GeneratedInjector,
    CategoriesDialogFragment_GeneratedInjector,
    ProductListFragment_GeneratedInjector,
    SaveForLaterFragment_GeneratedInjector,
    SearchDialog_GeneratedInjector,
    ChangePasswordFragment_GeneratedInjector,
    EditProfileFragment_GeneratedInjector,
    ProfileFragment_GeneratedInjector,
    WalletDetailFragment_GeneratedInjector,
    WalletFragment_GeneratedInjector,
    WalletAforeFragment_GeneratedInjector,
    WalletCardsFragment_GeneratedInjector,
    WalletMainFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
