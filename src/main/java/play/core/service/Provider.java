/*
 * Generic supplier of a T through get, which takes no arguments.
 */
package play.core.service;

public interface Provider<T> {
	public T get();
}
