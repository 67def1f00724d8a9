package com.veldedex.coppelapp.veldedex_pay.presentation.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.domain.model.Question
import com.veldedex.coppelapp.veldedex_pay.domain.model.QuestionState
import com.veldedex.coppelapp.veldedex_pay.presentation.VeldedexPayViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.QuestionsBinding

/**
 * Pantalla donde se muestran los FAQS.
 */
@AndroidEntryPoint
class QuestionsFragment : Hilt_QuestionsFragment(), QuestionEvent {

    private lateinit var binding : QuestionsBinding
    private val veldedexPayViewModel: VeldedexPayViewModel by activityViewModels()
    private var userProfile: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuestionsBinding.inflate(inflater, container, false)
        // Read here so userProfile is set before onViewCreated sends analytics.
        getExtrasParams()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/preguntas-frecuentes"
        // Must run before sendFirebaseAnalytics so the access event carries the view model's
        // profile instead of the argument.
        initObserveProfile()
        setViewModel()
        sendFirebaseAnalytics()
        callCustomerService()
    }

    /**
     * Funcion que se encarga de obtener los atributos que mando desde la anterior pantalla.
     */
    private fun getExtrasParams() {
        // Falls back to "invitado" when no profile argument was passed.
        userProfile = arguments?.getString("userProfileArg") ?: "invitado"
    }

    /**
     * Manda los eventos de interacción de las preguntas.
     */
    override fun onSelectQuestion(question: String, action: String) {
        veldedexPayViewModel.sendEventQuestion(action, "/veldedex-pay/preguntas-frecuentes", question, userProfile)
    }

    /**
     * Metodo encargado de configurar el valor del perfil del usuario.
     */
    private fun initObserveProfile() {
        // Reads the current value once; it overrides the argument only when non-null.
        veldedexPayViewModel.userType.value?.let { userProfile = it }
    }

    /**
     * Obtiene la data que se va a ingresar al recycler view.
     */
    private fun setViewModel() {
        // A new request is made every time the view is created; the observer stops with the view
        // lifecycle.
        veldedexPayViewModel.getQuestions(QuestionRequest())
        veldedexPayViewModel.getQuestionState.observe(viewLifecycleOwner) {
            validateQuestionState(it)
        }
    }

    /**
     * Metodo que se encarga de hacer validaciones si hubo exito o error.
     */
    private fun validateQuestionState(questionState: QuestionState) {
        // The list is shown whenever data is present, even if an error is also set.
        questionState.question?.let {
            hideLoadingDialog()
            setRecyclerQuestions(it)
        }
        // Returning skips the loading dialog so it isn't shown on top of the error screen.
        if(questionState.error.isNotBlank()){
            onErrorQuestion()
            return
        }
        if(questionState.isLoading) onLoadingDialog(getString(R.string.wait_a_little), getString(R.string.almost_ready))
    }

    /**
     * Funcion que se encarga de actualizar el flujo en caso de error.
     */
    private fun onErrorQuestion() {
        hideLoadingDialog()
        findNavController().navigate(R.id.to_questionErrorFragment)
    }

    /**
     * Configura el boton para llamar a servicio al cliente.
     */
    private fun callCustomerService() {
        binding.customerServiceCard.customerServiceButton.setOnClickListener {
            veldedexPayViewModel.sendIActionButtonName(
                "Contactar a servicio al cliente", "/veldedex-pay/preguntas-frecuentes",
                userProfile
            )
            // The analytics event is sent before the dialer opens.
            IntentUtils.intentCall(requireContext(), getString(R.string.veldedex_phone_number))
        }
    }

    /**
     * Envia el evento cuando ingresa a la pantalla.
     */
    private fun sendFirebaseAnalytics() {
        // Repeats the route set in onViewCreated, so this method sets it correctly even when
        // called alone.
        veldedexPayViewModel.setRouteAnalytics.value = "/veldedex-pay/preguntas-frecuentes"
        veldedexPayViewModel.sendAccessViewInitial(userProfile, "/veldedex-pay/preguntas-frecuentes")
    }

    /**
     * Configura los valores que se veran en el recycler view.
     * @param questionList Recibe una lista de objetos, cada objeto contiene una pregunta.
     */
    private fun setRecyclerQuestions(questionList: ArrayList<Question>) {
        // With an empty list the recycler gets no adapter and stays blank.
        if(questionList.isNotEmpty()){
            with(binding.questionsRecycler){
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
                // This fragment receives the expand and collapse events as QuestionEvent.
                adapter = QuestionAdapter(requireActivity(), questionList, questionEvent = this@QuestionsFragment)
                if (itemDecorationCount == 0) addItemDecoration(QuestionDecorator())
            }
        }
    }
}
