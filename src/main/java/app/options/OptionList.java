/*
 * Serializable holder of parsed options and leftover items. It answers whether an option with a
 * given short or long name is present.
 */
package app.options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.text.StringUtils;

@SuppressWarnings("unchecked")
public final class OptionList extends Object implements Serializable {
	private static final long serialVersionUID = 1L;
	public final LinkedList leftovers = new LinkedList();
	public final ArrayList options = new ArrayList();

	public final boolean hasOption(final String name) {
		final ArrayList options = this.options;
		final String key = StringUtils.normalizeOption(name);
		// Look the option up by its short or long name
		Option opt = null;
		final Iterator iter = options.iterator();
		while (iter.hasNext()) {
			final Option candidate = (Option) iter.next();
			if (key.equals(candidate.opt) || key.equals(candidate.longOpt)) {
				opt = candidate;
				break;
			}
		}
		// When no name matches, opt is null, so this is true only if the list itself holds a null
		// entry.
		return options.contains(opt);
	}
}
