/*
 * Exposes workshop searches and locally stored brand records to the UI through one holder per
 * operation. Each public call passes a repository call and its target holder to the shared launch
 * helper with the IO dispatcher. Results are typed as Result wrappers. Callers observe the
 * read-only getters, while only this class writes the private fields.
 */
package com.veldedex.coppelapp.workshops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.workshops.model.SearchWorkshops
import com.veldedex.coppelapp.workshops.model.WorkshopsRepository
import com.veldedex.coppelapp.workshops.model.WorkshopsRepositoryImpl
import com.veldedex.coppelapp.workshops.model.request.SearchWorkshopsRequest
import kotlinx.coroutines.Dispatchers
import lifecycle.SingleLiveEvent

class WorkshopsViewModel : ViewModel() {

    private var workshopsRepository: WorkshopsRepository = WorkshopsRepositoryImpl()

    private val _brandsLiveData = MutableLiveData<Result<List<Brands>>>()
    val getBrands: LiveData<Result<List<Brands>>> get() = _brandsLiveData

    private val _insertBrandsLiveData = MutableLiveData<Result<Long>>()
    val getInsertBrands: LiveData<Result<Long>> get() = _insertBrandsLiveData

    private val _deleteBrandsLiveData = MutableLiveData<Result<Int>>()
    val getDeleteBrands: LiveData<Result<Int>> get() = _deleteBrandsLiveData

    /**
     * Search results use SingleLiveEvent instead of MutableLiveData, and the getter exposes that
     * same type rather than a read-only LiveData.
     */
    private val _workshopsLiveData = SingleLiveEvent<Result<ArrayList<SearchWorkshops>>>()
    val getWorkshops: SingleLiveEvent<Result<ArrayList<SearchWorkshops>>> get() = _workshopsLiveData

    fun callBrands() {
        // The brand list read from the repository is published on getBrands.
        viewModelScope.launch(_brandsLiveData, Dispatchers.IO) {
            workshopsRepository.getBrands()
        }
    }

    fun callSearchWorkshops(workshopsRequest: SearchWorkshopsRequest) {
        viewModelScope.launch(_workshopsLiveData, Dispatchers.IO) {
            workshopsRepository.callSearchWorkshops(workshopsRequest)
        }
    }

    fun insertBrands(brands: Brands) {
        // The Long returned by the insert is published on getInsertBrands.
        viewModelScope.launch(_insertBrandsLiveData, Dispatchers.IO) {
            workshopsRepository.insertBrands(brands)
        }
    }

    fun deleteBrands() {
        // deleteBrand takes no argument, so unlike insertBrands this call names no brand, and its
        // Int result goes to getDeleteBrands.
        viewModelScope.launch(_deleteBrandsLiveData, Dispatchers.IO) {
            workshopsRepository.deleteBrand()
        }
    }
}
