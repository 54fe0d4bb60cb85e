// Replacement for the support library's android.support.v7.app.AlertDialog (not served here):
// a framework android.app.AlertDialog whose Builder keeps what the app gives it and hands it on
// to the framework dialog, so title, message and button really show.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Unlike the support library's dialog, which extends AppCompatDialog, this is a framework
 * AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog
{
    protected AlertDialog(Context context)
    {
        super(context);
    }

    public static class Builder
    {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setTitle(CharSequence title)
        {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message)
        {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable)
        {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public AlertDialog create()
        {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }
    }
}
