/*
 * Prepares the plugin's files on enable and wires them into its listeners and command. onEnable
 * makes sure Regions.yml and Material.yml exist and loads them into two YamlConfiguration objects.
 * It then passes those same objects and their File handles to each listener it registers, to the
 * command executor, to the block menu and to the economy helper, so all of them work on shared
 * state. Blocks recorded in block_data.json are placed back in the world and removed from the
 * in-memory list, and onDisable writes whatever is left in that list back to the JSON file.
 */
package org.talberex.regen.mine;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Mine extends JavaPlugin {

    public Gson gson;
   /**
    * Holds the blocks still waiting to be restored. onEnable reads it and onDisable rewrites it.
    */
   File dataFile = new File(getDataFolder(), "block_data.json");
    public List<Data> dataList;
    File file = new File(getDataFolder(), "Regions.yml");
    /**
     * Loaded while the plugin object is built, which is before onEnable creates the file. On a
     * first run this config therefore starts empty, and the save in onEnable writes that empty
     * content out.
     */
    YamlConfiguration modifyregions = YamlConfiguration.loadConfiguration(file);

    /**
     * Assigned in onEnable to the very object createCustomConfig built. This is the material
     * config that every listener holds.
     */
    YamlConfiguration modifymaterials ;
    /**
     * Reassigned by customyml, reloadmaterials and saveyml. saveMaterials and reloadMaterials use
     * whichever file it points to last.
     */
    private File Mfile;
    private FileConfiguration customConfig;


        /**
         * Order matters here: configs are created and saved first, then listeners are built around
         * them, and pending blocks are restored last.
         */
        @Override
            public void onEnable () {
                // copyDefaults plus saveDefaultConfig write config.yml from the jar when it is
                // missing.
                this.getConfig().options().copyDefaults(true);
                saveDefaultConfig();
            if (!file.exists()){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    getLogger().info("File Error Loading");
                }
            }
            // Must run before Mfile is read just below, since it is what assigns Mfile.
            createCustomConfig();
            modifymaterials = (YamlConfiguration) customConfig;
            if (!Mfile.exists()) {
                try {
                    Mfile.createNewFile();
                } catch (IOException e) {
                    getLogger().info("File Error Loading");
                }
            }
            // A failure in either save throws and stops the enable.
            try {
                modifyregions.save(file);
            } catch (IOException e) {
                getLogger().info("Region File Error Loading");
                throw new RuntimeException(e);
            }
            try {
                modifymaterials.save(Mfile);
            } catch (IOException e) {
                getLogger().info("Material File Error Loading");
                throw new RuntimeException(e);
            }

            saveConfig();
            getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "****************************");
            getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "      Mine X Farm Regen     ");
            getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + " Regenerate Blocks in Style ");
            getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "                            ");
            getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "       Made By RegenDev      ");
            getServer().getConsoleSender().sendMessage(ChatColor.BLUE + " Join Our Discord For Support  ");
            getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "****************************");

            // Each listener receives this plugin twice, once typed as Mine and once as Plugin,
            // along with the same two config instances.
            GEvent gEvent = new GEvent(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(gEvent,this);
            BlockBreakEvent breakEvent = new BlockBreakEvent(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(breakEvent,this);
             BlockEvents blockEvents = new BlockEvents(this,modifyregions,modifymaterials,file,Mfile,this);
             Bukkit.getPluginManager().registerEvents(blockEvents,this);
            MenuListener menuListener = new MenuListener(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(menuListener,this);
            BmenuListener bmenuListener = new BmenuListener(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(bmenuListener,this);
            BEditListener bEditListener = new BEditListener(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(bEditListener,this);
            ADDINV addinv = new ADDINV(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(addinv,this);
            Drop_GUI dropGui = new Drop_GUI(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(dropGui,this);
            Spl_Drop_GUI splDropGui = new Spl_Drop_GUI(this,modifyregions,modifymaterials,file,Mfile,this);
            Bukkit.getPluginManager().registerEvents(splDropGui , this);

            // getCommand returns null when the command is not declared in plugin.yml, so this
            // check ends the enable instead of failing later.
            Objects.requireNonNull(getCommand("regen")).setExecutor(new Gcommand(this,modifyregions,modifymaterials,file,Mfile,this));
            Objects.requireNonNull(getCommand("regen")).setTabCompleter(new Commandtab());
            gEvent.regionregister(modifyregions);
            gEvent.materialregister(modifymaterials);
            Blockmenu blockmenu = new Blockmenu(this,modifyregions,modifymaterials,file,Mfile,this);
            blockmenu.sorting(modifymaterials);

            // Fills the static economy provider that Money.money relies on. Later Money objects
            // reuse it.
            Money money = new Money(this,modifyregions,modifymaterials,file,Mfile,this);
            money.setupEconomy();


            new UpdateChecker(this, 107060).getVersion(version -> {
                // The installed version must equal the fetched string exactly. Any difference,
                // including a fetched version that is older, is reported as an available update.
                if (this.getDescription().getVersion().equals(version)){
                    getLogger().info("There is not a new update available.");
                }else {
                    getLogger().info("There is a new update available.");
                }
            });

            int pluginId = 17480;
             new Metrics(this, pluginId);

            // Set before loading so that an IOException inside loadDataFromJson still leaves an
            // empty list instead of null.
            dataList = new ArrayList<>();
            gson = new Gson();
            loadDataFromJson();
            // Put back every saved block and drop it from the pending list
            List<Data> notes = this.getdata();
            List<Data> removedata = new ArrayList<>();
            if (!notes.isEmpty()) {
               for (Data data : notes) {
                   String world = data.getWorld();
                   // The casts cut coordinates toward zero, so a stored x of -3.7 becomes -3.
                   // World and material are looked up by the names stored in each entry.
                   Bukkit.getWorld(world).getBlockAt((int) data.getX(), (int) data.getY(), (int) data.getZ()).setType(Material.getMaterial(data.getMaterial()));
                   removedata.add(data);
               }
                getLogger().info("Regenerated All The Blocks");
                // notes is dataList itself, so this empties the list. Collecting the entries first
                // avoids removing from the list while the loop is still iterating over it.
                dataList.removeAll(removedata);
            }

        }

        /**
         * Returns the live list, so callers that add entries change what onDisable saves.
         */
        public List<Data> getdata () {
            return dataList;
        }
    /**
     * Copies the bundled Material.yml into the data folder when absent, then parses it. Unlike
     * customyml, a read or parse error here throws.
     */
    private void createCustomConfig () {
        Mfile = new File(getDataFolder(), "Material.yml");
        if (!Mfile.exists()) {
            Mfile.getParentFile().mkdirs();
            saveResource("Material.yml", false);
        }
        customConfig = new YamlConfiguration();
        try {
            customConfig.load(Mfile);
        } catch (IOException | InvalidConfigurationException e) {
            // Enabling stops here, so the empty config is never saved over the file.
            getLogger().info("Material File Error Loading");
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns a new config object each call and does not touch modifymaterials. Listeners holding
     * the shared instance do not see what this returns. Errors are only printed, and an empty
     * config is returned.
     */
    public YamlConfiguration customyml () {
        Mfile = new File(getDataFolder(), "Material.yml");
        if (!Mfile.exists()) {
            Mfile.getParentFile().mkdirs();
            saveResource("Material.yml", false);
        }
        customConfig = new YamlConfiguration();
        try {
            customConfig.load(Mfile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return (YamlConfiguration) customConfig;

    }
        /**
         * Writes the shared instance to Mfile. A failure is only reported to the console.
         */
        public void saveMaterials () {
            try {
                modifymaterials.save(Mfile);
            } catch (IOException e) {
                Bukkit.getConsoleSender().sendMessage("Couldn't save messages.yml");
            }
        }
        /**
         * Mfile is repointed only after a successful save, so later saveMaterials and
         * reloadMaterials calls target tfile.
         */
        public void saveyml (YamlConfiguration configuration, File tfile){
            try {
                configuration.save(tfile);
                Mfile = tfile;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * This reloads the shared instance in place, so every listener built in onEnable sees the
         * current settings.
         */
        public void reloadMaterials () {
            // Errors are only printed, so callers cannot tell whether the reload took effect.
            try {
                modifymaterials.load(Mfile);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }

    /**
     * Does the same steps as customyml and likewise leaves the shared instance unchanged.
     */
    public YamlConfiguration reloadmaterials(){
        Mfile = new File(getDataFolder(), "Material.yml");
        if (!Mfile.exists()) {
            Mfile.getParentFile().mkdirs();
            saveResource("Material.yml", false);
        }
        customConfig = new YamlConfiguration();
        try {
            customConfig.load(Mfile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return (YamlConfiguration) customConfig;
    }

    /**
     * Overwrites the file with the whole list as a JSON array. An empty list writes [].
     */
    private void saveDataToJson() {
        try {
            if (!dataFile.exists()) {
                dataFile.createNewFile();
            }

            Writer writer = new FileWriter(dataFile, false);
            gson.toJson(dataList, writer);
            writer.flush();
            writer.close();
            getLogger().info("Saved Data");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * On a first run it creates an empty file. Gson returns null for empty input, and that null is
     * turned into an empty list.
     */
    private void loadDataFromJson() {
        try {
            if (!dataFile.exists()) {
                dataFile.createNewFile();
            }

            if (dataFile.exists()) {
                Reader reader = new FileReader(dataFile);
                Data[] dataArray = gson.fromJson(reader, Data[].class);
                reader.close();
                if (dataArray != null) {
                    dataList = new ArrayList<>(Arrays.asList(dataArray));
                } else {
                    dataList = new ArrayList<>();
                }
            } else {
                dataList = new ArrayList<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

        @Override
        public void onDisable () {
            // Pending blocks are written here so the next onEnable can put them back. Without a
            // list, the enable stopped before reading the file, which is then left as it is.
            if (dataList != null) saveDataToJson();
        }
}
