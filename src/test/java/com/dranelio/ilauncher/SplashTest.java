package com.dranelio.ilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranelio.ilauncher.ilauncher.MyStartActivity;
import com.dranelio.ilauncher.ilauncher.Qrka;
import com.dranelio.ilauncher.ilauncher.StartActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private HttpServer server;

    /** Serves the given config for this package and points the app at it. */
    private void serve(String config) throws Exception {
        File file = File.createTempFile("adsjson", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"com.dranelio.ilauncher\": {" + config + "}}").getBytes());
        server = ConfigServer.start(file.getPath(), 0);
        System.setProperty("config.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void facebookWithLinkOpensHouseAd() throws Exception {
        serve("\"myadtype\":\"facebook\",\"fbanner\":\"b\",\"finter\":\"i\",\"fnative\":\"fbn\",\"gbanner\":\"gb\","
                + "\"gnative\":\"gn\",\"ginter\":\"gi\",\"counter\":5,\"increment\":1,\"adbanner1\":\"\",\"adbanner2\":\"\","
                + "\"other\":\"https://example.com/ad\",\"other1\":\"\"");
        Robolectric.buildActivity(StartActivity.class).setup();
        Qrka qrka = Screens.next(Qrka.class);
        assertEquals(0, qrka.getIntent().getIntExtra("from", -1));
        assertEquals("https://example.com/ad", StartActivity.otherConfig);
        Screens.next(MyStartActivity.class);
    }
}
