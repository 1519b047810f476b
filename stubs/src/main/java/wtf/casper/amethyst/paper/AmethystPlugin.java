// Stand-in for Amethyst's AmethystPlugin, written from its callers.
package wtf.casper.amethyst.paper;

import dev.dejvokep.boostedyaml.YamlDocument;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class AmethystPlugin extends JavaPlugin {

    private YamlDocument yamlConfig;

    public YamlDocument getYamlConfig() {
        if (yamlConfig == null) {
            try {
                yamlConfig = YamlDocument.create(new File(getDataFolder(), "config.yml"), getResource("config.yml"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return yamlConfig;
    }

    @Override
    public void saveDefaultConfig() {
        getYamlConfig();
    }

    @Override
    public void saveConfig() {
        try {
            getYamlConfig().save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void reloadConfig() {
        try {
            getYamlConfig().reload();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
