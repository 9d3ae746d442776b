// Stand-in for Forge's RegistryEvent.Register.
package net.minecraftforge.event;

import net.minecraftforge.registries.ForgeRegistry;

public class RegistryEvent {
    public final ForgeRegistry<?> registry;

    public RegistryEvent(ForgeRegistry<?> registry) { this.registry = registry; }
}
