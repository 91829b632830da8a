/*
 * Serves several dashboard buttons with one click listener class, choosing the action from kind.
 * Kind 0 opens the document picker for a zip through otaPickerLauncher. Kinds 2 and 3 launch
 * coroutines in the fragment's lifecycle scope, so they are cancelled with that lifecycle. Kind 4
 * opens TestActivity. Kind 1 and every other value first show a confirmation dialog: confirming
 * runs a RootPickRunnable, with kind 1 or 0 respectively, and cancelling runs a
 * CancelDialogListener.
 */
package app.ota;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantedor.toolkit.activity.TestActivity;
import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import dialogs.DialogHelper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DashboardButtonListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 4 have their own cases, and any other value falls into
     * default.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardButtonListener(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                // setType and the MIME_TYPES extra both limit the offered documents to
                // application/zip.
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/zip"});
                fragment.otaPickerLauncher.launch(intent);
                return;
            }
            case 1: {
                // getContext is null while the fragment is detached, and then the click does
                // nothing at all.
                Context context = fragment.getContext();
                if (context != null) {
                    // Confirming runs RootPickRunnable kind 1, which starts the update only when
                    // otaUri is already set.
                    DialogHelper.showConfirm(context, "\u786e\u8ba4\u64cd\u4f5c",
                            "\u6b64\u8f6f\u4ef6\u5f00\u59cb\u66f4\u65b0\u4ee5\u540e\u4e0d\u53ef\u4e2d\u65ad\uff0c\u9700\u8981\u4e00\u76f4\u524d\u53f0\u8fd0\u884c\uff0c\u964d\u7ea7\u4ee5\u540e\u9700\u8981\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\uff0c\u8bf7\u5907\u4efd\u6570\u636e\uff01\u56fd\u9645\u7248\u5237\u56fd\u884c\u7248\u6216\u8005\u56fd\u9645\u7248\u5237\u56fd\u884c\u7248\u9700\u8981\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\uff01",
                            new RootPickRunnable(fragment, 1), new CancelDialogListener(2));
                }
                return;
            }
            case 2:
                // EmptyCoroutineContext adds nothing, so the coroutine runs in the lifecycle
                // scope's own context, and DEFAULT start schedules it at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetUpdateCoroutine(fragment, null));
                return;
            case 3:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DashboardTaskCoroutine(fragment, null));
                return;
            case 4:
                // Unlike the dialog branches, requireContext throws IllegalStateException here if
                // the fragment is detached.
                fragment.startActivity(new Intent(fragment.requireContext(), TestActivity.class));
                return;
            // Differs from case 1 in its message text and in the confirm action: RootPickRunnable
            // kind 0 checks for root and opens rootOtaPickerLauncher.
            default: {
                Context context = fragment.getContext();
                if (context != null) {
                    DialogHelper.showConfirm(context, "\u786e\u8ba4\u64cd\u4f5c",
                            "\u6b64\u8f6f\u4ef6\u5f00\u59cb\u66f4\u65b0\u4ee5\u540e\u4e0d\u53ef\u4e2d\u65ad\uff0c\u9700\u8981\u4e00\u76f4\u524d\u53f0\u8fd0\u884c\uff0c\u964d\u7ea7\u4ee5\u540e\u9700\u8981\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\uff0c\u8bf7\u5907\u4efd\u6570\u636e\uff01\u51c6\u5907\u5b8c\u6bd5\u4ee5\u540e\u81ea\u52a8\u8fdb\u5165Recovery\uff01\u56fd\u9645\u7248\u5237\u56fd\u884c\u7248\u6216\u8005\u56fd\u9645\u7248\u5237\u56fd\u884c\u7248\u9700\u8981\u6062\u590d\u51fa\u5382\u8bbe\u7f6e\uff01",
                            new RootPickRunnable(fragment, 0), new CancelDialogListener(1));
                }
                return;
            }
        }
    }
}
