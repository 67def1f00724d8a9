/*
 * Single-method listener invoked through onComplete, with no arguments or result.
 */
package play.core.service;

public interface Callback {
	public void onComplete();
}
