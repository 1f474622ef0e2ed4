/*
 * Connects a MainFragment to its inflated layout. Each required view is looked up and cast into
 * the fragment's field when it has one, and each click source gets a MainFragmentAction listener.
 * Eight views become fragment fields, and nine click sources are also kept here so unbind can
 * detach their listeners. A missing id or wrong type fails at construction through Butter Knife's
 * required-view checks, which name the field or method in the message. unbind works once: it nulls
 * target first and throws on a second call.
 */
package ai.renratia.datingcopilot.features.companion.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ai.renratia.datingcopilot.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.animation.MainFragmentAction;

public final class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  /**
   * Click sources are stored here because unbind needs them to clear listeners; six of them
   * (tutorial, settings, rate app, about and the two feedback buttons) have no field on the
   * fragment at all.
   */
  public View notificationsPermissionView;

  public View trialCounterView;

  public View bannerView;

  public View tutorialView;

  public View settingsView;

  public View rateAppView;

  public View aboutView;

  public View feedbackSubmitView;

  public View feedbackRateAppView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_notifications_permission, "field 'textNotificationsPermission' and method 'onNotificationsPermissionClicked'");
    target.textNotificationsPermission = (TextView) Utils.castView(
        view,
        R.id.text_notifications_permission,
        "field 'textNotificationsPermission'",
        TextView.class
    );
    this.notificationsPermissionView = view;
    // The integer selects the handler, as the lookup strings name them: 0 notifications
    // permission, 1 trial counter, 2 banner, 3 tutorial, 4 settings, 5 rate app, 6 about, 7
    // feedback submit, 8 feedback rate app.
    view.setOnClickListener(new MainFragmentAction(target, 0));
    view = Utils.findRequiredView(source, R.id.view_trial_counter, "field 'viewTrial24HoursCounter' and method 'onTrial24HoursCounterClicked'");
    target.viewTrial24HoursCounter = (Trial24HoursCounterView) Utils.castView(
        view,
        R.id.view_trial_counter,
        "field 'viewTrial24HoursCounter'",
        Trial24HoursCounterView.class
    );
    this.trialCounterView = view;
    view.setOnClickListener(new MainFragmentAction(target, 1));
    // The logo is only stored as a field and gets no listener.
    target.imageLogo = (ImageView) Utils.castView(
        Utils.findRequiredView(source, R.id.image_logo, "field 'imageLogo'"),
        R.id.image_logo,
        "field 'imageLogo'",
        ImageView.class
    );
    view = Utils.findRequiredView(source, R.id.view_banner, "field 'viewBanner' and method 'onBannerClicked'");
    // viewBanner is declared as a plain View, so it is stored without a castView step.
    target.viewBanner = view;
    this.bannerView = view;
    view.setOnClickListener(new MainFragmentAction(target, 2));
    target.imageBannerIcon = (ImageView) Utils.castView(
        Utils.findRequiredView(source, R.id.image_banner_icon, "field 'imageBannerIcon'"),
        R.id.image_banner_icon,
        "field 'imageBannerIcon'",
        ImageView.class
    );
    target.imageBannerArrow = (ImageView) Utils.castView(
        Utils.findRequiredView(source, R.id.image_banner_arrow, "field 'imageBannerArrow'"),
        R.id.image_banner_arrow,
        "field 'imageBannerArrow'",
        ImageView.class
    );
    target.textBannerTitle = (TextView) Utils.castView(
        Utils.findRequiredView(source, R.id.text_banner_title, "field 'textBannerTitle'"),
        R.id.text_banner_title,
        "field 'textBannerTitle'",
        TextView.class
    );
    target.textBannerDescription = (TextView) Utils.castView(
        Utils.findRequiredView(source, R.id.text_banner_description, "field 'textBannerDescription'"),
        R.id.text_banner_description,
        "field 'textBannerDescription'",
        TextView.class
    );
    // From here on the views are click-only: they are found and wired but not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.text_tutorial, "method 'onTutorialClicked'");
    this.tutorialView = view;
    view.setOnClickListener(new MainFragmentAction(target, 3));
    view = Utils.findRequiredView(source, R.id.text_settings, "method 'onSettingsClicked'");
    this.settingsView = view;
    view.setOnClickListener(new MainFragmentAction(target, 4));
    view = Utils.findRequiredView(source, R.id.text_rate_app, "method 'onRateAppClicked'");
    this.rateAppView = view;
    view.setOnClickListener(new MainFragmentAction(target, 5));
    view = Utils.findRequiredView(source, R.id.text_about, "method 'onAboutClicked'");
    this.aboutView = view;
    view.setOnClickListener(new MainFragmentAction(target, 6));
    view = Utils.findRequiredView(source, R.id.button_feedback_submit, "method 'onFeedbackSubmitClicked'");
    this.feedbackSubmitView = view;
    view.setOnClickListener(new MainFragmentAction(target, 7));
    view = Utils.findRequiredView(source, R.id.button_feedback_rate_app, "method 'onFeedbackRateAppClicked'");
    this.feedbackRateAppView = view;
    view.setOnClickListener(new MainFragmentAction(target, 8));
  }

  @Override
  public final void unbind() {
    final var target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Fragment fields are cleared so the fragment keeps no views after unbinding; they are the
    // same eight fields the constructor filled.
    target.textNotificationsPermission = null;
    target.viewTrial24HoursCounter = null;
    target.imageLogo = null;
    target.viewBanner = null;
    target.imageBannerIcon = null;
    target.imageBannerArrow = null;
    target.textBannerTitle = null;
    target.textBannerDescription = null;

    // Each listener is removed before its reference is dropped, because every listener was built
    // with the fragment as its target.
    this.notificationsPermissionView.setOnClickListener(null);
    this.notificationsPermissionView = null;
    this.trialCounterView.setOnClickListener(null);
    this.trialCounterView = null;
    this.bannerView.setOnClickListener(null);
    this.bannerView = null;
    this.tutorialView.setOnClickListener(null);
    this.tutorialView = null;
    this.settingsView.setOnClickListener(null);
    this.settingsView = null;
    this.rateAppView.setOnClickListener(null);
    this.rateAppView = null;
    this.aboutView.setOnClickListener(null);
    this.aboutView = null;
    this.feedbackSubmitView.setOnClickListener(null);
    this.feedbackSubmitView = null;
    this.feedbackRateAppView.setOnClickListener(null);
    this.feedbackRateAppView = null;
  }
}
