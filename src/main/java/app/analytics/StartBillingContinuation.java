/*
 * Coroutine body that gets the billing client connected for one purchase and then hands control to
 * a PurchaseConnectedCallback built from the app and that purchase. If the client is already
 * ready, the callback runs at once with true; otherwise startConnection is given a
 * ConnectionListener that wraps the same callback. invoke creates a copy bound to the completion
 * and runs the body immediately.
 */
package app.analytics;

import ai.renratia.datingcopilot.App;

import basics.VoidResult;

import billing.BillingClientManager;
import billing.BillingLog;
import billing.BillingManager;
import billing.ConnectionListener;
import billing.PurchaseConnectedCallback;

import runtime.ParamsKt;

import com.android.billingclient.api.Purchase;

import continuations.Resumable;

import components.AppComponents;

import functions.TwoArgFunction;

import lambdas.SuspendBlock;

import payments.PaymentClient;

import runtime.RuntimeHelpers;

import support.TaskScope;

import suspension.SuspendMarker;

public final class StartBillingContinuation extends SuspendBlock implements TwoArgFunction {
    public final Purchase $purchase;

    public StartBillingContinuation(Purchase purchase, Resumable completion) {
        super(2, completion);
        this.$purchase = purchase;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartBillingContinuation continuation = (StartBillingContinuation) create((TaskScope) obj, (Resumable) obj2);
        VoidResult unit = VoidResult.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        return new StartBillingContinuation(this.$purchase, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        // getClass() only makes the BillingManager instance be fetched, and throws if that
        // instance is null.
        BillingManager.getInstance().getClass();
        App current = App.app;
        App app = AppComponents.get().getApp();
        // Nothing happens unless c_2.h accepts the BillingClient class name.
        if (com.bumptech.glide.c_2.h("com.android.billingclient.api.BillingClient")) {
            BillingClientManager billingClientManager = BillingClientManager.Companion.getInstance();
            Purchase purchase = this.$purchase;
            PurchaseConnectedCallback callback = new PurchaseConnectedCallback(app, purchase);
            PaymentClient client = billingClientManager.client;
            // A client that was never set is reported through throwUninitialized before any
            // connection attempt.
            if (client == null) {
                ParamsKt.throwUninitialized("billingClient");
                throw null;
            }
            if (client.isReady()) {
                BillingLog.log("Billing Client has already been started..");
                callback.invoke(Boolean.TRUE);
            } else {
                // The client field is read again and checked the same way before the connection is
                // started.
                PaymentClient connectingClient = billingClientManager.client;
                if (connectingClient == null) {
                    ParamsKt.throwUninitialized("billingClient");
                    throw null;
                }
                connectingClient.startConnection(new ConnectionListener(callback));
            }
        }
        return VoidResult.INSTANCE;
    }
}
