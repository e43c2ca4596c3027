// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String player);
	/**
	 * This returns nothing, unlike Vault, which returns an EconomyResponse.
	 */
	void withdrawPlayer(String player, double amount);
}
