/* Stand-in for Minecraft's ScreenHandler: its slots. */
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();

    protected class_1735 method_7621(class_1735 slot) {
        // The slot's id stays unset, unlike Minecraft.
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }
}
