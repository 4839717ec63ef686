package com.drarodor.cloud2;

import com.drarodor.cloud2.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import stub.server.BackendServer;

/**
 * Starts the backend stand-in in this JVM and points the app's settings at it, through a settings
 * file named by the system property that AppConfig reads. The edition is one of single, test,
 * area, area-nodept.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start(int port, String edition) throws IOException {
        BackendServer server = BackendServer.start(port);
        configure(server, edition);
        return server;
    }

    /** Writes a settings file for the edition and the server, and points the app at it. */
    public static void configure(BackendServer server, String edition) throws IOException {
        String base = server.baseUrl();
        File file = File.createTempFile("cloud2", ".properties");
        file.deleteOnExit();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            w.write("serverAddress=" + base + "\nbaseUrl=" + base + "/page/\ntriageUrl=" + base
                    + "/page/triage\nmapApiUrl=" + base + "/map\nfeeListUrl=" + base + "/page/feelist?sfzh=\n");
            w.write("type=" + (edition.startsWith("area") ? "3" : "1") + "\n");
            w.write("testMode=" + edition.equals("test") + "\n");
            w.write("deptEmpty=" + edition.equals("area-nodept") + "\n");
        }
        System.setProperty(AppConfig.CONFIG_PROPERTY, file.getPath());
    }
}
