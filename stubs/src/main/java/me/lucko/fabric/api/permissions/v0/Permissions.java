// Stand-in for fabric-permissions-api's Permissions, as it answers with no permission provider
// installed: by the fallback command permission level. Written for this project's host.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;

public final class Permissions {
    private Permissions() {
    }

    public static boolean check(CommandSourceStack source, String permission, int defaultRequiredLevel) {
        return source.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.byId(defaultRequiredLevel)));
    }
}
