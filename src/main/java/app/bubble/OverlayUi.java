package app.bubble;

/**
 * The overlay's controller as the replies list knows it; OverlayController is the one there is.
 */
public interface OverlayUi {
}
