// Stand-in for the Bukkit API: an experience orb in a world (not Bukkit's code).
package org.bukkit.entity;

public class ExperienceOrb {
    private int experience;

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }
}
