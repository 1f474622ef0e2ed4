/*
 * A group of nodes with its bounds and a minBoundsTop that starts at 0 and is set by callers.
 * NodeComparator kind 3 sorts such groups by that value. Equality and hashing cover all three
 * fields, two of them mutable, so changing the nodes or minBoundsTop after storing a list in a
 * hash-based collection makes it unfindable.
 */
package app.core;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import runtime.ParamsKt;

public final class NodeList {
	public final List nodes;
	public final Rect bounds;
	public int minBoundsTop;
	public final List getNodes() {
		return nodes;
	}
	public NodeList(final Rect bounds) {
		nodes = new ArrayList();
		this.bounds = bounds;
		minBoundsTop = 0;
	}
	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NodeList)) {
			return false;
		}
		final NodeList list = (NodeList) other;
		if (!ParamsKt.areEqual(nodes, list.nodes)) {
			return false;
		}
		if (!ParamsKt.areEqual(bounds, list.bounds)) {
			return false;
		}
		return minBoundsTop == list.minBoundsTop;
	}
	@Override
	public final int hashCode() {
		// Gives (nodes * 31 + bounds) * 31 + minBoundsTop. bounds must be non-null or this throws.
		return Integer.hashCode(minBoundsTop) + ((bounds.hashCode() + (nodes.hashCode() * 31)) * 31);
	}
	@Override
	public final String toString() {
		return "ListOfNodes(nodes=" + nodes + ", bounds=" + bounds + ", minBoundsTop=" + minBoundsTop + ")";
	}
}
