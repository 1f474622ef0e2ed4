// Stand-in for Play Review (not rebuilt here). There is no Play Store to bind to, so service stays
// null and every review request fails with ReviewException (the app then opens the store page).
package review;

import android.content.Context;

import presenter.PlayLogger;
import reviewservice.ReviewService;

public final class ReviewManagerImpl {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ReviewService service;

    public ReviewManagerImpl(Context context) {
        this.packageName = context.getPackageName();
        this.service = null;
    }
}
