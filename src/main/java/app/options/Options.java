/*
 * Registry that indexes each option by its short and long name, so it can be looked up by either.
 */
package app.options;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.text.StringUtils;

@SuppressWarnings("unchecked")
public final class Options implements Serializable {
	private static final long serialVersionUID = 1L;
	public final HashMap shortOpts = new HashMap();
	public final HashMap longOpts = new HashMap();
	public final ArrayList requiredOpts = new ArrayList();
	public final HashMap optionGroups = new HashMap();

	public final boolean hasOption(final String opt) {
		// The name is normalized and counts as present if it is a key in either map.
		return this.shortOpts.containsKey(StringUtils.normalizeOption(opt)) || this.longOpts.containsKey(StringUtils.normalizeOption(opt));
	}

	public final void addOption(final Option option) {
		final String longName = option.longOpt;
		String shortName = option.opt;
		HashMap map = shortOpts;
		// Options without a short name are keyed by their long name
		if (shortName == null) {
			shortName = longName;
		}
		if (longName != null) {
			longOpts.put(longName, option);
		}
		map.put(shortName, option);
	}

	public final String toString() {
		return new StringBuffer("[ Options: [ short ").append(shortOpts.toString()).append(" ] [ long ").append(longOpts).append(" ]").toString();
	}
}
