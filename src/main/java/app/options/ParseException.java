/*
 * Abstract base for option parsing errors that carries only a message.
 */
package app.options;

public abstract class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
