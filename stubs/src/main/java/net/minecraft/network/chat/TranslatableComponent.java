// Stand-in for Minecraft's TranslatableComponent (no language is loaded, nothing shows it here).
package net.minecraft.network.chat;

public class TranslatableComponent {
    public TranslatableComponent(String key) { }
}
