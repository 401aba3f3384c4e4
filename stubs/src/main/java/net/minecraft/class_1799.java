/* Stand-in for Minecraft's ItemStack: an item, a count and an NbtCompound. */
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        for (class_1792 tagged : class_7923.field_41178.method_40286(tag)) {
            if (tagged == method_7909()) return true;
        }
        return false;
    }

    /** Fabric API's FabricItemStack#getRecipeRemainder: the item's recipe remainder, or EMPTY. */
    public class_1799 getRecipeRemainder() {
        class_1792 held = method_7909();
        return held.method_7857() ? new class_1799(held.method_7858()) : field_8037;
    }
}
