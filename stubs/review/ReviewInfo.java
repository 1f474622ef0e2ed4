// Stand-in for Play Review (not rebuilt here): what a review request answers with.
package review;

public abstract class ReviewInfo {
}
