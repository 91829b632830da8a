/*
 * Handles results from two document pickers, chosen by kind. Kind 0 stores the picked Uri in
 * fragment.otaUri and shows a display name for it in otaPathEditText. That stored Uri is what
 * CopyUriToCacheCoroutine copies and what RootPickRunnable kind 1 requires before it starts an
 * update. Any other kind hands the Uri straight to a new RootOtaCoroutine in the fragment's
 * lifecycle scope. In both branches, a result that is not RESULT_OK, or that lacks an Intent or
 * Uri, does nothing.
 */
package app.ota;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lantedor.toolkit.ui.dashboard.DashboardFragment;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.tasks.DocumentNameResolver;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.app.Activity;

public final class OtaPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final DashboardFragment fragment;

    public OtaPickResultCallback(DashboardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DashboardFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Cancelled picks, and results without an Intent or a Uri, are ignored with no
                // feedback.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // Set before the name lookup, so the Uri stays chosen even when the
                            // lookup fails and the catch branch runs.
                            fragment.otaUri = data;
                            try {
                                Context context = fragment.requireContext();
                                // DocumentNameResolver is tried first; only when it yields null is
                                // the content resolver queried below.
                                String name = new DocumentNameResolver(context, data).getName();
                                if (name == null) {
                                    // fall back to the content provider's display name
                                    Cursor cursor = fragment.requireContext().getContentResolver().query(data, null, null, null, null);
                                    if (cursor != null) {
                                        try {
                                            // An empty cursor gives "unknown", while a row whose
                                            // column holds null gives null, which the check below
                                            // turns into "unknown".
                                            name = cursor.moveToFirst()
                                                    ? cursor.getString(cursor.getColumnIndex("_display_name"))
                                                    : "unknown";
                                        } catch (Throwable e) {
                                            CloseableKt.closeFinally(cursor, e);
                                            throw e;
                                        }
                                        CloseableKt.closeFinally(cursor, null);
                                    }
                                    // Covers both a null cursor and a null column value. For
                                    // example, a provider that returns no cursor leaves name null,
                                    // and "unknown" is shown.
                                    if (name == null) {
                                        name = "unknown";
                                    }
                                }
                                // An unset field throws UninitializedPropertyAccessException, a
                                // RuntimeException. The catch below catches it, so it shows the
                                // toast rather than escaping.
                                TextView otaPathEditText = fragment.otaPathEditText;
                                if (otaPathEditText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("otaPathEditText");
                                    throw null;
                                }
                                otaPathEditText.setText(name);
                                return;
                            } catch (Exception e) {
                                fragment.showToast("\u65e0\u6cd5\u83b7\u53d6\u6587\u4ef6\u4fe1\u606f");
                                View otaUpdateButtonNoAB = fragment.otaUpdateButtonNoAB;
                                if (otaUpdateButtonNoAB == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("otaUpdateButtonNoAB");
                                    throw null;
                                }
                                // Each button field is checked just before use. If a later one is
                                // unset, its exception leaves this handler with the earlier
                                // buttons already enabled.
                                otaUpdateButtonNoAB.setEnabled(true);
                                View otaUpdateButton = fragment.otaUpdateButton;
                                if (otaUpdateButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("otaUpdateButton");
                                    throw null;
                                }
                                otaUpdateButton.setEnabled(true);
                                View chooseOtaButton = fragment.chooseOtaButton;
                                if (chooseOtaButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("chooseOtaButton");
                                    throw null;
                                }
                                chooseOtaButton.setEnabled(true);
                                View resetUpdateButton = fragment.resetUpdateButton;
                                if (resetUpdateButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resetUpdateButton");
                                    throw null;
                                }
                                resetUpdateButton.setEnabled(true);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // The Uri goes only to RootOtaCoroutine; otaUri and the path text are
                            // left untouched on this path.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RootOtaCoroutine(fragment, data, null));
                        }
                    }
                }
                return;
            }
        }
    }
}
