package com.calvonex.zt;

import com.calvonex.zt.changePackage.app.HdztAppMain;
import com.calvonex.zt.changePackage.util.HdztCacheUtils;
import com.calvonex.zt.changePackage.util.HdztConfigUtil;
import com.calvonex.zt.changePackage.util.HdztDeviceUtil;
import com.calvonex.zt.model.api.HdztApi;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One local server for the tests, started once; each test gives it the answers it needs and points
 * the app's config at it, as a downloaded config copy would.
 */
public final class TestBackend {
    public static final MockWebServer SERVER = start();
    private static volatile Dispatcher answers;

    private static MockWebServer start() {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return answers == null ? new MockResponse().setResponseCode(404) : answers.dispatch(request);
            }
        });
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The server's address, as the config writes hosts (no trailing slash). */
    public static String host() {
        String url = SERVER.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Answers with the given dispatcher and points every config address at the server. */
    public static void use(Dispatcher dispatcher) {
        answers = dispatcher;
        HdztConfigUtil config = HdztConfigUtil.instance();
        String json = config.getFromAssets(config.getConfigFile()).replace("http://localhost:18086", host());
        HdztCacheUtils.writeFile(config.getConfigFile() + HdztDeviceUtil.instance().appVersionCode(HdztAppMain.getApp()), json);
        config.initConfig();
        // HdztApi builds its addresses once, when it loads; a later config needs them set again.
        HdztApi.HDZT_BASE_URL = config.getHttpUrlIp("newsURL") + "/news/v2/more/";
        HdztApi.HDZT_BASE_ADVISORY_URL = HdztApi.HDZT_BASE_URL;
        HdztApi.HDZT_BASE_URL_DE = config.getHttpUrlIp("newsURL") + "/news/h5/";
    }

    /** Drains the requests the server has recorded so far, without waiting. */
    public static void clearRequests() throws InterruptedException {
        while (SERVER.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
        }
    }
}
