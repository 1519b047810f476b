// Stand-in for Amethyst's AmethystListener, written from its callers.
package wtf.casper.amethyst.paper.utils;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class AmethystListener<T extends JavaPlugin> implements Listener {

    private final T plugin;

    public AmethystListener(T plugin) {
        this.plugin = plugin;
        plugin.getServer().registerEvents(this);
    }

    public T getPlugin() {
        return plugin;
    }
}
