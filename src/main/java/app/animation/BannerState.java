package app.animation;

/**
 * The banner the main screen shows. MainPresenter picks icon, title and text by ordinal, so the
 * order of the constants is part of the contract.
 */
public enum BannerState {
    /**
     * New states go at the end; inserting one shifts the ordinals MainPresenter reads.
     */
    SetupSuccessful,
    AllowAccess,
    SubscriptionCancelled,
    SubscriptionExpired,
    TrialExpiring,
    TrialExpired
}
