// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;

public abstract class JavaPlugin {

    private String name;
    private Server server;
    private File dataFolder;

    public final void init(String name, Server server, File dataFolder) {
        this.name = name;
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * These are abstract here; in Bukkit the lifecycle and config methods have bodies and need no
     * override.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public abstract void saveDefaultConfig();

    public abstract void saveConfig();

    public abstract void reloadConfig();
}
