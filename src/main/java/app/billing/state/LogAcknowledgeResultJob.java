/*
 * Suspend block that logs the outcome of acknowledging a purchase. Response code 0 logs a success
 * event, and any other code logs an error event that carries the code. It finishes within one call
 * to m and never suspends.
 */
package app.billing.state;

import ai.renratia.datingcopilot.App;

import app.analytics.AnalyticsTracker;
import app.analytics.AppHelpers;
import components.AppComponents;

import java.util.regex.Pattern;

import w9.c1_2;

public final class LogAcknowledgeResultJob extends wb.h_2 implements cc.p_2 {
    public final i5.i_2 billingResult;

    public LogAcknowledgeResultJob(i5.i_2 billingResult, ub.f_2 continuation) {
        super(2, continuation);
        this.billingResult = billingResult;
    }

    @Override
    public final ub.f_2 k(Object obj, ub.f_2 continuation) {
        // Each launch gets its own copy, bound to the supplied continuation and holding the same
        // billing result.
        return new LogAcknowledgeResultJob(this.billingResult, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Runs that fresh copy from the start with a unit value. The scope argument is not used.
        return ((LogAcknowledgeResultJob) k((nc.w_2) obj, (ub.f_2) obj2)).m(qb.k_2.a);
    }

    @Override
    public final Object m(Object obj) {
        vb.a_2 suspended = vb.a_2.COROUTINE_SUSPENDED;
        c1_2.z(obj);
        // Only code 0 counts as success. Every non-zero code takes the error branch.
        if (this.billingResult.a == 0) {
            App app = App.app;
            AnalyticsTracker tracker = AppComponents.get().getAnalytics();
            AnalyticsTracker.trackEvent(tracker, "Show in app message acknowledge purchase success", null, false, 126);
        } else {
            App app = App.app;
            AnalyticsTracker tracker = AppComponents.get().getAnalytics();
            Pattern pattern = AnalyticsTracker.pattern;
            // For example, code 7 gives the parameter map {"response code": 7}.
            qb.f_2[] params = {new qb.f_2("response code", Integer.valueOf(this.billingResult.a))};
            AnalyticsTracker.trackEvent(tracker, "Show in app message acknowledge purchase error", AppHelpers.buildMap(params), false, 124);
        }
        return qb.k_2.a;
    }
}
