package app.bubble;

import dynamics.EndListener;

/**
 * End listener tagged with its axis index: 0 for horizontal, 1 for vertical.
 */
public final class IndexedListener implements EndListener {

    public final int index;

    public IndexedListener(int index) {
        this.index = index;
    }
}
