package com.veldedex.coppelapp.veldedex_pay.presentation.questions

/**
 *
 *Interfaz para mandar los eventos cuando un usuario selecciona una pregunta en especifico.
 *
 */

interface QuestionEvent {
    /**
     * From QuestionAdapter, event is "Desplegar pregunta" or "Contraer pregunta".
     */
    fun onSelectQuestion(question: String, event:String)
}
