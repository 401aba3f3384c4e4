/* Stand-in for Minecraft's Entity: a position. No physics runs, so velocity is not kept. */
package net.minecraft;

public class class_1297 {
    private double x;
    private double y;
    private double z;

    public class_1297(class_1937 world) {}

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_18800(double x, double y, double z) {}
}
