package com.teldanix.baimi.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the callback (the fragment or activity that created the presenter) and posts its requests to the
 * server at SealsApplication.baseUrl, with the login token in the "token" header. Answers reach
 * the callback on the main thread; failures go to getError after a toast: the server's retMsg when it
 * refuses a request, "网络连接超时" when it can't be reached. A refused token (HTTP 401) opens the
 * login screen in restart mode.
 */
public class BasePresenter<V extends BaseCallback> implements Presenter {
    protected static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    protected V callback;

    public BasePresenter(V callback) {
        this.callback = callback;
    }

    /**
     * What a request does with its parsed answer, on the main thread.
     */
    public interface Answer<T> {
        void onAnswer(T bean);
    }

    /**
     * A request's parameters from key, value pairs.
     */
    protected static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Posts the params to the path; a null answer means the request is a report whose answer
     * nobody reads.
     */
    protected <T> void post(String path, Map<String, String> params, final Class<T> type, final Answer<T> answer) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(SealsApplication.baseUrl + path)
                .header("token", SealsApplication.token == null ? "" : SealsApplication.token)
                .post(form.build())
                .build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("网络连接超时", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.code() == 401) {
                    relogin();
                } else if (!response.isSuccessful()) {
                    BaseBean refusal = GSON.fromJson(body, BaseBean.class);
                    fail(refusal.getRetMsg(), new IOException("HTTP " + response.code() + " " + path));
                } else if (answer != null) {
                    final T bean = GSON.fromJson(body, type);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(bean);
                        }
                    });
                }
            }
        });
    }

    private void fail(final String message, final Throwable error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                CommonUtils.dismissLoading();
                ToastUtils.showShort(message);
                callback.getError(error);
            }
        });
    }

    private void relogin() {
        onMain(new Runnable() {
            @Override
            public void run() {
                CommonUtils.dismissLoading();
                Activity activity = host();
                activity.startActivity(new Intent(activity, UserLoginActivity.class).putExtra("restart", true));
            }
        });
    }

    /**
     * The screen the callback belongs to: the fragment's activity, or the callback itself.
     */
    private Activity host() {
        return callback instanceof Fragment ? ((Fragment) callback).getActivity() : (Activity) callback;
    }

    /**
     * Runs on the main thread while the callback's screen is still shown; a closed one gets
     * nothing.
     */
    private void onMain(final Runnable task) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean shown = callback instanceof Fragment ? ((Fragment) callback).isAdded() : !host().isFinishing();
                if (shown) {
                    task.run();
                }
            }
        });
    }
}
