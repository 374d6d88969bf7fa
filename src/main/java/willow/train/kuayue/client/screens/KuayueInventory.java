/*
 * Registers the inventory texture with ImageInit once, when the class loads, and keeps its handle.
 */
package willow.train.kuayue.client.screens;

import willow.train.kuayue.init.client.ImageInit;

public class KuayueInventory {
    public static final ImageInit.ImageRegex INVENTORY_REGEX = ImageInit.register("textures/gui/inventory.png", 0);
}
