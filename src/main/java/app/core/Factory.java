/*
 * Declares a single no-argument creation method, implemented by ComponentFactory.create.
 */
package app.core;

public interface Factory {
    Object create();
}
