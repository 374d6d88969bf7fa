/*
 * Declares the card as a plain Item marked Ticketable, with no behaviour of its own.
 */
package willow.train.kuayue.item.tickets;

import net.minecraft.world.item.Item;

/**
 * A card holds money under "cardInfo"; each entry takes 100.
 */
public class CardItem extends Item implements Ticketable {
    public CardItem(Item.Properties properties) {
        super(properties);
    }
}
