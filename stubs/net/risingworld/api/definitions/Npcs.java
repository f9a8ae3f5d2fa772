/*
 * Stand-in for the game's npc definitions: a name, a type and a behaviour.
 */
package net.risingworld.api.definitions;

public class Npcs {

    public enum Type { Animal, Mount, Human }

    public enum Behaviour { Passive, Aggressive }

    public static class NpcDefinition {

        public final String name;
        public final Type type;
        public final Behaviour behaviour;

        public NpcDefinition(String name, Type type, Behaviour behaviour) {
            this.name = name;
            this.type = type;
            this.behaviour = behaviour;
        }
    }
}
