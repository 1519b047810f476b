// Stand-in for Amethyst's ProtectionManager: it asks the server's protection plugins whether a player may
// act at a place. The stand-in server runs no protection plugin, so every interaction is allowed.
package wtf.casper.amethyst.paper.protection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class ProtectionManager {

    public static boolean canInteract(Player player, Location location) {
        return true;
    }
}
