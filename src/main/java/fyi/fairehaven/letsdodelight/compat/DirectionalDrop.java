/*
 * Places glass-bottle item entities in free space around a block: first a horizontal neighbour,
 * then the space above, and otherwise the block's own position. spawnBottle builds a new drop,
 * while spawnOriginalRemainder takes over an existing entity, and both route glass bottles through
 * spawnAdjusted. The static counter nextSide is shared by every call, so the first side tried
 * rotates from one drop to the next.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;

/** Spawns bottle drops into open space next to or above a block. */
public final class DirectionalDrop {
    private DirectionalDrop() {}

    /**
     * Indexed by side 0-3, giving the offsets -z, +x, +z, -x.
     */
    private static final int[] DX = {0, 1, 0, -1};
    private static final int[] DZ = {-1, 0, 1, 0};
    /**
     * It is never reset. Because of the masking in spawnAdjusted it stays usable after it wraps
     * past Integer.MAX_VALUE.
     */
    private static int nextSide;

    public static boolean spawnBottle(class_1937 level, class_2338 pos, class_1799 stack) {
        if (level == null || level.method_8608() || stack == null || stack.method_7960()) return false;
        // The starting position is only provisional, since each route in spawnAdjusted moves the
        // drop before spawning it.
        class_1542 drop = new class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 0.75,
                pos.method_10260() + 0.5, stack);
        boolean spawnAdjusted = spawnAdjusted(level, pos, drop);
        RuntimeTrace.emit("DROP glass=" + stack.method_7947() + " at " + pos.method_10263() + ","
                + pos.method_10264() + "," + pos.method_10260() + " success=" + spawnAdjusted);
        return spawnAdjusted;
    }

    /** Glass bottle item entities are moved to an adjusted spawn point; other entities spawn unchanged. */
    public static boolean spawnOriginalRemainder(class_1937 level, class_1297 entity) {
        // The entity's coordinates are floored to a block position; for example x = -0.3 becomes
        // -1, not 0 as truncation would give.
        if (entity instanceof class_1542 drop && drop.method_6983().method_7909() == class_1802.field_8469) {
            return spawnAdjusted(level,
                    new class_2338((int) Math.floor(entity.method_23317()), (int) Math.floor(entity.method_23318()),
                            (int) Math.floor(entity.method_23321())), drop);
        }
        return level.method_8649(entity);
    }

    private static boolean spawnAdjusted(class_1937 level, class_2338 pos, class_1542 drop) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();

        // Try the four horizontal neighbours in rotating order; take the first with two open
        // blocks and no non-item entities, and nudge the drop outward.
        int start = nextSide++ & 3;
        for (int k = 0; k < 4; k++) {
            int side = (start + k) & 3;
            int tx = x + DX[side], tz = z + DZ[side];
            if (open(level, tx, y, tz) && open(level, tx, y + 1, tz)
                    && level.method_8333(null, new class_238(tx, y, tz, tx + 1.0, y + 1.5, tz + 1.0),
                            e -> !(e instanceof class_1542)).isEmpty()) {
                drop.method_5814(tx + 0.5, y + 0.55, tz + 0.5);
                // The small push matches the side's offset, for example (0.055, 0.055, 0) for side
                // 1.
                drop.method_18800(DX[side] * 0.055, 0.055, DZ[side] * 0.055);
                RuntimeTrace.emit("DROP route=horizontal side=" + side + " target=" + tx + "," + y + "," + tz);
                return level.method_8649(drop);
            }
        }

        // Otherwise try the space directly above.
        if (open(level, x, y + 1, z) && open(level, x, y + 2, z)
                && level.method_8333(null, new class_238(x, y + 1, z, x + 1, y + 2, z + 1),
                        e -> !(e instanceof class_1542)).isEmpty()) {
            drop.method_5814(x + 0.5, y + 1.23, z + 0.5);
            drop.method_18800(0.0, 0.065, 0.0);
            RuntimeTrace.emit("DROP route=overhead target=" + x + "," + (y + 1) + "," + z);
            return level.method_8649(drop);
        }

        // Fully enclosed: drop in place with a small upward velocity.
        drop.method_5814(x + 0.5, y + 0.75, z + 0.5);
        drop.method_18800(0.0, 0.015, 0.0);
        RuntimeTrace.emit("DROP route=enclosed-neutral target=" + x + "," + y + "," + z);
        return level.method_8649(drop);
    }

    private static boolean open(class_1937 level, int x, int y, int z) {
        return level.method_8320(new class_2338(x, y, z)).method_26215();
    }
}
