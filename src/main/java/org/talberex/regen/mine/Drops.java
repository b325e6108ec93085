/*
 * Builds what a broken block yields: the item, the experience and the extra tool wear. Each part
 * is driven by entries under Materials.<NAME> in the material YAML inherited from GEvent. drop
 * starts from the natural drop and may replace it with a configured Drop item. It then sets the
 * stack size from Amount times the Fortune factor and applies a name and lore. xpdrop spawns an
 * orb, and durability damages a listed tool in the main hand. customitem gates a break on a
 * required tool, and drop2inv moves the result into the player's inventory when Drop_To_Inv is
 * set.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Holds no state of its own; it reads the mine, the material YAML and the files kept by GEvent.
 */
public class Drops extends GEvent {
   public Drops(Mine mine,YamlConfiguration region,YamlConfiguration material,File file,File Mfile, Plugin plugin) {
      super(mine, region, material,file,Mfile,plugin);
   }
   /**
    * Returns the item for breaking a block of mat, with mat's enum name as the YAML key. If
    * Natural is null and no valid Drop entry exists, the result is null and every later step is
    * skipped. When Natural is used, that same object is resized and given new meta, not a copy of
    * it.
    */
   public ItemStack drop(Material mat , ItemStack Natural , Player player) {
     String type= mat.toString();
      ItemStack drop = null;
      ItemMeta meta = null;
      if (Natural != null){
         drop = Natural;
         meta = Natural.getItemMeta();
      }
      // multi is the Fortune factor and amount the base count; both default to 1 when no Fortune
      // or Amount applies.
      int multi=1;
      int amount =1;
      //Enchantments;
      if (player.getInventory().getItemInMainHand().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS) && mine.getConfig().getBoolean("Fortune")){
         // Level plus one, so Fortune III gives multi 4. It counts only when the Fortune config
         // flag is true.
         multi = player.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)+1;
      }
      // Drop;
      // An unknown Drop name, such as a typo, leaves the natural drop.
      if (material.getString("Materials."+type+".Drop") != null && Material.getMaterial(material.getString("Materials."+type+".Drop")) != null)  {
         // The configured item starts at amount 1 and its meta replaces the natural item's, so the
         // name and lore below go onto the configured item.
         drop = new ItemStack(Objects.requireNonNull(Material.getMaterial(Objects.requireNonNull(material.getString("Materials." + type + ".Drop")))), amount);
         meta = drop.getItemMeta();

      }
      // amount
         if (drop!=null) {
                // Without an Amount entry the stack keeps its size and Fortune has no effect. With
                // Amount 3 and Fortune II, the stack becomes 3 * 3 = 9.
                if (material.get("Materials." + type + ".Amount") != null) {
                    amount = (material.getInt("Materials." + type + ".Amount")) * multi;
                    drop.setAmount(amount);
                }

                // Name;
                if (material.getString("Materials." + type + ".Drop_Name") != null) {
                    // Color codes in Drop_Name are translated before the name is set.
                    String displayName = ColorSupport.translateColorCodes(material.getString("Materials." + type + ".Drop_Name"));
                    meta.setDisplayName(displayName);
                }
                // Lore;
                if (!material.getStringList("Materials." + type + ".Drop_Lore").isEmpty()) {
                    // Lore lines are applied as written, with no color translation.
                    meta.setLore(material.getStringList("Materials." + type + ".Drop_Lore"));
                }
            // Meta is written back because Bukkit's getItemMeta returns a copy, so the edits above
            // would otherwise be lost.
            drop.setItemMeta(meta);
         }
      return drop;
   }

   /**
    * Spawns one experience orb at the broken block's location, carrying the configured XP.
    */
   public void xpdrop(Player player, String type ,BlockBreakEvent e) {
       // An XP value of 0, or no XP key at all, spawns nothing.
       if (material.getInt("Materials." + type + ".XP") !=0 && material.get("Materials." + type + ".XP") != null ) {
           ExperienceOrb orb = (ExperienceOrb) e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
           orb.setExperience(material.getInt("Materials." + type + ".XP"));
       }

   }

    /**
     * Adds Extra_Tool_Damage to the main-hand item when its type is one of the listed tools. A
     * tool whose damage has already reached its maximum durability is replaced by air instead.
     * With no Extra_Tool_Damage key the added damage is 0.
     */
    public void durability(Player player, String type) {
        // 31 entries in all: five tool types for each of six tiers, plus shears.
        List<Material> tools = new ArrayList<>();

        // Wooden tools
        tools.add(Material.WOODEN_AXE);
        tools.add(Material.WOODEN_PICKAXE);
        tools.add(Material.WOODEN_SWORD);
        tools.add(Material.WOODEN_SHOVEL);
        tools.add(Material.WOODEN_HOE);
        tools.add(Material.SHEARS);

        // Stone tools
        tools.add(Material.STONE_AXE);
        tools.add(Material.STONE_PICKAXE);
        tools.add(Material.STONE_SWORD);
        tools.add(Material.STONE_SHOVEL);
        tools.add(Material.STONE_HOE);

        // Iron tools
        tools.add(Material.IRON_AXE);
        tools.add(Material.IRON_PICKAXE);
        tools.add(Material.IRON_SWORD);
        tools.add(Material.IRON_SHOVEL);
        tools.add(Material.IRON_HOE);

        // Golden tools
        tools.add(Material.GOLDEN_AXE);
        tools.add(Material.GOLDEN_PICKAXE);
        tools.add(Material.GOLDEN_SWORD);
        tools.add(Material.GOLDEN_SHOVEL);
        tools.add(Material.GOLDEN_HOE);

        // Diamond tools
        tools.add(Material.DIAMOND_AXE);
        tools.add(Material.DIAMOND_PICKAXE);
        tools.add(Material.DIAMOND_SWORD);
        tools.add(Material.DIAMOND_SHOVEL);
        tools.add(Material.DIAMOND_HOE);

        // Netherite tools
        tools.add(Material.NETHERITE_AXE);
        tools.add(Material.NETHERITE_PICKAXE);
        tools.add(Material.NETHERITE_SWORD);
        tools.add(Material.NETHERITE_SHOVEL);
        tools.add(Material.NETHERITE_HOE);

        int extraDamage = 0;
        if (material.get("Materials." + type + ".Extra_Tool_Damage") != null) {
            extraDamage = material.getInt("Materials." + type + ".Extra_Tool_Damage");
        }

        // The list has no duplicates, so at most one pass through the loop matches the held type.
        for (Material tool : tools) {
            if (player.getInventory().getItemInMainHand().getType() == tool) {
                int maxDurability = player.getInventory().getItemInMainHand().getType().getMaxDurability();
                ItemMeta damageMeta = player.getInventory().getItemInMainHand().getItemMeta();
                if (damageMeta instanceof Damageable) {
                    int damage = ((Damageable) damageMeta).getDamage();
                    // Example: an iron pickaxe (max 250) at damage 240 with extra 5 goes to 245.
                    // At damage 250 it is removed from the hand.
                    if (damage < maxDurability) {
                        ((Damageable) damageMeta).setDamage(damage + extraDamage);
                        player.getInventory().getItemInMainHand().setItemMeta(damageMeta);
                    } else {
                        player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                    }
                }
            }
        }
    }





    /**
     * True when Req_Tool is unset or "none". Otherwise true only when the held item's Material name
     * equals the configured string exactly, case included.
     */
    public static Boolean customitem( String type , Player player , YamlConfiguration material){
      if (material.getString("Materials."+type+".Req_Tool") == null || Objects.equals(material.getString("Materials." + type + ".Req_Tool"), "none")){
        return true;
      }
      else if ((Objects.equals(player.getInventory().getItemInMainHand().getType().toString(),
                material.getString("Materials." + type + ".Req_Tool")))){
              return true;
          }
      return false;
   }

   /**
    * Returns true whenever Drop_To_Inv is on, even for a null item. What does not fit in the
    * inventory is dropped at the player.
    */
   public Boolean drop2inv(Player player,ItemStack item){
        if (mine.getConfig().getBoolean("Drop_To_Inv") ){
           Inventory inv = player.getInventory();
           if (item !=null) {
              // addItem returns the stacks that did not fit, and each one is dropped naturally at
              // the player's location.
              inv.addItem(item).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
           }
        return true;}
   return false;}
}
