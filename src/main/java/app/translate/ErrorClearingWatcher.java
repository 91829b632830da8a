/*
 * Clears the error text on one BMI input layout each time the text in the watched field changes.
 * The action chosen at construction selects heightLayout (0) or weightLayout (any other value),
 * and only afterTextChanged does any work.
 */
package app.translate;

import android.text.Editable;
import android.text.TextWatcher;

import com.lantedor.toolkit.activity.TQ;

import com.lantedor.toolkit.databinding.ActivityBmiBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher implements TextWatcher {
    /**
     * Each instance serves one field, so the height and weight fields each need their own watcher
     * with a matching action.
     */
    public final int action;
    public final TQ activity;

    public ErrorClearingWatcher(TQ activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.action) {
            case 0:
                final ActivityBmiBinding activityBmiBinding = activity.binding;
                if (activityBmiBinding != null) {
                    activityBmiBinding.heightLayout.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                final ActivityBmiBinding activityBmiBinding2 = activity.binding;
                if (activityBmiBinding2 != null) {
                    activityBmiBinding2.weightLayout.setError(null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
