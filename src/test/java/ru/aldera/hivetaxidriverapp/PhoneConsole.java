/*
 * Runs the app interactively. main runs this class's single test under JUnit; the class hooks
 * start ServerStandIn once, and the test launches the app on a Phone and then loops over commands.
 * A daemon thread feeds standard-input lines into a queue, and the loop polls it every 100 ms.
 * When no command has come, it steps the phone and flushes any new output; otherwise it hands the
 * line to command. The server field is static because the class hooks set it and command reaches
 * its state through it.
 */
package ru.aldera.hivetaxidriverapp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ServerStandIn;

/**
 * The start command (README): starts the server stand-in, then the app under Robolectric from its
 * launcher on a {@link Phone}, prints each screen as it opens and reads commands from standard input:
 * <pre>
 *   tap ID|TEXT     tap a view by its id name or its text
 *   type ID TEXT    type text into a view (its id name)
 *   swipe up|down ID|TEXT  a finger drawn up or down across a view (a list)
 *   done ID         the keyboard's Done key in a field
 *   back            the back button
 *   show            print the screen again
 *   wait SECONDS    let the app run
 *   leave           every activity closes, as when the driver backs out of the app (services go on)
 *   launch          the launcher icon: the app's open activities stay in front, else its launcher opens
 *   snap FILE       draw the screen to a PNG file
 *   server move ORDER MINUTES  the dispatcher moves a preorder's time
 *   quit
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // so that snap draws the screen's pixels
public class PhoneConsole {

    public static void main(String[] args) {
        // Each failure's stack trace is printed, then the exit status is 0 for no failures and 1
        // otherwise.
        var failures = new JUnitCore().run(PhoneConsole.class).getFailures();
        for (var failure : failures) System.out.println("the app stopped: " + failure.getTrace());
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    private static ServerStandIn server;

    /** The stand-in starts before the app, which reads its central servers' setting once. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ServerStandIn().start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Written by the reader thread and taken by run's loop. LinkedBlockingQueue is unbounded, so
     * add never blocks.
     */
    private final BlockingQueue<String> commands = new LinkedBlockingQueue<>();

    @Test
    public void run() throws Exception {
        // Reading standard input blocks, so it runs on its own thread. At end of input or on a
        // read error it queues "quit", which makes the loop close the phone and end.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) commands.add(line);
            } catch (Exception ignored) {
            }
            commands.add("quit");
        });
        // As a daemon, a reader still blocked on input does not keep the JVM alive once the test
        // is over.
        reader.setDaemon(true);
        reader.start();

        Phone phone = new Phone().launch();
        // The first screen is printed only after a 1500 ms settle, so the launcher's start-up
        // output comes as one block.
        phone.settle(1500);
        System.out.print(phone.drain());
        System.out.println("commands: tap ID|TEXT, type ID TEXT, swipe up|down ID|TEXT, done ID, back, show, wait SECONDS, snap FILE, leave, launch, server move ORDER MINUTES, quit");
        while (true) {
            // The 100 ms poll is also the idle tick: with no command the phone is stepped and
            // anything it printed is flushed, so screens the app opens on its own still show up.
            String line = commands.poll(100, TimeUnit.MILLISECONDS);
            if (line == null) {
                phone.step();
                phone.print(false);
                System.out.print(phone.drain());
                continue;
            }
            line = line.trim();
            // Blank lines and lines starting with # are skipped without an echo, so a script piped
            // to standard input can carry comments.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            // A RuntimeException or IOException is printed with a leading "!" and the session goes
            // on, e.g. the NumberFormatException from "wait abc". Any other exception ends the
            // test.
            try {
                command(phone, line);
            } catch (RuntimeException | java.io.IOException e) {
                System.out.println("! " + e.getMessage());
            }
            phone.settle(1000);
            String shown = phone.drain();
            // If the command printed nothing new, as with show, the current screen is printed
            // instead, so every command gets a reply.
            System.out.print(shown.isEmpty() ? phone.screen() : shown);
        }
        phone.close();
    }

    private static void command(Phone phone, String line) throws Exception {
        // The split stops at three words so the third keeps its spaces: "type name Ivan Petrov"
        // gives [type, name, Ivan Petrov]. tap, done and snap take the rest of the line after
        // their keyword instead, so their texts may hold spaces too.
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "server": {
                // Split again without a limit because exactly four words are needed: "server move
                // 42 30" gives [server, move, 42, 30].
                String[] call = line.split("\\s+");
                if (call.length != 4 || !call[1].equals("move")) throw new IllegalArgumentException("server move ORDER MINUTES");
                server.state.movePreorder(Long.parseLong(call[2]), Long.parseLong(call[3]));
                break;
            }
            case "tap":
                // A bare "tap" is three characters long, so substring(4) throws
                // StringIndexOutOfBoundsException, which run prints as an error. A bare "done"
                // fails the same way.
                phone.tap(line.substring(4).trim());
                break;
            case "type":
                if (words.length < 3) throw new IllegalArgumentException("type ID TEXT");
                phone.type(words[1], words[2]);
                break;
            case "swipe":
                if (words.length < 3) throw new IllegalArgumentException("swipe up|down ID|TEXT");
                // Any direction word other than "up" is taken as down.
                phone.swipe(words[2], words[1].equals("up"));
                break;
            case "done":
                phone.done(line.substring(5).trim());
                break;
            case "back":
                phone.back();
                break;
            case "show":
                break;
            case "snap":
                if (words.length < 2) throw new IllegalArgumentException("snap FILE");
                // The length check above guarantees a character after "snap ", so substring(5)
                // cannot throw here.
                phone.snap(line.substring(5).trim());
                break;
            case "leave":
                // The Phone object stays in use after close. A later "launch" finds no top
                // activity and opens the launcher on it again.
                phone.close();
                break;
            case "launch":
                // This phone has no home screen: activities still open are the ones in front.
                if (phone.top() == null) phone.launch();
                break;
            case "wait":
                // Without a number it waits one second, and fractions work: "wait 2.5" settles
                // 2500 ms.
                phone.settle((long) (Double.parseDouble(words.length > 1 ? words[1] : "1") * 1000));
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }
}
