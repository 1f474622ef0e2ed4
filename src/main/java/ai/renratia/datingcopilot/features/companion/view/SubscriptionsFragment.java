/*
 * Shows the subscription paywall, lets the user pick a weekly or an annual plan, and starts a Play
 * Billing purchase for the chosen offer. The fragment and its SubscriptionsPresenter share state
 * through public fields: the click handlers flip weeklyPlanSelected and subscribeClicked, and they
 * read the offers, product details and billing client from presenter.inAppBilling. On subscribe,
 * analytics are recorded first. The flow parameters are then built and checked in place, a
 * buy-intent task is submitted and awaited, and the returned PendingIntent is launched through
 * ProxyBillingActivity. Each failure along that path is logged with a numeric code and passed to
 * the client's deliverResult.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.z_2;

import app.analytics.AnalyticsTracker;
import app.analytics.ClipboardHelper;
import app.animation.RoundedGradientDrawable;
import app.billing.state.SubscriptionManager;
import common.BillingLogs;
import components.AppComponents;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.companion.onboarding.SubscriptionsPresenter;
import app.presenter.BasePresenter;
import purchase.BillingConnection;
import purchase.BillingOutcome;
import purchase.BillingOutcomes;
import purchase.BuyIntentTask;
import purchase.FlowParams;
import purchase.LegacyBuyIntentTask;
import purchase.OfferDetails;
import purchase.PriceInfo;
import purchase.ProductInfo;
import purchase.ProductParams;
import purchase.PurchaseListenerHolder;
import support.TypeChecks;
import text.PercentFormatter;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.ProxyBillingActivity;
import app.mvp.fragment.ViewInflater;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Every click handler dereferences the presenter field, so createPresenter must have run before
 * any view can be clicked.
 */
public final class SubscriptionsFragment extends PresenterFragment {

    // region Properties

    public SubscriptionsPresenter presenter;

    // region UI Properties

    @BindView(R.id.view_header) public View viewHeader;
    /**
     * Gets extra top padding in setupActions so that the round button sits vertically centred
     * inside an action-bar-high strip.
     */
    @BindView(R.id.image_back) public ImageView imageBack;
    @BindView(R.id.text_title) public TextView textTitle;
    @BindView(R.id.view_benefit) public View viewBenefit;
    @BindView(R.id.text_description) public TextView textDescription;
    /**
     * Tapping this card routes to onSubscriptionPlanWeeklyClicked, which switches the presenter to
     * the weekly plan.
     */
    @BindView(R.id.view_subscription_plan_weekly) public View viewSubscriptionPlanWeekly;
    @BindView(R.id.text_subscription_plan_weekly_title) public TextView textSubscriptionPlanWeeklyTitle;
    @BindView(R.id.text_subscription_plan_weekly_crossed_price) public TextView textSubscriptionPlanWeeklyCrossedPrice;
    @BindView(R.id.text_subscription_plan_weekly_discount) public TextView textSubscriptionPlanWeeklyDiscount;
    /**
     * Tapping this card routes to onSubscriptionPlanAnnualClicked, which switches the presenter to
     * the annual plan.
     */
    @BindView(R.id.view_subscription_plan_annual) public View viewSubscriptionPlanAnnual;
    @BindView(R.id.text_subscription_plan_annual_title) public TextView textSubscriptionPlanAnnualTitle;
    @BindView(R.id.text_subscription_plan_annual_description) public TextView textSubscriptionPlanAnnualDescription;
    @BindView(R.id.text_subscription_plan_annual_crossed_price) public TextView textSubscriptionPlanAnnualCrossedPrice;
    @BindView(R.id.text_subscription_plan_annual_discount) public TextView textSubscriptionPlanAnnualDiscount;
    /**
     * Receives the weekly price text when the new paywall is on; the title view gets it otherwise.
     */
    @BindView(R.id.text_subscription_plan_weekly_description) public TextView textSubscriptionPlanWeeklyDescription;
    @BindView(R.id.view_early_supporter_discount) public View viewEarlySupporterDiscount;
    @BindView(R.id.text_early_supporter_discount) public TextView textEarlySupporterDiscount;
    @BindView(R.id.text_subscribe) public TextView textSubscribe;
    @BindView(R.id.view_footer) public View viewFooter;
    /**
     * Hidden with INVISIBLE rather than GONE under the new paywall, so it still takes its layout
     * space and the footer does not shift.
     */
    @BindView(R.id.text_payment_description) public TextView textPaymentDescription;

    // endregion UI Properties

    // region Lifecycle

    @Override
    public final int getContentViewId() { return R.id.scroll; }

    /**
     * The new presenter is kept in the field as well as returned, so the actions below can reach
     * it without casting.
     */
    @Override
    public final BasePresenter createPresenter() { return presenter = new SubscriptionsPresenter(); }

    @Override
    public final boolean shouldAdjustScroll() { return false; }

    /**
     * Runs once the bound views exist; it only decorates them and does not touch billing state.
     */
    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // The gradient drawable is built from the view's own context, so it resolves resources
        // with that view's theme.
        viewBenefit.setBackground(new RoundedGradientDrawable(viewBenefit.getContext()));

        // The discount labels use fixed percentages rather than values from the offers. The
        // percent string fills the single placeholder of each format resource, for example 80 for
        // the annual plan and 50 for early supporters.
        textSubscriptionPlanAnnualDiscount.setText(String.format(getBaseActivity().getString(R.string.subscriptions_annual_plan_discount), PercentFormatter.format(80)));
        textEarlySupporterDiscount.setText(String.format(getBaseActivity().getString(R.string.subscriptions_early_supporter_discount), PercentFormatter.format(50)));

        // The new-paywall flag is read again in setWeeklyPlanTitle; both places have to agree on
        // it, or the price text lands in a view that is meant to be hidden.
        final boolean hidePrices = getAppComponent().isNewPaywall();
        getTextPaymentDescription().setVisibility(hidePrices ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void setupActions() {
        // The top and bottom system-bar insets become scroll-view padding, so the first and last
        // rows are not drawn under the status or navigation bars.
        ViewInflater.updatePadding(getScrollView(), 0, ((BaseActivity) getBaseActivity()).getTopInset(), 0, ((BaseActivity) getBaseActivity()).getBottomInset(), 5);
        // The top padding is (action bar height − button diameter) / 2. For example, with a 168 px
        // bar and a 120 px button, the padding is 24 px, which centres the button within the bar.
        ViewInflater.updatePadding(imageBack, 0, (ClipboardHelper.getActionBarHeight(getHostActivity()) - getHostActivity().getResources().getDimensionPixelSize(R.dimen.circle_button_diameter)) / 2, 0, 0, 13);
        // The dummy view takes the bottom inset as its height, so whatever sits above it clears
        // the navigation bar.
        getNavigationBarDummy().getLayoutParams().height = ((BaseActivity) getBaseActivity()).getBottomInset();
    }

    /**
     * The layout is inflated without attaching it to the parent, and the root is cast to
     * ViewGroup, which it must be for the cast to succeed.
     */
    @Override
    public final ViewGroup inflateView(LayoutInflater inflater, ViewGroup parent) { return (ViewGroup) ViewInflater.inflate(parent, R.layout.subscriptions, false); }

    // endregion Lifecycle

    // region Methods

    public final TextView getTextPaymentDescription() { return textPaymentDescription; }

    /**
     * Only one of the two views is written, depending on the paywall flag, and the other keeps
     * whatever text it already had. Each branch uses its own format resource with the price as the
     * single argument.
     */
    public final void setWeeklyPlanTitle(String fullPriceString) {
        final boolean hidePrices = getAppComponent().isNewPaywall();
        if (hidePrices) {
            textSubscriptionPlanWeeklyDescription.setText(String.format(getBaseActivity().getString(R.string.subscriptions_weekly_plan_title), fullPriceString));
        } else {
            textSubscriptionPlanWeeklyTitle.setText(String.format(getBaseActivity().getString(R.string.subscriptions_weekly_plan_title_old), fullPriceString));
        }
    }

    // endregion Methods

    // region Actions

    @OnClick
    public final void onBackClicked() {

        // When handleBackPressed returns true, the tap has been consumed and the presenter's
        // goBack is not called; every action below uses the same guard.
        if (handleBackPressed()) return;

        presenter.goBack();
    }

    @OnClick
    public final void onSubscriptionPlanAnnualClicked() {

        if (handleBackPressed()) return;

        // The presenter is changed only when the selection actually moves, so tapping the plan
        // that is already selected does not call updatePlanSelection again.
        if (presenter.weeklyPlanSelected) {
            presenter.weeklyPlanSelected = false;
            presenter.updatePlanSelection();
        }
    }

    @OnClick
    public final void onSubscriptionPlanWeeklyClicked() {

        if (handleBackPressed()) return;

        // This mirrors the annual handler: the flag is set before updatePlanSelection, so the
        // presenter reads the new selection when it redraws.
        if (!presenter.weeklyPlanSelected) {
            presenter.weeklyPlanSelected = true;
            presenter.updatePlanSelection();
        }
    }

    @OnClick
    public final void onSubscribeClicked() {

        if (handleBackPressed()) return;

        // The flag is set before any billing work, so it stays true even if a later step throws or
        // the billing client reports a failure.
        presenter.subscribeClicked = true;

        final OfferDetails plan;
        // The weekly choice prefers the trial offer and falls back to the plain weekly offer when
        // no trial exists; the annual choice has no trial variant.
        if (presenter.weeklyPlanSelected) {
            plan = (presenter.inAppBilling.getWeeklyTrialOffer() != null) ? presenter.inAppBilling.getWeeklyTrialOffer() : presenter.inAppBilling.getWeeklyOffer();
        } else {
            plan = presenter.inAppBilling.getAnnualOffer();
        }
        // A missing offer throws NullPointerException here, before any analytics or billing call
        // is made.
        Objects.requireNonNull(plan);

        final PriceInfo pricingPhase;
        // Offers are compared by equals against the trial offer. A trial offer therefore needs at
        // least two pricing phases, while the other offers read only their first phase.
        if (Objects.equals(plan, presenter.inAppBilling.getWeeklyTrialOffer())) {
            // Get trial pricing phase.
            pricingPhase = (PriceInfo) plan.pricingPhases.list.get(1);
        } else {
            pricingPhase = (PriceInfo) plan.pricingPhases.list.get(0);
        }
        Objects.requireNonNull(pricingPhase);
        // The event's property map is filled under subscribeClickKey before trackEvent is called
        // with that same key, so the properties travel with the event.
        final AnalyticsTracker tracker = presenter.getServices();
        final boolean isTrial = Objects.equals(plan, presenter.inAppBilling.getWeeklyTrialOffer());
        final String event = tracker.subscribeClickKey;
        tracker.getEventProperties(event).put("base plan id", plan.basePlanId);
        tracker.getEventProperties(event).put("offer id", plan.offerId);
        tracker.getEventProperties(event).put("price", pricingPhase.formattedPrice);
        // Prices are in micros, so an amount of 4 990 000 means 4.99 in the currency recorded on
        // the next line.
        tracker.getEventProperties(event).put("price amount micros", String.valueOf(pricingPhase.priceAmountMicros));
        tracker.getEventProperties(event).put("currency", pricingPhase.priceCurrencyCode);
        tracker.getEventProperties(event).put("is trial", String.valueOf(isTrial));
        final AnalyticsTracker eventTracker = presenter.getServices();
        AnalyticsTracker.trackEvent(eventTracker, eventTracker.subscribeClickKey, null, false, 110);

        // Build the billing flow parameters for the selected offer and launch the purchase.
        final SubscriptionManager inAppBilling = presenter.inAppBilling;
        // The activity is used later to read its launch intent for proxy extras and to start
        // ProxyBillingActivity.
        final Activity activity = (BaseActivity) presenter.getActivityRef();
        final String offerToken = plan.offerToken;
        // The builder holds the product details and an offer token. The token set last, the
        // selected plan's offerToken, is the one the params carry.
        final z_2 paramsBuilder = new z_2((TypeChecks) null);
        final ProductInfo productDetails = inAppBilling.productDetails;
        paramsBuilder.m = productDetails;
        if (productDetails.getOneTimeOffer() != null) {
            paramsBuilder.n = productDetails.getOneTimeOffer().offerToken;
        }
        paramsBuilder.n = offerToken;
        // Both builder values are checked with the messages shown before ProductParams is
        // constructed from the builder.
        zzx.zzc((ProductInfo) paramsBuilder.m, "ProductDetails is required for constructing ProductDetailsParams.");
        zzx.zzc((String) paramsBuilder.n, "offerToken is required for constructing ProductDetailsParams.");
        // The one-element list is copied into a mutable ArrayList, which the validation loops
        // below index and iterate.
        final List productParams = kotlin.collections.CollectionsKt.listOf(new ProductParams(paramsBuilder));
        final ArrayList productParamsList = new ArrayList<>(productParams);
        // The account id sent with the purchase is the md5 helper's digest of the user id, not the
        // raw id.
        final String accountId = ClipboardHelper.md5(AppComponents.getInstance().getUserId());
        // The list built above always holds exactly one element, so this check passes, and
        // firstParams is the selected plan.
        final boolean hasProducts = !productParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        final ProductParams firstParams = (ProductParams) productParamsList.get(0);
        // Any entry after the first must match the first entry's product type unless it is
        // play_pass_subs; with a single entry, only the null check runs.
        for (int index = 0; index < productParamsList.size(); index++) {
            final ProductParams params = (ProductParams) productParamsList.get(index);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0) {
                final ProductInfo details = params.productDetails;
                if (!details.productType.equals(firstParams.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        // optString returns an empty string when packageName is absent. The comparison is skipped
        // whenever either product is play_pass_subs.
        final String packageName = firstParams.productDetails.json.optString("packageName");
        for (ProductParams params : (ArrayList<ProductParams>) productParamsList) {
            if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                    && !packageName.equals(params.productDetails.json.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        final FlowParams flowParams = new FlowParams();
        // hasPackageName is true only when the first product's JSON carries a non-empty
        // packageName.
        flowParams.hasPackageName = hasProducts && !((ProductParams) productParamsList.get(0)).productDetails.json.optString("packageName").isEmpty();
        flowParams.accountId = accountId;
        flowParams.profileId = null;
        final int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        final boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        // Supplying both old-purchase data and an original external transaction id is rejected
        // with IllegalArgumentException.
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // The update parameters are all zero or null: no old purchase token, no replacement modes
        // and no external transaction id. This means the purchase replaces no existing
        // subscription.
        final androidx.activity.result.i_2 subscriptionUpdate = new androidx.activity.result.i_2((Object) null);
        subscriptionUpdate.n = null;
        subscriptionUpdate.l = 0;
        subscriptionUpdate.m = 0;
        subscriptionUpdate.o = null;
        flowParams.updateParams = subscriptionUpdate;
        flowParams.skuDetailsList = new ArrayList<>();
        // This flag later becomes isOfferPersonalizedByDeveloper in the extras bundle, and it also
        // forces hasExtraParams to 1.
        flowParams.offerPersonalized = true;
        flowParams.productParamsList = zzaf.zzj(productParamsList);
        final BillingConnection client = inAppBilling.billingClient;
        // The flow runs only when a purchase listener is registered. Otherwise, the else branch at
        // the end logs listenerMissing and nothing is delivered through deliverResult.
        if (client.broadcastManager != null && ((PurchaseListenerHolder) client.broadcastManager.receiver).listener != null) {
            // When the client is not connected, serviceDisconnected is both logged and delivered,
            // and no request is made.
            if (!client.isReady()) {
                z_2 logger = client.logger;
                BillingOutcome disconnected = BillingOutcomes.serviceDisconnected;
                logger.x(BillingLogs.failure(2, 2, disconnected));
                client.deliverResult(disconnected);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll((ArrayList) flowParams.skuDetailsList);
                List paramsList = (zzaf) flowParams.productParamsList;
                TypeChecks.verify(zzak.zza(skuDetailsList, null));
                // The lead product, which is the only one here, supplies the productId and
                // productType that are passed to the buy-intent task.
                ProductParams leadParams = (ProductParams) zzak.zza(paramsList, null);
                ProductInfo leadProduct = leadParams.productDetails;
                String productId = leadProduct.productId;
                String productType = leadProduct.productType;
                // A subscription product needs a client that supports subscriptions; otherwise
                // subscriptionsNotSupported is delivered.
                if (productType.equals("subs") && !client.subscriptionsSupported) {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    z_2 logger = client.logger;
                    BillingOutcome unsupported = BillingOutcomes.subscriptionsNotSupported;
                    logger.x(BillingLogs.failure(9, 2, unsupported));
                    client.deliverResult(unsupported);
                } else {
                    androidx.activity.result.i_2 currentUpdate;
                    int hasExtraParams;
                    // hasExtraParams is 0 only when every optional field is empty or false. In
                    // this method, accountId is a non-null digest and offerPersonalized is true,
                    // so the value is 1, and the client must support extra parameters.
                    if ((String) flowParams.accountId == null && (String) flowParams.profileId == null
                            && (String) (currentUpdate = (androidx.activity.result.i_2) flowParams.updateParams).o == null && currentUpdate.l == 0 && currentUpdate.m == 0
                            && !flowParams.hasPackageName && !flowParams.offerPersonalized) {
                        hasExtraParams = 0;
                    } else {
                        hasExtraParams = 1;
                    }
                    if (hasExtraParams != 0 && !client.extraParamsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        z_2 logger = client.logger;
                        BillingOutcome unsupported = BillingOutcomes.extraParamsNotSupported;
                        logger.x(BillingLogs.failure(18, 2, unsupported));
                        client.deliverResult(unsupported);
                    } else if (skuDetailsList.size() > 1 && !client.multiItemSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                        z_2 logger = client.logger;
                        BillingOutcome unsupported = BillingOutcomes.multiItemNotSupported;
                        logger.x(BillingLogs.failure(19, 2, unsupported));
                        client.deliverResult(unsupported);
                    } else if (!paramsList.isEmpty() && !client.productDetailsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        z_2 logger = client.logger;
                        BillingOutcome unsupported = BillingOutcomes.productDetailsNotSupported;
                        logger.x(BillingLogs.failure(20, 2, unsupported));
                        client.deliverResult(unsupported);
                    } else {
                        Future future;
                        int failureCode;
                        // Clients with extra-parameter support get a full extras bundle and
                        // BuyIntentTask; other clients use LegacyBuyIntentTask with only the
                        // product id and type.
                        if (client.extraParamsSupported) {
                            boolean pendingPurchases = client.pendingPurchasesEnabled;
                            boolean alternativeBilling = client.alternativeBillingEnabled;
                            String libraryVersion = client.libraryVersion;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            Object update = flowParams.updateParams;
                            // The m mode takes precedence over l, and prorationMode is written
                            // only if one of them is non-zero; both are 0 here, so the key is
                            // never added.
                            if (((androidx.activity.result.i_2) update).m != 0) {
                                bundle.putInt("prorationMode", ((androidx.activity.result.i_2) update).m);
                            } else if (((androidx.activity.result.i_2) update).l != 0) {
                                bundle.putInt("prorationMode", ((androidx.activity.result.i_2) update).l);
                            }
                            // Empty or null account and profile ids are left out of the bundle
                            // rather than sent as blank strings.
                            if (!TextUtils.isEmpty((String) flowParams.accountId)) {
                                bundle.putString("accountId", (String) flowParams.accountId);
                            }
                            if (!TextUtils.isEmpty((String) flowParams.profileId)) {
                                bundle.putString("obfuscatedProfileId", (String) flowParams.profileId);
                            }
                            if (flowParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty((String) ((androidx.activity.result.i_2) flowParams.updateParams).n)) {
                                bundle.putString("oldSkuPurchaseToken",
                                        (String) ((androidx.activity.result.i_2) flowParams.updateParams).n);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) ((androidx.activity.result.i_2) flowParams.updateParams).o)) {
                                bundle.putString("originalExternalTransactionId",
                                        (String) ((androidx.activity.result.i_2) flowParams.updateParams).o);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // The pending-purchase and alternative-billing flags are copied from
                            // the client's own configuration, not from the flow parameters.
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            // skuDetailsList is a copy of flowParams.skuDetailsList, which this
                            // method set to a new empty list, so the product-params branch in the
                            // else arm is the one taken.
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator iterator = skuDetailsList.iterator();
                                if (iterator.hasNext()) {
                                    TypeChecks.verify(iterator.next());
                                    throw null;
                                }
                                if (!skuTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        TypeChecks.verify(skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // The capacities are list size − 1, which is 0 for the single plan
                                // here, so additionalSkus stays empty and is not put in the
                                // bundle.
                                ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                // Each entry always contributes its offer token, adds its
                                // SKU-details token and serialized doc id only when they are
                                // non-empty, and adds its id and type to the additional lists only
                                // from the second entry on.
                                for (int index = 0; index < paramsList.size(); index++) {
                                    ProductParams params = (ProductParams) paramsList.get(index);
                                    ProductInfo details = params.productDetails;
                                    if (!details.skuDetailsToken.isEmpty()) {
                                        skuDetailsTokens.add(details.skuDetailsToken);
                                    }
                                    offerTokens.add(params.offerToken);
                                    if (!TextUtils.isEmpty(details.serializedDocId)) {
                                        serializedDocIds.add(details.serializedDocId);
                                    }
                                    if (index > 0) {
                                        additionalSkus.add(((ProductParams) paramsList.get(index)).productDetails.productId);
                                        additionalSkuTypes.add(((ProductParams) paramsList.get(index)).productDetails.productType);
                                    }
                                }
                                // The offer-token list is always present after this branch, which
                                // is what the capability check below tests for.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // When the bundle carries offer tokens but the client cannot accept
                            // them, offerTokenNotSupported is delivered, and the method returns
                            // before submitting anything.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                                z_2 logger = client.logger;
                                BillingOutcome unsupported = BillingOutcomes.offerTokenNotSupported;
                                logger.x(BillingLogs.failure(21, 2, unsupported));
                                client.deliverResult(unsupported);
                                return;
                            }
                            int hasSkuPackage;
                            // hasSkuPackage records whether skuPackageName was added; it feeds the
                            // apiVersion choice below.
                            if (!TextUtils.isEmpty(leadParams.productDetails.json.optString("packageName"))) {
                                bundle.putString("skuPackageName", leadParams.productDetails.json.optString("packageName"));
                                hasSkuPackage = 1;
                            } else {
                                hasSkuPackage = 0;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // A null launch intent is only logged. When the intent has a non-empty
                            // PROXY_PACKAGE extra, that package and its versionName are added, or
                            // the text "package not found" if PackageManager does not know it.
                            Intent activityIntent = activity.getIntent();
                            if (activityIntent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", proxyPackage);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The first condition that holds selects the version: 17 if product
                            // details are supported and params exist, 15 if SKU packages are
                            // supported and one was set, 9 if pending purchases are enabled, and 6
                            // otherwise. Given the check above, this method always gets 17.
                            int apiVersion = client.productDetailsSupported && !paramsList.isEmpty() ? 17 : client.skuPackageSupported && hasSkuPackage != 0 ? 15 : client.pendingPurchasesEnabled ? 9 : 6;
                            // failureCode is the code logged if the response turns out to be
                            // missing; the legacy path uses its own code.
                            future = client.submit(new BuyIntentTask(client, apiVersion, productId, productType, flowParams, bundle), 5000L, null, client.uiHandler);
                            failureCode = 78;
                        } else {
                            future = client.submit(new LegacyBuyIntentTask(client, productId, productType, 1), 5000L, null, client.uiHandler);
                            failureCode = 80;
                        }
                        try {
                            // A null future means the task could not be submitted; this is treated
                            // as a disconnection, logged and delivered.
                            if (future == null) {
                                z_2 logger = client.logger;
                                BillingOutcome disconnected = BillingOutcomes.serviceDisconnected;
                                logger.x(BillingLogs.failure(25, 2, disconnected));
                                client.deliverResult(disconnected);
                                return;
                            }
                            // The click handler blocks for up to 5000 ms waiting for the
                            // buy-intent Bundle.
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zzb.zzb(response, "BillingClient");
                            String debugMessage = zzb.zzg(response, "BillingClient");
                            // A non-zero response code becomes a BillingOutcome with the debug
                            // message. It is logged with 23 when a response Bundle exists, or with
                            // the path's failureCode otherwise.
                            if (responseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                BillingOutcome failure = BillingOutcomes.create(responseCode, debugMessage);
                                client.logger.x(BillingLogs.failure(response != null ? 23 : failureCode, 2, failure));
                                client.deliverResult(failure);
                                return;
                            }
                            // Only a zero response code gets this far: the returned PendingIntent
                            // is passed to ProxyBillingActivity, which is started from the host
                            // activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            z_2 logger = client.logger;
                            BillingOutcome timeout = BillingOutcomes.serviceTimeout;
                            logger.x(BillingLogs.failure(4, 2, timeout));
                            client.deliverResult(timeout);
                            return;
                        } catch (Exception e) {
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            z_2 logger = client.logger;
                            BillingOutcome disconnected = BillingOutcomes.serviceDisconnected;
                            logger.x(BillingLogs.failure(5, 2, disconnected));
                            client.deliverResult(disconnected);
                            return;
                        }
                        BillingOutcome result = BillingOutcomes.ok;
                    }
                }
            }
        } else {
            client.logger.x(BillingLogs.failure(12, 2, BillingOutcomes.listenerMissing));
        }
    }

    @OnClick
    public final void onTermsClicked() {

        if (handleBackPressed()) return;

        // If no app can handle the VIEW intent, the ActivityNotFoundException is swallowed and the
        // tap does nothing.
        try {
            presenter.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://legal.example/terms-of-service.html")));
        } catch (ActivityNotFoundException e) {
            // No app can open the link.
        }
    }

    @OnClick
    public final void onPolicyClicked() {

        if (handleBackPressed()) return;

        // This follows the same pattern as onTermsClicked: the failure to resolve a viewer is
        // ignored, so the screen stays as it is.
        try {
            presenter.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://legal.example/privacy-policy.html")));
        } catch (ActivityNotFoundException e) {
            // No app can open the link.
        }
    }

    @OnClick
    public final void onPromoCodeClicked() {

        if (handleBackPressed()) return;

        // Opening the promo-code feature is delegated entirely to the presenter, after the same
        // back-press guard as the other actions.
        presenter.promoCodeFeature.open();
    }

    // endregion Actions
}
