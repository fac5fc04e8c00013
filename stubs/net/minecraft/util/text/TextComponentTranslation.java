// Minecraft stand-in.
package net.minecraft.util.text;

public class TextComponentTranslation {
    final String text;
    public TextComponentTranslation(String key, Object... args) { text = key + (args.length > 0 ? " " + java.util.Arrays.toString(args) : ""); }
    public String toString() { return text; }
}
