// Stand-in for Minecraft's TextComponent.
package net.minecraft.network.chat;

public class TextComponent {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    public String getString() { return text; }
}
