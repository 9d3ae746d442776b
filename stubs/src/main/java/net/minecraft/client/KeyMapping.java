// Stand-in for Minecraft's KeyMapping: a key and its clicks not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    final int key;
    private int clickCount;

    /**
     * Ignores name, type and category, unlike Minecraft.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.key = key; }

    void click() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
