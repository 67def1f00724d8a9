package app.toggle

/**
 * A feature that can be switched on or off when it is built.
 */
interface Toggleable
