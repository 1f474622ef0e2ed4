package app.bubble;

import app.preference.PreferenceEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import runtime.ParamsKt;

/**
 * One function class for several small lambdas; kind picks the body and the static instances are
 * the only intended entry points. The kinds nothing in the build runs are in ActionLambda.2.java.
 */
public final class ActionLambda extends Lambda<Object> implements Function1<Object, Object> {

    public static final ActionLambda transactionBlock = new ActionLambda(0);

    public final int kind;

    public ActionLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
                ParamsKt.checkNotNullParameter(preferenceEditor, "$this$transaction");
                // Saves the bubble's side and scale together in one preference transaction.
                preferenceEditor.put(BubbleState.leftSidePref, BubbleState.isLeftSide);
                preferenceEditor.put(BubbleState.scalePref, BubbleState.scale);
                return Unit.INSTANCE;
            default:
                return null;
        }
    }
}
