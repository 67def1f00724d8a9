package conference.agent

import app.feed.FeedMessage
import java.util.Date

class AgentEvent(
        var agentId: String,
        var agentName: String,
        override val timestamp: Date
) : FeedMessage {
    /**
     * Reads agentId on every access, so reassigning agentId changes the feed id.
     */
    override val id: String
        get() = agentId
}
