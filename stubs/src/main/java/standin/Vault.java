// Stand-in for Vault and an economy plugin: a plugin named Vault that keeps balances (not Vault's code).
package standin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Vault implements Plugin, Economy {
    private final File dataFolder;
    private final Map<String, Double> balances = new HashMap<>();

    public Vault(File pluginsFolder) {
        dataFolder = new File(pluginsFolder, "Vault");
    }

    @Override
    public synchronized void depositPlayer(OfflinePlayer player, double amount) {
        // Returns nothing, unlike Vault's Economy, whose depositPlayer returns an EconomyResponse.
        balances.merge(player.getName(), amount, Double::sum);
    }

    public synchronized double getBalance(String playerName) {
        return balances.getOrDefault(playerName, 0.0);
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile("Vault", "1.0", Vault.class.getName());
    }

    @Override
    public void reloadConfig() {
    }
}
