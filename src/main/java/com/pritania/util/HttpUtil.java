/*
 * Sends GET and POST requests over HttpURLConnection and returns the response body as a string, or
 * null on any failure. The blocking get and every async overload all end in fetch; the async ones
 * go through handleAsyncTask, which runs fetch on an AsyncTask worker thread and passes the result
 * to the callback on the UI thread. Connect and read timeouts default to 3000 ms each. For GET,
 * parameters are appended to the URL as a query string; for POST, they become the request body.
 */
package com.pritania.util;

import android.os.AsyncTask;

import com.pritania.plugs.Callable;
import com.sw.basiclib.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Milliseconds, used as the default for both setConnectTimeout and setReadTimeout in every
     * overload that takes no timeouts.
     */
    private static final int TIMEOUT_CONN = 3000;
    private static final int TIMEOUT_READ = 3000;

    /**
     * 发送get请求
     */
    public static String get(String url) {
        // Runs on the calling thread and blocks until a response arrives or a timeout expires; a
        // null result means the request failed.
        return fetch("GET", url, null,null, TIMEOUT_CONN, TIMEOUT_READ);
    }

    public static AsyncTask asyncGet(String url, Callable<String> callback) {
        return asyncGet(url, null, callback);
    }

    public static AsyncTask asyncGet(final String url, final String params, Callable<String> callback) {
        return asyncGet(url, params, null, TIMEOUT_CONN, TIMEOUT_READ, callback);
    }

    public static AsyncTask asyncGet(final String url, final String params, final Map<String,String> headers, final int timeoutConn, final int timeoutRead, Callable<String> callback) {
        return handleAsyncTask("GET", params != null ? url + "?" + params : url, null, headers, timeoutConn, timeoutRead, callback);
    }

    public static AsyncTask asyncPost(final String url, final String params, final Map<String,String> headers, final int timeoutConn, final int timeoutRead, Callable<String> callback) {
        // POST leaves the URL as given and sends params as the raw request body.
        return handleAsyncTask("POST", url, params, headers, timeoutConn, timeoutRead, callback);
    }

    public static AsyncTask asyncPost(final String url, final String params, Callable<String> callback) {
        return asyncPost(url, params, null, TIMEOUT_CONN, TIMEOUT_READ, callback);
    }

    /**
     * Returns the started task so the caller can cancel it; a cancelled task never reaches the
     * callback.
     */
    private static AsyncTask handleAsyncTask(final String method, final String url, final String params, final Map<String,String> headers, final int timeoutConn, final int timeoutRead, final Callable<String> callback) {
        AsyncTask async = new AsyncTask<Object,Integer,String>() {

            @Override
            protected String doInBackground(Object... objects) {
                // DO NOT USE PARAMETER `url`
                return fetch(String.valueOf(objects[0]),
                        String.valueOf(objects[1]),
                        objects[2] != null ? String.valueOf(objects[2]) : null,
                        (Map<String,String>)objects[3],
                        (Integer) objects[4],
                        (Integer) objects[5]);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The callback also receives null when fetch failed, so callers must handle a null
                // result.
                if (callback != null && !this.isCancelled()) {
                    callback.call(result);
                }
            }
        };
        async.execute(method, url, params, headers, timeoutConn, timeoutRead);
        return async;
    }

    /**
     * Builds one "&key=value" pair per entry, each starting with "&", so {a:1, b:2} gives
     * "&a=1&b=2" (in map iteration order) with a leading ampersand. A null value becomes "null"
     * via String.valueOf. Returns null for a null or empty map and for any exception thrown while
     * encoding.
     */
    private static String handleParams(Map<String, Object> params, boolean encode) {
        try {
            if (null == params || params.size() < 1) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (String name : params.keySet()) {
                sb.append("&");
                String key = name;
                String value = String.valueOf(params.get(name));
                if (encode) {
                    key = URLEncoder.encode(key, "UTF-8");
                    value = URLEncoder.encode(value, "UTF-8");
                }
                sb.append(key).append("=").append(value);
            }
            return sb.toString();
        } catch (Exception e) {}
        
        return null;
    }

    /**
     * Every exception is printed and turned into a null return; the finally block closes both
     * streams and disconnects on success and on failure alike.
     */
    private static String fetch(String method, String url, String params, Map<String,String> headers, int timeoutConn, int timeoutRead) {
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection con = null;
        try {
            URL u = new URL(url);
            con = (HttpURLConnection) u.openConnection();
            con.setConnectTimeout(timeoutConn);
            con.setReadTimeout(timeoutRead);
            con.setRequestMethod(method);
            con.setDoInput(true);
            // Only a request with a body sends output; otherwise Android would send a GET as POST.
            con.setDoOutput(params != null);

            if (headers != null) {
                for (String key : headers.keySet()) {
                    con.addRequestProperty(key, headers.get(key));
                }
            }

            // The body must be written before getInputStream, which completes the request and
            // reads the reply; getBytes() with no charset encodes using the platform default.
            if (params != null) {
                con.setDoOutput(true);
                out = con.getOutputStream();
                out.write(params.getBytes());
                out.flush();
                out.close();
            }
            in = con.getInputStream();
            // A status of 400 or above makes getInputStream throw, which reaches the catch block
            // and yields null.
            return StringUtil.is2Str(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On success the output stream is already closed; this close covers the case where
            // writing threw before it could be closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return null;
    }
}
