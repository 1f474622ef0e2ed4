/*
 * Wires the subscription purchase screen into SubscriptionsFragment. The constructor fills fields
 * for the header, footer, title, description, benefit, early-supporter discount, the weekly and
 * annual plan cards with their titles, descriptions, crossed prices and discounts, and the
 * subscribe and payment texts. Seven views get SubscriptionsClickAction listeners, numbered 0 to 6
 * in the order they are bound. The binding keeps each of those seven views so unbind can detach
 * its listener after it nulls every fragment field. unbind can run only once.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.SubscriptionsClickAction;

public final class SubscriptionsFragment_ViewBinding implements Unbinder {
    public SubscriptionsFragment target;
    /**
     * These seven fields hold the click targets only so unbind can remove their listeners; weekly
     * and annual plans are also fragment fields.
     */
    public View backView;
    public View subscribeView;
    public View termsView;
    public View policyView;
    public View promoCodeView;
    public View annualPlanView;
    public View weeklyPlanView;

    public SubscriptionsFragment_ViewBinding(final SubscriptionsFragment target, View source) {
        this.target = target;
        // viewHeader, viewFooter, viewBenefit and viewEarlySupporterDiscount are plain View
        // fields, so they need no castView.
        target.viewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
        target.viewFooter = Utils.findRequiredView(source, R.id.view_footer, "field 'viewFooter'");
        // The back image is both a field and a click target; one lookup is cast for the field and
        // kept raw for the listener.
        View view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onBackClicked'");
        target.imageBack = (ImageView) Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
        this.backView = view;
        // 0 is the first of the seven SubscriptionsClickAction numbers; this lookup's description
        // names onBackClicked.
        view.setOnClickListener(new SubscriptionsClickAction(target, 0));
        target.textTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView.class);
        target.textDescription = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_description, "field 'textDescription'"), R.id.text_description, "field 'textDescription'", TextView.class);
        target.viewBenefit = Utils.findRequiredView(source, R.id.view_benefit, "field 'viewBenefit'");
        target.viewEarlySupporterDiscount = Utils.findRequiredView(source, R.id.view_early_supporter_discount, "field 'viewEarlySupporterDiscount'");
        target.textEarlySupporterDiscount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_early_supporter_discount, "field 'textEarlySupporterDiscount'"), R.id.text_early_supporter_discount, "field 'textEarlySupporterDiscount'", TextView.class);
        // The weekly plan card is stored as a fragment field and also gets listener 1.
        View view2 = Utils.findRequiredView(source, R.id.view_subscription_plan_weekly, "field 'viewSubscriptionPlanWeekly' and method 'onSubscriptionPlanWeeklyClicked'");
        target.viewSubscriptionPlanWeekly = view2;
        this.weeklyPlanView = view2;
        view2.setOnClickListener(new SubscriptionsClickAction(target, 1));
        // The annual plan card follows the same pattern with listener 2.
        View view3 = Utils.findRequiredView(source, R.id.view_subscription_plan_annual, "field 'viewSubscriptionPlanAnnual' and method 'onSubscriptionPlanAnnualClicked'");
        target.viewSubscriptionPlanAnnual = view3;
        this.annualPlanView = view3;
        view3.setOnClickListener(new SubscriptionsClickAction(target, 2));
        // The plan title, description, price and discount texts are display fields only, with no
        // listener.
        target.textSubscriptionPlanWeeklyDescription = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_weekly_description, "field 'textSubscriptionPlanWeeklyDescription'"), R.id.text_subscription_plan_weekly_description, "field 'textSubscriptionPlanWeeklyDescription'", TextView.class);
        target.textSubscriptionPlanWeeklyTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_weekly_title, "field 'textSubscriptionPlanWeeklyTitle'"), R.id.text_subscription_plan_weekly_title, "field 'textSubscriptionPlanWeeklyTitle'", TextView.class);
        target.textSubscriptionPlanWeeklyCrossedPrice = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_weekly_crossed_price, "field 'textSubscriptionPlanWeeklyCrossedPrice'"), R.id.text_subscription_plan_weekly_crossed_price, "field 'textSubscriptionPlanWeeklyCrossedPrice'", TextView.class);
        target.textSubscriptionPlanWeeklyDiscount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_weekly_discount, "field 'textSubscriptionPlanWeeklyDiscount'"), R.id.text_subscription_plan_weekly_discount, "field 'textSubscriptionPlanWeeklyDiscount'", TextView.class);
        target.textSubscriptionPlanAnnualDiscount = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_annual_discount, "field 'textSubscriptionPlanAnnualDiscount'"), R.id.text_subscription_plan_annual_discount, "field 'textSubscriptionPlanAnnualDiscount'", TextView.class);
        target.textSubscriptionPlanAnnualDescription = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_annual_description, "field 'textSubscriptionPlanAnnualDescription'"), R.id.text_subscription_plan_annual_description, "field 'textSubscriptionPlanAnnualDescription'", TextView.class);
        target.textSubscriptionPlanAnnualTitle = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_annual_title, "field 'textSubscriptionPlanAnnualTitle'"), R.id.text_subscription_plan_annual_title, "field 'textSubscriptionPlanAnnualTitle'", TextView.class);
        target.textSubscriptionPlanAnnualCrossedPrice = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscription_plan_annual_crossed_price, "field 'textSubscriptionPlanAnnualCrossedPrice'"), R.id.text_subscription_plan_annual_crossed_price, "field 'textSubscriptionPlanAnnualCrossedPrice'", TextView.class);
        target.textSubscribe = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_subscribe, "field 'textSubscribe'"), R.id.text_subscribe, "field 'textSubscribe'", TextView.class);
        target.textPaymentDescription = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_payment_description, "field 'textPaymentDescription'"), R.id.text_payment_description, "field 'textPaymentDescription'", TextView.class);
        // Subscribe, terms, policy and promo code are click targets only, numbered 3 to 6, and no
        // fragment field receives them.
        View view4 = Utils.findRequiredView(source, R.id.view_subscribe, "method 'onSubscribeClicked'");
        this.subscribeView = view4;
        view4.setOnClickListener(new SubscriptionsClickAction(target, 3));
        View view5 = Utils.findRequiredView(source, R.id.button_terms, "method 'onTermsClicked'");
        this.termsView = view5;
        view5.setOnClickListener(new SubscriptionsClickAction(target, 4));
        View view6 = Utils.findRequiredView(source, R.id.button_policy, "method 'onPolicyClicked'");
        this.policyView = view6;
        view6.setOnClickListener(new SubscriptionsClickAction(target, 5));
        View view7 = Utils.findRequiredView(source, R.id.button_promo_code, "method 'onPromoCodeClicked'");
        this.promoCodeView = view7;
        view7.setOnClickListener(new SubscriptionsClickAction(target, 6));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SubscriptionsFragment target = this.target;
        // this.target is nulled right after, so a repeated unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // All twenty fragment fields set in the constructor are cleared here, in the same order
        // they were bound.
        target.viewHeader = null;
        target.viewFooter = null;
        target.imageBack = null;
        target.textTitle = null;
        target.textDescription = null;
        target.viewBenefit = null;
        target.viewEarlySupporterDiscount = null;
        target.textEarlySupporterDiscount = null;
        target.viewSubscriptionPlanWeekly = null;
        target.viewSubscriptionPlanAnnual = null;
        target.textSubscriptionPlanWeeklyDescription = null;
        target.textSubscriptionPlanWeeklyTitle = null;
        target.textSubscriptionPlanWeeklyCrossedPrice = null;
        target.textSubscriptionPlanWeeklyDiscount = null;
        target.textSubscriptionPlanAnnualDiscount = null;
        target.textSubscriptionPlanAnnualDescription = null;
        target.textSubscriptionPlanAnnualTitle = null;
        target.textSubscriptionPlanAnnualCrossedPrice = null;
        target.textSubscribe = null;
        target.textPaymentDescription = null;
        // Each of the seven listeners is removed before its view reference is dropped; the order
        // is back, weekly, annual, subscribe, terms, policy, promo.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.weeklyPlanView.setOnClickListener(null);
        this.weeklyPlanView = null;
        this.annualPlanView.setOnClickListener(null);
        this.annualPlanView = null;
        this.subscribeView.setOnClickListener(null);
        this.subscribeView = null;
        this.termsView.setOnClickListener(null);
        this.termsView = null;
        this.policyView.setOnClickListener(null);
        this.policyView = null;
        this.promoCodeView.setOnClickListener(null);
        this.promoCodeView = null;
    }
}
