// Stand-in for Play Review (not rebuilt here): review info with the intent that starts the flow.
package review;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfo {
    public final PendingIntent confirmationIntent;
    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent confirmationIntent, boolean isNoOp) {
        this.confirmationIntent = confirmationIntent;
        this.isNoOp = isNoOp;
    }
}
