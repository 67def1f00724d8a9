package conference.agent

/**
 * A plain chat message.
 */
class TextMessage(val text: String)
