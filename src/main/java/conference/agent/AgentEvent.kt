/*
 * Wraps an agent id, name and timestamp as a feed message whose id is the agent id.
 */
package conference.agent

import app.feed.FeedMessage
import java.util.Date

class AgentEvent(
        var agentId: String,
        var agentName: String,
        private val timestamp: Date
) : FeedMessage {
    override fun getTimestamp(): Date = timestamp

    override fun getId(): String = agentId
}
