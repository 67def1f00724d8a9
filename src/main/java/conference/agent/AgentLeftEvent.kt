/*
 * Records an agent name and date, printed under its own label rather than the class name.
 */
package conference.agent

import java.util.Date

data class AgentLeftEvent(
        val agentName: String,
        val date: Date
) {
    override fun toString(): String {
        return "AgentHasLeftConferenceMessage(agentName=$agentName, date=$date)"
    }
}
