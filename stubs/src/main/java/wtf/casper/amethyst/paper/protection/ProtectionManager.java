// Stand-in for Amethyst's ProtectionManager: no protection plugin runs here, so every interaction is allowed.
package wtf.casper.amethyst.paper.protection;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class ProtectionManager {

    public static boolean canInteract(Player player, Location location) {
        return true;
    }
}
