// Stand-in for AnvilGUI: a text prompt in an anvil view (not AnvilGUI's code).
package net.wesjd.anvilgui;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Shows a player a 3-slot anvil view whose slot 0 holds an item named with the text. What the
 * player types is the name of the item in the output slot; a click in the view is cancelled, goes
 * to the click function with the raw slot, and the actions it returns are carried out in order.
 */
public class AnvilGUI implements Listener {
    private final Builder builder;
    private final Player player;
    private final Inventory inventory;

    private AnvilGUI(Builder builder, Player player) {
        this.builder = builder;
        this.player = player;
        inventory = Bukkit.createInventory(player, 3, builder.title);
        ItemStack left = new ItemStack(Material.PAPER);
        ItemMeta meta = left.getItemMeta();
        meta.setDisplayName(builder.text);
        left.setItemMeta(meta);
        inventory.setItem(0, left);
        Bukkit.getPluginManager().registerEvents(this, builder.plugin);
        player.openInventory(inventory);
    }

    private StateSnapshot snapshot() {
        ItemStack output = inventory.getItem(Slot.OUTPUT);
        return new StateSnapshot(output == null ? "" : output.getItemMeta().getDisplayName(), player);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        event.setCancelled(true);
        for (ResponseAction action : builder.click.apply(event.getRawSlot(), snapshot())) {
            action.accept(this, player);
        }
    }

    private void close() {
        if (player.getOpenInventory() != null && player.getOpenInventory().getTopInventory() == inventory) {
            player.closeInventory();
        }
        builder.close.accept(snapshot());
    }

    public static final class Slot {
        public static final int OUTPUT = 2;

        private Slot() {
        }
    }

    /** Something done after a click. */
    public interface ResponseAction extends BiConsumer<AnvilGUI, Player> {
        static ResponseAction close() {
            return (gui, player) -> gui.close();
        }

        static ResponseAction openInventory(Inventory inventory) {
            return (gui, player) -> player.openInventory(inventory);
        }
    }

    /** The typed text and the player at the time of a click. */
    public static final class StateSnapshot {
        private final String text;
        private final Player player;

        StateSnapshot(String text, Player player) {
            this.text = text;
            this.player = player;
        }

        public String getText() {
            return text;
        }

        public Player getPlayer() {
            return player;
        }
    }

    public static class Builder {
        private Consumer<StateSnapshot> close = state -> {
        };
        private BiFunction<Integer, StateSnapshot, List<ResponseAction>> click;
        private boolean preventClose;
        private String text = "";
        private String title = "";
        private Plugin plugin;

        public Builder onClose(Consumer<StateSnapshot> close) {
            this.close = close;
            return this;
        }

        public Builder onClick(BiFunction<Integer, StateSnapshot, List<ResponseAction>> click) {
            this.click = click;
            return this;
        }

        public Builder preventClose() {
            preventClose = true;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public AnvilGUI open(Player player) {
            return new AnvilGUI(this, player);
        }
    }
}
