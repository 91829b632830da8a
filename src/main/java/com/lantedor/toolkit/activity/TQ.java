/*
 * BMI screen: the male, female and calculate buttons share BmiClickListener with kinds 0 to 2. The
 * height and weight fields each get an ErrorClearingWatcher, kinds 0 and 1.
 */
package com.lantedor.toolkit.activity;

import android.os.Bundle;

import com.lantedor.toolkit.R;

import base.BaseActivity;

import app.translate.BmiClickListener;
import app.translate.ErrorClearingWatcher;

import com.lantedor.toolkit.databinding.ActivityBmiBinding;

/**BMI活动类*/
public final class TQ extends BaseActivity {
    public ActivityBmiBinding binding;
    /**
     * Both flags start false, so neither sex button is checked until a listener changes a flag and
     * calls updateSelection.
     */
    public boolean male;
    public boolean female;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        setTitle(R.string.tools_bmi);
        binding = new ActivityBmiBinding(findViewById(R.id.bmiRoot));

        binding.maleButton.setOnClickListener(new BmiClickListener(this, 0));
        binding.femaleButton.setOnClickListener(new BmiClickListener(this, 1));
        binding.calculateButton.setOnClickListener(new BmiClickListener(this, 2));
        binding.heightEdit.addTextChangedListener(new ErrorClearingWatcher(this, 0));
        binding.weightEdit.addTextChangedListener(new ErrorClearingWatcher(this, 1));
        // Aligns the buttons' checked state with the flags once everything is wired.
        updateSelection();
    }

    /** Shows the chosen sex as the checked button. */
    public final void updateSelection() {
        binding.maleButton.setChecked(male);
        binding.femaleButton.setChecked(female);
    }
}
