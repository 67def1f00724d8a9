package conference.agent

/**
 * A chat message whose text is html, with the ids of the message and of who sent it.
 */
class HtmlMessage(val id: String, val senderId: String, val text: String)
