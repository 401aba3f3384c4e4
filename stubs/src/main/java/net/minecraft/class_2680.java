/* Stand-in for Minecraft's BlockState. */
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    /**
     * Only field_10124 counts as air here; in Minecraft, cave air and void air count as air too.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}
