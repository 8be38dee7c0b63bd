// Stand-in replacement for the NoHttp library (com.yolanda.nohttp), written for this project.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "NoHttp-worker");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> active = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;

    RequestQueue() {
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        if (stopped || request == null || request.isCanceled()) {
            return;
        }
        active.add(request);
        deliver(request, listener, l -> l.onStart(what));
        try {
            executor.execute(() -> run(what, request, listener));
        } catch (RejectedExecutionException e) {
            active.remove(request);
        }
    }

    // In this replacement a request's sign is the request itself.
    public void cancelBySign(Object sign) {
        for (Request<?> r : active) {
            if (r == sign) {
                r.cancel(true);
            }
        }
    }

    public void cancelAll() {
        for (Request<?> r : active) {
            r.cancel(true);
        }
    }

    public void stop() {
        stopped = true;
        cancelAll();
        executor.shutdownNow();
    }

    private <T> void run(int what, Request<T> request, OnResponseListener<T> listener) {
        try {
            if (request.isCanceled()) {
                return;
            }
            long begin = System.currentTimeMillis();
            int code = -1;
            HttpURLConnection conn = null;
            try {
                URLConnection c = new URL(request.url()).openConnection();
                if (!(c instanceof HttpURLConnection)) {
                    throw new MalformedURLException("not an http url: " + request.url());
                }
                conn = (HttpURLConnection) c;
                conn.setRequestMethod(request.method().name());
                conn.setConnectTimeout(request.connectTimeout());
                conn.setReadTimeout(request.readTimeout());
                conn.setUseCaches(false);
                for (Map.Entry<String, String> h : request.headers().entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
                // A GET body is not sent (HttpURLConnection would turn it into POST).
                if (request.method() == RequestMethod.POST) {
                    String body = request.body();
                    byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                    conn.setDoOutput(true);
                    conn.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(bytes);
                    }
                }
                code = conn.getResponseCode();
                String text = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                Logger.log(request.method() + " " + request.url() + " -> " + code);
                // Only the status code goes into Headers and every response header field is
                // dropped, whereas NoHttp's Headers carries the full set of response headers.
                Response<T> response = new Response<>(text, new Headers(code));
                deliver(request, listener, l -> l.onSucceed(what, response));
            } catch (Exception e) {
                Exception error = map(e);
                int failedCode = code;
                long ms = System.currentTimeMillis() - begin;
                Logger.log(request.method() + " " + request.url() + " -> " + e);
                // The tag argument is always null here because this stub's Request keeps no tag,
                // unlike NoHttp, where the listener receives the tag set on the request.
                deliver(request, listener, l -> l.onFailed(what, request.url(), null, error, failedCode, ms));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            deliver(request, listener, l -> l.onFinish(what));
        } finally {
            active.remove(request);
        }
    }

    private static Exception map(Exception e) {
        if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        }
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        }
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return new URLError(e);
        }
        return new NetworkError(e);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream s = in) {
            // The body is always decoded as UTF-8 and any charset in the Content-Type header is
            // ignored, unlike NoHttp's string request, which takes the charset from that header.
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private interface Call<T> {
        void on(OnResponseListener<T> listener);
    }

    // Posts to the main thread; canceled requests get nothing.
    private <T> void deliver(Request<T> request, OnResponseListener<T> listener, Call<T> call) {
        if (listener == null || request.isCanceled()) {
            return;
        }
        main.post(() -> {
            if (!request.isCanceled()) {
                call.on(listener);
            }
        });
    }
}
