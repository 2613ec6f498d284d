// Stand-in of the mod loader (not its code): where the game keeps its config files.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The launcher's --gameDir; the current folder when none is given. */
    private Path gameDir = Path.of("");

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void setGameDir(Path dir) {
        gameDir = dir;
    }

    /**
     * Unlike Fabric's loader, this never creates the config folder.
     */
    public Path getConfigDir() {
        return gameDir.toAbsolutePath().resolve("config");
    }
}
