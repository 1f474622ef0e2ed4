/*
 * A piece of on-screen text with its bounds and two nullable Boolean flags, isCentered and
 * isReceived, which start as null and are set by callers. Equality and hashing cover all four
 * fields in the style of a Kotlin data class. NodeComparator kind 1 sorts these nodes by top and
 * then left.
 */
package app.core;

import android.graphics.Rect;

import runtime.ParamsKt;

public final class TextNode {
	public String text;
	public final Rect bounds;
	public TextNode(final String text, final Rect bounds) {
		this.text = text;
		this.bounds = bounds;
		isCentered = null;
		isReceived = null;
	}
	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof TextNode)) {
			return false;
		}
		final TextNode node = (TextNode) other;
		if (!ParamsKt.areEqual(text, node.text)) {
			return false;
		}
		if (!ParamsKt.areEqual(bounds, node.bounds)) {
			return false;
		}
		if (!ParamsKt.areEqual(isCentered, node.isCentered)) {
			return false;
		}
		return ParamsKt.areEqual(isReceived, node.isReceived);
	}
	@Override
	public final int hashCode() {
		// Null flags hash as 0. text and bounds must be non-null here, or hashCode throws,
		// although equals accepts a null text.
		return (((isCentered == null ? 0 : isCentered.hashCode()) + ((bounds.hashCode() + (text.hashCode() * 31)) * 31)) * 31) + (isReceived == null ? 0 : isReceived.hashCode());
	}
	@Override
	public final String toString() {
		return "Node(text=" + text + ", bounds=" + bounds + ", isCentered=" + isCentered + ", isReceived=" + isReceived + ")";
	}
	public Boolean isCentered;
	public Boolean isReceived;
}
