// The first commit's text of this class, kept out of the build: the parts that no built code runs yet (kinds of
// other issues, or merged library code nothing creates). An issue moves the parts it joins into the class.
package app.bubble;

import android.content.Context;

import androidx.lifecycle.p0_2;

import app.viewmodel.ViewModelExtras;

import collections.EmptyReplies;

import coroutines.ContextElement;

import datastore.PreferenceKey;

import dispatchers.Dispatcher;
import dispatchers.ExecutorDispatcher;

import functions.UnaryFunction;

import java.util.Map;

import lang.UnitValue;

import runtime.FunctionLambda;
import runtime.ParamsKt;

/**
 * One function class for several small lambdas; kind picks the body and the static instances are
 * the only intended entry points.
 */
public final class ActionLambda extends FunctionLambda implements UnaryFunction {

    /**
     * Each instance is fixed to one kind; new kinds also need a case in invoke.
     */
    public static final ActionLambda contextHandler = new ActionLambda(1);
    public static final ActionLambda entryFormatter = new ActionLambda(2);
    public static final ActionLambda viewModelFactory = new ActionLambda(3);
    public static final ActionLambda stringIdentity = new ActionLambda(4);
    public static final ActionLambda asUnitFilter = new ActionLambda(5);
    public static final ActionLambda asOwnedFilter = new ActionLambda(6);

    public final int kind;

    public ActionLambda(int kind) {
        // super(1) gives the arity: every kind takes one argument.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds outside 1 to 6 return null.
        switch (this.kind) {
            case 1:
                // The cast throws ClassCastException before the null check when obj is of another
                // type.
                ParamsKt.checkNotNullParameter((Context) obj, "it");
                // The context only has to be non-null; every call returns the same EmptyReplies
                // instance.
                return EmptyReplies.INSTANCE;
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                ParamsKt.checkNotNullParameter(entry, "entry");
                // Formats one preference as an indented "name = value" line.
                return "  " + ((PreferenceKey) entry.getKey()).name + " = " + entry.getValue();
            case 3:
                ParamsKt.checkNotNullParameter((ViewModelExtras) obj, "$this$initializer");
                // A new p0_2 for each call.
                return new p0_2();
            case 4:
                String str = (String) obj;
                ParamsKt.checkNotNullParameter(str, "line");
                // The line comes back unchanged once it is known to be non-null.
                return str;
            case 5:
                ContextElement element = (ContextElement) obj;
                // Returns the element only when it is a Dispatcher, otherwise null, so callers can
                // filter context elements by type.
                return element instanceof Dispatcher ? (Dispatcher) element : null;
            case 6:
                ContextElement element2 = (ContextElement) obj;
                // Same as the case above, but for ExecutorDispatcher.
                return element2 instanceof ExecutorDispatcher ? (ExecutorDispatcher) element2 : null;
            default:
                return null;
        }
    }
}
