// Stand-in for a Bukkit server's start: loads <folder>/plugins/*.jar and reads console commands until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Main {
    private Main() {
    }

    /** Runs about 20 ticks a second; the end of input stops the server too. */
    public static void main(String[] args) throws Exception {
        Host host = new Host(new File(args.length > 0 ? args[0] : "server"));
        try (UpdateApi updates = new UpdateApi(System.getProperty("standin.latestVersion", "0"))) {
            if (System.getProperty("regen.updateUrl") == null) {
                System.setProperty("regen.updateUrl", updates.url());
            }
            File[] jars = host.getPluginsFolder().listFiles((dir, name) -> name.endsWith(".jar"));
            jars = jars == null ? new File[0] : jars;
            Arrays.sort(jars);
            for (File jar : jars) {
                try {
                    host.load(jar);
                } catch (Exception | LinkageError e) {
                    host.log("Could not load " + jar + ": " + e);
                    e.printStackTrace();
                }
            }
            BlockingQueue<String> input = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        input.add(line.trim());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                input.add("stop");
            });
            reader.setDaemon(true);
            reader.start();
            while (true) {
                // A console line ends the 50 ms wait early, and time spent in commands and tasks
                // adds to each loop, so ticks come unevenly. A Bukkit server paces ticks to a
                // steady 20 a second.
                String line = input.poll(50, TimeUnit.MILLISECONDS);
                if ("stop".equals(line)) {
                    break;
                }
                if (line != null && !line.isEmpty()) {
                    try {
                        host.dispatchCommand(host.getConsoleSender(), line);
                    } catch (RuntimeException e) {
                        host.log("Command '" + line + "' failed: " + e);
                        e.printStackTrace();
                    }
                }
                host.tick(1);
            }
            host.stop();
        }
        System.exit(0);
    }
}
