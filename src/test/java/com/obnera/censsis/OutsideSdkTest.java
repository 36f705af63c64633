/*
 * Tests the paths that leave the app's own code: the OCR library's camera screen for ID-card
 * pictures, and downloading an app update over HTTP. The main page is opened first, because the
 * camera is started for result from it and the result comes back through it. Events sent to
 * JavaScript are read back from the log.
 */
package com.obnera.censsis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.obnera.censsis.activity.main.MainReactActivity;
import com.obnera.censsis.react.modules.CenssisModule;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class OutsideSdkTest extends AppTest {

    /** Takes the picture of one side through the camera screen and hands its result back. */
    private static JSONObject scan(MainReactActivity main, CenssisModule module, int type) throws Exception {
        // Type 1 asks for the front side and type 2 for the back; the module starts the camera
        // screen for result from the main page.
        module.goToORCActivity(type);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(type == 1 ? "IDCardFront" : "IDCardBack", request.intent.getStringExtra("contentType"));
        // The camera screen works with the path that the module chose, so the test writes three
        // known bytes there, the last one the side type.
        File picture = new File(request.intent.getStringExtra("outputFilePath"));
        Files.write(picture.toPath(), new byte[]{1, 2, (byte) type});
        // With a picture present, the camera screen reports RESULT_OK; without one it cancels, as
        // the next test shows.
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // Passing the result to the main page runs recognition and then an ocr_event emit, which
        // is the last logged line.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        String event = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg;
        assertEquals("RCTDeviceEventEmitter.emit [ocr_event, ", event.substring(0, event.indexOf('{')));
        // The payload is the JSON object running from the first brace up to, but not including,
        // the closing bracket of the logged call.
        JSONObject json = new JSONObject(event.substring(event.indexOf('{'), event.length() - 1));
        assertEquals(Uri.fromFile(picture).toString(), json.getString("uri"));
        return json;
    }

    @Test
    public void idCardScanEmitsOcrEvent() throws Exception {
        MainReactActivity main = openMain();
        CenssisModule module = awaitReactContext().getNativeModule(CenssisModule.class);
        JSONObject front = scan(main, module, 1);
        assertEquals(1, front.getInt("type"));
        // Bytes 1, 2, 1 encode in Base64 as AQIB, and bytes 1, 2, 2 as AQIC.
        assertEquals("AQIB", front.getString("base64"));
        JSONObject back = scan(main, module, 2);
        assertEquals(2, back.getInt("type"));
        assertEquals("AQIC", back.getString("base64"));
        // The picture's Base64 goes out in the event but is never written under the ocr log tag.
        assertTrue(ShadowLog.getLogsForTag("ocr").stream().noneMatch(log -> log.msg.contains("base64")));
    }

    @Test
    public void noPictureEmitsNothing() throws Exception {
        MainReactActivity main = openMain();
        awaitReactContext().getNativeModule(CenssisModule.class).goToORCActivity(1);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The front side uses the module's ID_CARD_SIDE_FRONT request code.
        assertEquals(CenssisModule.ID_CARD_SIDE_FRONT, request.requestCode);
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        // Without a picture file the camera screen cancels.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A result without a picture reaches the OCR, whose error is only logged.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Exactly one logged read error, and neither result sends an event.
        assertEquals(1, logCount("Unable to read the picture"));
        assertEquals(0, logCount("ocr_event"));
    }

    @Test
    public void appUpdateDownloadsTheApkAndOpensTheInstallPage() throws Exception {
        byte[] apk = "PK apk bytes".getBytes();
        // A loopback server on a free port serves fixed bytes at /app.apk.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            openMain();
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/app.apk";
            // The arguments are the url, an update note, the new version and false; the version
            // becomes part of the saved file's name.
            awaitReactContext().getNativeModule(CenssisModule.class).appUpdate(url, "修复问题", "1.2.0", false);
            // The download finishes asynchronously, so the test polls until the install page has
            // been started.
            await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        } finally {
            // Stopped in finally so that a failed wait does not leave the server running.
            server.stop(0);
        }
        Intent install = shadowOf(app()).getNextStartedActivity();
        // Saved in the cache dir as censsis_ followed by the version and .apk, so 1.2.0 gives
        // censsis_1.2.0.apk.
        File saved = new File(app().getCacheDir(), "censsis_1.2.0.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the saved file through a file uri, and the file holds exactly
        // the served bytes.
        assertEquals(Uri.fromFile(saved), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }
}
