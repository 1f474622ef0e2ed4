package app.companion.onboarding;

import android.view.View;

import app.billing.state.SubscriptionManager;

/**
 * One click listener shared by several screens; mode picks which cast target gets and what the
 * click does, so mode and target type must always be passed as a matching pair. Built: mode 0
 * (MainPresenter's billing retry); the other modes are in ActionClickListener.2.java.
 */
public final class ActionClickListener implements View.OnClickListener {

   public ActionClickListener(Object presenter, int option) {
      mode = option;
      this.target = presenter;
   }

   public final Object target;
   public final int mode;

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Object target = this.target;
      switch (mode) {
         case 0:
            {
               MainPresenter presenter = (MainPresenter) target;
               SubscriptionManager inAppBilling = presenter.inAppBilling;
               inAppBilling.connect(false);
               return;
            }
      }
   }

}
