/*
 * Builds one Firebase Analytics event named mantenimiento from a DataTagMaintenance and logs it.
 * invoke starts a fresh screenBundle, lets each private helper add its parameters, and logs the
 * bundle last. Route, city, state, device, interaction name and event type are always added.
 * servicesAvailable decides whether maintenance type and client type are recorded, or the pressed
 * contact button instead.
 */
package com.veldedex.coppelapp.core.domain.maintenance.analytics

import android.os.Bundle
import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.utils.validateIsTablet
import com.veldedex.coppelapp.core.domain.maintenance.model.DataTagMaintenance
import com.veldedex.coppelapp.core.presentation.analytics.AnalyticsConstants
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.walletnew.presentation.getUserData
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class MaintenanceAnalyticsEvents @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    /**
     * Shared by all helpers below. It is replaced on every invoke, so parameters from an earlier
     * event never carry over.
     */
    private var screenBundle = Bundle()

    private fun clientTypeParameters(maintenance: DataTagMaintenance) {
        if (maintenance.servicesAvailable) {
            screenBundle.putString("cliente_tipo", setupClientTypeText())
        }
    }

    private fun convertPlusInSpace(str: String): String {
        // Every plus sign in what Helpers.getPrefe returns for this key, with an empty default,
        // becomes a space.
        return Helpers.getPrefe(str, "").replace("+", " ")
    }

    private fun generalParameters() = with(screenBundle) {
        putString(
            AnalyticsConstants.PARAM_CITY_NAME,
            convertPlusInSpace(AnalyticsConstants.CITY_NAME)
        )
        putString(
            AnalyticsConstants.PARAM_STATE_NAME,
            convertPlusInSpace(AnalyticsConstants.STATE_NAME)
        )
    }

    private fun maintenanceTypeParameters(maintenance: DataTagMaintenance) {
        if (maintenance.servicesAvailable) {
            screenBundle.putString("mantenimiento_tipo", maintenance.maintenanceType)
        }
    }

    private fun routeTypeParameters(servicesAvailable: Boolean) =
        screenBundle.putString(
            AnalyticsConstants.PARAM_NAV_ROUTE,
            if (servicesAvailable) {
                "/pantalla-mantenimiento-servicios"
            } else {
                "/pantalla-mantenimiento"
            }
        )

    /**
     * A null from validateClientPreferences falls through to the empty string, as does any code
     * above 3. Null comes back when getUserData() returns null, for example.
     */
    private fun setupClientTypeText() = when (validateClientPreferences()) {
        0 -> "invitado"
        1 -> "colaborador"
        2 -> "Crédito Veldedex"
        3 -> "Contado"
        else -> ""
    }

    /**
     * Only used without available services. Tag A stores the shown text as contacto_ayuda and B as
     * red_social; any other tag adds nothing.
     */
    private fun typeButtonPressedParameters(maintenance: DataTagMaintenance) {
        if (!maintenance.servicesAvailable) {
            when (maintenance.typeTag) {
                "A" -> screenBundle.putString("contacto_ayuda", maintenance.textDisplay)
                "B" -> screenBundle.putString("red_social", maintenance.textDisplay)
            }
        }
    }

    /**
     * Tags A and B give I_TYPE, null gives an empty string, and any other tag gives S_TYPE.
     */
    private fun typeEventParameters(maintenanceType: String?) = when (maintenanceType) {
        "A", "B" -> AnalyticsConstants.I_TYPE
        null -> ""
        else -> AnalyticsConstants.S_TYPE
    }

    private fun typeSelectionDescriptionParameters(maintenance: DataTagMaintenance) {
        screenBundle.putString(
            AnalyticsConstants.PARAM_INTERACTION_NAME,
            if (validatePayLoan(maintenance.textDisplay)) {
                maintenance.textDisplay
            } else {
                when (maintenance.typeTag) {
                    "A" -> "Seleccion - Contacto de ayuda"
                    "B" -> "Seleccion - Red social"
                    else -> ""
                }
            }
        )
    }

    // Without a stored client the user is treated as a guest (type 0)
    private fun validateClientPreferences(): Int? = if (Helpers.getPrefe("cliente", "").isNotEmpty()) {
        getUserData()?.clientType
    } else {
        0
    }

    private fun validatePayLoan(description: String?) = when (description) {
        "Prestamo personal", "Abonos", "Abonar a terceros" -> true
        else -> false
    }

    /**
     * Example: servicesAvailable false, typeTag A and textDisplay Abonos log route
     * /pantalla-mantenimiento. contacto_ayuda and interaccion_nombre are both Abonos, and the
     * event type is i. There is no mantenimiento_tipo or cliente_tipo.
     */
    operator fun invoke(dataTagMaintenance: DataTagMaintenance) {
        screenBundle = Bundle()
        routeTypeParameters(dataTagMaintenance.servicesAvailable)
        generalParameters()
        typeButtonPressedParameters(dataTagMaintenance)
        maintenanceTypeParameters(dataTagMaintenance)
        clientTypeParameters(dataTagMaintenance)
        typeSelectionDescriptionParameters(dataTagMaintenance)
        screenBundle.putString("tipo_dis", validateIsTablet(dataTagMaintenance.context))
        screenBundle.putString(
            AnalyticsConstants.PARAM_NAV_EVENT_TYPE,
            typeEventParameters(dataTagMaintenance.typeTag)
        )
        analytics.logEvent("mantenimiento", screenBundle)
    }
}
