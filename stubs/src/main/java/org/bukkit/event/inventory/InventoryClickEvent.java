// Stand-in for the Bukkit API: a player clicks a raw slot of the open view (not Bukkit's code).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final Player whoClicked;
    private final boolean shiftClick;

    public InventoryClickEvent(InventoryView view, int rawSlot, Player whoClicked) {
        this(view, rawSlot, whoClicked, false);
    }

    /** A click with shift held moves the item to the other inventory of the view. */
    public InventoryClickEvent(InventoryView view, int rawSlot, Player whoClicked, boolean shiftClick) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.whoClicked = whoClicked;
        this.shiftClick = shiftClick;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public InventoryView getView() {
        return view;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }
}
