package core.util;

/**
 * <p>{@link ComponentManager} specialised for {@link Object} values.</p>
 */
public interface ObjectReference extends ComponentManager<Object> {

}
