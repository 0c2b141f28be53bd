// Stand-in for Minecraft's PermissionSet: a source's command permission level, written for this
// project's host.
package net.minecraft.server.permissions;

public record PermissionSet(PermissionLevel level) {
    public boolean hasPermission(Permission permission) {
        return permission instanceof Permission.HasCommandLevel required
                && level.id() >= required.level().id();
    }
}
