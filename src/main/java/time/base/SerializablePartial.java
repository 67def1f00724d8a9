package time.base;

/**
 * Abstract partial carrying a serial version id.
 */
public abstract class SerializablePartial extends AbstractPartial {

    /**
     * Constructor.
     */
    protected SerializablePartial() {
        super();
    }

    /**
     * This takes effect only for subclasses that implement Serializable. Changing it prevents
     * reading streams they wrote earlier.
     */
    private static final long serialVersionUID = 276453175381783L;

}
