/*
 * Stand-in for the game's connected player. What the player would see is printed and kept in
 * `seen`; a context menu or input box keeps its callback until the host answers it.
 */
package net.risingworld.api.objects;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.risingworld.api.World;
import net.risingworld.api.utils.Callback;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.RaycastResult;
import net.risingworld.api.utils.Vector3f;
import net.risingworld.api.worldelements.WorldElement;

public class Player extends Attributable {

    private final String uid;
    private final Inventory inventory = new Inventory();
    private final Set<Key> registeredKeys = EnumSet.noneOf(Key.class);
    private boolean listenForKeyInput;
    private boolean listenForMouseInput;

    public Vector3f position = new Vector3f(0, 0, 0);
    /** The global id of the npc the player looks at, or null. */
    public Long lookingAt;
    /** Where the player's raycast hits, or null for a miss. */
    public Vector3f aim;
    public String[] menuEntries;
    public Callback<String> menu;
    public Callback<String> inputBox;
    public final List<String> seen = new ArrayList<>();

    public Player(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    public boolean isConnected() {
        return true;
    }

    public Vector3f getPosition() {
        return position;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Item getEquippedItem() {
        return inventory.quickslots[inventory.getQuickslotFocus()];
    }

    public void registerKeys(Key key) {
        registeredKeys.add(key);
    }

    public void setListenForKeyInput(boolean listen) {
        listenForKeyInput = listen;
    }

    public void setListenForMouseInput(boolean listen) {
        listenForMouseInput = listen;
    }

    public boolean reportsKey(Key key) {
        return listenForKeyInput && registeredKeys.contains(key);
    }

    public boolean reportsMouse() {
        return listenForMouseInput;
    }

    /** The npc the player looks at if it is within distance of the player, else null. */
    public void getNpcInLineOfSight(float distance, Callback<Npc> callback) {
        Npc npc = lookingAt == null ? null : World.getNpc(lookingAt);
        callback.onCall(npc != null && npc.getPosition().distance(position) <= distance ? npc : null);
    }

    public void raycast(int layerMask, Callback<RaycastResult> callback) {
        callback.onCall(aim == null ? null : new RaycastResult(aim));
    }

    public void see(String line) {
        seen.add(line);
        System.out.println("[" + uid + "] " + line);
    }

    public void showStatusMessage(String text, int seconds) {
        see("status: " + text);
    }

    public void sendYellMessage(String text, int seconds, boolean localOnly) {
        see("yell: " + text);
    }

    public void sendTextMessage(String text) {
        see("text: " + text);
    }

    public void showContextMenu(String[] entries, Callback<String> callback) {
        menuEntries = entries;
        menu = callback;
        see("menu: " + String.join(" | ", entries));
    }

    public void showInputMessageBox(String title, String text, String defaultText, Callback<String> callback) {
        inputBox = callback;
        see("input box: " + title + ": " + text + " [" + defaultText + "]");
    }

    public void addGameObject(WorldElement element) {
        if (element.viewers.add(this)) {
            see("now sees " + element);
        }
    }

    public void removeGameObject(WorldElement element) {
        if (element.viewers.remove(this)) {
            see("no longer sees " + element);
        }
    }
}
