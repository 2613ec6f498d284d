// Stand-in of the loader's API (not its code): hands a key binding to the game, which then feeds it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    private KeyBindingHelper() {}

    /**
     * Unlike Fabric's helper, nothing here rejects a repeated binding.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.BINDINGS.add(binding);
        return binding;
    }
}
