// Stand-in of the game (not its code): the connection to the stand-in server, which prints each command it gets as
// /command on its own line and keeps it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_634 {

    private final List<class_640> players = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    public class_634(List<String> online) {
        for (String name : online) players.add(new class_640(new GameProfile(name)));
    }

    public void method_45730(String command) {
        sent.add(command);
        System.out.println("/" + command);
    }

    public Collection<class_640> method_2880() {
        return players;
    }

    /** The commands the server got, oldest first. */
    public List<String> sent() {
        return sent;
    }
}
