/*
 * Declares the ticket as a plain Item marked Ticketable, with no behaviour of its own.
 */
package willow.train.kuayue.item.tickets;

import net.minecraft.world.item.Item;

/**
 * A ticket admits once; the gate marks it used.
 */
public class TicketItem extends Item implements Ticketable {
    public TicketItem(Item.Properties properties) {
        super(properties);
    }
}
