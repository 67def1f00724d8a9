package request

/**
 * Body of consultaUsuarioPlanLealtad; the client is known from the session, so it carries no
 * fields.
 */
class UserPlanRequest
