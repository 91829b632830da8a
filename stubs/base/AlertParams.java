package base;

import android.content.Context;
import android.content.DialogInterface;

/** The parameters AlertBuilder collects (AndroidX AlertController.AlertParams under the name the app uses). */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
