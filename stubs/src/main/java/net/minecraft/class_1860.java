/* Stand-in for Minecraft's Recipe. */
package net.minecraft;

public interface class_1860<C extends class_1263> {
    class_1799 method_8116(C inventory, class_5455 registries);

    default class_2371<class_1856> method_8117() {
        return class_2371.method_10211();
    }

    /** Each slot's item recipe remainder. */
    default class_2371<class_1799> method_8111(C inventory) {
        class_2371<class_1799> remainders = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        for (int slot = 0; slot < remainders.size(); slot++) {
            class_1792 item = inventory.method_5438(slot).method_7909();
            if (item.method_7857()) remainders.set(slot, new class_1799(item.method_7858()));
        }
        return remainders;
    }
}
