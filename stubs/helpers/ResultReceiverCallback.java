// Stand-in for Play Core's result receiver of the review flow (Play Review is not rebuilt here).
package helpers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultReceiverCallback extends ResultReceiver {
    public final TaskCompletionSource source;

    public ResultReceiverCallback(Handler handler, TaskCompletionSource source, int kind) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
