/*
 * Full-screen search dialog: while the field is empty it shows most-wanted chips and the client's
 * recent searches, and while it has text it shows keyword and category suggestions and matching
 * history. Each edit runs hideOrShowMostWanted and getSearch, which ask SearchViewModel and
 * HomeViewModel for data and rebuild the lists when their LiveData emit. Picking a search
 * (submitting the field, a history row, a chip, a suggested word or a category) starts another
 * activity, and goToSearchTerm and goSearchCategories pack the extras those screens read. Most
 * taps also send a "buscador" analytics bundle whose list fields come from the ToString helpers at
 * the bottom, each capped at 100 characters with "NA" for empty input. The host activity's
 * soft-input mode is saved in onCreate, set to adjust-resize in onResume and put back in onPause
 * and onDestroy.
 */
package com.veldedex.coppelapp.search.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.category.department.presentation.helpers.ClassSelector
import com.veldedex.coppelapp.checkout.view.CheckoutActivity
import com.veldedex.coppelapp.commons.ui.modal.TrySearchModal
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.presentation.CartViewModel
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.checkout.cart.presentation.setQuantityProductsText
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.Search
import com.veldedex.coppelapp.home.model.Suggestion
import com.veldedex.coppelapp.home.model.SuggestionEntry
import com.veldedex.coppelapp.home.view.adapter.KeywordSearchAdapter
import com.veldedex.coppelapp.home.viewmodel.HomeViewModel
import com.veldedex.coppelapp.search.extension.validateNullOrBlank
import com.veldedex.coppelapp.search.model.Terms
import com.veldedex.coppelapp.search.model.database.SearchWords
import com.veldedex.coppelapp.search.view.adapters.SearchWordsAdapter
import com.veldedex.coppelapp.search.viewmodel.SearchViewModel
import com.veldedex.coppelapp.session.domain.model.User
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.HashMap
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY

/**
 * Hilt entry point, so the viewModels() delegate behind cartViewModel can be served by Hilt. The
 * arguments written by newInstance are read in onCreate, and every lateinit view is bound in
 * initViews before any listener or observer touches it.
 */
@Suppress("UNCHECKED_CAST")
@AndroidEntryPoint
class SearchDialog : Hilt_SearchDialog() {
    private lateinit var backButton: ImageButton
    private lateinit var cartButton: ImageButton
    /**
     * Cart count from newInstance; onViewCreated passes it to the badge once the badge views
     * exist.
     */
    private var quantityCart: Int = 0
    /**
     * Nullable because Bundle.getString can return null; setText(null) on the field then shows an
     * empty field.
     */
    private var searchWord: String? = ""
    private lateinit var skeletonSearchMostWanted: LottieAnimationView
    private lateinit var searchEditText: EditText
    private lateinit var closeButton: ImageButton
    private lateinit var textBadge: TextView
    private lateinit var textBadgeMax: TextView
    private lateinit var recyclerSearchWords: RecyclerView
    /**
     * Assigned only inside showHintModal; a new modal replaces the old reference on every blank
     * submit.
     */
    private lateinit var invalidSearchModal: TrySearchModal
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var mostWantedSearchText: TextView
    private lateinit var searchBarEventsGroup: ChipGroup
    private lateinit var recyclerSearchSuggested: RecyclerView
    private lateinit var recyclerCategories: RecyclerView
    private lateinit var categoriesText: TextView
    private lateinit var containerCategories: LinearLayout
    private lateinit var containerChipGroup: LinearLayout
    /**
     * Holds the full keyword suggestion list, not just the three rows shown. It starts empty in
     * onViewCreated and feeds both the analytics bundles and the "suggestedWords" extra.
     */
    private lateinit var suggestedWordsList: List<SuggestionEntry>
    /**
     * Full category suggestion list from the last suggestion response. It starts empty and is read
     * only by the analytics helpers.
     */
    private lateinit var categoriesList: List<SuggestionEntry>
    private lateinit var containerButtonsLayout: ConstraintLayout
    /**
     * Host activity's soft-input mode as it was before this dialog changed it. It is null when
     * there was no activity in onCreate, and then nothing is restored.
     */
    private var originalKeyboardMode: Int? = null

    /**
     * Scoped to this dialog fragment, unlike homeViewModel, which is shared with the activity.
     */
    private val cartViewModel: CartViewModel by viewModels()

    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment reaches STARTED. A denial just leaves the dialog as it is.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted)
                goSearchForVoice()
        }

    /**
     * Argument keys carry the package namespace so they do not clash with other extras;
     * SEARCH_WORD is also reused as an extra key in goToSearchTerm.
     */
    companion object {
        private const val NAMESPACE = "com.veldedex.coppelapp.search.view"
        private const val SEARCH_QUANTITY_CART = "$NAMESPACE.quantityCart"
        private const val SEARCH_WORD = "$NAMESPACE.searchWord"
        /**
         * Compared against the requestCode in onRequestPermissionsResult.
         */
        private const val RECORD_AUDIO_REQUEST_CODE = 1

        @JvmStatic
        @JvmOverloads
        fun newInstance(quantityCart: Int = 0, searchWord: String = "") = SearchDialog().apply {
            arguments = Bundle().apply {
                putInt(SEARCH_QUANTITY_CART, quantityCart)
                putString(SEARCH_WORD, searchWord)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog and its window are built, for the
        // full-screen theme to apply.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.materialTheme_NoActionBar_fullScreenDialog
        )
        // With no arguments the field defaults stay in place: 0 items and an empty word.
        arguments?.let {
            quantityCart = it.getInt(SEARCH_QUANTITY_CART)
            searchWord = it.getString(SEARCH_WORD)
        }
        // The search and analytics models live and die with this dialog. homeViewModel is taken
        // from the activity, so its suggestion and top-category LiveData are shared with the
        // activity's other screens.
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        // Captured here, before onResume switches the mode to adjust-resize, so that pause and
        // destroy can put the original back.
        originalKeyboardMode = activity?.window?.let { getSoftInputMode(it) }
        // Must run before onResume, which calls fetchAndActivate on the lateinit
        // firebaseRemoteConfig.
        initRemoteConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.layout_search_dialog, container, false)

    /**
     * initViews has to come first, because every listener and helper below reads lateinit views.
     * The initial setText runs before the TextWatcher is attached, so the starting word sends no
     * suggestion request from here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        backButton.setOnClickListener {
            sendToFirebaseGoBack()
            dismiss()
        }
        cartButton.setOnClickListener {
            sendToFirebaseGoCart()
            goToCart()
        }
        containerButtonsLayout.setOnClickListener {
            validatePermission()
        }
        closeButton.setOnClickListener {
            cleanSearchWord()
        }
        // Shows the count passed in newInstance.
        setQuantityCart(quantityCart)
        // Starts the most-wanted request; the chips are built when searchBarEvents emits.
        loadSearchBarEvents()
        searchEditText.setText(searchWord)
        // Set before any click or analytics helper can read them; initKeywordAdapter replaces them
        // later.
        suggestedWordsList = ArrayList()
        categoriesList = ArrayList()
        // The listener returns true for every action ID, so the IME never handles an action
        // itself, but only IME_ACTION_SEARCH does any work here. validateSearchWord runs even for
        // blank text, where it shows the hint modal, while the two tracking calls need non-blank
        // trimmed text.
        searchEditText.setOnEditorActionListener { _, action, _ ->
            when (action) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    MedalliaDigital.setCustomParameter("SearchBar", true)
                    hideKeyBoard()
                    validateSearchWord()
                    if (searchEditText.text.toString().trim().isNotEmpty()) {
                        sendToFirebaseEnterEvent(searchEditText.text.toString().trim())
                        tagSearchFlyerViewed(searchEditText.text.toString().trim())
                    }
                }
            }
            true
        }
        // afterTextChanged fires on typing and also on every programmatic setText, such as those
        // in cleanSearchWord and updateTextFieldSearch. Each time it first switches the layout and
        // history, then asks for suggestions.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hideOrShowMostWanted(searchEditText.text.toString().trim())
                getSearch()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d(javaClass.name, s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(javaClass.name, s.toString())
            }
        })
        // Bound to this fragment's lifecycle. The voice-search button container is shown only
        // while the keyboard is open.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this) { isOpen ->
            if (isOpen) {
                containerButtonsLayout.visibility = View.VISIBLE
            } else {
                containerButtonsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * RECORD_AUDIO granted starts voice search directly; otherwise the permission is requested
     * through the launcher.
     */
    private fun validatePermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            goSearchForVoice()
        } else {
            // The result arrives in the launcher callback declared with the fields, which starts
            // voice search only when the permission is granted.
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * The close button works in two stages. With text, it logs the term and clears the field, and
     * the TextWatcher then switches back to the empty layout. With a blank field, it logs a close
     * event and dismisses the dialog.
     */
    private fun cleanSearchWord() {
        if (searchEditText.text.toString().trim().isNotEmpty()) {
            sendToFirebaseDeleteSearch(searchEditText.text.toString().trim())
            searchEditText.setText("")
        } else {
            sendToFirebaseClose()
            dismiss()
        }
    }

    /**
     * Handles only results tagged RECORD_AUDIO_REQUEST_CODE. An empty grant array, as Android
     * sends on a cancelled request, starts nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                goSearchForVoice()
        }
    }

    /**
     * The badge text and the choice between the two badge views are left to
     * setQuantityProductsText.
     */
    private fun setQuantityCart(quantity: Int) {
        setQuantityProductsText(quantity, textBadge, textBadgeMax)
    }

    /**
     * Sends a quantity request and routes each emitted CartQuantityState to
     * validateCartQuantityState, with this fragment as the lifecycle owner.
     */
    private fun getQuantityProducts() {
        cartViewModel.getQuantityProducts(CartQuantityRequest())
        cartViewModel.getQuantityState.observe(this) { quantityState ->
            validateCartQuantityState(quantityState)
        }
    }

    /**
     * A non-null quantity updates the badge first; a non-blank error then hides both badge views,
     * even when a quantity came with it.
     */
    private fun validateCartQuantityState(state: CartQuantityState) {
        state.quantity?.let { setQuantityCart(it) }
        if (state.error.isNotBlank()) {
            textBadge.visibility = View.GONE
            textBadgeMax.visibility = View.GONE
        }
    }

    /**
     * The order matters. Focus goes to the field, the window is set to adjust-resize so the dialog
     * content shrinks above the keyboard, history is loaded for the current client, and then the
     * keyboard is shown. The remote-config fetch obeys the one-hour minimum interval set in
     * initRemoteConfig, so within that hour it activates cached values.
     */
    override fun onResume() {
        super.onResume()
        searchEditText.requestFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        getSearchWordsByClient(getNumberClient())
        showKeyboard()
        getSearchWordsByClient(getNumberClient())
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            mostWantedSearchText.visibility = View.VISIBLE
            // Values are copied into searchViewModel only when task.isSuccessful is true; the title view is
            // made visible either way.
            if (task.isSuccessful) {
                // requireActivity throws IllegalStateException if the dialog has detached before
                // this async callback runs; the catch keeps that from crashing the app.
                try {
                    searchViewModel.mostWantedTitle.value = firebaseRemoteConfig.getString(
                        requireActivity().getString(R.string.change_title_most_wanted)
                    )
                    searchViewModel.mostWantedColor.value = firebaseRemoteConfig.getString(
                        requireActivity().getString(R.string.color_most_wanted)
                    )
                    searchViewModel.mostWantedIcon.value = firebaseRemoteConfig.getString(
                        requireActivity().getString(R.string.icon_most_wanted)
                    )
                    // Firebase returns false for a missing boolean key unless the XML defaults
                    // define it.
                    searchViewModel.mostWantedFont.value = firebaseRemoteConfig.getBoolean(
                        requireActivity().getString(R.string.font_most_wanted)
                    )
                    // initSearchBarEvents reads the color, font and icon values only when it
                    // builds chips. Chips built before this callback keep what those values held
                    // at that time.
                    initSearchDialogABTest()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyBoard()
        originalKeyboardMode?.let { activity?.window?.setSoftInputMode(it) }
        searchEditText.clearFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        originalKeyboardMode?.let { activity?.window?.setSoftInputMode(it) }
        hideKeyBoard()
    }

    /**
     * A blank or null remote title leaves the layout's default text in place.
     */
    private fun initSearchDialogABTest() {
        val title = searchViewModel.mostWantedTitle.value
        if (title?.trim()?.isNotEmpty() == true) {
            mostWantedSearchText.text = title
        }
    }

    /**
     * Uses toggleSoftInput, so it depends on the keyboard being hidden when onResume runs; onPause
     * hides it for that reason.
     */
    private fun showKeyboard() {
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            0
        )
    }

    /**
     * The fetch interval of 3600 seconds is one hour. Until a fetch activates, getString and
     * getBoolean return the values from remote_config_default_map.
     */
    private fun initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)
    }

    private fun initViews(view: View) {
        textBadge = view.findViewById(R.id.textBadge)
        textBadgeMax = view.findViewById(R.id.textBadgeMax)
        backButton = view.findViewById(R.id.backButton)
        searchEditText = view.findViewById(R.id.searchEditText)
        closeButton = view.findViewById(R.id.closeButton)
        cartButton = view.findViewById(R.id.cartButton)
        recyclerSearchWords = view.findViewById(R.id.recyclerSearchWords)
        searchBarEventsGroup = view.findViewById(R.id.searchBarEventsGroup)
        mostWantedSearchText = view.findViewById(R.id.mostWantedSearchText)
        recyclerSearchSuggested = view.findViewById(R.id.recyclerSearchSuggested)
        recyclerCategories = view.findViewById(R.id.recyclerCategories)
        categoriesText = view.findViewById(R.id.categoriesText)
        skeletonSearchMostWanted = view.findViewById(R.id.skeletonSearchMostWanted)
        containerCategories = view.findViewById(R.id.containerCategories)
        containerChipGroup = view.findViewById(R.id.containerChipGroup)
        containerButtonsLayout = view.findViewById(R.id.containerButtonsLayout)
    }

    private fun goToCart() {
        val intent = Intent(requireActivity(), CheckoutActivity::class.java)
        startActivity(intent)
    }

    /**
     * context may be null if the dialog has detached; it is passed to the view model as is.
     */
    private fun tagSearchFlyerViewed(search: String) {
        searchViewModel.callSearchAppsFlyer(context, search)
    }

    /**
     * A new modal is created on every call. Both callbacks only dismiss it, so the user stays in
     * the search dialog with the text unchanged.
     */
    private fun showHintModal() {
        invalidSearchModal = TrySearchModal()
        invalidSearchModal.show(childFragmentManager, "Hint")

        invalidSearchModal.apply {
            onCloseButton = {
                invalidSearchModal.dismiss()
            }
            onBackToHomeButton = {
                invalidSearchModal.dismiss()
            }
        }
    }

    /**
     * Returns "" when no user JSON is stored or when the guest flag "bInvitado" is true. Otherwise
     * it parses the stored user and returns its client field as text. Both history queries and
     * saveSearchWord use this value, so guests read and write history under "".
     */
    private fun getNumberClient(): String {
        var number = ""
        val strUser = Helpers.getPrefe("cliente", "")
        strUser?.let { userString ->
            if (userString.isNotEmpty() && !Helpers.getPrefeBool("bInvitado", false)) {
                val userSaved = getUser()
                number = userSaved.client.toString()
            }
        }
        return number
    }

    /**
     * Called only after getNumberClient has checked that the stored string is non-empty.
     */
    private fun getUser(): User =
        Helpers.gson.fromJson(Helpers.getPrefe("cliente", ""), User::class.java)

    /**
     * Each emission of searchWordsByClientNumber rebuilds the history list through
     * initSearchWords.
     */
    private fun getSearchWordsByClient(numberClient: String) {
        searchViewModel.callSearchWordsByClientNumber(numberClient)
        searchViewModel.searchWordsByClientNumber.observe(viewLifecycleOwner) {
            initSearchWords(it)
        }
    }

    /**
     * The term is wrapped as a contains-pattern, e.g. "tv" is sent as "%tv%", together with the
     * client number. Results go to the same list as the full history.
     */
    private fun getSearchHistoryBySearchWord(searchWord: String) {
        searchViewModel.callSearchHistoryBySearchWord("%$searchWord%", getNumberClient())
        searchViewModel.searchHistoryBySearchWord.observe(viewLifecycleOwner) {
            initSearchWords(it)
        }
    }

    /**
     * validateNullOrBlank gets two lambdas: one counts the stored history and then navigates, the
     * other opens the hint modal.
     */
    private fun validateSearchWord() {
        searchEditText.text.toString().validateNullOrBlank(
            {
                searchViewModel.callSearchWordsQuantity()
                // The hasObservers check registers only one observer, however often the user
                // submits. Later submits rely on that observer firing again, and it reads the
                // field text when the count arrives, not when the user submitted.
                if (!searchViewModel.searchWordsQuantity.hasObservers()) searchViewModel.searchWordsQuantity.observe(viewLifecycleOwner) { quantity ->
                    // The history keeps up to 10 words; the oldest one is replaced beyond that
                    if (quantity < 10) {
                        // For example, a count of 9 saves the word at once and then navigates.
                        saveSearchWord(searchEditText.text.toString().trim())
                        goToSearchTerm(
                            searchEditText.text.toString().trim(),
                            searchEditText.text.toString().trim()
                        )
                    } else {
                        // With a count of 10 or more, the oldest row is deleted first. The new
                        // word is saved later, in the deleteFirstSearchWord observer, while
                        // navigation starts right away.
                        deleteFirstSearchWord()
                        goToSearchTerm(
                            searchEditText.text.toString().trim(),
                            searchEditText.text.toString().trim()
                        )
                    }
                }
            },
            {
                showHintModal()
            }
        )
    }

    /**
     * The client number is read at save time, so a guest's word is stored with client "".
     */
    private fun saveSearchWord(searchWord: String) {
        val words = SearchWords()
        words.client = getNumberClient()
        words.search = searchWord
        searchViewModel.callInsertSearchWords(words)
    }

    private fun deleteFirstSearchWord() {
        searchViewModel.callDeleteFirstSearchWord()
        // Guarded like searchWordsQuantity, so only the first observer runs. It saves whatever the
        // field holds when the delete completes.
        if (!searchViewModel.deleteFirstSearchWord.hasObservers()) searchViewModel.deleteFirstSearchWord.observe(viewLifecycleOwner) {
            saveSearchWord(searchEditText.text.toString().trim())
        }
    }

    private fun deleteSearchWordById(id: Int) {
        searchViewModel.callDeleteSearchWordById(id)
        // After a delete it reloads the full client history, even if the list was showing history
        // filtered by the typed text.
        searchViewModel.deleteSearchWordById.observe(viewLifecycleOwner) {
            getSearchWordsByClient(getNumberClient())
        }
    }

    /**
     * A new adapter is built on every emission. The first callback logs and deletes a row by id;
     * the second logs the pick, opens the results and tags the search. The view cache is sized to
     * the list, so every row stays cached.
     */
    private fun initSearchWords(recentSearches: List<SearchWords>) {
        recyclerSearchWords.layoutManager = LinearLayoutManager(requireActivity())
        val adapter =
            SearchWordsAdapter(requireActivity(),
                recentSearches, { id, searchWord ->
                    sendToFirebaseDeleteHistoryItem(searchWord)
                    deleteSearchWordById(id)
                }, { searchWord ->
                    sendToFirebaseSelectHistoryItem(
                        searchWord,
                        getString(R.string.item_history)
                    )
                    goToSearchTerm(searchWord, searchWord)
                    tagSearchFlyerViewed(searchWord)
                })
        recyclerSearchWords.adapter = adapter
        recyclerSearchWords.isNestedScrollingEnabled = false
        recyclerSearchWords.setItemViewCacheSize(recentSearches.size)
    }

    private fun loadSearchBarEvents() {
        searchViewModel.callSearchBarEvents()
        // Observed with the view lifecycle, so chips are added only while the view exists.
        searchViewModel.searchBarEvents.observe(viewLifecycleOwner) {
            initSearchBarEvents(it)
        }
    }

    /**
     * Builds one action chip per term and appends it to the group. Remote config can override the
     * look: a non-blank color replaces the chip background, a true font flag underlines the text,
     * and a non-empty remote icon URL replaces each term's own icon. A term with no icon and no
     * remote icon gets no icon. An invalid color string makes Color.parseColor throw
     * IllegalArgumentException, which ends the loop and skips the visibility changes below.
     */
    private fun initSearchBarEvents(mostWanted: List<Terms>?) {
        try {
            mostWanted?.let {
                it.forEach { term ->
                    val chip = Chip(
                        requireActivity(),
                        null,
                        R.style.Widget_MaterialComponents_Chip_Action
                    )
                    chip.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    chip.text = term.name
                    chip.setTextAppearanceResource(R.style.ChipTextStyle_Selected)
                    searchBarEventsGroup.addView(chip)
                    chip.setOnClickListener {
                        sendToFirebaseSelectHistoryItem(
                            term.name,
                            getString(R.string.item_most_wanted)
                        )
                        // The chip sends term.searchterm as the query and term.name as the shown
                        // word, so the two can differ.
                        goToSearchTerm(term.searchterm, term.name)
                    }
                    if (searchViewModel.mostWantedColor.value?.trim()?.isNotEmpty() == true) {
                        chip.chipBackgroundColor =
                            ColorStateList.valueOf(Color.parseColor(searchViewModel.mostWantedColor.value))
                    }

                    if (searchViewModel.mostWantedFont.value != null) {
                        if (searchViewModel.mostWantedFont.value == true) {
                            // Assigns the flag rather than OR-ing it, so UNDERLINE_TEXT_FLAG
                            // becomes the only paint flag.
                            chip.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        }
                    }
                    if (searchViewModel.mostWantedIcon.value == null || searchViewModel.mostWantedIcon.value!!.isEmpty()) {
                        if (term.icon.isNotEmpty()) {
                            loadIcon(term.icon, chip)
                        }
                    } else {
                        loadIcon(searchViewModel.mostWantedIcon.value!!, chip)
                    }
                }
            }
            // Runs even when mostWanted is null. hideOrShowMostWanted then hides the group again
            // if the field already has text.
            skeletonSearchMostWanted.visibility = View.GONE
            searchBarEventsGroup.visibility = View.VISIBLE
            hideOrShowMostWanted(searchEditText.text.toString().trim())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picasso holds Targets by weak reference, so the target is stored in chip.tag to keep it
     * alive until the 30x30, center-cropped bitmap arrives.
     */
    private fun loadIcon(icon: String, chip: Chip) {
        val target = getTargetOfPicasso(chip)
        Picasso.get().load(icon).resize(30, 30).centerCrop().into(target)
        chip.tag = target
    }

    /**
     * All three callbacks write to the same chip: the placeholder while loading, the bitmap on
     * success and the error drawable on failure. The success path is wrapped because
     * requireActivity throws if the dialog has detached before the image arrives.
     */
    private fun getTargetOfPicasso(targetChip: Chip): Target {
        return object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    val resources: Resources? = requireActivity().resources
                    if (resources != null) {
                        targetChip.chipIcon = BitmapDrawable(
                            resources,
                            bitmap
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                targetChip.chipIcon = errorDrawable
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                targetChip.chipIcon = placeHolderDrawable
            }
        }
    }

    /**
     * Both trackers run before the activity starts. The screen gets SEARCH_BY_TERM with searchTerm
     * as both query and title, the shown word under the namespaced SEARCH_WORD key, and up to 100
     * characters of the last keyword suggestions. For example a chip with searchterm "tv-4k" and
     * name "TV 4K" sends "tv-4k" as query and title and "TV 4K" as the word.
     */
    private fun goToSearchTerm(searchTerm: String, searchWord: String) {
        ZenvotoAnalyticsManager.trackSearch(searchTerm)
        sendSASSearchByWordsTag(searchTerm)
        val intent = Intent(requireActivity(), SubCategoriaActivity::class.java)
        val bundle = Bundle()
        bundle.run {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", searchTerm)
            putBoolean("showToolbarTitle", true)
            putString("cTitulo", searchTerm)
            putString(SEARCH_WORD, searchWord)
            putString("route", "termino")
            putString(
                "suggestedWords",
                getSuggestedWordsListToString(suggestedWordsList)
            )
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Empty text sends no request. The untrimmed text goes along with the stored default store id
     * and the argument "4". Each call also attaches an observer that sends suggestion emissions to
     * initSearchList.
     */
    private fun getSearch() {
        if (searchEditText.text.toString().isNotEmpty()) {
            homeViewModel.callSearchSuggestion(
                Search(
                    Helpers.getPrefe(
                        "storeid_default",
                        ""
                    ),
                    searchEditText.text.toString(),
                    "4"
                )
            )
        }

        homeViewModel.suggestion.observe(this) { suggestion ->
            initSearchList(suggestion)
        }
    }

    /**
     * Entries with identifier "Keyword" fill the suggested-words list as type 1, "Category"
     * entries fill the categories list as type 2, and any other identifier is ignored.
     */
    private fun initSearchList(suggestion: ArrayList<Suggestion>) {
        suggestion.forEach {
            when (it.identifier) {
                "Keyword" -> {
                    initKeywordAdapter(it.entry, 1)
                }
                "Category" -> {
                    initKeywordAdapter(it.entry, 2)
                }
            }
        }
    }

    // typeSearchSuggested: 1 for suggested keywords, 2 for suggested categories
    private fun initKeywordAdapter(
        list: List<SuggestionEntry>,
        typeSearchSuggested: Int
    ) {
        // Both branches show at most the first three entries but keep the full list in the field,
        // so analytics and extras can see more than is shown.
        when (typeSearchSuggested) {
            1 -> {
                recyclerSearchSuggested.layoutManager = LinearLayoutManager(requireActivity())
                val adapter = KeywordSearchAdapter(
                    requireActivity(),
                    list.take(3).toMutableList(),
                    typeSearchSuggested,
                    { term, _, _ ->
                        sendToFirebaseSelectSearchTerm(
                            getString(R.string.suggested_word),
                            term
                        )
                        // The search starts before the word is saved; this save does not go
                        // through the 10-word count check in validateSearchWord.
                        goToSearchTerm(term, term)
                        saveSearchWord(term)
                    },
                    { term ->
                        sendToFirebaseSelectArrowEvent(
                            getString(R.string.suggested_word),
                            term
                        )
                        // The arrow only fills the field, which triggers the TextWatcher and new
                        // suggestions for that word.
                        updateTextFieldSearch(term)
                    }
                )
                recyclerSearchSuggested.adapter = adapter
                recyclerSearchSuggested.isNestedScrollingEnabled = false
                recyclerSearchSuggested.setItemViewCacheSize(list.size)
                suggestedWordsList = list
            }
            2 -> {
                // Only the heading follows the list size; the recycler gets an adapter even when
                // the list is empty.
                if (list.isNotEmpty()) categoriesText.visibility = View.VISIBLE else categoriesText.visibility = View.GONE
                recyclerCategories.layoutManager = LinearLayoutManager(requireActivity())
                val adapter = KeywordSearchAdapter(
                    requireActivity(),
                    list.take(3).toMutableList(),
                    typeSearchSuggested,
                    { category, nodeId, categoryName ->
                        val categoryReserved = categoryName.split(">")
                        val searchType = getString(R.string.category_word)
                        sendToFirebaseSelectSearchTerm(searchType, categoryReserved.last())
                        goSearchCategories(category, nodeId, categoryName)
                    },
                    { _ -> }
                )
                recyclerCategories.adapter = adapter
                recyclerCategories.isNestedScrollingEnabled = false
                recyclerCategories.setItemViewCacheSize(list.size)
                categoriesList = list
            }
        }
    }

    /**
     * Clearing first makes the TextWatcher run twice: once with empty text, which loads the full
     * history, and then with the term, which loads matching history and suggestions. The cursor is
     * then moved to the end of the term.
     */
    private fun updateTextFieldSearch(term: String) {
        if (term.isNotEmpty()) {
            searchEditText.setText("")
            searchEditText.setText(term)
            searchEditText.setSelection(term.length)
        }
    }

    /**
     * A category value of "1" opens the department screen chosen by ClassSelector from nodeId and
     * the activity's top categories, which may be null if they were never loaded. Any other value
     * opens the term listing with SEARCH_BY_CATEGORY, the subcategory id, the trimmed field text
     * and the suggestion string.
     */
    private fun goSearchCategories(category: String, nodeId: String, categoryName: String) {
        val intent: Intent
        val bundle = Bundle()
        hideKeyBoard()
        MedalliaDigital.setCustomParameter("SearchBar", true)
        if (category == "1") {
            val categories: ArrayList<Category>? = homeViewModel.getTopCategories().value
            intent = Intent(
                requireActivity(),
                ClassSelector.getDepartmentClass(nodeId, categories)
            )
            bundle.putString("nIdCategoria", nodeId)
            bundle.putInt("typeScreen", SEARCH_CATEGORY)
            intent.putExtras(bundle)
        } else {
            intent = Intent(requireActivity(), SubCategoriaActivity::class.java)
            bundle.putInt("typeScreen", SEARCH_BY_CATEGORY)
            bundle.putString("idSubcategory", nodeId)
            bundle.putString("route", "/buscador/lp/termino")
            bundle.putString("searchWord", searchEditText.text.toString().trim())
            bundle.putString("categoryName", categoryName)
            bundle.putString(
                "suggestedWords",
                getSuggestedWordsListToString(suggestedWordsList)
            )
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Does nothing when the activity is gone or no view in it has focus, because the keyboard is
     * hidden through the focused view's window token.
     */
    private fun hideKeyBoard() {
        activity?.let {
            val view = it.currentFocus
            if (view != null) {
                val manager: InputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * Joins the terms with "|" and cuts the result to its first 100 characters, which can split a
     * word. For example ["tv", "tablet"] gives "tv|tablet". Null, an empty list or an empty result
     * gives "NA". The return inside let leaves the whole function, since let is inline.
     */
    private fun getSuggestedWordsListToString(list: List<SuggestionEntry>?): String {
        var suggestedWords = "NA"
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, word ->
                    builder.append(word.term)
                    if (index != list.size - 1)
                        builder.append("|")
                }
            }
            suggestedWords = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return suggestedWords
    }

    /**
     * Non-empty text shows suggestions and categories, hides the most-wanted title and chips, and
     * filters history by the trimmed text. Empty text does the reverse and reloads the full
     * history for the client.
     */
    private fun hideOrShowMostWanted(value: String) {
        if (value.isNotEmpty()) {
            mostWantedSearchText.visibility = View.GONE
            searchBarEventsGroup.visibility = View.GONE
            recyclerSearchSuggested.visibility = View.VISIBLE
            containerCategories.visibility = View.VISIBLE
            getSearchHistoryBySearchWord(searchEditText.text.toString().trim())
            containerChipGroup.visibility = View.GONE
        } else {
            mostWantedSearchText.visibility = View.VISIBLE
            searchBarEventsGroup.visibility = View.VISIBLE
            recyclerSearchSuggested.visibility = View.GONE
            containerCategories.visibility = View.GONE
            getSearchWordsByClient(getNumberClient())
            containerChipGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Called only from cleanSearchWord when the field is blank, which is why the search term is
     * always "NA".
     */
    private fun sendToFirebaseClose() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("busqueda_termino", "NA")
        bundle.putString("interaccion_nombre", "Cerrar(x)")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Every list field reflects the view-model values at the moment Enter is pressed, not after
     * navigation.
     */
    private fun sendToFirebaseEnterEvent(searchTerm: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("busqueda_termino", if (searchTerm.isEmpty()) "NA" else searchTerm)
        bundle.putString("interaccion_nombre", "Buscar - Enter")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Called before updateTextFieldSearch, so "busqueda_termino" still holds the untrimmed text as
     * typed, not the suggestion.
     */
    private fun sendToFirebaseSelectArrowEvent(typeSearch: String, suggestedWord: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("busqueda_termino", searchEditText.text.toString())
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_palabras_sugeridas",
            getSuggestedWordsListToString(suggestedWordsList)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("interaccion_nombre", "Flecha - $typeSearch - $suggestedWord")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Serves both history rows and most-wanted chips; typeSearch tells them apart in
     * "interaccion_nombre".
     */
    private fun sendToFirebaseSelectHistoryItem(query: String, typeSearch: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString(
            "busqueda_termino",
            if (searchEditText.text.toString().trim().isNotEmpty())
                searchEditText.text.toString().trim()
            else
                "NA"
        )
        bundle.putString("texto_opción", query)
        bundle.putString("interaccion_nombre", "$typeSearch - $query")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Runs before the row is deleted, so "lista_historial" still contains the word being removed.
     */
    private fun sendToFirebaseDeleteHistoryItem(search: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString(
            "busqueda_termino",
            if (searchEditText.text.toString().trim().isNotEmpty())
                searchEditText.text.toString().trim()
            else
                "NA"
        )
        bundle.putString("texto_opción", search)
        bundle.putString("interaccion_nombre", "Eliminar historial de búsqueda - $search")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Called before the field is cleared, so the logged term is the one being erased.
     */
    private fun sendToFirebaseDeleteSearch(search: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("busqueda_termino", search)
        bundle.putString("interaccion_nombre", "Borrar búsqueda(x) con término de búsqueda")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * The only event here without a "busqueda_termino" field.
     */
    private fun sendToFirebaseGoBack() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("interaccion_nombre", "Regresar")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Like the other bundles, a blank field is logged as "NA".
     */
    private fun sendToFirebaseGoCart() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedListToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString(
            "busqueda_termino",
            if (searchEditText.text.toString().trim().isNotEmpty())
                searchEditText.text.toString().trim()
            else
                "NA"
        )
        bundle.putString("interaccion_nombre", "Abrir carrito")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Differs from the other events: the most-wanted list is comma-separated through
     * getMostWantedToString, and the categories list holds at most the first three entries.
     */
    private fun sendToFirebaseSearchForVoice() {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_mas_buscado",
            getMostWantedToString(searchViewModel.searchBarEvents.value)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        val searchTerm = searchEditText.text.toString().trim()
        bundle.putString("busqueda_termino", if (searchTerm.isEmpty()) "NA" else searchTerm)
        bundle.putString("lista_categorias", getCategoriesVoiceListToString(categoriesList))
        bundle.putString("interaccion_nombre", "Búsqueda por voz")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * The typed text is logged untrimmed, while the chosen suggestion or category name goes in
     * "texto_opción".
     */
    private fun sendToFirebaseSelectSearchTerm(typeSearch: String, searchTerm: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", "/buscador")
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("busqueda_termino", searchEditText.text.toString())
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        bundle.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        bundle.putString(
            "lista_palabras_sugeridas",
            getSuggestedWordsListToString(suggestedWordsList)
        )
        bundle.putString(
            "lista_historial",
            getHistoryWordsListToString(searchViewModel.searchWordsByClientNumber.value)
        )
        bundle.putString("lista_categorias", getCategoriesListToString(categoriesList))
        bundle.putString("texto_opción", searchTerm)
        bundle.putString("interaccion_nombre", "Sugerencias - $typeSearch - $searchTerm")
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * The same word is sent under three keys in one "Buscador" app event.
     */
    private fun sendSASSearchByWordsTag(word: String) {
        val map: MutableMap<String, String> = HashMap()
        map["palabraBusqueda"] = word
        map["palabraBusquedaSlider2"] = word
        map["palabraBusquedaOfertasE"] = word
        SASCollector.getInstance().addAppEvent("Buscador", map)
    }

    private fun getSoftInputMode(window: Window) = window.attributes.softInputMode

    /**
     * Uses only the last ">" segment of each path, joined with "|". For example paths "A>B" and
     * "C>D>E" give "B|E". The 100-character cap and "NA" rules match
     * getSuggestedWordsListToString.
     */
    private fun getCategoriesListToString(list: List<SuggestionEntry>?): String {
        var categories = "NA"
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, suggestionEntry ->
                    builder.append(suggestionEntry.fullPath.split(">").last())
                    if (index != list.size - 1) builder.append("|")
                }
            }
            categories = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return categories
    }

    /**
     * Takes only the first three entries. The separator is skipped at index min(2, size - 1), so
     * no separator trails. With five entries "A".."E" it gives "A|B|C"; with two it gives "A|B".
     * Errors are logged with Log.e instead of a stack trace.
     */
    private fun getCategoriesVoiceListToString(list: List<SuggestionEntry>?): String {
        var categories = "NA"
        var error = ""
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, suggestionEntry ->
                    if (index < 3) {
                        builder.append(suggestionEntry.fullPath.split(">").last())
                        if (index != minOf(2, list.size - 1)) builder.append("|")
                    }
                }
            }
            categories = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            error = ex.localizedMessage ?: error
            Log.e("error", error)
        }
        return categories
    }

    /**
     * Joins the names with "," where getMostWantedListToString uses "|"; the other rules are the
     * same.
     */
    private fun getMostWantedToString(list: List<Terms>?): String {
        var mostWanted = "NA"
        var error = ""
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, terms ->
                    builder.append(terms.name)
                    if (index != list.size - 1) builder.append(",")
                }
            }
            mostWanted = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            error = ex.localizedMessage ?: error
            Log.e("error", error)
        }
        return mostWanted
    }

    /**
     * Pipe-separated most-wanted names, e.g. ["Sofás", "TV"] gives "Sofás|TV", capped at 100
     * characters, or "NA" when there is nothing.
     */
    private fun getMostWantedListToString(list: List<Terms>?): String {
        var mostWanted = "NA"
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, terms ->
                    builder.append(terms.name)
                    if (index != list.size - 1) builder.append("|")
                }
            }
            mostWanted = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return mostWanted
    }

    /**
     * Joins each history row's search text with "|", with the same 100-character cap and "NA"
     * fallback.
     */
    private fun getHistoryWordsListToString(list: List<SearchWords>?): String {
        var wordsHistory = "NA"
        try {
            val builder = StringBuilder()
            list?.let {
                if (it.isEmpty()) return "NA"
                list.forEachIndexed { index, searchWords ->
                    builder.append(searchWords.search)
                    if (index != list.size - 1) builder.append("|")
                }
            }
            wordsHistory = if (builder.toString() != "") {
                if (builder.toString().length > 100) builder.toString()
                    .substring(0, 100) else builder.toString()
            } else {
                "NA"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return wordsHistory
    }

    /**
     * The voice event is logged first, then the current untrimmed text is passed to the voice
     * screen under "search".
     */
    private fun goSearchForVoice() {
        sendToFirebaseSearchForVoice()
        val intent = Intent(requireActivity(), SearchForVoiceActivity::class.java)
        intent.putExtra("search", searchEditText.text.toString())
        startActivity(intent)
    }
}
