/* Stand-in for Farmer's Delight's CookingPotScreen (client): nothing is drawn. */
package vectorwing.farmersdelight.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class CookingPotScreen extends class_437 {
    public CookingPotScreen() {
        super(class_2561.method_43473());
    }
}
