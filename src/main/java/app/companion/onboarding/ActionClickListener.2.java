/*
 * Routes clicks from many views through this listener. The constructor stores a target object and
 * a mode, and onClick casts the target to the type that mode expects and runs that mode's action.
 * Depending on the mode, it reconnects billing on a main or trial presenter, resets player track
 * selection through a control panel, or opens a settings submenu from a list row. Other modes
 * cancel a task, close a progress controller, clear a text field, hand the click to a handler, or
 * toggle password masking. A target whose type does not match its mode fails with
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.R;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.state.SubscriptionManager;
import playback.ExoPlayerImpl;
import player.PlayerControl;
import player.PlayerHolder;
import playerui.PlayerControlPanel;
import playerui.TrackOptionViewHolder;
import playerui.TrackSelectionAdapter;
import progress.ProgressController;
import recycler.OptionsAdapter;
import tasks.CancellableTask;
import textfield.ActionHandler;
import textfield.ClearTextHelper;
import textfield.PasswordToggleHelper;
import trackselection.TrackSelectionBuilder;
import trackselection.TrackSelectionParameters;

public final class ActionClickListener implements View.OnClickListener {

   public ActionClickListener(Object presenter, int option) {
      mode = option;
      this.target = presenter;
   }

   /**
    * Set once in the constructor and never replaced, so every click on one instance acts on the
    * same object.
    */
   public final Object target;
   public final int mode;

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      Object target = this.target;
      // Modes 0 to 9 each have a case, and any other value, negative ones included, falls to the
      // password toggle in default.
      switch (mode) {
         case 0:
            {
               MainPresenter presenter = (MainPresenter) target;
               SubscriptionManager inAppBilling = presenter.inAppBilling;
               // StateCallbacks.onError builds this mode as the action behind its retry button, so
               // a retry click reaches this call on the main presenter's billing manager.
               inAppBilling.connect(false);
               return;
            }
         case 1:
            {
               TrialPresenter presenter = (TrialPresenter) target;
               SubscriptionManager inAppBilling = presenter.inAppBilling;
               inAppBilling.connect(false);
               return;
            }
         case 2:
            {
               PlayerControlPanel controlPanel = ((TrackSelectionAdapter) target).controlPanel;
               PlayerControl player = controlPanel.player;
               // The null check runs first so that the cast and the command check are never
               // reached without a player. If the command is unavailable, the click does nothing
               // and the settings window stays open.
               if (player != null && ((PlayerHolder) player).isCommandAvailable(29)) {
                  TrackSelectionParameters parameters = ((ExoPlayerImpl) controlPanel.player).getTrackSelectionParameters();
                  PlayerControl currentPlayer = controlPanel.player;
                  // Return track type 1 to automatic selection
                  TrackSelectionBuilder builder = new TrackSelectionBuilder(parameters);
                  // The builder starts as a copy of the current parameters, so only type 1 changes
                  // and every other setting is carried into the new parameters object.
                  builder.clearOverridesOfType(1);
                  builder.enableTrackType(1);
                  TrackSelectionParameters updated = new TrackSelectionParameters(builder);
                  ((ExoPlayerImpl) currentPlayer).setTrackSelectionParameters(updated);
                  String autoLabel = controlPanel.getResources().getString(R.string.exo_track_selection_auto);
                  // Index 1 is the same row that mode 3 maps to audioTrackAdapter, so the list
                  // shows the automatic label after this reset.
                  controlPanel.settingsAdapter.subTexts[1] = autoLabel;
                  controlPanel.settingsWindow.dismiss();
               }
               return;
            }
         case 3:
            {
               TrackOptionViewHolder holder = (TrackOptionViewHolder) target;
               OptionsAdapter bindingAdapter = holder.bindingAdapter;
               // The position stays -1 unless the holder is bound, its RecyclerView is attached
               // and has an adapter, and that adapter is the holder's own binding adapter. For
               // example, a holder whose binding adapter differs from the RecyclerView's current
               // adapter keeps -1.
               int position = -1;
               if (bindingAdapter != null) {
                  RecyclerView recyclerView = holder.ownerRecyclerView;
                  if (recyclerView != null) {
                     OptionsAdapter adapter = recyclerView.getAdapter();
                     if (adapter != null) {
                        int adapterPosition = holder.ownerRecyclerView.H(holder);
                        if (adapterPosition != -1 && holder.bindingAdapter == adapter) {
                           position = adapterPosition;
                        }
                     }
                  }
               }
               PlayerControlPanel controlPanel = holder.controlPanel;
               View anchor = controlPanel.settingsButton;
               // Row 0 opens the speed list and row 1 opens the audio track list, both anchored to
               // the settings button. Any other row, including the -1 above, closes the settings
               // window instead.
               if (position == 0) {
                  controlPanel.displaySettingsWindow(controlPanel.speedAdapter, anchor);
               } else if (position == 1) {
                  controlPanel.displaySettingsWindow(controlPanel.audioTrackAdapter, anchor);
               } else {
                  controlPanel.settingsWindow.dismiss();
               }
               return;
            }
         case 4:
            {
               PlayerControlPanel controlPanel = ((TrackSelectionAdapter) target).controlPanel;
               PlayerControl player = controlPanel.player;
               // The same player guard as mode 2, so without a player or the command, the click
               // changes nothing.
               if (player != null && ((PlayerHolder) player).isCommandAvailable(29)) {
                  TrackSelectionParameters parameters = ((ExoPlayerImpl) controlPanel.player).getTrackSelectionParameters();
                  PlayerControl currentPlayer = controlPanel.player;
                  TrackSelectionBuilder builder = new TrackSelectionBuilder(parameters);
                  // Unlike mode 2, this path leaves the settings list labels unchanged and only
                  // pushes the new parameters before closing the window.
                  builder.clearOverridesOfType(3);
                  builder.ignoredTextSelectionFlags = -3;
                  TrackSelectionParameters updated = new TrackSelectionParameters(builder);
                  ((ExoPlayerImpl) currentPlayer).setTrackSelectionParameters(updated);
                  controlPanel.settingsWindow.dismiss();
               }
               return;
            }
         case 5:
            {
               CancellableTask task = (CancellableTask) target;
               task.cancel();
               return;
            }
         case 6:
            {
               ProgressController controller = (ProgressController) target;
               controller.close();
               return;
            }
         case 7:
            {
               com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) target;
               picker.f();
               throw null;
            }
         case 8:
            {
               ClearTextHelper helper = (ClearTextHelper) target;
               EditText editText = helper.editText;
               // With no edit text bound, the click does nothing at all, not even the icon
               // refresh.
               if (editText != null) {
                  Editable text = editText.getText();
                  // The text is cleared only when an Editable exists, but the icon state is
                  // refreshed either way.
                  if (text != null) {
                     text.clear();
                  }
                  helper.refreshIconState();
               }
               return;
            }
         case 9:
            ((ActionHandler) target).handleClick();
            return;
         default:
            {
               PasswordToggleHelper helper = (PasswordToggleHelper) target;
               TextView editText = helper.editText;
               if (editText != null) {
                  // The cursor is read before the transformation method is swapped, and it is put
                  // back afterwards so that it stays where the user left it.
                  int selectionEnd = editText.getSelectionEnd();
                  TextView currentEditText = helper.editText;
                  // Masked text becomes plain, and anything else, including no transformation at
                  // all, becomes masked. Two clicks therefore return the field to its first state.
                  if (currentEditText != null && currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                     helper.editText.setTransformationMethod(null);
                  } else {
                     helper.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  }
                  // A negative end, such as -1 when the field has no selection, skips the restore.
                  if (selectionEnd >= 0) {
                     helper.editText.setSelection(selectionEnd);
                  }
                  helper.refreshIconState();
               }
               return;
            }
      }
   }

}
