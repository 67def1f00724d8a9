package app.zenvoto.trigger

/**
 * Names the statements a trigger runs around: which table, before or after, and which change.
 */
data class TriggerKey(val tableName: String, val type: TriggerType, val event: TriggerEvent)

enum class TriggerType { BEFORE, AFTER }

enum class TriggerEvent { INSERT, UPDATE, DELETE }
