/*
 * Runs a voice search dialog. It listens through the platform SpeechRecognizer, takes the first
 * recognized phrase and asks SearchViewModel for matching products. It then opens
 * SubCategoriaActivity with the result, or shows a retry or suggested-words state when nothing is
 * found. onResume starts each listening cycle through loadVoice, which resets the UI and calls
 * getVoice to build a fresh recognizer; recognizer errors loop back into loadVoice, and onPause or
 * finish tear the recognizer down. The fields typeModal and errorsCount carry the dialog's state
 * between callbacks, and almost every step logs an analytics event built by sendEventsToFirebase.
 */
package com.veldedex.coppelapp.search.view

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.helpers.CustomButton
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.search.model.SearchProducts
import com.veldedex.coppelapp.search.viewmodel.SearchViewModel
import com.ralnoro.mkt.mobile.sdk.SASCollector
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Locale
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_FOR_VOICE

@AndroidEntryPoint
class SearchForVoiceActivity : Hilt_SearchForVoiceActivity() {
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var analyticsViewModel: AnalyticsViewModel
    private lateinit var closeButton: ImageButton
    /**
     * Recreated on every listening cycle by getVoice, so every destroy call acts on the newest
     * instance held here.
     */
    private lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var speechRecognizerIntent: Intent
    private lateinit var messageText: TextView
    private lateinit var searchVoiceImage: ImageView
    private lateinit var containerSearchVoiceIcon: LinearLayout
    private lateinit var containerSearch: LinearLayout
    private lateinit var loadingView: LottieAnimationView
    private lateinit var containerErrorLayout: LinearLayout
    private lateinit var tryAgainButton: CustomButton
    private lateinit var containerSuggestedLayout: LinearLayout
    /**
     * Term passed in through the "search" extra; logged with the greeting and listening events and
     * with the close events from those stages, instead of the spoken phrase.
     */
    private var searchTerm = ""
    /**
     * First recognized phrase of the latest result, logged from the phrase-received, loading,
     * not-found and suggested stages.
     */
    private var searchVoiceTerm = ""
    /**
     * Counts showError calls since the last onResume; from 5 on, showError switches to the
     * suggested-words screen.
     */
    private var errorsCount = 0
    /**
     * Dialog stage used when logging a close: 0 greeting, 1 listening, 2 phrase received, 3 search
     * sent, 4 not found, 5 suggested words.
     */
    private var typeModal = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_voice)

        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        analyticsViewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]

        closeButton = findViewById(R.id.closeButton)
        messageText = findViewById(R.id.messageText)
        containerSearchVoiceIcon = findViewById(R.id.containerSearchVoiceIcon)
        containerSearch = findViewById(R.id.containerSearch)
        searchVoiceImage = findViewById(R.id.searchVoiceImage)
        loadingView = findViewById(R.id.loadingView)
        containerErrorLayout = findViewById(R.id.containerErrorLayout)
        tryAgainButton = findViewById(R.id.tryAgainButton)
        containerSuggestedLayout = findViewById(R.id.containerSuggestedLayout)
        // Created here so the lateinit field is set before any destroy call; getVoice destroys and
        // replaces it when onResume starts listening.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)

        // A result with products leads to the product list, while an empty catalogEntryView counts
        // as a failed search; either way the loader is swapped back for the microphone icon first.
        searchViewModel.getSearchProducts().observe(this) {
            searchVoiceImage.visibility = View.VISIBLE
            loadingView.visibility = View.GONE

            if (it.catalogEntryView.isNotEmpty()) {
                goToSearchTerm(it)
            } else {
                showError()
            }
        }

        // A failed request takes the same path as an empty result, so it also counts toward
        // errorsCount.
        searchViewModel.errorSearchProducts().observe(this) {
            showError()
        }

        // When the extra is absent searchTerm stays empty, which sendEventsToFirebase logs as
        // "NA".
        intent.getStringExtra("search")?.let { searchTerm = it }

        // close modal
        closeButton.setOnClickListener {
            // Logged before finish, while typeModal still holds the stage the user closed from.
            validateTypeModal()
            finish()
        }

        tryAgainButton.setOnClickListener {
            // Trace: errors 1 to 5 show the not-found screen and leave errorsCount at 5, so the
            // button still restarts listening; the sixth error shows suggested words and leaves 6,
            // and only then does the button close the dialog.
            if (errorsCount > 5) { // cierra modal
                val route = getString(R.string.route_suggested_word)
                val eventName = getString(R.string.interaction_try_again_suggested)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)
                finish()
            } else { // se vuelve a mostrar modal de escuchando
                val route = getString(R.string.route_search_not_found)
                val eventName = getString(R.string.interaction_try_again)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)

                // Restarts through getVoice rather than loadVoice, so no greeting event is sent
                // and typeModal keeps its error value until speech begins.
                containerSearchVoiceIcon.visibility = View.VISIBLE
                containerErrorLayout.visibility = View.GONE
                messageText.text = getString(R.string.search_listening)
                tryAgainButton.visibility = View.GONE
                getVoice()
            }
        }
    }

    private fun getVoice() {
        // Free-form model with the default locale's language tag, e.g. a US English default gives
        // "en-US".
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        // The previous recognizer is released before a new one is made, so only one instance
        // listens at a time.
        speechRecognizer.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@SearchForVoiceActivity)
        speechRecognizer.startListening(speechRecognizerIntent)

        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle) {

            }
            // Marks the listening stage and switches the icon to the blue style that loadVoice
            // later resets to white.
            override fun onBeginningOfSpeech() {
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_modal_listening)
                sendEventsToFirebase(route, eventName, searchTerm)

                typeModal = 1

                messageText.text = getString(R.string.search_listening)
                containerSearchVoiceIcon.background = ContextCompat.getDrawable(this@SearchForVoiceActivity, R.drawable.circle_blue_ligth)
                containerSearch.background = ContextCompat.getDrawable(this@SearchForVoiceActivity, R.drawable.circle_blue_bold)
                searchVoiceImage.setColorFilter(ContextCompat.getColor(this@SearchForVoiceActivity, R.color.white))
            }

            override fun onRmsChanged(rmsdB: Float) {

            }

            override fun onBufferReceived(bytes: ByteArray) {

            }

            override fun onEndOfSpeech() {

            }

            // Any recognition error restarts the whole cycle through loadVoice, which returns the
            // UI to the greeting and logs the start event again.
            override fun onError(error: Int) {
                speechRecognizer.destroy()
                loadVoice()
            }

            // Only the first candidate is used; it is written into messageText because
            // goToSearchTerm and showError read the phrase back from that view.
            override fun onResults(bundle: Bundle) {
                val data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                messageText.text = data!![0]
                searchVoiceTerm = data[0]

                typeModal = 2

                // Captura evento de búsqueda por voz
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_modal_voice)
                sendEventsToFirebase(route, eventName, messageText.text.toString())

                containerSearchVoiceIcon.background = ContextCompat.getDrawable(this@SearchForVoiceActivity, R.drawable.circle_white)
                // Listening stops and the recognizer is released before the search, so no further
                // callbacks arrive while products load.
                speechRecognizer.stopListening()
                speechRecognizer.destroy()
                searchVoiceImage.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                searchProduct(data[0])
            }

            override fun onPartialResults(bundle: Bundle) {

            }

            override fun onEvent(eventType: Int, bundle: Bundle) {
            }
        })

    }


    /**
     * Resets the views to the greeting state, marks stage 0 and logs the start event before
     * opening a new recognizer; called from onResume and after each recognizer error.
     */
    private fun loadVoice() {
        typeModal = 0

        // Captura evento de inicio de búsqueda por voz
        val route = getString(R.string.route_search)
        val eventName = getString(R.string.interaction_modal_search)
        sendEventsToFirebase(route, eventName, searchTerm)

        tryAgainButton.visibility = View.GONE
        containerSuggestedLayout.visibility = View.GONE
        containerSearchVoiceIcon.visibility = View.VISIBLE
        containerErrorLayout.visibility = View.GONE
        messageText.visibility = View.VISIBLE
        messageText.text = getString(R.string.search_hello)
        tryAgainButton.text = getString(R.string.search_try_again)

        containerSearchVoiceIcon.background = ContextCompat.getDrawable(this@SearchForVoiceActivity, R.drawable.circle_white)
        containerSearch.background = ContextCompat.getDrawable(this@SearchForVoiceActivity, R.drawable.circle_white)
        searchVoiceImage.setColorFilter(ContextCompat.getColor(this@SearchForVoiceActivity, R.color.colorBlue))
        getVoice()
    }

    /**
     * Marks stage 3 and requests products with the store, city and carrier location saved in
     * preferences; the other SearchProducts arguments are fixed literals. The response arrives
     * through the observers set in onCreate.
     */
    private fun searchProduct(search: String) {
        typeModal = 3

        // Captura evento de búsqueda
        val route = getString(R.string.route_search)
        val eventName = getString(R.string.interaction_modal_loading)
        sendEventsToFirebase(route, eventName, search)
        val storeId = Helpers.getPrefe("storeid_default")
        val cityNumber = Helpers.getPrefe("num_ciudad")
        val carrierLocation = Helpers.getPrefe("carrier_location")
        searchViewModel.callSearchProducts(SearchProducts(storeId, search, "20", "1", "13", "products", cityNumber, carrierLocation))
    }

    /**
     * Passes the phrase, read from messageText as set in onResults, and the whole result,
     * serialized to JSON with Helpers.gson, to the product list. This activity is not finished and
     * stays underneath.
     */
    private fun goToSearchTerm(searchResult: ProductEntry) {
        // Captura evento de busqueda por voz realizada con éxito
        val route = getString(R.string.route_search)
        val eventName = getString(R.string.interaction_search_done)
        sendEventsToFirebase(route, eventName, messageText.text.toString())
        sendSASSearchByWordsTag(messageText.text.toString())

        val bundle = Bundle().apply {
            putInt("typeScreen", SEARCH_FOR_VOICE)
            putString("searchTerm", messageText.text.toString())
            putBoolean("showToolbarTitle", true)
            putString("cTitulo", messageText.text.toString())
            putString("searchWord", messageText.text.toString())
            putString("route", "termino")
            putString("suggestedWords", "NA")
            putString("searchResult", Helpers.gson.toJson(searchResult))
        }

        val intent = Intent(this, SubCategoriaActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * Location names come from preferences with an empty default; a '+' in the city name becomes a
     * space ("San+Pedro" logs as "San Pedro"), and an empty search term is logged as "NA".
     */
    private fun sendEventsToFirebase(route: String, eventName: String, searchTerm: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", route)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("estado_nombre", Helpers.getPrefe("nom_estado", ""))
        val city = Helpers.getPrefe("nom_ciudad", "")
        bundle.putString("ciudad_nombre", city.replace("+", " "))
        bundle.putString("busqueda_termino", searchTerm.ifEmpty { "NA" })
        bundle.putString("interaccion_nombre", eventName)
        analyticsViewModel.sendToFirebase("buscador", bundle)
    }

    /**
     * Sends the phrase as a "Buscador" app event keyed by "palabraBusqueda".
     */
    private fun sendSASSearchByWordsTag(search: String) {
        val map: MutableMap<String, String> = HashMap()
        map["palabraBusqueda"] = search
        SASCollector.getInstance().addAppEvent("Buscador", map)
    }

    private fun showError() {
        // Read before the views change, so the recognized phrase can be quoted in the not-found
        // message.
        val message = messageText.text.toString()
        containerSearchVoiceIcon.visibility = View.GONE
        messageText.visibility = View.GONE
        tryAgainButton.visibility = View.GONE
        val fadeIn = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)

        if (errorsCount < 5) { // muestra modal de error de búsqueda
            typeModal = 4

            // Captura evento de  error en búsqueda de voz
            val route = getString(R.string.route_search_not_found)
            val eventName = getString(R.string.interaction_search_not_found)
            sendEventsToFirebase(route, eventName, searchVoiceTerm)

            containerErrorLayout.visibility = View.VISIBLE
            containerErrorLayout.startAnimation(fadeIn)
            messageText.text = getString(R.string.search_not_found, "\"$message\"")
            messageText.visibility = View.VISIBLE
            messageText.startAnimation(fadeIn)
            tryAgainButton.text = getString(R.string.search_try_again)
            tryAgainButton.visibility = View.VISIBLE
        } else {
            typeModal = 5

            // Captura evento de búsqueda con error de learning
            val route = getString(R.string.route_suggested_word)
            val eventName = getString(R.string.interaction_learning_modal)
            sendEventsToFirebase(route, eventName, searchVoiceTerm)

            messageText.text = getString(R.string.search_suggested)
            messageText.visibility = View.VISIBLE
            messageText.startAnimation(fadeIn)
            containerSuggestedLayout.visibility = View.VISIBLE
            tryAgainButton.text = getString(R.string.search_try_suggested_button)
            tryAgainButton.visibility = View.VISIBLE
        }
        // Incremented after the branch is chosen, so the check above sees only the earlier errors.
        errorsCount++
    }

    /**
     * Logs the close event matching the current typeModal; a value outside 0 to 5 logs nothing.
     */
    private fun validateTypeModal() {
        when (typeModal) {
            0 -> {
                // Captura evento de cierra modal de buscando
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_close_modal_search)
                sendEventsToFirebase(route, eventName, searchTerm)
            }
            1 -> {
                // Captura evento de cierra modal de escuchando
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_close_modal_listening)
                sendEventsToFirebase(route, eventName, searchTerm)
            }
            2 -> {
                // Captura evento de cierra modal de búsqueda por voz
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_close_modal_voice)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)
            }
            3 -> {
                // Captura evento de cierra modal de buscando
                val route = getString(R.string.route_search)
                val eventName = getString(R.string.interaction_close_modal_loading)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)
            }
            4 -> {
                // Captura evento de cierra modal de búsqueda sin resultados
                val route = getString(R.string.route_search_not_found)
                val eventName = getString(R.string.interaction_close_modal_search_not_found)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)
            }
            5 -> {
            // Captura evento de cierra modal de búsqueda sin resultados y con palabras sugeridas
                val route = getString(R.string.route_suggested_word)
                val eventName = getString(R.string.interaction_close_modal_learning)
                sendEventsToFirebase(route, eventName, searchVoiceTerm)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Remueve animación
        overridePendingTransition(0, 0)
        speechRecognizer.destroy()
    }

    /**
     * Releasing the recognizer when the screen leaves the foreground stops listening; onResume
     * builds a new one.
     */
    override fun onPause() {
        super.onPause()
        speechRecognizer.stopListening()
        speechRecognizer.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground starts a new listening cycle and clears the error count,
        // so the retry limit applies per visit.
        loadVoice()
        errorsCount = 0
    }
}
