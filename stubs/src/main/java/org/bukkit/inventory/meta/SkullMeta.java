// Stand-in for the Bukkit API: whose head a player head shows (not Bukkit's code).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
