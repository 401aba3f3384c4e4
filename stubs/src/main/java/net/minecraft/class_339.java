/* Stand-in for Minecraft's ClickableWidget (client). */
package net.minecraft;

public abstract class class_339 {
    public boolean field_22764 = true;
    protected boolean field_22762;
    private final int x, y, width, height;
    private boolean focused;

    /**
     * The message argument is ignored here, while the game's widget keeps it as the text it shows.
     */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public void method_25365(boolean focused) {
        this.focused = focused;
    }
}
