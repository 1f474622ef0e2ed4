package app.bubble;

/**
 * Where the bubble and its overlay are: resting (Initial), dragged, asking for replies (Loading,
 * LoadingBubbleMoving while the bubble moves to its loading place), showing Replies or an Error,
 * and ReturningToInitial while it moves back.
 */
public enum BubbleStage {
    Initial,
    Dragging,
    LoadingBubbleMoving,
    Loading,
    Replies,
    Error,
    /**
     * Leads back to Initial once the bubble has finished moving back.
     */
    ReturningToInitial
}
