/* Stand-in for Minecraft's PlayerEntity: its inventory and open screen handler. */
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    public class_1703 field_7512;
    private final class_1661 field_7514 = new class_1661(this);

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return field_7514;
    }
}
