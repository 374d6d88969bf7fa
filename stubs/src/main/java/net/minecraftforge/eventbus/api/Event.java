// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
