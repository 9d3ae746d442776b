// Stand-in for Forge's EntityAttributeCreationEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class EntityAttributeCreationEvent {
    /**
     * Overwrites silently; Forge's throws on a second entry for a type.
     */
    public void put(EntityType<? extends PathfinderMob> type, AttributeSupplier attributes) { type.attributes = attributes; }
}
