/*
 * Runs one translation request as a coroutine body and hands the outcome back to the UI thread. It
 * URL-encodes the input text as UTF-8 and looks up the source and target language codes from the
 * activity's spinners and languages list. It then builds a GET request URL and executes it
 * synchronously on the activity's OkHttpClient. The body text, or null when the response has no
 * body, goes to a TaskRunnable with code 19. Any Exception is printed and passed to a TaskRunnable
 * with code 20.
 */
package app.translate;

import com.lantedor.toolkit.activity.TranslateActivity;

import okhttp3.Request;

import app.tasks.TaskRunnable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.lantedor.toolkit.databinding.TranslateBinding;

import java.net.URLEncoder;
import java.util.List;

public final class TranslateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new task is built through create for the given continuation and its body is run at
        // once; since invokeSuspend never suspends, the work finishes before Unit is returned.
        TranslateTask task = (TranslateTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final TranslateActivity activity = this.activity;
        // Rethrows if the coroutine was resumed with a failure before the body starts.
        ResultKt.throwOnFailure(result);
        try {
            TranslateBinding binding = activity.binding;
            List list = activity.languages;
            // 生成API请求地址&接收结果
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // URL编码
            String encodedText = URLEncoder.encode(binding.inputText.getText().toString(), "UTF-8");
            TranslateBinding binding1 = activity.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The source position maps directly to languages, while the target uses position + 1;
            // both codes go into the URL without encoding.
            String from = (String) ((Pair) list.get(binding1.fromSpinner.getSelectedItemPosition())).getSecond();
            TranslateBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String url = "https://translate.appworlds.cn?text=" + encodedText + "&from=" + from + "&to=" + ((String) ((Pair) list.get(binding2.toSpinner.getSelectedItemPosition() + 1)).getSecond());
            OkHttpClient httpClient = activity.httpClient;
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // 同步执行请求
            ResponseBody responseBody = httpClient.newCall(request).execute().body();
            // body() may be null, in which case null text is passed on; string() reads the whole
            // body into memory.
            String responseText = responseBody != null ? responseBody.string() : null;
            // UI改变需要在主线程中执行
            activity.runOnUiThread(new TaskRunnable(activity, 19, responseText));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every Exception ends here, including an IOException from the call and the
            // uninitialized-binding error, so the coroutine itself completes normally.
            activity.runOnUiThread(new TaskRunnable(activity, 20, ex));
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches Function2; completion is the continuation the coroutine reports to.
     */
    public TranslateTask(TranslateActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The activity is carried into each new instance.
        return new TranslateTask(activity, completion);
    }
}
