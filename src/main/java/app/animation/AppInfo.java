/*
 * Holds an app's id, name and package name; only the package name is checked for null.
 */
package app.animation;

import runtime.ParamsKt;

public final class AppInfo {
	public final int appId;
	public final String appName;
	public final String packageName;

	public AppInfo(final int id, final String nm, final String pck) {
		super();
		ParamsKt.checkNotNullParameter(pck, "packageName");
		appId = id;
		appName = nm;
		packageName = pck;
	}
}
