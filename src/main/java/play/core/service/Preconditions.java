package play.core.service;

import java.util.Objects;

public final class Preconditions {
	/** Throws NullPointerException if {@code reference} is null, otherwise returns it. */
	public static <T> T checkNotNull(T reference) {
		return Objects.requireNonNull(reference,
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/** Throws IllegalStateException if {@code instance} is null. */
	public static <T> void requireSet(T instance, Class<T> classType) {
		// For String.class the message reads "java.lang.String must be set"; a class with no
		// canonical name gives "null must be set".
		if (instance == null) {
			throw new IllegalStateException(
					String.valueOf(classType.getCanonicalName()).concat(" must be set"));
		}
	}
}
