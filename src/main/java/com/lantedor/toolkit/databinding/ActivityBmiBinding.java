/*
 * Holds the BMI screen's views, each looked up once by id under the given root, so TQ and its
 * listeners can reach them as fields.
 */
package com.lantedor.toolkit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lantedor.toolkit.R;

/** View binding of the BMI screen (activity_bmi). */
public final class ActivityBmiBinding {
    public final View root;
    public final TextInputEditText heightEdit;
    public final TextInputEditText weightEdit;
    public final TextInputLayout heightLayout;
    public final TextInputLayout weightLayout;
    public final TextView resultText;
    public final CardView resultCard;
    public final MaterialButton maleButton;
    public final MaterialButton femaleButton;
    public final MaterialButton calculateButton;

    /**
     * root must be the inflated activity_bmi root. An id missing under it leaves that field null,
     * and the generic lookup casts to each field's type, so a view of another type throws
     * ClassCastException on that assignment.
     */
    public ActivityBmiBinding(View root) {
        this.root = root;
        this.heightEdit = root.findViewById(R.id.heightEdit);
        this.weightEdit = root.findViewById(R.id.weightEdit);
        this.heightLayout = root.findViewById(R.id.heightLayout);
        this.weightLayout = root.findViewById(R.id.weightLayout);
        this.resultText = root.findViewById(R.id.resultText);
        this.resultCard = root.findViewById(R.id.resultCard);
        this.maleButton = root.findViewById(R.id.maleButton);
        this.femaleButton = root.findViewById(R.id.femaleButton);
        this.calculateButton = root.findViewById(R.id.calculateButton);
    }
}
