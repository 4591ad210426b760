// Stand-in for the game's chat text; nothing draws here, so colours are dropped.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public Component copy() {
        return this;
    }

    public Component append(Component sibling) {
        return new Component(getString + sibling.getString);
    }
}
