/*
 * Stand-in for the game's item stack: a name and an amount.
 */
package net.risingworld.api.objects;

public class Item {

    private final String name;
    int amount;

    public Item(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }
}
