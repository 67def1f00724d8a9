/*
 * Loads the daily offer for a given carousel and publishes it as a Result in LiveData for the UI
 * to observe. fetchDailyOffer passes the private MutableLiveData and Dispatchers.IO to the shared
 * launch helper along with the repository call, and observers read only the read-only
 * dailyOfferLiveData view.
 */
package com.veldedex.coppelapp.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.HomeRepository
import com.veldedex.coppelapp.home.model.HomeRepositoryImpl
import com.veldedex.coppelapp.home.model.ProductEntry
import kotlinx.coroutines.Dispatchers

class DailyOfferViewModel(application: Application) : AndroidViewModel(application) {

    private val homeRepository : HomeRepository = HomeRepositoryImpl()
    private val _dailyOfferLiveData = MutableLiveData<Result<ProductEntry>>()

    fun fetchDailyOffer(body: Carousel){
        viewModelScope.launch(
            _dailyOfferLiveData,
            Dispatchers.IO
        ) {
            // apply returns the repository's ProductEntry itself, so that object is the block's
            // value; an entry whose catalogEntryView is null or empty is rejected by throwing
            // instead.
            homeRepository.callOffer(body).apply {
                if(catalogEntryView.isNullOrEmpty()){
                    throw Exception("Catalog Empty")
                } else{
                    return@apply
                }
            }
        }
    }

    val dailyOfferLiveData: LiveData<Result<ProductEntry>>
        get() = _dailyOfferLiveData

    companion object {
        fun create(app: Application) : DailyOfferViewModel {
            return DailyOfferViewModel(app)
        }
    }
}
