/*
 * Parse error for a missing option, with its message built either from a list of missing required
 * options or from one option that lacks its argument.
 */
package app.options;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public final class MissingOptionException extends ParseException {
	public List missingOptions;

	public MissingOptionException(ArrayList missingOptions) {
		super(missingMessage(missingOptions));
		this.missingOptions = missingOptions;
	}

	public MissingOptionException(Option option) {
		// The option is named by its short name, or by its long name when there is none.
		// missingOptions stays null here.
		super(new StringBuffer().append("Missing argument for option: ").append(option.opt == null ? option.longOpt : option.opt).toString());
	}

	private static final String missingMessage(final ArrayList missingOpts) {
		final StringBuffer buffer = new StringBuffer().append("Missing required option");
		// The plural is used whenever the count isn't one, so an empty list reads "Missing
		// required options: ".
		buffer.append(missingOpts.size() == 1 ? "" : "s");
		buffer.append(": ");
		final Iterator iter = missingOpts.iterator();
		while (iter.hasNext()) {
			buffer.append(iter.next());
			if (iter.hasNext()) {
				buffer.append(", ");
			}
		}
		return buffer.toString();
	}
}
