// Stand-in (not the real library): a player's profile, of which the mod reads the name.
package com.mojang.authlib;

/**
 * The library's profile also holds a UUID id.
 */
public record GameProfile(String name) {
}
