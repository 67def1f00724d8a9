/*
 * A singleton object with no members, so every reference to it is the same single instance.
 */
package app.singleton

object SharedInstance
