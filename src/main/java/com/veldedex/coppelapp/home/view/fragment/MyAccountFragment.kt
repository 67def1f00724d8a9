/*
 * Builds the account screen, which has two modes chosen by the "bInvitado" preference. In guest
 * mode it shows a login and create-account card. Otherwise it shows the client number, a greeting
 * with the profile's first name, and a two-tab pager with profile information and the orders list.
 * onViewCreated binds the views, starts observing the profile LiveData and fills the header. It
 * then reads one-shot order arguments that setIcons uses to open the orders tab directly. Tab
 * changes, button taps and screen display each send an analytics bundle tagged "miCuenta" through
 * AnalyticsViewModel.
 */
package com.veldedex.coppelapp.home.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.create_account.presentation.CreateAccountActivity
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.orders.view.fragments.OrdersListFragment
import com.veldedex.coppelapp.orders.viewmodel.OrdersViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.presentation.LoginActivity
import com.veldedex.coppelapp.user_profile.presentation.UserProfileViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Covers the deprecated FragmentStatePagerAdapter, TabLayout.setupWithViewPager and the pre-Q
 * Drawable.setColorFilter(int, PorterDuff.Mode) call used below.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint
class MyAccountFragment : Hilt_MyAccountFragment() {

    private lateinit var avatarImage: ImageView
    private lateinit var profileNameText: TextView
    private lateinit var profileNumberTitleText: TextView
    private lateinit var clientNumberText: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var myAccountViewPager: ViewPager
    private lateinit var loginGuestContainer: MaterialCardView
    private lateinit var userProfile: MaterialCardView
    private lateinit var loginButton: Button
    private lateinit var createAccountText: TextView
    private lateinit var informationTabLayout: LinearLayout
    private lateinit var modalMessageText: TextView
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var ordersViewModel: OrdersViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var myAccountAdapter: MyAccountAdapter
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    /**
     * The two page fragments are created once per MyAccountFragment instance, and MyAccountAdapter
     * returns these same objects. Calls such as ordersListFragment.showOrders and setting its
     * arguments therefore reach the page the pager shows.
     */
    private val profileInformationFragment = ProfileInformationFragment()
    private val ordersListFragment = OrdersListFragment()
    private lateinit var clientDataResponse: User
    /**
     * Holds the position of the last tab passed to setIcon. The tab listener reads it right after
     * setIcon updates it.
     */
    var selectedTab: Int = 0
    /**
     * orderId and url are copied from the arguments in onViewCreated and consumed by setIcons. A
     * non-empty orderId makes setIcons open the orders tab.
     */
    private var orderId: String = ""
    private var url: String = ""

    /**
     * analyticsViewModel is scoped to this fragment. The orders and home view models are scoped to
     * the host activity, so other fragments of that activity share them. All four are assigned
     * only when an activity is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            analyticsViewModel = ViewModelProvider(this@MyAccountFragment)[AnalyticsViewModel::class.java]
            ordersViewModel = ViewModelProvider(it)[OrdersViewModel::class.java]
            homeViewModel = ViewModelProvider(it)[HomeViewModel::class.java]
            // The child fragment manager is used because the pager's pages are nested inside this
            // fragment.
            myAccountAdapter = MyAccountAdapter(childFragmentManager)
        }
        clientDataResponse = User()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.my_account_fragment, container, false)
    }

    /**
     * Order matters here: views must be bound before setProfileName touches them. The arguments
     * must also be read before setIcons runs, or a requested order would be ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeUserProfileFromDB()
        setProfileName()

        arguments?.let {
            orderId = it.getString("orderId", "")
            url = it.getString("url", "")
            // The argument keys are blanked after reading, because the same arguments Bundle is
            // seen again whenever the view is recreated. Without this, returning to the screen
            // would reopen the same order.
            it.putString("orderId", "")
            it.putString("url", "")
        }

        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // setIcon runs first because it writes selectedTab from the tab's position, which
                // the check below then uses.
                setIcon(tab)

                if(selectedTab == 0)
                    sendAccountTagToFirebase("Mis datos")
                else {
                    sendAccountTagToFirebase("Mis pedidos")
                    // Leaving tab 0 for tab 1 asks the orders page to load its list through the
                    // shared OrdersViewModel.
                    ordersListFragment.showOrders(ordersViewModel)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setIcon(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                setIcon(tab)
            }
        })

        loginButton.setOnClickListener {
            sendLoginTagToFirebase()
            startActivity(Intent(context, LoginActivity::class.java))
        }

        createAccountText.setOnClickListener {
            sendCreateTagToFirebase()
            startActivity(Intent(context, CreateAccountActivity::class.java))
        }

        // Guests get no adapter and no tabs; their tab area is hidden in setProfileName.
        if(!Helpers.getPrefeBool("bInvitado", false)) {
            myAccountViewPager.adapter = myAccountAdapter
            // setupWithViewPager builds the tabs from the adapter's count and page titles, and
            // keeps tab and page selection in sync. setIcons therefore can only run after it.
            tabLayout.setupWithViewPager(myAccountViewPager)
            setIcons()
        }

        // Publishes the screen title and route on the activity-scoped HomeViewModel, where
        // anything else in the same activity that reads these values sees them.
        homeViewModel.hideToolbar.value = getString(R.string.title_my_account)
        homeViewModel.firebaseEvent.value = getString(R.string.route_my_account)
    }

    private fun initViews(view: View)
    {
        avatarImage = view.findViewById(R.id.avatarImage)
        profileNameText = view.findViewById(R.id.profileNameText)
        profileNumberTitleText = view.findViewById(R.id.profileNumberTitleText)
        clientNumberText = view.findViewById(R.id.clientNumberText)
        tabLayout = view.findViewById(R.id.tabLayout)
        myAccountViewPager = view.findViewById(R.id.myAccountViewPager)
        loginGuestContainer = view.findViewById(R.id.loginGuestContainer)
        userProfile = view.findViewById(R.id.userProfile)
        loginButton = view.findViewById(R.id.loginButton)
        createAccountText = view.findViewById(R.id.createAccountText)
        informationTabLayout = view.findViewById(R.id.informationTabLayout)
        modalMessageText = view.findViewById(R.id.modalMessageText)
    }

    private fun observeUserProfileFromDB() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // rewrites the greeting.
        userProfileViewModel.getProfileDbLiveData.observe(viewLifecycleOwner) { state ->
            state.getProfile?.let {
                // trim with char <= ' ' strips spaces and control characters at both ends, so
                // leading blanks cannot make the first split element empty.
                val firstName = it.firstName.trim { char -> char <= ' ' }
                val firstWordBuilder = firstName.split(" ").firstOrNull() ?: ""
                // Long first names are cut to 13 characters
                val firstWord = if (firstWordBuilder.length > 13) {
                    // For example, "Maximilianoalejandro Perez" gives the first word
                    // "Maximilianoalejandro" (20 characters). It is shown as "Maximilianoal...",
                    // which is 16 characters once the dots are added.
                    firstWordBuilder.substring(0, 13) + "..."
                } else {
                    firstWordBuilder
                }
                profileNameText.text = String.format(
                    "%s %s",
                    "${getString(R.string.hello)},",
                    Utilities.capitalize(firstWord)
                )
            }
            // An error is only printed; the greeting keeps whatever text it had.
            state.error?.printStackTrace()
        }
    }

    private fun fetchUserProfileFromDB() {
        // Triggers a load whose result arrives through getProfileDbLiveData, which
        // observeUserProfileFromDB already watches.
        userProfileViewModel.getProfileDb()
    }

    private fun getUserData(): User? {
        // Parses the JSON stored under "cliente". Gson returns null for an empty string, which is
        // why the caller checks the preference first.
        return Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)
    }

    private fun sendLoginTagToFirebase()
    {
        val bundle = Bundle().apply {
            putString("nav_ruta", "/mi-cuenta-info")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            // A stored city such as "San+Pedro" is sent as "San Pedro".
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("interaccion_nombre", "Mi cuenta - Iniciar sesi\u00f3n")
        }
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    private fun sendCreateTagToFirebase()
    {
        val bundle = Bundle().apply {
            putString("nav_ruta", "/mi-cuenta-info")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("interaccion_nombre", "Mi cuenta - Crear cuenta")
        }
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    private fun sendAccountTagToFirebase(option: String)
    {
        val bundle = Bundle().apply {
            putString("nav_ruta", "/mi-cuenta-info")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("interaccion_nombre", "Mi cuenta - $option")
        }
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    private fun sendScreenTagToFirebase()
    {
        val bundle = Bundle().apply {
            putString("nav_ruta", "/mi-cuenta-info")
            // Event type "s" marks a screen view; the tap events above use "i".
            putString("nav_tipoevento", "s")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            // A missing client number is reported as "NA" rather than an empty string.
            if(Helpers.getPrefe("nCliente", "").isNotEmpty())
                putString("cliente_numero", Helpers.getPrefe("nCliente", ""))
            else
                putString("cliente_numero", "NA")
        }
        analyticsViewModel.sendToFirebase("miCuenta", bundle)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NewApi")
    private fun setIcon(tab: TabLayout.Tab)
    {
        selectedTab = tab.position
        // The icon pair depends only on which tab is being reported, so unselected and reselected
        // calls also reset both icons.
        if(selectedTab == 0)
        {
            tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_my_account_solid)
            tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_your_orders)
        }
        else
        {
            tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_profile_account)
            tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_orders_solid)
        }

        // The tint follows the tab's own selection state: blue when selected and gray otherwise,
        // so the unselected callback grays out the old tab.
        val tabIconColor = if (tab.isSelected) {
            ContextCompat.getColor(requireContext(), R.color.colorBlue)
        } else {
            ContextCompat.getColor(requireContext(), R.color.colorGray)
        }

        // API 29 and above take the BlendModeColorFilter path. Older versions use the PorterDuff
        // overload, hence the NewApi suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            tab.icon?.colorFilter = BlendModeColorFilter(tabIconColor, BlendMode.SRC_ATOP)
        else
            tab.icon?.setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NewApi")
    private fun setIcons() {
        var tab = 0
        tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_my_account_solid)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_your_orders)

        // Opening straight to an order moves the orderId and url into the orders page's arguments.
        // They are then cleared here so a later setIcons call opens tab 0.
        if(orderId.isNotEmpty())
        {
            tab = 1
            tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_orders_solid)
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putString("url", url)
            ordersListFragment.arguments = bundle
            orderId = ""
            url = ""
            // Selecting tab 1 fires the listener registered in onViewCreated, which logs the tab
            // and calls showOrders. Selecting the already-selected tab 0 reaches onTabReselected
            // instead.
            tabLayout.selectTab(tabLayout.getTabAt(1))
        }
        else
            tabLayout.selectTab(tabLayout.getTabAt(0))

        // Only the initially selected tab is tinted blue here; the other icon keeps its untinted
        // drawable until setIcon runs.
        val tabIconColor = ContextCompat.getColor(requireContext(), R.color.colorBlue)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            tabLayout.getTabAt(tab)?.icon?.colorFilter = BlendModeColorFilter(tabIconColor, BlendMode.SRC_ATOP)
        else
            tabLayout.getTabAt(tab)?.icon?.setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN)
    }

    @SuppressLint("SetTextI18n")
    private fun setProfileName() {
        // Guest mode hides the profile card and tab area and shows the login card with the
        // account-history message. It also logs a profile screen view through
        // UserProfileViewModel.
        if(Helpers.getPrefeBool("bInvitado", false)) {
            loginGuestContainer.visibility = View.VISIBLE
            informationTabLayout.visibility = View.GONE
            modalMessageText.text = getString(R.string.account_history)
            userProfile.visibility = View.GONE
            userProfileViewModel.screenAnalytics("Mi cuenta - Perfil", "MainActivity")
        } else {
            clientNumberText.visibility = View.VISIBLE
            // Shows "0" when no client number is stored.
            clientNumberText.text = Helpers.getPrefe("nCliente", "0")
            profileNumberTitleText.visibility = View.VISIBLE
            // An empty "cliente" preference yields type 0, and a failed parse yields null. Both
            // fall into the else branch and keep the default title.
            val clientType = if (Helpers.getPrefe("cliente", "").isNotEmpty())
                getUserData()?.clientType
            else
                0

            when (clientType) {
                1 -> {
                    profileNumberTitleText.text = getString(R.string.title_employee_my_account)
                }
                2 -> {
                    profileNumberTitleText.text = getString(R.string.title_client_my_account)
                }
                // Type 3 hides the number row and anchors the name's bottom to the avatar's
                // bottom, so the greeting sits alone beside the avatar. requestLayout applies the
                // changed constraint.
                3 -> {
                    val params = profileNameText.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToBottom = avatarImage.id
                    profileNameText.requestLayout()
                    profileNumberTitleText.visibility = View.GONE
                    clientNumberText.visibility = View.GONE
                }
                else -> {}
            }
            // Only signed-in users load the stored profile; guests never get a greeting name.
            fetchUserProfileFromDB()
        }
        // Sent in both modes, each time the view is created.
        sendScreenTagToFirebase()
    }

    /**
     * Declared inner so it can return the outer fragment's page instances and resolve tab titles
     * with getString.
     */
    inner class MyAccountAdapter(fragmentManager: FragmentManager)
        : FragmentStatePagerAdapter(fragmentManager) {

        private val fragmentList: ArrayList<Fragment> = arrayListOf(
            profileInformationFragment,
            ordersListFragment
        )

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Always returns the same two instances rather than new fragments. Positions 0 and 1 map
         * to profile information and orders.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Any position other than 0 gets the orders title.
            return if(position == 0) getString(R.string.tab_account_option) else getString(R.string.tab_orders_option)
        }
    }
}
