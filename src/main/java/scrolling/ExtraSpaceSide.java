package scrolling;

/** Which side of a list CustomLinearLayoutManager lays out ahead of time. */
public enum ExtraSpaceSide {
    /**
     * Declaration order fixes the ordinals: Both 0, Left 1, Right 2.
     */
    Both,
    Left,
    Right
}
