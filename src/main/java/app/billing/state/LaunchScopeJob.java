package app.billing.state;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Queues a task of the manager: it is launched lazily in the given scope and started by the
 * repository's consumer ({@link RepositoryInitJob}) after the tasks before it have finished.
 */
public final class LaunchScopeJob {
    public Object scope;
    public final SubscriptionManager manager;
    public final Function2 block;

    /**
     * block must be a Function2, or the cast throws ClassCastException.
     */
    public LaunchScopeJob(SubscriptionManager subscriptionManager, Object block, Object continuation) {
        this.manager = subscriptionManager;
        // a Kotlin suspend lambda (suspend CoroutineScope.() -> Unit) is a Function2 underneath
        this.block = (Function2) block;
    }


    public final void run(CoroutineScope scope) {
        this.scope = scope;
        // LAZY keeps the job from running here; it runs only once something takes it from
        // repository and starts it.
        this.manager.repository.add(BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, this.block));
    }
}
