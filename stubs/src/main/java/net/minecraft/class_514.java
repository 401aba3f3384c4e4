/* Stand-in for Minecraft's AnimatedResultButton (client): a recipe-book button that cycles its recipes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_514 extends class_339 {
    private final List<class_1860<?>> results = new ArrayList<>();
    private float time;

    public class_514() {
        super(0, 0, 25, 25, class_2561.method_43473());
    }

    private List<class_1860<?>> method_2639() {
        return results;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        time += delta;
        // As in the game, the shown recipe cycles every 30 ticks; no recipes divides by zero. Nothing is drawn here.
        method_2639().get((int) (time / 30.0F) % method_2639().size());
    }
}
