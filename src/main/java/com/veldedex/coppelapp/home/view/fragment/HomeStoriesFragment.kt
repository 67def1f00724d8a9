package com.veldedex.coppelapp.home.view.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryComponent
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StorylyDataSource
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.StorylyListener
import com.fentavio.storyly.StorylyView
import com.fentavio.storyly.analytics.StorylyEvent
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import app.ui.binding.HomeStoriesBinding
import java.util.Locale

private const val FIREBASE_EVENT_HOME_INTERACTION = "home"

private const val FIREBASE_EVENT_STORIES_INTERACTION = "historias"

private const val FIREBASE_ID_PROMO_HOME_STORY = "promo_id_inicio"

private const val FIREBASE_COMPONENT_HOME_STORY = "promo_componente_inicio"

private const val FIREBASE_POSITION_HOME_STORY = "promo_posicion_inicio"

private const val FIREBASE_CREATIVO_HOME_STORY = "promo_creativo_inicio"

private const val FIREBASE_PROMOTION_NAME_INTERACTIONS = "Selección promoción"

class HomeStoriesFragment: Fragment() {

    private var isFirstStoriesLoaded: Boolean = false

    private lateinit var layoutHomeStoriesBinding: HomeStoriesBinding

    private lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var profileType: String

    /**
     * Obtiene el identificador del producto determinado por su PartNumber
     * en base a la URL.
     *
     * @param storyUrl Segmento de la URL de la promoción.
     * @param type Prefijo del producto.
     * @return El producto obtenido de la URL.
     * */
    private fun getProductFromUri(storyUrl: String, type: String): String =
        storyUrl.split("-").takeIf { adUrlList ->
            adUrlList.isNotEmpty()
        }?.let { adUrlList ->
            "$type${adUrlList[(adUrlList.size - 1)]}"
        } ?: ""

    private fun getStoryListener() = object : StorylyListener {

        override fun storylyActionClicked(storylyView: StorylyView?, story: Story?) {
            super.storylyActionClicked(storylyView, story)
        }

        override fun storylyEvent(
            storylyView: StorylyView,
            storylyEvent: StorylyEvent,
            storyGroup: StoryGroup?,
            story: Story?,
            storyComponent: StoryComponent?
        ) {
            // Analytics run before the default listener behaviour.
            validateStoriesEvents(storylyEvent, storyGroup, story)
            super.storylyEvent(storylyView, storylyEvent, storyGroup, story, storyComponent)
        }

        override fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {
            super.storylyLoadFailed(storylyView, errorMessage)
            // A failed load hides the strip entirely.
            layoutHomeStoriesBinding.storiesView.visibility = View.GONE
        }

        override fun storylyLoaded(
            storylyView: StorylyView,
            storyGroupList: List<StoryGroup>,
            storylyDataSource: StorylyDataSource
        ) {
            // Hides the strip when Storyly returns no groups, so no empty space is left on the
            // home screen.
            layoutHomeStoriesBinding.storiesView.visibility = if (storyGroupList.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            super.storylyLoaded(storylyView, storyGroupList, storylyDataSource)
        }

        override fun storylyStoryDismissed(storylyView: StorylyView?) {
            super.storylyStoryDismissed(storylyView)
        }

        override fun storylyStoryShowFailed(storylyView: StorylyView?, errorMessage: String?) {
            super.storylyStoryShowFailed(storylyView, errorMessage)
        }

        override fun storylyStoryShown(storylyView: StorylyView?) {
            super.storylyStoryShown(storylyView)
        }

        override fun storylyUserInteracted(
            storylyView: StorylyView?,
            storyGroup: StoryGroup?,
            story: Story?,
            storyComponent: StoryComponent?
        ) {
            super.storylyUserInteracted(storylyView, storyGroup, story, storyComponent)
        }

    }

    /**
     * En caso de encontrar una URL en la historia la obtendrá, de lo contrario obtendrá
     * el iconUrl del grupo de historias.
     *
     * @param story Historia cargada.
     * @param group Grupo de la historia cargada.
     *
     * @return URL de la Historia, NA en caso contrario.
     * */
    private fun getUrl(story: Story?, group: StoryGroup?): String =
        story?.media?.actionUrl?: group?.iconUrl ?: "NA"

    private fun goToDetailProduct(partNumber: String) {
        val bundle = Bundle()
        bundle.apply {
            putString("journal", JournalUtils.ProductDetail.toString())
            putBoolean("byPartNumber", true)
            putString("partNumber", partNumber)
        }
        IntentUtils.intentToProductDetail(requireContext(), bundle)
    }

    private fun goToLends() {
        val bundle = Bundle().apply {
            putBoolean("isFromLoanAbandoned", true)
            putString("loanType", "Abandonado")
            putString("tipo_cliente", profileType)
        }
        IntentUtils.intentToLends(requireContext(), bundle)
    }

    private fun goToSearchTerm(term: String) {
        IntentUtils.intentToSubCategory(requireContext(), Bundle().apply {
            putInt(getString(R.string.n_screen_type), 3)
            // The same term is stored under both the search and search-word keys.
            putString(getString(R.string.c_search), term)
            putString(getString(R.string.search_word), term)
            putString(getString(R.string.route), getString(R.string.rule))
            putBoolean(getString(R.string.is_from_carousel), true)
        })
    }

    private fun initStoriesListeners() {
        with(layoutHomeStoriesBinding) {
            storiesView.apply {
                // The key and share URL come from string resources.
                storylyInit = StorylyInit(getString(R.string.STORYLY_KEY))
                storylyShareUrl = resources.getString(R.string.share_url_veldedex)
                storylyListener = getStoryListener()
            }
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeStoriesBinding.inflate(inflater, container, false).also { layoutBinding ->
            layoutHomeStoriesBinding = layoutBinding
        }.root

    /**
     * Tag interaccion cuando el usuario selecciona una Historia
     *
     * @param story Historia del grupo de historias.
     * @param group Grupo de historias cargado.
     * */
    private fun nativeTagStoryOpened(story: Story?, group: StoryGroup?) {
        val params = Bundle().apply {
            val items = ArrayList<Parcelable?>()
            val url = getUrl(story, group)
            val item = Bundle().apply {
                // With a null story the item bundle stays empty but is still added and sent under
                // select_promotion.
                story?.let {_story ->
                    putString("promotion_id", "Home - Historias_${group?.index?.plus(1)}")
                    putString("promotion_name", _story.title)
                    putString("creative_name", url)
                    putString("creative_slot", "NA")
                    putString("location_id", "${group?.index?.plus(1)}")
                }
            }
            items.add(item)
            putParcelableArray("items", items.toTypedArray())
        }
        analyticsViewModel.sendToFirebase("select_promotion", params)
        tagStorySelected(story, group)
    }

    /**
     * Abre una historia nativa cargada con Storyly.
     *
     * @param story Historia cargada.
     * */
    private fun openDeepLink(story: Story?) {
        story?.let {_story ->
            val actionUrl = _story.media.actionUrl
            val urlFragment = Utilities.getLastSegmentFromURI(actionUrl)
            // Branches are checked top to bottom, so a segment that looks like a product opens the
            // product detail before the exact-match routes are tried. Anything else falls through
            // to a search with the segment, and a story with no action URL opens nothing.
            when {
                urlFragment.validateUrlProduct() -> {
                    goToDetailProduct(urlFragment)
                }
                urlFragment == "solicitar-prestamo-personal" -> {
                    goToLends()
                }
                urlFragment == "abonar-en-linea" -> {
                    IntentUtils.intentToPayments(requireContext(), Bundle())
                }
                urlFragment == "LogonForm" -> {
                    IntentUtils.intentToLogin(requireContext(), Bundle())
                }
                else -> {
                    actionUrl?.let {
                        goToSearchTerm(urlFragment)
                    }
                }
            }
        }
    }

    /**
     * Envia la información capturada en el evento de Standar para Firebase.
     * Utiliza Bundle como headers principales.
     *
     * @param event Nombre principal del evento a reportar
     * @param params Información a enviar en formato Bundle
     *
     * */
    private fun sendToFirebase(event: String, params: Bundle, delay: Long = 0L) {
        val analyticsData = EventData(event, params, delay)
        analyticsViewModel.sendEventToFirebase(analyticsData)
    }

    /**
     * Setea los valores generales requeridos para la creación del evento de Firebase.
     *
     * @return Bundle con los datos globales. Permite inyectar el bundle en la construcción del evento.
     * */
    private fun setBasicBundleData(story: Story?, group: StoryGroup?): Bundle =
        Bundle().apply {
            putString("nav_ruta", "/home")
            putString("nav_tipoevento", "i")
            // Stored state and city names have "+" turned into spaces. They are empty when the
            // preference is absent.
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString(FIREBASE_COMPONENT_HOME_STORY, group?.title)
            // Safe calls inside string templates yield the text "null" when the group or story is
            // missing, not an empty value.
            putString(FIREBASE_POSITION_HOME_STORY, "${group?.index?.plus(1)}")
            putString(FIREBASE_CREATIVO_HOME_STORY, group?.iconUrl)
            putString(FIREBASE_ID_PROMO_HOME_STORY, "Home|${group?.title}_${group?.index?.plus(1)}")
            putString("promo_componente", story?.title)
            putString("promo_posicion", "${story?.index?.plus(1)}")
            // An empty string is used here when there is no action URL, unlike getUrl, which falls
            // back to "NA".
            putString("promo_creativo", story?.media?.actionUrl ?: "")
            putString(
                "promo_id",
                "Home|${group?.title}_${group?.index?.plus(1)}|${story?.title}_${story?.index?.plus(1)}"
            )
        }

    /***
     * Evento de Historia visibilizada por primera vez durante la sesión del usuario en la App.
     *
     * @param group Grupo de historias cargado.
     * */
    private fun tagHomeStoriesLoaded(group: StoryGroup?) {
        // The flag lives on the fragment instance, so only the first group opening sends
        // view_promotion. It is set even when the group is null, so a null first group also uses
        // up that single send.
        if (!isFirstStoriesLoaded) {
            isFirstStoriesLoaded = true
            group?.let {_group ->
                val params = Bundle().apply {
                    val items = arrayListOf<Bundle?>()
                    items.add(Bundle().apply {
                        putString("promotion_id", "Home - Historias_${_group.index + 1}")
                        putString("promotion_name", _group.title)
                        putString("creative_name", _group.iconUrl)
                        putString("creative_slot", "NA")
                        putString("location_id", "${_group.index + 1}")
                    })
                    putParcelableArray("items", items.toTypedArray())
                }
                // The event carries a 3000 ms delay into EventData instead of the zero default
                // used elsewhere.
                sendToFirebase("view_promotion", params, 3000L)
            }
        }
    }

    /**
     * Tag interacción cuando se selecciona el deeplink de la Historia.
     *
     * @param story Historia cargada con Storyly.
     * */
    private fun tagNativeStoryDeepLinkOpened(story: Story?) {
        val params = Bundle().apply {
            val items = ArrayList<Parcelable?>()
            val item = Bundle().apply {
                story?.let {_story ->
                    putString("promotion_id", "Home - Historias Cargadas")
                    putString("promotion_name", _story.title)
                    putString("creative_name", _story.media.actionUrl)
                    putString("creative_slot", "NA")
                    putString("location_id", "${_story.index + 1}")
                }
            }
            items.add(item)
            putParcelableArray("items", items.toTypedArray())
        }
        analyticsViewModel.sendToFirebase("select_promotion", params)
    }

    /**
     * Tag interacción cuando la Historia es visibilizada.
     *
     * @param story Objeto de la Historia cargada.
     * @param group Grupo de historias integrada.
     * */
    private fun tagNativeStoryViewed(story: Story?, group: StoryGroup?) {
        val url = getUrl(story, group)
        val params = Bundle().apply {
            val items = arrayListOf<Bundle?>()
            val item = Bundle().apply {
                story?.let {_story ->
                    putString("promotion_id", "Home - Historias Cargadas")
                    putString("promotion_name", _story.title)
                    putString("creative_name", url)
                    putString("creative_slot", "NA")
                    putString("location_id", "${_story.index + 1}")
                }
            }
            items.add(item)
            putParcelableArray("items", items.toTypedArray())
        }
        analyticsViewModel.sendToFirebase("view_promotion", params)
    }

    /**
     * Tag interacciones en la historia deepLink cargada.
     *
     * @param bundle Datos generales del evento.
     * @param story Objeto historia.
     * */
    private fun tagStoryDeepLinkOpened(bundle: Bundle, story: Story?) {
        bundle.apply {
            putString(
                "interaccion_nombre",
                "Historia cargada - $FIREBASE_PROMOTION_NAME_INTERACTIONS")
            // Empty when the deep link has no pr-/pm- last segment.
            putString("prod_sku", validateDeepLinkProduct(story))
        }
        analyticsViewModel.sendToFirebase(FIREBASE_EVENT_STORIES_INTERACTION, bundle)
        tagNativeStoryDeepLinkOpened(story)
        // The interaction is tagged before navigating, so the events go out even though
        // openDeepLink then starts another screen.
        openDeepLink(story)
    }

    /***
     * Tag interacciones cuando la Historia es cerrada de forma natural.
     *
     * @param bundle Datos generales del evento.
     * @param group Grupo de Historias cargado.
     * */
    private fun tagStoryGroupClosed(bundle: Bundle, group: StoryGroup?) {
        var urlFragment = "NA"
        // Walks every story in the group and keeps the last segment that looks like a product.
        // Only the first URL of each story is inspected, and a null first entry is treated as
        // "NA". The SKU stays "NA" when the group is null or no story matches.
        group?.run {
            stories?.let { storyList ->
                for (story in storyList) {
                    story.media.actionUrlList?.let { urls ->
                        if (urls.isNotEmpty()) {
                            val _actionUrl = urls[0] ?: "NA"
                            val segment = Utilities.getLastSegmentFromURI(_actionUrl)
                            if (segment.validateUrlProduct()) {
                                urlFragment = segment
                            }
                        }
                    }
                }
            }
        }
        bundle.apply {
            putString("interaccion_nombre", "Historia cargada - Cerrar historia")
            putString("prod_sku", urlFragment)
        }
        analyticsViewModel.sendToFirebase(FIREBASE_EVENT_STORIES_INTERACTION, bundle)
    }

    /**
     * Tag Historia cargada por Storyly.
     *
     * @param story Historia cargada.
     * @param group Grupo de la Historia cargada.
     * */
    private fun tagStoryLoaded(story: Story?, group: StoryGroup?) {
        val url = getUrl(story, group)
        val bundle = Bundle().apply {
            // Nothing is written when the story is null, so an empty bundle is still sent.
            // promo_id here is a fixed label, not the composed id from setBasicBundleData.
            story?.let {_story ->
                putString("nav_ruta", "/home")
                putString("nav_tipoevento", "i")
                putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
                putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
                putString(FIREBASE_COMPONENT_HOME_STORY, group?.title)
                putString(FIREBASE_POSITION_HOME_STORY, "${group?.index?.plus(1)}")
                putString(FIREBASE_CREATIVO_HOME_STORY, group?.iconUrl)
                putString(FIREBASE_ID_PROMO_HOME_STORY, "Home|${group?.title}_${group?.index?.plus(1)}")
                putString("promo_componente", _story.title)
                putString("promo_posicion", "${_story.index + 1}")
                putString("promo_creativo", url)
                putString("promo_id", "Home - Historia cargada")
                putString(
                    "interaccion_nombre",
                    "Historia cargada - Home_${group?.index?.plus(1)}"
                )
            }
        }
        analyticsViewModel.sendToFirebase(FIREBASE_EVENT_STORIES_INTERACTION, bundle)
    }

    /**
     * Tag interacción cuando se visualiza la siguiente Historia
     *
     * @param bundle Datos generales del evento.
     * @param isTapInteraction Bandera para indicar si el cambio fue por tap o deslizamiento.
     * */
    private fun tagStoryNext(bundle: Bundle, isTapInteraction: Boolean) {
        // Produces for example "Historia cargada - Cambiar historia Tap" for a tap and "...
        // Deslizar" for a swipe.
        val interactionValue = "Historia cargada - Cambiar historia " + if (isTapInteraction) {
            "Tap"
        } else {
            "Deslizar"
        }
        bundle.putString("interaccion_nombre", interactionValue)
        analyticsViewModel.sendToFirebase(FIREBASE_EVENT_STORIES_INTERACTION, bundle)
    }

    /**
     * Tag interacción cuando la historia es seleccionada.
     *
     * @param story Objeto de la Historia.
     * @param group Grupo de historias.
     * */
    private fun tagStorySelected(story: Story?, group: StoryGroup?) {
        val bundle = Bundle().apply {
            // With a null group the bundle stays empty and is still sent as a "home" event.
            group?.let {_group ->
                putString("nav_ruta", "/home")
                putString("nav_tipoevento", "i")
                putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
                putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
                putString("promo_componente", _group.title)
                putString("promo_hist_nombre", story?.title)
                putString("promo_posicion", "${_group.index + 1}")
                putString("promo_creativo", _group.iconUrl)
                putString("promo_id", "Home|${_group.title}_${_group.index + 1}")
                putString("interaccion_nombre", "Selección historia - Home")
            }
        }
        analyticsViewModel.sendToFirebase(FIREBASE_EVENT_HOME_INTERACTION, bundle)
    }

    /**
     * Obtiene el sku del producto a partir del Deeplink de la historia.
     *
     * @param story Historia seleccionada.
     * @return Sku encontrado.
     * */
    private fun validateDeepLinkProduct(story: Story?): String {
        var productSku = ""
        story?.let {_story ->
            val uri = _story.media.actionUrl?.let {_actionUrl ->
                Uri.parse(_actionUrl)
            }
            uri?.run {
                lastPathSegment?.let {_lastPathSegment ->
                    if (_lastPathSegment.startsWith(prefix = "pr-", ignoreCase = true)) {
                        productSku = getProductFromUri(_lastPathSegment, "pr")
                    }
                    if (_lastPathSegment.startsWith(prefix = "pm-", ignoreCase = true)) {
                        productSku = getProductFromUri(_lastPathSegment, "pm")
                    }
                }
            }
        }
        return productSku
    }

    /**
     * Dependiendo del tipo de evento se seleccionará qué Tag será puesto en el
     * Analytics.
     *
     * @param storylyEvent Evento cargado por Storyly.
     * @param group Grupo de historias cargado.
     * @param story Objeto de la Historia.
     * */
    private fun validateStoriesEvents(
        storylyEvent: StorylyEvent,
        group: StoryGroup?,
        story: Story?
    ) {
        // The shared base bundle is built for every event, including ignored ones. The next,
        // closed and CTA handlers then add their own interaccion_nombre to it before sending.
        val bundle = setBasicBundleData(story, group)
        when (storylyEvent) {
            // One group opening sends, in this order, select_promotion, the "home" selection event
            // (from inside nativeTagStoryOpened), the stories "loaded" event, view_promotion for
            // the story, and, only the first time, view_promotion for the group.
            StorylyEvent.StoryGroupOpened -> {
                nativeTagStoryOpened(story, group)
                tagStoryLoaded(story, group)
                tagNativeStoryViewed(story, group)
                tagHomeStoriesLoaded(group)
            }
            StorylyEvent.StoryGroupNextSwiped -> {
                tagStoryNext(bundle, false)
            }
            StorylyEvent.StoryNextClicked -> {
                tagStoryNext(bundle, true)
            }
            StorylyEvent.StoryGroupClosed -> {
                tagStoryGroupClosed(bundle, group)
            }
            StorylyEvent.StoryCTAClicked -> {
                tagStoryDeepLinkOpened(bundle, story)
            }
            else -> {}
        }
    }

    /***
     * Valida que el link tenga como identificador PR- o PM-
     *
     * @receiver URL a validar.
     * @return TRUE si el URL contiene PR- | PM-, FALSE si es contrario a ello.
     * */
    private fun String.validateUrlProduct(): Boolean =
        this.contains("PR-") ||
                this.contains("PR-".lowercase(Locale.ROOT)) ||
                this.contains("PM-") ||
                this.contains("PM-".lowercase(Locale.ROOT))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so it is shared with other fragments of the
        // same activity.
        activity?.let { _activity ->
            analyticsViewModel = ViewModelProvider(_activity)[AnalyticsViewModel::class.java]
        }
        // Defaults to an empty string when there are no arguments or no "user" key. It is
        // forwarded as "tipo_cliente" when opening loans.
        profileType = arguments?.getString("user", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Storyly is configured here because the binding only exists after onCreateView.
        initStoriesListeners()
    }

}
