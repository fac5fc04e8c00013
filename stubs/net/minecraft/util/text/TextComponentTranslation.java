// Minecraft stand-in.
package net.minecraft.util.text;

public class TextComponentTranslation {
    String text;
    /**
     * Never translates the key here, unlike the real class.
     */
    public TextComponentTranslation(String key, Object... args) { text = args.length > 0 ? key + java.util.Arrays.asList(args) : key; }
    public String toString() { return text; }
}
