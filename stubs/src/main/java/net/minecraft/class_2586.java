/* Stand-in for Minecraft's BlockEntity: a position and the world it is placed in. */
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;

    protected class_2586(class_2338 pos) {
        field_11867 = pos;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public void method_31662(class_1937 world) {
        field_11863 = world;
    }
}
