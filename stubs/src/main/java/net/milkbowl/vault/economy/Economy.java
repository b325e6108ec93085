// Stand-in for Vault's economy API: what the plugin calls to pay a player (not Vault's code).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    void depositPlayer(OfflinePlayer player, double amount);
}
