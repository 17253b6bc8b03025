/*
 * Sends asynchronous GET and POST requests through one OkHttpClient and hands each response body,
 * as a raw String, to a HdztReqCallBack on the main thread. Each request method takes a header set
 * from one of the builder helpers, adds its own headers and body, enqueues the call and sends the
 * outcome through successCallBack or failedCallBack, which post to a Handler bound to the main
 * looper. The signed JSON POST adds a serial number and a SHA-256 sign made from the body, that
 * serial number and a key. Static helpers build a TLS socket factory from certificate streams,
 * hex-encode SHA-256 digests and get file names.
 */
package com.calvonex.zt.changePackage.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * getInstance creates one shared instance lazily, but the constructor is public, so other
 * instances with their own client and Handler can still be made.
 */
public class HdztRequestManager {
    private static final String TAG = "Login_RequestManager";
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a non-null reference to an object that is not fully constructed.
     */
    private static volatile HdztRequestManager mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper in the constructor, so every success or failure callback runs on
     * the UI thread, whatever thread OkHttp delivers on.
     */
    private Handler okHttpHandler;
    public static final int TYPE_GET = 0;  //get请求
    public static final int TYPE_POST_JSON = 1;   //post请求参数为json
    public static final int TYPE_POST_FORM = 2;   //post请求参数为表单

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final MediaType MEDIA_TYPE_JSON_MOBI = MediaType.parse("application/json; charset=utf-8");
    /**
     * Placed last in the digest string in requestPostByAsynJson, so changing this value changes
     * the sign header of every signed request.
     */
    private final String DELIVERY_SIGN_KEY = "<SIGN_KEY_PLACEHOLDER>";


    /**
     * setCertificates fills this shared static array; in this class it is read only by the log
     * line at the start of requestGetByAsyn.
     */
    public static InputStream[] inputStream = null;

    /**
     * Context is used only to reach its main looper; getInstance passes the application context,
     * so no Activity is kept alive by the singleton.
     */
    public HdztRequestManager(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);   //设置连接超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);  //设置读取超时时间
        builder.writeTimeout(10, TimeUnit.SECONDS); //设置写入超时时间
        // A connect, read or write that takes longer than 10 seconds ends the call through
        // onFailure, which reports "访问失败".
        builder.hostnameVerifier(getHostnameVerifier());

        mOkHttpClient = builder.build();
        // Handler work posted here is queued and runs later on the main thread, not inside the
        // OkHttp callback.
        okHttpHandler = new Handler(context.getMainLooper());
    }

    //获取主机名校验器
    public static HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                // Looks up the platform default on every call, so hostname checks match the
                // default HTTPS check, including any verifier installed later through
                // setDefaultHostnameVerifier.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
            }
        };
        return hostnameVerifier;
    }

    //获取本实例
    public static HdztRequestManager getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances. Only the first
        // caller's context is used; later contexts are ignored.
        if (mInstance == null) {
            synchronized (HdztRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new HdztRequestManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    //添加参数
    private Request.Builder addHeadersSHA(String sign, String seriesNo) {
        // sign and serialNo must be the same values that went into the digest, or the signature
        // sent will not match the body.
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("phoneModel", Build.MODEL);
        builder.addHeader("systemVersion", Build.VERSION.RELEASE);

        // All three header builders hard-code this appVersion string rather than reading it from
        // the package, so a version change has to be made in each of them.
        builder.addHeader("appVersion", "3.2.0");
        builder.addHeader("sign", sign);
        builder.addHeader("callType", "app");
        builder.addHeader("lang", "zh_CN");
        return builder.addHeader("serialNo", seriesNo);
    }

    //添加参数
    private Request.Builder addHeaders() {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("phoneModel", Build.MODEL);
        builder.addHeader("lang", "zh_CN");
        builder.addHeader("callType", "app");
        builder.addHeader("systemVersion", Build.VERSION.RELEASE);
        return builder.addHeader("appVersion", "3.2.0");
    }

    //添加参数
    private Request.Builder addFileHeaders() {
        // Same device headers as addHeaders, plus User-Agent "android", and no sign, serialNo or
        // token.
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("phoneModel", Build.MODEL);
        builder.addHeader("systemVersion", Build.VERSION.RELEASE);
        builder.addHeader("appVersion", "3.2.0");
        builder.addHeader("callType", "app");
        builder.addHeader("User-Agent", "android");

        return builder.addHeader("lang", "zh_CN");

    }

    /**
     * 通过异步请求的方式
     *
     * @param actionUrl   接口地址
     * @param paramsMap   请求参数
     * @param token       请求头token
     * @param callBack    请求返回数据回调
     * @param <T>         数据泛型
     */
    public <T> Call requestGetByAsyn(String actionUrl, HashMap<String, String> paramsMap, String token, final HdztReqCallBack<T> callBack) {
        // Appends the map as a URL-encoded query string and sends a GET with a token header. The
        // returned Call can be cancelled. If building the request throws (for example a null map
        // or a URL OkHttp rejects), a failure is posted and null is returned.
        HdztLogger.i("证书inputStream=" + inputStream);
        StringBuilder tempParams = new StringBuilder();
        try {
            int pos = 0;
            for (String key : paramsMap.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                // Both key and value are UTF-8 URL-encoded, and values pass through
                // String.valueOf, so a null value is sent as "null". For example, {a="1 2",
                // b="x&y"} gives a=1+2&b=x%26y. Order follows HashMap iteration, not insertion
                // order.
                tempParams.append(String.format("%s=%s", URLEncoder.encode(key, "utf-8"), URLEncoder.encode(String.valueOf(paramsMap.get(key)), "utf-8")));
                pos++;
            }

            String requestUrl;
            // pos stays 0 only for an empty map, and then the URL is used unchanged, without a
            // trailing "?".
            if (pos == 0) {
                requestUrl = actionUrl;
            } else {
                //补全请求地址
                requestUrl = String.format("%s?%s", actionUrl, tempParams.toString());
            }
            HdztLogger.i(TAG, "--requestUrl = " + requestUrl);
            //创建一个请求
            Request.Builder builder = addHeaders();
            builder.addHeader("token", token);
            builder.url(requestUrl);
            Request request = builder.build();
            // newCall only prepares the call. Nothing is sent until enqueue, which runs it on
            // OkHttp's dispatcher threads and returns at once.
            Call call = mOkHttpClient.newCall(request);
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Called for network errors, timeouts and cancelled calls, on an OkHttp
                    // background thread, which is why the result is posted through the Handler.
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            // string() reads the whole body into memory and closes the response,
                            // so it can be called only once. The cast is unchecked and erased, so
                            // the callback always receives the raw String.
                            String string = response.body().string();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack((T) string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.message());
                        // The body is not read on this path, so closing here releases the
                        // connection.
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }
                }

            };
            call.enqueue(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, "response Exception----->");
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }


    /**
     * 通过异步请求的方式
     *
     * @param actionUrl   接口地址
     * @param paramsMap   请求参数(json字符串)
     * @param token       请求头token
     * @param callBack    请求返回数据回调
     * @param <T>         数据泛型
     */
    public <T> Call requestPostByAsynJson(String actionUrl, String paramsMap, String token,
                                        final HdztReqCallBack<T> callBack) {
        try {
            // paramsMap must already be a JSON string. It is signed and sent exactly as given, so
            // any change to it after signing would break the match.
            HdztLogger.i(TAG, "params = " + actionUrl + "---" + paramsMap);
            // The serial number is "an" plus the current milliseconds. The digest string is
            // body_serial_key, for example {"id":1}_an<millis>_<key>. Two calls in the same
            // millisecond get the same serial number.
            String seriesNo = "an" + System.currentTimeMillis();
            String diGest = paramsMap + "_" + seriesNo + "_" + DELIVERY_SIGN_KEY;
            // String2SHA256StrJava returns an empty string if hashing fails, in which case the
            // sign header is sent empty.
            String sign = String2SHA256StrJava(diGest);
            HdztLogger.i(TAG, "sign=" + sign);
            HdztLogger.i(TAG, "seriaNo=" + seriesNo);

            String requestUrl = actionUrl;
            // The body is sent with the application/json media type. The token is added as a
            // header below, after the signed headers.
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON_MOBI, paramsMap);
            Request.Builder builder = addHeadersSHA(sign, seriesNo);
            builder.addHeader("token", token);
            builder.url(requestUrl);
            builder.post(body);
            Request request = builder.build();
            HdztLogger.i(TAG, "gettoken=" + request.headers().toString());
            Call call = mOkHttpClient.newCall(request);
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    HdztLogger.e(TAG, "response ----->" + response);
                    if (response.isSuccessful()) {
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.body().string();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack((T) string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.message());
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            call.enqueue(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }


    public <T> Call requestPostByAsynJson2(String utm_source, String actionUrl, HashMap<String, String> paramsMap, final HdztReqCallBack<T> callBack) {
        try {
            // Turns the map into a JSON object, so every value is sent as a JSON string. This
            // overload sends no token and no sign.
            JSONObject jsonObj = new JSONObject(paramsMap);

            String requestUrl = actionUrl;
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON_MOBI, jsonObj.toString());

            Request.Builder builder = addHeaders();
            // sourceUrl joins actionUrl, "?" and utm_source as given. For example, "/p" and "a=b"
            // give "/p?a=b", while the request itself goes to actionUrl without that query.
            builder.addHeader("sourceUrl", actionUrl + "?" + utm_source);
            builder.url(requestUrl);
            builder.post(body);
            Request request = builder.build();
            Call call = mOkHttpClient.newCall(request);
            HdztLogger.e(TAG, request.headers().toString() + "----" + requestUrl + "--post=" + paramsMap.toString());
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // 返回json
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.body().string();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack((T) string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.message());
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            call.enqueue(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }

    /**
     * 通过异步请求的方式
     *
     * @param actionUrl   接口地址
     * @param paramsMap   请求参数
     * @param callBack    请求返回数据回调
     * @param <T>         数据泛型
     */
    public <T> Call requestPostByAsynJson2(String actionUrl, HashMap<String, String> paramsMap, final HdztReqCallBack<T> callBack) {
        // Same as the overload above but without the sourceUrl header. The map becomes a JSON
        // body, and no token or sign is sent.
        try {
            // json方式
            JSONObject jsonObj = new JSONObject(paramsMap);

            String requestUrl = actionUrl;
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON_MOBI, jsonObj.toString());
            Request.Builder builder = addHeaders();
            builder.url(requestUrl);
            builder.post(body);
            Request request = builder.build();
            Call call = mOkHttpClient.newCall(request);
            HdztLogger.e(TAG, requestUrl + "-- post=" + paramsMap.toString());
            Callback responseCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // 返回json
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.body().string();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack((T) string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.message());
                        response.close();
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            call.enqueue(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }


    private <T> void successCallBack(final T result, final HdztReqCallBack<T> callBack) {
        // Delivery is always posted, even when the caller is already on the main thread, so the
        // callback runs on a later loop pass. A null callBack drops the result silently.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    private <T> void failedCallBack(final String errorMsg, final HdztReqCallBack<T> callBack) {
        // errorMsg is one of the fixed strings from the request methods: "访问失败" for network
        // errors, "服务器错误" for non-2xx or build errors, and "服务器失败" when reading the body fails.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }


    //----------------https的证书验证
    public SSLSocketFactory getSslSocketFactory(InputStream... certificates) {
        // Builds a TLS socket factory that trusts only the given certificates. If any step throws,
        // the stack trace is printed and null is returned, so callers must check for null.
        SSLContext sslContext = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null) creates an empty, initialised key store. Without it, setCertificateEntry
            // would throw.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1", ... in argument order, and each stream is closed after its
                // certificate is parsed.
                String certificateAlias = Integer.toString(index++);
                Certificate cert = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(certificateAlias, cert);

                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // A trust manager built from this store accepts only chains that end in the
            // certificates loaded above, not the system CAs.
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // means the default source is used.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sslContext != null) {
            sslSocketFactory = sslContext.getSocketFactory();
        }
        return sslSocketFactory;
    }

    /*静态方法*/
    public static void setCertificates(InputStream... certificates) {
        // Stores the varargs array itself, so later changes to an array the caller passed in are
        // seen through inputStream.
        inputStream = certificates;
    }

    /**
     * @param str
     * @Describe 计算SHA-256摘要,返回16进制字符串
     */
    public static String String2SHA256StrJava(String str) {
        // Hashes the UTF-8 bytes of str and returns 64 lowercase hex characters for the 32-byte
        // digest. It returns "" if SHA-256 or UTF-8 is unavailable. A null str throws, since that
        // is not caught.
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // The UTF-8 encoding is fixed so that the same text hashes the same way on every
            // device.
            messageDigest.update(str.getBytes("UTF-8"));
            encodeStr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * @param bytes
     * @Describe 将byte转为16进制
     */
    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask turns the signed byte into 0..255. For example, byte -1 becomes 255
            // and then "ff"; without the mask it would become "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // Values under 16 give one hex digit. For example, byte 10 gives "a", which is padded
            // to "0a" so that every byte takes exactly two characters.
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /**
     * 获取文件名称
     * @param pathandname
     * @return 文件存在时返回文件名,否则返回null
     */
    public static String getFileName(String pathandname) {
        // "".equals(null) is false, so a null path also ends in the else branch. Both null and
        // empty input return null.
        if (!"".equals(pathandname) && pathandname != null) {
            File file = new File(pathandname);

            // Returns only the last path element and only when the file exists. For example,
            // "/sdcard/a/b.apk" gives "b.apk" when present and null otherwise.
            if (file.exists()) {
                return file.getName();
            } else
                return null;
        } else {
            return null;
        }
    }
}
