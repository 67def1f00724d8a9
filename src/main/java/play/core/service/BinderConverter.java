/*
 * Maps a connected IBinder to the service interface type T that callers use.
 */
package play.core.service;

import android.os.IBinder;

public interface BinderConverter<T> {

  T convert(IBinder result);

}
