// Stand-in for Amethyst's AmethystListener, written from its callers: a listener that registers itself
// with its plugin's server when it is created.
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
