// Stand-in for Minecraft's PermissionLevel (0 all .. 4 owners), written for this project's host.
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public static PermissionLevel byId(int id) {
        return values()[Math.max(0, Math.min(id, 4))];
    }

    public int id() {
        return ordinal();
    }
}
