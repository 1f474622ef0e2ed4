/*
 * A raw Comparator whose ordering is chosen by kind when it is constructed. Kind 1 orders
 * TextNodes by top and then left. Kind 3 orders NodeLists by minBoundsTop, largest first. Kind 4
 * orders byte arrays by length and then by the first differing byte. Kind 28 orders files newest
 * first. Any other kind throws when compare is called, so the kind passed to the constructor must
 * be one of these four.
 */
package app.core;


import android.graphics.Rect;

import runtime.ParamsKt;

import java.io.File;
import java.util.Comparator;

public final class NodeComparator implements Comparator
{
	@Override
	public final int compare(final Object first, final Object second)
	{
		switch (this.kind) {
			case 1:
				{
				final TextNode node = (TextNode) first;
				final TextNode otherNode = (TextNode) second;
				final int top = node.bounds.top;
				final Rect otherBounds = otherNode.bounds;
				// Nodes on the same row, such as tops 10 and 10 with lefts 50 and 20, are ordered
				// by left.
				final int byTop = ParamsKt.compare(top, otherBounds.top);
				return byTop == 0 ? ParamsKt.compare(node.bounds.left, otherBounds.left) : byTop;
			}
			case 3:
				{
				final NodeList nodeList = (NodeList) first;
				final NodeList otherNodeList = (NodeList) second;
				// ParamsKt.compare's result is mapped to 1, 0 or -1 in reverse, so larger tops
				// come first.
				final int byTop = ParamsKt.compare(nodeList.minBoundsTop, otherNodeList.minBoundsTop);
				// Descending by minBoundsTop
				if (byTop < 0) {
					return 1;
				}
				if (byTop <= 0) {
					return 0;
				}
				return -1;
			}
			case 4:
				{
				final byte[] bytes = (byte[]) first;
				final byte[] otherBytes = (byte[]) second;
				// Length decides before content: {1,2,3} against {9} gives 3 - 1 = 2. For equal
				// lengths, {1,2} against {1,3} gives 2 - 3 = -1. Bytes are signed, so (byte) 0x80
				// sorts before 0.
				if (bytes.length == otherBytes.length) {
					for (int index = 0; index < bytes.length; index++) {
						final byte left = bytes[index];
						final byte right = otherBytes[index];
						if (left != right) {
							return left - right;
						}
					}
					return 0;
				}
				return bytes.length - otherBytes.length;
			}
			// The other kinds of this merged comparator ordered library types (Guava, track
			// selection, event and record sorting) that nothing in the app creates; they are not kept.
			case 28:
				{
				final File file = (File) first;
				final File otherFile = (File) second;
				// The arguments are swapped so that a larger lastModified sorts first. A missing
				// file reports 0 and sorts last.
				return Long.compare(otherFile.lastModified(), file.lastModified());
			}
			default:
				throw new IllegalStateException("NodeComparator kind " + kind);
		}
	}
	public final int kind;
	public NodeComparator(final int kind) {
		this.kind = kind;
	}
}
