/*
 * A single shared client runs each request on a cached thread pool. It builds the URL from the
 * host, rewritten by getHost, and the path. Params go in the query for GET and in a form body for
 * POST. A 200 reply's body is parsed with Gson into the callback's type argument. Any other
 * status, or any exception, goes to onReceiveError with a BaseNetResponse whose errno is the HTTP
 * status or -1. Both outcomes are posted to the main thread unless the request asks for WORKER;
 * send, request and execute all do the same.
 */
package com.didi.sdk.foundation.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to the back-end over HTTP, off the calling thread, and parses the JSON reply
 * with Gson into the type that the callback names.
 */
public final class NetClient {

    private static final NetClient INSTANCE = new NetClient();

    /**
     * A cached pool makes a thread for each concurrent request and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance is shared by all worker threads; Gson is thread-safe.
     */
    private final Gson gson = new Gson();

    private NetClient() {
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    /**
     * The host to call for one that the code names: the environment's host when none is given or
     * when it is a placeholder under the reserved ".example" domain.
     */
    public static String getHost(String host) {
        String name = host == null ? null : Uri.parse(host.contains("://") ? host : "https://" + host).getHost();
        if (name == null || name.endsWith(".example")) {
            return RequestEnvService.getInstance().getHost();
        }
        // Any other host is returned unchanged, with or without its scheme.
        return host;
    }

    /**
     * The URL to call for a whole one that the code names: its scheme and host as getHost answers
     * for them, its path and query kept.
     */
    public static String getUrl(String url) {
        Uri uri = Uri.parse(url);
        String origin = uri.getScheme() + "://" + uri.getEncodedAuthority();
        // Trailing slashes on the host are dropped so the path's leading slash is not doubled.
        return getHost(origin).replaceAll("/+$", "") + url.substring(origin.length());
    }

    public <T> void send(NetRequest request, NetRequestCallback<T> callback) {
        executor.execute(() -> call(request, callback));
    }

    public <T> void request(NetRequest request, NetRequestCallback<T> callback) {
        send(request, callback);
    }

    public <T> void execute(NetRequest request, NetRequestCallback<T> callback) {
        send(request, callback);
    }

    private <T> void call(NetRequest request, NetRequestCallback<T> callback) {
        // The path is the id handed back to both callbacks.
        String id = request.path;
        try {
            StringBuilder query = new StringBuilder();
            // Keys and values are URL-encoded as UTF-8 and joined by '&': {a="1 2", b="x"} gives
            // "a=1+2&b=x". A null value throws NullPointerException, which the catch turns into
            // errno -1.
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // Slashes are trimmed on both sides of the join so exactly one separates them: "h/"
            // and "/p" give "h/p".
            String url = getHost(request.host).replaceAll("/+$", "") + "/" + request.path.replaceAll("^/+", "");
            // Only POST counts as a post; every other method goes out as GET, with the query in
            // the URL.
            boolean post = request.method == NetRequestType.POST;
            if (!post && query.length() > 0) {
                url += "?" + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 s; a timeout throws and reaches the catch
            // with errno -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Closing the stream finishes the body before the response code is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success; 204, for example, goes to onReceiveError with errno 204
            // and errmsg "HTTP 204".
            if (status != HttpURLConnection.HTTP_OK) {
                deliverError(request, callback, id, status, "HTTP " + status);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            // Parsing runs on the worker thread. A body that does not fit the type throws and
            // becomes errno -1; an empty body gives a null result.
            T result = gson.fromJson(body.toString("UTF-8"), responseType(callback));
            deliver(request, () -> {
                // A null callback still runs the request, and its result is dropped.
                if (callback != null) callback.onReceiveResponse(id, result);
            });
        } catch (Exception e) {
            // errmsg is the exception's toString: its class name and message.
            deliverError(request, callback, id, -1, String.valueOf(e));
        }
    }

    private void deliverError(NetRequest request, NetRequestCallback<?> callback, String id, int errno, String errmsg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = errno;
        response.errmsg = errmsg;
        deliver(request, () -> {
            if (callback != null) callback.onReceiveError(id, response);
        });
    }

    private void deliver(NetRequest request, Runnable runnable) {
        // WORKER runs the callback on the pool thread; every other thread type posts it to the
        // main looper.
        if (request.threadType == ThreadType.WORKER) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    /**
     * The T that the callback's class gives NetRequestCallback, or BaseNetResponse when it gives
     * none.
     */
    private static Type responseType(Object callback) {
        // Walks the callback's class and its superclasses, looking only at the interfaces each one
        // declares directly. A lambda or a raw callback has no type argument and falls back to
        // BaseNetResponse.
        for (Class<?> type = callback == null ? null : callback.getClass(); type != null; type = type.getSuperclass()) {
            for (Type implemented : type.getGenericInterfaces()) {
                if (implemented instanceof ParameterizedType
                        && ((ParameterizedType) implemented).getRawType() == NetRequestCallback.class) {
                    // Index 0 is T. A class implementing NetRequestCallback<Foo> gives Foo; a type
                    // variable such as T in a generic subclass is neither a Class nor a
                    // ParameterizedType, so it is skipped.
                    Type argument = ((ParameterizedType) implemented).getActualTypeArguments()[0];
                    if (argument instanceof Class || argument instanceof ParameterizedType) {
                        return argument;
                    }
                }
            }
        }
        return BaseNetResponse.class;
    }
}
