package wtf.casper.spawners;

import java.util.List;

import wtf.casper.amethyst.core.database.DatabaseFilter;
import wtf.casper.amethyst.core.database.MongoDatabase;
import wtf.casper.amethyst.paper.AmethystPlugin;
import wtf.casper.amethyst.paper.utils.CommandUtil;
import wtf.casper.spawners.commands.SpawnerCommand;
import wtf.casper.spawners.handlers.SpawnerHandler;
import wtf.casper.spawners.handlers.WrenchHandler;
import wtf.casper.spawners.listener.GeneralListener;
import wtf.casper.spawners.listener.WrenchListener;
import wtf.casper.spawners.objects.CustomSpawner;

/**
 * This class contains features for a spawners plugin
 *
 */
public final class SpawnersPlugin extends AmethystPlugin {

    //Manages the items for spawners and wrenches
    private ItemHelper itemHelper;

    //Manages cooldowns and confirmation while breaking a spawner
    private WrenchHandler wrenchHandler;

    //Manages the database for spawners
    private MongoDatabase<CustomSpawner> database;

    //Manages all spawners
    private SpawnerHandler spawnerHandler;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        saveConfig();

        // The database is opened first because the spawner list below is loaded from it.
        database = new MongoDatabase<>(getYamlConfig().getSection("options.mongo"), CustomSpawner.class);

        itemHelper = new ItemHelper(this);

        wrenchHandler = new WrenchHandler();

        spawnerHandler = new SpawnerHandler();

        // Every stored spawner is loaded into memory once at startup, and later lookups go through
        // SpawnerHandler.
        spawnerHandler.getCustomSpawners().addAll(database.getAllObjects());

        // The listeners and the command are created last because they reach the item helper, the
        // handlers and the database through this plugin.
        new GeneralListener(this);

        new WrenchListener(this);

        CommandUtil.registerCommand(this, new SpawnerCommand(this));

    }

    @Override
    public void onDisable() {
    }

    /**
     * This method generated a filter based on the spawners location
     * @param spawner The spawner to create filters for
     * @return The generated filters
     */
    public List<DatabaseFilter> getFilter(CustomSpawner spawner)
    {
        // The filter matches the world name and the x, y and z stored on the spawner. A database
        // removal therefore targets the record at that position only.
        return DatabaseFilter.of(

                new DatabaseFilter("worldName", spawner.getWorldName(), CustomSpawner.class),
                new DatabaseFilter("x", spawner.getX(), CustomSpawner.class),
                new DatabaseFilter("y", spawner.getY(), CustomSpawner.class),
                new DatabaseFilter("z", spawner.getZ(), CustomSpawner.class)

        );
    }

    public ItemHelper getItemHelper() {
        return itemHelper;
    }

    public WrenchHandler getWrenchHandler() {
        return wrenchHandler;
    }

    public MongoDatabase<CustomSpawner> getDatabase() {
        return database;
    }

    public SpawnerHandler getSpawnerHandler() {
        return spawnerHandler;
    }

}
