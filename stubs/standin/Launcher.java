// Stand-in of the game and its mod loader (not their code): starts the mods named in
// fabric.mod.json as the loader does and plays the game's part in a window of 960x540 GUI pixels.
//   --gameDir DIR      config files go to DIR/config (default: the current folder)
//   --username NAME    the local player (default: Admin)
//   --players a,b,c    who else is online on the stand-in server
//   --datagen          the loader's data-generation run: runs the fabric-datagen entrypoints, no window
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_746;

public final class Launcher {

    private static final int FRAME_MILLIS = 33;
    private static final int TICK_MILLIS = 50;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        // This stub starts data generation on a --datagen argument; Fabric API starts it from the
        // fabric-api.datagen system property instead.
        if (Arrays.asList(args).contains("--datagen")) {
            FabricLoader.getInstance().setGameDir(Path.of(options(args).getOrDefault("--gameDir", "")));
            for (Object entrypoint : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            }
            return;
        }
        class_310 client = start(args);
        SwingUtilities.invokeLater(() -> open(client));
    }

    /** Joins the client to the stand-in server and runs every client entrypoint; no window. */
    public static class_310 start(String... args) throws Exception {
        Map<String, String> options = options(args);
        FabricLoader.getInstance().setGameDir(Path.of(options.getOrDefault("--gameDir", "")));
        String username = options.getOrDefault("--username", "Admin");
        List<String> online = new ArrayList<>(List.of(username));
        String others = options.getOrDefault("--players", "");
        if (!others.isBlank()) online.addAll(Arrays.asList(others.split(",")));
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(new GameProfile(username), new class_634(online));
        // Only client entrypoints run here; the real loader runs every main entrypoint before
        // these.
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        return client;
    }

    /** A new instance of each class that a fabric.mod.json on the class path names for this entrypoint. */
    public static List<Object> entrypoints(String kind) throws Exception {
        List<Object> found = new ArrayList<>();
        Enumeration<URL> mods = Launcher.class.getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                mod = new Gson().fromJson(reader, JsonObject.class);
            }
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(kind)) continue;
            for (JsonElement name : all.getAsJsonArray(kind)) {
                // Each entry must be a plain class name here; the real loader also takes
                // Class::member references and objects that name a language adapter, and
                // getAsString cannot read those objects.
                found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return found;
    }

    private static Map<String, String> options(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i++) {
            if (!args[i + 1].startsWith("--")) options.put(args[i], args[++i]);
        }
        return options;
    }

    private static void open(class_310 client) {
        class_332[] shown = {client.frame(0)};
        Font font = new Font(Font.MONOSPACED, Font.PLAIN, 9);
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                g.drawImage(shown[0].image(), 0, 0, null);
                g.setFont(font);
                for (class_332.Text text : shown[0].texts()) {
                    g.setColor(new Color(text.color(), true));
                    int x = text.x();
                    // One glyph every 6 pixels, as wide as the stand-in text renderer measures.
                    for (int cp : text.string().codePoints().toArray()) {
                        g.drawString(new String(Character.toChars(cp)), x, text.y() + 8);
                        x += 6;
                    }
                }
            }
        };
        panel.setPreferredSize(new Dimension(960, 540));
        panel.setBackground(Color.BLACK);
        panel.setFocusable(true);
        panel.setFocusTraversalKeysEnabled(false);

        MouseAdapter mouse = new MouseAdapter() {
            private int button;

            @Override
            public void mousePressed(MouseEvent e) {
                button = e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0;
                client.mousePress(e.getX(), e.getY(), button);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                client.mouseDrag(e.getX(), e.getY(), button);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                client.mouseRelease(e.getX(), e.getY(), button);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                client.mouseMove(e.getX(), e.getY());
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                client.scroll(e.getX(), e.getY(), -e.getPreciseWheelRotation());
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        panel.addMouseWheelListener(mouse);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                client.keyPress(code(e.getKeyCode()));
            }

            @Override
            public void keyReleased(KeyEvent e) {
                client.keyRelease(code(e.getKeyCode()));
            }

            @Override
            public void keyTyped(KeyEvent e) {
                if (!Character.isISOControl(e.getKeyChar())) client.type(e.getKeyChar());
            }
        });

        JFrame frame = new JFrame("Game stand-in");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        panel.requestFocusInWindow();

        new Timer(FRAME_MILLIS, e -> {
            shown[0] = client.frame((float) FRAME_MILLIS / TICK_MILLIS);
            panel.repaint();
        }).start();
        new Timer(TICK_MILLIS, e -> client.tick()).start();
    }

    /** The window's key codes as the game numbers them: letters and digits keep theirs. */
    private static int code(int awtCode) {
        return switch (awtCode) {
            case KeyEvent.VK_ESCAPE -> 256;
            case KeyEvent.VK_ENTER -> 257;
            case KeyEvent.VK_BACK_SPACE -> 259;
            case KeyEvent.VK_DELETE -> 261;
            case KeyEvent.VK_RIGHT -> 262;
            case KeyEvent.VK_LEFT -> 263;
            case KeyEvent.VK_DOWN -> 264;
            case KeyEvent.VK_UP -> 265;
            // Other keys keep the window's codes, which for many keys differ from the game's, such
            // as Tab (9 here, 258 in the game), Shift and the function keys.
            default -> awtCode;
        };
    }
}
