package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.NetClient;
import com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2;
import com.didichuxing.foundation.net.rpc.http.hundredsixtyonegkqjka_2;
import com.didichuxing.foundation.net.rpc.http.hundredsixtyonepwiyysc.hundredsixtyonernfcaeyv;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonekebgcca;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepglbhqkh;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyoneqdvnyhbhl;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezoaztqws;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezwznsb;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the RPC layer's service factory under this name (the maker's RPC library can't be
 * had here). It makes an implementation of an annotated RPC interface: each call is sent over HTTP
 * to the service's base URL plus the method's path, off the calling thread, with the body written
 * and the reply read by the classes that the method's annotations name, and its callback is told
 * once, on the thread its parameter's annotation asks for. A base URL under ".example" goes where
 * {@link NetClient#getHost} sends such hosts, keeping its path.
 */
public class hundredsixtyonenkhshgaw {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Writes a call's body fields into the request.
     */
    public interface Serializer {
        String contentType();

        String write(Map<String, Object> fields) throws IOException;
    }

    /**
     * Reads a call's reply into the type that its callback takes.
     */
    public interface Deserializer {
        Object read(String body, Type type) throws Exception;
    }

    /**
     * @param context the app's; the stand-in needs nothing of it
     */
    public hundredsixtyonenkhshgaw(Context context) {
    }

    public <T> T hundredsixtyonepwiyysc(Class<T> service, String baseUrl) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new Call(service, baseUrl)));
    }

    private static final class Call implements InvocationHandler {

        private final Class<?> service;
        private final String baseUrl;

        Call(Class<?> service, String baseUrl) {
            this.service = service;
            this.baseUrl = baseUrl;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@" + baseUrl;
                }
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            Map<String, Object> query = new LinkedHashMap<>();
            hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object> callback = null;
            Type replyType = Object.class;
            ThreadType thread = ThreadType.MAIN;
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] instanceof hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2) {
                    callback = cast(args[i]);
                    Type declared = method.getGenericParameterTypes()[i];
                    if (declared instanceof ParameterizedType) {
                        Type argument = ((ParameterizedType) declared).getActualTypeArguments()[0];
                        if (argument instanceof Class || argument instanceof ParameterizedType) {
                            replyType = argument;
                        }
                    }
                }
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2) {
                        put(fields, ((com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2) annotation).hundredsixtyonepwiyysc(), args[i]);
                    } else if (annotation instanceof hundredsixtyoneqdvnyhbhl) {
                        put(query, ((hundredsixtyoneqdvnyhbhl) annotation).hundredsixtyonepwiyysc(), args[i]);
                    } else if (annotation instanceof hundredsixtyonepglbhqkh) {
                        thread = ((hundredsixtyonepglbhqkh) annotation).hundredsixtyonepwiyysc();
                    }
                }
            }
            hundredsixtyonezwznsb writer = method.getAnnotation(hundredsixtyonezwznsb.class);
            hundredsixtyonebcvqrfj_2 reader = method.getAnnotation(hundredsixtyonebcvqrfj_2.class);
            Serializer serializer = (writer == null ? hundredsixtyonegkqjka_2.class : writer.hundredsixtyonepwiyysc())
                    .getDeclaredConstructor().newInstance();
            Deserializer deserializer = (reader == null ? hundredsixtyonepwiyysc_2.class : reader.hundredsixtyonepwiyysc())
                    .getDeclaredConstructor().newInstance();
            hundredsixtyonezoaztqws path = method.getAnnotation(hundredsixtyonezoaztqws.class);
            boolean post = method.isAnnotationPresent(hundredsixtyonernfcaeyv.class);
            if (!post) {
                query.putAll(fields);
            }
            hundredsixtyonekebgcca timeout = service.getAnnotation(hundredsixtyonekebgcca.class);
            Request request = new Request(url(path == null ? "" : path.hundredsixtyonepwiyysc()) + queryString(query),
                    post ? serializer : null, fields, deserializer, replyType,
                    timeout == null ? 10000 : timeout.hundredsixtyonepwiyysc());
            final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object> answer = callback;
            final ThreadType on = thread;
            EXECUTOR.execute(() -> request.send(answer, on));
            return null;
        }

        private String url(String path) {
            return NetClient.getUrl(baseUrl).replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
        }
    }

    private static final class Request {

        final String url;
        final Serializer serializer;
        final Map<String, Object> fields;
        final Deserializer deserializer;
        final Type replyType;
        final int timeout;

        Request(String url, Serializer serializer, Map<String, Object> fields, Deserializer deserializer, Type replyType, int timeout) {
            this.url = url;
            this.serializer = serializer;
            this.fields = fields;
            this.deserializer = deserializer;
            this.replyType = replyType;
            this.timeout = timeout;
        }

        void send(hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object> callback, ThreadType thread) {
            Object reply;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (serializer != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", serializer.contentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(serializer.write(fields).getBytes("UTF-8"));
                    }
                }
                int status = connection.getResponseCode();
                String body = read(status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream());
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + status + " " + body);
                }
                reply = deserializer.read(body, replyType);
            } catch (Exception e) {
                IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                deliver(thread, () -> {
                    if (callback != null) callback.onFailure(failure);
                });
                return;
            }
            deliver(thread, () -> {
                if (callback != null) callback.onSuccess(reply);
            });
        }

        private static void deliver(ThreadType thread, Runnable runnable) {
            if (thread == ThreadType.WORKER) {
                runnable.run();
            } else {
                MAIN.post(runnable);
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        }
    }

    /**
     * A named value, or with "" each entry of a map, or each field of another object (as Gson
     * writes it).
     */
    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> into, String name, Object value) {
        if (name.isEmpty() && value instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
                into.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (name.isEmpty() && value != null) {
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(value).getAsJsonObject().entrySet()) {
                JsonElement element = field.getValue();
                if (!element.isJsonPrimitive()) {
                    into.put(field.getKey(), element);
                } else {
                    JsonPrimitive primitive = element.getAsJsonPrimitive();
                    into.put(field.getKey(), primitive.isString() ? primitive.getAsString()
                            : primitive.isBoolean() ? primitive.getAsBoolean() : primitive.getAsNumber());
                }
            }
        } else {
            into.put(name, value);
        }
    }

    private static String queryString(Map<String, Object> query) throws IOException {
        String form = new hundredsixtyonegkqjka_2().write(query);
        return form.isEmpty() ? "" : "?" + form;
    }

    @SuppressWarnings("unchecked")
    private static hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object> cast(Object callback) {
        return (hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object>) callback;
    }
}
