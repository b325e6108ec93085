// Stand-in for the Bukkit API: the entity types the plugin spawns (not Bukkit's code).
package org.bukkit.entity;

public enum EntityType {
    EXPERIENCE_ORB
}
