// Stand-in of the loader's API (not its code): listeners the client calls at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {

    public static final Listeners END_CLIENT_TICK = new Listeners();

    private ClientTickEvents() {}

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class Listeners {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) {
            listeners.add(listener);
        }

        public void invoke(class_310 client) {
            for (EndTick listener : listeners) listener.onEndTick(client);
        }
    }
}
