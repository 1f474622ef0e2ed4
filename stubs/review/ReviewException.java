// Stand-in for Play Review (not rebuilt here): the error a review request fails with.
package review;

public class ReviewException extends Exception {
    public ReviewException() {
        super("Play Store app is either not installed or not the official version");
    }
}
