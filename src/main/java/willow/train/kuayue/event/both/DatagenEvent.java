package willow.train.kuayue.event.both;

/**
 * Handlers of the data generation events, registered on the Forge bus for both sides; the mod has
 * none to run yet.
 */
public class DatagenEvent {
}
