/*
 * Builds and hands out the app's dependencies through five linked components. AppComponentImpl
 * owns the app-wide bindings. Each binding is a numbered SingletonProvider wrapped in DoubleCheck,
 * so the first get() creates the object and later calls return that same object.
 * ActivityRetainedComponentImpl comes from the app component and yields ActivityComponentImpl,
 * which in turn yields FragmentComponentImpl and ViewModelComponentImpl. Each child keeps
 * references to its ancestors and reads their provider fields only when asked, so a request from a
 * screen or view model ends in the app-level switch. The required call order is builder(),
 * setAppModule(...), build(); after that, every provider field is already assigned.
 */
package com.veldedex.coppelapp.Application;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.veldedex.coppelapp.brand_detail.data.repository.BrandDetailRepositoryImpl;
import com.veldedex.coppelapp.brand_detail.domain.repository.BrandDetailRepository;
import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.Main.MainActivity;
import com.veldedex.coppelapp.ServicioCliente.ClientServiceActivity;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment;
import com.veldedex.coppelapp.UbicaTienda.view.FindStoresActivity;
import com.veldedex.coppelapp.account.data.repository.AccountApi;
import com.veldedex.coppelapp.account.domain.repository.AccountRepository;
import com.veldedex.coppelapp.account.domain.use_case.AccountStatementUseCase;
import com.veldedex.coppelapp.account.domain.use_case.CustomerBalanceUseCase;
import com.veldedex.coppelapp.account.presentation.AccountActivity;
import com.veldedex.coppelapp.account.presentation.AccountClothesFragment;
import com.veldedex.coppelapp.account.presentation.AccountDetailFragment;
import com.veldedex.coppelapp.account.presentation.AccountFragment;
import com.veldedex.coppelapp.account.presentation.AccountFurnitureFragment;
import com.veldedex.coppelapp.account.presentation.AccountLendsFragment;
import com.veldedex.coppelapp.account.presentation.AccountMovementsFragment;
import com.veldedex.coppelapp.account.presentation.AccountPaymentsFragment;
import com.veldedex.coppelapp.account.presentation.AccountPurchasesFragment;
import com.veldedex.coppelapp.account.presentation.AccountServiceFragment;
import com.veldedex.coppelapp.account.presentation.AccountViewModel;
import com.veldedex.coppelapp.account.presentation.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.address.presentation.AddressActivity;
import com.veldedex.coppelapp.address.presentation.AddressesViewModel;
import com.veldedex.coppelapp.address.presentation.AddressesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.address.presentation.address_details.AddressManageFragment;
import com.veldedex.coppelapp.address.presentation.address_list.AddressListFragment;
import com.veldedex.coppelapp.brand_detail.data.repository.BrandDetailApi;
import com.veldedex.coppelapp.brand_detail.domain.use_case.GetBrandDetailUseCase;
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailActivity;
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailViewModel;
import com.veldedex.coppelapp.brand_detail.presentation.BrandDetailViewModelKeyProvider;
import com.veldedex.coppelapp.campaign.view.CampaignActivity;
import com.veldedex.coppelapp.carousel.domain.analytics.PredictCarouselAnalyticsEvents;
import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository;
import com.veldedex.coppelapp.carousel.domain.use_case.GetSmartCarouselUseCase;
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselFragment;
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselViewModel;
import com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.category.CategoryActivity;
import com.veldedex.coppelapp.category.department.data.repository.DepartmentApi;
import com.veldedex.coppelapp.category.department.data.repository.DepartmentRepositoryImpl;
import com.veldedex.coppelapp.category.department.domain.use_case.GetDepartmentUseCase;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoriesFragment;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryBottomSheet;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryViewModel;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.SubcategoriesFragment;
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment;
import com.veldedex.coppelapp.category.department.presentation.component_products.ComponentProductsFragment;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentActivity;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentViewModel;
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.category.department.presentation.department.DynamicFragment;
import com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel;
import com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity;
import com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarFragment;
import com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarViewModel;
import com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.checkout.domain.analytics.CheckoutAnalytics;
import com.veldedex.coppelapp.checkout.view.CheckoutActivity;
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment;
import com.veldedex.coppelapp.checkout.view.fragments.CreditVeldedexFragment;
import com.veldedex.coppelapp.checkout.view.fragments.DeliveryDataFragment;
import com.veldedex.coppelapp.checkout.view.fragments.GuestLoginFragment;
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment;
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel;
import com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.DeleteUserFromBlockUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.GetUserBlockedUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.InsertUserToCreditTriesDbUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserBlockedUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserTriesUseCase;
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditFragment;
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel;
import com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModelKeyProvider;
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.RegisterCreditVeldedexModalActivity;
import com.veldedex.coppelapp.veldedex_max.data.repository.VeldedexMaxApi;
import com.veldedex.coppelapp.veldedex_max.domain.use_case.GetClientTypeUseCase;
import com.veldedex.coppelapp.veldedex_max.domain.use_case.GetSubscriptionUseCase;
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxActivity;
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel;
import com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModelKeyProvider;
import com.veldedex.coppelapp.veldedex_max.presentation.DashboardFragment;
import com.veldedex.coppelapp.veldedex_max.presentation.LandingFragment;
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi;
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayFirebaseApi;
import com.veldedex.coppelapp.veldedex_pay.domain.analytics.VeldedexPayAnalytics;
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetAffiliatesUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBannerUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayBenefitsUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetVeldedexPayCategoriesUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetQuestionsUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetScreenSliderUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.GetUserDataUseCase;
import com.veldedex.coppelapp.veldedex_pay.domain.use_case.VerifyAccountUseCase;
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayActivity;
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel;
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.AffiliateActivity;
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.MapFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.candidate.RequirementsFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.guest.HomeVeldedexPayFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.onboarding.KeepStateDialogFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.onboarding.OnBoardingFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.questions.QuestionErrorFragment;
import com.veldedex.coppelapp.veldedex_pay.presentation.questions.QuestionsFragment;
import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseApi;
import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository;
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.ItemViewTrackUseCase;
import com.veldedex.coppelapp.core.domain.zenvoto.use_case.RecommendationClickUseCase;
import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityValueUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetRemoteConfigUseCase;
import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalytics;
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel;
import com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity;
import com.veldedex.coppelapp.core.presentation.journal.JournalViewModel;
import com.veldedex.coppelapp.core.presentation.journal.JournalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceActivity;
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceViewModel;
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.create_account.data.repository.CreateAccountApi;
import com.veldedex.coppelapp.create_account.domain.analytics.CreateAccountAnalytics;
import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository;
import com.veldedex.coppelapp.create_account.domain.use_case.CreateAccountUseCase;
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity;
import com.veldedex.coppelapp.create_account.presentation.CreateAccountViewModel;
import com.veldedex.coppelapp.create_account.presentation.CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.current_account.view.CurrentAccountActivity;
import com.veldedex.coppelapp.database.userProfile.UserProfileDao;
import com.veldedex.coppelapp.di.AccountModule_ProviderAccountApiFactory;
import com.veldedex.coppelapp.di.AccountModule_ProviderAccountRepositoryFactory;
import com.veldedex.coppelapp.di.AppModule;
import com.veldedex.coppelapp.di.AppModule_ProvideFirebaseAuthFactory;
import com.veldedex.coppelapp.di.AppModule_ProvideFirebaseRemoteConfigFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesAnalyticsInstanceFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesAppsFlyerFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesContextFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesZenvotoFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesFacebookFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesFireBaseApiFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesFireBaseRepositoryFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesFirebaseMessagingFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesMaintenanceAnalyticsFactory;
import com.veldedex.coppelapp.di.AppModule_ProvidesReCaptchaRepositoryFactory;
import com.veldedex.coppelapp.di.BrandDetailProvidersModule_ProvideBrandDetailApiFactory;
import com.veldedex.coppelapp.di.CarouselModule_ProvidesPredictCarouselRepositoryFactory;
import com.veldedex.coppelapp.di.CarouselModule_ProvidesProductAnalyticsFactory;
import com.veldedex.coppelapp.di.CartModule_ProvidesCartAnalyticsFactory;
import com.veldedex.coppelapp.di.CartModule_ProvidesCartApiFactory;
import com.veldedex.coppelapp.di.CartModule_ProvidesCartLoginUseCasesFactory;
import com.veldedex.coppelapp.di.CartModule_ProvidesCartRepositoryFactory;
import com.veldedex.coppelapp.di.CartModule_ProvidesCheckoutAnalyticsFactory;
import com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory;
import com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxApiFactory;
import com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory;
import com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory;
import com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayApiFactory;
import com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory;
import com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory;
import com.veldedex.coppelapp.di.CreateAccountModule_ProviderCreateAccountApiFactory;
import com.veldedex.coppelapp.di.CreateAccountModule_ProvidesCreateAccountAnalyticsFactory;
import com.veldedex.coppelapp.di.CreateAccountModule_ProvidesCreateAccountRepositoryFactory;
import com.veldedex.coppelapp.di.CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory;
import com.veldedex.coppelapp.di.CreditModule_ProvidesMyCreditRepositoryFactory;
import com.veldedex.coppelapp.di.CurrentAccountModule_ProvidesCurrentAccountApiFactory;
import com.veldedex.coppelapp.di.CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory;
import com.veldedex.coppelapp.di.DepartmentProvidersModule_ProvideDepartmentApiFactory;
import com.veldedex.coppelapp.di.ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory;
import com.veldedex.coppelapp.di.HomeModule_ProvidesCarouselAnalyticsFactory;
import com.veldedex.coppelapp.di.OffersDetailProvidersModule_ProvideOffersDetailApiFactory;
import com.veldedex.coppelapp.di.OffersDetailProvidersModule_ProvidesProductAnalyticsFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesAgreementApiFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesAgreementRepositoryFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesEmailAPIFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesEmailRepositoryFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentAnalyticsFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentApiFactory;
import com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentRepositoryFactory;
import com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductAnalyticsFactory;
import com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductDetailApiFactory;
import com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductDetailRepositoryFactory;
import com.veldedex.coppelapp.di.ProductListModule_ProvidesProductListApiFactory;
import com.veldedex.coppelapp.di.ProductListModule_ProvidesProductListFirebaseApiFactory;
import com.veldedex.coppelapp.di.ProductListModule_ProvidesProductListRepositoryFactory;
import com.veldedex.coppelapp.di.SaveForLaterModule_ProvidesSaverForLaterApiFactory;
import com.veldedex.coppelapp.di.SearchProvidersModule_ProvideSearchApiFactory;
import com.veldedex.coppelapp.di.SearchProvidersModule_ProvidesSearchAnalyticsFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesEcommerceApiFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesEcommerceNoTokenApiFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesSessionAnalyticsFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesSessionApiFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesSessionApiWithFirebaseAuthFactory;
import com.veldedex.coppelapp.di.SessionModule_ProvidesSessionRepositoryFactory;
import com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileAnalyticsFactory;
import com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileApiFactory;
import com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileDBFactory;
import com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileRepositoryFactory;
import com.veldedex.coppelapp.di.WalletModule_ProvidesWalletAnalyticsFactory;
import com.veldedex.coppelapp.di.WalletModule_ProvidesWalletApiFactory;
import com.veldedex.coppelapp.di.WalletModule_ProvidesWalletOldApiFactory;
import com.veldedex.coppelapp.di.WalletModule_ProvidesWalletRepositoryFactory;
import com.veldedex.coppelapp.electronic_money.data.repository.ElectronicMoneyApi;
import com.veldedex.coppelapp.electronic_money.domain.use_case.GetElectronicMoneyUseCase;
import com.veldedex.coppelapp.electronic_money.domain.use_case.GetUserPlanUseCase;
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyFragment;
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModel;
import com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModelKeyProvider;
import com.veldedex.coppelapp.features.checkout.cart.data.repository.CartApi;
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsEvents;
import com.veldedex.coppelapp.features.checkout.cart.domain.repository.CartRepository;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.AddToCartUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetCartUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetInventoryUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.SaveForLaterUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.UpdateCartUseCase;
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel;
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.features.current_account.data.repository.CurrentAccountApi;
import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository;
import com.veldedex.coppelapp.features.current_account.domain.use_case.GetEmployeeInfoUseCase;
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountFragment;
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel;
import com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.features.payment.data.repository.AgreementAPI;
import com.veldedex.coppelapp.features.payment.data.repository.EmailAPI;
import com.veldedex.coppelapp.features.payment.data.repository.PaymentApi;
import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalyticsEvents;
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementEnterAnalytics;
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics;
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository;
import com.veldedex.coppelapp.features.payment.domain.repository.EmailRepository;
import com.veldedex.coppelapp.features.payment.domain.repository.PaymentRepository;
import com.veldedex.coppelapp.features.payment.domain.use_case.FinishPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetActiveAgreementUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementCandidateUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetCashPaymentAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetEmployeePaymentAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetLandingGuestPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetPaymentUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetThirdAccountsAvailableUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.RegisterAgreementUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.SendAgreementEmailUseCase;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity;
import com.veldedex.coppelapp.features.payment.presentation.PaymentActivity_MembersInjector;
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel;
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.features.payment.presentation.accounts.PaymentSelectionFragment;
import com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation.ConfirmationFragment;
import com.veldedex.coppelapp.features.payment.presentation.agreement.details.DetailsFragment;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationAccountStatusFragment;
import com.veldedex.coppelapp.features.payment.presentation.agreement.invitation.InvitationFragment;
import com.veldedex.coppelapp.features.payment.presentation.error.ErrorPaymentFragment;
import com.veldedex.coppelapp.features.payment.presentation.finish.PaymentsFinishFragment;
import com.veldedex.coppelapp.features.payment.presentation.guest.GuestFragment;
import com.veldedex.coppelapp.features.payment.presentation.payout.PayoutAccountFragment;
import com.veldedex.coppelapp.features.product_detail.data.repository.ProductDetailApi;
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalyticsEvents;
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetCreditQuoteUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductComboUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetProductDetailUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.GetSizesGuideUseCase;
import com.veldedex.coppelapp.features.product_detail.domain.use_case.ValidateProductImageUseCase;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditBenefitsFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.CreditQuoteFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.InitialPaymentFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.credit.PurchasePeriodsFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailFragment;
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel;
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.features.product_detail.presentation.size.ProductSizeFragment;
import com.veldedex.coppelapp.helpers.DialogSMSBancoppel;
import com.veldedex.coppelapp.helpers.DialogSMSBancoppel_MembersInjector;
import com.veldedex.coppelapp.home.analytics.utils.HomeAnalyticsEvents;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.home.view.fragment.HomeFragment;
import com.veldedex.coppelapp.home.view.fragment.MoreServicesFragment;
import com.veldedex.coppelapp.home.view.fragment.MyAccountFragment;
import com.veldedex.coppelapp.home.view.fragment.ProfileInformationFragment;
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel;
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel;
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.lends.view.LendsActivity;
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity;
import com.veldedex.coppelapp.offers_detail.data.repository.OffersDetailApi;
import com.veldedex.coppelapp.offers_detail.data.repository.SearchApi;
import com.veldedex.coppelapp.offers_detail.domain.use_case.GetOffersDetailUseCase;
import com.veldedex.coppelapp.offers_detail.domain.use_case.GetProductsBySearchTermUseCase;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailActivity;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailFragment;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailViewModel;
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailViewModelKeyProvider;
import com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersFragment;
import com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersViewModel;
import com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersViewModelKeyProvider;
import com.veldedex.coppelapp.onClickPurchase.view.OnClickPurchaseActivity;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.CreditOnClickFragment;
import com.veldedex.coppelapp.onClickPurchase.view.fragments.OnClickPurchaseFragment;
import com.veldedex.coppelapp.orders.view.OrdersActivity;
import com.veldedex.coppelapp.product.view.FurnitureRecommendedFragment;
import com.veldedex.coppelapp.product.view.OffersSellersActivity;
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity;
import com.veldedex.coppelapp.product.view.WebViewDialogFragment;
import com.veldedex.coppelapp.product_list.data.repository.ProductListApi;
import com.veldedex.coppelapp.product_list.data.repository.ProductListFirebaseApi;
import com.veldedex.coppelapp.product_list.domain.analytics.FirebaseCommerceEventAnalytics;
import com.veldedex.coppelapp.product_list.domain.analytics.ProductListEventFirebaseAnalytics;
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository;
import com.veldedex.coppelapp.product_list.domain.use_case.GetListCategoriesUseCase;
import com.veldedex.coppelapp.product_list.domain.use_case.GetProductListUseCase;
import com.veldedex.coppelapp.product_list.presentation.ProductListActivity;
import com.veldedex.coppelapp.product_list.presentation.ProductListViewModel;
import com.veldedex.coppelapp.product_list.presentation.ProductListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.product_list.presentation.filters.CategoriesDialogFragment;
import com.veldedex.coppelapp.product_list.presentation.product_list.ProductListFragment;
import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi;
import com.veldedex.coppelapp.saveForLater.domain.use_case.GetProductsSaveForLaterUseCase;
import com.veldedex.coppelapp.saveForLater.domain.use_case.ModifyProductsSaveForLaterUseCase;
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterFragment;
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel;
import com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.search.domain.analytics.SearchAnalyticsEvents;
import com.veldedex.coppelapp.search.view.SearchDialog;
import com.veldedex.coppelapp.search.view.SearchForVoiceActivity;
import com.veldedex.coppelapp.search.viewmodel.SearchViewModel;
import com.veldedex.coppelapp.search.viewmodel.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.session.data.repository.SessionApi;
import com.veldedex.coppelapp.session.domain.analytics.ErrorLoginAnalytics;
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics;
import com.veldedex.coppelapp.session.domain.repository.SessionRepository;
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase;
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCases;
import com.veldedex.coppelapp.session.domain.use_case.PasswordRecoveryUseCase;
import com.veldedex.coppelapp.session.domain.use_case.SaveDeviceUseCase;
import com.veldedex.coppelapp.session.domain.use_case.WarningMailUseCase;
import com.veldedex.coppelapp.session.presentation.LoginActivity;
import com.veldedex.coppelapp.session.presentation.LoginModalActivity;
import com.veldedex.coppelapp.session.presentation.SessionViewModel;
import com.veldedex.coppelapp.session.presentation.SessionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel;
import com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.session.presentation.password_recovery.PasswordRecoveryActivity;
import com.veldedex.coppelapp.splash.view.SplashActivity;
import com.veldedex.coppelapp.splash.viewModel.SplashViewModel;
import com.veldedex.coppelapp.splash.viewModel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.user_profile.data.repository.UserProfileApi;
import com.veldedex.coppelapp.user_profile.domain.analytics.RecoveryPasswordAnalytics;
import com.veldedex.coppelapp.user_profile.domain.analytics.ScreenViewAnalytics;
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalytics;
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;
import com.veldedex.coppelapp.user_profile.domain.use_case.ChangePasswordUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetValidProfileUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.InsertProfileToDBUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.PassRecoveryUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.RemoveClientUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.UpdateProfileUseCase;
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel;
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordFragment;
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileActivity;
import com.veldedex.coppelapp.user_profile.presentation.edit_profile.EditProfileFragment;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileActivity;
import com.veldedex.coppelapp.user_profile.presentation.profile.ProfileFragment;
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.CommerceWalletProfileCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.RetirementSavingsEnrollmentCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.RetirementSavingsSendSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.RetirementSavingsValidateSMSCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.CreditMovementsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.SetRetirementSavingsCredentialsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.WalletCredentialsCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.ValidateWalletAppVeldedexCommunicator;
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi;
import com.veldedex.coppelapp.wallet.view.activity.BancoppelWalletMovementsActivity;
import com.veldedex.coppelapp.wallet.view.activity.SMSValidatorActivity;
import com.veldedex.coppelapp.wallet.view.activity.SMSValidatorActivity_MembersInjector;
import com.veldedex.coppelapp.wallet.view.activity.WalletMain;
import com.veldedex.coppelapp.wallet.view.activity.WalletMain_MembersInjector;
import com.veldedex.coppelapp.wallet.view.activity.WalletMovementsActivity;
import com.veldedex.coppelapp.wallet.view.fragments.WalletDetailFragment;
import com.veldedex.coppelapp.wallet.view.fragments.WalletDetailFragment_MembersInjector;
import com.veldedex.coppelapp.wallet.view.fragments.WalletFragment;
import com.veldedex.coppelapp.wallet.view.fragments.WalletFragment_MembersInjector;
import com.veldedex.coppelapp.walletnew.data.repository.WalletApi;
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsEvents;
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository;
import com.veldedex.coppelapp.walletnew.domain.use_case.GetVeldedexCreditBalanceUseCase;
import com.veldedex.coppelapp.walletnew.domain.use_case.ProfileEcommerceWalletUseCase;
import com.veldedex.coppelapp.walletnew.domain.use_case.SetCredentialsWalletUseCase;
import com.veldedex.coppelapp.walletnew.presentation.afore.WalletAforeFragment;
import com.veldedex.coppelapp.walletnew.presentation.cards.WalletCardsFragment;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletActivity;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletMainFragment;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel;
import com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veldedex.coppelapp.workshops.view.WorkshopsActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veldedex.coppelapp.veldedex_max.domain.analytics.VeldedexMaxAnalytics;
import com.veldedex.coppelapp.veldedex_max.domain.repository.VeldedexMaxRepository;
import app.credit.WelleRiaDao;
import credit.lock.WelleRiaRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.analytics.OffersAnalyticsEvents;
import com.veldedex.coppelapp.offers_detail.data.repository.OffersDetailRepositoryImpl;
import com.veldedex.coppelapp.offers_detail.data.repository.SearchRepositoryImpl;
import zenvoto.ZenvotoClient;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The unchecked warnings come from the (T) casts in the three switch-based providers. The rawtypes
 * warnings come from the raw Provider casts used when wrapping the brand-detail repository
 * provider and when filling the view model map with Provider<ViewModel> entries.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppInjectionGraph {
  // Each call returns a new, empty builder, and nothing is shared between builders. Two builders
  // built separately therefore give two independent graphs, each with its own cached singletons,
  // including its own FirebaseAnalytics, ZenvotoClient and repositories.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule is called. The check happens in build(), not in the
     * constructor, so a half-configured builder can exist but can never produce a component.
     */
    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    /**
     * Stores the ApplicationContextModule that later supplies the application Context to ids 12,
     * 13, 19, 36, 66 and 67, and the Application to the view model factory. checkNotNull throws
     * NullPointerException on null, so a null argument fails here instead of at the first binding
     * that needs a Context.
     */
    public AppComponentBuilder setAppModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // checkBuilderRequirement throws IllegalStateException when setAppModule was never called.
      // Calling build() twice on one builder makes two AppComponentImpl objects over the same
      // module, each with its own fresh set of cached bindings.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationContextModule);
    }
  }

  // Each build() returns a new ActivityRetainedComponentImpl, and with it a new cached
  // ActivityRetainedLifecycle. Only the app component is needed because this level sits directly
  // beneath it; the activity and view model builders are obtained from the retained component it
  // produces.
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  // Created by ActivityRetainedComponentImpl.activityComponentBuilder with both ancestors fixed at
  // that point. The Activity is the only input a caller supplies, and it must be supplied before
  // build().
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Rejects null at once with NullPointerException. A second call replaces the stored
      // Activity, so only the last Activity passed before build() is used.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityInjectorBase build() {
      // Throws IllegalStateException if activity(...) was never called. Every build() creates a
      // separate ActivityComponentImpl, so the per-call communicators it hands out are never
      // shared between two activities.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  // Holds all three ancestors so that the fragment component can borrow the activity component's
  // communicator helpers and delegate its view model factory to that same activity component.
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Null is rejected here with NullPointerException, so build() only has to check that some
      // fragment was set.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppFragmentInjectorBase build() {
      // Throws IllegalStateException without a prior fragment(...) call. Each build() gives a new
      // FragmentComponentImpl bound to the same activity component that created this builder.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }

  // ActivityComponentImpl creates one of these in getViewModelComponentBuilder and a fresh one
  // inside every getHiltInternalFactoryFactory call. The retained component passed in is the same
  // one the activity was built under.
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle savedStateHandle) {
      // Null throws NullPointerException here; a missing call is only detected later, in build().
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public AppComponentBase build() {
      // Each build() gives a new ViewModelComponentImpl tied to this SavedStateHandle. All 33 of
      // its view model providers are created inside that constructor.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponentImpl, savedStateHandle);
    }

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  // Root of the graph. Each app-wide binding lives in a provider field set by initialize. The
  // SingletonProvider id chooses the switch case that creates the object, and the surrounding
  // DoubleCheck keeps that object for the life of this AppComponentImpl. The private helper
  // methods below are the exception: they build a new object on every call around cached
  // dependencies.
  private static final class AppComponentImpl extends AppSingletonComponent {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference set during field initialisation, which runs before the constructor body. That
     * lets initialize pass it to every SingletonProvider, and lets child builders receive the root
     * without reaching through an outer instance.
     */
    private final AppComponentImpl appComponent = this;

    /**
     * Read directly for PaymentActivity's field injection, and through GetRemoteConfigUseCase for
     * ProductDetailViewModel; both read the same cached instance from id 0.
     */
    private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    /**
     * WalletOldApi (id 1) backs every wallet communicator in the activity and fragment components.
     * Those communicators are new per call, but they all wrap this one cached API object.
     */
    private Provider<WalletOldApi> providesWalletOldApiProvider;

    private Provider<AccountRepository> providerAccountRepositoryProvider;

    private Provider<AccountApi> providerAccountApiProvider;

    private Provider<FirebaseRepository> providesFireBaseRepositoryProvider;

    private Provider<FirebaseApi> providesFireBaseApiProvider;

    private Provider<SessionRepository> providesSessionRepositoryProvider;

    /**
     * The four SessionApi fields that follow (ids 7, 8, 10 and 11) share one type, so only the
     * field name and id tell them apart. Swapping two of them in case 6 would still compile and
     * would silently hand the repository the wrong API.
     */
    private Provider<SessionApi> providesSessionApiProvider;

    private Provider<SessionApi> providesEcommerceApiProvider;

    private Provider<SessionApi> providesSessionApiWithFirebaseAuthProvider;

    private Provider<SessionApi> providesEcommerceNoTokenApiProvider;

    private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

    private Provider<ReCaptchaRepository> providesReCaptchaRepositoryProvider;

    /**
     * Boxed flag from id 13. Its only consumer is GetReCaptchaTokenUseCase in the view model
     * component, which receives the same cached Boolean every time.
     */
    private Provider<Boolean> providesIsGooglePSAvailableProvider;

    private Provider<UserProfileRepository> providesUserProfileRepositoryProvider;

    private Provider<UserProfileApi> providesUserProfileApiProvider;

    /**
     * UserProfileDao from id 16. It is combined with UserProfileApi only inside
     * UserProfileRepository (id 14); nothing else in this graph reads the DAO directly.
     */
    private Provider<UserProfileDao> providesUserProfileDBProvider;

    private Provider<CartRepository> providesCartRepositoryProvider;

    private Provider<CartApi> providesCartApiProvider;

    /**
     * FirebaseAnalytics (id 19), created from the application context. This single instance feeds
     * all the Firebase-based analytics bindings below and the per-call analytics objects in the
     * view model component.
     */
    private Provider<FirebaseAnalytics> providesAnalyticsInstanceProvider;

    private Provider<AgreementRepository> providesAgreementRepositoryProvider;

    private Provider<AgreementAPI> providesAgreementApiProvider;

    /**
     * Brand detail is wired in four layers: the use case (id 22) over the repository interface
     * (the cached wrapper) over the implementation (id 23) over the API (id 24).
     */
    private Provider<GetBrandDetailUseCase> getBrandDetailUseCaseProvider;

    private Provider<BrandDetailRepositoryImpl> brandDetailRepositoryImplProvider;

    private Provider<BrandDetailRepository> brandDetailRepositoryProvider;

    private Provider<BrandDetailApi> provideBrandDetailApiProvider;

    private Provider<SessionAnalytics> providesSessionAnalyticsProvider;

    /**
     * AppsFlyerLib (id 26) is shared by the session, checkout, home, product detail and search
     * analytics bindings (ids 25, 29, 47, 66 and 75).
     */
    private Provider<AppsFlyerLib> providesAppsFlyerProvider;

    private Provider<LoginUseCases> providesCartLoginUseCasesProvider;

    private Provider<CartAnalyticsEvents> providesCartAnalyticsProvider;

    private Provider<CheckoutAnalytics> providesCheckoutAnalyticsProvider;

    private Provider<VeldedexMaxRepository> providesVeldedexMaxRepositoryProvider;

    private Provider<VeldedexMaxApi> providesVeldedexMaxApiProvider;

    private Provider<VeldedexMaxAnalytics> providesVeldedexMaxAnalyticsProvider;

    private Provider<VeldedexPayRepository> providesVeldedexPayRepositoryProvider;

    private Provider<VeldedexPayApi> providesVeldedexPayApiProvider;

    private Provider<VeldedexPayFirebaseApi> providesVeldedexPayFirebaseApiProvider;

    /**
     * Context obtained through AppModule's own provider (id 36). It is a separate path from the
     * direct ApplicationContextModule reads in ids 12, 13, 19, 66 and 67.
     */
    private Provider<Context> providesContextProvider;

    private Provider<VeldedexPayAnalytics> providesVeldedexPayAnalyticsProvider;

    private Provider<CreateAccountRepository> providesCreateAccountRepositoryProvider;

    private Provider<CreateAccountApi> providerCreateAccountApiProvider;

    private Provider<CreateAccountAnalytics> providesCreateAccountAnalyticsProvider;

    private Provider<CurrentAccountRepository> providesCurrentAccountRepositoryProvider;

    private Provider<CurrentAccountApi> providesCurrentAccountApiProvider;

    private Provider<GetDepartmentUseCase> getDepartmentUseCaseProvider;

    private Provider<DepartmentRepositoryImpl> departmentRepositoryImplProvider;

    private Provider<DepartmentApi> provideDepartmentApiProvider;

    private Provider<ElectronicMoneyApi> providesElectronicMoneyApiProvider;

    /**
     * Holds HomeAnalyticsEvents from id 47, built from FirebaseAnalytics and AppsFlyerLib. Its
     * only consumer here is HomeViewModel.
     */
    private Provider<HomeAnalyticsEvents> providesCarouselAnalyticsProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<MaintenanceAnalytics> providesMaintenanceAnalyticsProvider;

    /**
     * WelleRiaRepository (id 50) sits over WelleRiaDao (id 51). All five credit-tries use cases in
     * the view model component wrap this one cached repository.
     */
    private Provider<WelleRiaRepository> providesMyCreditRepositoryProvider;

    private Provider<WelleRiaDao> providesLinkVeldedexCreditTriesDBProvider;

    private Provider<GetOffersDetailUseCase> getOffersDetailUseCaseProvider;

    private Provider<OffersDetailRepositoryImpl> offersDetailRepositoryImplProvider;

    private Provider<OffersDetailApi> provideOffersDetailApiProvider;

    /**
     * Three look-alike names carry different types. providesProductAnalyticsProvider yields
     * OffersAnalyticsEvents (id 55), providesProductAnalyticsProvider2 yields
     * PredictCarouselAnalyticsEvents (id 63), and providesProductAnalyticsProvider3 yields
     * ProductAnalyticsEvents (id 66). Each has exactly one view model consumer.
     */
    private Provider<OffersAnalyticsEvents> providesProductAnalyticsProvider;

    private Provider<PaymentRepository> providesPaymentRepositoryProvider;

    private Provider<PaymentApi> providesPaymentApiProvider;

    private Provider<EmailRepository> providesEmailRepositoryProvider;

    private Provider<EmailAPI> providesEmailAPIProvider;

    private Provider<PaymentAnalyticsEvents> providesPaymentAnalyticsProvider;

    private Provider<PredictCarouselRepository> providesPredictCarouselRepositoryProvider;

    /**
     * ZenvotoClient (id 62) is the single instance behind cartTrackUseCase, itemViewTrackUseCase
     * and RecommendationClickUseCase. Through the first two, it is also behind the analytics
     * objects at ids 63 and 66.
     */
    private Provider<ZenvotoClient> providesZenvotoProvider;

    private Provider<PredictCarouselAnalyticsEvents> providesProductAnalyticsProvider2;

    private Provider<ProductDetailRepository> providesProductDetailRepositoryProvider;

    private Provider<ProductDetailApi> providesProductDetailApiProvider;

    private Provider<ProductAnalyticsEvents> providesProductAnalyticsProvider3;

    /**
     * AppEventsLogger (id 67) is built from the application context; its only consumer in this
     * graph is the product detail analytics at id 66.
     */
    private Provider<AppEventsLogger> providesFacebookProvider;

    private Provider<ProductListRepository> providesProductListRepositoryProvider;

    private Provider<ProductListApi> providesProductListApiProvider;

    private Provider<ProductListFirebaseApi> providesProductListFirebaseApiProvider;

    private Provider<GetProductsBySearchTermUseCase> getProductsBySearchTermUseCaseProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<SearchApi> provideSearchApiProvider;

    private Provider<SaveForLateApi> providesSaverForLaterApiProvider;

    private Provider<SearchAnalyticsEvents> providesSearchAnalyticsProvider;

    private Provider<UserProfileAnalytics> providesUserProfileAnalyticsProvider;

    private Provider<WalletRepository> providesWalletRepositoryProvider;

    private Provider<WalletApi> providesWalletApiProvider;

    private Provider<WalletAnalyticsEvents> providesWalletAnalyticsProvider;

    /**
     * The module is stored before initialize so that any switch case reading
     * applicationContextModule finds it set. No case can run during construction, because
     * initialize only creates providers and never calls get().
     */
    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * A new CartTrackUseCase is made on every call; only the ZenvotoClient inside it is shared.
     */
    private CartTrackUseCase cartTrackUseCase() {
      return new CartTrackUseCase(providesZenvotoProvider.get());
    }

    /**
     * A new ItemViewTrackUseCase is made on every call over the shared ZenvotoClient.
     */
    private ItemViewTrackUseCase itemViewTrackUseCase() {
      return new ItemViewTrackUseCase(providesZenvotoProvider.get());
    }

    /**
     * Builds a new GetFirebasePushToken on each call, over the cached FirebaseMessaging (id 9).
     * Its only caller is case 6, which is cached, so one instance ends up living inside the
     * SessionRepository.
     */
    private GetFirebasePushToken getFirebasePushToken() {
      return new GetFirebasePushToken(providesFirebaseMessagingProvider.get());
    }

    /**
     * Wraps each SingletonProvider in DoubleCheck. DoubleCheck locks on the first get(), so
     * concurrent first callers receive one instance, and later calls return the stored one without
     * locking. The textual order of these assignments does not resolve dependencies: each case
     * looks up its dependency fields only when its get() runs, so every field just has to be
     * assigned before the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 0 has no dependencies. Like every binding here, it is not created until first
      // requested, so building the component creates no Firebase or network objects by itself.
      this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(new SingletonProvider<FirebaseRemoteConfig>(appComponent, 0));
      this.providesWalletOldApiProvider = DoubleCheck.provider(new SingletonProvider<WalletOldApi>(appComponent, 1));
      // AccountApi (id 3) is registered before AccountRepository (id 2). The ids are only switch
      // labels; case 2 asks providerAccountApiProvider for its instance when it first runs,
      // whichever line came first.
      this.providerAccountApiProvider = DoubleCheck.provider(new SingletonProvider<AccountApi>(appComponent, 3));
      this.providerAccountRepositoryProvider = DoubleCheck.provider(new SingletonProvider<AccountRepository>(appComponent, 2));
      this.providesFireBaseApiProvider = DoubleCheck.provider(new SingletonProvider<FirebaseApi>(appComponent, 5));
      this.providesFireBaseRepositoryProvider = DoubleCheck.provider(new SingletonProvider<FirebaseRepository>(appComponent, 4));
      this.providesSessionApiProvider = DoubleCheck.provider(new SingletonProvider<SessionApi>(appComponent, 7));
      this.providesEcommerceApiProvider = DoubleCheck.provider(new SingletonProvider<SessionApi>(appComponent, 8));
      this.providesFirebaseMessagingProvider = DoubleCheck.provider(new SingletonProvider<FirebaseMessaging>(appComponent, 9));
      this.providesSessionApiWithFirebaseAuthProvider = DoubleCheck.provider(new SingletonProvider<SessionApi>(appComponent, 10));
      this.providesEcommerceNoTokenApiProvider = DoubleCheck.provider(new SingletonProvider<SessionApi>(appComponent, 11));
      // SessionRepository (id 6) is the hub for eight use cases in the view model component and
      // for LoginUseCases (id 27). Its first get() also creates and caches ids 7, 8, 9, 10 and 11.
      this.providesSessionRepositoryProvider = DoubleCheck.provider(new SingletonProvider<SessionRepository>(appComponent, 6));
      this.providesReCaptchaRepositoryProvider = DoubleCheck.provider(new SingletonProvider<ReCaptchaRepository>(appComponent, 12));
      // The Boolean is computed on the first get() and never recomputed. Every
      // GetReCaptchaTokenUseCase built later receives that same value.
      this.providesIsGooglePSAvailableProvider = DoubleCheck.provider(new SingletonProvider<Boolean>(appComponent, 13));
      this.providesUserProfileApiProvider = DoubleCheck.provider(new SingletonProvider<UserProfileApi>(appComponent, 15));
      this.providesUserProfileDBProvider = DoubleCheck.provider(new SingletonProvider<UserProfileDao>(appComponent, 16));
      // UserProfileRepository (id 14) combines ids 15 and 16, and nine profile use cases in the
      // view model component wrap it.
      this.providesUserProfileRepositoryProvider = DoubleCheck.provider(new SingletonProvider<UserProfileRepository>(appComponent, 14));
      this.providesCartApiProvider = DoubleCheck.provider(new SingletonProvider<CartApi>(appComponent, 18));
      // CartRepository (id 17) is wrapped by six use cases: quantity, add, get, inventory, update
      // and save-for-later.
      this.providesCartRepositoryProvider = DoubleCheck.provider(new SingletonProvider<CartRepository>(appComponent, 17));
      this.providesAnalyticsInstanceProvider = DoubleCheck.provider(new SingletonProvider<FirebaseAnalytics>(appComponent, 19));
      this.providesAgreementApiProvider = DoubleCheck.provider(new SingletonProvider<AgreementAPI>(appComponent, 21));
      this.providesAgreementRepositoryProvider = DoubleCheck.provider(new SingletonProvider<AgreementRepository>(appComponent, 20));
      this.provideBrandDetailApiProvider = DoubleCheck.provider(new SingletonProvider<BrandDetailApi>(appComponent, 24));
      // The raw id-23 provider is stored in brandDetailRepositoryImplProvider and also wrapped in
      // DoubleCheck as brandDetailRepositoryProvider. Only the wrapper caches, so a get() on the
      // Impl field would build a new BrandDetailRepositoryImpl each time. The raw Provider cast
      // lets a Provider<BrandDetailRepositoryImpl> be used where a Provider<BrandDetailRepository>
      // is declared.
      this.brandDetailRepositoryProvider = DoubleCheck.provider((Provider) (this.brandDetailRepositoryImplProvider = new SingletonProvider<BrandDetailRepositoryImpl>(appComponent, 23)));
      // Id 22 reads the cached wrapper, so the one GetBrandDetailUseCase holds the one cached
      // repository.
      this.getBrandDetailUseCaseProvider = DoubleCheck.provider(new SingletonProvider<GetBrandDetailUseCase>(appComponent, 22));
      this.providesAppsFlyerProvider = DoubleCheck.provider(new SingletonProvider<AppsFlyerLib>(appComponent, 26));
      this.providesSessionAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<SessionAnalytics>(appComponent, 25));
      this.providesCartLoginUseCasesProvider = DoubleCheck.provider(new SingletonProvider<LoginUseCases>(appComponent, 27));
      this.providesCartAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<CartAnalyticsEvents>(appComponent, 28));
      this.providesCheckoutAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<CheckoutAnalytics>(appComponent, 29));
      this.providesVeldedexMaxApiProvider = DoubleCheck.provider(new SingletonProvider<VeldedexMaxApi>(appComponent, 31));
      this.providesVeldedexMaxRepositoryProvider = DoubleCheck.provider(new SingletonProvider<VeldedexMaxRepository>(appComponent, 30));
      this.providesVeldedexMaxAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<VeldedexMaxAnalytics>(appComponent, 32));
      this.providesVeldedexPayApiProvider = DoubleCheck.provider(new SingletonProvider<VeldedexPayApi>(appComponent, 34));
      this.providesVeldedexPayFirebaseApiProvider = DoubleCheck.provider(new SingletonProvider<VeldedexPayFirebaseApi>(appComponent, 35));
      this.providesVeldedexPayRepositoryProvider = DoubleCheck.provider(new SingletonProvider<VeldedexPayRepository>(appComponent, 33));
      this.providesContextProvider = DoubleCheck.provider(new SingletonProvider<Context>(appComponent, 36));
      this.providesVeldedexPayAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<VeldedexPayAnalytics>(appComponent, 37));
      this.providerCreateAccountApiProvider = DoubleCheck.provider(new SingletonProvider<CreateAccountApi>(appComponent, 39));
      this.providesCreateAccountRepositoryProvider = DoubleCheck.provider(new SingletonProvider<CreateAccountRepository>(appComponent, 38));
      this.providesCreateAccountAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<CreateAccountAnalytics>(appComponent, 40));
      this.providesCurrentAccountApiProvider = DoubleCheck.provider(new SingletonProvider<CurrentAccountApi>(appComponent, 42));
      this.providesCurrentAccountRepositoryProvider = DoubleCheck.provider(new SingletonProvider<CurrentAccountRepository>(appComponent, 41));
      this.provideDepartmentApiProvider = DoubleCheck.provider(new SingletonProvider<DepartmentApi>(appComponent, 45));
      // Department, unlike brand detail, caches the implementation type directly, and
      // GetDepartmentUseCase (id 43) depends on DepartmentRepositoryImpl rather than an interface.
      // Offers (ids 52–54) and search (ids 71–73) follow this same pattern.
      this.departmentRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider<DepartmentRepositoryImpl>(appComponent, 44));
      this.getDepartmentUseCaseProvider = DoubleCheck.provider(new SingletonProvider<GetDepartmentUseCase>(appComponent, 43));
      this.providesElectronicMoneyApiProvider = DoubleCheck.provider(new SingletonProvider<ElectronicMoneyApi>(appComponent, 46));
      this.providesCarouselAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<HomeAnalyticsEvents>(appComponent, 47));
      this.provideFirebaseAuthProvider = DoubleCheck.provider(new SingletonProvider<FirebaseAuth>(appComponent, 48));
      this.providesMaintenanceAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<MaintenanceAnalytics>(appComponent, 49));
      this.providesLinkVeldedexCreditTriesDBProvider = DoubleCheck.provider(new SingletonProvider<WelleRiaDao>(appComponent, 51));
      this.providesMyCreditRepositoryProvider = DoubleCheck.provider(new SingletonProvider<WelleRiaRepository>(appComponent, 50));
      this.provideOffersDetailApiProvider = DoubleCheck.provider(new SingletonProvider<OffersDetailApi>(appComponent, 54));
      this.offersDetailRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider<OffersDetailRepositoryImpl>(appComponent, 53));
      this.getOffersDetailUseCaseProvider = DoubleCheck.provider(new SingletonProvider<GetOffersDetailUseCase>(appComponent, 52));
      this.providesProductAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<OffersAnalyticsEvents>(appComponent, 55));
      this.providesPaymentApiProvider = DoubleCheck.provider(new SingletonProvider<PaymentApi>(appComponent, 57));
      this.providesPaymentRepositoryProvider = DoubleCheck.provider(new SingletonProvider<PaymentRepository>(appComponent, 56));
      this.providesEmailAPIProvider = DoubleCheck.provider(new SingletonProvider<EmailAPI>(appComponent, 59));
      this.providesEmailRepositoryProvider = DoubleCheck.provider(new SingletonProvider<EmailRepository>(appComponent, 58));
      this.providesPaymentAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<PaymentAnalyticsEvents>(appComponent, 60));
      this.providesPredictCarouselRepositoryProvider = DoubleCheck.provider(new SingletonProvider<PredictCarouselRepository>(appComponent, 61));
      // Once created, ZenvotoClient is reused by ids 63 and 66 and by every
      // RecommendationClickUseCase, so all tracking through it shares one client.
      this.providesZenvotoProvider = DoubleCheck.provider(new SingletonProvider<ZenvotoClient>(appComponent, 62));
      this.providesProductAnalyticsProvider2 = DoubleCheck.provider(new SingletonProvider<PredictCarouselAnalyticsEvents>(appComponent, 63));
      this.providesProductDetailApiProvider = DoubleCheck.provider(new SingletonProvider<ProductDetailApi>(appComponent, 65));
      this.providesProductDetailRepositoryProvider = DoubleCheck.provider(new SingletonProvider<ProductDetailRepository>(appComponent, 64));
      // AppEventsLogger (id 67) is assigned just before id 66, which takes it as its sixth
      // argument; the order still does not matter, because case 66 reads the field lazily.
      this.providesFacebookProvider = DoubleCheck.provider(new SingletonProvider<AppEventsLogger>(appComponent, 67));
      this.providesProductAnalyticsProvider3 = DoubleCheck.provider(new SingletonProvider<ProductAnalyticsEvents>(appComponent, 66));
      this.providesProductListApiProvider = DoubleCheck.provider(new SingletonProvider<ProductListApi>(appComponent, 69));
      this.providesProductListFirebaseApiProvider = DoubleCheck.provider(new SingletonProvider<ProductListFirebaseApi>(appComponent, 70));
      // ProductListRepository (id 68) takes both ProductListApi (id 69) and ProductListFirebaseApi
      // (id 70), in that order.
      this.providesProductListRepositoryProvider = DoubleCheck.provider(new SingletonProvider<ProductListRepository>(appComponent, 68));
      this.provideSearchApiProvider = DoubleCheck.provider(new SingletonProvider<SearchApi>(appComponent, 73));
      this.searchRepositoryImplProvider = DoubleCheck.provider(new SingletonProvider<SearchRepositoryImpl>(appComponent, 72));
      this.getProductsBySearchTermUseCaseProvider = DoubleCheck.provider(new SingletonProvider<GetProductsBySearchTermUseCase>(appComponent, 71));
      this.providesSaverForLaterApiProvider = DoubleCheck.provider(new SingletonProvider<SaveForLateApi>(appComponent, 74));
      this.providesSearchAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<SearchAnalyticsEvents>(appComponent, 75));
      this.providesUserProfileAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<UserProfileAnalytics>(appComponent, 76));
      this.providesWalletApiProvider = DoubleCheck.provider(new SingletonProvider<WalletApi>(appComponent, 78));
      // WalletRepository (id 77) wraps the newer WalletApi (id 78). The older WalletOldApi (id 1)
      // serves only the communicators.
      this.providesWalletRepositoryProvider = DoubleCheck.provider(new SingletonProvider<WalletRepository>(appComponent, 77));
      this.providesWalletAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<WalletAnalyticsEvents>(appComponent, 79));
    }

    /**
     * Returns an empty, unmodifiable set, so this component contributes no Boolean entry for that
     * setting.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder on every call. Each builder, when built, makes its own retained component with
     * its own lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponent);
    }

    /**
     * Nothing is injected into the Application object by this component.
     */
    @Override
    public void injectApplication(Application application) {
    }

    /**
     * Turns an integer id into one binding: get() switches on id and calls the matching module
     * method or constructor. It holds no result itself; caching comes only from the DoubleCheck
     * wrapper placed around it in initialize. Because T is erased, a case that returns the wrong
     * type is not caught here, only where the caller first uses the value as its declared type.
     */
    private static final class SingletonProvider<T>  implements Provider<T> {
      private final AppComponentImpl appComponent;

      /**
       * Fixed at construction and matched against the case labels in get(). Each id from 0 to 79
       * is assigned to exactly one field in initialize.
       */
      private final int id;

      SingletonProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Cases that read appComponent fields trigger those bindings on demand. For example, the
        // first request for id 2 runs case 3 once through its DoubleCheck, then passes that
        // AccountApi into the repository; a later request for id 3 returns the same API.
        switch (id) {
          // Takes no arguments; the single RemoteConfig instance is what GetRemoteConfigUseCase
          // and PaymentActivity both receive.
          case 0: // com.veldedex.coppelapp.di.AppModule_ProvideFirebaseRemoteConfigFactory(null)
          return (T) AppModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig();

          case 1: // com.veldedex.coppelapp.di.WalletModule_ProvidesWalletOldApiFactory(null)
          return (T) WalletModule_ProvidesWalletOldApiFactory.providesWalletOldApi();

          // Building the repository forces id 3 first, so the AccountApi inside is the cached one
          // and not a second copy.
          case 2: // com.veldedex.coppelapp.di.AccountModule_ProviderAccountRepositoryFactory(null)
          return (T) AccountModule_ProviderAccountRepositoryFactory.providerAccountRepository(appComponent.providerAccountApiProvider.get());

          case 3: // com.veldedex.coppelapp.di.AccountModule_ProviderAccountApiFactory(null)
          return (T) AccountModule_ProviderAccountApiFactory.providerAccountApi();

          // FirebaseRepository wraps the cached FirebaseApi (id 5). Every functionality,
          // agreement-availability, third-accounts, cash, employee and guest-landing use case
          // reads through this one repository.
          case 4: // com.veldedex.coppelapp.di.AppModule_ProvidesFireBaseRepositoryFactory(null)
          return (T) AppModule_ProvidesFireBaseRepositoryFactory.providesFireBaseRepository(appComponent.providesFireBaseApiProvider.get());

          case 5: // com.veldedex.coppelapp.di.AppModule_ProvidesFireBaseApiFactory(null)
          return (T) AppModule_ProvidesFireBaseApiFactory.providesFireBaseApi();

          // Five arguments in a fixed order: the four same-typed SessionApi values and a
          // GetFirebasePushToken built over id 9. The first get() therefore creates ids 7, 8, 9,
          // 10 and 11 if they do not exist yet; for example, constructing the first LoginUseCase
          // runs this whole chain once.
          case 6: // com.veldedex.coppelapp.di.SessionModule_ProvidesSessionRepositoryFactory(null)
          return (T) SessionModule_ProvidesSessionRepositoryFactory.providesSessionRepository(appComponent.providesSessionApiProvider.get(), appComponent.providesEcommerceApiProvider.get(), appComponent.getFirebasePushToken(), appComponent.providesSessionApiWithFirebaseAuthProvider.get(), appComponent.providesEcommerceNoTokenApiProvider.get());

          case 7: // com.veldedex.coppelapp.di.SessionModule_ProvidesSessionApiFactory(null)
          return (T) SessionModule_ProvidesSessionApiFactory.providesSessionApi();

          case 8: // com.veldedex.coppelapp.di.SessionModule_ProvidesEcommerceApiFactory(null)
          return (T) SessionModule_ProvidesEcommerceApiFactory.providesEcommerceApi();

          case 9: // com.veldedex.coppelapp.di.AppModule_ProvidesFirebaseMessagingFactory(null)
          return (T) AppModule_ProvidesFirebaseMessagingFactory.providesFirebaseMessaging();

          case 10: // com.veldedex.coppelapp.di.SessionModule_ProvidesSessionApiWithFirebaseAuthFactory(null)
          return (T) SessionModule_ProvidesSessionApiWithFirebaseAuthFactory.providesSessionApiWithFirebaseAuth();

          case 11: // com.veldedex.coppelapp.di.SessionModule_ProvidesEcommerceNoTokenApiFactory(null)
          return (T) SessionModule_ProvidesEcommerceNoTokenApiFactory.providesEcommerceNoTokenApi();

          // Takes the Context straight from ApplicationContextModule, not the cached id 36, so
          // this repository never depends on AppModule's context provider.
          case 12: // com.veldedex.coppelapp.di.AppModule_ProvidesReCaptchaRepositoryFactory(null)
          return (T) AppModule_ProvidesReCaptchaRepositoryFactory.providesReCaptchaRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

          // Calls providesIsGooglePSAvailable on AppModule.INSTANCE with the application Context.
          // Boolean.valueOf returns one of the two shared Boolean constants, which DoubleCheck
          // then caches.
          case 13:
          return (T) Boolean.valueOf(AppModule.INSTANCE.providesIsGooglePSAvailable(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule)));

          // The API comes first and the DAO second; both are forced into existence on the first
          // request for the repository.
          case 14: // com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileRepositoryFactory(null)
          return (T) UserProfileModule_ProvidesUserProfileRepositoryFactory.providesUserProfileRepository(appComponent.providesUserProfileApiProvider.get(), appComponent.providesUserProfileDBProvider.get());

          case 15: // com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileApiFactory(null)
          return (T) UserProfileModule_ProvidesUserProfileApiFactory.providesUserProfileApi();

          case 16: // com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileDBFactory(null)
          return (T) UserProfileModule_ProvidesUserProfileDBFactory.providesUserProfileDB();

          // The cart repository depends only on CartApi (id 18).
          case 17: // com.veldedex.coppelapp.di.CartModule_ProvidesCartRepositoryFactory(null)
          return (T) CartModule_ProvidesCartRepositoryFactory.providesCartRepository(appComponent.providesCartApiProvider.get());

          case 18: // com.veldedex.coppelapp.di.CartModule_ProvidesCartApiFactory(null)
          return (T) CartModule_ProvidesCartApiFactory.providesCartApi();

          // Ids 25, 28, 32, 37, 40, 47, 49, 55, 60, 63, 66, 76 and 79 all receive this one
          // FirebaseAnalytics, as do the analytics objects built per call in the view model
          // component.
          case 19: // com.veldedex.coppelapp.di.AppModule_ProvidesAnalyticsInstanceFactory(null)
          return (T) AppModule_ProvidesAnalyticsInstanceFactory.providesAnalyticsInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

          // The agreement repository wraps AgreementAPI (id 21). The active-agreement, candidate
          // and register use cases all share it.
          case 20: // com.veldedex.coppelapp.di.PaymentModule_ProvidesAgreementRepositoryFactory(null)
          return (T) PaymentModule_ProvidesAgreementRepositoryFactory.providesAgreementRepository(appComponent.providesAgreementApiProvider.get());

          case 21: // com.veldedex.coppelapp.di.PaymentModule_ProvidesAgreementApiFactory(null)
          return (T) PaymentModule_ProvidesAgreementApiFactory.providesAgreementApi();

          // Constructed directly rather than through a module method. It depends on the
          // interface-typed, cached repository provider, so there is one use case over one
          // repository.
          case 22:
          return (T) new GetBrandDetailUseCase(appComponent.brandDetailRepositoryProvider.get());

          // Only reached through the DoubleCheck wrapper in practice, so one
          // BrandDetailRepositoryImpl holds the one BrandDetailApi from id 24.
          case 23:
          return (T) new BrandDetailRepositoryImpl(appComponent.provideBrandDetailApiProvider.get());

          case 24: // com.veldedex.coppelapp.di.BrandDetailProvidersModule_ProvideBrandDetailApiFactory(null)
          return (T) BrandDetailProvidersModule_ProvideBrandDetailApiFactory.provideBrandDetailApi();

          // Session analytics combines FirebaseAnalytics (id 19) and AppsFlyerLib (id 26).
          // CaptchaViewModel and SessionViewModel both receive this cached instance.
          case 25: // com.veldedex.coppelapp.di.SessionModule_ProvidesSessionAnalyticsFactory(null)
          return (T) SessionModule_ProvidesSessionAnalyticsFactory.providesSessionAnalytics(appComponent.providesAnalyticsInstanceProvider.get(), appComponent.providesAppsFlyerProvider.get());

          case 26: // com.veldedex.coppelapp.di.AppModule_ProvidesAppsFlyerFactory(null)
          return (T) AppModule_ProvidesAppsFlyerFactory.providesAppsFlyer();

          // LoginUseCases is built from SessionRepository (id 6), so its first request also
          // triggers the whole session chain described at case 6. CartViewModel is its consumer.
          case 27: // com.veldedex.coppelapp.di.CartModule_ProvidesCartLoginUseCasesFactory(null)
          return (T) CartModule_ProvidesCartLoginUseCasesFactory.providesCartLoginUseCases(appComponent.providesSessionRepositoryProvider.get());

          case 28: // com.veldedex.coppelapp.di.CartModule_ProvidesCartAnalyticsFactory(null)
          return (T) CartModule_ProvidesCartAnalyticsFactory.providesCartAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Checkout analytics receives only AppsFlyerLib, not FirebaseAnalytics.
          case 29: // com.veldedex.coppelapp.di.CartModule_ProvidesCheckoutAnalyticsFactory(null)
          return (T) CartModule_ProvidesCheckoutAnalyticsFactory.providesCheckoutAnalytics(appComponent.providesAppsFlyerProvider.get());

          // The subscription use case reads through this repository, which wraps VeldedexMaxApi
          // (id 31).
          case 30: // com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory(null)
          return (T) VeldedexMaxModule_ProvidesVeldedexMaxRepositoryFactory.providesVeldedexMaxRepository(appComponent.providesVeldedexMaxApiProvider.get());

          case 31: // com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxApiFactory(null)
          return (T) VeldedexMaxModule_ProvidesVeldedexMaxApiFactory.providesVeldedexMaxApi();

          case 32: // com.veldedex.coppelapp.di.VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory(null)
          return (T) VeldedexMaxModule_ProvidesVeldedexMaxAnalyticsFactory.providesVeldedexMaxAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Two inputs in order: the REST-style API (id 34) and the Firebase API (id 35). Only the
          // banner and categories use cases go through this repository; the affiliates, questions
          // and verify use cases take id 34 directly.
          case 33: // com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory(null)
          return (T) VeldedexPayModule_ProvidesVeldedexPayRepositoryFactory.providesVeldedexPayRepository(appComponent.providesVeldedexPayApiProvider.get(), appComponent.providesVeldedexPayFirebaseApiProvider.get());

          case 34: // com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayApiFactory(null)
          return (T) VeldedexPayModule_ProvidesVeldedexPayApiFactory.providesVeldedexPayApi();

          case 35: // com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory(null)
          return (T) VeldedexPayModule_ProvidesVeldedexPayFirebaseApiFactory.providesVeldedexPayFirebaseApi();

          // Routes the module's application Context through AppModule.providesContext and caches
          // the result. GetVeldedexPayBenefitsUseCase and GetScreenSliderUseCase are its
          // consumers.
          case 36: // com.veldedex.coppelapp.di.AppModule_ProvidesContextFactory(null)
          return (T) AppModule_ProvidesContextFactory.providesContext(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

          case 37: // com.veldedex.coppelapp.di.VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory(null)
          return (T) VeldedexPayModule_ProvidesVeldedexPayAnalyticsFactory.providesVeldedexPayAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Wraps CreateAccountApi (id 39); CreateAccountUseCase reads through it.
          case 38: // com.veldedex.coppelapp.di.CreateAccountModule_ProvidesCreateAccountRepositoryFactory(null)
          return (T) CreateAccountModule_ProvidesCreateAccountRepositoryFactory.providesCreateAccountRepository(appComponent.providerCreateAccountApiProvider.get());

          case 39: // com.veldedex.coppelapp.di.CreateAccountModule_ProviderCreateAccountApiFactory(null)
          return (T) CreateAccountModule_ProviderCreateAccountApiFactory.providerCreateAccountApi();

          case 40: // com.veldedex.coppelapp.di.CreateAccountModule_ProvidesCreateAccountAnalyticsFactory(null)
          return (T) CreateAccountModule_ProvidesCreateAccountAnalyticsFactory.providesCreateAccountAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Wraps CurrentAccountApi (id 42); GetEmployeeInfoUseCase is the only consumer.
          case 41: // com.veldedex.coppelapp.di.CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory(null)
          return (T) CurrentAccountModule_ProvidesCurrentAccountRepositoryFactory.providesCurrentAccountRepository(appComponent.providesCurrentAccountApiProvider.get());

          case 42: // com.veldedex.coppelapp.di.CurrentAccountModule_ProvidesCurrentAccountApiFactory(null)
          return (T) CurrentAccountModule_ProvidesCurrentAccountApiFactory.providesCurrentAccountApi();

          // Uses the Impl-typed cached provider, so DepartmentViewModel instances share this one
          // use case and its one repository.
          case 43:
          return (T) new GetDepartmentUseCase(appComponent.departmentRepositoryImplProvider.get());

          // One DepartmentRepositoryImpl over one DepartmentApi (id 45).
          case 44:
          return (T) new DepartmentRepositoryImpl(appComponent.provideDepartmentApiProvider.get());

          case 45:
          return (T) DepartmentProvidersModule_ProvideDepartmentApiFactory.provideDepartmentApi();

          case 46: // com.veldedex.coppelapp.di.ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory(null)
          return (T) ElectronicMoneyModule_ProvidesElectronicMoneyApiFactory.providesElectronicMoneyApi();

          // Despite the case comment naming a carousel, the value stored is HomeAnalyticsEvents,
          // built from FirebaseAnalytics and AppsFlyerLib.
          case 47: // com.veldedex.coppelapp.di.HomeModule_ProvidesCarouselAnalyticsFactory(null)
          return (T) HomeModule_ProvidesCarouselAnalyticsFactory.providesCarouselAnalytics(appComponent.providesAnalyticsInstanceProvider.get(), appComponent.providesAppsFlyerProvider.get());

          // FirebaseAuth is cached here and wrapped anew by each GetFirebaseAuthUseCase in the
          // view model component.
          case 48: // com.veldedex.coppelapp.di.AppModule_ProvideFirebaseAuthFactory(null)
          return (T) AppModule_ProvideFirebaseAuthFactory.provideFirebaseAuth();

          case 49: // com.veldedex.coppelapp.di.AppModule_ProvidesMaintenanceAnalyticsFactory(null)
          return (T) AppModule_ProvidesMaintenanceAnalyticsFactory.providesMaintenanceAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // The credit-tries repository wraps the DAO from id 51, so insert, read-blocked,
          // update-blocked, update-tries and delete all act through one DAO instance.
          case 50: // com.veldedex.coppelapp.di.CreditModule_ProvidesMyCreditRepositoryFactory(null)
          return (T) CreditModule_ProvidesMyCreditRepositoryFactory.providesMyCreditRepository(appComponent.providesLinkVeldedexCreditTriesDBProvider.get());

          case 51: // com.veldedex.coppelapp.di.CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory(null)
          return (T) CreditModule_ProvidesLinkVeldedexCreditTriesDBFactory.providesLinkVeldedexCreditTriesDB();

          // Shared by every OffersDetailViewModel, like the brand detail and department use cases.
          case 52:
          return (T) new GetOffersDetailUseCase(appComponent.offersDetailRepositoryImplProvider.get());

          // Wraps OffersDetailApi (id 54) through the Impl-typed provider.
          case 53:
          return (T) new OffersDetailRepositoryImpl(appComponent.provideOffersDetailApiProvider.get());

          case 54: // com.veldedex.coppelapp.di.OffersDetailProvidersModule_ProvideOffersDetailApiFactory(null)
          return (T) OffersDetailProvidersModule_ProvideOffersDetailApiFactory.provideOffersDetailApi();

          // Offers analytics from FirebaseAnalytics only; it is stored under the plain
          // providesProductAnalyticsProvider name.
          case 55: // com.veldedex.coppelapp.di.OffersDetailProvidersModule_ProvidesProductAnalyticsFactory(null)
          return (T) OffersDetailProvidersModule_ProvidesProductAnalyticsFactory.providesProductAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Wraps PaymentApi (id 57); GetPaymentUseCase and FinishPaymentUseCase read through it.
          case 56: // com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentRepositoryFactory(null)
          return (T) PaymentModule_ProvidesPaymentRepositoryFactory.providesPaymentRepository(appComponent.providesPaymentApiProvider.get());

          case 57: // com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentApiFactory(null)
          return (T) PaymentModule_ProvidesPaymentApiFactory.providesPaymentApi();

          // EmailRepository wraps EmailAPI (id 59); SendAgreementEmailUseCase is its only reader.
          case 58: // com.veldedex.coppelapp.di.PaymentModule_ProvidesEmailRepositoryFactory(null)
          return (T) PaymentModule_ProvidesEmailRepositoryFactory.providesEmailRepository(appComponent.providesEmailAPIProvider.get());

          case 59: // com.veldedex.coppelapp.di.PaymentModule_ProvidesEmailAPIFactory(null)
          return (T) PaymentModule_ProvidesEmailAPIFactory.providesEmailAPI();

          case 60: // com.veldedex.coppelapp.di.PaymentModule_ProvidesPaymentAnalyticsFactory(null)
          return (T) PaymentModule_ProvidesPaymentAnalyticsFactory.providesPaymentAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Needs no inputs; GetSmartCarouselUseCase wraps the cached repository.
          case 61:
          return (T) CarouselModule_ProvidesPredictCarouselRepositoryFactory.providesPredictCarouselRepository();

          case 62: // com.veldedex.coppelapp.di.AppModule_ProvidesZenvotoFactory(null)
          return (T) AppModule_ProvidesZenvotoFactory.providesZenvoto();

          // Stored as providesProductAnalyticsProvider2 and handed to every
          // PredictCarouselViewModel.
          case 63:
          // cartTrackUseCase() builds a new CartTrackUseCase on each call. Because id 63 is
          // cached, that happens once for this binding, and the ZenvotoClient inside is the
          // shared one from id 62.
          return (T) CarouselModule_ProvidesProductAnalyticsFactory.providesProductAnalytics(appComponent.providesAnalyticsInstanceProvider.get(), appComponent.cartTrackUseCase());

          // Wraps ProductDetailApi (id 65). The product detail, combo, credit quote and sizes
          // guide use cases all share this repository.
          case 64: // com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductDetailRepositoryFactory(null)
          return (T) ProductDetailModule_ProvidesProductDetailRepositoryFactory.providesProductDetailRepository(appComponent.providesProductDetailApiProvider.get());

          case 65: // com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductDetailApiFactory(null)
          return (T) ProductDetailModule_ProvidesProductDetailApiFactory.providesProductDetailApi();

          // Stored as providesProductAnalyticsProvider3; ProductDetailViewModel is its only
          // consumer in this graph.
          case 66: // com.veldedex.coppelapp.di.ProductDetailModule_ProvidesProductAnalyticsFactory(null)
          // Six arguments, in providesProductAnalytics's order. The cart and item-view tracking
          // use cases are new objects but wrap the same shared ZenvotoClient. The context comes
          // straight from the ApplicationContextModule, not from the cached id 36.
          return (T) ProductDetailModule_ProvidesProductAnalyticsFactory.providesProductAnalytics(appComponent.providesAnalyticsInstanceProvider.get(), appComponent.cartTrackUseCase(), appComponent.itemViewTrackUseCase(), appComponent.providesAppsFlyerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.providesFacebookProvider.get());

          // The logger is built from the module's Context, not from id 36.
          case 67: // com.veldedex.coppelapp.di.AppModule_ProvidesFacebookFactory(null)
          return (T) AppModule_ProvidesFacebookFactory.providesFacebook(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));

          // Two APIs in order: ProductListApi (id 69), then ProductListFirebaseApi (id 70).
          case 68:
          return (T) ProductListModule_ProvidesProductListRepositoryFactory.providesProductListRepository(appComponent.providesProductListApiProvider.get(), appComponent.providesProductListFirebaseApiProvider.get());

          case 69:
          return (T) ProductListModule_ProvidesProductListApiFactory.providesProductListApi();

          case 70:
          return (T) ProductListModule_ProvidesProductListFirebaseApiFactory.providesProductListFirebaseApi();

          // Shared by every ProductsOffersViewModel through the Impl-typed search repository.
          case 71:
          return (T) new GetProductsBySearchTermUseCase(appComponent.searchRepositoryImplProvider.get());

          // One SearchRepositoryImpl over SearchApi (id 73).
          case 72:
          return (T) new SearchRepositoryImpl(appComponent.provideSearchApiProvider.get());

          case 73:
          return (T) SearchProvidersModule_ProvideSearchApiFactory.provideSearchApi();

          // SaveForLateApi has no repository layer. The get and modify save-for-later use cases
          // take this cached API directly.
          case 74: // com.veldedex.coppelapp.di.SaveForLaterModule_ProvidesSaverForLaterApiFactory(null)
          return (T) SaveForLaterModule_ProvidesSaverForLaterApiFactory.providesSaverForLaterApi();

          // Search analytics uses only AppsFlyerLib; SearchViewModel is its consumer.
          case 75: // com.veldedex.coppelapp.di.SearchProvidersModule_ProvidesSearchAnalyticsFactory(null)
          return (T) SearchProvidersModule_ProvidesSearchAnalyticsFactory.providesSearchAnalytics(appComponent.providesAppsFlyerProvider.get());

          case 76: // com.veldedex.coppelapp.di.UserProfileModule_ProvidesUserProfileAnalyticsFactory(null)
          return (T) UserProfileModule_ProvidesUserProfileAnalyticsFactory.providesUserProfileAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // WalletRepository wraps WalletApi (id 78). The credit balance, e-commerce profile and
          // set-credentials use cases share it.
          case 77: // com.veldedex.coppelapp.di.WalletModule_ProvidesWalletRepositoryFactory(null)
          return (T) WalletModule_ProvidesWalletRepositoryFactory.providesWalletRepository(appComponent.providesWalletApiProvider.get());

          case 78: // com.veldedex.coppelapp.di.WalletModule_ProvidesWalletApiFactory(null)
          return (T) WalletModule_ProvidesWalletApiFactory.providesWalletApi();

          case 79: // com.veldedex.coppelapp.di.WalletModule_ProvidesWalletAnalyticsFactory(null)
          return (T) WalletModule_ProvidesWalletAnalyticsFactory.providesWalletAnalytics(appComponent.providesAnalyticsInstanceProvider.get());

          // Reached only for an id with no case. Any new binding needs both a fresh id in
          // initialize and a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Middle layer between the app and activity components. It caches one ActivityRetainedLifecycle,
  // and it supplies ActivityComponentImpl builders that keep a reference back to it.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * DoubleCheck-wrapped, so each retained component has exactly one lifecycle object, created on
     * the first getActivityRetainedLifecycle call.
     */
    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call, always pointing at this retained component, so activities built
      // from it share its lifecycle.
      return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same cached object on every call for this retained component. A different
      // retained component returns its own object.
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Same switch pattern as SingletonProvider, with a single id. Id 0 creates a new lifecycle
     * through the library factory; caching comes from the DoubleCheck wrapper.
     */
    private static final class ActivityRetainedProvider<T>  implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      ActivityRetainedProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Created per SavedStateHandle, and it caches nothing. The view model providers are plain
  // SwitchingProviders with no DoubleCheck, and every helper below builds a new use case or
  // analytics object per call, wrapping the app component's cached repositories and SDK instances.
  // Two view models from one component therefore share repositories but never share use-case
  // objects.
  private static final class ViewModelComponentImpl extends AppComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<CurrentAccountViewModel> currentAccountViewModelProvider;

    private Provider<DepartmentViewModel> departmentViewModelProvider;

    private Provider<ElectronicMoneyViewModel> electronicMoneyViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MaintenanceViewModel> maintenanceViewModelProvider;

    private Provider<MyCreditViewModel> myCreditViewModelProvider;

    private Provider<OffersDetailViewModel> offersDetailViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<AddressesViewModel> addressesViewModelProvider;

    private Provider<CaptchaViewModel> captchaViewModelProvider;

    private Provider<LoanModalViewModel> loanModalViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<SaveForLaterViewModel> saveForLaterViewModelProvider;

    private Provider<WalletViewModel> walletViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    private Provider<VeldedexMaxViewModel> veldedexMaxViewModelProvider;

    private Provider<VeldedexPayViewModel> veldedexPayViewModelProvider;

    private Provider<JournalViewModel> journalViewModelProvider;

    private Provider<ProductListViewModel> productListViewModelProvider;

    private Provider<SessionViewModel> sessionViewModelProvider;

    private Provider<BrandDetailViewModel> brandDetailViewModelProvider;

    private Provider<ProductsOffersViewModel> productsOffersViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ToolbarViewModel> toolbarViewModelProvider;

    private Provider<PredictCarouselViewModel> predictCarouselViewModelProvider;

    private Provider<DynamicLandingViewModel> dynamicLandingViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * Electronic money has no repository layer: GetElectronicMoneyUseCase and GetUserPlanUseCase
     * both wrap the cached ElectronicMoneyApi (id 46) directly.
     */
    private GetElectronicMoneyUseCase getElectronicMoneyUseCase() {
      return new GetElectronicMoneyUseCase(appComponent.providesElectronicMoneyApiProvider.get());
    }

    private GetUserPlanUseCase getUserPlanUseCase() {
      return new GetUserPlanUseCase(appComponent.providesElectronicMoneyApiProvider.get());
    }

    /**
     * Both account use cases wrap the cached AccountRepository (id 2); AccountViewModel takes one
     * of each.
     */
    private AccountStatementUseCase accountStatementUseCase() {
      return new AccountStatementUseCase(appComponent.providerAccountRepositoryProvider.get());
    }

    private CustomerBalanceUseCase customerBalanceUseCase() {
      return new CustomerBalanceUseCase(appComponent.providerAccountRepositoryProvider.get());
    }

    /**
     * The most used helper. It is called for cases 0, 3, 7, 8, 9, 17, 19, 23 and 28, and twice for
     * case 31; every call is a new object over FirebaseRepository (id 4).
     */
    private GetFunctionalityUseCase getFunctionalityUseCase() {
      return new GetFunctionalityUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    /**
     * Used by AccountViewModel, AddressesViewModel and LoanModalViewModel, each getting its own
     * instance over UserProfileRepository (id 14).
     */
    private GetProfileDbUseCase getProfileDbUseCase() {
      return new GetProfileDbUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    /**
     * Called for the account, cart, journal, product list and toolbar view models, always as a new
     * object over CartRepository (id 17).
     */
    private GetQuantityProductsUseCase getQuantityProductsUseCase() {
      return new GetQuantityProductsUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    /**
     * A new analytics object over the shared FirebaseAnalytics. AccountViewModel and
     * MyCreditViewModel each get their own.
     */
    private InvitationScreenViewAnalytics invitationScreenViewAnalytics() {
      return new InvitationScreenViewAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    /**
     * Agreement availability reads FirebaseRepository (id 4). The active-agreement check below
     * reads AgreementRepository (id 20) instead.
     */
    private GetAgreementAvailableUseCase getAgreementAvailableUseCase() {
      return new GetAgreementAvailableUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    private GetActiveAgreementUseCase getActiveAgreementUseCase() {
      return new GetActiveAgreementUseCase(appComponent.providesAgreementRepositoryProvider.get());
    }

    private CreateAccountUseCase createAccountUseCase() {
      return new CreateAccountUseCase(appComponent.providesCreateAccountRepositoryProvider.get());
    }

    /**
     * Combines two cached bindings: ReCaptchaRepository (id 12) and the availability Boolean (id
     * 13). Seven view models take it, each with a fresh instance.
     */
    private GetReCaptchaTokenUseCase getReCaptchaTokenUseCase() {
      return new GetReCaptchaTokenUseCase(appComponent.providesReCaptchaRepositoryProvider.get(), appComponent.providesIsGooglePSAvailableProvider.get());
    }

    private GetEmployeeInfoUseCase getEmployeeInfoUseCase() {
      return new GetEmployeeInfoUseCase(appComponent.providesCurrentAccountRepositoryProvider.get());
    }

    /**
     * The five credit-tries helpers from here to deleteUserFromBlockUseCase all wrap
     * WelleRiaRepository (id 50). MyCreditViewModel and UserProfileViewModel each take all five.
     */
    private InsertUserToCreditTriesDbUseCase insertUserToCreditTriesDbUseCase() {
      return new InsertUserToCreditTriesDbUseCase(appComponent.providesMyCreditRepositoryProvider.get());
    }

    private GetUserBlockedUseCase getUserBlockedUseCase() {
      return new GetUserBlockedUseCase(appComponent.providesMyCreditRepositoryProvider.get());
    }

    private UpdateUserBlockedUseCase updateUserBlockedUseCase() {
      return new UpdateUserBlockedUseCase(appComponent.providesMyCreditRepositoryProvider.get());
    }

    private UpdateUserTriesUseCase updateUserTriesUseCase() {
      return new UpdateUserTriesUseCase(appComponent.providesMyCreditRepositoryProvider.get());
    }

    private DeleteUserFromBlockUseCase deleteUserFromBlockUseCase() {
      return new DeleteUserFromBlockUseCase(appComponent.providesMyCreditRepositoryProvider.get());
    }

    /**
     * Plural form over FirebaseRepository, used by the home, maintenance, credit and carousel view
     * models. It is separate from the singular getFunctionalityUseCase and from
     * getFunctionalityValueUseCase.
     */
    private GetFunctionalitiesUseCase getFunctionalitiesUseCase() {
      return new GetFunctionalitiesUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    private GetFunctionalityValueUseCase getFunctionalityValueUseCase() {
      return new GetFunctionalityValueUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    /**
     * Login, logout, guest login and the customer call use case all wrap SessionRepository (id 6).
     * The first of them ever built forces the whole session chain from case 6.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    private LogOutUseCase logOutUseCase() {
      return new LogOutUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    private LoginGuestUseCase loginGuestUseCase() {
      return new LoginGuestUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    private CallCustomerZenvotoUseCase callCustomerZenvotoUseCase() {
      return new CallCustomerZenvotoUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    /**
     * Agreement-enter analytics is built per call over FirebaseAnalytics; only MyCreditViewModel
     * takes it.
     */
    private AgreementEnterAnalytics agreementEnterAnalytics() {
      return new AgreementEnterAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    /**
     * Error-login analytics, per call over FirebaseAnalytics; CheckoutViewModel pairs it with the
     * cached CheckoutAnalytics.
     */
    private ErrorLoginAnalytics errorLoginAnalytics() {
      return new ErrorLoginAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    /**
     * The profile helpers from here to passRecoveryUseCase all wrap UserProfileRepository (id 14);
     * UserProfileViewModel takes every one of them.
     */
    private UpdateProfileUseCase updateProfileUseCase() {
      return new UpdateProfileUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private GetProfileUseCase getProfileUseCase() {
      return new GetProfileUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private GetValidProfileUseCase getValidProfileUseCase() {
      return new GetValidProfileUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private RemoveClientUseCase removeClientUseCase() {
      return new RemoveClientUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private GetProfileFromDBUseCase getProfileFromDBUseCase() {
      return new GetProfileFromDBUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private InsertProfileToDBUseCase insertProfileToDBUseCase() {
      return new InsertProfileToDBUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private ChangePasswordUseCase changePasswordUseCase() {
      return new ChangePasswordUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    private PassRecoveryUseCase passRecoveryUseCase() {
      return new PassRecoveryUseCase(appComponent.providesUserProfileRepositoryProvider.get());
    }

    /**
     * Add-to-cart goes through CartRepository (id 17). Its only consumer is
     * ProductDetailViewModel, not CartViewModel.
     */
    private AddToCartUseCase addToCartUseCase() {
      return new AddToCartUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    /**
     * Sizes guide goes through ProductDetailRepository (id 64), like the detail, combo and credit
     * quote helpers further down.
     */
    private GetSizesGuideUseCase getSizesGuideUseCase() {
      return new GetSizesGuideUseCase(appComponent.providesProductDetailRepositoryProvider.get());
    }

    /**
     * Finishing a payment goes through PaymentRepository (id 56), the same repository
     * GetPaymentUseCase uses.
     */
    private FinishPaymentUseCase finishPaymentUseCase() {
      return new FinishPaymentUseCase(appComponent.providesPaymentRepositoryProvider.get());
    }

    /**
     * Third-account, cash and employee payment availability are all read through
     * FirebaseRepository (id 4), not PaymentRepository.
     */
    private GetThirdAccountsAvailableUseCase getThirdAccountsAvailableUseCase() {
      return new GetThirdAccountsAvailableUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    private GetCashPaymentAvailableUseCase getCashPaymentAvailableUseCase() {
      return new GetCashPaymentAvailableUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    private GetEmployeePaymentAvailableUseCase getEmployeePaymentAvailableUseCase() {
      return new GetEmployeePaymentAvailableUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    /**
     * Password recovery, warning mail and save-device all go through SessionRepository (id 6), not
     * UserProfileRepository.
     */
    private PasswordRecoveryUseCase passwordRecoveryUseCase() {
      return new PasswordRecoveryUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    private WarningMailUseCase warningMailUseCase() {
      return new WarningMailUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    private SaveDeviceUseCase saveDeviceUseCase() {
      return new SaveDeviceUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    /**
     * Recovery-password and screen-view analytics are made per call over FirebaseAnalytics;
     * SessionViewModel takes both.
     */
    private RecoveryPasswordAnalytics recoveryPasswordAnalytics() {
      return new RecoveryPasswordAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    private ScreenViewAnalytics screenViewAnalytics() {
      return new ScreenViewAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    private GetPaymentUseCase getPaymentUseCase() {
      return new GetPaymentUseCase(appComponent.providesPaymentRepositoryProvider.get());
    }

    /**
     * The guest landing content is read through FirebaseRepository (id 4); PaymentViewModel is its
     * only consumer.
     */
    private GetLandingGuestPaymentUseCase getLandingGuestPaymentUseCase() {
      return new GetLandingGuestPaymentUseCase(appComponent.providesFireBaseRepositoryProvider.get());
    }

    /**
     * Candidate checks and agreement registration share AgreementRepository (id 20). Sending the
     * agreement email uses EmailRepository (id 58) instead.
     */
    private GetAgreementCandidateUseCase getAgreementCandidateUseCase() {
      return new GetAgreementCandidateUseCase(appComponent.providesAgreementRepositoryProvider.get());
    }

    private RegisterAgreementUseCase registerAgreementUseCase() {
      return new RegisterAgreementUseCase(appComponent.providesAgreementRepositoryProvider.get());
    }

    private SendAgreementEmailUseCase sendAgreementEmailUseCase() {
      return new SendAgreementEmailUseCase(appComponent.providesEmailRepositoryProvider.get());
    }

    private GetProductDetailUseCase getProductDetailUseCase() {
      return new GetProductDetailUseCase(appComponent.providesProductDetailRepositoryProvider.get());
    }

    private GetProductComboUseCase getProductComboUseCase() {
      return new GetProductComboUseCase(appComponent.providesProductDetailRepositoryProvider.get());
    }

    private GetCreditQuoteUseCase getCreditQuoteUseCase() {
      return new GetCreditQuoteUseCase(appComponent.providesProductDetailRepositoryProvider.get());
    }

    /**
     * Wraps the cached FirebaseRemoteConfig (id 0); ProductDetailViewModel is the only consumer.
     */
    private GetRemoteConfigUseCase getRemoteConfigUseCase() {
      return new GetRemoteConfigUseCase(appComponent.provideFirebaseRemoteConfigProvider.get());
    }

    /**
     * Get, inventory, update and save-for-later all wrap CartRepository (id 17); CartViewModel
     * takes all four plus the quantity use case.
     */
    private GetCartUseCase getCartUseCase() {
      return new GetCartUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    /**
     * Both product list analytics classes are per-call objects over the shared FirebaseAnalytics,
     * separate from the cached analytics bindings in the app component.
     */
    private ProductListEventFirebaseAnalytics productListEventFirebaseAnalytics() {
      return new ProductListEventFirebaseAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    private FirebaseCommerceEventAnalytics firebaseCommerceEventAnalytics() {
      return new FirebaseCommerceEventAnalytics(appComponent.providesAnalyticsInstanceProvider.get());
    }

    /**
     * Categories and the product list itself both read ProductListRepository (id 68).
     */
    private GetListCategoriesUseCase getListCategoriesUseCase() {
      return new GetListCategoriesUseCase(appComponent.providesProductListRepositoryProvider.get());
    }

    private GetInventoryUseCase getInventoryUseCase() {
      return new GetInventoryUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    private UpdateCartUseCase updateCartUseCase() {
      return new UpdateCartUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    private SaveForLaterUseCase saveForLaterUseCase() {
      return new SaveForLaterUseCase(appComponent.providesCartRepositoryProvider.get());
    }

    private GetProductListUseCase getProductListUseCase() {
      return new GetProductListUseCase(appComponent.providesProductListRepositoryProvider.get());
    }

    /**
     * Both save-for-later helpers take SaveForLateApi (id 74) directly, since there is no
     * repository for it.
     */
    private GetProductsSaveForLaterUseCase getProductsSaveForLaterUseCase() {
      return new GetProductsSaveForLaterUseCase(appComponent.providesSaverForLaterApiProvider.get());
    }

    private ModifyProductsSaveForLaterUseCase modifyProductsSaveForLaterUseCase() {
      return new ModifyProductsSaveForLaterUseCase(appComponent.providesSaverForLaterApiProvider.get());
    }

    /**
     * Wraps PredictCarouselRepository (id 61).
     */
    private GetSmartCarouselUseCase getSmartCarouselUseCase() {
      return new GetSmartCarouselUseCase(appComponent.providesPredictCarouselRepositoryProvider.get());
    }

    /**
     * Wraps the shared ZenvotoClient (id 62), the same client already held inside
     * PredictCarouselAnalyticsEvents (id 63).
     */
    private RecommendationClickUseCase recommendationClickUseCase() {
      return new RecommendationClickUseCase(appComponent.providesZenvotoProvider.get());
    }

    /**
     * Wraps FirebaseAuth (id 48). The home, predict carousel and splash view models take it.
     */
    private GetFirebaseAuthUseCase getFirebaseAuthUseCase() {
      return new GetFirebaseAuthUseCase(appComponent.provideFirebaseAuthProvider.get());
    }

    /**
     * Despite its name, this token use case wraps SessionRepository (id 6), not FirebaseAuth or
     * FirebaseMessaging.
     */
    private GetTokenFirebaseUseCase getTokenFirebaseUseCase() {
      return new GetTokenFirebaseUseCase(appComponent.providesSessionRepositoryProvider.get());
    }

    /**
     * Wraps VeldedexMaxRepository (id 30); VeldedexMaxViewModel pairs it with an inline
     * GetClientTypeUseCase.
     */
    private GetSubscriptionUseCase getSubscriptionUseCase() {
      return new GetSubscriptionUseCase(appComponent.providesVeldedexMaxRepositoryProvider.get());
    }

    /**
     * Affiliates, questions and account verification take VeldedexPayApi (id 34) directly,
     * bypassing VeldedexPayRepository.
     */
    private GetAffiliatesUseCase getAffiliatesUseCase() {
      return new GetAffiliatesUseCase(appComponent.providesVeldedexPayApiProvider.get());
    }

    /**
     * Banner and categories go through VeldedexPayRepository (id 33).
     */
    private GetVeldedexPayBannerUseCase getVeldedexPayBannerUseCase() {
      return new GetVeldedexPayBannerUseCase(appComponent.providesVeldedexPayRepositoryProvider.get());
    }

    /**
     * Benefits and the screen slider take the Context from id 36, not any API.
     */
    private GetVeldedexPayBenefitsUseCase getVeldedexPayBenefitsUseCase() {
      return new GetVeldedexPayBenefitsUseCase(appComponent.providesContextProvider.get());
    }

    private GetVeldedexPayCategoriesUseCase getVeldedexPayCategoriesUseCase() {
      return new GetVeldedexPayCategoriesUseCase(appComponent.providesVeldedexPayRepositoryProvider.get());
    }

    private GetQuestionsUseCase getQuestionsUseCase() {
      return new GetQuestionsUseCase(appComponent.providesVeldedexPayApiProvider.get());
    }

    private GetScreenSliderUseCase getScreenSliderUseCase() {
      return new GetScreenSliderUseCase(appComponent.providesContextProvider.get());
    }

    private VerifyAccountUseCase verifyAccountUseCase() {
      return new VerifyAccountUseCase(appComponent.providesVeldedexPayApiProvider.get());
    }

    /**
     * The three wallet helpers share WalletRepository (id 77); WalletViewModel takes all three.
     */
    private GetVeldedexCreditBalanceUseCase getVeldedexCreditBalanceUseCase() {
      return new GetVeldedexCreditBalanceUseCase(appComponent.providesWalletRepositoryProvider.get());
    }

    private ProfileEcommerceWalletUseCase profileEcommerceWalletUseCase() {
      return new ProfileEcommerceWalletUseCase(appComponent.providesWalletRepositoryProvider.get());
    }

    private SetCredentialsWalletUseCase setCredentialsWalletUseCase() {
      return new SetCredentialsWalletUseCase(appComponent.providesWalletRepositoryProvider.get());
    }

    /**
     * Ids here index the SwitchingProvider switch and are unrelated to SingletonProvider ids. Each
     * field must get the id whose case builds its type, or the (T) cast will place a wrong object
     * behind a map key. No DoubleCheck is applied, so every get() builds a new view model.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.accountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.addressesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.brandDetailViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.captchaViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.cartViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.categoryViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.checkoutViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.veldedexMaxViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.veldedexPayViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.createAccountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.currentAccountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.departmentViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.dynamicLandingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.electronicMoneyViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.homeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.journalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.loanModalViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.loginViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.maintenanceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.myCreditViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.offersDetailViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.paymentViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.predictCarouselViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.productDetailViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.productListViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      this.productsOffersViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.saveForLaterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      this.searchViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.sessionViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      this.splashViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      this.toolbarViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 30);
      this.userProfileViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      this.walletViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelComponentImpl, 32);
    }

    /**
     * Builds a new immutable map on each call, keyed by fully qualified class name.
     * ImmutableMap.Builder.build() throws IllegalArgumentException on a duplicate key. The
     * expected size 33 equals the number of puts, one per provider field. The raw casts let each
     * typed provider be stored as Provider<ViewModel>. These names need to stay in step with the
     * key set from getViewModelKeys, which is what the view model factory receives.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(33).put("com.veldedex.coppelapp.account.presentation.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.veldedex.coppelapp.address.presentation.AddressesViewModel", ((Provider) addressesViewModelProvider)).put("com.veldedex.coppelapp.brand_detail.presentation.BrandDetailViewModel", ((Provider) brandDetailViewModelProvider)).put("com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel", ((Provider) captchaViewModelProvider)).put("com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel", ((Provider) cartViewModelProvider)).put("com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryViewModel", ((Provider) categoryViewModelProvider)).put("com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel", ((Provider) checkoutViewModelProvider)).put("com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel", ((Provider) veldedexMaxViewModelProvider)).put("com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel", ((Provider) veldedexPayViewModelProvider)).put("com.veldedex.coppelapp.create_account.presentation.CreateAccountViewModel", ((Provider) createAccountViewModelProvider)).put("com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel", ((Provider) currentAccountViewModelProvider)).put("com.veldedex.coppelapp.category.department.presentation.department.DepartmentViewModel", ((Provider) departmentViewModelProvider)).put("com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel", ((Provider) dynamicLandingViewModelProvider)).put("com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModel", ((Provider) electronicMoneyViewModelProvider)).put("com.veldedex.coppelapp.home.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.veldedex.coppelapp.core.presentation.journal.JournalViewModel", ((Provider) journalViewModelProvider)).put("com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel", ((Provider) loanModalViewModelProvider)).put("com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceViewModel", ((Provider) maintenanceViewModelProvider)).put("com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel", ((Provider) myCreditViewModelProvider)).put("com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailViewModel", ((Provider) offersDetailViewModelProvider)).put("com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselViewModel", ((Provider) predictCarouselViewModelProvider)).put("com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel", ((Provider) productDetailViewModelProvider)).put("com.veldedex.coppelapp.product_list.presentation.ProductListViewModel", ((Provider) productListViewModelProvider)).put("com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersViewModel", ((Provider) productsOffersViewModelProvider)).put("com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel", ((Provider) saveForLaterViewModelProvider)).put("com.veldedex.coppelapp.search.viewmodel.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.veldedex.coppelapp.session.presentation.SessionViewModel", ((Provider) sessionViewModelProvider)).put("com.veldedex.coppelapp.splash.viewModel.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarViewModel", ((Provider) toolbarViewModelProvider)).put("com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).put("com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel", ((Provider) walletViewModelProvider)).build();
    }

    /**
     * Keeps all three components so that a case can reach both the per-call helpers on
     * viewModelComponentImpl and the cached bindings on appComponent.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          // Ten arguments. The account statement and customer balance use cases share
          // AccountRepository (id 2), login goes through SessionRepository (id 6), and the
          // functionality and agreement-availability checks share FirebaseRepository (id 4). Each
          // use case object is new for this view model.
          case 0: // com.veldedex.coppelapp.account.presentation.AccountViewModel 
          return (T) new AccountViewModel(viewModelComponentImpl.accountStatementUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.customerBalanceUseCase(), viewModelComponentImpl.loginUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.getProfileDbUseCase(), viewModelComponentImpl.getQuantityProductsUseCase(), viewModelComponentImpl.invitationScreenViewAnalytics(), viewModelComponentImpl.getAgreementAvailableUseCase(), viewModelComponentImpl.getActiveAgreementUseCase());

          // The only dependency is a new GetProfileDbUseCase over UserProfileRepository (id 14).
          case 1: // com.veldedex.coppelapp.address.presentation.AddressesViewModel 
          return (T) new AddressesViewModel(viewModelComponentImpl.getProfileDbUseCase());

          // Takes the cached GetBrandDetailUseCase (id 22), so every BrandDetailViewModel shares
          // one use case object, unlike most view models here, which get fresh ones.
          case 2: // com.veldedex.coppelapp.brand_detail.presentation.BrandDetailViewModel 
          return (T) new BrandDetailViewModel(appComponent.getBrandDetailUseCaseProvider.get());

          // Password recovery goes through SessionRepository, plus fresh reCaptcha and
          // functionality use cases. The SessionAnalytics (id 25) is cached and shared with
          // SessionViewModel.
          case 3: // com.veldedex.coppelapp.session.presentation.captcha.CaptchaViewModel 
          return (T) new CaptchaViewModel(viewModelComponentImpl.passwordRecoveryUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), appComponent.providesSessionAnalyticsProvider.get());

          // Seven arguments. LoginUseCases (id 27) and CartAnalyticsEvents (id 28) are cached
          // singletons; the other five are new use cases, all over CartRepository (id 17).
          case 4: // com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel 
          return (T) new CartViewModel(viewModelComponentImpl.getCartUseCase(), appComponent.providesCartLoginUseCasesProvider.get(), appComponent.providesCartAnalyticsProvider.get(), viewModelComponentImpl.getQuantityProductsUseCase(), viewModelComponentImpl.getInventoryUseCase(), viewModelComponentImpl.updateCartUseCase(), viewModelComponentImpl.saveForLaterUseCase());

          // No dependencies; each get() simply constructs a new CategoryViewModel.
          case 5: // com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.CategoryViewModel 
          return (T) new CategoryViewModel();

          // Pairs the cached CheckoutAnalytics (id 29), which uses only AppsFlyerLib, with a fresh
          // ErrorLoginAnalytics over FirebaseAnalytics.
          case 6: // com.veldedex.coppelapp.checkout.viewmodel.CheckoutViewModel 
          return (T) new CheckoutViewModel(appComponent.providesCheckoutAnalyticsProvider.get(), viewModelComponentImpl.errorLoginAnalytics());

          // GetClientTypeUseCase is constructed inline with no arguments, so it needs no binding
          // and is new per view model. The subscription use case reads VeldedexMaxRepository (id
          // 30).
          case 7: // com.veldedex.coppelapp.veldedex_max.presentation.VeldedexMaxViewModel 
          return (T) new VeldedexMaxViewModel(viewModelComponentImpl.getSubscriptionUseCase(), new GetClientTypeUseCase(), appComponent.providesVeldedexMaxAnalyticsProvider.get(), viewModelComponentImpl.getFunctionalityUseCase());

          // Ten arguments. GetUserDataUseCase is constructed inline with no inputs. Benefits and
          // the slider take the Context from id 36. Questions, verify and affiliates take
          // VeldedexPayApi directly, while categories and banner go through the repository at id
          // 33.
          case 8: // com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel 
          return (T) new VeldedexPayViewModel(viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.getVeldedexPayCategoriesUseCase(), viewModelComponentImpl.getVeldedexPayBannerUseCase(), viewModelComponentImpl.getVeldedexPayBenefitsUseCase(), viewModelComponentImpl.getQuestionsUseCase(), viewModelComponentImpl.verifyAccountUseCase(), new GetUserDataUseCase(), viewModelComponentImpl.getScreenSliderUseCase(), viewModelComponentImpl.getAffiliatesUseCase(), appComponent.providesVeldedexPayAnalyticsProvider.get());

          // Account creation goes through CreateAccountRepository (id 38), with fresh reCaptcha
          // and functionality use cases and the cached CreateAccountAnalytics (id 40).
          case 9: // com.veldedex.coppelapp.create_account.presentation.CreateAccountViewModel 
          return (T) new CreateAccountViewModel(viewModelComponentImpl.createAccountUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), appComponent.providesCreateAccountAnalyticsProvider.get());

          // The single dependency reads CurrentAccountRepository (id 41).
          case 10: // com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountViewModel 
          return (T) new CurrentAccountViewModel(viewModelComponentImpl.getEmployeeInfoUseCase());

          // Shares the cached GetDepartmentUseCase (id 43) with every other DepartmentViewModel.
          case 11: // com.veldedex.coppelapp.category.department.presentation.department.DepartmentViewModel 
          return (T) new DepartmentViewModel(appComponent.getDepartmentUseCaseProvider.get());

          // No dependencies; each get() simply constructs a new DynamicLandingViewModel.
          case 12: // com.veldedex.coppelapp.category.department.presentation.department.DynamicLandingViewModel 
          return (T) new DynamicLandingViewModel();

          // Both use cases wrap ElectronicMoneyApi (id 46) directly.
          case 13: // com.veldedex.coppelapp.electronic_money.presenter.ui.ElectronicMoneyViewModel 
          return (T) new ElectronicMoneyViewModel(viewModelComponentImpl.getElectronicMoneyUseCase(), viewModelComponentImpl.getUserPlanUseCase());

          // Five arguments. HomeAnalyticsEvents (id 47) is cached. The token use case reads
          // SessionRepository, and the auth use case reads FirebaseAuth (id 48).
          case 14: // com.veldedex.coppelapp.home.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(appComponent.providesCarouselAnalyticsProvider.get(), viewModelComponentImpl.getFunctionalitiesUseCase(), viewModelComponentImpl.getTokenFirebaseUseCase(), viewModelComponentImpl.getFirebaseAuthUseCase(), viewModelComponentImpl.getProfileFromDBUseCase());

          // Needs only the cart quantity, through a fresh use case over CartRepository.
          case 15: // com.veldedex.coppelapp.core.presentation.journal.JournalViewModel 
          return (T) new JournalViewModel(viewModelComponentImpl.getQuantityProductsUseCase());

          // Same single profile-from-database dependency as AddressesViewModel, but as its own
          // instance.
          case 16: // com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel 
          return (T) new LoanModalViewModel(viewModelComponentImpl.getProfileDbUseCase());

          // Four per-call use cases; login and the customer call both go through SessionRepository
          // (id 6).
          case 17: // com.veldedex.coppelapp.core.presentation.captcha.LoginViewModel 
          return (T) new LoginViewModel(viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.callCustomerZenvotoUseCase(), viewModelComponentImpl.loginUseCase());

          // Cached MaintenanceAnalytics (id 49) plus a fresh plural functionalities use case.
          case 18: // com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceViewModel 
          return (T) new MaintenanceViewModel(appComponent.providesMaintenanceAnalyticsProvider.get(), viewModelComponentImpl.getFunctionalitiesUseCase());

          // Seventeen arguments in constructor order. Five credit-tries use cases share
          // WelleRiaRepository (id 50), profile use cases share id 14, session use cases share id
          // 6, and functionality use cases share id 4. The last two are fresh analytics objects
          // over FirebaseAnalytics.
          case 19: // com.veldedex.coppelapp.veldedex_credit.presentation.MyCreditViewModel 
          return (T) new MyCreditViewModel(viewModelComponentImpl.updateProfileUseCase(), viewModelComponentImpl.getProfileUseCase(), viewModelComponentImpl.insertUserToCreditTriesDbUseCase(), viewModelComponentImpl.getUserBlockedUseCase(), viewModelComponentImpl.updateUserBlockedUseCase(), viewModelComponentImpl.updateUserTriesUseCase(), viewModelComponentImpl.deleteUserFromBlockUseCase(), viewModelComponentImpl.getFunctionalityValueUseCase(), viewModelComponentImpl.getFunctionalitiesUseCase(), viewModelComponentImpl.loginUseCase(), viewModelComponentImpl.logOutUseCase(), viewModelComponentImpl.loginGuestUseCase(), viewModelComponentImpl.callCustomerZenvotoUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.invitationScreenViewAnalytics(), viewModelComponentImpl.agreementEnterAnalytics());

          // Shares the cached GetOffersDetailUseCase (id 52) and the cached OffersAnalyticsEvents
          // (id 55).
          case 20: // com.veldedex.coppelapp.offers_detail.presentation.offers_detail.OffersDetailViewModel 
          return (T) new OffersDetailViewModel(appComponent.getOffersDetailUseCaseProvider.get(), appComponent.providesProductAnalyticsProvider.get());

          // Twelve arguments. Payment use cases use id 56, availability flags and guest landing
          // use FirebaseRepository, agreement use cases use id 20, the email goes through id 58,
          // and the analytics is the cached id 60.
          case 21: // com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel 
          return (T) new PaymentViewModel(viewModelComponentImpl.getPaymentUseCase(), viewModelComponentImpl.finishPaymentUseCase(), viewModelComponentImpl.getThirdAccountsAvailableUseCase(), viewModelComponentImpl.getCashPaymentAvailableUseCase(), viewModelComponentImpl.getEmployeePaymentAvailableUseCase(), viewModelComponentImpl.getLandingGuestPaymentUseCase(), viewModelComponentImpl.getAgreementAvailableUseCase(), viewModelComponentImpl.getProfileFromDBUseCase(), viewModelComponentImpl.getAgreementCandidateUseCase(), viewModelComponentImpl.registerAgreementUseCase(), viewModelComponentImpl.sendAgreementEmailUseCase(), appComponent.providesPaymentAnalyticsProvider.get());

          // Six arguments. The ZenvotoClient (id 62) is reached twice: through the new
          // RecommendationClickUseCase, and inside the cached PredictCarouselAnalyticsEvents. Both
          // paths lead to the same client object.
          case 22: // com.veldedex.coppelapp.carousel.presentation.predict.PredictCarouselViewModel 
          return (T) new PredictCarouselViewModel(viewModelComponentImpl.getSmartCarouselUseCase(), viewModelComponentImpl.getFunctionalitiesUseCase(), viewModelComponentImpl.recommendationClickUseCase(), appComponent.providesProductAnalyticsProvider2.get(), viewModelComponentImpl.getTokenFirebaseUseCase(), viewModelComponentImpl.getFirebaseAuthUseCase());

          // Nine arguments. ValidateProductImageUseCase is constructed inline with no inputs.
          // Detail, combo, credit quote and sizes guide all read ProductDetailRepository (id 64),
          // and the analytics is the cached id 66.
          case 23: // com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel 
          return (T) new ProductDetailViewModel(viewModelComponentImpl.getProductDetailUseCase(), viewModelComponentImpl.getProductComboUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), new ValidateProductImageUseCase(), viewModelComponentImpl.addToCartUseCase(), viewModelComponentImpl.getRemoteConfigUseCase(), appComponent.providesProductAnalyticsProvider3.get(), viewModelComponentImpl.getCreditQuoteUseCase(), viewModelComponentImpl.getSizesGuideUseCase());

          // Five arguments: two list use cases over id 68, two fresh Firebase analytics objects,
          // and the cart quantity use case.
          case 24: // com.veldedex.coppelapp.product_list.presentation.ProductListViewModel 
          return (T) new ProductListViewModel(viewModelComponentImpl.getProductListUseCase(), viewModelComponentImpl.productListEventFirebaseAnalytics(), viewModelComponentImpl.firebaseCommerceEventAnalytics(), viewModelComponentImpl.getQuantityProductsUseCase(), viewModelComponentImpl.getListCategoriesUseCase());

          // Shares the cached GetProductsBySearchTermUseCase (id 71).
          case 25: // com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersViewModel 
          return (T) new ProductsOffersViewModel(appComponent.getProductsBySearchTermUseCaseProvider.get());

          // Both use cases take SaveForLateApi (id 74) directly.
          case 26: // com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView.SaveForLaterViewModel 
          return (T) new SaveForLaterViewModel(viewModelComponentImpl.getProductsSaveForLaterUseCase(), viewModelComponentImpl.modifyProductsSaveForLaterUseCase());

          // Only the cached search analytics (id 75), which is backed by AppsFlyerLib.
          case 27: // com.veldedex.coppelapp.search.viewmodel.SearchViewModel 
          return (T) new SearchViewModel(appComponent.providesSearchAnalyticsProvider.get());

          // Eleven arguments. Seven use cases go through SessionRepository or FirebaseRepository
          // and are new here. SessionAnalytics (id 25) is cached. The two trailing analytics
          // objects are fresh over FirebaseAnalytics.
          case 28: // com.veldedex.coppelapp.session.presentation.SessionViewModel 
          return (T) new SessionViewModel(viewModelComponentImpl.callCustomerZenvotoUseCase(), viewModelComponentImpl.loginUseCase(), viewModelComponentImpl.logOutUseCase(), viewModelComponentImpl.loginGuestUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), appComponent.providesSessionAnalyticsProvider.get(), viewModelComponentImpl.warningMailUseCase(), viewModelComponentImpl.saveDeviceUseCase(), viewModelComponentImpl.recoveryPasswordAnalytics(), viewModelComponentImpl.screenViewAnalytics());

          // Token through SessionRepository, and auth through FirebaseAuth (id 48).
          case 29: // com.veldedex.coppelapp.splash.viewModel.SplashViewModel 
          return (T) new SplashViewModel(viewModelComponentImpl.getTokenFirebaseUseCase(), viewModelComponentImpl.getFirebaseAuthUseCase());

          // Needs only the cart quantity use case.
          case 30: // com.veldedex.coppelapp.category.department.presentation.toolbar.ToolbarViewModel 
          return (T) new ToolbarViewModel(viewModelComponentImpl.getQuantityProductsUseCase());

          // Twenty-two arguments in constructor order. getFunctionalityUseCase() is called at the
          // sixth and twentieth positions, so the view model receives two distinct use-case
          // objects over the same FirebaseRepository. The only cached argument is the last one,
          // UserProfileAnalytics (id 76).
          case 31: // com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel 
          return (T) new UserProfileViewModel(viewModelComponentImpl.updateProfileUseCase(), viewModelComponentImpl.changePasswordUseCase(), viewModelComponentImpl.getProfileUseCase(), viewModelComponentImpl.getValidProfileUseCase(), viewModelComponentImpl.removeClientUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.getProfileFromDBUseCase(), viewModelComponentImpl.insertProfileToDBUseCase(), viewModelComponentImpl.insertUserToCreditTriesDbUseCase(), viewModelComponentImpl.getFunctionalityValueUseCase(), viewModelComponentImpl.getUserBlockedUseCase(), viewModelComponentImpl.deleteUserFromBlockUseCase(), viewModelComponentImpl.updateUserBlockedUseCase(), viewModelComponentImpl.updateUserTriesUseCase(), viewModelComponentImpl.getReCaptchaTokenUseCase(), viewModelComponentImpl.loginUseCase(), viewModelComponentImpl.logOutUseCase(), viewModelComponentImpl.loginGuestUseCase(), viewModelComponentImpl.callCustomerZenvotoUseCase(), viewModelComponentImpl.getFunctionalityUseCase(), viewModelComponentImpl.passRecoveryUseCase(), appComponent.providesUserProfileAnalyticsProvider.get());

          // Three fresh wallet use cases over WalletRepository (id 77), plus the cached
          // WalletAnalyticsEvents (id 79).
          case 32: // com.veldedex.coppelapp.walletnew.presentation.wallet.WalletViewModel 
          return (T) new WalletViewModel(viewModelComponentImpl.getVeldedexCreditBalanceUseCase(), viewModelComponentImpl.profileEcommerceWalletUseCase(), viewModelComponentImpl.setCredentialsWalletUseCase(), appComponent.providesWalletAnalyticsProvider.get());

          // Reached only for an id not assigned in initialize above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity component. Its only field injections are for PaymentActivity,
  // SMSValidatorActivity and WalletMain; every other inject method leaves the activity untouched.
  // It also supplies view model factories and fragment components for its activity, and lends its
  // communicator helpers to FragmentComponentImpl.
  private static final class ActivityComponentImpl extends ActivityInjectorBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    /**
     * Each communicator helper below builds a new object per call over the cached WalletOldApi (id
     * 1). Two injections therefore get distinct communicators that share one API object.
     */
    private WalletCredentialsCommunicator walletCredentialsCommunicator() {
      return new WalletCredentialsCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private RetirementSavingsSendSMSCommunicator retirementSavingsSendSMSCommunicator() {
      return new RetirementSavingsSendSMSCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private RetirementSavingsValidateSMSCommunicator retirementSavingsValidateSMSCommunicator() {
      return new RetirementSavingsValidateSMSCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private SetRetirementSavingsCredentialsCommunicator setRetirementSavingsCredentialsCommunicator(
        ) {
      return new SetRetirementSavingsCredentialsCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private CommerceWalletProfileCommunicator commerceWalletProfileCommunicator() {
      return new CommerceWalletProfileCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    /**
     * The public inject method forwards to a private helper that sets the fields and returns the
     * instance. Only PaymentActivity, SMSValidatorActivity and WalletMain take this route.
     */
    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
      injectPaymentActivity2(paymentActivity);
    }

    @Override
    public void injectSMSValidatorActivity(SMSValidatorActivity smsValidatorActivity) {
      injectSMSValidatorActivity2(smsValidatorActivity);
    }

    @Override
    public void injectWalletMain(WalletMain walletMain) {
      injectWalletMain2(walletMain);
    }

    /**
     * This and the following empty inject methods, down to injectSubCategoriaActivity, do nothing:
     * calling them leaves the given activity unchanged.
     */
    @Override
    public void injectRegisterCreditVeldedexModalActivity(RegisterCreditVeldedexModalActivity activity) {
    }

    @Override
    public void injectAddressActivity(AddressActivity activity) {
    }

    @Override
    public void injectPasswordRecoveryActivity(PasswordRecoveryActivity activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectLoginModalActivity(LoginModalActivity activity) {
    }

    @Override
    public void injectCategoryActivity(CategoryActivity categoryActivity) {
    }

    @Override
    public void injectJournalActivity(JournalActivity activity) {
    }

    @Override
    public void injectAffiliateActivity(AffiliateActivity activity) {
    }

    @Override
    public void injectVeldedexPayActivity(VeldedexPayActivity veldedexPayActivity) {
    }

    @Override
    public void injectMaintenanceActivity(MaintenanceActivity activity) {
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity activity) {
    }

    @Override
    public void injectWorkshopsActivity(WorkshopsActivity activity) {
    }

    @Override
    public void injectDepartmentActivity(DepartmentActivity departmentActivity) {
    }

    @Override
    public void injectBaseToolbarActivity(BaseToolbarActivity activity) {
    }

    @Override
    public void injectClientServiceActivity(ClientServiceActivity activity) {
    }

    @Override
    public void injectCreateAccountActivity(CreateAccountActivity activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * Overload for features.checkout.CheckoutActivity, a different class from the imported
     * checkout.view one. Java chooses between the two by the argument's static type.
     */
    @Override
    public void injectCheckoutActivity(
        com.veldedex.coppelapp.features.checkout.CheckoutActivity activity) {
    }

    @Override
    public void injectProductListActivity(ProductListActivity productListActivity) {
    }

    @Override
    public void injectCurrentAccountActivity(CurrentAccountActivity activity) {
    }

    /**
     * Overload for the features.current_account CurrentAccountActivity, distinct from the imported
     * current_account.view class; this one also injects nothing.
     */
    @Override
    public void injectCurrentAccountActivity(
        com.veldedex.coppelapp.features.current_account.presentation.current_account.CurrentAccountActivity activity) {
    }

    @Override
    public void injectVeldedexMaxActivity(VeldedexMaxActivity activity) {
    }

    @Override
    public void injectAccountActivity(AccountActivity activity) {
    }

    @Override
    public void injectBancoppelWalletMovementsActivity(BancoppelWalletMovementsActivity activity) {
    }

    @Override
    public void injectProductoDetalleActivity(ProductoDetalleActivity productoDetalleActivity) {
    }

    @Override
    public void injectOrdersActivity(OrdersActivity ordersVeldedexActivity) {
    }

    @Override
    public void injectBrandDetailActivity(BrandDetailActivity brandDetailActivity) {
    }

    @Override
    public void injectOffersSellersActivity(OffersSellersActivity offersSellersActivity) {
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
    }

    @Override
    public void injectOffersDetailActivity(OffersDetailActivity activity) {
    }

    @Override
    public void injectCampaignActivity(CampaignActivity activity) {
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectLendsActivity(LendsActivity lendsActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectWalletMovementsActivity(WalletMovementsActivity walletMovementsActivity) {
    }

    @Override
    public void injectLendsOnClickActivity(LendsOnClickActivity onClickActivity) {
    }

    @Override
    public void injectFindStoresActivity(FindStoresActivity activity) {
    }

    @Override
    public void injectWalletActivity(WalletActivity walletActivity) {
    }

    @Override
    public void injectSearchForVoiceActivity(SearchForVoiceActivity searchForVoiceActivity) {
    }

    @Override
    public void injectOnClickPurchaseActivity(OnClickPurchaseActivity onClickActivity) {
    }

    @Override
    public void injectSubCategoriaActivity(SubCategoriaActivity subCategoriaActivity) {
    }

    /**
     * A new builder on each call. Every view model component built from it shares this activity's
     * retained component, and through it the app component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponentImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates a new factory holder on every call. It combines the Application from the module,
      // the current key set, and a fresh ViewModelComponentBuilderImpl, so each view model
      // component it builds starts with new, uncached providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponentImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call. Fragments built from it can reach this activity component for
      // borrowed communicators and for the view model factory.
      return new FragmentComponentBuilderImpl(appComponent, activityRetainedComponentImpl, activityComponentImpl);
    }

    private PaymentActivity injectPaymentActivity2(PaymentActivity instance) {
      // Sets the cached FirebaseRemoteConfig (id 0) on the activity; returning the instance is not
      // needed by the caller above.
      PaymentActivity_MembersInjector.injectFirebaseRemoteConfig(instance, appComponent.provideFirebaseRemoteConfigProvider.get());
      return instance;
    }

    private SMSValidatorActivity injectSMSValidatorActivity2(SMSValidatorActivity instance) {
      // Two communicators are built, one per field. They are separate objects even though both
      // wrap WalletOldApi.
      SMSValidatorActivity_MembersInjector.injectRetirementSavingsSendSMS(instance, retirementSavingsSendSMSCommunicator());
      SMSValidatorActivity_MembersInjector.injectRetirementSavingsValidateSMS(instance, retirementSavingsValidateSMSCommunicator());
      return instance;
    }

    private WalletMain injectWalletMain2(WalletMain instance) {
      // Three fresh communicators are injected in this order: e-commerce profile, wallet
      // credentials, then retirement credentials. All wrap the same WalletOldApi.
      WalletMain_MembersInjector.injectCallWalletEcommerceProfile(instance, commerceWalletProfileCommunicator());
      WalletMain_MembersInjector.injectCallSetWalletCredentials(instance, walletCredentialsCommunicator());
      WalletMain_MembersInjector.injectCallRetirementCredentials(instance, setRetirementSavingsCredentialsCommunicator());
      return instance;
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Uses Guava's ImmutableSet.of overload with six leading elements and a varargs array of 27,
      // giving 33 names that match the 33 map entries. Unlike the map builder, ImmutableSet.of
      // drops duplicates without error. Six of the names come from the KeyProvider classes, whose
      // values are not written here.
      return ImmutableSet.<String>of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrandDetailViewModelKeyProvider.getViewModelKey(), CaptchaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), new String[]{CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VeldedexMaxViewModelKeyProvider.createKey(), VeldedexPayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CurrentAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DepartmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DynamicLandingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ElectronicMoneyViewModelKeyProvider.viewModelKey(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), JournalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoanModalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCreditViewModelKeyProvider.createKey(), OffersDetailViewModelKeyProvider.getKey(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PredictCarouselViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductsOffersViewModelKeyProvider.getKey(), SaveForLaterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SessionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ToolbarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WalletViewModel_HiltModules_KeyModule_ProvideFactory.provide()});
    }
  }

  // Per-fragment component. Only WalletDetailFragment, DialogSMSBancoppel and WalletFragment
  // receive fields; every other inject method is a no-op. Its view model factory is whatever its
  // activity component returns.
  private static final class FragmentComponentImpl extends AppFragmentInjectorBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    /**
     * Fragment-level communicators: each call builds a new object over WalletOldApi (id 1), just
     * like the activity-level helpers.
     */
    private CreditMovementsCommunicator creditMovementsCommunicator() {
      return new CreditMovementsCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private CreditBalanceCommunicator creditBalanceCommunicator() {
      return new CreditBalanceCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private RetirementSavingsEnrollmentCommunicator retirementSavingsEnrollmentCommunicator() {
      return new RetirementSavingsEnrollmentCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private RetirementSavingsBalanceCommunicator retirementSavingsBalanceCommunicator() {
      return new RetirementSavingsBalanceCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    private ValidateWalletAppVeldedexCommunicator validateWalletAppVeldedexCommunicator() {
      return new ValidateWalletAppVeldedexCommunicator(appComponent.providesWalletOldApiProvider.get());
    }

    /**
     * This and the other empty inject methods in this class leave the given fragment unchanged.
     */
    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectAccountClothesFragment(AccountClothesFragment accountClothesFragment) {
    }

    @Override
    public void injectAccountServiceFragment(AccountServiceFragment accountServiceFragment) {
    }

    @Override
    public void injectAccountFurnitureFragment(AccountFurnitureFragment accountFurnitureFragment) {
    }

    @Override
    public void injectAccountLendsFragment(AccountLendsFragment accountLendsFragment) {
    }

    @Override
    public void injectCategoriesDialogFragment(CategoriesDialogFragment categoriesDialogFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectAddressListFragment(AddressListFragment addressListFragment) {
    }

    @Override
    public void injectAddressManageFragment(AddressManageFragment addressManageFragment) {
    }

    @Override
    public void injectMoreServicesFragment(MoreServicesFragment moreServicesFragment) {
    }

    /**
     * Overload for the agreement AccountFragment in features.payment, distinct from the imported
     * account.presentation AccountFragment.
     */
    @Override
    public void injectAccountFragment(
        com.veldedex.coppelapp.features.payment.presentation.agreement.account.AccountFragment agreementFragment) {
    }

    @Override
    public void injectCategoryBottomSheet(CategoryBottomSheet categoryBottomSheet) {
    }

    @Override
    public void injectAccountDetailFragment(AccountDetailFragment accountDetailFragment) {
    }

    @Override
    public void injectQuestionsFragment(QuestionsFragment questionsFragment) {
    }

    @Override
    public void injectComponentProductsFragment(ComponentProductsFragment fragment) {
    }

    @Override
    public void injectInvitationFragment(InvitationFragment invitationFragment) {
    }

    @Override
    public void injectGuestLoginFragment(GuestLoginFragment guestLoginFragment) {
    }

    @Override
    public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
    }

    @Override
    public void injectProductSizeFragment(ProductSizeFragment productSizeFragment) {
    }

    @Override
    public void injectCreditQuoteFragment(CreditQuoteFragment creditQuoteFragment) {
    }

    @Override
    public void injectSearchDialog(SearchDialog searchDialog) {
    }

    @Override
    public void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment) {
    }

    @Override
    public void injectCreditVeldedexFragment(CreditVeldedexFragment creditVeldedexFragment) {
    }

    @Override
    public void injectAccountMovementsFragment(AccountMovementsFragment accountMovementsFragment) {
    }

    @Override
    public void injectPaymentSelectionFragment(
        PaymentSelectionFragment paymentSelectionFragment) {
    }

    @Override
    public void injectOnClickPurchaseFragment(OnClickPurchaseFragment onClickPurchaseFragment) {
    }

    @Override
    public void injectDetailsFragment(DetailsFragment detailsFragment) {
    }

    @Override
    public void injectCreditBenefitsFragment(CreditBenefitsFragment creditBenefitsFragment) {
    }

    @Override
    public void injectRequirementsFragment(RequirementsFragment requirementsFragment) {
    }

    @Override
    public void injectDynamicFragment(DynamicFragment dynamicFragment) {
    }

    @Override
    public void injectThankYouPageFragment(ThankYouPageFragment thankYouPageFragment) {
    }

    @Override
    public void injectPaymentsFinishFragment(PaymentsFinishFragment paymentsFinishFragment) {
    }

    @Override
    public void injectWalletMainFragment(WalletMainFragment walletMainFragment) {
    }

    @Override
    public void injectSaveForLaterFragment(SaveForLaterFragment saveForLaterFragment) {
    }

    @Override
    public void injectCreditOnClickFragment(CreditOnClickFragment creditOnClickFragment) {
    }

    @Override
    public void injectPayoutAccountFragment(PayoutAccountFragment payoutAccountFragment) {
    }

    @Override
    public void injectQuestionErrorFragment(QuestionErrorFragment questionErrorFragment) {
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void injectProductDetailBottomSheetFragment(
        ProductDetailBottomSheetFragment productDetailBottomSheetFragment) {
    }

    @Override
    public void injectAccountPaymentsFragment(AccountPaymentsFragment accountPaymentsFragment) {
    }

    @Override
    public void injectMyAccountFragment(MyAccountFragment myAccountFragment) {
    }

    @Override
    public void injectCartFragment(CartFragment cartFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectWebViewDialogFragment(WebViewDialogFragment webViewDialogFragment) {
    }

    @Override
    public void injectInitialPaymentFragment(InitialPaymentFragment initialPaymentFragment) {
    }

    @Override
    public void injectErrorPaymentFragment(ErrorPaymentFragment errorPaymentFragment) {
    }

    @Override
    public void injectGuestFragment(GuestFragment guestFragment) {
    }

    @Override
    public void injectToolbarFragment(ToolbarFragment toolbarFragment) {
    }

    @Override
    public void injectFurnitureRecommendedFragment(
        FurnitureRecommendedFragment furnitureRecommendedFragment) {
    }

    @Override
    public void injectInvitationAccountStatusFragment(
        InvitationAccountStatusFragment invitationAccountStatusFragment) {
    }

    /**
     * Overload for the features.checkout.cart CartFragment, distinct from the imported
     * checkout.view.fragments CartFragment.
     */
    @Override
    public void injectCartFragment(
        com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartFragment cartFragment) {
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
    }

    @Override
    public void injectProductDetailFragment(ProductDetailFragment productDetailFragment) {
    }

    @Override
    public void injectKeepStateDialogFragment(KeepStateDialogFragment keepStateDialogFragment) {
    }

    @Override
    public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
    }

    @Override
    public void injectComponentFragment(ComponentFragment componentFragment) {
    }

    @Override
    public void injectCurrentAccountFragment(CurrentAccountFragment currentAccountFragment) {
    }

    @Override
    public void injectProductListFragment(ProductListFragment productListFragment) {
    }

    @Override
    public void injectWalletCardsFragment(WalletCardsFragment walletCardsFragment) {
    }

    @Override
    public void injectWalletAforeFragment(WalletAforeFragment walletAforeFragment) {
    }

    /**
     * Overload for the payment agreement LandingFragment. The veldedex_max LandingFragment has its
     * own overload below.
     */
    @Override
    public void injectLandingFragment(
        com.veldedex.coppelapp.features.payment.presentation.agreement.landing.LandingFragment landingFragment) {
    }

    @Override
    public void injectSubcategoriesFragment(SubcategoriesFragment subcategoriesFragment) {
    }

    @Override
    public void injectDeliveryDataFragment(DeliveryDataFragment deliveryDataFragment) {
    }

    @Override
    public void injectWalletDetailFragment(WalletDetailFragment walletDetailFragment) {
      // Forwards to the private helper that sets two communicator fields.
      injectWalletDetailFragment2(walletDetailFragment);
    }

    @Override
    public void injectDialogSMSBancoppel(DialogSMSBancoppel dialogSMSBancoppel) {
      // Forwards to the private helper, which borrows three communicators from the activity
      // component.
      injectDialogSMSBancoppel2(dialogSMSBancoppel);
    }

    @Override
    public void injectProfileInformationFragment(ProfileInformationFragment profileInformationFragment) {
    }

    @Override
    public void injectPurchasePeriodsFragment(PurchasePeriodsFragment purchasePeriodsFragment) {
    }

    @Override
    public void injectPredictCarouselFragment(PredictCarouselFragment fragment) {
    }

    @Override
    public void injectHomeVeldedexPayFragment(HomeVeldedexPayFragment veldedexPayFragment) {
    }

    /**
     * It injects nothing into MyCreditFragment.
     */
    @Override
    public void injectMyCreditFragment(MyCreditFragment welleRiaFragment) {
    }

    @Override
    public void injectAccountPurchasesFragment(AccountPurchasesFragment accountPurchasesFragment) {
    }

    /**
     * Overload for the imported veldedex_max LandingFragment; the parameter name does not change
     * which class it takes.
     */
    @Override
    public void injectLandingFragment(LandingFragment veldedexPayFragment) {
    }

    @Override
    public void injectDashboardFragment(DashboardFragment veldedexPayFragment) {
    }

    @Override
    public void injectElectronicMoneyFragment(ElectronicMoneyFragment fragment) {
    }

    @Override
    public void injectConfirmationFragment(ConfirmationFragment confirmationFragment) {
    }

    @Override
    public void injectProductsOffersFragment(ProductsOffersFragment fragment) {
    }

    @Override
    public void injectWalletFragment(WalletFragment walletFragment) {
      // Forwards to the private helper that sets seven communicator fields.
      injectWalletFragment2(walletFragment);
    }

    @Override
    public void injectOffersDetailFragment(OffersDetailFragment fragment) {
    }

    private WalletDetailFragment injectWalletDetailFragment2(WalletDetailFragment instance) {
      // Two fresh fragment-level communicators: credit balance, then retirement savings balance.
      WalletDetailFragment_MembersInjector.injectCallGetCreditBalance(instance, creditBalanceCommunicator());
      WalletDetailFragment_MembersInjector.injectRetirementBalanceCommunicator(instance, retirementSavingsBalanceCommunicator());
      return instance;
    }

    private DialogSMSBancoppel injectDialogSMSBancoppel2(DialogSMSBancoppel instance) {
      // Uses the activity component's helpers rather than its own, but those helpers still build
      // new objects per call. The dialog's communicators are therefore not the same objects the
      // host activity may hold.
      DialogSMSBancoppel_MembersInjector.injectRetirementSavingsValidateSMSCommunicator(instance, activityComponentImpl.retirementSavingsValidateSMSCommunicator());
      DialogSMSBancoppel_MembersInjector.injectSetRetirementSavingsCredentials(instance, activityComponentImpl.setRetirementSavingsCredentialsCommunicator());
      DialogSMSBancoppel_MembersInjector.injectRetirementSavingsSendSMS(instance, activityComponentImpl.retirementSavingsSendSMSCommunicator());
      return instance;
    }

    private WalletFragment injectWalletFragment2(WalletFragment instance) {
      // Seven fields: five communicators from this component and two (send-SMS and wallet
      // credentials) from the activity component's helpers. Every one is a new object over
      // WalletOldApi.
      WalletFragment_MembersInjector.injectGetCreditMovements(instance, creditMovementsCommunicator());
      WalletFragment_MembersInjector.injectCallGetCreditBalance(instance, creditBalanceCommunicator());
      WalletFragment_MembersInjector.injectRetirementBalanceCommunicator(instance, retirementSavingsBalanceCommunicator());
      WalletFragment_MembersInjector.injectCallSendSMS(instance, activityComponentImpl.retirementSavingsSendSMSCommunicator());
      WalletFragment_MembersInjector.injectCallRetirementSavingsEnrollment(instance, retirementSavingsEnrollmentCommunicator());
      WalletFragment_MembersInjector.injectCallSetWalletCredentials(instance, activityComponentImpl.walletCredentialsCommunicator());
      WalletFragment_MembersInjector.injectCallValidateWallet(instance, validateWalletAppVeldedexCommunicator());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments share the activity component's factory path, so a fragment's view models come
      // from the same key set and retained component as its activity's.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }
}
