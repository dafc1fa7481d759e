/*
 * Checks that Launcher.main, given a config location as a local path or a URI, copies the listed
 * source files into the app directory and then calls this class's main with the configured
 * arguments. Each test writes a fresh config into the temporary directory, runs the launcher, then
 * checks the file contents and the captured arguments.
 */
package com.valrotra.launcher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.update4j.Configuration;
import org.update4j.FileMetadata;

public class LauncherTest {

    /**
     * Set by main so the tests can read the arguments the launcher passed.
     */
    static String[] received;

    @TempDir
    Path dir;

    /**
     * The config names this class as the main class to launch, so this method only records the
     * arguments.
     */
    public static void main(String[] args) {
        received = args;
    }

    private Path writeConfig() throws Exception {
        Path src = Files.createDirectories(dir.resolve("src"));
        Files.writeString(src.resolve("a.txt"), "alpha");
        Files.writeString(src.resolve("b.txt"), "beta");
        Path config = dir.resolve("config.xml");
        try (Writer out = Files.newBufferedWriter(config)) {
            // Files streamed from src are expected to appear under app after the update.
            Configuration.builder().baseUri(src.toUri()).basePath(dir.resolve("app"))
                    .files(FileMetadata.streamDirectory(src))
                    .property("default.launcher.main.class", LauncherTest.class.getName())
                    .property("args", "--name=World --greeting=Hi there --debug")
                    .build().write(out);
        }
        return config;
    }

    private void assertUpdatedAndLaunched(String configArg) throws Exception {
        // Reset first so a value left by the other test can't satisfy the argument check.
        received = null;
        Launcher.main(new String[] { configArg });
        assertEquals("alpha", Files.readString(dir.resolve("app/a.txt")));
        assertEquals("beta", Files.readString(dir.resolve("app/b.txt")));
        // "Hi there" is expected to stay one argument, while the other spaces separate arguments.
        assertArrayEquals(new String[] { "--name=World", "--greeting=Hi there", "--debug" }, received);
    }

    @Test
    void updatesAndLaunchesFromLocalPath() throws Exception {
        assertUpdatedAndLaunched(writeConfig().toString());
    }

    @Test
    void updatesAndLaunchesFromUrl() throws Exception {
        // Same config, but passed as a file URI instead of a plain path.
        assertUpdatedAndLaunched(writeConfig().toUri().toString());
    }
}
