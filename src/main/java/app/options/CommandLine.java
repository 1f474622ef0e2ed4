/*
 * Holder of public fields only: an option list, an option set and an argument list.
 */
package app.options;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class CommandLine extends Object implements ParsedArguments {
	public OptionList requiredOptions;
	public Options optionSet;
	public ArrayList args;
}
