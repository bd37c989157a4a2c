/*
 * Supplies one object on demand through a single method that takes no arguments.
 */
package app.callbacks;

public interface ValueProvider {
	Object get();
}
