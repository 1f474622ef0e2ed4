/*
 * Drives the subscription paywall screen: it fills the fragment's plan views from the billing
 * manager's products and routes the user onward. onCreate takes the fragment, restores the plan
 * choice and subscribe flag, and gets the billing manager. onStart connects billing and
 * onPostCreate draws the early-supporter styling; both end in refreshPlans. refreshPlans defers a
 * traversal task, shows a retry prompt when products are missing, or, once billing is ready with
 * all products, fills the plan texts and calls updatePlanSelection. goBack and proceed log an
 * analytics event, then show the next screen or return to main.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.model.dto.Currency;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import app.billing.state.SubscriptionManager;
import app.core.TraversalTask;
import components.AppComponents;
import app.format.PriceFormatter;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import params.AnalyticsParam;
import app.preference.BooleanPreference;
import app.presenter.BasePresenter;
import app.presenter.CallbackDispatcher;
import storage.PreferenceWriter;
import app.text.DecorationStyle;
import app.text.SpannableTextBuilder;
import app.text.TextStyle;
import app.text.TypefaceStyle;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Objects;

public final class SubscriptionsPresenter extends BasePresenter implements PromoAwareScreen {
   /**
    * Preference keyed isPromocodeApplied with a default of false, created once when the class
    * loads.
    */
   public static final BooleanPreference promocodeApplied;
   /**
    * Set in onCreate from getFragment(); every view update here goes through it, so nothing may
    * use it before onCreate.
    */
   public SubscriptionsFragment fragment2;
   public PromoCodeState promoCodeFeature;
   /**
    * Null until onCreate fetches it from AppComponents, yet hasAvailableProducts,
    * isSecondaryScreen, refreshPlans and the lifecycle hooks all dereference it.
    */
   public SubscriptionManager inAppBilling;
   /**
    * Saved and restored across recreation; in proceed, false on the onboarding path sends the user
    * to the tutorial instead of the success screen.
    */
   public boolean subscribeClicked;
   /**
    * Weekly is the default on a fresh screen; otherwise the value comes from saved state.
    * updatePlanSelection reads it to pick which plan's price and selected background to show.
    */
   public boolean weeklyPlanSelected = true;

   static {
      AppComponents.getInstance();
      promocodeApplied = new BooleanPreference("isPromocodeApplied", Boolean.FALSE);
   }

   public final void goBack() {
      SplashView view = (SplashView) this.getActivityPresenter();
      // Read from the arguments, so a missing key gives false and the not-from-onboarding branch
      // runs.
      boolean fromOnboarding = this.getArguments().getBoolean("isFromOnboarding");
      SplashFragment host = (SplashFragment)view;
      AnalyticsTracker.trackEvent(
         host.getAnalytics(),
         "Move back from subscriptions",
         MapBuilders.mapOf(
            new AnalyticsParam[]{
               new AnalyticsParam("from onboarding", fromOnboarding ? Boolean.TRUE : Boolean.FALSE)
            }
         ),
         false,
         124
      );
      // From onboarding, the subscriptions fragment is swapped for the onboarding steps; otherwise
      // the host returns to main and this fragment is not removed here.
      if (fromOnboarding) {
         BaseActivity activity = this.getActivityHost();
         PresenterFragment subscriptions = activity.findFragmentByTag("subscriptions");
         activity.removeFragment(subscriptions);
         app.mvp.fragment.FragmentNavigator.addFragment(this.getActivityHost(), new OnboardingStepsFragment(), "onboarding_steps", true);
      } else {
         host.moveToMain(true);
      }
   }

   /**
    * True only when an annual product exists and at least one weekly product, trial or plain,
    * exists. Example: trial null, weekly present, annual present gives true; any case with annual
    * null gives false.
    */
   public final boolean hasAvailableProducts() {
      SubscriptionManager billing = this.inAppBilling;
      if (billing.getWeeklyTrialProduct() == null && this.inAppBilling.getWeeklyProduct() == null) {
         return false;
      }
      return this.inAppBilling.getAnnualProduct() != null;
   }

   public final void proceed() {
      SplashView view = (SplashView) this.getActivityPresenter();
      boolean fromOnboarding = this.getArguments().getBoolean("isFromOnboarding");
      boolean clicked = this.subscribeClicked;
      SplashFragment host = (SplashFragment)view;
      AnalyticsTracker.trackEvent(
         host.getAnalytics(),
         "Move forward from subscriptions",
         MapBuilders.mapOf(
            new AnalyticsParam[]{
               new AnalyticsParam("from onboarding", fromOnboarding ? Boolean.TRUE : Boolean.FALSE),
               new AnalyticsParam("is subscribe clicked", clicked ? Boolean.TRUE : Boolean.FALSE)
            }
         ),
         false,
         124
      );
      // The passed flag is written before navigating, so it is set on both routes below.
      PreferenceWriter.write(CompanionFlags.subscriptionsPassed, Boolean.TRUE);
      BaseActivity activity = this.getActivityHost();
      PresenterFragment subscriptions = activity.findFragmentByTag("subscriptions");
      activity.removeFragment(subscriptions);
      // From onboarding without a subscribe click, the user goes to the tutorial with
      // isFromOnboarding true. Every other case goes to the success screen carrying the same flag,
      // so a user not from onboarding gets the success screen with false whatever the click state.
      if (fromOnboarding && !clicked) {
         PresenterFragment tutorialFragment = new TutorialFragment();
         Bundle arguments = new Bundle();
         arguments.putBoolean("isFromOnboarding", true);
         tutorialFragment.arguments = arguments;
         app.mvp.fragment.FragmentNavigator.addFragment(this.getActivityHost(), tutorialFragment, "tutorial", true);
      } else {
         PresenterFragment successFragment = new SubscriptionSuccessFragment();
         Bundle arguments = new Bundle();
         arguments.putBoolean("isFromOnboarding", fromOnboarding);
         successFragment.arguments = arguments;
         app.mvp.fragment.FragmentNavigator.addFragment(this.getActivityHost(), successFragment, "subscription_success", true);
      }
   }

   /**
    * Reached from refreshPlans only after isSecondaryScreen held, so the annual product and at
    * least one weekly product exist; for weekly, the trial product's price wins over the plain
    * weekly one.
    */
   public final void updatePlanSelection() {
      SubscriptionsFragment fragment = this.fragment2;
      boolean weekly = this.weeklyPlanSelected;
      boolean trialAvailable = false;
      String price;
      if (weekly) {
         if (this.inAppBilling.getWeeklyTrialProduct() != null) {
            // the paid phase follows the free trial phase
            price = ((i5.l_2)this.inAppBilling.getWeeklyTrialProduct().d.a.get(1)).a;
         } else {
            price = ((i5.l_2)this.inAppBilling.getWeeklyProduct().d.a.get(0)).a;
         }
      } else {
         price = ((i5.l_2)this.inAppBilling.getAnnualProduct().d.a.get(0)).a;
      }

      // Trial wording applies only to the weekly plan: an annual selection, or weekly without a
      // trial product, leaves trialAvailable false.
      if (this.weeklyPlanSelected && this.inAppBilling.getWeeklyTrialProduct() != null) {
         trialAvailable = true;
      }

      View viewSubscriptionPlanWeekly = fragment.viewSubscriptionPlanWeekly;
      viewSubscriptionPlanWeekly.setBackgroundResource(
         weekly ? R.drawable.subscriptions_plan_selected_bg : R.drawable.subscriptions_plan_unselected_bg
      );
      View viewSubscriptionPlanAnnual = fragment.viewSubscriptionPlanAnnual;
      viewSubscriptionPlanAnnual.setBackgroundResource(
         weekly ? R.drawable.subscriptions_plan_unselected_bg : R.drawable.subscriptions_plan_selected_bg
      );
      TextView textSubscribe = fragment.textSubscribe;
      // Button text priority: trial start first, then the hard-paywall wording, then the plain
      // purchase text.
      textSubscribe.setText(
         trialAvailable
            ? R.string.subscriptions_start_trial
            : PresenterFragment.getFeatureFlags().isHardPaywall() ? R.string.subscriptions_subscribe_to_continue : R.string.subscriptions_purchase
      );
      // With a trial, the description is a no-payment-now lead closed in its own font style, a
      // space, then the billed-trial text in the lazy typeface and the white_72per colour.
      if (trialAvailable) {
         TextView paymentDescription = fragment.getTextPaymentDescription();
         SpannableTextBuilder builder = new SpannableTextBuilder(fragment.getTextPaymentDescription());
         builder.begin();
         builder.appendRes(R.string.subscriptions_no_payment_now);
         builder.endStyle(TextStyle.Font);
         builder.append(" ");
         Typeface typeface = (Typeface)SpannableTextBuilder.lazyTypeface.getValue();
         builder.pushStyle(new TypefaceStyle(typeface));
         builder.setColor(R.color.white_72per);
         // Arrays.copyOf builds a one-element varargs array, so the format string gets the chosen
         // plan's price as its only argument.
         String billed = String.format(
            fragment.getBaseActivity().getString(R.string.subscriptions_billed_trial), Arrays.copyOf(new Object[]{price}, 1)
         );
         builder.append(billed);
         paymentDescription.setText(builder.build());
      } else {
         // Without a trial only the billed-now text is shown, in the lazy typeface, formatted with
         // the chosen plan's price.
         TextView paymentDescription = fragment.getTextPaymentDescription();
         SpannableTextBuilder builder = new SpannableTextBuilder(fragment.getTextPaymentDescription());
         Typeface typeface = (Typeface)SpannableTextBuilder.lazyTypeface.getValue();
         builder.pushStyle(new TypefaceStyle(typeface));
         String billed = String.format(
            fragment.getBaseActivity().getString(R.string.subscriptions_billed_now), Arrays.copyOf(new Object[]{price}, 1)
         );
         builder.append(billed);
         paymentDescription.setText(builder.build());
      }
   }

   /**
    * There are three outcomes, checked in order: a traversal task, a retry prompt, or filling the
    * plan views. When billing is not ready none of them applies and the views stay as they are.
    */
   public final void refreshPlans() {
      SubscriptionManager billing = this.inAppBilling;
      // Objects.equals makes a null cached value fail the check, so only a known purchase with a
      // known non-trial state takes this branch.
      if (billing.isReady()
         && Objects.equals(billing.cachedPurchase, Boolean.TRUE)
         && Objects.equals(this.inAppBilling.cachedTrial, Boolean.FALSE)) {
         PresenterFragment fragment = this.fragment2;
         TraversalTask task = new TraversalTask(this, 4);
         // run now if the view exists, otherwise once it is created
         if (!fragment.isViewDestroyed()) {
            task.run();
         } else {
            fragment.pendingAction = task;
         }
         return;
      }

      boolean ready = this.inAppBilling.isReady();
      if (ready && !this.hasAvailableProducts()) {
         PresenterFragment fragment = this.fragment2;
         // Billing is ready but products are missing, so isSecondaryScreen is false here and
         // allowClose is always true on this path.
         boolean allowClose = !this.isSecondaryScreen();
         PaywallClickListener retry = new PaywallClickListener(this, 0);
         String message = fragment.getHostActivity().getString(R.string.subscriptions_app_update_required);
         fragment.showRetry(message, allowClose, retry);
         return;
      }

      // Equivalent to billing ready with all products present, so getAnnualProduct below cannot be
      // null and at least one weekly product exists.
      if (this.isSecondaryScreen()) {
         // The weekly title shows the trial product's price when one exists, else the plain weekly
         // product's.
         if (this.inAppBilling.getWeeklyTrialProduct() != null) {
            SubscriptionsFragment fragment = this.fragment2;
            String weeklyPrice = ((i5.l_2)this.inAppBilling.getWeeklyTrialProduct().d.a.get(1)).a;
            fragment.setWeeklyPlanTitle(weeklyPrice);
         } else if (this.inAppBilling.getWeeklyProduct() != null) {
            SubscriptionsFragment fragment = this.fragment2;
            String weeklyPrice = ((i5.l_2)this.inAppBilling.getWeeklyProduct().d.a.get(0)).a;
            fragment.setWeeklyPlanTitle(weeklyPrice);
         }

         SubscriptionsFragment fragment = this.fragment2;
         String annualPrice = ((i5.l_2)this.inAppBilling.getAnnualProduct().d.a.get(0)).a;
         // Under the hard paywall, the formatted annual price goes into the description view and
         // the fixed description string into the title view; otherwise only the title is set, to
         // the price text.
         if (PresenterFragment.getFeatureFlags().isHardPaywall()) {
            TextView textSubscriptionPlanAnnualDescription = fragment.textSubscriptionPlanAnnualDescription;
            String description = String.format(
               fragment.getBaseActivity().getString(R.string.subscriptions_annual_plan_title), Arrays.copyOf(new Object[]{annualPrice}, 1)
            );
            textSubscriptionPlanAnnualDescription.setText(description);
            TextView textSubscriptionPlanAnnualTitle = fragment.textSubscriptionPlanAnnualTitle;
            textSubscriptionPlanAnnualTitle.setText(R.string.subscriptions_annual_plan_description);
         } else {
            TextView textSubscriptionPlanAnnualTitle = fragment.textSubscriptionPlanAnnualTitle;
            String title = String.format(
               fragment.getBaseActivity().getString(R.string.subscriptions_annual_plan_title), Arrays.copyOf(new Object[]{annualPrice}, 1)
            );
            textSubscriptionPlanAnnualTitle.setText(title);
         }

         SubscriptionsFragment planFragment = this.fragment2;
         boolean trialAvailable = this.inAppBilling.getWeeklyTrialProduct() != null;
         // The hard paywall always puts the no-trial wording in the weekly title; otherwise the
         // description wording depends on whether a trial product exists.
         if (PresenterFragment.getFeatureFlags().isHardPaywall()) {
            TextView textSubscriptionPlanWeeklyTitle = planFragment.textSubscriptionPlanWeeklyTitle;
            textSubscriptionPlanWeeklyTitle.setText(R.string.subscriptions_weekly_plan_description_without_trial);
         } else {
            TextView textSubscriptionPlanWeeklyDescription = planFragment.textSubscriptionPlanWeeklyDescription;
            textSubscriptionPlanWeeklyDescription.setText(
               trialAvailable
                  ? R.string.subscriptions_weekly_plan_description_cancel_anytime
                  : R.string.subscriptions_weekly_plan_description_without_trial
            );
         }

         View textSubscriptionPlanWeeklyDiscount = planFragment.textSubscriptionPlanWeeklyDiscount;
         // 0 and 8 are View.VISIBLE and View.GONE, so the discount label takes space only when a
         // trial exists.
         textSubscriptionPlanWeeklyDiscount.setVisibility(trialAvailable ? 0 : 8);
         // Selection-dependent parts are redrawn last, after the plan titles are set.
         this.updatePlanSelection();
      }
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      SubscriptionsFragment fragment = this.fragment2;
      // The early-supporter flag comes from a DeeplinkViewModel fetched or created under its class
      // name. It drives the background, banner, title, description and crossed prices below.
      boolean earlySupporter = ((app.billing.state.DeeplinkViewModel) this.getOrCreate(app.billing.state.DeeplinkViewModel.class.getName(), app.billing.state.DeeplinkViewModel::new)).isEarlySupporterDiscount();
      View rootView = fragment.getRootView();
      rootView.setBackgroundResource(earlySupporter ? R.drawable.subscriptions_early_supporter_bg : R.drawable.subscriptions_bg);
      View viewEarlySupporterDiscount = fragment.viewEarlySupporterDiscount;
      viewEarlySupporterDiscount.setVisibility(earlySupporter ? 0 : 8);
      // The early-supporter title has two lines, the second appended after switching to the red_3
      // colour.
      if (earlySupporter) {
         TextView textTitle = fragment.textTitle;
         Context context = fragment.textTitle.getContext();
         SpannableTextBuilder builder = new SpannableTextBuilder(context);
         builder.appendRes(R.string.subscriptions_title_early_supporter_begin);
         builder.append("\n");
         builder.setColor(R.color.red_3);
         builder.appendRes(R.string.subscriptions_title_early_supporter_end);
         textTitle.setText(builder.build());
      } else {
         TextView textTitle = fragment.textTitle;
         String title = fragment.getHostActivity().getString(R.string.subscriptions_title);
         textTitle.setText(title);
      }

      TextView textDescription = fragment.textDescription;
      textDescription.setText(earlySupporter ? R.string.subscriptions_description_early_supporter : R.string.subscriptions_description);
      // A null amount means no crossed price: the view is hidden and nothing is formatted. Early
      // supporters see 7.99 in USD, struck through.
      BigDecimal amount;
      if (earlySupporter) {
         amount = new BigDecimal("7.99");
      } else {
         amount = null;
      }

      Currency.Companion companion = Currency.Companion;
      Currency usd = companion.getUSD();
      View weeklyCrossedPrice = fragment.textSubscriptionPlanWeeklyCrossedPrice;
      weeklyCrossedPrice.setVisibility(amount != null ? 0 : 8);
      if (amount != null) {
         TextView crossedPrice = fragment.textSubscriptionPlanWeeklyCrossedPrice;
         SpannableTextBuilder builder = new SpannableTextBuilder(fragment.textSubscriptionPlanWeeklyCrossedPrice);
         builder.pushStyle(new DecorationStyle(TextStyle.Strikethrough));
         builder.append(PriceFormatter.format(amount, usd));
         crossedPrice.setText(builder.build());
      }

      // The annual plan follows the same pattern, with 79.99 USD for early supporters and null
      // otherwise.
      BigDecimal yearlyAmount;
      if (earlySupporter) {
         yearlyAmount = new BigDecimal("79.99");
      } else {
         yearlyAmount = null;
      }

      Currency yearlyCurrency = companion.getUSD();
      View annualCrossedPrice = fragment.textSubscriptionPlanAnnualCrossedPrice;
      annualCrossedPrice.setVisibility(yearlyAmount != null ? 0 : 8);
      if (yearlyAmount != null) {
         TextView crossedPrice = fragment.textSubscriptionPlanAnnualCrossedPrice;
         SpannableTextBuilder builder = new SpannableTextBuilder(fragment.textSubscriptionPlanAnnualCrossedPrice);
         builder.pushStyle(new DecorationStyle(TextStyle.Strikethrough));
         builder.append(PriceFormatter.format(yearlyAmount, yearlyCurrency));
         crossedPrice.setText(builder.build());
      }

      // Ends with refreshPlans, so prices appear if billing is already ready by now.
      this.refreshPlans();
   }

   @Override
   public final void notifyResumed() {
      super.notifyResumed();
      boolean showContent;
      // Once billing is ready with all products this passes false; before that it mirrors the
      // billing manager's connecting flag.
      if (!this.isSecondaryScreen()) {
         showContent = this.inAppBilling.connecting;
      } else {
         showContent = false;
      }

      this.setContentVisible(showContent);
   }

   @Override
   public final boolean isFirstLaunch() {
      // Returns the promo code state's isSending() result; both kinds make the same call.
      PromoCodeState promoCode = this.promoCodeFeature;
      boolean firstLaunch;
      // the promo code state wraps one of two sources, told apart by its kind
      switch (promoCode.kind) {
         case 0:
            firstLaunch = promoCode.isSending();
            break;
         default:
            firstLaunch = promoCode.isSending();
            break;
      }

      return firstLaunch;
   }

   @Override
   public final boolean onBackPressedDispatch() {
      // Back goes through goBack, with its analytics event and routing.
      this.goBack();
      return false;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The fragment is taken first, so later hooks can reach its views.
      this.fragment2 = (SubscriptionsFragment)this.getFragment();
      // On a fresh start the field defaults stand: weekly selected, subscribe not clicked.
      if (savedInstanceState != null) {
         this.weeklyPlanSelected = savedInstanceState.getBoolean("isWeeklyPlanSelected");
         this.subscribeClicked = savedInstanceState.getBoolean("isSubscribeClicked");
      }

      // A new PromoCodeState bound to this presenter is built on every create.
      this.promoCodeFeature = new PromoCodeState(this);
      SubscriptionManager billing = AppComponents.getInstance().getSubscriptionManager();
      this.inAppBilling = billing;
      // The billing manager comes from the app-wide component holder and is stored before being
      // passed, with a CallbackDispatcher, to requestPermissions.
      this.requestPermissions(billing, new CallbackDispatcher(this, 4));
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // These keys match the ones read back in onCreate.
      outState.putBoolean("isWeeklyPlanSelected", this.weeklyPlanSelected);
      outState.putBoolean("isSubscribeClicked", this.subscribeClicked);
   }

   @Override
   public final void onStart() {
      super.onStart();
      SubscriptionManager billing = this.inAppBilling;
      // Each start calls connect with false, then redraws from whatever state billing is in at
      // that moment.
      billing.connect(false);
      this.refreshPlans();
   }

   /**
    * True only when billing is ready and hasAvailableProducts holds; refreshPlans, notifyResumed
    * and the retry close flag all branch on it.
    */
   @Override
   public final boolean isSecondaryScreen() {
      SubscriptionManager billing = this.inAppBilling;
      return billing.isReady() && this.hasAvailableProducts();
   }
}
