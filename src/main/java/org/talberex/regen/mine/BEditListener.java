/*
 * Handles clicks in the block edit menu that BlocKEditGUI.menugui builds, and turns each button
 * into an edit of one material's entry under "Materials.<name>" in the material YAML. The material
 * being edited is read back from the item in slot 45 of the open menu and mapped from its item
 * form to the block key used in the config. Each clicked slot then toggles a value, opens an anvil
 * text prompt, or opens another menu. Every config change is written through mine.saveyml to Mfile
 * and followed by mine.reloadMaterials, and then a fresh BlocKEditGUI menu is opened so its lore
 * shows the new value.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

/**
 * Passes the same mine, both YAML configs, their files and the plugin on to every menu it opens,
 * through the same six constructor arguments.
 */
public class BEditListener extends GEvent implements Listener {
	public BEditListener(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
		super(mine, region, material, file, Mfile, plugin);
	}

	@EventHandler
	public void oneditinvcclick(InventoryClickEvent event) {
		// Only this menu is handled: the title is compared with the exact string menugui creates,
		// the yellow color code followed by bold, so a change to that title has to be made in both
		// places.
		if (ChatColor.translateAlternateColorCodes('&', event.getView().getTitle()).equals(ChatColor.YELLOW + "§lRegen Block Edit Menu")) {
			// Cancelled before anything else, so no item can be taken out of or placed into the
			// menu, whichever slot was clicked.
			event.setCancelled(true);
			// Slot 45 holds the item menugui puts there for the material being edited; its type
			// name is the only record of which material this menu belongs to.
			String mat = event.getInventory().getItem(45).getType().toString();
			// guimat keeps the item form, such as POTATO, because reopening the menu needs it for
			// the slot 45 and slot 21 icons.
			Material guimat = Material.getMaterial(mat);
			Player player = (Player) event.getWhoClicked();
			// Crops appear as their item but are stored under the block name: clicking in a POTATO
			// menu edits the key Materials.POTATOES, and the same goes for CARROT to CARROTS and
			// BEETROOT to BEETROOTS.
			if (Material.getMaterial(mat) == Material.POTATO) {
				mat = Material.POTATOES.toString();
			}else if (Material.getMaterial(mat) == Material.CARROT) {
				mat = Material.CARROTS.toString();
			}else if (Material.getMaterial(mat) == Material.BEETROOT) {
				mat = Material.BEETROOTS.toString();
			}
			// Copied into an effectively final variable so the anvil callbacks below can capture
			// it.
			String finalMat = mat;
			// Raw slots 0 to 53 are the top menu; clicks in the player's own inventory have higher
			// raw numbers and fall through to the default case.
			switch (event.getRawSlot()) {
				case 11:
					// Each anvil prompt follows one pattern: clicks other than the output slot
					// return no actions, preventClose keeps the anvil open until the callback
					// returns its close action, and the callback then reopens a rebuilt edit menu.
					AnvilGUI.Builder xpPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						String text = stateSnapshot.getText();
						try {
							// A non-negative whole number is saved, so text 250 stores XP 250 as a
							// long, and 0 is accepted. A negative number only sends the message.
							// Non-numeric text, or a number above 2147483647, throws here and is
							// handled by the outer catch. In all three failure cases nothing is
							// saved, but the edit menu is still reopened.
							if (Integer.parseInt(text) >= 0) {
								long i = 0;
								try {
									i = (Integer.parseInt(text));
								} catch (NumberFormatException w) {
									mine.getLogger().info("Invalid Input");
								}
								// The edit is written to Mfile and then reloadMaterials is called,
								// the same order every branch of this listener uses.
								material.set("Materials." + finalMat + ".XP", i);
								mine.saveyml(material, Mfile);
								mine.reloadMaterials();
							} else {
								stateSnapshot.getPlayer().sendMessage("Intergers Only");
							}
						} catch (NumberFormatException w) {
							mine.getLogger().info("Invalid Input");
							stateSnapshot.getPlayer().sendMessage("Intergers Only");
						}
						// A new BlocKEditGUI is built on each submit so the menu shows the value
						// just written; it opens for the player captured from the click event.
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Numbers Only").title("Enter XP Drop ");
					xpPrompt.plugin(plugin);
					xpPrompt.open(player);
					break;
				case  13:
					AnvilGUI.Builder amountPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						String text = stateSnapshot.getText();
						try {
							// Same validation as the XP prompt; the value goes to the Amount key.
							if (Integer.parseInt(text) >= 0) {
								long i = 0;
								try {
									i = (Integer.parseInt(text));
								} catch (NumberFormatException w) {
									mine.getLogger().info("Invalid Input");
								}
								material.set("Materials." + finalMat + ".Amount", i);
								mine.saveyml(material, Mfile);
								mine.reloadMaterials();
							} else {
								stateSnapshot.getPlayer().sendMessage("Intergers Only");
							}
						} catch (NumberFormatException w) {
							mine.getLogger().info("Invalid Input");
							stateSnapshot.getPlayer().sendMessage("Intergers Only");
						}
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Numbers Only").title("Enter Amount Of Drops");
					amountPrompt.plugin(plugin);
					amountPrompt.open(player);
					break;
				case 15:
					AnvilGUI.Builder delayPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						String text = stateSnapshot.getText();
						try {
							// Same rules again, stored under Delay; the prompt title asks for
							// seconds.
							if (Integer.parseInt(text) >= 0) {
								long i = 0;
								try {
									i = (Integer.parseInt(text));
								} catch (NumberFormatException w) {
									mine.getLogger().info("Invalid Input");
								}
								material.set("Materials." + finalMat + ".Delay", i);
								mine.saveyml(material, Mfile);
								mine.reloadMaterials();
							} else {
								stateSnapshot.getPlayer().sendMessage("Intergers Only");
							}
						} catch (NumberFormatException w) {
							mine.getLogger().info("Invalid Input");
							stateSnapshot.getPlayer().sendMessage("Intergers Only");
						}
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Numbers Only").title("Enter Delay In Secs");
					delayPrompt.plugin(plugin);
					delayPrompt.open(player);
					break;
				case 19:
					// getBoolean gives false for a missing key, so the first click on a material
					// with no Enabled entry turns it on.
					if (material.getBoolean("Materials." + finalMat + ".Enabled")) {
						material.set("Materials." + finalMat + ".Enabled", false);
					} else {
						material.set("Materials." + finalMat + ".Enabled", true);
					}
					mine.saveyml(material, Mfile);
					mine.reloadMaterials();
					BlocKEditGUI bbd = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
					// Unlike the anvil prompts, this rebuild happens directly in the click
					// handler, by closing and reopening the menu.
					player.closeInventory();
					player.openInventory(bbd.menugui(player, guimat));
					break;
				case 21:
					// Replace block and delay block selection happen in ADDINV menus, which
					// receive the item form of the material.
					ADDINV replaceinv = new ADDINV(mine,region,material,file,Mfile,plugin);
					player.openInventory(replaceinv.replaceblock(player, guimat));
					break;
				case 23:
					ADDINV delayinv = new ADDINV(mine,region,material,file,Mfile,plugin);
					player.openInventory(delayinv.delayinv(player, guimat));
					break;
				case 25:
					AnvilGUI.Builder toolPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						// The required tool text is stored as typed, with no check against
						// material names; the placeholder asks for uppercase names with
						// underscores.
						String text = stateSnapshot.getText();
						material.set("Materials." + finalMat + ".Req_Tool", text);
						mine.saveyml(material, Mfile);
						mine.reloadMaterials();
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text( "UPPERCASE and '_' For ' '").title("Enter Req Tool");
					toolPrompt.plugin(plugin);
					toolPrompt.open(player);
					break;
				// The drop and special drop menus open after this one is closed, and each is given
				// the item form guimat.
				case 29:
					player.closeInventory();
					Drop_GUI dropGui = new Drop_GUI(mine, region, material, file, Mfile, plugin);
					player.openInventory(dropGui.DropGUI(player, guimat));
					break;
				case 31:
					player.closeInventory();
					Spl_Drop_GUI sdropGui = new Spl_Drop_GUI(mine, region, material, file, Mfile, plugin);
					player.openInventory(sdropGui.SplDropGUI(player, guimat));
					break;
				case 33:
					// This button only sends a chat message and changes no config.
					player.sendMessage("Suggest In Discord");
					break;
				case 37:
					AnvilGUI.Builder damagePrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						String text = stateSnapshot.getText();
						try {
							// Same numeric rules, stored under Extra_Tool_Damage.
							if (Integer.parseInt(text) >= 0) {
								long i = 0;
								try {
									i = (Integer.parseInt(text));
								} catch (NumberFormatException w) {
									mine.getLogger().info("Invalid Input");
								}
								material.set("Materials." + finalMat + ".Extra_Tool_Damage", i);
								mine.saveyml(material, Mfile);
								mine.reloadMaterials();
							} else {
								stateSnapshot.getPlayer().sendMessage("Intergers Only");
							}
						} catch (NumberFormatException w) {
							mine.getLogger().info("Invalid Input");
							stateSnapshot.getPlayer().sendMessage("Intergers Only");
						}
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Numbers Only").title("Enter Tool Damage ");
					damagePrompt.plugin(plugin);
					damagePrompt.open(player);
					break;
				case 39:
					AnvilGUI.Builder playerCommandPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						// '&' is turned into the section sign before saving, so a typed &a is
						// stored as an already formatted color code.
						String text = stateSnapshot.getText().replace('&', '§');
						List list = new ArrayList<>();
						// An existing list under Commands.Player is appended to, so each submit
						// adds one entry and the same command can be added twice; when there is
						// none, a new single-entry list is created.
						if (material.getList("Materials." + finalMat + ".Commands.Player") != null) {
							list = (material.getList("Materials." + finalMat + ".Commands.Player"));
						}
						list.add(text);
						material.set("Materials." + finalMat + ".Commands.Player", list);
						mine.saveyml(material, Mfile);
						mine.reloadMaterials();
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Without /").title("Enter Player Command");
					playerCommandPrompt.plugin(plugin);
					playerCommandPrompt.open(player);
					break;
				case 41:
					AnvilGUI.Builder consoleCommandPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						// Console commands use the same append rule as player commands, under
						// Commands.Console.
						String text = stateSnapshot.getText().replace('&', '§');
						List list = new ArrayList<>();
						if (material.getList("Materials." + finalMat + ".Commands.Console") != null) {
							list = (material.getList("Materials." + finalMat + ".Commands.Console"));
						}
						list.add(text);
						material.set("Materials." + finalMat + ".Commands.Console", list);
						mine.saveyml(material, Mfile);
						mine.reloadMaterials();
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Without /").title("Enter Console Command");
					consoleCommandPrompt.plugin(plugin);
					consoleCommandPrompt.open(player);
					break;
				case 43:
					AnvilGUI.Builder moneyPrompt = new AnvilGUI.Builder().onClose(stateSnapshot -> {
					}).onClick((slot, stateSnapshot) -> {
						if (slot != AnvilGUI.Slot.OUTPUT) {
							return Collections.emptyList();
						}
						String text = stateSnapshot.getText();
						try {
							// Same numeric rules, stored under Money_Reward as a whole number
							// only.
							if (Integer.parseInt(text) >= 0) {
								long i = 0;
								try {
									i = (Integer.parseInt(text));
								} catch (NumberFormatException w) {
									mine.getLogger().info("Invalid Input");
								}
								material.set("Materials." + finalMat + ".Money_Reward", i);
								mine.saveyml(material, Mfile);
								mine.reloadMaterials();
							} else {
								stateSnapshot.getPlayer().sendMessage("Intergers Only");
							}
						} catch (NumberFormatException w) {
							mine.getLogger().info("Invalid Input");
							stateSnapshot.getPlayer().sendMessage("Intergers Only");
						}
						BlocKEditGUI bb = new BlocKEditGUI(mine,region,material,file,Mfile,plugin);
						return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));
					}).preventClose().text("Numbers Only").title("Enter Money Rewards");
					moneyPrompt.plugin(plugin);
					moneyPrompt.open(player);
					break;
				case 53:
					// The back button returns to the block list built by Blockmenu.blockgui rather
					// than just closing.
					Blockmenu blockmenu = new Blockmenu(mine,region,material,file,Mfile,plugin);
					player.closeInventory();
					player.openInventory(blockmenu.blockgui(player));
					break;
				default:
					break;
			}
		}
	}
}
