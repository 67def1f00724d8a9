/*
 * Maps the DepartmentRepository interface to DepartmentRepositoryImpl with @Binds. Dagger must be
 * able to construct the implementation by itself, and it keeps one instance of the binding for the
 * application.
 */
package com.veldedex.coppelapp.di

import com.veldedex.coppelapp.category.department.data.repository.DepartmentRepositoryImpl
import com.veldedex.coppelapp.category.department.domain.repository.DepartmentRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DepartmentBindersModule {
    @Binds
    @Singleton
    abstract fun bindDepartmentRepository(repository: DepartmentRepositoryImpl): DepartmentRepository
}
