package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

/**
 * Classe que administra los eventos de analytics de direcciones
 */
object AddressAnalyticsEventManager {

    /**
     * Encargado de obtener el evento de analytic de agregar una nueva direccion
     * @param analyticsData information como ruta, ciudad, estado...
     */
    fun addressAddNewAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // Every extra comes from the same analyticsData that fills the base fields, so one object
        // describes the whole event. Each call builds a new Bundle and keeps no state.
        return AddNewAddressButtonAnalytics(
            analyticsData,
            analyticsData.interactionName,
            analyticsData.productListVeldedex,
            analyticsData.productListMkp
        ).getBundle()
    }

    /**
     * Encargado de obtener el evento de analytic de flecha de la forma
     * @param analyticsData information como ruta, ciudad, estado...
     */
    fun addressArrowFormAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // The arrow event adds only the interaction name to the base fields and sends no product
        // lists.
        return ReturnArrowAnalytics(analyticsData, analyticsData.interactionName).getBundle()
    }

    /**
     * Encargado de obtener el evento de analytic de los iconos de la barra de herramientas
     * @param analyticsData information como ruta, ciudad, estado...
     */
    fun addressBarIconsAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // Same shape as the arrow event: the base fields plus the interaction name.
        return ToolBarIconsAnalytics(
            analyticsData,
            analyticsData.interactionName
        ).getBundle()
    }

    /**
     * Encargado de obtener el evento de analytic la eliminacion o edicion de las direcciones
     * @param analyticsData information como ruta, ciudad, estado...
     */
    fun addressDeleteEditAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // Delete and edit share one event type, so the interaction name is the only thing that
        // tells them apart in the Bundle.
        return DeleteEditAddressButtonAnalytics(
            analyticsData,
            analyticsData.interactionName,
            analyticsData.productListVeldedex ,
            analyticsData.productListMkp
        ).getBundle()
    }

    /**
     * Encargado de obtener el evento de analitics para la forma de una direccion
     * @param analyticsData information de app
     */
    fun addressFormScreenAnalytics(analyticsData: AnalyticsData): Bundle {
        // Screen events send no interaction name, only the two product lists on top of the base
        // fields.
        return AddressFormAnalytics(
            analyticsData,
            analyticsData.productListVeldedex,
            analyticsData.productListMkp
        ).getBundle()
    }

    /**
     * Encargado de obtener el evento de analitics para la lista de direcciones
     * @param analyticsData information de app
     */
    fun addressListScreenAnalytics(analyticsData: AnalyticsData): Bundle {
        return AddressListAnalytics(
            analyticsData,
            analyticsData.productListVeldedex,
            analyticsData.productListMkp
        ).getBundle()
    }

    /**
     * Encargado de obtener el bundle con la informacion del error en modal
     * @param analyticsData information de app
     */
    fun addressModalErrorAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // Only this event sends messageError. Order delivery is also sent by the save event under
        // the same key.
        return ModalErrorAddressAnalytics(
            analyticsData,
            analyticsData.interactionName,
            analyticsData.productListVeldedex,
            analyticsData.productListMkp,
            analyticsData.orderDelivery,
            analyticsData.messageError
        ).getBundle()
    }

    /**
     * Encargado de obtener el bundle de analitys al presionar el boton guardar
     * @param analyticsData information de app
     * @return bundle de analitx
     */
    fun addressSaveAnalytics(
        analyticsData: AnalyticsData
    ): Bundle {
        // Same keys as the modal error event, without the error message.
        return SaveAddressAnalytics(
            analyticsData,
            analyticsData.interactionName,
            analyticsData.productListVeldedex,
            analyticsData.productListMkp,
            analyticsData.orderDelivery,
        ).getBundle()
    }
}
