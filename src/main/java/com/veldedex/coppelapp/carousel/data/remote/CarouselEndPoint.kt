/*
 * Names the carousel sources; CarouselRepositoryImpl maps each one to a service call.
 */
package com.veldedex.coppelapp.carousel.data.remote

enum class CarouselEndPoint {
    CatalogEntry,
    Departments,
    IntelCatalogEntry,
    Impulse,
    Dynamics,
    DepartmentLanding;
}
