/*
 * Gives each server call a fixed path. Parameters gather in a map, request form-encodes them, and
 * a shared thread pool posts them and parses the JSON reply into a ViewResult. The outcome goes
 * back to the main thread, where answer picks a callback and then calls doAfter. Subclasses supply
 * getUrl and doSuccess and may override doFail, doAfter or doLogin. Calling request clears the
 * parameters, so one task can be reused with fresh ones.
 */
package com.taldanor.yyxxk.net.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.taldanor.yyxxk.F;
import com.taldanor.yyxxk.service.ViewResult;
import com.taldanor.yyxxk.ui.activity.LoginActivity;
import com.taldanor.yyxxk.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts its parameters to F.PROXY_SERVER_URL + getUrl() off the main thread and answers on the
 * main thread: doSuccess, doLogin or doFail by the reply's code (doFail also on a network error),
 * then doAfter.
 */
public abstract class AiaiBaseTask {
    /**
     * A cached pool gives each request a thread, reusing idle ones, and is shared by all tasks.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Object> params = new HashMap<>();
    private ViewResult entity;

    public void putParam(Map<String, Object> params) {
        this.params.putAll(params);
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    /** @param showLoading kept for the callers; no loading view is shown */
    public void request(boolean showLoading) {
        // The body is built on the calling thread and the map is cleared before the background
        // work starts, so parameters put afterwards belong to the next request.
        final String body = encode(params);
        params.clear();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ViewResult result = null;
                String error = null;
                try {
                    result = post(body);
                } catch (Exception e) {
                    error = e.toString();
                }
                final ViewResult reply = result;
                final String msg = error;
                // Callbacks update views, so they are posted to the main looper rather than run on
                // the pool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer(reply, msg);
                    }
                });
            }
        });
    }

    private void answer(ViewResult result, String error) {
        entity = result;
        try {
            // A null result comes either from a thrown exception, with its text as msg, or from an
            // empty reply body, which parses to null and leaves msg null.
            if (result == null) {
                doFail(null, error);
            } else if (result.getCode() == ViewResult.SUCCESS) {
                doSuccess(result);
            } else if (result.getCode() == ViewResult.NEED_LOGIN) {
                doLogin();
            } else {
                doFail(result, result.getMsg());
            }
        } catch (Exception e) {
            // An exception thrown by a callback, such as a missing field in doSuccess, is passed
            // to doFail as text.
            doFail(result, e.toString());
        }
        doAfter();
    }

    private ViewResult post(String body) throws Exception {
        // Paths in BaseService have no leading slash, so PROXY_SERVER_URL has to end with one for
        // the two to join.
        HttpURLConnection connection = (HttpURLConnection) new URL(F.PROXY_SERVER_URL + getUrl()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        // For an error HTTP status getInputStream throws, and the exception text reaches doFail.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return JsonUtil.Json2T(bytes.toString("UTF-8"), ViewResult.class);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Builds key=value pairs joined by & and encodes only the values. For example, pageNo 1 and
     * pageSize 20 give pageNo=1&pageSize=20, in the map's iteration order. A null value is sent as
     * the text null.
     */
    private static String encode(Map<String, Object> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet())
                body.append(body.length() > 0 ? "&" : "").append(param.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    public abstract String getUrl();

    public abstract void doSuccess(ViewResult result) throws Exception;

    public void doFail(ViewResult result, String msg) {
    }

    public void doAfter() {
    }

    /** The server asks for a login: the login screen opens. */
    public void doLogin() {
        // The activity is started from the application context, so the new-task flag is required.
        F.APPLICATION.startActivity(new Intent(F.APPLICATION, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The last reply, null before one arrives or after a network error. */
    public ViewResult getEntity() {
        return entity;
    }
}
