/*
 * Exercises shared helper code against a local HTTP server that is started before each test and
 * stopped after it. The tests cover file downloads and their callback sequence, form posts and
 * their JSON-wrapped replies, analytics calls recorded in TalkingDataGA.records, event-log upload,
 * emoji filtering and recursive deletion. The server is bound to port 0, and base is built from
 * the port it actually got. The tests share only web and base; app(), server and await come from
 * AppTestCase.
 */
package com.yq.mfdld.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a8.csdk.http.CsdkApplication;
import com.a8.csdk.http.CsdkEventLog;
import com.a8.csdk.http.CsdkUsersDataHttpRequest;
import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdk.Common.DownloadCallBack;
import sdk.Common.DownloadUtility;
import sdk.Common.EmojiUtil;
import sdk.Common.NetworkService;
import sdk.Common.utilitys;
import sdk.ally.AllyPlatformEntry;

public class CommonTest extends AppTestCase {
    private HttpServer web;
    private String base;

    /** A web server of the test's own: /game.dat is a file, /json a JSON text, /error answers 500, other paths echo the body. */
    @Before
    public void startWeb() throws Exception {
        // Port 0 lets the system choose a free port, which is read back once the server has
        // started; backlog 0 means the default.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", ex -> {
            // The reply body is chosen by path. /game.dat gives 5000 zero bytes, so the download
            // test can check for a 5000-byte file. /json gives fixed JSON text, and any other path
            // echoes the request body, which is how the form post sees "name=bob" come back.
            byte[] body = ex.getRequestURI().getPath().equals("/game.dat") ? new byte[5000]
                    : ex.getRequestURI().getPath().equals("/json") ? "{\"name\":\"bob\"}".getBytes()
                    : ex.getRequestBody().readAllBytes();
            // Only /error answers 500. The declared length equals the body length, so the client
            // reads exactly that many bytes.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/error") ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            // Closing the exchange ends the response; otherwise the client keeps waiting.
            ex.close();
        });
        web.start();
        base = "http://127.0.0.1:" + web.getAddress().getPort();
    }

    @After
    public void stopWeb() {
        // A delay of 0 stops the server at once, so each test gets a fresh server and port.
        web.stop(0);
    }

    /**
     * Runs one download and blocks until a "complete" event arrives, then returns every callback
     * event in order: "start", progress values as strings, then "complete <result>". The list is a
     * CopyOnWriteArrayList because callbacks may be added from another thread while await reads
     * it.
     */
    private List<String> download(String url, File file) throws InterruptedException {
        List<String> events = new CopyOnWriteArrayList<>();
        DownloadUtility download = new DownloadUtility(app());
        download.initialize(new DownloadCallBack() {
            public void dwonStart() { events.add("start"); }
            public void downUpdate(int progress) { events.add(String.valueOf(progress)); }
            public void downComplete(int result) { events.add("complete " + result); }
        }, url, file.getParent(), file.getPath());
        download.download();
        await(() -> events.stream().anyMatch(e -> e.startsWith("complete")));
        return events;
    }

    @Test
    public void downloadSavesTheFile() throws Exception {
        File file = new File(app().getFilesDir(), "dl/game.dat");
        List<String> events = download(base + "/game.dat", file);
        assertEquals("start", events.get(0));
        assertEquals(Arrays.asList("100", "complete 2"), events.subList(events.size() - 2, events.size()));
        assertEquals(5000, file.length());

        // An unknown scheme ends with result -1 straight after start, with no progress events, and
        // the file saved by the previous download is removed.
        assertEquals("complete -1", download("nohttp:/game.dat", file).get(1));
        assertFalse(file.exists());
        // The file is recreated so the next check shows that a refused connection on port 1
        // (result -2) also deletes an existing file at the target path.
        Files.write(file.toPath(), new byte[10]);
        assertEquals("complete -2", download("http://127.0.0.1:1/game.dat", file).get(1));
        assertFalse(file.exists());
    }

    @Test
    public void formPost() throws Exception {
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("name", "bob"));
        // The echoed reply is wrapped with status 200 and the raw body as resultMsg. Even a JSON
        // reply stays a plain string inside resultMsg, as the getString read shows.
        assertEquals("{\"status\":200,\"resultMsg\":\"name=bob\"}", NetworkService.getPostResult(base + "/form", params));
        assertEquals("{\"name\":\"bob\"}", new JSONObject(NetworkService.getPostResult(base + "/json", params)).getString("resultMsg"));
        // A 500 status and a refused connection produce the same status-405 timeout text, so a
        // caller cannot tell them apart from the result.
        assertEquals("{\"status\":405,\"resultMsg\":\"网络超时！\"}", NetworkService.getPostResult(base + "/error", params));
        assertEquals("{\"status\":405,\"resultMsg\":\"网络超时！\"}", NetworkService.getPostResult("http://127.0.0.1:1/form", params));
        // init with the app context runs before cancel, and cancel is what shows the toast checked
        // below.
        NetworkService.init(app());
        NetworkService.cancel();
        assertEquals("检查相关输入信息是否合格！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsCalls() {
        // A level set before any login records nothing. After a login, setActorLevel(6) records
        // "setLevel 6". Gender 1 maps to MALE and 2 to FEMALE. Ids 7 and 99 become "T07" and "T99"
        // with count 1, while 0 and 100 record nothing.
        AllyPlatformEntry.setActorLevel(3);
        AllyPlatformEntry.onResume();
        AllyPlatformEntry.onPause();
        AllyPlatformEntry.initLoginAccount("acc1", "Bob", "S1", 5, 1);
        AllyPlatformEntry.setActorLevel(6);
        AllyPlatformEntry.initLoginAccount("acc2", "Amy", "S2", 1, 2);
        AllyPlatformEntry.onChargeRequest("o1", "iap", 6, "CNY", 60, "UC");
        AllyPlatformEntry.onChargeSuccess("o1");
        AllyPlatformEntry.doPurchase(0, 50);
        AllyPlatformEntry.doPurchase(7, 50);
        AllyPlatformEntry.doPurchase(99, 5);
        AllyPlatformEntry.doPurchase(100, 50);
        assertEquals(Arrays.asList("TCAgent.onResume", "TalkingDataGA.onResume", "TCAgent.onPause", "TalkingDataGA.onPause",
                "setAccount acc1", "setAccountType TYPE2", "setAccountName Bob", "setGameServer S1", "setLevel 5", "setGender MALE",
                "setLevel 6",
                "setAccount acc2", "setAccountType TYPE2", "setAccountName Amy", "setGameServer S2", "setLevel 1", "setGender FEMALE",
                "onChargeRequest o1 iap 6.0 CNY 60.0 UC", "onChargeSuccess o1", "onPurchase T07 1 50.0", "onPurchase T99 1 5.0"),
                TalkingDataGA.records);
    }

    @Test
    public void applicationInitialisesNoHttpWithLogging() throws Exception {
        // saveEventLog sends one log, which reaches server.logs, and entries under the NoHttp tag
        // show that the application turned its logging on.
        assertTrue(app() instanceof CsdkApplication);
        CsdkUsersDataHttpRequest.saveEventLog(app(), new CsdkEventLog("t", "i", "1001", "4", "uc", "d1"));
        await(() -> server.logs.size() == 1);
        await(() -> !ShadowLog.getLogsForTag("NoHttp").isEmpty());
    }

    @Test
    public void emojiAndDeleteRules() throws Exception {
        // CJK and ASCII text is not flagged as emoji, but U+2600 is. filterEmoji drops the
        // surrogate pair and U+2764 together with its FE0F selector, leaving "小明abc".
        assertFalse(EmojiUtil.containsEmoji("小明abc"));
        assertTrue(EmojiUtil.containsEmoji("a\u2600"));
        assertEquals("小明abc", EmojiUtil.filterEmoji("小\uD83D\uDE00明a\u2764\uFE0Fbc"));

        File dir = new File(app().getFilesDir(), "patch");
        new File(dir, "a/b").mkdirs();
        Files.write(new File(dir, "a/b/c.txt").toPath(), new byte[1]);
        Files.write(new File(dir, "d.txt").toPath(), new byte[1]);
        // With a second argument of 0, the whole tree is removed, including nested folders and dir
        // itself.
        utilitys.deleteFile(dir.getPath(), 0);
        assertFalse(dir.exists());
    }
}
