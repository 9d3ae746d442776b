// Stand-in for Minecraft's client: options, player, key presses, renderers and model layers.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options f_91066_ = new Options();
    public final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    public ServerPlayer player;

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Minecraft has no such method: each mapping bound to the key gains a click, then a
     * KeyInputEvent without key data is posted.
     */
    public void pressKey(int key) {
        for (KeyMapping mapping : f_91066_.f_92059_) if (mapping.key == key) mapping.click();
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    @SuppressWarnings("unchecked")
    public <T extends PathfinderMob> MobRenderer<T, ?> createRenderer(EntityType<T> type) {
        return ((EntityRendererProvider<T>) renderers.get(type)).create(new EntityRendererProvider.Context(layers));
    }
}
