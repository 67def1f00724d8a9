/*
 * Loads the promotional banner sliders and publishes them as a Result through LiveData.
 * fetchPromotional hands the private MutableLiveData and Dispatchers.IO to the shared launch
 * helper, whose block returns the slider list. The screen observes promotionalBannerLiveData, and
 * create builds the ViewModel directly from an Application.
 */
package com.veldedex.coppelapp.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.home.model.HomeRepository
import com.veldedex.coppelapp.home.model.HomeRepositoryImpl
import com.veldedex.coppelapp.home.model.Slider
import kotlinx.coroutines.Dispatchers

class PromotionalBannersViewModel(application: Application) : AndroidViewModel(application) {
    private val homeRepository : HomeRepository = HomeRepositoryImpl()

    private val _promotionalBannerLiveData = MutableLiveData<Result<ArrayList<Slider>>>()

    fun fetchPromotional() {
        viewModelScope.launch(
            _promotionalBannerLiveData,
            Dispatchers.IO
        ) {
            // apply yields the list itself, and an empty list is turned into a thrown exception,
            // so it does not leave the block as a normal result.
            homeRepository.callPromotionalV2().apply {
                if(isEmpty()){
                    throw Exception("Error: Banners not found!!")
                } else{
                    return@apply
                }
            }
        }
    }

    val promotionalBannerLiveData: LiveData<Result<ArrayList<Slider>>>
        get() = _promotionalBannerLiveData

    companion object {
        fun create(application: Application) : PromotionalBannersViewModel {
            return PromotionalBannersViewModel(application)
        }
    }
}
