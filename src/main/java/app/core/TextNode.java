package app.core;

import android.graphics.Rect;

import runtime.ParamsKt;

/**
 * Holds screen text and its bounds; the two flags stay null until they are set.
 */
public final class TextNode {
	public String text;
	public final Rect bounds;
	public TextNode(final String p_text, final Rect p_bounds) {
		text = p_text;
		bounds = p_bounds;
		isCentered = null;
		isReceived = null;
	}
	@Override
	public final boolean equals(final Object p_other) {
		if (this == p_other) {
			return true;
		}
		if (!(p_other instanceof TextNode)) {
			return false;
		}
		final TextNode e_text = (TextNode) p_other;
		if (!ParamsKt.areEqual(text, e_text.text)) {
			return false;
		}
		if (!ParamsKt.areEqual(bounds, e_text.bounds)) {
			return false;
		}
		if (!ParamsKt.areEqual(isCentered, e_text.isCentered)) {
			return false;
		}
		return ParamsKt.areEqual(isReceived, e_text.isReceived);
	}
	@Override
	public final int hashCode() {
		// A null flag counts as 0, which matches equals treating two nulls as equal.
		return (((isCentered == null ? 0 : isCentered.hashCode()) + ((bounds.hashCode() + (text.hashCode() * 31)) * 31)) * 31) + (isReceived == null ? 0 : isReceived.hashCode());
	}
	@Override
	public final String toString() {
		return "Node(text=" + text + ", bounds=" + bounds + ", isCentered=" + isCentered + ", isReceived=" + isReceived + ")";
	}
	public Boolean isCentered;
	public Boolean isReceived;
}
