package core.util;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * <p>{@link GeneratedComponentManager} specialised for {@link Object} values.</p>
 */
public interface ObjectReference extends GeneratedComponentManager<Object> {

}
