/*
 * Handles clicks on a translation screen, with mode choosing one of three actions on the shared
 * activity. Modes 0 and 1 reset the language spinners. Any other mode first checks the input text.
 * When the text is non-empty and at most 255 characters, it shows the progress bar and starts
 * TranslateTask on the activity's lifecycle scope with the IO dispatcher. The target spinner is
 * offset by one against activity.languages: target position p reads entry p + 1, the same mapping
 * TranslateTask uses when it builds the request.
 */
package app.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantedor.toolkit.activity.TranslateActivity;

import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import javax.net.ssl.X509TrustManager;

import com.lantedor.toolkit.databinding.TranslateBinding;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TranslateClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the spinner presets; every other value selects the translate action.
     */
    public final int mode;
    public final TranslateActivity activity;

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final TranslateActivity activity = this.activity;
        switch (mode) {
            case 0:
                X509TrustManager[] managers = TranslateActivity.trustManagers;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                {
                    // binding is read afresh on each use. While it is unset, Kotlin's
                    // uninitialized-property exception is thrown, and the throw null after it is
                    // never reached.
                    TranslateBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The source spinner moves to position 1, which is languages entry 1.
                    binding.fromSpinner.setSelection(1);
                    // 目标语言为 zh-CN 时改选第二项
                    TranslateBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Adding 1 maps the target position onto languages; for example, target
                    // position 3 reads entry 4, and if that code is "zh-CN" the target moves to
                    // position 1, which is entry 2.
                    int selectedItemPosition = binding1.toSpinner.getSelectedItemPosition() + 1;
                    if (Intrinsics.areEqual((String) ((Pair) activity.languages.get(selectedItemPosition)).getSecond(), "zh-CN")) {
                        TranslateBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.toSpinner.setSelection(1);
                        return;
                    }
                    return;
                }
            case 1:
                // 源语言与目标语言都选第一项
                X509TrustManager[] managers1 = TranslateActivity.trustManagers;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                {
                    TranslateBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.fromSpinner.setSelection(0);
                    TranslateBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Source position 0 reads languages entry 0, while target position 0 reads
                    // entry 1 because of the offset.
                    binding1.toSpinner.setSelection(0);
                    return;
                }
            default:
                final X509TrustManager[] managers2 = TranslateActivity.trustManagers;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                {
                    TranslateBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText = binding.inputText;
                    CharSequence text = editText.getText();
                    // canTranslate starts true and either failed check clears it, so after a toast
                    // no request is made.
                    boolean canTranslate = true;
                    if (text != null && text.length() != 0) {
                        // 判断文字长度
                        if (editText.getText().length() > 255) {
                            // Exactly 255 characters is still accepted; 256 shows this toast and
                            // blocks the request.
                            Toast.makeText(activity, "文本长度不能超过255个字符", Toast.LENGTH_SHORT).show();
                            canTranslate = false;
                        }
                    } else {
                        Toast.makeText(activity, "请输入要翻译的文本", Toast.LENGTH_SHORT).show();
                        canTranslate = false;
                    }
                    if (canTranslate) {
                        TranslateBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The progress bar is shown before launch, and nothing in this listener
                        // hides it. The task goes to the IO dispatcher because it makes a blocking
                        // network call.
                        binding1.progressBar.setVisibility(View.VISIBLE);// 显示进度条
                        // 开始请求并接收执行结果，此请求需要异步执行
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TranslateTask(activity, null));
                    }
                    return;
                }
        }
    }

    /**
     * Each action gets its own instance: the same activity paired with a different mode.
     */
    public TranslateClickListener(TranslateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
