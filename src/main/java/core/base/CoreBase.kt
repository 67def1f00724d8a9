/*
 * Open base that adds nothing to BaseSpecification, so subclasses can extend it.
 */
package core.base

import database.BaseSpecification

open class CoreBase : BaseSpecification()
