// Stand-in of the game (not its code): the local player and its connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 {

    public final class_634 field_3944;
    private final GameProfile profile;

    public class_746(GameProfile profile, class_634 connection) {
        this.profile = profile;
        this.field_3944 = connection;
    }

    public GameProfile method_7334() {
        return profile;
    }
}
