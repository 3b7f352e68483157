/*
 * start() first tries a TCP connect; if that fails it launches the Python script unless the
 * process it started earlier is still alive, then polls the port until it answers. The one static
 * process is shared by every call in the JVM. Script output goes to stub-server.log in the temp
 * directory.
 */
package com.melranor.testing;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the replacement server (stubs/server/server.py) for the tests, once: when nothing answers on
 * 127.0.0.1:8765 it runs `python3 stubs/server/server.py` from the project directory, waits until the
 * port answers and stops it when the JVM exits. A server already running there is used as it is.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8765;

    private static Process process;

    private StubServer() {
    }

    /**
     * Synchronized so two tests starting at once don't launch two servers.
     */
    public static synchronized void start() {
        if (answers()) {
            return;
        }
        // A launched server that is still alive but not answering yet is waited for instead of
        // being launched again.
        if (process == null || !process.isAlive()) {
            try {
                process = new ProcessBuilder("python3", "stubs/server/server.py")
                        .directory(new File(System.getProperty("user.dir")))
                        .redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"), "stub-server.log")))
                        .start();
            } catch (IOException e) {
                throw new IllegalStateException("can't start the replacement server", e);
            }
            // The hook gets its own copy of the reference, so it destroys this process even if the
            // field is replaced later.
            Process started = process;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        }
        // 200 polls 50 ms apart: about 10 s before giving up.
        for (int i = 0; i < 200; i++) {
            if (answers()) {
                return;
            }
            // Fails at once with the exit code when the script dies, instead of waiting out the
            // rest of the polls.
            if (!process.isAlive()) {
                throw new IllegalStateException("the replacement server exited with " + process.exitValue()
                        + " (see stub-server.log in " + System.getProperty("java.io.tmpdir") + ")");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back before failing, so the caller can still see it.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("the replacement server does not answer on " + HOST + ":" + PORT);
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            // Gives up after 200 ms, so a single poll cannot hang.
            socket.connect(new InetSocketAddress(HOST, PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
