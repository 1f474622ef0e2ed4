package app.core;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import runtime.ParamsKt;

/**
 * Groups nodes under shared bounds; minBoundsTop is what the descending sort uses.
 */
public final class NodeList {
	public final List nodes;
	public final Rect bounds;
	public int minBoundsTop;
	public final List getNodes() {
		return nodes;
	}
	public NodeList(final Rect p_bounds) {
		nodes = new ArrayList();
		bounds = p_bounds;
		minBoundsTop = 0;
	}
	@Override
	public final boolean equals(final Object p_other) {
		if (this == p_other) {
			return true;
		}
		if (!(p_other instanceof NodeList)) {
			return false;
		}
		final NodeList ListOfNodes = (NodeList) p_other;
		if (!ParamsKt.areEqual(nodes, ListOfNodes.nodes)) {
			return false;
		}
		if (!ParamsKt.areEqual(bounds, ListOfNodes.bounds)) {
			return false;
		}
		return minBoundsTop == ListOfNodes.minBoundsTop;
	}
	@Override
	public final int hashCode() {
		// Combines the fields in the same order equals compares them: nodes, bounds, then
		// minBoundsTop.
		return Integer.hashCode(minBoundsTop) + ((bounds.hashCode() + (nodes.hashCode() * 31)) * 31);
	}
	@Override
	public final String toString() {
		return "ListOfNodes(nodes=" + nodes + ", bounds=" + bounds + ", minBoundsTop=" + minBoundsTop + ")";
	}
}
