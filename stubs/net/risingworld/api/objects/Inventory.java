/*
 * Stand-in for the game's inventory: the player's quickslots and the one in focus.
 */
package net.risingworld.api.objects;

public class Inventory {

    public enum SlotType { Quickslot }

    public final Item[] quickslots = new Item[10];
    private int quickslotFocus;

    public int getQuickslotFocus() {
        return quickslotFocus;
    }

    /** Takes items out of that slot; an emptied slot holds no item. */
    public void removeItem(int slot, SlotType type, int amount) {
        Item item = quickslots[slot];
        if (item != null && (item.amount -= amount) <= 0) {
            quickslots[slot] = null;
        }
    }
}
