/*
 * One side or center of a layout widget, which can be connected to an anchor on another widget.
 * connectTo records the target and adds this anchor to the target's dependents set, creating that
 * set on first use. reset undoes both, drops the target's set once it is empty, and clears the
 * margins. A connection carries a margin and a gone margin, and getVisibleMargin picks between
 * them from the visibility of the owner and the target. isValidConnection decides which type pairs
 * may connect, while getTargetAnchor maps a type to the opposite anchor of the same owner.
 */
package layout.constraint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import layout.analysis.LinearSystem;

import layout.solver.SolverVariable;

public final class ConstraintAnchor {
    public ConstraintAnchor target;
    public final ConstraintWidget owner;
    public final ConstraintType type;
    /**
     * Anchors connected to this one; the field holds null rather than an empty set when there are
     * none.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin, so getVisibleMargin falls back to margin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    /**
     * hasMargin and marginValue are set together by setMarginValue and cleared together by reset.
     */
    public boolean hasMargin = false;
    public int marginValue = 0;
    public SolverVariable solverVariable = null;

    public ConstraintAnchor(ConstraintWidget owner, ConstraintType type) {
        this.owner = owner;
        this.type = type;
    }

    public final void connect(ConstraintAnchor anchor, int margin) {
        // Uses no gone margin and runs the validity check.
        connectTo(anchor, margin, Integer.MIN_VALUE, false);
    }

    public final boolean connectTo(ConstraintAnchor anchor, int margin, int goneMargin, boolean force) {
        // A null anchor disconnects this one and still reports success.
        if (anchor == null) {
            reset();
            return true;
        }
        // force skips isValidConnection; without it, an invalid pair leaves this anchor unchanged
        // and returns false.
        if (!force && !isValidConnection(anchor)) {
            return false;
        }
        this.target = anchor;
        if (anchor.dependents == null) {
            anchor.dependents = new HashSet();
        }
        HashSet dependentSet = this.target.dependents;
        if (dependentSet != null) {
            dependentSet.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    public final void addToGroup(int orientation, LinearSystem group, ArrayList groups) {
        HashSet dependentSet = this.dependents;
        if (dependentSet != null) {
            Iterator it = dependentSet.iterator();
            while (it.hasNext()) {
                com.bumptech.glide.e_2.c(((ConstraintAnchor) it.next()).owner, orientation, groups, group);
            }
        }
    }

    public final int getResolvedMargin() {
        // Returns 0 until setMarginValue has run since construction or the last reset.
        if (this.hasMargin) {
            return this.marginValue;
        }
        return 0;
    }

    public final int getVisibleMargin() {
        // 8 is the gone visibility.
        if (this.owner.visibility == 8) {
            return 0;
        }
        // Worked case with margin 16 and goneMargin 4: a gone target owner gives 4 and a visible
        // one gives 16. With goneMargin left at MIN_VALUE, the result is 16 even when the target
        // is gone.
        int goneMargin = this.goneMargin;
        if (goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return goneMargin;
            }
        }
        return this.margin;
    }

    public final ConstraintAnchor getTargetAnchor() {
        ConstraintType type = this.type;
        int ordinal = type.ordinal();
        ConstraintWidget owner = this.owner;
        // Ordinals 1 to 4 map to the right, bottom, left and top anchors of this anchor's own
        // owner, so 1 and 3 swap and 2 and 4 swap; the other listed ordinals have none.
        switch (ordinal) {
            case 1:
                return owner.rightAnchor;
            case 2:
                return owner.bottomAnchor;
            case 3:
                return owner.leftAnchor;
            case 4:
                return owner.topAnchor;
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            default:
                throw new AssertionError(type.name());
        }
    }

    public final boolean hasResolvedDependent() {
        HashSet dependentSet = this.dependents;
        if (dependentSet == null) {
            return false;
        }
        Iterator it = dependentSet.iterator();
        while (it.hasNext()) {
            // A dependent counts when the anchor that its getTargetAnchor returns on its own owner
            // is connected.
            if (((ConstraintAnchor) it.next()).getTargetAnchor().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }
        ConstraintType targetType = anchor.type;
        ConstraintType baseline = ConstraintType.BASELINE;
        ConstraintType ownType = this.type;
        ConstraintWidget targetOwner = anchor.owner;
        // Equal types always connect, except baseline to baseline, which needs both owners to have
        // a baseline.
        if (targetType == ownType) {
            if (ownType != baseline) {
                return true;
            }
            if (targetOwner.hasBaseline && this.owner.hasBaseline) {
                return true;
            }
        } else {
            int ordinal = ownType.ordinal();
            ConstraintType right = ConstraintType.RIGHT;
            ConstraintType left = ConstraintType.LEFT;
            ConstraintType top = ConstraintType.TOP;
            ConstraintType bottom = ConstraintType.BOTTOM;
            ConstraintType centerY = ConstraintType.CENTER_Y;
            ConstraintType centerX = ConstraintType.CENTER_X;
            switch (ordinal) {
                case 1:
                case 3:
                    boolean horizontal = targetType == left || targetType == right;
                    // Against a Guideline, a center X target is also accepted; otherwise only left
                    // or right targets are.
                    if (targetOwner instanceof Guideline) {
                        if (!horizontal && targetType != centerX) {
                            return false;
                        }
                    } else if (!horizontal) {
                        return false;
                    }
                    return true;
                case 2:
                case 4:
                    boolean vertical = targetType == top || targetType == bottom;
                    if (targetOwner instanceof Guideline) {
                        if (!vertical && targetType != centerY) {
                            return false;
                        }
                    } else if (!vertical) {
                        return false;
                    }
                    return true;
                case 5:
                    // Ordinal 5 accepts any other type except left and right.
                    return (targetType == left || targetType == right) ? false : true;
                case 6:
                    // Ordinal 6 accepts any other type except baseline and the two centers; for
                    // example, a top target passes and a center X target does not.
                    if (targetType != baseline && targetType != centerX && targetType != centerY) {
                        return true;
                    }
                    break;
                // Ordinals 0, 7 and 8 connect only to their own type, which is handled above.
                case 0:
                case 7:
                case 8:
                    break;
                default:
                    throw new AssertionError(this.type.name());
            }
        }
        return false;
    }

    public final void reset() {
        ConstraintAnchor target = this.target;
        if (target != null) {
            HashSet dependentSet = target.dependents;
            // Removing this anchor from the target's set, and nulling the set when it empties,
            // keeps dependents null rather than empty.
            if (dependentSet != null) {
                dependentSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.marginValue = 0;
    }

    public final void ensureSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            // A new variable is made only once; later calls reset and reuse it.
            this.solverVariable = new SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMarginValue(int marginValue) {
        this.marginValue = marginValue;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.debugName);
        sb.append(":");
        sb.append(this.type.toString());
        return sb.toString();
    }
}
