// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class PlayerInventory {
	Map<Material, Integer> amounts = new HashMap<>();
	Material hand = Material.AIR;

	public boolean contains(Material type) { return amounts.getOrDefault(type, 0) > 0; }
	/**
	 * Subtracts even below zero and returns nothing, while Bukkit's removeItem returns the items
	 * it could not remove.
	 */
	public void removeItem(ItemStack stack) { amounts.merge(stack.type, -stack.amount, Integer::sum); }
	public ItemStack getItemInHand() { return contains(hand) ? new ItemStack(hand, amounts.get(hand)) : new ItemStack(Material.AIR, 0); }
	public void hold(ItemStack stack) { amounts.merge(stack.type, stack.amount, Integer::sum); hand = stack.type; }
}
