package com.evnenor.axowarps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plugin in the stand-in server, as its main does with the jar, and runs typed lines.
 */
public abstract class PluginTest {
    
    @TempDir
    protected File dir;
    protected Server server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    
    protected String start() throws Exception {
        server = new Server(dir, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader());
        return run();
    }
    
    /** Runs the lines and returns what the server printed since the last call. */
    protected String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }
    
    protected File file(String name) {
        return new File(dir, "plugins/AxoWarps/" + name);
    }
    
    protected void write(String name, String text) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), text);
    }
}
