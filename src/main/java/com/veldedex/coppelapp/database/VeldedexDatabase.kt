/*
 * Room generates the implementation of this abstract database, creates a table for each of the
 * seven listed entities, and serves DAOs through the abstract accessors below. The type converters
 * registered on this class apply to every entity and DAO in it.
 */
package com.veldedex.coppelapp.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.credit.WelleRiaDao
import app.credit.DateConverter

import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.database.brands.BrandsDao
import com.veldedex.coppelapp.database.carrousel.CarouselDao
import com.veldedex.coppelapp.database.carrousel.CarouselPersonalized
import com.veldedex.coppelapp.database.carrousel.CatalogEntryConverter
import com.veldedex.coppelapp.database.categories.Categories
import com.veldedex.coppelapp.database.categories.CategoriesDAO
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.database.saveForLater.SaveForLaterDAO
import com.veldedex.coppelapp.database.userProfile.ProfileConverter
import com.veldedex.coppelapp.database.userProfile.UserProfile
import com.veldedex.coppelapp.database.userProfile.UserProfileDao
import com.veldedex.coppelapp.search.model.database.SearchWords
import com.veldedex.coppelapp.search.model.database.SearchWordsDao

/**
 * CatalogEntryConverter lets CarouselPersonalized keep its catalog entry list in one text column.
 * exportSchema is false, so no schema file is written, and version must be raised whenever any
 * entity's columns change.
 */
@TypeConverters(CatalogEntryConverter::class, ProfileConverter::class, DateConverter::class)
@Database(entities = [SearchWords::class, SaveForLater::class, CarouselPersonalized::class, Categories::class, UserProfile::class, Brands::class, VeldedexWelleRia::class], version = 8, exportSchema = false)
abstract class VeldedexDatabase: RoomDatabase() {

    /**
     * Each accessor returns a Room-generated DAO bound to this database instance.
     */
    abstract fun searchWordsDao(): SearchWordsDao

    abstract fun saveForLaterDao(): SaveForLaterDAO

    abstract fun carouselDao(): CarouselDao

    abstract fun categoriesDao(): CategoriesDAO

    abstract fun brandsDao(): BrandsDao

    abstract fun userProfileDao(): UserProfileDao

    abstract fun linkVeldedexCreditTriesDao(): WelleRiaDao

}
