// Stand-in for Forge's mod loading: finds each mod's META-INF/mods.toml in a classpath folder, subscribes its
// @Mod.EventBusSubscriber classes, builds its @Mod class, then posts the loading events in the game's order.
package net.minecraftforge.fml.javafmlmod;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        // the game's own blocks and items are registered first
        Class.forName(Blocks.class.getName());
        Class.forName(Items.class.getName());
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(Path.of(toml.toURI())));
            if (!modId.find()) continue;
            IEventBus modBus = new IEventBus();
            modBuses.add(modBus);
            FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // Registers every annotated class whatever its modid and value sides, unlike
                    // Forge, which skips subscribers for another mod or the other side.
                    if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId.group(1))) type.getConstructor().newInstance();
                }
            }
        }
        List<Object> events = List.of(new RegistryEvent(ForgeRegistries.BLOCKS), new RegistryEvent(ForgeRegistries.ITEMS), new RegistryEvent(ForgeRegistries.ENTITIES),
                new EntityAttributeCreationEvent(), new FMLClientSetupEvent(), new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers());
        // Posts each event to every mod bus before the next event; Forge also posts further
        // lifecycle events, such as common setup, which are absent here.
        for (Object event : events) for (IEventBus modBus : modBuses) modBus.post(event);
    }
}
