/*
 * Shows a rewards dashboard. It loads a payment summary through an activity-scoped
 * VeldedexMaxViewModel, fills a money label and up to four coin images from it, and lists five
 * fixed information entries in a RecyclerView. onCreate must run first, because it binds the view
 * models and the host activity that onViewCreated uses to show and hide the progress dialog. Taps
 * on the two links send an interaction event through AnalyticsViewModel, then open a web view
 * screen or an offers search, and the screen itself is logged once per view creation. A load error
 * closes the progress dialog and opens a non-cancelable error modal.
 */
package com.veldedex.coppelapp.veldedexMax.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.veldedexMax.model.VeldedexMaxResponse
import com.veldedex.coppelapp.veldedexMax.model.MoreInformationVeldedexMax
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxActivity
import com.veldedex.coppelapp.veldedexMax.view.VeldedexMaxWebViewActivity
import com.veldedex.coppelapp.veldedexMax.view.adapter.MoreInformationVeldedexMaxAdapter
import com.veldedex.coppelapp.veldedexMax.viewModel.VeldedexMaxViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class VeldedexMaxDashboardFragment : Fragment() {

    /**
     * Search term sent with SEARCH_BY_TERM when the offers link is tapped; nothing in this class
     * reassigns it.
     */
    private var searchTermOffer: String = "Oferta"
    private lateinit var analyticsViewModel: AnalyticsViewModel

    private lateinit var veldedexMaxViewModel: VeldedexMaxViewModel
    private lateinit var veldedexMaxActivity: VeldedexMaxActivity

    /**
     * These lateinit views are assigned in initViews, and any access before that call throws.
     */
    private lateinit var moreText: TextView
    private lateinit var textNumAbonos: TextView
    private lateinit var offerText: TextView
    private lateinit var eMoneyText: TextView
    private lateinit var moreInformationVeldedexMaxRecycler: RecyclerView
    private lateinit var coin1Image: ImageView
    private lateinit var coil2Image: ImageView
    private lateinit var coil3Image: ImageView
    private lateinit var coil4Image: ImageView
    private lateinit var rememberText: TextView

    /**
     * Route value put under "nav_ruta" in every analytics event this fragment sends, so all of
     * them report the same screen path.
     */
    private var veldedexMaxTagParameter = "/landing-recompensas-veldedex-max"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_veldedex_max_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before loading starts, so it relies on veldedexMaxActivity being set in onCreate;
        // whichever observer below fires hides it.
        veldedexMaxActivity.showCustomProgressDialog(getString(R.string.title_progress_dialog), getString(R.string.subTitle_progress_dialog))

        // initViews must run before the next two calls, which touch the lateinit views it assigns.
        initViews(view)
        initMoreServices()
        initOnCLickListeners()
        // Stores the flag under "first_view_veldedex_max" every time the view is created, not only
        // the first time.
        Helpers.setPrefeBool("first_view_veldedex_max", true)
        sendScreenToFirebase()

        // Requests the payments; results arrive through the two observers below, which are bound
        // to viewLifecycleOwner so they stop when the view is destroyed.
        veldedexMaxViewModel.callPaymentsVeldedexMax()
        veldedexMaxViewModel.paymentsVeldedexMax.observe(viewLifecycleOwner) {
            veldedexMaxActivity.hideCustomProgressDialog()
            setPayments(it)
        }

        // Each emission closes the progress dialog, then builds and shows a new error modal.
        veldedexMaxViewModel.errorDashBoard.observe(viewLifecycleOwner){
            veldedexMaxActivity.hideCustomProgressDialog()
            showModalInformation()
        }
    }

    /**
     * Builds the five fixed entries shown in the list, each with title, body and terms text from
     * resources. The second entry has an empty body and the third empty terms; how those render is
     * decided by the adapter.
     */
    private fun initMoreInformationVeldedexMax(): ArrayList<MoreInformationVeldedexMax> {
        val informationVeldedexMaxList: ArrayList<MoreInformationVeldedexMax> = ArrayList()
        informationVeldedexMaxList.add(
            MoreInformationVeldedexMax(
                getString(R.string.veldedex_max_title_what_is),
                getString(R.string.veldedex_max_text_what_is),
                getString(R.string.veldedex_max_terms)
            )
        )
        informationVeldedexMaxList.add(
            MoreInformationVeldedexMax(
                getString(R.string.veldedex_max_title_who_can),
                "",
                getString(R.string.veldedex_max_terms)
            )
        )
        informationVeldedexMaxList.add(
            MoreInformationVeldedexMax(
                getString(R.string.veldedex_max_title_how_does_it),
                getString(R.string.veldedex_max_text_how_does_it),
                ""
            )
        )
        informationVeldedexMaxList.add(
            MoreInformationVeldedexMax(
                getString(R.string.veldedex_max_title_how_I_can),
                getString(R.string.veldedex_max_text_how_I_can),
                getString(R.string.veldedex_max_terms)
            )
        )
        informationVeldedexMaxList.add(
            MoreInformationVeldedexMax(
                getString(R.string.veldedex_max_title_how_i_win),
                getString(R.string.veldedex_max_text_how_i_win),
                getString(R.string.veldedex_max_terms)
            )
        )
        return informationVeldedexMaxList
    }

    /**
     * Nested scrolling is turned off so the list scrolls with its parent instead of on its own;
     * the adapter also receives this fragment.
     */
    private fun initMoreServices() {
        val informationVeldedexMax = initMoreInformationVeldedexMax()
        if (!informationVeldedexMax.isNullOrEmpty()) {
            moreInformationVeldedexMaxRecycler.layoutManager = LinearLayoutManager(activity)
            moreInformationVeldedexMaxRecycler.visibility = View.VISIBLE
            moreInformationVeldedexMaxRecycler.isNestedScrollingEnabled = false
            moreInformationVeldedexMaxRecycler.adapter =
                MoreInformationVeldedexMaxAdapter(requireActivity(), informationVeldedexMax, this)
        } else moreInformationVeldedexMaxRecycler.visibility = View.GONE
    }

    private fun initOnCLickListeners() {
        moreText.setOnClickListener {
            sendInteractionToFirebase("Abonos puntuales - Conoce Veldedex Max")
            startActivity(Intent(veldedexMaxActivity, VeldedexMaxWebViewActivity::class.java))
        }

        // Opens a sub-category screen in search-by-term mode, passing searchTermOffer as the term
        // and fixed values for the toolbar title.
        offerText.setOnClickListener{
            sendInteractionToFirebase("Usa tu dinero en estas ofertas")
            IntentUtils.intentToSubCategory(
                requireContext(),
                Bundle().apply {
                    putInt("typeScreen", SEARCH_BY_TERM)
                    putString("searchTerm", searchTermOffer)
                    putBoolean("showToolbarTitle", true)
                    putString("cTitulo", "Ofertas")
                    putString("searchWord", "Ofertas")
                    putString("route", "regla")
                })
        }
    }

    private fun initViews(view: View) {
        moreText = view.findViewById(R.id.moreText)
        offerText = view.findViewById(R.id.offerText)
        eMoneyText = view.findViewById(R.id.eMoneyText)
        textNumAbonos = view.findViewById(R.id.textNumAbonos)
        coin1Image = view.findViewById(R.id.coin1Image)
        coil2Image = view.findViewById(R.id.coil2Image)
        coil3Image = view.findViewById(R.id.coil3Image)
        coil4Image = view.findViewById(R.id.coil4Image)
        rememberText = view.findViewById(R.id.rememberText)
        moreInformationVeldedexMaxRecycler = view.findViewById(R.id.moreInformationVeldedexMaxRecycler)
    }

    /**
     * Interaction event: it uses "i" as the event type and the tapped element's label, and shares
     * the event name and route with sendScreenToFirebase.
     */
    private fun sendInteractionToFirebase(btnName: String) {
        analyticsViewModel.sendToFirebase("coppelmax", Bundle().apply {
            putString("nav_ruta", veldedexMaxTagParameter)
            putString("nav_tipoevento", "i")
            putString("interaccion_nombre", btnName)
        })
    }

    /**
     * Screen event: it uses "s" as the event type with no interaction name, and is called once per
     * onViewCreated.
     */
    private fun sendScreenToFirebase() {
        analyticsViewModel.sendToFirebase("coppelmax", Bundle().apply {
            putString("nav_ruta", veldedexMaxTagParameter)
            putString("nav_tipoevento", "s")
        })
    }

    // Highlights one coin per payment made, up to four
    private fun setPayments(paymentVeldedexMax: VeldedexMaxResponse) {
        // Prefixes the raw value with "$ ", so for example 150.00 becomes "$ 150.00".
        eMoneyText.text = "$ ".plus(paymentVeldedexMax.data.response.dineroElectronico)
        // Default text formats numAbonos into a string. It stays for any value other than "1", "3"
        // or "4", and "2" sets the same text again. The checks below are exact string matches, so
        // values such as "0", "5" or " 2" leave every coin at its layout image.
        textNumAbonos.text = getString(R.string.veldedex_max_payments_max, paymentVeldedexMax.data.response.numAbonos)
        // Each case colors coins 1 through n with coil_amarilla and picks a count-specific string;
        // for example "3" colors the first three coins and uses veldedex_max_payments_max_3.
        if(paymentVeldedexMax.data.response.numAbonos == "1"){
            coin1Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            textNumAbonos.text = getString(R.string.veldedex_max_payments_max_1)
        }

        if( paymentVeldedexMax.data.response.numAbonos == "2" ){
            coin1Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil2Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            textNumAbonos.text = getString(R.string.veldedex_max_payments_max, paymentVeldedexMax.data.response.numAbonos)
        }

        if( paymentVeldedexMax.data.response.numAbonos == "3" ){
            coin1Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil2Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil3Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            textNumAbonos.text = getString(R.string.veldedex_max_payments_max_3)
        }

        if( paymentVeldedexMax.data.response.numAbonos == "4" ){
            coin1Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil2Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil3Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            coil4Image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.coil_amarilla))
            textNumAbonos.text = getString(R.string.veldedex_max_payments_max_4)
            // Only at four payments is the reminder hidden; for lower counts it keeps its layout
            // visibility.
            rememberText.visibility = View.GONE
        }
    }

    private fun showModalInformation() {
        // With a null root the inflated view gets no parent layout params; the dialog hosts it
        // through setView.
        val dialogView = layoutInflater.inflate(R.layout.layout_information_create_account, null)
        val textTitle = dialogView.findViewById<TextView>(R.id.textTileClient)
        val textMessage = dialogView.findViewById<TextView>(R.id.textMessageClient)
        val closeImgButton = dialogView.findViewById<ImageButton>(R.id.closeImgButton)
        val errorIconImage = dialogView.findViewById<ImageView>(R.id.errorIconImage)
        val continueLoginButton = dialogView.findViewById<Button>(R.id.continueLoginButton)
        // Non-cancelable, so back presses and outside taps do not close it. Only the close button
        // dismisses it, since the continue button is hidden below.
        val alertDialog = MaterialAlertDialogBuilder(veldedexMaxActivity)
            .setView(dialogView)
            .setCancelable(false).create()
        closeImgButton.setOnClickListener {
            alertDialog.dismiss()
        }

        continueLoginButton.setOnClickListener {
            alertDialog.dismiss()
        }

        // Turns an account-creation layout into an error dialog: the title and continue button are
        // hidden, and the generic message and error icon are shown.
        continueLoginButton.visibility = View.GONE
        textTitle.visibility = View.GONE
        textMessage.text = getString(R.string.veldedex_max_generic_error)
        errorIconImage.visibility = View.VISIBLE
        alertDialog.show()
    }

    /**
     * Same event shape as sendInteractionToFirebase but with a fixed interaction label; it is
     * public and not called from within this class.
     */
    fun analyticsFrequentQuestions() {
        analyticsViewModel.sendToFirebase("coppelmax", Bundle().apply {
            putString("nav_ruta", veldedexMaxTagParameter)
            putString("nav_tipoevento", "i")
            putString("interaccion_nombre", "<<Despliegue|contracción>> - <<Pregunta seleccionada>>")
        })
    }

    /**
     * Host must be VeldedexMaxActivity, or the cast throws. With no activity attached none of these
     * fields is set and onViewCreated fails on first use. Analytics is scoped to this fragment,
     * while VeldedexMaxViewModel is scoped to the activity and shared with anything else it hosts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
            veldedexMaxViewModel = ViewModelProvider(it).get(VeldedexMaxViewModel::class.java)
            veldedexMaxActivity = it as VeldedexMaxActivity
        }
    }

}
