package conference.agent

/**
 * A status line in the chat feed; the status number picks how it is shown and which action it offers.
 */
class StatusMessage(val text: String, val status: Int)
