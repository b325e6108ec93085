/*
 * Builds the 54-slot block edit menu whose clicks BEditListener handles, and fills each button's
 * lore with the current value read from Materials.<name> in the material YAML. The caller passes
 * the item form of the material; it is mapped to the block key for lookups but kept for the icons.
 * It is also placed in slot 45 so the listener can tell which material the open menu edits. The
 * slot of every button here has to match the case numbers in the listener's switch, and the title
 * has to match the string the listener compares against.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class BlocKEditGUI extends GEvent {
	public BlocKEditGUI(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
		super(mine, region, material, file, Mfile, plugin);
	}

	public Inventory menugui(Player player,Material guiMaterial) {
		// The title must stay identical to the one BEditListener checks, including the yellow and
		// bold codes, or clicks in this menu are not handled.
		Inventory editinv = Bukkit.createInventory(player, 54, ChatColor.YELLOW + "§lRegen Block Edit Menu");
		String mat = guiMaterial.toString();
		// Same crop mapping as the listener: a POTATO item reads Materials.POTATOES, so both
		// classes agree on the key.
		if (Material.getMaterial(mat) == Material.POTATO) {
			mat = Material.POTATOES.toString();
		}else if (Material.getMaterial(mat) == Material.CARROT) {
			mat = Material.CARROTS.toString();
		}else if (Material.getMaterial(mat) == Material.BEETROOT) {
			mat = Material.BEETROOTS.toString();
		}
		String finalMat = mat;
		String moneys = "0";
		// A missing key is shown as 0 here, as it is for tool damage; a missing required tool is
		// shown as none.
		if (material.getString("Materials." + finalMat + ".Money_Reward") != null) {
			moneys = material.getString("Materials." + finalMat + ".Money_Reward");
		}
		ItemStack money = new ItemStack(Material.EMERALD, 1);
		ItemMeta moneymeta = money.getItemMeta();
		moneymeta.setDisplayName(ChatColor.YELLOW + "Money Reward");
		moneymeta.setLore(Arrays.asList(ChatColor.WHITE + "Current Money Reward: " + moneys, "§fNeeds Vault", "§fNeeds Economy Plugin"));
		money.setItemMeta(moneymeta);
		editinv.setItem(43, money);

		List cpp = new ArrayList();
		cpp.add("None");
		// When a console command list exists, it replaces the placeholder list and becomes the
		// lore directly, one lore line per command; otherwise the lore is the single line None.
		if (material.getList("Materials." + finalMat + ".Commands.Console") != null) {
			cpp.remove("None");
			cpp = (material.getList("Materials." + finalMat + ".Commands.Console"));
		}
		ItemStack cplp = new ItemStack(Material.COMMAND_BLOCK, 1);
		ItemMeta cplmetap = cplp.getItemMeta();
		cplmetap.setDisplayName(ChatColor.YELLOW + "Console Commands: ");
		cplmetap.setLore(cpp);
		cplp.setItemMeta(cplmetap);
		editinv.setItem(41, cplp);

		List cp = new ArrayList();
		cp.add("None");
		// Player commands are shown the same way, from Commands.Player, on the slot 39 button.
		if (material.getList("Materials." + finalMat + ".Commands.Player") != null) {
			cp.remove("None");
			cp = (material.getList("Materials." + finalMat + ".Commands.Player"));
		}
		ItemStack cpl = new ItemStack(Material.CHAIN_COMMAND_BLOCK, 1);
		ItemMeta cplmeta = cpl.getItemMeta();
		cplmeta.setDisplayName(ChatColor.YELLOW + "Player Commands: ");
		cplmeta.setLore(cp);
		cpl.setItemMeta(cplmeta);
		editinv.setItem(39, cpl);

		String dmgg = "0";
		if (material.getString("Materials." + finalMat + ".Extra_Tool_Damage") != null) {
			dmgg = material.getString("Materials." + finalMat + ".Extra_Tool_Damage");
		}
		ItemStack damage = new ItemStack(Material.DAMAGED_ANVIL, 1);
		ItemMeta dammeta = damage.getItemMeta();
		dammeta.setDisplayName(ChatColor.YELLOW + "Custom Extra Tool Damage");
		dammeta.setLore(Arrays.asList(ChatColor.WHITE + "Extra Tool Damage: " + dmgg ));
		damage.setItemMeta(dammeta);
		editinv.setItem(37, damage);

		String req = "none";
		if (material.getString("Materials." + finalMat + ".Req_Tool") != null) {
			req = material.getString("Materials." + finalMat + ".Req_Tool");
		}
		ItemStack required = new ItemStack(Material.DIAMOND_PICKAXE, 1);
		ItemMeta rMeta = required.getItemMeta();
		rMeta.setDisplayName(ChatColor.YELLOW + "Customize Req Tool");
		rMeta.setLore(Arrays.asList(ChatColor.WHITE + "Req Tool: " + req ));
		required.setItemMeta(rMeta);
		editinv.setItem(25, required);

		// No default is applied to Delay_Block, Replace_Block, XP, Amount or Delay, so a missing
		// key prints as null in the lore through string concatenation.
		String dd = material.getString("Materials." + finalMat + ".Delay_Block");
		ItemStack delay = new ItemStack(Material.BEDROCK, 1);
		ItemMeta deMeta = delay.getItemMeta();
		deMeta.setDisplayName(ChatColor.YELLOW + "Customize Delay Block");
		deMeta.setLore(Arrays.asList(ChatColor.WHITE + "Delay_Block: " + dd ));
		delay.setItemMeta(deMeta);
		editinv.setItem(23, delay);

		String replaced = material.getString("Materials." + finalMat + ".Replace_Block");
		// The replace button uses the edited material itself as its icon.
		ItemStack replace = new ItemStack(guiMaterial, 1);
		ItemMeta reMeta = replace.getItemMeta();
		reMeta.setDisplayName(ChatColor.YELLOW + "Customize Replace block");
		reMeta.setLore(Arrays.asList(ChatColor.WHITE + "Replace_Block: " + replaced ));
		replace.setItemMeta(reMeta);
		editinv.setItem(21, replace);

		ItemStack sdropp = new ItemStack(Material.DROPPER, 1);
		ItemMeta sdroppItemMeta = sdropp.getItemMeta();
		// The enchantment gives the item an enchantment glint.
		sdroppItemMeta.addEnchant(Enchantment.LUCK, 1, true);
		sdroppItemMeta.setDisplayName(ChatColor.YELLOW + "Customize Special Drop");
		sdroppItemMeta.setLore(Arrays.asList(ChatColor.WHITE + "Opens Edit Special Drop Menu" ));
		sdropp.setItemMeta(sdroppItemMeta);
		editinv.setItem(31, sdropp);

		ItemStack ssdropp = new ItemStack(Material.CLOCK, 1);
		ItemMeta ssdroppItemMeta = ssdropp.getItemMeta();
		ssdroppItemMeta.addEnchant(Enchantment.LUCK, 1, true);
		// A click on slot 33 only sends a chat message in BEditListener.
		ssdroppItemMeta.setDisplayName(ChatColor.RED + "Coming Soon");
		ssdroppItemMeta.setLore(Arrays.asList(ChatColor.WHITE + "Suggest The Feature In Our Discord" ));
		ssdropp.setItemMeta(ssdroppItemMeta);
		editinv.setItem(33, ssdropp);

		ItemStack dropp = new ItemStack(Material.DROPPER, 1);
		ItemMeta droppItemMeta = dropp.getItemMeta();
		droppItemMeta.setDisplayName(ChatColor.YELLOW + "Customize Drop");
		droppItemMeta.setLore(Arrays.asList(ChatColor.WHITE + "Opens Edit Drop Menu" ));
		dropp.setItemMeta(droppItemMeta);
		editinv.setItem(29, dropp);

		String xpt = material.getString("Materials." + finalMat + ".XP");
		ItemStack xp = new ItemStack(Material.EXPERIENCE_BOTTLE, 1);
		ItemMeta xmeta = xp.getItemMeta();
		xmeta.setDisplayName(ChatColor.YELLOW + "Customize Xp Drop");
		xmeta.setLore(Arrays.asList(ChatColor.WHITE + "Current XP Drop : " + xpt ));
		xp.setItemMeta(xmeta);
		editinv.setItem(11, xp);

		String amountt = material.getString("Materials." + finalMat + ".Amount");
		ItemStack amount = new ItemStack(Material.DIAMOND, 1);
		ItemMeta ameta = amount.getItemMeta();
		ameta.setDisplayName(ChatColor.YELLOW + "Drop Amount");
		ameta.setLore(Arrays.asList(ChatColor.WHITE + "Current Amount : " + amountt ));
		amount.setItemMeta(ameta);
		editinv.setItem(13, amount);

		String delayt = material.getString("Materials." + finalMat + ".Delay");
		ItemStack Delay = new ItemStack(Material.CLOCK, 1);
		ItemMeta dmeta = Delay.getItemMeta();
		dmeta.setDisplayName(ChatColor.YELLOW + "Delay Time");
		dmeta.setLore(Arrays.asList(ChatColor.WHITE + "Current Delay : " + delayt ));
		Delay.setItemMeta(dmeta);
		editinv.setItem(15, Delay);

		String up = "Off";
		Material material1 = Material.RED_WOOL;
		// Green wool and On when Enabled is true; red wool and Off when it is false or missing,
		// which matches how the toggle in the listener reads it.
		if (material.getBoolean("Materials." + finalMat + ".Enabled")) {
			up = "On";
			material1 = Material.GREEN_WOOL;
		}
		ItemStack Enable = new ItemStack(material1, 1);
		ItemMeta Emeta = Enable.getItemMeta();
		Emeta.setDisplayName(ChatColor.YELLOW + "Toggle On/Off");
		Emeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + up ));
		Enable.setItemMeta(Emeta);
		editinv.setItem(19, Enable);

		ItemStack close = new ItemStack(Material.BARRIER, 1);
		ItemMeta clmeta = close.getItemMeta();
		clmeta.setDisplayName(ChatColor.RED + "Close");
		clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Go Back" ));
		close.setItemMeta(clmeta);
		// Slot 53 is the back button, which BEditListener sends to the block list.
		editinv.setItem(53, close);

		// Slot 45 must hold the guiMaterial item: BEditListener reads its type to find the
		// material, so moving it, or covering it with border, would break every edit.
		ItemStack person = new ItemStack(guiMaterial, 1);
		ItemMeta smeta = person.getItemMeta();
		smeta.setDisplayName(ChatColor.YELLOW + guiMaterial.toString());
		person.setItemMeta(smeta);
		editinv.setItem(45, person);

		ItemStack border = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
		ItemMeta bmeta = border.getItemMeta();
		bmeta.setDisplayName(" ");
		border.setItemMeta(bmeta);
		// There are 24 border slots: the top row 0 to 8, the side columns at 9, 18, 27, 36 and 17,
		// 26, 35, 44, and the bottom row 46 to 52. This leaves 45 and 53 free for the material
		// item and the back button.
		for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 27, 36, 17, 26, 35, 44, 46, 47, 48, 49, 50, 51, 52}) {
			editinv.setItem(i, border);
		}

		return editinv;
	}
}
