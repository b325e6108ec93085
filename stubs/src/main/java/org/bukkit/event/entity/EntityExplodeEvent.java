// Stand-in for the Bukkit API: an entity explodes at a location (not Bukkit's code).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
    private final Location location;

    public EntityExplodeEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
