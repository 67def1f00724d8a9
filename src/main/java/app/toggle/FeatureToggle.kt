/*
 * Implements Toggleable with an enabled flag that defaults to false.
 */
package app.toggle

class FeatureToggle(
    private val enabled: Boolean = false
) : Toggleable
