// Stand-in for the Bukkit API: an experience orb in a world (not Bukkit's code).
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb {
    private final Location location;
    private int experience;

    public ExperienceOrb(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }
}
