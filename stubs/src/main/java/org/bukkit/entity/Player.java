// Stand-in for the Bukkit API: a player on the stand-in server, who keeps the messages sent to it (not Bukkit's code).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements OfflinePlayer, CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private Location location;
    private InventoryView view;

    /** An operator has every permission; any other player only the ones granted. */
    public Player(String name, boolean op, Location location, String... permissions) {
        this.name = name;
        this.op = op;
        this.location = location;
        this.permissions.addAll(List.of(permissions));
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public synchronized void sendMessage(String message) {
        messages.add(message);
    }

    /** Every message the player received, oldest first. */
    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(top);
        return view;
    }

    public void closeInventory() {
        view = null;
    }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() {
        return view;
    }
}
