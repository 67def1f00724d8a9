/*
 * Builds a workshop analytics event and sends it to Firebase through AnalyticsViewModel.
 * sendFirebaseTags fills a Bundle with the route, the event type, the stored state and city names,
 * and the brand and selection data. It then adds the workshop names unless the interaction is the
 * other-location one. Long name lists are split across numbered keys, so no value exceeds 99
 * characters.
 */
package com.veldedex.coppelapp.workshops.model

import android.content.Context
import android.os.Bundle
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers

class WorkshopTagsUtil (var context: Context, var analyticsViewModel: AnalyticsViewModel) {
    /**
     * Joins the workshop names with semicolons and flushes the buffer to a numbered key once it
     * passes 85 characters, cutting any stored value to 99 characters.
     */
    private fun getListWorkshopBundle(listWorkshops: ArrayList<SearchWorkshops>): Bundle {
        val bundleList = Bundle()
        var stringBuilder = StringBuilder()
        var count = 1
        var key = ""
        listWorkshops.forEachIndexed { index, searchWorkshops ->
            stringBuilder.append(searchWorkshops.name)
            if (index != listWorkshops.size - 1)
                stringBuilder.append(";")
            // For example, with names of 40 characters each, the buffer holds 41 characters after
            // the first name and 82 after the second. After the third it holds 123, so the first
            // key stores the first 99 of them.
            if (stringBuilder.length > 85) {
                key = context.getString(R.string.tag_list_name) + count
                bundleList.putString(key, if (stringBuilder.length > 99) stringBuilder.toString().substring(0, 99) else stringBuilder.toString())
                count++
                stringBuilder = StringBuilder()
            }
            if (index == listWorkshops.size - 1) {
                // If nothing was flushed, count is still 1 and the whole list goes under
                // tag_workshop_list. After two flushes, count is 3 and the remainder goes under
                // tag_list_name plus 3.
                key = if (count == 1) context.getString(R.string.tag_workshop_list) else context.getString(R.string.tag_list_name) + if (count == 1) "" else count
                bundleList.putString(key, if (stringBuilder.length > 99) stringBuilder.toString().substring(0, 99) else stringBuilder.toString())
            }
        }
        return bundleList
    }

    fun sendFirebaseTags(
        navigationRoute:String = "",
        eventType:String = "",
        interactionName:String = "",
        listBrand:String = "",
        timestamp:Long = 0,
        brandName:String = "",
        workshopSelect:String = "",
        listWorkshops:ArrayList<SearchWorkshops>
    ) {
        val params = Bundle()
        params.putString("nav_ruta", navigationRoute)
        params.putString("nav_tipoevento", eventType)
        // Plus signs in the stored state and city names are turned back into spaces.
        params.putString("estado_nombre", Helpers.getPrefe(context.getString(R.string.tag_name_state), "").replace("+"," "))
        params.putString("ciudad_nombre", Helpers.getPrefe(context.getString(R.string.tag_name_city), "").replace("+"," "))
        params.putString(context.getString(R.string.tag_list_brand), listBrand)
        params.putString(context.getString(R.string.tag_brand_name), brandName)
        params.putString(context.getString(R.string.tag_select_workshop_name), if (workshopSelect.length > 99) workshopSelect.substring(0, 99) else workshopSelect)
        params.putString("interaccion_nombre", interactionName)
        // The other-location interaction gets no workshop list entry at all, while an empty list
        // is reported as NA.
        if (interactionName != context.getString(R.string.tag_other_location)) {
            if (listWorkshops.isEmpty()) {
                params.putString(context.getString(R.string.tag_workshop_list), "NA")
            } else {
                val bundleList = getListWorkshopBundle(listWorkshops)
                // putAll merges every chunk key produced by getListWorkshopBundle into the event
                // parameters.
                params.putAll(bundleList)
            }
        }

        // When the caller passes no timestamp, the event carries 0.
        val eventData = EventData(context.getString(R.string.tag_workshop_event_name), params, timestamp)
        analyticsViewModel.sendEventToFirebase(eventData)
    }

}
