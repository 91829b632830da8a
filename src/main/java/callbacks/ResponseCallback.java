package callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.tasks.TaskRunnable;

import com.lantedor.toolkit.ui.home.HomeFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The announcement request's callback (kind 1, HomeFragment): the body goes to TaskRunnable's default
 * case on the main thread, which shows it; an empty body goes as null, shown as "公告内容为空".
 */
public final class ResponseCallback implements Callback {
    public final int kind;
    public final HomeFragment fragment;

    public ResponseCallback(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Nothing to show: the announcement stays as it is.
        Log.w("HomeFragment", "announcement request failed", e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String announcement;
        try (ResponseBody body = response.body()) {
            announcement = body == null ? null : body.string();
        }
        if (announcement != null && announcement.isEmpty()) {
            announcement = null;
        }
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this.fragment, 3, announcement));
    }
}
