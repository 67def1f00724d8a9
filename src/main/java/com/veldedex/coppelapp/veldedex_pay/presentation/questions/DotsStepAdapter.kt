/*
 * Shows a fixed list of step texts, one row each. onCreateViewHolder inflates the dot-step row
 * layout and binds it once in the holder. onBindViewHolder then copies each step's text into that
 * row.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StepItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.Step

/**
 * Clase que se encarga de cargar la informacion para mostrar los pasos para resolver las dudas
 * sobre negocio o internet.
 */
class DotsStepAdapter(private val steps: List<Step>): RecyclerView.Adapter<DotsStepAdapter.DotsViewHolder>() {

    /**
     * The row count follows the list passed to the constructor, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = steps.size

    override fun onBindViewHolder(holder: DotsViewHolder, position: Int) {
        with(holder.binding) {
            val step = steps[position]
            stepText.text = step.step
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotsViewHolder {
        val container = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_dots_step_veldedex_pay, parent, false)
        return DotsViewHolder(container)
    }

    class DotsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binding happens once per inflated row, so a row recycled while scrolling reuses the same
         * view references.
         */
        val binding: StepItemBinding = StepItemBinding.bind(itemView)
    }
}
