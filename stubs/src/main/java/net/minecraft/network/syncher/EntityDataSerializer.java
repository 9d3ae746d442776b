// Stand-in for Minecraft's EntityDataSerializer (nothing goes over a network here).
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
