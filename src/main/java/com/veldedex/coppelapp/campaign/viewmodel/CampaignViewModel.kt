/*
 * Supplies campaign data to the UI from two sources: a category list loaded through
 * CampaignRepository and two realtime database nodes, "landings/campaign" and "contador", each
 * wrapped in FirebaseQueryLiveData. Categories arrive only after callCategories is invoked, which
 * runs the repository call on Dispatchers.IO and routes its outcome into _categoriesLiveData, read
 * through getCategories. The two snapshot streams need no call; they are built when the view model
 * is constructed.
 */
package com.veldedex.coppelapp.campaign.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.campaign.model.CampaignRepository
import com.veldedex.coppelapp.campaign.model.CampaignRepositoryImpl
import com.veldedex.coppelapp.campaign.model.FirebaseQueryLiveData
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.home.model.Category
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase

import kotlinx.coroutines.Dispatchers

import java.util.ArrayList

class CampaignViewModel(application: Application) : AndroidViewModel(application) {


    companion object {
        fun create(app: Application): CampaignViewModel {
            return CampaignViewModel(app)
        }
    }

    private val campaignRepository: CampaignRepository = CampaignRepositoryImpl()

    private val referenceToCampaign = FirebaseDatabase.getInstance("https://app-store-db.example/").getReference("landings/campaign")
    private val referenceToCounter = FirebaseDatabase.getInstance("https://app-store-db.example/").getReference("contador")

    fun callCategories() {

        viewModelScope.launch(_categoriesLiveData, Dispatchers.IO) {
            val categories = campaignRepository.callCategories()

            // A null or empty list is turned into an exception, so it is never delivered as a
            // successful value; the lambda's last expression is the value given to launch.
            if (categories.isNullOrEmpty())
                throw Exception()

            categories
        }
    }

    /**
     * Properties initialize top to bottom, so referenceToCampaign and referenceToCounter must stay
     * declared above these wrappers.
     */
    private val liveData = FirebaseQueryLiveData(referenceToCampaign)
    val campaignSnapshotLiveData: LiveData<DataSnapshot> get() = liveData

    private val counterTime = FirebaseQueryLiveData(referenceToCounter)
    val counter: LiveData<DataSnapshot> get() = counterTime

    private val _categoriesLiveData = MutableLiveData<Result<ArrayList<Category>>>()

    val getCategories: LiveData<Result<ArrayList<Category>>>
        get() = _categoriesLiveData
}
