/*
 * Loads an update4j configuration and then updates and launches the application it describes. The
 * location comes from the first argument or, without arguments, from a console prompt. main passes
 * it to loadConfig, which picks a file or URL source; run then updates, turns the "args" property
 * into launch arguments and launches.
 */
package com.valrotra.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.update4j.Configuration;
import org.update4j.service.DefaultLauncher;

public class Launcher {

    public static void main(String[] args) {
        String configPath;
        if (args.length == 0) {
            System.out.println("Please insert URL:");
            // Reads one line from the console, so this branch needs an interactive console.
            configPath = System.console().readLine();
        } else {
            configPath = args[0];
        }

        Configuration config;
        try {
            config = loadConfig(configPath);
        } catch (IOException e) {
            e.printStackTrace();
            // Waits for Enter so the stack trace stays readable before the program exits.
            System.console().readLine();
            return;
        }
        run(config);
    }

    private static Configuration loadConfig(String configPath) throws IOException {
        InputStream stream;
        // Only a string naming an existing file is read from disk; anything else is opened as a
        // URL and throws MalformedURLException, an IOException, if it is not one.
        if (isLocalFile(configPath)) {
            stream = Files.newInputStream(Paths.get(configPath));
        } else {
            stream = new URL(configPath).openStream();
        }

        // Closing the reader also closes the underlying stream.
        try (InputStreamReader in = new InputStreamReader(stream)) {
            return Configuration.read(in);
        }
    }

    private static boolean isLocalFile(String configPath) {
        try {
            return Files.exists(Paths.get(configPath));
        } catch (InvalidPathException ex) {
            // Strings that are not valid path syntax here, such as many URLs, fall through to URL
            // handling.
            return false;
        }
    }

    private static void run(Configuration config) {
        config.update();
        String startArgsValue = config.getResolvedProperty("args");
        // Split the "args" property into separate "--option" arguments
        String[] split = startArgsValue == null ? new String[0] : startArgsValue.split("--");
        List<String> startArgs = new ArrayList<>();
        // Example: "--a 1 --b" splits into "", "a 1 ", "b"; the blank piece is dropped, giving
        // "--a 1" and "--b".
        for (String arg : split) {
            if (!arg.trim().isEmpty()) {
                startArgs.add("--" + arg.trim());
            }
        }
        config.launch(new DefaultLauncher(startArgs));
    }
}
