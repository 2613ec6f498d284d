package com.example.client;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.config.VisualSettings;
import com.example.gui.AdminHelperScreen;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Точка входа клиента: биндинг открытия меню и цикл опроса клавиш быстрых команд.
 */
public class AdminHelperClient implements ClientModInitializer {

    /**
     * Key category shared by the mod's key bindings, identified as adminhelper:main.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655("adminhelper", "main"));

    public static class_304 openMenuKey;

    /** Коды клавиш команд, остающихся нажатыми подряд — чтобы выполнение шло по фронту, а не растягивалось. */
    private static final Set<Integer> heldKeys = new HashSet<>();

    /**
     * Configs are loaded before the tick handler is registered, so the first tick already sees the
     * saved commands and menu settings.
     */
    @Override
    public void onInitializeClient() {
        // 71 — клавиша G
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.adminhelper.open_menu",
                class_3675.class_307.field_1668,
                71,
                CATEGORY
        ));
        CommandConfigManager.load();
        VisualSettings.load();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drain every queued press; opening only when no screen is shown keeps repeated
            // presses from replacing an already open screen.
            while (openMenuKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new AdminHelperScreen());
                }
            }
            handleQuickBinds(client);
        });
    }

    /**
     * Sends each bound command once per press, on the transition from up to down; holding the key
     * does not repeat it.
     */
    private static void handleQuickBinds(class_310 client) {
        // A null player also covers the main menu, where there is no connection to send commands
        // through.
        if (client.field_1755 != null || client.field_1724 == null) {
            // Пока открыт любой экран (чат, инвентарь, меню) — никакие команды не шлём, отпускания тоже не копим.
            heldKeys.clear();
            return;
        }

        for (CommandEntry entry : CommandConfigManager.getCommands()) {
            // Folders and entries without a bind (keyCode -1, or anything not positive) never
            // fire.
            if (entry.folder || entry.keyCode <= 0) {
                continue;
            }
            boolean down = class_3675.method_15987(client.method_22683(), entry.keyCode);
            // If two entries share a key code, only the first one in list order fires, because the
            // code is already held when the second is checked.
            if (down && !heldKeys.contains(entry.keyCode)) {
                heldKeys.add(entry.keyCode);
                client.field_1724.field_3944.method_45730(entry.command);
            }
        }
        // Снимаем отслеживание с бинда, когда его отпустили — чтобы следующее нажатие сработало снова.
        heldKeys.removeIf(code -> !class_3675.method_15987(client.method_22683(), code));
    }
}
