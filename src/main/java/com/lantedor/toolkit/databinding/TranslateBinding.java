/*
 * Looks up the translate screen's two spinners, input, result, progress bar and three buttons
 * once, by id, under the given root, and keeps them as final fields.
 */
package com.lantedor.toolkit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantedor.toolkit.R;

/** View binding of the translate screen (activity_translate). */
public final class TranslateBinding {
    public final View root;
    public final Spinner fromSpinner;
    public final Spinner toSpinner;
    public final EditText inputText;
    public final TextView resultText;
    public final ProgressBar progressBar;
    public final Button resetButton;
    public final Button firstButton;
    public final Button translateButton;

    /**
     * Each findViewById searches only the root's subtree and returns null for an id the inflated
     * layout lacks, so a mismatch does not fail here but shows up as a NullPointerException at the
     * field's first use.
     */
    public TranslateBinding(View root) {
        this.root = root;
        this.fromSpinner = root.findViewById(R.id.fromSpinner);
        this.toSpinner = root.findViewById(R.id.toSpinner);
        this.inputText = root.findViewById(R.id.inputText);
        this.resultText = root.findViewById(R.id.resultText);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.resetButton = root.findViewById(R.id.resetButton);
        this.firstButton = root.findViewById(R.id.firstButton);
        this.translateButton = root.findViewById(R.id.translateButton);
    }
}
