/*
 * Handles the clicks on the BMI screen held by a TQ activity: two actions set the gender flags on
 * that activity, and the third validates the height and weight fields, computes a standard weight
 * and a BMI, and shows both. All reads and writes go through the activity's public fields male,
 * female and binding, so the activity must have its binding set before any click arrives. A
 * validation failure puts an error on heightLayout or weightLayout. ErrorClearingWatcher clears
 * those errors again when the text changes.
 */
package app.translate;

import android.view.View;
import android.widget.Toast;

import com.lantedor.toolkit.activity.TQ;

import com.lantedor.toolkit.databinding.ActivityBmiBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import kotlin.text.StringsKt;

public final class BmiClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 selects male, 1 selects female, and any other value runs the
     * calculation.
     */
    public final int action;
    public final TQ activity;

    public BmiClickListener(TQ activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.male = true;
                this.activity.female = false;
                // Both flags are written before updateSelection runs, so it never sees both set to
                // true.
                this.activity.updateSelection();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.male = false;
                this.activity.female = true;
                this.activity.updateSelection();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ActivityBmiBinding activityBmiBinding = this.activity.binding;
                if (activityBmiBinding == null) {
                    // An unset binding throws here rather than causing a NullPointerException
                    // later; every binding read in this method repeats this check.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String heightText = String.valueOf(activityBmiBinding.heightEdit.getText());

                // Text that is not a number leaves height null, and it is reported as invalid below.
                Float height = StringsKt.toFloatOrNull(heightText);
                ActivityBmiBinding activityBmiBinding2 = this.activity.binding;
                if (activityBmiBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String weightText = String.valueOf(activityBmiBinding2.weightEdit.getText());

                Float weight = StringsKt.toFloatOrNull(weightText);
                // Zero and negative heights are rejected as well as missing ones, which also keeps
                // the BMI division below from dividing by zero. The checks run height, then
                // weight, then gender, and only the first failure is reported before returning.
                if (height == null || height.floatValue() <= 0.0f) {
                    ActivityBmiBinding activityBmiBinding3 = this.activity.binding;
                    if (activityBmiBinding3 != null) {
                        activityBmiBinding3.heightLayout.setError("请输入有效身高");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (weight == null || weight.floatValue() <= 0.0f) {
                    ActivityBmiBinding activityBmiBinding4 = this.activity.binding;
                    if (activityBmiBinding4 != null) {
                        activityBmiBinding4.weightLayout.setError("请输入有效体重");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // If neither flag is set, no gender has been chosen yet: a toast is shown and
                // nothing is computed.
                if (!this.activity.male && !this.activity.female) {
                    Toast.makeText(this.activity, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                float heightCm = height.floatValue();
                // Height is taken in centimetres. For 170 the male rule gives (170 - 80) * 0.7 =
                // 63.0 and the female rule gives (170 - 70) * 0.6 = 60.0.
                double standardWeight = 0.0d;
                if (this.activity.male) {
                    standardWeight = (heightCm - 80) * 0.7d;
                } else if (this.activity.female) {
                    standardWeight = (heightCm - 70) * 0.6d;
                }
                // Centimetres are converted to metres before squaring: 65 kg at 170 cm gives 65 /
                // (1.7 * 1.7) = 65 / 2.89, about 22.49.
                double bmi = (weight.floatValue() / ((height.floatValue() / 100.0d) * (height.floatValue() / 100.0d)));
                // The bands are below 18.5, below 25, below 30, and 30 or more, so 22.49 gets the
                // second label and exactly 25.0 falls into the third.
                String band = bmi < 18.5d ? "低体重" : bmi < 25.0d ? "正常体重" : bmi < 30.0d ? "超重" : "肥胖";
                ActivityBmiBinding activityBmiBinding5 = this.activity.binding;
                if (activityBmiBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both numbers are shown to one decimal place, so 22.49 appears as 22.5. The
                // result card is made visible only after its text is set.
                activityBmiBinding5.resultText.setText(String.format("标准体重：%.1f kg\nBMI：%.1f\n健康状态：%s", Arrays.copyOf(new Object[]{Double.valueOf(standardWeight), Double.valueOf(bmi), band}, 3)));
                ActivityBmiBinding activityBmiBinding6 = this.activity.binding;
                if (activityBmiBinding6 != null) {
                    activityBmiBinding6.resultCard.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
