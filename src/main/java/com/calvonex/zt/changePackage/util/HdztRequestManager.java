package com.calvonex.zt.changePackage.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import f.a0;
import f.d_2;
import f.e_2;
import f.t;
import f.v;
import f.x;
import f.y;
import f.z;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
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
 * Singleton that builds every request with one shared client using 10-second timeouts and delivers
 * results through a Handler on the main looper. Each request method returns the call, or null when
 * building it threw; in that case the failure callback has already been posted.
 */
public class HdztRequestManager {
    private static final String TAG = "Login_RequestManager";
    private static volatile HdztRequestManager mInstance;
    private v mOkHttpClient;
    private Handler okHttpHandler;
    public static final int TYPE_GET = 0;  //get请求
    public static final int TYPE_POST_JSON = 1;   //post请求参数为json
    public static final int TYPE_POST_FORM = 2;   //post请求参数为表单

    private static final t MEDIA_TYPE_JSON = t.d("application/x-www-form-urlencoded; charset=utf-8");
    private static final t MEDIA_TYPE_MARKDOWN = t.d("text/x-markdown; charset=utf-8");
    private static final t MEDIA_TYPE_JSON_MOBI = t.d("application/json; charset=utf-8");
    private final String DELIVERY_SIGN_KEY = "<SIGN_KEY_PLACEHOLDER>";


    public static InputStream[] inputStream = null;

    public HdztRequestManager(Context context) {
        v.b_2 builder = new v().q();
        builder.b(10, TimeUnit.SECONDS);   //设置连接超时时间
        builder.d(10, TimeUnit.SECONDS);  //设置读取超时时间
        builder.e(10, TimeUnit.SECONDS); //设置写入超时时间
        builder.c(getHostnameVerifier());

        mOkHttpClient = builder.a();
        okHttpHandler = new Handler(context.getMainLooper());
    }

    //获取主机名校验器
    public static HostnameVerifier getHostnameVerifier() {
        // Looks up the platform default verifier on every check, so a later change to the default
        // takes effect without rebuilding the client.
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
            }
        };
        return hostnameVerifier;
    }

    //获取本实例
    public static HdztRequestManager getInstance(Context context) {
        // Double-checked locking: the field is volatile so a second thread never sees a half-built
        // instance. Only the first caller's context is used, and only its application context is
        // kept, so no Activity is retained.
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
    private y.a_2 addHeadersSHA(String sign, String seriesNo) {
        y.a_2 builder = new y.a_2();
        builder.a("Connection", "keep-alive");
        builder.a("phoneModel", Build.MODEL);
        builder.a("systemVersion", Build.VERSION.RELEASE);

        builder.a("appVersion", "3.2.0");
        builder.a("sign", sign);
        builder.a("callType", "app");
        builder.a("lang", "zh_CN");
        return builder.a("serialNo", seriesNo);
    }

    //添加参数
    private y.a_2 addHeaders() {
        y.a_2 builder = new y.a_2();
        builder.a("Connection", "keep-alive");
        builder.a("phoneModel", Build.MODEL);
        builder.a("lang", "zh_CN");
        builder.a("callType", "app");
        builder.a("systemVersion", Build.VERSION.RELEASE);
        return builder.a("appVersion", "3.2.0");
    }

    //添加参数
    private y.a_2 addFileHeaders() {
        y.a_2 builder = new y.a_2();
        builder.a("Connection", "keep-alive");
        builder.a("phoneModel", Build.MODEL);
        builder.a("systemVersion", Build.VERSION.RELEASE);
        builder.a("appVersion", "3.2.0");
        builder.a("callType", "app");
        builder.a("User-Agent", "android");

        return builder.a("lang", "zh_CN");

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
    public <T> d_2 requestGetByAsyn(String actionUrl, HashMap<String, String> paramsMap, String token, final HdztReqCallBack<T> callBack) {
        HdztLogger.i("证书inputStream=" + inputStream);
        StringBuilder tempParams = new StringBuilder();
        try {
            int pos = 0;
            for (String key : paramsMap.keySet()) {
                if (pos > 0) {
                    tempParams.append("&");
                }
                tempParams.append(String.format("%s=%s", key, paramsMap.get(key)));
                pos++;
            }

            String requestUrl;
            // With no parameters the URL stays unchanged, so it gets no trailing "?".
            if (pos == 0) {
                requestUrl = actionUrl;
            } else {
                //补全请求地址
                requestUrl = String.format("%s?%s", actionUrl, tempParams.toString());
            }
            HdztLogger.i(TAG, "--requestUrl = " + requestUrl);
            //创建一个请求
            y.a_2 builder = addHeaders();
            builder.a("token", token);
            builder.k(requestUrl);
            y request = builder.b();
            d_2 call = mOkHttpClient.r(request);
            e_2 responseCallback = new e_2() {
                @Override
                public void onFailure(d_2 call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(d_2 call, a0 response) {
                    if (response.M()) {
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.c().L();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack(string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.H());
                        failedCallBack("服务器错误", callBack);
                    }
                }

            };
            x call1 = (x) call;
            call1.e(responseCallback);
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
    public <T> d_2 requestPostByAsynJson(String actionUrl, String paramsMap, String token,
                                        final HdztReqCallBack<T> callBack) {
        try {
            HdztLogger.i(TAG, "params = " + actionUrl + "---" + paramsMap);
            // Serial is "an" plus current milliseconds, so two signed requests in the same
            // millisecond share a serial.
            String seriesNo = "an" + System.currentTimeMillis();
            // Example: body "{}" at millisecond 42 gives "{}_an42_" followed by the key, hashed to
            // 64 hex characters. A null body becomes the text "null" here.
            String diGest = paramsMap + "_" + seriesNo + "_" + DELIVERY_SIGN_KEY;
            String sign = String2SHA256StrJava(diGest);
            HdztLogger.i(TAG, "sign=" + sign);
            HdztLogger.i(TAG, "seriaNo=" + seriesNo);

            String requestUrl = actionUrl;
            // The raw string is sent without re-serializing, so the bytes sent are the ones that
            // were signed.
            z body = z.d(MEDIA_TYPE_JSON_MOBI, paramsMap);
            y.a_2 builder = addHeadersSHA(sign, seriesNo);
            builder.a("token", token);
            builder.k(requestUrl);
            builder.g(body);
            y request = builder.b();
            HdztLogger.i(TAG, "gettoken=" + request.d().toString());
            d_2 call = mOkHttpClient.r(request);
            e_2 responseCallback = new e_2() {
                @Override
                public void onFailure(d_2 call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(d_2 call, a0 response) {
                    HdztLogger.e(TAG, "response ----->" + response);
                    if (response.M()) {
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.c().L();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack(string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.H());
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            x call1 = (x) call;
            call1.e(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }


    /**
     * Sends the map as a JSON object with a sourceUrl header of actionUrl + "?" + utm_source. No
     * token or signature is added.
     */
    public <T> d_2 requestPostByAsynJson2(String utm_source, String actionUrl, HashMap<String, String> paramsMap, final HdztReqCallBack<T> callBack) {
        try {
            JSONObject jsonObj = new JSONObject(paramsMap);

            String requestUrl = actionUrl;
            z body = z.d(MEDIA_TYPE_JSON_MOBI, jsonObj.toString());

            y.a_2 builder = addHeaders();
            builder.a("sourceUrl", actionUrl + "?" + utm_source);
            builder.k(requestUrl);
            builder.g(body);
            y request = builder.b();
            d_2 call = mOkHttpClient.r(request);
            HdztLogger.e(TAG, request.d().toString() + "----" + requestUrl + "--post=" + paramsMap.toString());
            e_2 responseCallback = new e_2() {
                @Override
                public void onFailure(d_2 call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(d_2 call, a0 response) {
                    if (response.M()) {
                        // 返回json
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.c().L();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack(string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.H());
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            x call1 = (x) call;
            call1.e(responseCallback);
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
    public <T> d_2 requestPostByAsynJson2(String actionUrl, HashMap<String, String> paramsMap, final HdztReqCallBack<T> callBack) {
        // Same as the overload above but without the sourceUrl header.
        try {
            // json方式
            JSONObject jsonObj = new JSONObject(paramsMap);

            String requestUrl = actionUrl;
            z body = z.d(MEDIA_TYPE_JSON_MOBI, jsonObj.toString());
            y.a_2 builder = addHeaders();
            builder.k(requestUrl);
            builder.g(body);
            y request = builder.b();
            d_2 call = mOkHttpClient.r(request);
            HdztLogger.e(TAG, requestUrl + "-- post=" + paramsMap.toString());
            e_2 responseCallback = new e_2() {
                @Override
                public void onFailure(d_2 call, IOException e) {
                    failedCallBack("访问失败", callBack);
                    HdztLogger.e(TAG, e.toString());
                }

                @Override
                public void onResponse(d_2 call, a0 response) {
                    if (response.M()) {
                        // 返回json
                        HdztLogger.e(TAG, "response successCallBack----->");
                        try {
                            String string = response.c().L();
                            HdztLogger.e(TAG, "response ----->" + string);
                            successCallBack(string, callBack);
                        } catch (IOException e) {
                            failedCallBack("服务器失败", callBack);
                        }

                    } else {
                        HdztLogger.e(TAG, "response Exception----->" + response.H());
                        failedCallBack("服务器错误", callBack);
                    }
                }
            };
            x call1 = (x) call;
            call1.e(responseCallback);
            return call;
        } catch (Exception e) {
            HdztLogger.e(TAG, e.toString());
            failedCallBack("服务器错误", callBack);
            return null;
        }
    }


    /**
     * Posting to the main-looper handler means callbacks always run on the main thread, never on
     * the network thread. A null callback is checked only when the runnable runs, so the request
     * still goes out and the result is dropped.
     */
    private <T> void successCallBack(final T result, final HdztReqCallBack<T> callBack) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    /**
     * Only the fixed message reaches the caller; the exception text stays in the log.
     */
    private <T> void failedCallBack(final String errorMsg, final HdztReqCallBack<T> callBack) {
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
        SSLContext sslContext = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store. This must happen before entries can be
            // added.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are "0", "1", ... in argument order, so each certificate gets a unique
                // entry.
                String certificateAlias = Integer.toString(index++);
                Certificate cert = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(certificateAlias, cert);

                // Each stream is closed right after it is parsed, so the same streams cannot be
                // passed in twice. A close failure is ignored.
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);
            sslContext = SSLContext.getInstance("TLS");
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
        inputStream = certificates;
    }

    /**
     * @param str
     * @Describe 计算SHA-256摘要,返回16进制字符串
     */
    public static String String2SHA256StrJava(String str) {
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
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
            // Masking turns the signed byte into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // Single digits such as 0x0a give "a" and are padded to "0a", so the output is always
            // exactly two characters per byte.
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
        // Returns null for an empty path, a null path or a missing file. Otherwise it returns only
        // the last path segment, e.g. "/a/b.apk" gives "b.apk". The equals call with "" is safe
        // even when the argument is null.
        if (!"".equals(pathandname) && pathandname != null) {
            File file = new File(pathandname);

            if (file.exists()) {
                return file.getName();
            } else
                return null;
        } else {
            return null;
        }
    }
}
