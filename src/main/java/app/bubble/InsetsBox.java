/*
 * Mutable holder for four integer insets with value equality over all four sides.
 */
package app.bubble;

public final class InsetsBox {

    /**
     * The fields are public and mutable, so equals and hashCode reflect their current values
     * rather than those at construction.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    public InsetsBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsBox)) {
            return false;
        }
        InsetsBox insetsBox = (InsetsBox) obj;
        if (this.left != insetsBox.left) {
            return false;
        }
        if (this.top != insetsBox.top) {
            return false;
        }
        if (this.right != insetsBox.right) {
            return false;
        }
        return this.bottom == insetsBox.bottom;
    }

    public final int hashCode() {
        // Folds left, top, right, bottom in that order with factor 31; for example, (1, 2, 3, 4)
        // gives ((1·31 + 2)·31 + 3)·31 + 4 = 31810.
        return Integer.hashCode(this.bottom)
                + ((Integer.hashCode(this.right)
                + ((Integer.hashCode(this.top) + (Integer.hashCode(this.left) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Insets(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
