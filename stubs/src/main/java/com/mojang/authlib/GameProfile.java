// Stand-in for Mojang's authlib GameProfile (a player's UUID and name), written for this project's host.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
