package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import base.AlertParams;

/** AndroidX's AlertDialog.Builder under the name the app uses: collects AlertParams, create() builds the dialog. */
public final class AlertBuilder {
    public final AlertParams params;

    public AlertBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public AlertBuilder setMessage(CharSequence message) {
        this.params.message = message;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(this.params.context)
                .setTitle(this.params.title)
                .setMessage(this.params.message)
                .setPositiveButton(this.params.positiveButtonText, this.params.positiveButtonListener)
                .create();
    }
}
