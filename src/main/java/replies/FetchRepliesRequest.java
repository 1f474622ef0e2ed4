package replies;

import androidx.annotation.NonNull;

import app.network.RepliesRequest;

/**
 * The replies call's handler: on a 2xx answer RepliesRequest hands the parsed RepliesResponse to
 * the action that sent it; any error resumes that action with the error.
 */
public final class FetchRepliesRequest extends RepliesRequest {

  public final FetchRepliesAction action;

  public FetchRepliesRequest(@NonNull FetchRepliesAction action) {
    // The superclass gets the action to deliver the result; the field keeps the same action for
    // this class.
    super(action);
    this.action = action;
  }

  @Override
  public void execute() {
    // The replies arrive in onResponse; nothing else to run on success.
  }
}
