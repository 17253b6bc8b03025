/*
 * Tests how the app loads its JSON config, replaces it from the server, fills URL templates from
 * it, and picks a channel name. Each test runs in Robolectric against TestBackend's mock server.
 * TestBackend.use sets how that server answers; answers() builds a dispatcher that serves a
 * version reply and then the config file. update() drives the presenter's getFilePath and polls
 * the main looper until one of its two callbacks fires. The tests share the HdztGTConfig and
 * HdztConfigUtil instances, so reset() runs after each test and undoes what the test changed.
 */
package com.calvonex.zt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.calvonex.zt.changePackage.app.HdztAppMain;
import com.calvonex.zt.changePackage.util.HdztCacheUtils;
import com.calvonex.zt.changePackage.util.HdztChannelUtil;
import com.calvonex.zt.changePackage.util.HdztConfigUtil;
import com.calvonex.zt.changePackage.util.HdztDeviceUtil;
import com.calvonex.zt.changePackage.util.HdztGTConfig;
import com.calvonex.zt.changePackage.util.HdztHttpPresenterBtrd;
import com.calvonex.zt.changePackage.util.HdztMvpRequestStatus;
import com.calvonex.zt.changePackage.util.HdztRequestManager;
import com.calvonex.zt.ui.activity.HdztMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * A fresh directory for each test, removed afterwards; the channel test keeps its fake APK in
     * it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        // Puts back the real account, simplified Chinese, and an empty name and phone so the next
        // test starts from the same state.
        HdztGTConfig gt = HdztGTConfig.instance();
        gt.setAccountType(HdztGTConfig.ACC_TYPE_REAL);
        gt.saveLanguage(HdztGTConfig.LANG_ZH_CN);
        // The in-memory name and phone are cleared here, and the saved phone is cleared next,
        // because the tests set both kinds.
        gt.mCurName = "";
        gt.mCurLoginPhone = "";
        gt.saveLoginPhone("");
        // the next instance() re-reads the config from that test's own files, as a new start does
        HdztConfigUtil.instance().mConfigObject = null;
    }

    /** The server's config (as TestBackend.use wrote it) with another companyId and appName. */
    private static String config(int companyId, String appName) throws Exception {
        // Starts from the text of the loaded config, so every other key is kept; for example,
        // config(100, "HDZT v2") differs only in companyId and strings.appName.
        JSONObject json = new JSONObject(HdztConfigUtil.instance().urlJsonStr);
        json.put("companyId", companyId);
        json.getJSONObject("strings").put("appName", appName);
        return json.toString();
    }

    /** getFilePath answers with this version and a file; the file is answered with this body. */
    private static Dispatcher answers(final String version, final String file) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The reply points filePath back at this same server, so the app's download in the
                // next step arrives here as /cfg.json.
                if (request.getPath().startsWith("/config/getFilePath")) {
                    return new MockResponse().setBody("{\"data\":{\"version\":\"" + version + "\",\"filePath\":\""
                            + TestBackend.host() + "/cfg.json\"}}");
                }
                // Every other path gets a 404, so a request the test did not plan for cannot get a
                // real answer.
                return request.getPath().startsWith("/cfg.json") ? new MockResponse().setBody(file)
                        : new MockResponse().setResponseCode(404);
            }
        };
    }

    private static String savedName() {
        // The saved copy's name is the config file name followed by the app's version code, so a
        // different version code would look under another name.
        return HdztConfigUtil.instance().mFileName + HdztDeviceUtil.instance().appVersionCode(HdztAppMain.getApp());
    }

    /** Runs the blocking update check as the launcher does and says which of its answers came. */
    private static String update() throws Exception {
        // A one-element array lets the anonymous callback write a result the method can read; null
        // means no answer yet.
        final String[] shown = {null};
        // A bare started Activity serves as the caller here, so none of the launcher's screens are
        // built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new HdztHttpPresenterBtrd(new HdztMvpRequestStatus() {
            @Override
            public void successShow(int id) {
                shown[0] = "success";
            }

            @Override
            public void failShow(int id) {
                shown[0] = "fail";
            }
        }).getFilePath(activity, true);
        // Polls at most 200 times with 50 ms waits and idles the main looper each round so that
        // posted callbacks run; returns null if neither callback came.
        for (int i = 0; i < 200 && shown[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown[0];
    }

    @Test
    public void launcherUpdateReplacesConfigAndKeepsItForNextStart() throws Exception {
        // With v1 saved, the server's v2 counts as a different version, so the download goes
        // ahead.
        HdztGTConfig.instance().saveConfigVersion("v1");
        // Loads the backend's config first, because config() on the next line reads that loaded
        // text to build the v2 file.
        TestBackend.use(null);
        TestBackend.use(answers("v2", config(100, "HDZT v2")));
        // Clears recorded requests so the takeRequest calls below see the launcher's own requests,
        // in order.
        TestBackend.clearRequests();
        // The space and the ampersand check that the download query encodes the phone rather than
        // splitting it.
        HdztGTConfig.instance().saveLoginPhone("138 0&x=1");

        HdztMainActivity activity = LauncherTest.launch();

        assertEquals("HDZT v2", HdztConfigUtil.instance().getString("appName"));
        assertEquals("v2", HdztGTConfig.instance().getConfigVersion());
        RecordedRequest post = TestBackend.SERVER.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST /config/getFilePath", post.getMethod() + " " + post.getPath());
        String body = post.getBody().readUtf8();
        assertEquals("100", new JSONObject(body).getString("companyId"));
        // The sign header must equal SHA-256 of the body, an underscore, the serialNo header, an
        // underscore and the fixed key string; the test rebuilds that string from the recorded
        // request.
        assertEquals(HdztRequestManager.String2SHA256StrJava(body + "_" + post.getHeader("serialNo") + "_<SIGN_KEY_PLACEHOLDER>"),
                post.getHeader("sign"));
        // The second request is the file download that the getFilePath reply pointed to.
        RecordedRequest get = TestBackend.SERVER.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", get.getMethod());
        // the download's query carries each value whole
        assertEquals("138 0&x=1", get.getRequestUrl().queryParameter("telphone"));
        // The launcher still went on to show its pages after the update.
        assertTrue(activity.pagesShown);

        // a new start reads the saved copy
        HdztConfigUtil restarted = new HdztConfigUtil();
        // A new HdztConfigUtil rather than the shared one, so initConfig has to read the copy
        // saved on disk.
        restarted.initConfig();
        assertEquals("HDZT v2", restarted.getString("appName"));
    }

    @Test
    public void updateRefusedKeepsTheConfig() throws Exception {
        HdztGTConfig.instance().saveConfigVersion("v1");
        // same version: nothing downloaded
        TestBackend.use(answers("v1", null));
        assertEquals("fail", update());
        RecordedRequest request;
        // Drains every recorded request, waiting 200 ms each time, until none is left; none of
        // them may be the file download.
        while ((request = TestBackend.SERVER.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            assertFalse(request.getPath().startsWith("/cfg.json"));
        }

        // another companyId, or a file that is not JSON: the old config stays, also for the next start
        for (String file : new String[]{config(7, "other"), "<html>"}) {
            TestBackend.use(answers("v2", file));
            // Reads the saved copy before the update so the check after it proves the file was not
            // rewritten.
            String saved = HdztCacheUtils.readFile(savedName());
            assertEquals("fail", update());
            assertEquals("HDZT", HdztConfigUtil.instance().getString("appName"));
            assertEquals("v1", HdztGTConfig.instance().getConfigVersion());
            assertEquals(saved, HdztCacheUtils.readFile(savedName()));
        }

        // the request itself fails
        TestBackend.use(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets a 500, so getFilePath itself fails.
                return new MockResponse().setResponseCode(500);
            }
        });
        assertEquals("fail", update());
    }

    @Test
    public void urlPathFillsPlaceholdersForTheAccountAndLanguage() throws Exception {
        // Starts from the bundled asset and adds a probe page whose dir holds every placeholder,
        // with separate real and demo hosts under probeURL.
        JSONObject json = new JSONObject(HdztConfigUtil.instance().getFromAssets("Func_prd_https.json"));
        json.getJSONObject("HttpURL").put("probeURL", new JSONObject().put("real", "http://real").put("demo", "http://demo"));
        json.getJSONObject("Html").put("probe", new JSONObject().put("url", "probeURL")
                .put("dir", "/p?c=@channelName@&u=@utmContent@&p=@platform@&l=@language@&n=@loginName@&m=@mobilePhone@"));
        json.getJSONObject("strings-zh-rTW").put("appName", "HDZT tw");
        // Written under the saved-copy name, so initConfig loads it as it would a downloaded
        // update.
        HdztCacheUtils.writeFile(savedName(), json.toString());
        HdztConfigUtil config = HdztConfigUtil.instance();
        config.initConfig();
        Context app = HdztAppMain.getApp();
        HdztChannelUtil.saveChannelBySharedPreferences(app, "chan");
        HdztChannelUtil.saveUtmContent(app, "utm");
        HdztGTConfig gt = HdztGTConfig.instance();
        gt.mCurName = "bob";
        gt.mCurLoginPhone = "138";

        assertEquals("http://real/p?c=chan&u=utm&p=android&l=zh_CN&n=bob&m=138", config.getUrlPath("probe"));
        assertEquals("HDZT", config.getString("appName"));
        assertEquals("请求参数错误", config.getErrorConfigObject().getString("1001"));
        // A key missing from HttpURL gives an empty string, not an exception.
        assertEquals("", config.getHttpUrlIp("noSuchURL"));

        // After switching to the demo account and Traditional Chinese and reloading, the host
        // comes from the demo entry, and strings and errors come from the zh-rTW sections.
        gt.setAccountType(HdztGTConfig.ACC_TYPE_DEMO);
        gt.saveLanguage(HdztGTConfig.LANG_ZH_TW);
        config.initConfig();
        assertEquals("http://demo/p?c=chan&u=utm&p=android&l=zh_TW&n=bob&m=138", config.getUrlPath("probe"));
        assertEquals("HDZT tw", config.getString("appName"));
        assertEquals("請求參數錯誤", config.getErrorConfigObject().getString("1001"));

        // a device set to Taiwan defaults to Traditional Chinese
        RuntimeEnvironment.setQualifiers("zh-rTW");
        // readPreference sets the static DEFAULT_LANGUAGE from the device locale that the
        // qualifiers set.
        gt.readPreference(app);
        assertEquals(HdztGTConfig.LANG_ZH_TW, HdztGTConfig.DEFAULT_LANGUAGE);
        RuntimeEnvironment.setQualifiers("zh-rCN");
        gt.readPreference(app);
        assertEquals(HdztGTConfig.LANG_ZH_CN, HdztGTConfig.DEFAULT_LANGUAGE);
    }

    @Test
    public void savedCopyThatIsNotAJsonObjectFallsBackToTheAsset() {
        // One copy is cut off mid-object and the other is an array; both must leave the bundled
        // asset in use.
        for (String saved : new String[]{"{\"companyId\": 1, \"Html\"", "[1, 2]"}) {
            HdztCacheUtils.writeFile(savedName(), saved);
            HdztConfigUtil.instance().initConfig();
            // companyId 100 and the local getFilePath address come from the asset, which shows the
            // fallback took place.
            assertEquals(100, HdztConfigUtil.instance().mConfigObject.optInt("companyId"));
            assertEquals("http://localhost:18086/config/getFilePath", HdztConfigUtil.instance().getUrlPath("getFilePath"));
        }
    }

    @Test
    public void channelComesFromPreferenceThenApkEntryThenDefault() throws Exception {
        Context app = HdztAppMain.getApp();
        // An empty temp file stands as the installed APK once sourceDir points at it.
        File apk = tmp.newFile("app.apk");
        app.getApplicationInfo().sourceDir = apk.getPath();
        zip(apk, "META-INF/MANIFEST.MF");
        // No channel entry in the APK and none saved, so the built-in default is returned.
        assertEquals("hdzt_meizu", new HdztChannelUtil().getChannel(app));

        // An entry named cztchannel_ plus a value gives that value, here abc_1.
        zip(apk, "META-INF/cztchannel_abc_1");
        assertEquals("abc_1", new HdztChannelUtil().getChannel(app));

        // saved at the first read: a later APK entry does not change it
        zip(apk, "META-INF/cztchannel_xyz");
        assertEquals("abc_1", new HdztChannelUtil().getChannel(app));
        // A channel saved in preferences wins over the one read from the APK.
        HdztChannelUtil.saveChannelBySharedPreferences(app, "pref");
        assertEquals("pref", new HdztChannelUtil().getChannel(app));
    }

    private static void zip(File file, String entry) throws Exception {
        // FileOutputStream truncates the file, so each call leaves a zip that holds only the one
        // empty entry; closing the stream writes the zip's directory.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.closeEntry();
        }
    }
}
