/*
 * Turns a question request into a stream of loading, success or error states for the questions
 * screen. The use case emits a loading state, calls the remote API once, and maps the response's
 * nested question list into domain questions only when the response meta status equals "SUCCESS".
 * HTTP and I/O failures are caught and reported as error states instead of propagating to the
 * collector.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.QuestionRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.question_dto.QuestionResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi
import com.veldedex.coppelapp.veldedex_pay.domain.model.Question
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetQuestionsUseCase @Inject constructor(
    private val api: VeldedexPayApi
) {

    /**
     * Copies each DTO field into a domain question in the same order, so the result has the same
     * size and order as the input.
     */
    private fun addListQuestion(list: ArrayList<QuestionResponseDTO.QuestionDTO>): ArrayList<Question> {
        val listQuestion = arrayListOf<Question>()
        for (question in list) {
            listQuestion.add(
                Question(
                    question.actions,
                    question.active,
                    question.id,
                    question.internet,
                    question.business,
                    question.questions,
                    question.title
                )
            )
        }
        return listQuestion
    }

    /**
     * The flow is cold, so every collection repeats the whole request and emits Loading first.
     */
    operator fun invoke(questionRequest: QuestionRequest): Flow<Resource<ArrayList<Question>>> = flow {
        try {
            emit(Resource.Loading())
            val questionResponseDTO = api.callQuestions(questionRequest)
            // A response that arrives without an HTTP error but carries any other status is
            // treated as a failure.
            if (questionResponseDTO.meta.status == "SUCCESS") {
                val list = addListQuestion(questionResponseDTO.data.response.response)
                emit(Resource.Success(list))
            } else {
                // This error carries no message text.
                emit(Resource.Error(""))
            }
        } catch (e: HttpException) {
            // Retrofit raises this for non-successful HTTP codes; its message is taken from the
            // HTTP response.
            emit(Resource.Error(e.message()))
        } catch (e: IOException) {
            // Network or parsing I/O failures fall back to an empty message when none is
            // available.
            emit(Resource.Error(e.localizedMessage ?: ""))
        }
    }
}
