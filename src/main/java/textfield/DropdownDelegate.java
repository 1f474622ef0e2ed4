package textfield;

/**
 * Material's exposed-dropdown end-icon state as BubbleTouchListener's other kind reads it (Material's
 * own delegate is package-private); nothing in the app creates that kind.
 */
public final class DropdownDelegate {
    public long popupActivatedAt = Long.MAX_VALUE;
    public boolean popupDirty;
    public boolean popupShown;

    public void togglePopup() {
        // While popupDirty is set, a toggle is ignored and popupShown keeps its value.
        if (!popupDirty) {
            popupShown = !popupShown;
        }
    }
}
