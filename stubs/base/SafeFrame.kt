// Stand-in for the fentavio Storyly SDK's safe frame under the name that its video layer imports:
// one class with frame.SafeFrame.
package base

typealias SafeFrame = frame.SafeFrame
