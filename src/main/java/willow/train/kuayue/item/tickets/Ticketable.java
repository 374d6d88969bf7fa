package willow.train.kuayue.item.tickets;

/**
 * An item that passes a station gate: a ticket or a card.
 */
public interface Ticketable {
}
