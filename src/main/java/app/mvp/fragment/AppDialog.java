/*
 * Dialog that always applies the R.style.DialogApp theme, so callers pass only a Context.
 */
package app.mvp.fragment;

import ai.renratia.datingcopilot.R;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public final class AppDialog extends AppCompatDialog
{
    public AppDialog(Context context)
    {
        super(context, R.style.DialogApp);
    }
}
