/*
 * Pays players a money reward from the material config through the Vault economy. setupEconomy has
 * to run first, as onEnable does, to fill the static provider that money then deposits through.
 * money reads Materials.<name>.Money_Reward and pays only when the value is nonzero and Mine4Money
 * is on. When Vault is missing, both methods switch Mine4Money off, but only in the loaded config.
 * onEnable has already saved config.yml by then.
 */
package org.talberex.regen.mine;

import java.io.File;

import org.bukkit.plugin.Plugin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Money extends GEvent implements Listener {
    Mine main;

    public Money(Mine main, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(main, region, material, file,Mfile, plugin);
        this.main = main;

    }






    /**
     * A missing key reads as 0, so nothing is paid. For example, a reward of 2.5 deposits 2.5 and
     * sends "You Earned 2.5$" after the configured prefix.
     */
    public void money(Player player , String materialName ){

        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            main.getConfig().set("Mine4Money", false);
        }else if(material.getDouble("Materials." + materialName + ".Money_Reward")!=0 && main.getConfig().getBoolean("Mine4Money")){
            econ.depositPlayer(player, material.getDouble("Materials." + materialName + ".Money_Reward"));
            player.sendMessage(main.getConfig().getString("prefix") + " " + ChatColor.GREEN + "You Earned " + material.getDouble("Materials." + materialName + ".Money_Reward") + "$");
        }
    }
    /**
     * Static, so the provider found by the instance onEnable creates serves every Money object.
     */
    private static Economy econ = null;
    /**
     * Returns true only when Vault is present and has registered a non-null economy provider.
     */
    public boolean setupEconomy()
    {
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            main.getServer().getConsoleSender().sendMessage("Missing Soft Dependencies Vault");
            main.getConfig().set("Mine4Money", false);
            return false;
        }else {
            RegisteredServiceProvider<Economy> rsp = main.getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp == null) {
                main.getServer().getConsoleSender().sendMessage("Missing SoftDependencies Economy Plugin");
                main.getConfig().set("Mine4Money", false);
                return false;
            } else {
                econ = rsp.getProvider();
            }
            return econ != null;
        }
    }
}
