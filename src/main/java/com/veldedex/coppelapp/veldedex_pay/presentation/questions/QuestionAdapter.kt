/*
 * Shows frequently asked questions as expandable cards. Each card has its answer text and optional
 * store and internet step lists, shown through nested DotsStepAdapter lists. Each Question's
 * isExpand flag holds the open or closed state: binding reads it and clicks write it.
 * updateStateContainer keeps at most one card open and redraws the whole list. Every toggle is
 * reported to the QuestionEvent listener with the question text and an action label.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FaqItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Business
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Internet
import com.veldedex.coppelapp.veldedex_pay.domain.model.Question
import com.veldedex.coppelapp.veldedex_pay.presentation.makeLinks
import com.veldedex.coppelapp.helpers.Utilities

/**
 * CLase que se encarga de cargar la informacion en el recycler.
 */
class QuestionAdapter(private val context: Context,
                      private var questionList: ArrayList<Question>,
                      private var questionEvent: QuestionEvent
) : RecyclerView.Adapter<QuestionAdapter.ViewHolderQuestion>() {

    /**
     * Holds the label of the last toggle click. It is overwritten before each onSelectQuestion
     * call, so it carries nothing from one click to the next.
     */
    private var event: String = ""
    private var actionUrl: String = ""

    class ViewHolderQuestion(itemView: View):
        RecyclerView.ViewHolder(itemView){
            val binding: FaqItemBinding = FaqItemBinding.bind(itemView)
        }

    override fun getItemCount(): Int = questionList.size

    override fun onBindViewHolder(holder: ViewHolderQuestion, position: Int) {
        with(holder.binding){
            val question = questionList[position]
            titleText.text = question.questions
            // The plain answer text is set first because setActions below may replace it with a
            // linked version.
            answerText.text = question.title

            // Rows are recycled, so each bind must apply one state or the other. Otherwise a
            // reused row would keep the previous question's expansion.
            if(question.isExpand) setExpandContainer(holder) else setCollapseContainer(holder)

            moreInformationButton.setOnClickListener { view ->
                if(!question.isExpand) {
                    event = "Desplegar pregunta"
                    setExpandContainer(holder)
                    // The model is updated after the view. The full refresh then redraws this row
                    // in the same state and closes any other open card.
                    updateStateContainer(position, true)
                } else {
                    event = "Contraer pregunta"
                    setCollapseContainer(holder)
                    updateStateContainer(position, false)
                }
                questionEvent.onSelectQuestion(questionList[position].questions, event)
            }

            // Questions with no actions keep the plain answer text set above.
            if(question.actions.isNotEmpty()) setActions(question, holder)

            // The else branch hides the heading, explanation and list because a recycled row may
            // still show another question's store steps.
            if(question.business.steps.isNotEmpty()) setStepsBusiness(question.business, holder)
            else { storeText.visibility = View.GONE; explainStoreText.visibility = View.GONE; storeList.visibility = View.GONE }

            // Same hiding rule as the store section, applied to the internet heading, explanation
            // and list.
            if(question.internet.steps.isNotEmpty()) setStepsInternet(question.internet, holder)
            else { internetText.visibility = View.GONE; explainInternetText.visibility = View.GONE; internetList.visibility = View.GONE }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderQuestion {
        val container = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_question_veldedex_pay_adapter, parent, false)
        return ViewHolderQuestion(container)
    }

    /**
     * Funcion que se encarga de setear los action buttons si es que vienen.
     * @param question
     */
    private fun setActions(question: Question, holder: ViewHolderQuestion) {
        val title = question.title

        var textLink = ""
        var replaceWith = ""

        question.actions.forEach { answer ->
            textLink = answer.searchText
            replaceWith = answer.replaceWith
            actionUrl = answer.action
        }
        findWithReplaceWord(title, textLink, replaceWith, holder)
    }

    /**
     * Metodo que se encarga de reemplazar una palabra y convertirla en un
     * action button.
     * @param title
     * @param searchText
     * @param replaceWith
     * @param question
     */
    private fun findWithReplaceWord(title: String, searchText: String, replaceWith: String, question: ViewHolderQuestion) {
        // Replaces every occurrence, case-sensitive. Example: title "Entra a la app" with
        // searchText "app" and replaceWith "Veldedex" gives "Entra a la Veldedex".
        val textAction = title.replace(searchText,replaceWith,false)
        val answerText = question.binding.answerText
        answerText.text = textAction

        // The link covers the inserted replacement word. Tapping it opens the url_digital_client
        // string resource through Utilities.openUrl.
        answerText.makeLinks(
            Pair(replaceWith, View.OnClickListener {
                val url = answerText.context.getString(R.string.url_digital_client)
                Utilities.openUrl(url, answerText.context)
            }))
    }

    /**
     * Contrae el contenedor principal.
     * @param holder
     */
    private fun setCollapseContainer(holder: ViewHolderQuestion) {
        with(holder.binding) {
            titleText.setTypeface(null, Typeface.NORMAL)
            // A normal title with the plus icon marks a closed card. The expand method pairs a
            // bold title with the minus icon.
            contentExpandable.collapse()
            moreInformationButton.setImageResource(R.drawable.ic_baseline_add)
            moreInformationButton.setColorFilter(ContextCompat.getColor(context, R.color.colorBlue))
        }
    }

    /**
     * Expande el contenedor principal.
     * @param holder
     */
    private fun setExpandContainer(holder: ViewHolderQuestion) {
        with(holder.binding) {
            titleText.setTypeface(null, Typeface.BOLD)
            contentExpandable.expand()
            moreInformationButton.setImageResource(R.drawable.ic_baseline_remove)
            moreInformationButton.setColorFilter(ContextCompat.getColor(context, R.color.colorBlue))
        }
    }

    /**
     * Agrega los pasos de negocio y titulo del contenedor.
     * @param business
     * @param holder
     */
    private fun setStepsBusiness(business: Business, holder: ViewHolderQuestion) {
        with(holder.binding){
            storeText.visibility = View.VISIBLE
            explainStoreText.visibility = View.VISIBLE
            explainStoreText.text = business.title
            storeList.visibility = View.VISIBLE
            storeList.apply {
                // A new layout manager and DotsStepAdapter are built on every bind, so a recycled
                // row always shows this question's steps. Nested scrolling is off, so the outer
                // list handles scrolling.
                layoutManager = LinearLayoutManager(storeList.context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
                adapter = DotsStepAdapter(business.steps)
            }
        }
    }

    /**
     * Agrega los pasos de internet y le titulo a su contenedor.
     * @param internet
     * @param holder
     */
    private fun setStepsInternet(internet: Internet, holder: ViewHolderQuestion) {
        with(holder.binding){
            internetText.visibility = View.VISIBLE
            explainInternetText.visibility = View.VISIBLE
            explainInternetText.text = internet.title
            internetList.visibility = View.VISIBLE
            internetList.apply {
                // Same setup as the store list, fed with the internet steps.
                layoutManager = LinearLayoutManager(internetList.context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = false
                adapter = DotsStepAdapter(internet.steps)
            }
        }
    }

    /**
     * Actualiza la vista cuando seleccionas una pregunta.
     * @param currentPosition Posicion actual.
     * @param state
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateStateContainer(currentPosition: Int, state: Boolean) {
        // Example with three questions: clicking position 1 while it is closed sets the flags to
        // false, true, false. Clicking it again sets all three to false.
        for(i in questionList.indices) {
            if(i == currentPosition){
                questionList[i].isExpand = state
            } else {
                questionList[i].isExpand = false
            }
        }
        // The whole list is refreshed because any other row may have switched from open to closed.
        // The lint warning about this call is suppressed above.
        notifyDataSetChanged()
    }
}
