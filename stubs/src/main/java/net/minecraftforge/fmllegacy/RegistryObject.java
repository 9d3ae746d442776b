// Stand-in for Forge's RegistryObject.
package net.minecraftforge.fmllegacy;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Lacks the isPresent, ifPresent and orElse accessors of Forge's RegistryObject.
 */
public final class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) { this.name = name; }

    public ResourceLocation getId() { return name; }
    public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }

    @SuppressWarnings("unchecked")
    public void updateReference(ForgeRegistry<?> registry) { value = (T) registry.getValue(name); }
}
